/*
 * Builds the preview of one city production choice, selected by a code from 0 to 10. The preview
 * covers its standard turns, the reductions from research, buildings and the mayor, whether it can
 * be chosen and why not, whether it can be repeated, and its accelerate cost in XP. The
 * constructor reads the city record and its active buildings first, then lets the switch fill
 * per-code values and building requirements. It then checks requirements, applies the mayor bonus,
 * computes remaining turns and cost, and finally builds the localised texts, in that order because
 * each step uses the results of the previous ones. Code 0 reuses the accumulation plan preview for
 * its building and research reductions.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;
import java.util.Locale;

public class CittaProduzione {

    public String titolo;
    /**
     * Building ids the choice depends on; with two entries one of them is enough, as the
     * requirement check below shows.
     */
    public ArrayList<Integer> requisitoEdificio;
    public DatiCitta dc;
    public int codice;
    /**
     * XP to finish the production at once, known only after turniCompletamento is computed.
     */
    public int prodAccellerataCostoXP;
    public boolean sceltaRipetibile;
    public boolean sceltaDisponibile;
    public tipoCodaProduzione codice_produzione;
    public int numTurniStandard;
    /**
     * Reasons shown when the choice is unavailable; a later requirement failure replaces a reason
     * set by a case.
     */
    public String descMotiviNonDisponibile;
    public int numTurniBonusTecnologia;
    public int numTurniBonusEdifici;
    public int numTurniBonusDecurione;
    public int turniCompletamento;
    public String descrizione;
    public String spiegazione;
    public int id_citta;
    Context context;
    ArrayList<DatiCittaEdifici> listaEdifici;
    /**
     * Texts substituted for _KEY1_ and _KEY2_ in the description; empty when a code sets none.
     */
    public String key1;
    public String key2;

    public CittaProduzione(int codice_scelta, int id_citta_scelta, Context tcontext){
        context = tcontext;
        id_citta = id_citta_scelta;
        dc = DatiCitta.getCittaByID(id_citta_scelta, context);
        // Only active buildings count, both for requirements and for the per-level building
        // bonuses.
        listaEdifici = DatiCittaEdifici.getListaEdificiAttiviCitta(id_citta, context);
        requisitoEdificio = new ArrayList<Integer>();

        //impostati di default
        sceltaDisponibile = Boolean.TRUE;
        // Each case below may turn availability off or repeatability on from these defaults.
        sceltaRipetibile = Boolean.FALSE;

        codice = codice_scelta; //identificativo della scelta
        descMotiviNonDisponibile = "";
        key1 = "";
        key2 = "";
        prodAccellerataCostoXP = 0;

        codice_produzione = tipoCodaProduzione.citta_produzione;

        //descrizione personalizzata in base ai parametri della produzione scelta
        switch (codice) {
            // A code outside 0 to 10 matches no case: standard turns stay 0 and no requirement is
            // added. Plan case: building and research reductions come from a CittaPianoAccumulo
            // for the city's current plan and mayor.
            case 0:
                        numTurniStandard = Parametri.PIANO_ACCUMULO_TURNI_STANDARD();
                        //prendo i bonus
                        CittaPianoAccumulo cittPD = new CittaPianoAccumulo(dc.pianoaccumulo, dc.sindaco, dc.Id, context);
                        // Building the plan preview also rolls its random building effects, but
                        // only its turn counts are read here.
                        numTurniBonusEdifici = cittPD.turniBonusEdifici;

                        // riduco i turni standard se attivo il bonus del monumento della dinastia
                        if (appSettings.getset_integer(context, "Dinastia_Monumento", 0, Boolean.FALSE, 0) == 3){
                            // Same seven-turn cut the plan applies when the monument setting is 3;
                            // the plan's reductions were already computed from its own reduced
                            // standard.
                            numTurniStandard = numTurniStandard - 7;
                        }

                        numTurniBonusTecnologia = cittPD.turniBonusRicerca;
                        //costruisco la descrizione
                        key1 = Utility.getValoreDaChiaveRisorsaFile("mng_citta_ag_piano_" + String.valueOf(dc.pianoaccumulo), context).toUpperCase();
                        sceltaRipetibile = Boolean.TRUE;
                        break;
                    case 1:
                        // Each level costs more: with 10 turns per level, a level 2 city needs 30
                        // turns to grow.
                        numTurniStandard = Parametri.CITTA_DIMENSIONE_TURNI_AUMENTO_LIVELLO() * (dc.livello + 1);
                        // At the maximum level the choice is off and both keys stay empty;
                        // otherwise the keys name the current and the next level.
                        if (dc.livello >= Parametri.CITTA_DIMENSIONE_MAX_LIVELLO()) {
                            sceltaDisponibile = Boolean.FALSE;
                            descMotiviNonDisponibile = context.getString(R.string.mng_citta_produzione_valoremassimo);
                            key1 = "";
                            key2 = "";
                        } else {
                            key1 = Utility.getValoreDaChiaveRisorsaFile("mng_citta_livello_" + String.valueOf(dc.livello), context);
                            key2 = Utility.getValoreDaChiaveRisorsaFile("mng_citta_livello_" + String.valueOf(dc.livello + 1), context);
                        }
                        Ricerca ricEspan = new Ricerca(tipoRicerca.ricerca_espansioneurbana, context);
                        // Research reduction, the same formula as the other cases: standard ×
                        // modifier × score / 100, truncated; 40 turns, modifier 5, score 2 give 4.
                        numTurniBonusTecnologia = ((numTurniStandard * ricEspan.modificatore) * ricEspan.punteggio) / 100;
                        // Repeatable only while the city can still grow.
                        if (dc.livello < Parametri.CITTA_DIMENSIONE_MAX_LIVELLO()) {
                            sceltaRipetibile = Boolean.TRUE;
                        }
                        break;
                    case 2:
                        numTurniStandard = Parametri.CITTA_TURNI_STATO_EMERGENZA();
                        key1 = "";
                        key2 = "";
                        Ricerca ricComm = new Ricerca(tipoRicerca.ricerca_commercio, context);
                        numTurniBonusTecnologia = ((numTurniStandard * ricComm.modificatore) * ricComm.punteggio) / 100;
                        // Emergency state needs building 8 and uses the trade research.
                        requisitoEdificio.add(Integer.valueOf(8));
                        break;
                 case 3:
                     requisitoEdificio.add(Integer.valueOf(16));
                     numTurniStandard = Parametri.CITTA_TURNI_RIPRISTINO_ORDINE();
                     // Order at 100 or more cannot rise further, so the choice is off.
                     if (dc.ordine >= 100) {
                         sceltaDisponibile = Boolean.FALSE;
                         descMotiviNonDisponibile = context.getString(R.string.mng_citta_produzione_valoremassimo);
                     }
                     for (DatiCittaEdifici cEdi : listaEdifici){
                         CittaEdificio edifElenco = new CittaEdificio(id_citta, cEdi.edificio, dc.sindaco, cEdi.stato, context);
                         for (EdificioBonusProduzione bP : edifElenco.listaBonusProduzione){
                             if (bP.codice_produzione == 3){
                                 // Every active building with a bonus for this code adds its
                                 // percentage per level times its level; each term is truncated on
                                 // its own, so 20 turns at 5% per level and level 3 adds 3.
                                 numTurniBonusEdifici += (numTurniStandard * bP.percTurniBonusPerLivello * edifElenco.livello) / 100;
                             }
                         }
                     }
                     // Two digits with a leading zero, so 7 prints as "07"; 100 prints in full.
                     key1 = String.format(Locale.US, "%02d", dc.ordine);
                     key2 = "";
                     Ricerca ric2 = new Ricerca(tipoRicerca.ricerca_leggi, context);
                     numTurniBonusTecnologia = ((numTurniStandard * ric2.modificatore) * ric2.punteggio) / 100;
                     break;
                case 4:
                    requisitoEdificio.add(Integer.valueOf(14));
                    numTurniStandard = Parametri.CITTA_TURNI_RIPRISTINO_INFLUENZA();
                    // Same rule as order, applied to influence, with building 14 and the show
                    // research.
                    if (dc.influenza >= 100) {
                        sceltaDisponibile = Boolean.FALSE;
                        descMotiviNonDisponibile = context.getString(R.string.mng_citta_produzione_valoremassimo);
                    }
                    for (DatiCittaEdifici cEdi : listaEdifici){
                        CittaEdificio edifElenco = new CittaEdificio(id_citta, cEdi.edificio, dc.sindaco, cEdi.stato, context);
                        for (EdificioBonusProduzione bP : edifElenco.listaBonusProduzione){
                            if (bP.codice_produzione == 4){
                                numTurniBonusEdifici += (numTurniStandard * bP.percTurniBonusPerLivello * edifElenco.livello) / 100;
                            }
                        }
                    }
                    key1 = String.format(Locale.US, "%02d", dc.influenza);
                    key2 = "";
                    Ricerca ric3 = new Ricerca(tipoRicerca.ricerca_spettacoli, context);
                    numTurniBonusTecnologia = ((numTurniStandard * ric3.modificatore) * ric3.punteggio) / 100;
                    break;
                case 5:
                    // Army, expedition and trade route (codes 5 to 7) use only the research
                    // reduction; 6 and 7 both need building 15 and share the fleet research.
                    requisitoEdificio.add(Integer.valueOf(5));
                    numTurniStandard = Parametri.CITTA_TURNI_NUOVO_ESERCITO();
                    Ricerca ric4 = new Ricerca(tipoRicerca.ricerca_esercito, context);
                    numTurniBonusTecnologia = ((numTurniStandard * ric4.modificatore) * ric4.punteggio) / 100;
                    numTurniBonusDecurione = 0;
                    sceltaRipetibile = Boolean.TRUE;
                    break;
                case 6:
                    requisitoEdificio.add(Integer.valueOf(15));
                    numTurniStandard = Parametri.CITTA_TURNI_SPEDIZIONE_ESPLORATIVA();
                    Ricerca ric5 = new Ricerca(tipoRicerca.ricerca_flotta, context);
                    numTurniBonusTecnologia = ((numTurniStandard * ric5.modificatore) * ric5.punteggio) / 100;
                    numTurniBonusDecurione = 0;
                    sceltaRipetibile = Boolean.TRUE;
                    break;
                case 7:
                    requisitoEdificio.add(Integer.valueOf(15));
                    numTurniStandard = Parametri.CITTA_TURNI_ROTTACOMMERCIALE();
                    Ricerca ric6 = new Ricerca(tipoRicerca.ricerca_flotta, context);
                    numTurniBonusTecnologia = ((numTurniStandard * ric6.modificatore) * ric6.punteggio) / 100;
                    numTurniBonusDecurione = 0;
                    sceltaRipetibile = Boolean.TRUE;
                    break;
                case 8:
                    // No research reduction applies to this code, so numTurniBonusTecnologia keeps
                    // its default of 0.
                    numTurniStandard = Parametri.CITTA_TURNI_BONUS_RICERCA();
                    //verifico bonus edifici se presenti
                    for (DatiCittaEdifici cEdi : listaEdifici){
                        CittaEdificio edifElenco = new CittaEdificio(id_citta, cEdi.edificio, dc.sindaco, cEdi.stato, context);
                        for (EdificioBonusProduzione bP : edifElenco.listaBonusProduzione){
                            if (bP.codice_produzione == 8){
                                numTurniBonusEdifici += (numTurniStandard * bP.percTurniBonusPerLivello * edifElenco.livello) / 100;
                            }
                        }
                    }
                    sceltaRipetibile = Boolean.TRUE;
                    break;
                case 9:
                    numTurniStandard = Parametri.CITTA_TURNI_INFLUENZA_PROVINCIA();
                    // Two required buildings: the check below accepts either one.
                    requisitoEdificio.add(Integer.valueOf(17));
                    requisitoEdificio.add(Integer.valueOf(19));
                    Ricerca ric7 = new Ricerca(tipoRicerca.ricerca_cartografia, context);
                    numTurniBonusTecnologia = ((numTurniStandard * ric7.modificatore) * ric7.punteggio) / 100;
                    sceltaRipetibile = Boolean.TRUE;
                    //verifico bonus edifici se presenti
                    for (DatiCittaEdifici cEdi : listaEdifici){
                        CittaEdificio edifElenco = new CittaEdificio(id_citta, cEdi.edificio, dc.sindaco, cEdi.stato, context);
                        for (EdificioBonusProduzione bP : edifElenco.listaBonusProduzione){
                            if (bP.codice_produzione == 9){
                                numTurniBonusEdifici += (numTurniStandard * bP.percTurniBonusPerLivello * edifElenco.livello) / 100;
                            }
                        }
                    }
                    break;
                case 10:
                    numTurniStandard = Parametri.CITTA_TURNI_ACCELERA_MONUMENTO();
                    //se non ci sono turni accumulati per il monumento allora non è disponibile
                    int turniAccumulo = DatiParametri.getValoreParametro(tipoParametro.monumento, context);
                    sceltaRipetibile = Boolean.TRUE;
                    if (turniAccumulo <= 0) {
                        sceltaDisponibile = Boolean.FALSE;
                        descMotiviNonDisponibile = context.getString(R.string.mng_citta_produzione_10_nondisponibile);
                    }
                    break;
            }
        /*--------------------RAGRUPPO LE RICHIESTE-------------*/
        ArrayList<String> listaEdReq = new ArrayList<String>();// lista edifici richiesti
        // Names of the required buildings found among the active ones.
        ArrayList<String> listaEd = new ArrayList<String>();//lista edifici presenti

        //testo se i requisiti sono tutti disponibili
        if (requisitoEdificio.size() > 0) {
            for (Integer ed : requisitoEdificio){
                listaEdReq.add(CittaEdificio.recuperaLocalizzazioneTitolo(ed, context).toUpperCase());
            }
            for (DatiCittaEdifici cEdi : listaEdifici){
                if (requisitoEdificio.contains(cEdi.edificio)){
                    listaEd.add(CittaEdificio.recuperaLocalizzazioneTitolo(cEdi.edificio, context).toUpperCase());
                }
            }
            // con piu edifici richiesti basta che ne sia presente uno
            if (requisitoEdificio.size() != listaEd.size() && (requisitoEdificio.size() <= 1 || listaEd.size() != 1)){
                sceltaDisponibile = Boolean.FALSE;
                // The message picks the singular or plural text and lists every required building,
                // not only the missing ones.
                if (requisitoEdificio.size() == 1) {
                    descMotiviNonDisponibile = context.getString(R.string.mng_citta_produzione_edificio_nondisponibile) + " ";
                } else {
                    descMotiviNonDisponibile = context.getString(R.string.mng_citta_produzione_edifici_nondisponibile) + " ";
                }
                for (String edReq : listaEdReq) {
                    descMotiviNonDisponibile += edReq + "; ";
                }
            }
        }
        /*--------------------DIRIGENTE-------------*/
        if (dc.sindaco != 0) {
            Sindaco s = new Sindaco(dc.sindaco, context);
            numTurniBonusDecurione = (numTurniStandard * s.bonusPercTurniProduzionecitta) / 100;
        }else {
            numTurniBonusDecurione = 0;
        }
        /*--------------------TURNI COMPLETAMENTO-------------*/
        turniCompletamento = numTurniStandard - numTurniBonusTecnologia - numTurniBonusEdifici - numTurniBonusDecurione;

        /*--------------------VALORIZZO PREZZO PER ACCELERATORE PRODUZIONI-------------*/
        prodAccellerataCostoXP = Parametri.CITTA_PROD_ACCELLERATA_COSTOXP_PER_TURNO() * turniCompletamento;
        // Cost is per-turn cost × remaining turns, less the mayor discount: 5 XP × 12 turns = 60,
        // and a 10% bonus removes 6, leaving 54.
        int sconto = 0;
        if (dc.sindaco != 0) {
            Sindaco s = new Sindaco(dc.sindaco, context);
            sconto = (prodAccellerataCostoXP * s.bonusPercCostoProduzioneCitta) / 100;
        }

        prodAccellerataCostoXP = prodAccellerataCostoXP - sconto;

        //valorizzo titoli/descrizioni della scelta iniziali
        titolo = Utility.getValoreDaChiaveRisorsaFile("mng_citta_produzione_" + String.valueOf(codice) + "_titolo", context);
        // Resource keys are built from the code, and _KEY1_/_KEY2_ are replaced with the uppercase
        // keys.
        descrizione = Utility.getValoreDaChiaveRisorsaFile("mng_citta_produzione_" + String.valueOf(codice) + "_descrizione", context).replace("_KEY1_", key1.toUpperCase()).replace("_KEY2_", key2.toUpperCase());
        spiegazione = Utility.getValoreDaChiaveRisorsaFile("mng_citta_produzione_" + String.valueOf(codice) + "_spiegazione", context);
        //valorizzo la descrizione della produzione se non disponibile
        if (sceltaDisponibile == Boolean.FALSE) {
            // Appends, on a new line and in brackets, the uppercase unavailable label followed by
            // the reasons.
            descrizione = descrizione + "\n [" + context.getString(R.string.mng_citta_produzione_nondisponibile).toUpperCase() + " " + descMotiviNonDisponibile + " ]";
        }
    }
}
