/*
 * Describes one army operation. The constructor picks the base turn count for the operation code
 * and subtracts research and general reductions to get turniCompletamento. It prices speeding the
 * operation up in XP and fills the localised title, description, explanation and target text. Turn
 * figures come from Parametri, research from Ricerca objects and the general from the army's
 * stored record, and every field is set within the constructor. Codes 6 and 7 are the only ones
 * that can mark the choice unavailable.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

public class EsercitoOperazione
{
    /**
     * Target line built from key1 and key2; it is empty when neither is set.
     */
    public String obiettivo;
    public String titolo;
    public String descrizione;
    public String spiegazione;
    public String descMotiviNonDisponibile;
    Context context;
    DatiEsercito de;
    public int id_esercito;
    public int codice;
    /**
     * XP price to speed up the operation, derived from turniCompletamento.
     */
    public int prodAccellerataCostoXP;
    /**
     * Stays true except for codes 6 and 7.
     */
    public boolean sceltaDisponibile;

    public int id_obiettivo_citta;
    public int id_obiettivo_regione;
    /**
     * Fixed to esercito_operazione for every instance.
     */
    public tipoCodaProduzione codice_produzione;
    public int numTurniStandard;
    /**
     * Turn reductions; each stays 0 unless a branch below sets it.
     */
    public int numTurniBonusTecnologia;
    public int numTurniBonusGenerale;
    public int turniCompletamento;

    /**
     * key1 holds the target region name and key2 the target city name. Starting as empty strings
     * keeps the equals checks below valid for codes that set neither.
     */
    private String key1 = "";
    private String key2 = "";



    // *****************************************************************************************************************
    // ** COSTRUTTORE
    // *****************************************************************************************************************
    public EsercitoOperazione(int codice_operazione,
                              int id_esercito,
                              int id_citta_obiettivo,
                              int id_regione_obiettivo,
                              Context ctx)
    {
        this.context = ctx;

        this.id_esercito = id_esercito;
        // de must be loaded before the switch: case 2 reads its regione, cases 6 and 7 its stato,
        // and the general checks read generale.
        this.de = DatiEsercito.getDatiEsercitoByID(this.id_esercito, this.context);

        this.codice = codice_operazione;
        this.prodAccellerataCostoXP = 0;
        this.sceltaDisponibile = true;
        this.id_obiettivo_citta = id_citta_obiettivo;
        this.id_obiettivo_regione = id_regione_obiettivo;
        this.codice_produzione = tipoCodaProduzione.esercito_operazione;

        // COSTRUISCO GLI OGGETTI RICERCA
        Ricerca r = new Ricerca(tipoRicerca.ricerca_tattiche,this.context);
        Ricerca rS = new Ricerca(tipoRicerca.ricerca_strade,this.context);

        // CALCOLO I TURNI STANDARD
        switch (this.codice)
        {
            // A code outside 0 to 7 matches no case, so numTurniStandard stays 0.
            case 0:     // ATTENDI ORDINI
                numTurniStandard = Parametri.ESERCITO_TURNI_OPERAZIONE_ATTENDI_ORDINI();
                key1 = DatiRegione.getNomeRegione(id_regione_obiettivo,context);
                break;
            case 1:     // CREA ACCAMPAMENTO MILITARE
                numTurniStandard = Parametri.ESERCITO_CREA_ACCAMPAMENTO_MILITARE();
                key1 = DatiRegione.getNomeRegione(id_regione_obiettivo,context);
                break;
            case 2:     // CAMBIA PROVINCIA
                // Base value, kept if the target region is not found.
                numTurniStandard = Parametri.ESERCITO_TURNI_CAMBIA_PROVINCIA_PER_QUADRANTE();

                // PER DETERMINARE LA DISTANZA CONSIDERO SOLO IL QUADRANTE.
                DatiRegione regione_da = DatiRegione.getDatiRegione(this.de.regione, this.context);
                DatiRegione regione_a = DatiRegione.getDatiRegione(id_regione_obiettivo, this.context);
                if (regione_a != null)
                {
                    // Manhattan distance on the region grid: from (1,2) to (4,0) it is 3 + 2 = 5,
                    // so with a per-quadrant value of 2 the move takes 2 + 5 × 2 = 12 turns.
                    int distanza = Math.abs(regione_da.coordinate_X - regione_a.coordinate_X)
                            + Math.abs(regione_da.coordinate_Y - regione_a.coordinate_Y);

                    // PIù SONO LONTANE LE PROVINCE, PIù TURNI SERVONO
                    numTurniStandard = Parametri.ESERCITO_TURNI_CAMBIA_PROVINCIA_PER_QUADRANTE() + (distanza * Parametri.ESERCITO_TURNI_CAMBIA_PROVINCIA_PER_QUADRANTE());
                    key1 = DatiRegione.getNomeRegione(id_regione_obiettivo,context);
                }

                // CALCOLO I TURNI CON BONUS TECNOLOGIA
                this.numTurniBonusTecnologia = (this.numTurniStandard * rS.modificatore * rS.punteggio) / 100;
                break;
            case 3:     // DIFENDI CITTA'
                numTurniStandard = Parametri.ESERCITO_TURNI_OPERAZIONE_DIFENDI_CITTA();
                this.numTurniBonusTecnologia = (this.numTurniStandard * r.modificatore * r.punteggio) / 100;
                key1 = DatiRegione.getNomeRegione(id_regione_obiettivo, this.context);
                // With city id 0 no city lookup is made and key2 stays empty.
                if (this.id_obiettivo_citta != 0)
                    key2 = DatiCitta.getCittaByID(id_citta_obiettivo, this.context).nome;
                break;
            case 4:     // CONTROLLA PROVINCIA
                numTurniStandard = Parametri.ESERCITO_TURNI_OPERAZIONE_CONTROLLA_PROVINCIA();
                this.numTurniBonusTecnologia = (this.numTurniStandard * r.modificatore * r.punteggio) / 100;
                key1 = DatiRegione.getNomeRegione(id_regione_obiettivo, this.context);
                break;
            case 5:     // ASSEDIA CITTA'
                numTurniStandard = Parametri.ESERCITO_TURNI_OPERAZIONE_ASSEDIA_CITTA();
                this.numTurniBonusTecnologia = (this.numTurniStandard * r.modificatore * r.punteggio) / 100;
                key1 = DatiRegione.getNomeRegione(id_regione_obiettivo, this.context);
                // Unlike code 3, the city is looked up here without a zero check.
                key2 = DatiCitta.getCittaByID(id_citta_obiettivo, this.context).nome;
                break;
            case 6:
                // Code 6 is offered only to armies not in state ES_STATO_CONGEDATO and code 7 only
                // to those in it; both take the RICHIAMA turn count.
                if (this.de.stato != Parametri.ES_STATO_CONGEDATO())
                    this.sceltaDisponibile = true;
                else
                    this.sceltaDisponibile = false;
                numTurniStandard = Parametri.ESERCITO_TURNI_OPERAZIONE_RICHIAMA();
                break;
            case 7:
                if (this.de.stato == Parametri.ES_STATO_CONGEDATO())
                    this.sceltaDisponibile = true;
                else
                    this.sceltaDisponibile = false;
                numTurniStandard = Parametri.ESERCITO_TURNI_OPERAZIONE_RICHIAMA();
                break;
        }

        // GENERALE: RIDUZIONE TURNI DOVUTE ALLA QUALITà DEL GENERALE
        if (this.de.generale != 0)
        {
            Generale gen = new Generale(this.de.generale,this.context);
            // The general's reduction is a percent of the base turns: 12 turns at 25% drop 3.
            this.numTurniBonusGenerale = (this.numTurniStandard * gen.bonusPercTurniOperazioneEsercito) / 100;
        }

        // TURNI TOTALI PER COMPLETAMENTO
        this.turniCompletamento = this.numTurniStandard - this.numTurniBonusTecnologia - this.numTurniBonusGenerale;

        // CALCOLANDO I TURNI, SI STABILISCE QUANTO COSTA IN TERMINI DI XP ACCELLERARE L'OPERAZIONE
        prodAccellerataCostoXP = this.turniCompletamento * Parametri.ESERCITO_OPERAZIONE_ACCELLERATA_COSTOXP_PER_TURNO();

        // RIDUZIONE DEL COSTO DI ACCELLERAZIONE DOVUTO AL GENERALE
        if (de.generale != 0)
        {
            Generale gen = new Generale(de.generale, context);
            // The general then takes its percent off the price: 40 XP at 10% becomes 36.
            prodAccellerataCostoXP -= (prodAccellerataCostoXP * gen.bonusPercCostoOperazioneEsercito) / 100;
        }

        // RIDUZIONE DEL COSTO DI ACCELLERAZIONE GRAZIE ALLA RICERCA DI LOGISTICA
        Ricerca rL = new Ricerca(tipoRicerca.ricerca_logistica,context);
        // Logistics research takes punteggio × modificatore percent off the result: 36 at 2 × 5 =
        // 10% loses 3 (3.6 truncated), leaving 33.
        this.prodAccellerataCostoXP = this.prodAccellerataCostoXP - (this.prodAccellerataCostoXP * rL.punteggio * rL.modificatore) / 100;


        // DESCRIZIONE DELL'OBIETTIVO
        this.obiettivo = context.getString(R.string.mng_esercito_obiettivo_eti) + ": ";
        // Three forms result: key1 alone gives "label: region"; any key2 gives "label: city
        // (region)"; neither leaves obiettivo empty.
        if (!key1.equals("") && key2.equals(""))
            this.obiettivo += key1;
        if (!key2.equals(""))
            this.obiettivo += key2 + " (" + key1 + ")";
        if (key1.equals("") && key2.equals(""))
            this.obiettivo = "";

        // Text keys are built from the operation code, so code 3 reads
        // mng_esercito_operazione_3_titolo; each code needs its titolo, descrizione and
        // spiegazione entries.
        this.titolo = Utility.getValoreDaChiaveRisorsaFile("mng_esercito_operazione_" + String.valueOf(codice_operazione) + "_titolo",ctx);

        this.descrizione = Utility.getValoreDaChiaveRisorsaFile("mng_esercito_operazione_" + String.valueOf(codice_operazione) + "_" + "descrizione",ctx);
        // _KEY1_ and _KEY2_ in the description become the uppercased region and city names, and
        // vanish when those are empty.
        this.descrizione = this.descrizione.replace("_KEY1_",key1.toUpperCase());
        this.descrizione = this.descrizione.replace("_KEY2_",key2.toUpperCase());

        this.spiegazione = Utility.getValoreDaChiaveRisorsaFile("mng_esercito_operazione_" + String.valueOf(codice_operazione) + "_" + "spiegazione",ctx);

        // An unavailable choice gets an extra line stating that it cannot be chosen.
        if (!this.sceltaDisponibile)
            this.descrizione += "\n" + context.getString(R.string.mng_esercito_operazione_scelta_nondisponibile);

    }


}
