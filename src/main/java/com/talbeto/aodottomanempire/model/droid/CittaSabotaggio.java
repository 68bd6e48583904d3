/*
 * Builds the preview of a spy sabotage mission against a city, chosen by a code from 0 to 2. The
 * preview covers its standard turns, whether it can be launched, the reductions from espionage
 * research and the city's spy, the remaining turns and their XP cost, and the localised texts. The
 * constructor reads the city record first, because both the availability checks and the spy bonus
 * depend on it.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

public class CittaSabotaggio {

    public String titolo;
    DatiCitta dc;
    public int codice;
    public int prodAccellerataCostoXP;
    public boolean sceltaDisponibile;
    public tipoCodaProduzione codice_produzione;
    public int numTurniStandard;
    public String descMotiviNonDisponibile;
    public int numTurniBonusTecnologia;
    public int numTurniBonusSpia;
    public int turniCompletamento;
    public String descrizione;
    public String spiegazione;
    public int id_citta;
    Context context;
    /**
     * Never reassigned, so both description placeholders are replaced with empty text.
     */
    private String key1 = "";
    private String key2 = "";

    public CittaSabotaggio(int codice_scelta, int id_citta_scelta, Context tcontext){
        Spia s;
        context = tcontext;
        id_citta = id_citta_scelta;
        dc = DatiCitta.getCittaByID(id_citta_scelta, context);

        codice = codice_scelta;
        prodAccellerataCostoXP = 0;
        sceltaDisponibile = Boolean.TRUE;
        codice_produzione = tipoCodaProduzione.citta_sabotaggio;
        //turni e disponibilita in base alla missione scelta
        switch (codice) {
            // Defence sabotage has no availability check; a code outside 0 to 2 leaves standard
            // turns at 0.
            case 0:
                    numTurniStandard = Parametri.SPIA_MISSIONE_SABOTA_DIFESE();
                    break;
                case 1:
                    numTurniStandard = Parametri.SPIA_MISSIONE_CORRUZIONE();
                    // Corruption needs order above 0, and rebellion is off at influence 100 or
                    // more; descMotiviNonDisponibile stays null while the mission is available.
                    if (dc.ordine <= 0) {
                        sceltaDisponibile = Boolean.FALSE;
                        descMotiviNonDisponibile = context.getString(R.string.mng_citta_produzione_valoremassimo);
                    }
                    break;
                case 2:
                    numTurniStandard = Parametri.SPIA_MISSIONE_RIVOLTA();
                    if (dc.influenza >= 100) {
                        sceltaDisponibile = Boolean.FALSE;
                        descMotiviNonDisponibile = context.getString(R.string.mng_citta_produzione_valoremassimo);
                    }
                    break;
        }
         //bonus dalla ricerca sullo spionaggio
            Ricerca ric7 = new Ricerca(tipoRicerca.ricerca_spionaggio, context);
            // Applied to every mission: standard × modifier × score / 100, truncated, so 30 turns,
            // modifier 5, score 2 give 3.
            numTurniBonusTecnologia = ((numTurniStandard * ric7.modificatore) * ric7.punteggio) / 100;

        // verifica se presente un bonus della spia
        if (dc.spia != 0) {
            // A spy id of 0 means no spy, and numTurniBonusSpia keeps its default of 0.
            s = new Spia(dc.spia, context);
            numTurniBonusSpia = (numTurniStandard * s.bonusPercTurniSabotaggio) / 100;
        }
        /*--------------------TURNI COMPLETAMENTO-------------*/
        turniCompletamento = numTurniStandard - numTurniBonusTecnologia - numTurniBonusSpia;
        /*--------------------VALORIZZO PREZZO PER ACCELERATORE PRODUZIONI-------------*/
        prodAccellerataCostoXP = Parametri.SPIA_PROD_ACCELLERATA_COSTOXP_PER_TURNO() * turniCompletamento;
        //valorizzo titoli/descrizioni della scelta iniziali
        titolo = Utility.getValoreDaChiaveRisorsaFile("mng_citta_sabotaggio_" + String.valueOf(codice) + "_titolo", context);
        // The unavailable reason is kept only in descMotiviNonDisponibile and is not added to this
        // description.
        descrizione = Utility.getValoreDaChiaveRisorsaFile("mng_citta_sabotaggio_" + String.valueOf(codice) + "_descrizione", context).replace("_KEY1_", key1.toUpperCase()).replace("_KEY2_", key2.toUpperCase());
        spiegazione = Utility.getValoreDaChiaveRisorsaFile("mng_citta_sabotaggio_" + String.valueOf(codice) + "_spiegazione", context);

    }
}
