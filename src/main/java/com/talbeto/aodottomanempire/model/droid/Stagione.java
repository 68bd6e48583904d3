/*
 * Builds one season, which is a given quarter of a given year. It picks a database handle, reads
 * the season's label, loads the open event records, and turns each record into a concrete Evento
 * subclass by matching the class id of its game definition. A real season first calls
 * generaEventiStagionali and then filters the loaded records with filtraPerEventiPrioritari; any
 * other season takes the loaded records as they are. If there are records, an opening event is
 * built whose single scene offers one choice per built event, in list order; with no records the
 * season gets a closing event instead. All the work happens in the constructor, so callers read
 * listaEventi and evPrincipale as soon as the object exists.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import com.talbeto.aodottomanempire.MainActivity;

import java.util.ArrayList;

public class Stagione {
    /**
     * Starts as null and is always assigned in the constructor, either to the activity's shared
     * handle or to a new DataBaseBOT built on the given context.
     */
    DataBaseBOT db = null;
    /**
     * The same context is handed to the resource lookup, to every event constructor, to the menu
     * choices and to the menu scene.
     */
    Context context;
    /**
     * Quarter number. It is the suffix of the label's resource key and is passed to every event
     * built here.
     */
    public int numTrimestre;
    /**
     * Year passed to every event constructor, next to numTrimestre.
     */
    public int annoCorrente;
    /**
     * Localized season label, read once in the constructor from the resource keyed by the quarter.
     */
    public String nome;
    /**
     * Result list. After construction it holds either just the closing event, or the recognised
     * events in the order of their records. Records whose definition is missing or whose class
     * matches no branch add nothing.
     */
    public ArrayList<Evento> listaEventi;
    /**
     * Either the closing event (no records) or the opening event. The opening event's only scene
     * lists one choice for each entry of listaEventi.
     */
    public Evento evPrincipale;
    /**
     * Raw per-game event records. After construction it holds the loaded records, and for a real
     * season only the ones kept by filtraPerEventiPrioritari. Its size, not the number of built
     * events, decides between the closing and the opening path.
     */
    private ArrayList<DatiEventoPartita> datiListaEventi;

    /**
     * bisStagioneReale selects the path. When it is true, generaEventiStagionali runs and the
     * loaded records are filtered. When it is false, the open records are only loaded. In both
     * cases the dispatch and menu building below are the same.
     */
    public Stagione(int pAnnoCorrente, int pTrimestreCorrente, boolean bisStagioneReale, Context context) {
        this.context = context;
        // usa il database dell'activity principale se disponibile
        MainActivity mainActivity = MainActivity.getInstance();
        // When the activity instance exists, its handle is reused, so the season and the activity
        // work through one shared DataBaseBOT. Otherwise, for example when no activity instance is
        // available, a new handle is opened on the context passed in.
        if (mainActivity != null) {
            db = mainActivity.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        // Assigned before the label lookup, because the resource key below is built from
        // numTrimestre.
        numTrimestre = pTrimestreCorrente;
        annoCorrente = pAnnoCorrente;
        // The key is "eti_stagione_" plus the quarter number; for example, quarter 3 gives the key
        // "eti_stagione_3".
        nome = Utility.getValoreDaChiaveRisorsaFile("eti_stagione_" + String.valueOf(numTrimestre), context);
        // Starts empty so that the closing path can add its single event. The opening path
        // replaces this list anyway.
        listaEventi = new ArrayList<Evento>();
        datiListaEventi = new ArrayList<DatiEventoPartita>();
        // Only a real season runs generaEventiStagionali and the priority filter; otherwise the
        // records are used unfiltered.
        if (bisStagioneReale) {
            // Called before caricaEventiAperti, so the load that follows sees the state as it is
            // after this call.
            generaEventiStagionali();
            // The assignment inside the argument only supplies the loaded list to the filter. The
            // filter's return value then overwrites the field, so the field ends up holding the
            // filtered list.
            datiListaEventi = filtraPerEventiPrioritari(datiListaEventi = caricaEventiAperti());
        } else {
         // Non-real season: every open record that is loaded is kept, with no priority filtering.
         datiListaEventi = caricaEventiAperti();
        }
        //se non ci sono eventi, creo l'evento chiusura
        if (datiListaEventi.size() == 0) {
            // The closing event gets fixed arguments (0, "0", 0, 0, 0). It becomes both
            // evPrincipale and the only element of listaEventi.
            evPrincipale = new EvChiusura(0, "0", 0, 0, 0, context);
            listaEventi.add(evPrincipale);
        } else {
            // A fresh list replaces the empty one from the start of the constructor, so on this
            // path listaEventi holds only events built from records.
            listaEventi = new ArrayList<Evento>();
            // Record order is kept: the n-th recognised record becomes the n-th event, and later
            // the n-th menu choice.
            for (DatiEventoPartita datiEvento : datiListaEventi) {
                // The record carries the per-game data (Id, rif_parametro, valore_parametro),
                // while the definition looked up by id_evento supplies id_classe, which chooses
                // the event subclass.
                DatiEvento datiEventoGioco = DatiEvento.getDatiEvento(datiEvento.id_evento,context);
                // A record whose definition lookup returns null is skipped silently: it gives no
                // event and no menu choice.
                if (datiEventoGioco != null) {
                    // First-match dispatch. id_classe is compared with the text form of each
                    // tipoClasse constant, and the first branch that is equal builds the event. An
                    // id_classe that no branch matches adds nothing. Most constructors receive
                    // (Id, id_classe, year, quarter, Id, context), with the record Id passed in
                    // both the first and the fifth position.
                    if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.risorse_semplice))) {
                        listaEventi.add(new EvRisorseSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.ricerca_semplice))) {
                        listaEventi.add(new EvRicercaSemplice(datiEvento.Id,datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.sudditi_semplice))) {
                        listaEventi.add(new EvSudditiSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.diplomazia_semplice))) {
                        listaEventi.add(new EvDiplomaziaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.udienze_semplice))) {
                        // Audience events also receive rif_parametro and valore_parametro from the
                        // record, placed between the second Id and the context.
                        listaEventi.add(new EvUdienzeSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.pubblicita_semplice))) {
                        // Like most branches, this one passes no record parameters beyond the two
                        // Ids.
                        listaEventi.add(new EvPubblicitaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.matrimonio_semplice))) {
                        listaEventi.add(new EvMatrimonioSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.banditi_semplice))) {
                        listaEventi.add(new EvBanditiSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.ladricorte_semplice))) {
                        listaEventi.add(new EvLadricorteSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.esplorazione_semplice))) {
                        listaEventi.add(new EvEsplorazioneSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.intrigo_semplice))) {
                        listaEventi.add(new EvIntrigoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.cavalieri_semplice))) {
                        listaEventi.add(new EvCavalieriSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.ribellione_semplice))) {
                        listaEventi.add(new EvRibellioneSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.nascita_semplice))) {
                        // Birth events take the common argument list only.
                        listaEventi.add(new EvNascitaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.malattia_semplice))) {
                        listaEventi.add(new EvMalattiaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.morteimprovvisa_semplice))) {
                        listaEventi.add(new EvMorteimprovvisaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.attentato_semplice))) {
                        listaEventi.add(new EvAttentatoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.battutacaccia_semplice))) {
                        listaEventi.add(new EvBattutacacciaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.cerimonia_semplice))) {
                        listaEventi.add(new EvCerimoniaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.dono_semplice))) {
                        listaEventi.add(new EvDonoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.litigio_semplice))) {
                        listaEventi.add(new EvLitigioSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.corruzione_semplice))) {
                        listaEventi.add(new EvCorruzioneSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.calamita_semplice))) {
                        listaEventi.add(new EvCalamitaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.furto_semplice))) {
                        listaEventi.add(new EvFurtoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.spionaggio_semplice))) {
                        listaEventi.add(new EvSpionaggioSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.rituali_semplice))) {
                        listaEventi.add(new EvRitualiSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.famigliareale_semplice))) {
                        listaEventi.add(new EvFamigliarealeSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.accoglienza_semplice))) {
                        listaEventi.add(new EvAccoglienzaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.chiacchiere_semplice))) {
                        listaEventi.add(new EvChiacchiereSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.mecenatismo_semplice))) {
                        listaEventi.add(new EvMecenatismoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if ((datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.ev_caratteristica))) && (!datiEvento.rif_parametro.equals("dinastia"))) {
                        // EvValoreCaratteristica receives rif_parametro and valore_parametro,
                        // placed after the second Id.
                        listaEventi.add(new EvValoreCaratteristica(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.risorse_composto))) {
                        listaEventi.add(new EvRisorseComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.ricerca_composto))) {
                        listaEventi.add(new EvRicercaComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.diplomazia_composto))) {
                        listaEventi.add(new EvDiplomaziaComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.sudditi_composto))) {
                        listaEventi.add(new EvSudditiComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.giustizia_composto))) {
                        listaEventi.add(new EvGiustiziaComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.matrimonio_composto))) {
                        // Composite marriage receives valore_parametro but not rif_parametro.
                        listaEventi.add(new EvMatrimonioComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  datiEvento.valore_parametro, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.invasione_composto))) {
                        listaEventi.add(new EvInvasioneComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.mortebattaglia_semplice))) {
                        // Although it sits among the composite branches, this class is a simple
                        // one and takes the common argument list.
                        listaEventi.add(new EvMorteBattagliaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.crociata_composto))) {
                        listaEventi.add(new EvCrociataComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.assedio_composto))) {
                        // Composite siege receives both rif_parametro and valore_parametro.
                        listaEventi.add(new EvAssedioComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.battaglia_composto))) {
                        listaEventi.add(new EvBattagliaComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.banchetto_composto))) {
                        listaEventi.add(new EvBanchettoComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.torneo_composto))) {
                        listaEventi.add(new EvTorneoComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.monumento_composto))) {
                        listaEventi.add(new EvMonumentoComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.infrastrutture_composto))) {
                        listaEventi.add(new EvInfrastruttureComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.fazioni_alleate_composto))) {
                        listaEventi.add(new EvFazioniAlleateComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.barbari_composto))) {
                        listaEventi.add(new EvBarbariComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.tesoro_composto))) {
                        listaEventi.add(new EvTesoroComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.incidente_composto))) {
                        listaEventi.add(new EvIncidenteComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.discorsi_composto))) {
                        listaEventi.add(new EvDiscorsiComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.tasse_composto))) {
                        listaEventi.add(new EvTasseComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.tutorial_semplice))) {
                        // Tutorial events take the common argument list only.
                        listaEventi.add(new EvTutorialSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.terremoto_semplice))) {
                        listaEventi.add(new EvTerremotoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.alluvione_semplice))) {
                        listaEventi.add(new EvAlluvioneSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.peste_semplice))) {
                        listaEventi.add(new EvPesteSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.eruzione_semplice))) {
                        listaEventi.add(new EvEruzioneSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.talenti_semplice))) {
                        listaEventi.add(new EvTalentiSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.tradimento_semplice))) {
                        listaEventi.add(new EvTradimentoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.achievements_semplice))) {
                        listaEventi.add(new EvAchievementsSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.mappa_composto))) {
                        listaEventi.add(new EvMappaComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.trama_semplice))) {
                        // EvTramaSemplice is the only constructor in the chain that takes an extra
                        // boolean, always passed as true, after the context.
                        listaEventi.add(new EvTramaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context, true));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.incontro_semplice))) {
                        listaEventi.add(new EvIncontroSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.prigioniero_semplice))) {
                        listaEventi.add(new EvPrigionieroSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }   else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.castello_semplice))) {
                        listaEventi.add(new EvCastelloSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.raccoltoextra_semplice))) {
                        listaEventi.add(new EvRaccoltoextraSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }  else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.siccita_semplice))) {
                        listaEventi.add(new EvSiccitaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.scissione_semplice))) {
                        listaEventi.add(new EvScissioneSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.nuovosovrano_semplice))) {
                        listaEventi.add(new EvNuovoSovranoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.mortesovrano_semplice))) {
                        listaEventi.add(new EvMorteSovranoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.parentefunerale_semplice))) {
                        // Relative-funeral events receive rif_parametro and valore_parametro after
                        // the second Id; note that there is no space between these arguments.
                        listaEventi.add(new EvParenteFuneraleSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,datiEvento.rif_parametro,datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.ponte_semplice))) {
                        listaEventi.add(new EvPonteSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.campagna_composto))) {
                        // Campaign events take the common argument list only.
                        listaEventi.add(new EvCampagnaComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.nuovoutensile_semplice))) {
                        listaEventi.add(new EvNuovoUtensileSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.usurai_semplice))) {
                        listaEventi.add(new EvUsuraiSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.mercato_composto))) {
                        listaEventi.add(new EvMercatoComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.benilusso_composto))) {
                        listaEventi.add(new EvBeniLussoComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.pascolo_semplice))) {
                        listaEventi.add(new EvPascoloSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.fucine_composto))) {
                        listaEventi.add(new EvFucineComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.mercenari_semplice))) {
                        listaEventi.add(new EvMercenariSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.locanda_composto))) {
                        listaEventi.add(new EvLocandaComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.cenafamiglia_composto))) {
                        listaEventi.add(new EvCenaFamigliaComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.torneoarco_semplice))) {
                        listaEventi.add(new EvTorneoArcoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.svago_composto))) {
                        listaEventi.add(new EvSvagoComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.eroina_semplice))) {
                        listaEventi.add(new EvEroinaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.partner_semplice))) {
                        listaEventi.add(new EvPartnerSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.lealta_semplice))) {
                        listaEventi.add(new EvLealtaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.orda_semplice))) {
                        listaEventi.add(new EvOrdaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.popoloindigeno_semplice))) {
                        listaEventi.add(new EvPopoloIndigenoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.vichinghi_composto))) {
                        listaEventi.add(new EvVichinghiComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.drago_semplice))) {
                        listaEventi.add(new EvDragoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.incontrosegreto_semplice))) {
                        listaEventi.add(new EvIncontroSegretoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.incaricodelicato_semplice))) {
                        // The tipoClasse constant here is incaricodelicato_semplice, while the
                        // class built is EvIncaricoSemplice.
                        listaEventi.add(new EvIncaricoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.complotto_composto))) {
                        listaEventi.add(new EvComplottoComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.cavalierevestizione_semplice))) {
                        listaEventi.add(new EvCavaliereVestizioneSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.civiltaperduta_semplice))) {
                        listaEventi.add(new EvCiviltaPerdutaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.lettera_semplice))) {
                        listaEventi.add(new EvLetteraSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.cavaliereindegno_semplice))) {
                        listaEventi.add(new EvCavaliereIndegnoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.eretico_semplice))) {
                        listaEventi.add(new EvEreticoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.burrasca_semplice))) {
                        listaEventi.add(new EvBurrascaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.pugnalato_semplice))) {
                        listaEventi.add(new EvPugnalatoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.imboscata_composto))) {
                        listaEventi.add(new EvImboscataComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.cacciastreghe_semplice))) {
                        listaEventi.add(new EvCacciaStregheSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.eroeribelle_composto))) {
                        listaEventi.add(new EvEroeRibelleComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.prigioni_composto))) {
                        listaEventi.add(new EvPrigioniComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.generale_composto))) {
                        listaEventi.add(new EvGeneraleComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.battagliacitta_composto))) {
                        listaEventi.add(new EvBattagliaCittaComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.incendio_semplice))) {
                        listaEventi.add(new EvIncendioSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.tornado_semplice))) {
                        listaEventi.add(new EvTornadoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.interdizione_semplice))) {
                        listaEventi.add(new EvInterdizioneSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.invernorigido_semplice))) {
                        listaEventi.add(new EvInvernoRigidoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.streghe_semplice))) {
                        listaEventi.add(new EvStregheSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.barbari_semplice))) {
                        listaEventi.add(new EvBarbariSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.spiritimalvagi_semplice))) {
                        listaEventi.add(new EvSpiritiMalvagiSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.robinhood_semplice))) {
                        listaEventi.add(new EvRobinHoodSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.vichinghi_semplice))) {
                        listaEventi.add(new EvVichinghiSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.rivolte_semplice))) {
                        listaEventi.add(new EvRivolteSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.arazzobattaglia_composto))) {
                        listaEventi.add(new EvArazzoBattagliaComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.arazzocaccia_composto))) {
                        listaEventi.add(new EvArazzoCacciaComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.reliquie_composto))) {
                        listaEventi.add(new EvReliquieComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.fuocogreco_composto))) {
                        listaEventi.add(new EvFuocoGrecoComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.villaggiabbandonati_composto))) {
                        listaEventi.add(new EvVillaggiAbbandonatiComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.passaggiinnevati_composto))) {
                        listaEventi.add(new EvPassaggiInnevatiComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.arringa_composto))) {
                        listaEventi.add(new EvArringaComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.setta_composto))) {
                        listaEventi.add(new EvSettaComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.templari_composto))) {
                        listaEventi.add(new EvTemplariComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.effettiguerra_composto))) {
                        listaEventi.add(new EvEffettiGuerraComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.elefanti_composto))) {
                        listaEventi.add(new EvElefantiComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.incubo_composto))) {
                        listaEventi.add(new EvIncuboComposto(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.catapulta_semplice))) {
                        listaEventi.add(new EvCatapultaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.destriero_semplice))) {
                        listaEventi.add(new EvDestrieroSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.disboscazione_semplice))) {
                        listaEventi.add(new EvDisboscazioneSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.fuocogreco_semplice))) {
                        listaEventi.add(new EvFuocoGrecoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.lettura_semplice))) {
                        listaEventi.add(new EvLetturaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.papa_semplice))) {
                        listaEventi.add(new EvPapaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.ritratto_semplice))) {
                        listaEventi.add(new EvRitrattoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.sartoria_semplice))) {
                        listaEventi.add(new EvSartoriaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.riscatto_semplice))) {
                        listaEventi.add(new EvRiscattoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.trappola_semplice))) {
                        listaEventi.add(new EvTrappolaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.vino_semplice))) {
                        listaEventi.add(new EvVinoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.valanga_semplice))) {
                        listaEventi.add(new EvValangaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,  context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_funzionario_morte_semplice))) {
                        listaEventi.add(new EvGestionaleFunzionarioMorte(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_spia_fugafallita_semplice))) {
                        listaEventi.add(new EvGestionaleSpiaFugaFallitaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_spia_fugariuscita_semplice))) {
                        listaEventi.add(new EvGestionaleSpiaFugaRiuscitaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_battaglia_semplice))) {
                        listaEventi.add(new EvGestionaleBattagliaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_assedio_citta_semplice))) {
                        listaEventi.add(new EvGestionaleAssedioCittaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_esercito_costo_semplice))) {
                        // Army-cost events receive only valore_parametro, not rif_parametro.
                        listaEventi.add(new EvGestionaleEsercitoCostoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.valore_parametro, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_politiche_estere_semplice))) {
                        listaEventi.add(new EvGestionalePoliticheEstere(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_politiche_estere_giocatore_semplice))) {
                        listaEventi.add(new EvGestionalePoliticheEstereGiocatore(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_ricerca_semplice))) {
                        // The gestionale research class takes no record parameters.
                        listaEventi.add(new EvGestionaleRicercaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_spionaggio_semplice))) {
                        listaEventi.add(new EvGestionaleSpionaggioSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_saccheggio_citta_semplice))) {
                        listaEventi.add(new EvGestionaleSaccheggioCittaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_defezione_citta_semplice))) {
                        listaEventi.add(new EvGestionaleCittaDefezioneSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_fazione_sconfitta_semplice))) {
                        listaEventi.add(new EvGestionaleFazioneSconfittaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_avvisi_semplice))) {
                        // Notice events take the common argument list only.
                        listaEventi.add(new EvGestionaleAvvisiSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_funzionario_richiesta_semplice))) {
                        // Official-request and official-career events both receive rif_parametro
                        // and valore_parametro.
                        listaEventi.add(new EvGestionaleFunzionarioRichiesta(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,datiEvento.rif_parametro,datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_funzionario_carriera_semplice))) {
                        listaEventi.add(new EvGestionaleFunzionarioCarriera(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id,datiEvento.rif_parametro,datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_tutorial_semplice))) {
                        listaEventi.add(new EvGestionaleTutorialSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_atto_inizio))) {
                        // The three atto classes (inizio, fine, ultimo) take the common argument
                        // list only.
                        listaEventi.add(new EvGestionaleAttoInizio(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_atto_fine))) {
                        listaEventi.add(new EvGestionaleAttoFine(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_atto_ultimo))) {
                        listaEventi.add(new EvGestionaleAttoUltimo(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_amb_miscompleta_semplice))) {
                            // Completed-mission events receive rif_parametro and valore_parametro.
                            listaEventi.add(new EvGestionaleAmbMisCompleta(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_citta_sabotaggio_semplice))) {
                        // For these six gestionale city, army, faction and general classes, the
                        // event is added only when verificaEsistenzaCodaProduzione returns true
                        // for the record Id (as text) and valore_parametro. When it returns false,
                        // the record yields no event and no choice, but it still counts in
                        // datiListaEventi, so the closing event is not chosen because of it.
                        if (verificaEsistenzaCodaProduzione(String.valueOf(datiEvento.Id), datiEvento.valore_parametro))
                            listaEventi.add(new EvGestionaleCittaSabotaggioSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_citta_semplice))) {
                        // Same guard: the city event is built only when the check on Id and
                        // valore_parametro passes.
                        if (verificaEsistenzaCodaProduzione(String.valueOf(datiEvento.Id), datiEvento.valore_parametro))
                            listaEventi.add(new EvGestionaleCittaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_esercito_sabotaggio_semplice))) {
                        // Same guard for the army sabotage event.
                        if (verificaEsistenzaCodaProduzione(String.valueOf(datiEvento.Id), datiEvento.valore_parametro))
                            listaEventi.add(new EvGestionaleEsercitoSabotaggioSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_esercito_semplice))) {
                        // Same guard for the army event.
                        if (verificaEsistenzaCodaProduzione(String.valueOf(datiEvento.Id), datiEvento.valore_parametro))
                            listaEventi.add(new EvGestionaleEsercitoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_fazione_semplice))) {
                        // Same guard for the faction event.
                        if (verificaEsistenzaCodaProduzione(String.valueOf(datiEvento.Id), datiEvento.valore_parametro))
                            listaEventi.add(new EvGestionaleFazioneSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.gestionale_semplice))) {
                        // Same guard for the general gestionale event, which also takes only
                        // valore_parametro.
                        if (verificaEsistenzaCodaProduzione(String.valueOf(datiEvento.Id), datiEvento.valore_parametro))
                            listaEventi.add(new EvGestionaleSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.parenti_eventi_sociali_semplice))) {
                        // The parenti classes receive rif_parametro and valore_parametro from the
                        // record.
                        listaEventi.add(new EvParentiEventiSociali(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.parenti_carattere_semplice))) {
                        listaEventi.add(new EvParentiEventoCarattere(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.parenti_passione_semplice))) {
                        listaEventi.add(new EvParentiEventoPassione(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.parenti_matrimonio_semplice))) {
                        listaEventi.add(new EvParentiEventoMatrimonio(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.parenti_relazione_semplice))) {
                        listaEventi.add(new EvParentiEventoRelazione(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.parenti_politica_semplice))) {
                        listaEventi.add(new EvParentiEventoPolitica(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }else  if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.parenti_intervento_sovrano))) {
                        // Sovereign-intervention events also receive both record parameters.
                        listaEventi.add(new EvParentiInterventoSovrano(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.fine_partita))) {
                        // End-of-game events take the common argument list only; they are added to
                        // the list like any other event.
                        listaEventi.add(new EvFinePartitaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }  else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.nuovoamante_semplice))) {
                        // The class built here is EvPartnerNuovoSempice, spelled as it stands.
                        listaEventi.add(new EvPartnerNuovoSempice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.partneranniversario_semplice))) {
                        // Partner anniversary, appointment and incident events each receive
                        // rif_parametro and valore_parametro.
                        listaEventi.add(new EvPartnerAnniversarioSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.partnerappuntamento_semplice))) {
                        listaEventi.add(new EvPartnerAppuntamentoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.partnerincidente_semplice))) {
                        listaEventi.add(new EvPartnerIncidenteSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.nuovoleader_semplice))) {
                        // New-leader events take no record parameters, while the offer, request
                        // and funeral branches that follow receive both.
                        listaEventi.add(new EvLeaderNuovoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.leaderofferta_semplice))) {
                        listaEventi.add(new EvLeaderOffertaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.leaderrichiesta_semplice))) {
                        listaEventi.add(new EvLeaderRichiestaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }  else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.leader_funerale))) {
                        listaEventi.add(new EvLeaderFuneraleSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }  else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.trattiinvita_semplice))) {
                    // Traits-in-life events receive rif_parametro and valore_parametro.
                    listaEventi.add(new EvTrattiInVitaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                }
                    else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.store_semplice))) {
                        // Store events take the common argument list only.
                        listaEventi.add(new EvStoreSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                        } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.trattiinvita_semplice))) {
                        listaEventi.add(new EvHaremMatrimonioSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }  else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.harem_vita_semplice))) {
                    // Harem life events take the common argument list only.
                    listaEventi.add(new EvHaremVitaSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.harem_matrimonio_semplice))) {
                        // Harem marriage events take the common argument list only.
                        listaEventi.add(new EvHaremMatrimonioSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.atto_vittoria))) {
                        // Victory events take the common argument list only.
                        listaEventi.add(new EvAttoVittoria(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.dialogo_parente))) {
                        // The three dialogue classes (relative, partner, leader) each receive
                        // rif_parametro and valore_parametro.
                        listaEventi.add(new EvParentiEventoDialogo(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.dialogo_partner))) {
                        listaEventi.add(new EvPartnerEventoDialogo(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    } else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.dialogo_leader))) {
                        listaEventi.add(new EvLeaderEventoDialogo(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.consiglio_ristretto))) {
                        // Small-council and summit events receive both record parameters.
                        listaEventi.add(new EvConsiglioSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.summit_leader))) {
                        listaEventi.add(new EvSummitSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.motto))) {
                        // Motto events take the common argument list only.
                        listaEventi.add(new EvMottoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.monumento_inizio))) {
                        // Both monumento classes, the start and the end, take the common argument
                        // list only.
                        listaEventi.add(new EvMonumentoInizioSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.monumento_fine))) {
                        listaEventi.add(new EvMonumentoFineSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.evento_dinastico))) {
                        // Dynastic events take no record parameters.
                        listaEventi.add(new EvDinasticoSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.evento_indicatore))) {
                        // Indicator events receive rif_parametro and valore_parametro.
                        listaEventi.add(new EvIndicatoreSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiEvento.rif_parametro, datiEvento.valore_parametro, context));
                    }else if (datiEventoGioco.id_classe.equals(String.valueOf(tipoClasse.avventura_semplice))) {
                        // Last branch of the chain. A record that reaches past it adds nothing to
                        // listaEventi.
                        listaEventi.add(new EvAvventuraSemplice(datiEvento.Id, datiEventoGioco.id_classe, annoCorrente, numTrimestre, datiEvento.Id, context));
                    }
                }
            }

            // The opening event gets fixed arguments (1, "1", 0, 0, 0). Its title, short
            // description, image and soundtrack are used below for the menu scene.
            evPrincipale = new EvApertura(1,"1", 0, 0, 0, context);
            // It will hold exactly one scene, the opening menu.
            ArrayList<Scena> lscene = new ArrayList<Scena>();
            ArrayList<Scelta> lscelte = new ArrayList<Scelta>();
            // Numbers the choices from 0 in listaEventi order. With three events the ids are 0, 1
            // and 2, so each choice id equals the index of its event in listaEventi.
            int conta = 0;
            for (Evento evento : listaEventi) {
                tipoScelta gotoscelta;
                // Default target for a choice: load the event directly.
                gotoscelta = tipoScelta.caricaEvento;
                // Events whose scene type is composta open their composite scene instead. For
                // example, a list of [simple event, composite event] gives the choices (0,
                // caricaEvento) and (1, scenaCompostaApertura).
                if (evento.getTipoScena() == tipoScena.composta)
                    gotoscelta = tipoScelta.scenaCompostaApertura;

                // Each choice shows its event's titolo, url_immagine and descrizione_breve. The
                // other arguments are the same constants for every choice: false, null, null, 100
                // and two empty strings.
                lscelte.add(new Scelta(conta,evento.titolo, evento.url_immagine, false, null, null, 100,"",  "", gotoscelta, evento.descrizione_breve,context));
                // The counter is incremented only after the choice is added, which keeps the
                // choice ids aligned with the event indices.
                conta++;
            }
            // The menu scene takes its texts and media from the opening event itself, and its
            // choice list from the loop above.
            Scena sApertura = new Scena(evPrincipale.titolo, evPrincipale.descrizione_breve,evPrincipale.url_immagine, evPrincipale.url_soundtrack, lscelte, context);
            lscene.add(sApertura);

            // This is done last, after all choices exist. The opening event's scene list is
            // replaced by the single menu scene, so it is the only scene the opening event
            // carries.
            evPrincipale.listaScene = lscene;
        }
    }

}
