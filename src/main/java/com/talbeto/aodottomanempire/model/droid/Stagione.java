/*
 * Builds one season, which is a given quarter of a given year. It picks a database handle, reads
 * the season's label, loads the open event records, and turns each record into a concrete Evento
 * subclass by matching the class id of its game definition. A real season first calls
 * generaEventiStagionali and then filters the loaded records with filtraPerEventiPrioritari; any
 * other season takes the loaded records as they are. If there are records, an opening event is
 * built whose single scene offers one choice per built event, in list order; with no records the
 * season gets a closing event instead. All the work happens in the constructor, so callers read
 * listaEventi and evPrincipale as soon as the object exists.
 *
 * Records faction and city outcomes and queues seasonal and act-victory events for the current
 * turn through the shared DataBaseBOT. Each registro method reads the year and quarter from stored
 * parameters, fills a localized template's placeholders and inserts one DatiFazioneRelazioni row.
 * The verifica methods decide whether events are due, then either insert them directly or return
 * them to the caller. None of them assigns db or context, so both must be set before any call, and
 * annoCorrente and numTrimestre must already hold the current turn.
 *
 * Turns the current year and quarter into game event rows and applies the state changes tied to
 * each of them. One call to verificaEventiGestionali checks, in a fixed order, recurring schedule
 * rules (motto, monument, dynasty, council, victory act, advice, research), then relatives' AI,
 * faction AI actions, army upkeep, the sieges in progress and finally every finished
 * production-queue entry. It then calls completaProduzioneAttiva. Almost every event is written
 * straight to the store through db as soon as it is built, and the related updates are made at the
 * same point. The context, the year, the quarter and db are shared by every step, and none of them
 * is changed during the call.
 *
 * Generates the game events for one season, the year annoCorrente and quarter numTrimestre, and
 * stores them through db as DatiEventoPartita rows. generaEventiStagionali is the main path. It
 * first handles an act starting, an act closing, the final act or ordinary play. Then come the
 * first-quarter sovereign and family events, funerals, talents, achievements and the plot. Last
 * come the characteristic and audience events, where any characteristic at zero replaces all
 * regular season events. Every event copies a DatiEvento catalog entry and is stamped with year,
 * quarter and the name from getNomeStagione; the smaller helpers reactivate city production, raise
 * official events and load open events filtered by priority.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.GRem;
import com.talbeto.aodottomanempire.MyApplication;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;

/**
 * Callers must set annoCorrente, numTrimestre, context and db before each run, because
 * verificaEventiGestionali reads all four and never assigns them.
 * Holds the season being processed; the methods read the year and quarter from its fields instead
 * of taking them as arguments, so both must be set before any generation runs.
 */
public class Stagione {
    /**
     * Starts as null and is always assigned in the constructor, either to the activity's shared
     * handle or to a new DataBaseBOT built on the given context.
     *
     * Starts null; every insert and chiudiEvento call goes through it, so using any method before
     * assigning it throws a NullPointerException.
     * Starts as null, but every branch of verificaEventiGestionali writes through it, so it must
     * be assigned before the method runs.
     * Starts as null and every write below goes through it, so it has to be assigned before any
     * method that stores events or parameters is called.
     */
    DataBaseBOT db = null;
    /**
     * The same context is handed to the resource lookup, to every event constructor, to the menu
     * choices and to the menu scene.
     *
     * Passed to every Dati*, AI and reward helper and used for string resources, so every lookup
     * below depends on it being set.
     */
    Context context;
    /**
     * Quarter number. It is the suffix of the label's resource key and is passed to every event
     * built here.
     *
     * Quarter of the year. The checks below compare it with 1, 2, 3 and 4 to pin each recurring
     * event to a single quarter. Every event row also gets a season name derived from it through
     * getNomeStagione.
     * Quarter within the year; the code treats 1 as the opening season (sovereign, talents,
     * achievements, last act) and 4 as the closing one (tutorial, act closing), and it also
     * selects the season name.
     */
    public int numTrimestre;
    /**
     * Year passed to every event constructor, next to numTrimestre.
     *
     * Used only by the event-creation methods, while the registro methods read year and quarter
     * from DatiParametri, so the two sources must be kept in step.
     * Absolute game year. Every recurrence below is measured as the offset annoCorrente -
     * Parametri.ANNO_INIZIALE() taken modulo a period from Parametri or GRem.
     * Year being generated; compared with the act, tutorial and plot years and with
     * Parametri.ANNO_INIZIALE to time periodic events.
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

    /**
     * Se la coda di produzione non esiste più chiude l'evento collegato
     */
    private boolean verificaEsistenzaCodaProduzione(String evento, int idCoda) {
        // Returns true when the queue row exists; when getDatiCoda gives null, the named event is
        // closed and false is returned so the caller can drop it.
        boolean res = true;

        DatiCodaProduzione dati = DatiCodaProduzione.getDatiCoda(idCoda, context);
        if (dati == null) {
            res = false;
            db.chiudiEvento(evento);
        }
        return res;
    }


    private void registroSottomissioneFazione(DatiFazione datiFazioneSConfitta) {
        String valReg = context.getString(R.string.mng_evs_fazione_sconfitta_registro_successo);
        // The placeholder becomes the upper-cased dynasty plus the name in parentheses, e.g.
        // dinastia "osman" and nome "Ali" give "OSMAN (Ali)".
        valReg = valReg.replace("_FAZIONE_", datiFazioneSConfitta.dinastia.toUpperCase() + " (" + datiFazioneSConfitta.nome + ")");

        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);

        // The first faction id is 0, and the defeated faction's own stato is stored as the
        // relation state.
        DatiFazioneRelazioni datiRegistro = new DatiFazioneRelazioni(0, datiFazioneSConfitta.Id, anno, trimestre, 99, datiFazioneSConfitta.stato, 0, context.getString(R.string.mng_evs_fazione_sconfitta_titolo), valReg, 0, 0, 0, context);
        db.inserisciDatiFazioneRelazioni(datiRegistro);
    }

    private void registroConquistaDefezioneCitta(String nomeCitta, int idFazioneBase1, int idFazioneBase2) {
        DatiFazione datiFazioneBase1 = DatiFazione.getFazioneByID(idFazioneBase1, context);
        DatiFazione datiFazioneBase2 = DatiFazione.getFazioneByID(idFazioneBase2, context);
        String valReg = context.getString(R.string.mng_fazione_defezionecitta_registro);
        // Both factions must exist, since their fields are read without checks; the three
        // placeholders are replaced in turn.
        valReg = valReg.replace("_NOME1_", datiFazioneBase1.dinastia.toUpperCase() + " (" + datiFazioneBase1.nome + ")").replace("_NOME2_", datiFazioneBase2.dinastia.toUpperCase() + " (" + datiFazioneBase2.nome + ")").replace("_CITTA_", nomeCitta);

        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);

        // The last recorded diplomatic state between the two factions is kept as it is, whereas
        // conquest and sack always record war.
        int idStatoFazioneGiocatore = DatiFazioneRelazioni.getUltimoStatoDiplomatico(idFazioneBase1, idFazioneBase2, context);
        DatiFazioneRelazioni datiRegistro;
        datiRegistro = new DatiFazioneRelazioni(idFazioneBase1, idFazioneBase2, anno, trimestre, 99, idStatoFazioneGiocatore, -5, nomeCitta, valReg, 0, 0, 0, context);
        db.inserisciDatiFazioneRelazioni(datiRegistro);

    }

    private void registroConquistaSaccheggioCitta(boolean esConquista, String nomeCitta, int idFazioneBase1, int idFazioneBase2) {
        // An id of -1 on either side means nothing is recorded at all.
        if ((idFazioneBase1 == -1) || (idFazioneBase2 == -1)) {
            return;
        }

        DatiFazione datiFazioneBase1 = DatiFazione.getFazioneByID(idFazioneBase1, context);
        DatiFazione datiFazioneBase2 = DatiFazione.getFazioneByID(idFazioneBase2, context);
        String valReg = "";
        if (esConquista) {
            valReg = context.getString(R.string.mng_fazione_conquista_registro);
        } else {
            valReg = context.getString(R.string.mng_fazione_saccheggio_registro);
        }
        valReg = valReg.replace("_NOME1_", datiFazioneBase1.dinastia.toUpperCase() + " (" + datiFazioneBase1.nome + ")").replace("_NOME2_", datiFazioneBase2.dinastia.toUpperCase() + " (" + datiFazioneBase2.nome + ")").replace("_CITTA_", nomeCitta);

        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);

        DatiFazioneRelazioni datiRegistro;
        // The state is always Parametri.STATO_GUERRA(), whether the city was conquered or sacked.
        datiRegistro = new DatiFazioneRelazioni(idFazioneBase1, idFazioneBase2, anno, trimestre, 99, Parametri.STATO_GUERRA(), -5, nomeCitta, valReg, 0, 0, 0, context);
        db.inserisciDatiFazioneRelazioni(datiRegistro);
    }

    private void verificaEventiRelazioniMatrimoni() {

        // Any exception ends the pass silently so the turn goes on; events inserted before the
        // failure stay in the database.
        try {

            // Runs only in quarter 1 of years whose distance from ANNO_INIZIALE is a multiple of
            // the recurrence, e.g. with recurrence 5 and start 1300 it runs in 1300, 1305, 1310
            // and so on.
            if (((annoCorrente - Parametri.ANNO_INIZIALE()) % Parametri.PARENTI_ANNI_EVENTIMATRIMONI_RICORRENZA() == 0) && (numTrimestre == 1)) {
                // Building this object fills both the marriage and the relation lists, and each
                // entry becomes one stored event.
                ParenteAIEventiSociali par = new ParenteAIEventiSociali(numTrimestre, true, context);

                // Creo eventuali eventi di matrimonio
                if (par.listaIdSoggettiEvMatrimoni.size() > 0) {

                    for (int i = 0; i < par.listaIdSoggettiEvMatrimoni.size(); i++) {
                        // dati d'evento della classe
                        DatiEvento datiEv = DatiEvento.getDatiEvento(tipoClasse.parenti_matrimonio_semplice, context);
                        // dati evento partita
                        DatiEventoPartita datiEvPartita = new DatiEventoPartita(datiEv.Id, datiEv.id_classe, 0, datiEv.titolo, datiEv.descrizione, annoCorrente, numTrimestre, 0, datiEv.priorita, "", datiEv.url_immagine, getNomeStagione(numTrimestre, context), par.listaIdSoggettiEvMatrimoni.get(i), context);
                        // Marriage events use an empty string for the extra field and pass the
                        // subject id as the target.
                        db.inserisciDatiEventoPartita(datiEvPartita);
                    }
                }

                // Creo eventuali eventi di relazione
                if (par.listaEventiRelazione.size() > 0) {

                    for (int i = 0; i < par.listaEventiRelazione.size(); i++) {
                        // dati d'evento della classe
                        DatiEvento datiEv = DatiEvento.getDatiEvento(tipoClasse.parenti_relazione_semplice, context);
                        // dati evento partita
                        DatiEventoPartita datiEvPartita = new DatiEventoPartita(datiEv.Id, datiEv.id_classe, 0, datiEv.titolo, datiEv.descrizione, annoCorrente, numTrimestre, 0, datiEv.priorita, String.valueOf(par.listaEventiRelazione.get(i).codice), datiEv.url_immagine, getNomeStagione(numTrimestre, context), par.listaEventiRelazione.get(i).datiParente.id_personaggio, context);
                        // Relation events store the relation codice as text and target the
                        // relative's id_personaggio.
                        db.inserisciDatiEventoPartita(datiEvPartita);
                    }
                }
            }
        } catch (Exception e) {
        }

    }


    /**
     * Builds the events without inserting them and returns an empty list when no act is active or
     * its goal is not yet met.
     */
    private ArrayList<DatiEventoPartita> verificaEventoVittoriaAtto() {
        ArrayList<DatiEventoPartita> lista = new ArrayList<>();

        // recupero l'id attuale dell'atto per vedere se la vittoria di questo atto è stata raggiunta
        int idAtto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        // An act id of 0 means no act is running, so no progress is computed.
        if (idAtto != 0) {
            Atto atto = new Atto(idAtto, context);
            // richiedo il progresso di questo Atto
            atto.calcolaProgressoAtto();
            // se il numero di città conquistate raggiunge il numero di città da conquistare allora raggiungi la vittoria di questo Atto
            if (atto.numTotaliCittaConquistate >= atto.numTotaliCittaDaConquistare) {

                // dati d'evento della classe
                DatiEvento datiEvento = DatiEvento.getDatiEvento(tipoClasse.atto_vittoria, context);
                // Unlike the seasonal events, this passes the class's tipo_evento in the extra
                // field and uses 0 as the target.
                DatiEventoPartita mess = new DatiEventoPartita(datiEvento.Id, datiEvento.id_classe, 0, datiEvento.titolo, datiEvento.descrizione, annoCorrente, numTrimestre, 0, datiEvento.priorita, datiEvento.tipo_evento, datiEvento.url_immagine, getNomeStagione(numTrimestre, context), 0, context);
                lista.add(mess);
            }
        }
        return lista;
    }

    /**
     * The returned list only ever receives the first victory-act event from the quarter-1
     * recurrence, so it holds zero or one entry. Every other event, and the updates tied to it, is
     * written through db during the call, so the return value is not the quarter's full event set.
     */
    private ArrayList<DatiEventoPartita> verificaEventiGestionali() {
        
        // Besides being returned, this list is scanned in the army-improvement branch to avoid
        // adding a second improvements-complete event with the same title.
        ArrayList<DatiEventoPartita> listaEventi = new ArrayList<>();

        // Reassigned by each block before it is used, except in the army-improvement branch, which
        // reuses the gestionale_semplice template fetched at the top of the production loop.
        DatiEvento evento;
        DatiEventoPartita datiEventiAction;

        //EVENTO MOTTO
        int motto = DatiParametri.getValoreParametro(tipoParametro.motto, context);
        // The motto parameter still at 0 means no motto has been set. From year
        // ANNO_FINE_CASTELLO()+1 onward this event fires in quarter 3 of every year until the
        // parameter changes; for a castle end year Y it first fires in Y+1, quarter 3.
        if ((motto == 0) &&  (annoCorrente >= Parametri.ANNO_FINE_CASTELLO() + 1) && (numTrimestre == 3)) {

            evento = DatiEvento.getDatiEvento(tipoClasse.motto, context);

            // The template supplies id, class, title, description, priority and image. The row is
            // stamped with the current year, quarter and season name, an empty parameter string
            // and subject 0. Most events below follow this same shape.
            datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, "", evento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), 0, context);
            db.inserisciDatiEventoPartita(datiEventiAction);
        }

        else if ((motto != 0) && (annoCorrente > Parametri.ANNO_FINE_CASTELLO())){

            //AVVIO COSTRUZIONE MONUMENTO
            int monumento = DatiParametri.getValoreParametro(tipoParametro.monumento, context);
            // Reached only once a motto exists and the year is past ANNO_FINE_CASTELLO(). The
            // monument parameter acts as a state: the matching value is replaced by
            // MONUMENTO_ANNI_COSTRUZIONE() before the start event is inserted. As long as the two
            // constants differ, the start event is not produced again.
            if (monumento == Parametri.MONUMENTO_ANNI_STATO_DA_COSTRUIRE()) {
                db.aggiornaParametro(tipoParametro.monumento, Parametri.MONUMENTO_ANNI_COSTRUZIONE());

                evento = DatiEvento.getDatiEvento(tipoClasse.monumento_inizio, context);

                datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, "", evento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), 0, context);
                db.inserisciDatiEventoPartita(datiEventiAction);
            }

            //RICORRENZA EVENTO DINASTICO
            if (((annoCorrente - Parametri.ANNO_INIZIALE()) % Parametri.EVENTO_DINASTICO_RICORRENZA() == 0) && (numTrimestre == 2)) {

                // Still inside the motto branch. The dynastic event fires in quarter 2 of each
                // year whose offset from ANNO_INIZIALE() is a multiple of
                // EVENTO_DINASTICO_RICORRENZA(). With a period of 5, offsets 0, 5, 10 and so on
                // qualify, but only after the castle phase.
                evento = DatiEvento.getDatiEvento(tipoClasse.evento_dinastico, context);

                datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, "", evento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), 0, context);
                db.inserisciDatiEventoPartita(datiEventiAction);
            }
        }

        //RICORRENZA CONSIGLIO RISTRETTO
        if (((annoCorrente - Parametri.ANNO_INIZIALE()) % Parametri.CONSIGLIO_RICORRENZA_ANNI() == 0) && (numTrimestre == 1)) {

            // Council recurrence, in quarter 1. ConsiglioRistretto is built from the castle's
            // title elements, and the council event is inserted only when that object reports
            // attivo.
            ArrayList<DatiCastelloElementi> elementiCastello = DatiCastelloElementi.getListaElementi(context, tipoElementoCastello.titolo);
            ConsiglioRistretto consigliori = new ConsiglioRistretto(elementiCastello, context);

            if (consigliori.attivo) {
                evento = DatiEvento.getDatiEvento(tipoClasse.consiglio_ristretto, context);

                datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, "", evento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), 0, context);
                db.inserisciDatiEventoPartita(datiEventiAction);
            }
        }

        //RICORRENZA VITTORIA ATTO
        if (((annoCorrente - Parametri.ANNO_INIZIALE()) % Parametri.VITTORIA_ATTO_ANNI_RICORRENZA() == 0) && (numTrimestre == 1)) {

            // Only the first event from verificaEventoVittoriaAtto is kept, and it goes into the
            // returned list rather than through db. The same helper is called again after each
            // city gained below, where its first event is inserted directly instead.
            ArrayList<DatiEventoPartita> listaEventiVittoria = verificaEventoVittoriaAtto();
            if (listaEventiVittoria.size() > 0) listaEventi.add(listaEventiVittoria.get(0));
        }

        //RICORRENZA INTERVENTO GESTIONALI
        if ((annoCorrente >= Parametri.ANNO_INIZIALE()) &&
        (((annoCorrente - Parametri.ANNO_INIZIALE()) % Parametri.CONSIGLI_GESTIONALI_RICORRENZA() == 0) && (numTrimestre == 2))) {

            // Unlike the other recurrences, this one also requires annoCorrente >=
            // ANNO_INIZIALE(). The remainder test alone also matches negative offsets that are
            // exact multiples, because Java yields 0 for them.
            evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_avvisi_semplice, context);

            // This row passes the template's tipo_evento as its parameter instead of the usual
            // empty string.
            datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, evento.tipo_evento, evento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), 0, context);
            db.inserisciDatiEventoPartita(datiEventiAction);
        }


        //EVENTO RICERCA
        int puntiRicercaDisponibili = (DatiParametri.getValoreParametro(tipoParametro.progresso_scientifico, context) / 100);
        // Available points are the progresso_scientifico parameter divided by 100 with integer
        // division, so 250 gives 2 and 99 gives 0. That figure is compared with the points already
        // spent, which come from getPuntiRicercaUsati.
        int puntiRicercaAssegnati = DatiParametri.getPuntiRicercaUsati(context);

        // If some available points are still unspent in quarter 4, reward mission 13 is updated
        // and a research reminder is raised. When nothing is available, the test never passes.
        if ((puntiRicercaAssegnati < puntiRicercaDisponibili) && (numTrimestre == 4)){
            CastelloReward.verificaEdAggiornaStatoMissione(13, true, context);
            evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_ricerca_semplice, context);

            // Unlike most rows, this one carries the template's timeline instead of 0 and its
            // tipo_evento as text in the parameter slot.
            datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, evento.timeline, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, String.valueOf(evento.tipo_evento), evento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), 0, context);
            db.inserisciDatiEventoPartita(datiEventiAction);
        }


        //EVENTI RELAZIONI E MATRIMONI

        verificaEventiRelazioniMatrimoni();

        //PARENTI


        if (GRem.getInstance().GPT_ON_OFF == 1) {

            //DIALOGHI (primo trimestre)
            if (numTrimestre == 1) {

                //dialogo parente (gpt)
                if (((annoCorrente - Parametri.ANNO_INIZIALE()) % GRem.getInstance().GPT_CHAT_PARENTI_ANNI_RICORRENZA == 0)) {

                    // The dialogue events run only when GRem's GPT_ON_OFF is 1 and the quarter is
                    // 1. Each kind has its own year period taken from GRem. Here the candidates
                    // are the relatives alive together with the sovereign.
                    ArrayList<Parente> parenti = DatiParente.getDatiParentiViviConSovrano(context);
                    if (parenti.size() > 0) {

                        // The index is drawn by Utility.getNumero between 0 and the list size. The
                        // size check above keeps the draw from running on an empty list.
                        int posizione = Utility.getNumero(0, parenti.size());

                        // The chosen relative's character record is loaded so that its Id can be
                        // the event subject, tying the dialogue to that person.
                        DatiPersonaggio partner = DatiPersonaggio.getDatiPersonaggio(parenti.get(posizione).id_personaggio, context);
                        evento = DatiEvento.getDatiEvento(tipoClasse.dialogo_parente, context);

                        datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, "", evento.url_immagine, getNomeStagione(numTrimestre, context), partner.Id, context);
                        db.inserisciDatiEventoPartita(datiEventiAction);
                    }
                }

                //Dialogo partner (gpt)
                if (((annoCorrente - Parametri.ANNO_INIZIALE()) % GRem.getInstance().GPT_CHAT_PARTNER_ANNI_RICORRENZA == 0)) {

                    // Partner candidates come from the sovereign's sentimental relations. One of
                    // them is picked in the same way as for relatives, and the chosen partner
                    // becomes the subject.
                    ArrayList<Parente> partners = Sovrano.getRelazioniSentimentaliSovrano(context);
                    if (partners.size() > 0) {

                        int posizione = Utility.getNumero(0, partners.size());

                        DatiPersonaggio partner = DatiPersonaggio.getDatiPersonaggio(partners.get(posizione).id_personaggio, context);
                        evento = DatiEvento.getDatiEvento(tipoClasse.dialogo_partner, context);

                        datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, "", evento.url_immagine, getNomeStagione(numTrimestre, context), partner.Id, context);
                        db.inserisciDatiEventoPartita(datiEventiAction);

                    }
                }

                //Dialogo leader fazioni (gpt)
                if (((annoCorrente - Parametri.ANNO_INIZIALE()) % GRem.getInstance().GPT_CHAT_LEADER_ANNI_RICORRENZA == 0)) {

                    // Faction leaders are the candidates here. The chosen leader is fetched again
                    // by Id through getDatiPersonaggio before its Id is used as the subject.
                    ArrayList<DatiPersonaggio> leaders = DatiPersonaggio.getLeadersFazioni(context);

                    if (leaders.size() > 0) {

                        int posizione = Utility.getNumero(0, leaders.size());

                        DatiPersonaggio partner = DatiPersonaggio.getDatiPersonaggio(leaders.get(posizione).Id, context);
                        evento = DatiEvento.getDatiEvento(tipoClasse.dialogo_leader, context);

                        datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, "", evento.url_immagine, getNomeStagione(numTrimestre, context), partner.Id, context);
                        db.inserisciDatiEventoPartita(datiEventiAction);

                    }
                }
            }
        }


        // Any exception in this block is swallowed so the rest of the quarter still runs, and rows
        // inserted before the failure stay in the store. This recurrence has no quarter test, so
        // it runs in every quarter of a matching year.
        try {

            //RICORRENZA eventi sociali dei parenti
            if ((annoCorrente - Parametri.ANNO_INIZIALE()) % Parametri.PARENTI_ANNI_EVENTISOCIALI_RICORRENZA() == 0) {

                // The constructor computes the quarter's social, character and passion outcomes.
                // The three lists and the report text are read straight from its fields.
                ParenteAIEventiSociali parenteEvSociali = new ParenteAIEventiSociali(numTrimestre, false, context);

                if (parenteEvSociali.listaEventiSociali.size() > 0) {

                    DatiParenteRelazioni datiRelazioneParentale;

                    for (ParenteEventoSociale evSoc : parenteEvSociali.listaEventiSociali) {

                        // Each social event is first stored as a relation row between its two
                        // relatives, keyed by year and quarter and carrying the event's code,
                        // subject, modifier, title and description.
                        datiRelazioneParentale = new DatiParenteRelazioni(evSoc.par1.id_personaggio, evSoc.par2.id_personaggio, annoCorrente, numTrimestre, evSoc.codice, evSoc.soggetto, evSoc.modificatore, evSoc.titolo, evSoc.descrizione, 0, 0, 0);
                        db.inserisciDatiParenteRelazioni(datiRelazioneParentale);
                    }


                    // After the per-pair rows, a single summary event carries the AI's
                    // rapportoEventi text as its parameter, instead of one event per pair. It is
                    // only emitted when at least one social event exists.
                    String bloccoEventi = parenteEvSociali.rapportoEventi;

                    evento = DatiEvento.getDatiEvento(tipoClasse.parenti_eventi_sociali_semplice, context);

                    datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, bloccoEventi, evento.url_immagine, getNomeStagione(numTrimestre, context), 0, context);
                    db.inserisciDatiEventoPartita(datiEventiAction);
                }

                if (parenteEvSociali.listaEventiCarattere.size() > 0) {

                    for (ParenteEventoCarattere evCar : parenteEvSociali.listaEventiCarattere) {
                        evento = DatiEvento.getDatiEvento(tipoClasse.parenti_carattere_semplice, context);

                        // One character event per outcome: the success value becomes the parameter
                        // string and the relative's character id becomes the subject. The template
                        // is fetched again on every iteration.
                        datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, String.valueOf(evCar.successo), evento.url_immagine, getNomeStagione(numTrimestre, context), evCar.id_personaggio, context);
                        db.inserisciDatiEventoPartita(datiEventiAction);
                    }
                }

                if (parenteEvSociali.listaIdSoggettiEvPassioni.size() > 0) {

                    for (int i = 0; i < parenteEvSociali.listaIdSoggettiEvPassioni.size(); i++) {

                        evento = DatiEvento.getDatiEvento(tipoClasse.parenti_passione_semplice, context);

                        // One passion event per subject id in listaIdSoggettiEvPassioni, each with
                        // an empty parameter.
                        datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, "", evento.url_immagine, getNomeStagione(numTrimestre, context), parenteEvSociali.listaIdSoggettiEvPassioni.get(i), context);
                        db.inserisciDatiEventoPartita(datiEventiAction);
                    }
                }
            }

        } catch (Exception e) {
        }

        // Political relatives' events run in quarter 2 of matching years. Failures are swallowed
        // here just as in the social block, so siege and production handling still happens.
        try {

            //RICORRENZA eventi politici dei parenti
            if (((annoCorrente - Parametri.ANNO_INIZIALE()) % Parametri.PARENTI_ANNI_EVENTIPOLITICA_RICORRENZA() == 0) && (numTrimestre == 2)) {

                ParenteAIEventiPolitici parenteEvPolitici = new ParenteAIEventiPolitici(numTrimestre, context);

                // The intervention event needs a non-empty intercepted-events report. The
                // per-relative political events below are emitted independently of it.
                if(!parenteEvPolitici.rapportoEventiIntercettati.equals("")) {

                    evento = DatiEvento.getDatiEvento(tipoClasse.parenti_intervento_sovrano, context);

                    datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, parenteEvPolitici.rapportoEventiIntercettati, evento.url_immagine, getNomeStagione(numTrimestre, context), 0, context);
                    db.inserisciDatiEventoPartita(datiEventiAction);
                }


                if (parenteEvPolitici.listaEventiPolitica.size() > 0) {

                    for (int i = 0; i < parenteEvPolitici.listaEventiPolitica.size(); i++) {

                        evento = DatiEvento.getDatiEvento(tipoClasse.parenti_politica_semplice, context);

                        // Each political event stores the AI event code as text and the relative's
                        // character id as its subject.
                        datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, String.valueOf(parenteEvPolitici.listaEventiPolitica.get(i).codice), evento.url_immagine, getNomeStagione(numTrimestre, context), parenteEvPolitici.listaEventiPolitica.get(i).datiParente.id_personaggio, context);
                        db.inserisciDatiEventoPartita(datiEventiAction);
                    }
                }
            }

        } catch (Exception e) {
        }


        //FAZIONI


        //defezioni e vittorie di fazioni
        if (((annoCorrente - Parametri.ANNO_INIZIALE()) % Parametri.FAZIONI_ANNI_AZIONIVARIE_RICORRENZA() == 0) && (numTrimestre == 1)) {

            // In quarter 1 of matching years the faction AI produces city defections and defeated
            // factions, and both lists are handled immediately.
            FazioneAIAzioniVarie datiEventiFazioni = new FazioneAIAzioniVarie(context);

            if (datiEventiFazioni.listaDefezioniCitta.size() > 0) {
                for (DatiCitta datiCitta : datiEventiFazioni.listaDefezioniCitta) {

                    // A non-zero faction means an AI city defecting to the player, whose faction
                    // is 0. The event parameter is "0|" plus the former faction, so a city leaving
                    // faction 3 gives "0|3", and the subject is the city Id.
                    if (datiCitta.fazione != 0) {
                        //1 - defezioni città AI
                        evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_defezione_citta_semplice, context);

                        datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, "0|" + String.valueOf(datiCitta.fazione), evento.url_immagine, getNomeStagione(numTrimestre, context), datiCitta.Id, context);
                        db.inserisciDatiEventoPartita(datiEventiAction);

                        //2 - assegno città al giocatore (e rimuovo da vecchio proprietario)

                        String regione = DatiRegione.getNomeRegione(datiCitta.regione, context);
                        // datiCitta is a snapshot read before any of these updates, so
                        // datiCitta.fazione keeps the former owner for the history entry and every
                        // later use in this branch.
                        registroConquistaDefezioneCitta(datiCitta.nome + " (" + regione + ")", 0, datiCitta.fazione); //aggiornamento per conquista città

                        db.aggiornaFazione(datiCitta.Id, 0);

                        // The victory check is repeated after each city gained, and its first
                        // event is inserted directly. Achievement 6 and reward mission 8 are then
                        // updated for the defection.
                        ArrayList<DatiEventoPartita> listaEventiVittoria = verificaEventoVittoriaAtto();
                        if (listaEventiVittoria.size() > 0) db.inserisciDatiEventoPartita(listaEventiVittoria.get(0));

                        Achievement.verificaEdAggiornaStatoAchievement(6, context);
                        CastelloReward.verificaEdAggiornaStatoMissione(8, true, context);

                        //3 - aggiorno stato produzione città
                        db.aggiornaStatoCitta(datiCitta.Id, Parametri.CITTA_STATO_PROD_VUOTA());

                        // Every queued military activity tied to the city sends its owning army
                        // (id_padre) back to waiting before the city queue is deleted below.
                        ArrayList<DatiCodaProduzione> listaProduzioniInCorso = DatiCodaProduzione.getListaAttivitaMilitariSuCitta(datiCitta.Id, context);
                        for (DatiCodaProduzione produzioneInCorso : listaProduzioniInCorso) {
                            db.aggiornaStatoEsercito(produzioneInCorso.id_padre, Parametri.ES_STATO_INATTESA(), Parametri.ES_OPER_INATTESA());
                        }

                        // The spy is unassigned from the city and its incarico is reset.
                        if (datiCitta.spia != 0) {
                            db.assegnaSpiaCitta(datiCitta.Id, 0);
                            db.aggiornaAttualeIncarico(0, -1, datiCitta.spia);
                        }

                        //4 - riattivo edifici e svuoto la coda di produzione della città
                        db.riattivaCittaEdifici(datiCitta.Id);
                        // Buildings are reactivated and the whole city queue is dropped, so
                        // nothing the former owner queued completes for the new one.
                        db.deleteAllDatiCodaProduzioneCitta(datiCitta.Id);

                        if (datiCitta.spia != 0) {
                            db.aggiornaAttualeIncarico(0, -1, datiCitta.spia);
                        }

                        //5 - metto in attesa gli eserciti difensivi
                        ArrayList<DatiEsercito> listaEserciti = DatiEsercito.getEsercitiDifensoriCitta(datiCitta.Id, context);
                        // Every army returned by getEsercitiDifensoriCitta for this city is set
                        // back to waiting with no operation.
                        for (DatiEsercito esercitoAttacco : listaEserciti) {
                            db.aggiornaStatoEsercito(esercitoAttacco.Id, Parametri.ES_STATO_INATTESA(), Parametri.ES_OPER_INATTESA());
                        }
                    }
                    else
                    {
                        //defezione a favore della fazione IA
                        evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_defezione_citta_semplice, context);

                        // A player city leaving for the enemy culture faction: the parameter pairs
                        // idFazNemicaCultura with the former faction 0. This event is inserted
                        // whether or not the change of owner below happens.
                        datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, datiEventiFazioni.idFazNemicaCultura + "|" + String.valueOf(datiCitta.fazione), evento.url_immagine, getNomeStagione(numTrimestre, context), datiCitta.Id, context);
                        db.inserisciDatiEventoPartita(datiEventiAction);

                        if (DatiCitta.getListaCittaByFazione(0, context).size() > 1) { //l'ultima città del giocatore non può defezionare

                            //la defezione avviene solo con l'effetto impresa_3 attivo
                            DatiEffetto datiEffetto = DatiEffetto.getDatiEffetto_PerTipoSoggetto("impresa_3", context);
                            // Even when the player holds several cities, the change of owner only
                            // happens if an impresa_3 effect exists. Without one, only the event
                            // above is recorded.
                            if (datiEffetto != null) {

                                //3 - aggiorno stato città

                                String regione = DatiRegione.getNomeRegione(datiCitta.regione, context);
                                // The city moves to idFazNemicaCultura. Its queued military
                                // activities release their armies, the spy and mayor lose their
                                // posts, and the queue is cleared, mirroring the steps used when
                                // the player gains a city.
                                registroConquistaDefezioneCitta(datiCitta.nome + " (" + regione + ")", datiEventiFazioni.idFazNemicaCultura, 0); //aggiornamento per conquista città

                                db.aggiornaFazione(datiCitta.Id, datiEventiFazioni.idFazNemicaCultura);

                                ArrayList<DatiCodaProduzione> listaProduzioniInCorso = DatiCodaProduzione.getListaAttivitaMilitariSuCitta(datiCitta.Id, context);
                                for (DatiCodaProduzione produzioneInCorso : listaProduzioniInCorso) {
                                    db.aggiornaStatoEsercito(produzioneInCorso.id_padre, Parametri.ES_STATO_INATTESA(), Parametri.ES_OPER_INATTESA());
                                }

                                if (datiCitta.spia != 0) {
                                    db.assegnaSpiaCitta(datiCitta.Id, 0);
                                    db.aggiornaAttualeIncarico(0, -1, datiCitta.spia);
                                }

                                db.riattivaCittaEdifici(datiCitta.Id);
                                db.deleteAllDatiCodaProduzioneCitta(datiCitta.Id);

                                if (datiCitta.sindaco != 0) db.aggiornaAttualeIncarico(0, -1, datiCitta.sindaco);

                                //metto in attesa gli eserciti difensivi

                                ArrayList<DatiEsercito> listaEserciti = DatiEsercito.getEsercitiDifensoriCitta(datiCitta.Id, context);
                                for (DatiEsercito esercitoAttacco : listaEserciti) {
                                    db.aggiornaStatoEsercito(esercitoAttacco.Id, Parametri.ES_STATO_INATTESA(), Parametri.ES_OPER_INATTESA());
                                }
                            }

                        } else {
                            // Reached when the player holds one city or none. The defection is not
                            // applied, and the player's influence in this city is set to 100.
                            db.modificaInfluenzaGiocatore(datiCitta.Id, 100);
                        }
                    }
                }
            }

            //fazioni sconfitte
            if (datiEventiFazioni.listaFazioniSconfitte.size() > 0) {

                // Each defeated faction gets an event whose parameter is its ambassador id and
                // whose subject is the faction Id. The event is inserted before soggiogaFazione
                // and the submission history entry run.
                for (DatiFazione fazione : datiEventiFazioni.listaFazioniSconfitte){

                    evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_fazione_sconfitta_semplice, context);

                    datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, String.valueOf(fazione.ambasciatore), evento.url_immagine, getNomeStagione(numTrimestre, context), fazione.Id, context);
                    db.inserisciDatiEventoPartita(datiEventiAction);

                    DatiFazione.soggiogaFazione(fazione.Id, context);

                    registroSottomissioneFazione(fazione);
                }
            }
        }


        //spie IA varie
        if ((annoCorrente >= Parametri.ANNO_INIZIALE() + Parametri.FAZIONI_ANNI_AZIONISTRATEGICHE_INIZIO()) && ((annoCorrente - Parametri.ANNO_INIZIALE()) % Parametri.FAZIONI_ANNI_AZIONISTRATEGICHE_RICORRENZA() == 0)) {

            // Spy actions begin at ANNO_INIZIALE()+FAZIONI_ANNI_AZIONISTRATEGICHE_INIZIO() and
            // recur by their own period in every quarter of a matching year. An event appears only
            // when the AI produced a non-empty report.
            FazioneAIAzioniStrategiche datiAzioniStrategiche = new FazioneAIAzioniStrategiche(numTrimestre, context);
            String bloccoEventi = datiAzioniStrategiche.rapportoEventi;

            if (!bloccoEventi.equals("")) {
                evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_spionaggio_semplice, context);

                datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, bloccoEventi, evento.url_immagine, getNomeStagione(numTrimestre, context), 0, context);
                db.inserisciDatiEventoPartita(datiEventiAction);
            }
        }

        //azioni diplomatiche IA varie
        if ((annoCorrente >= Parametri.ANNO_INIZIALE() + Parametri.FAZIONI_ANNI_AZIONIDIPLOMATICHE_INIZIO()) && ((annoCorrente - Parametri.ANNO_INIZIALE()) % Parametri.FAZIONI_ANNI_AZIONIDIPLOMATICHE_RICORRENZA() == 0) && (numTrimestre == 3)) {

            // Diplomatic actions run in quarter 3 of matching years, after their own start offset.
            // Missions between AI factions and missions aimed at the player are handled
            // separately.
            FazioneAIAzioniDiplomache datiAzioniDiplomatiche = new FazioneAIAzioniDiplomache(context);

            if (datiAzioniDiplomatiche.listaMissioniVersoIA.size() > 0) {
                DatiFazioneRelazioni datiRelazioni;

                for (FazioneAIMissioniDiplomatiche fazRel : datiAzioniDiplomatiche.listaMissioniVersoIA) {
                    // Every AI-to-AI mission becomes a relation row carrying the updated
                    // diplomatic state and the agreement effect. A single summary event with the
                    // report text follows, and only if the list was non-empty.
                    datiRelazioni = new DatiFazioneRelazioni(fazRel.idFazioneOrigine, fazRel.idFazioneDestinazione, annoCorrente, numTrimestre, fazRel.codice, fazRel.statoDiplomaticoAggiornato, fazRel.effettoIntesaDiplomatica, fazRel.titolo, fazRel.descrizione, 0, 0, 0, context);
                    db.inserisciDatiFazioneRelazioni(datiRelazioni);
                }

                String bloccoEventi = datiAzioniDiplomatiche.rapportoEventi;

                evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_politiche_estere_semplice, context);

                datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, bloccoEventi, evento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), 0, context);
                db.inserisciDatiEventoPartita(datiEventiAction);
            }

            //missioni diplomatiche IA verso il giocatore
            if (datiAzioniDiplomatiche.listaMissioniVersoGiocatore.size() > 0) {

                for (FazioneAIMissioniDiplomatiche fazRel : datiAzioniDiplomatiche.listaMissioniVersoGiocatore) {

                    // The relation row is inserted first because its returned id, cast to int,
                    // becomes the event subject. That links each player-directed mission event to
                    // its own relation row.
                    int idInsert = (int) db.inserisciDatiFazioneRelazioni(new DatiFazioneRelazioni(fazRel.idFazioneOrigine, fazRel.idFazioneDestinazione, annoCorrente, numTrimestre, fazRel.codice, fazRel.statoDiplomaticoAggiornato, fazRel.effettoIntesaDiplomatica, fazRel.titolo, fazRel.descrizione, 0, 0, 0, context));

                    evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_politiche_estere_giocatore_semplice, context);

                    datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, "", evento.url_immagine, getNomeStagione(numTrimestre, context), idInsert, context);
                    db.inserisciDatiEventoPartita(datiEventiAction);
                }
            }
        }

        //Costi militari
        if (((annoCorrente - Parametri.ANNO_INIZIALE()) % Parametri.ESERCITO_SOSTENTAMENTO_RICORRENZA() == 0) && (numTrimestre == 4)) {

            // EsercitoMantenimento computes totaleCostoMantenimento when it is constructed. In
            // quarter 4 of matching years a total of 37 gives no event, while 38 gives the upkeep
            // event.
            EsercitoMantenimento datiEsercitiCosti = new EsercitoMantenimento(context);

            //l'evento scatta solo se il costo totale di mantenimento supera 37
            if (datiEsercitiCosti.totaleCostoMantenimento > 37) {

                evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_esercito_costo_semplice, context);

                datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, String.valueOf(evento.tipo_evento), evento.url_immagine, getNomeStagione(numTrimestre, context), 0, context);
                db.inserisciDatiEventoPartita(datiEventiAction);
            }
        }


        //ATTACCO ALLA CITTA
        ArrayList<DatiCitta> listaCittaAssediate = DatiCitta.getListaCittaSottoAssedio(-1, context);

        // Every besieged city is resolved in every quarter, independent of any recurrence. The
        // siege is cleared if the attacker is gone; a battle event is raised while a battle is
        // active; otherwise the city is conquered or sacked once its defences reach zero.
        BattagliaAssedioCitta battagliaAssedio;

        for (DatiCitta datiCitta : listaCittaAssediate) {

            // BattagliaAssedioCitta is built per city with that city's region. Its attacking army
            // and faction ids drive every branch below.
            battagliaAssedio = new BattagliaAssedioCitta(datiCitta.Id, datiCitta.regione, context);

            //verifico che l'assedio non sia relativo ad eserciti distrutti
            if ((battagliaAssedio.idEsercitoAttacco == -1) || (battagliaAssedio.idFazioneAttacco == -1)) {
                // With no attacker left, the city returns to empty production and its per-turn
                // defence damage is set to 0. A player city also has its queued production checked
                // for reactivation.
                db.aggiornaStatoCitta(datiCitta.Id, Parametri.CITTA_STATO_PROD_VUOTA());
                db.aggiornaDannoDifesePerTurno(datiCitta.Id, 0);
                if (datiCitta.fazione == 0) verificaRiattivazioneProduzioneInCorso(datiCitta.Id);
            } else {

                //battaglia in corso
                if (battagliaAssedio.attivazioneBattaglia) {

                    evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_battaglia_semplice, context);
                    // A battle event uses the city Id as its parameter text and the region as its
                    // subject.
                    datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, String.valueOf(datiCitta.Id), evento.url_immagine, getNomeStagione(numTrimestre, context), datiCitta.regione, context);
                    db.inserisciDatiEventoPartita(datiEventiAction);
                } else {

                    //verifico conquista città
                    if (datiCitta.difese_integrita <= 0) {

                        // Conquest handling begins when integrity is 0 or below and no battle is
                        // active. The numbered steps run in order, before the outcome is chosen.
                        db.normalizzaMinimoValoreDifeseCitta();

                        //1) - rimuovo sindaco città
                        if (datiCitta.sindaco != 0) {
                            // The mayor is removed from the city and his incarico is reset before
                            // ownership can change.
                            db.assegnaSindacoCitta(datiCitta.Id, 0);
                            db.aggiornaAttualeIncarico(0, -1, datiCitta.sindaco);
                        }

                        //2) - abbasso l'ordine pubblico
                        db.abbassaOrdinePubblicoPerConquista(datiCitta.Id, Parametri.CITTA_CONQUISTATA_PERCENTUALEPERDITA_ORDINEPUBBLICO());

                        //3) - modifico stato edifici città
                        db.danneggiaCittaEdifici(datiCitta.Id);

                        //4) - se difese livello elevate + di 1 tornano ad 1
                        if (datiCitta.difese_livello > 1) {
                            db.aumentaLivelloDifeseCitta(datiCitta.Id, 1);
                        }

                        //5) - chiudo eventi partita di battaglia relativo a quella specifica città
                        db.chiudeEventiPartitaBattagliaCittaGiaCaduta(datiCitta.Id);

                        //6) - metto in attesa gli altri eserciti in assedio a quella città
                        ArrayList<DatiEsercito> listaEserciti = DatiEsercito.getEsercitiAssedianti(datiCitta.Id, context);
                        for (DatiEsercito esercitoAttacco : listaEserciti) {
                            // The winning army is skipped so that only the other besiegers go to
                            // waiting. The winner's own state is set later in each outcome.
                            if (esercitoAttacco.Id == battagliaAssedio.idEsercitoAttacco) continue;
                            db.aggiornaStatoEsercito(esercitoAttacco.Id, Parametri.ES_STATO_INATTESA(), Parametri.ES_OPER_INATTESA());
                        }

                        //7) - verifico se la città è l'ultima della sua fazione
                        if ((DatiCitta.getListaCittaByFazione(datiCitta.fazione, context).size() <= 1) && (battagliaAssedio.idFazioneAttacco != 0)) {
                            //ultima città della fazione e attaccante diverso dal giocatore: la città viene saccheggiata

                            if (battagliaAssedio.idFazioneAttacco == 99) db.cancellaEsercito(battagliaAssedio.idEsercitoAttacco, context);

                            //modifico stato produzione città
                            db.aggiornaStatoCitta(datiCitta.Id, Parametri.CITTA_STATO_PROD_VUOTA());
                            // Sack outcome, reached when the defender holds at most one city and
                            // the attacking faction is not the player. The city keeps its owner,
                            // its production and per-turn damage are reset, and the attacker
                            // returns to waiting.
                            db.aggiornaDannoDifesePerTurno(datiCitta.Id, 0);
                            if (datiCitta.fazione == 0) verificaRiattivazioneProduzioneInCorso(datiCitta.Id);

                            registroConquistaSaccheggioCitta(false, datiCitta.nome + " (" + DatiRegione.getNomeRegione(datiCitta.regione, context) + ")", battagliaAssedio.idFazioneAttacco, datiCitta.fazione); //aggiornamento città saccheggiata

                            db.aggiornaStatoEsercito(battagliaAssedio.idEsercitoAttacco, Parametri.ES_STATO_INATTESA(), Parametri.ES_OPER_INATTESA());

                            // A sacked player city uses the composite siege template, and any
                            // other city uses the sack template. Both carry "army|former faction"
                            // as the parameter, so army 12 sacking a player city gives "12|0".
                            if (datiCitta.fazione == 0) {
                                evento = DatiEvento.getDatiEvento(tipoClasse.assedio_composto, context);
                                datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, battagliaAssedio.idEsercitoAttacco + "|" + datiCitta.fazione, evento.url_immagine, getNomeStagione(numTrimestre, context), datiCitta.Id, context);
                            } else {
                                evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_saccheggio_citta_semplice, context);
                                datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, battagliaAssedio.idEsercitoAttacco + "|" + datiCitta.fazione, evento.url_immagine, getNomeStagione(numTrimestre, context), datiCitta.Id, context);
                            }
                            db.inserisciDatiEventoPartita(datiEventiAction);

                        } else {
                            //città conquistata dall'esercito attaccante:
                            //le produzioni militari in corso vengono fermate e la città passa alla fazione dell'esercito
                            if (battagliaAssedio.idFazioneAttacco == 0) {
                                // Achievement 5 and the victory check run only when the player's
                                // faction takes the city.
                                Achievement.verificaEdAggiornaStatoAchievement(5, context);

                                ArrayList<DatiEventoPartita> listaEventiVittoria = verificaEventoVittoriaAtto();
                                if (listaEventiVittoria.size() > 0) db.inserisciDatiEventoPartita(listaEventiVittoria.get(0));
                            }

                            evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_assedio_citta_semplice, context);

                            datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, evento.titolo, evento.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, battagliaAssedio.idEsercitoAttacco + "|" + datiCitta.fazione, evento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), datiCitta.Id, context);
                            db.inserisciDatiEventoPartita(datiEventiAction);

                            // Queued military activities in the city send their armies to waiting
                            // and are deleted one by one, before the whole city queue is cleared.
                            ArrayList<DatiCodaProduzione> listaProduzioniInCorso = DatiCodaProduzione.getListaAttivitaMilitariSuCitta(datiCitta.Id, context);
                            for (DatiCodaProduzione produzioneInCorso : listaProduzioniInCorso) {
                                db.aggiornaStatoEsercito(produzioneInCorso.id_padre, Parametri.ES_STATO_INATTESA(), Parametri.ES_OPER_INATTESA());
                                db.deleteDatiCodaProduzioneByID(produzioneInCorso.Id);
                            }

                            if (datiCitta.spia != 0) {
                                db.assegnaSpiaCitta(datiCitta.Id, 0);
                                db.aggiornaAttualeIncarico(0, -1, datiCitta.spia);
                            }

                            db.deleteAllDatiCodaProduzioneCitta(datiCitta.Id);

                            // The winning army is loaded because its faction, not
                            // idFazioneAttacco, decides the new owner. Meanwhile datiCitta.fazione
                            // still holds the previous owner for the history entry.
                            DatiEsercito esercitoAttacco = DatiEsercito.getDatiEsercitoByID(battagliaAssedio.idEsercitoAttacco, context);

                            //imposto l'esercito vincente alla difesa della città
                            db.aggiornaStatoEsercito(battagliaAssedio.idEsercitoAttacco, Parametri.ES_STATO_DIFESA_CITTA(), Parametri.ES_OPER_DIFENDI_CITTA());
                            db.aggiornaFazione(datiCitta.Id, esercitoAttacco.fazione);
                            db.aggiornaStatoCitta(datiCitta.Id, Parametri.CITTA_STATO_PROD_VUOTA());
                            db.aggiornaDannoDifesePerTurno(datiCitta.Id, 0);

                            // Every conquest in this branch sets influence to
                            // CITTA_INFLUENZA_DOPO_CONQUISTA_DA_GIOCATORE(), whichever faction
                            // conquered the city.
                            db.modificaInfluenzaGiocatore(datiCitta.Id, Parametri.CITTA_INFLUENZA_DOPO_CONQUISTA_DA_GIOCATORE()); //perc.infl.

                            registroConquistaSaccheggioCitta(true, datiCitta.nome + " (" + DatiRegione.getNomeRegione(datiCitta.regione, context) + ")", esercitoAttacco.fazione, datiCitta.fazione); //aggiornamento città conquistata
                        }
                    }
                }
            }

        }


        //PRODUZIONI COMPLETATE
        ArrayList<DatiCodaProduzione> listaProduzioneCompletata = DatiCodaProduzione.getDatiProduzioneCompletati(context);
        // This flag is set again for each army. Once an army's improvements-complete event is
        // inserted or found, no further one is added for that army during this call.
        boolean trovata = false;
        ArrayList<Integer> esercitiMiglioramentiCompletati = new ArrayList<>();

        for (DatiCodaProduzione produzioneInCorso : listaProduzioneCompletata) {

            // Fetched for every completed row. Both the generic completion event and the army
            // improvements event use this template.
            evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_semplice, context);

            //nessun evento generico per sabotaggi, eserciti e fazioni
            if (!produzioneInCorso.tipo_coda.contains("sabotaggio") && !produzioneInCorso.tipo_entita.equals(String.valueOf(tipoEntitaCoda.eserciti)) && !produzioneInCorso.tipo_entita.equals(String.valueOf(tipoEntitaCoda.fazioni))) {

                // Generic completion event, skipped for sabotage queues and for army and faction
                // entries, with title, description and image taken from the queue row. A finished
                // city production therefore gets this event and also the city event further down.
                datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, produzioneInCorso.titolo, produzioneInCorso.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, produzioneInCorso.tipo_coda, produzioneInCorso.url_immagine, Stagione.getNomeStagione(numTrimestre, context), produzioneInCorso.Id, context);
                db.inserisciDatiEventoPartita(datiEventiAction);
            }


            // For city entries, id_padre is the city and id_codice is the building or product.
            // cittaAttiva is loaded once and used by the production, sabotage and defence
            // branches.
            if (produzioneInCorso.tipo_entita.equals(String.valueOf(tipoEntitaCoda.citta))) {

                DatiCitta cittaAttiva = DatiCitta.getCittaByID(produzioneInCorso.id_padre, context);

                //PRODUZIONE EDIFICIO
                if (produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_costruisci_edificio))) {

                    CastelloReward.verificaEdAggiornaStatoMissione(9, true, context);
                    Achievement.verificaEdAggiornaStatoAchievement(15, context);

                    // The building's state is set to 3 after a construction, a level-up or a
                    // repair alike. Reward mission 9 and achievement 15 count constructions only.
                    db.aggiornaStatoDatiCittaEdificio(produzioneInCorso.id_padre, produzioneInCorso.id_codice, 3);
                }

                //PRODUZIONE EDIFICIO LIVELLO
                else if (produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_livello_edificio))) {

                    DatiCittaEdifici datiEdificioCitta = DatiCittaEdifici.getEdificioCitta(produzioneInCorso.id_codice, produzioneInCorso.id_padre, context);

                    // The current level is read first and written back as livello+1, so level 2
                    // becomes 3. Reading after the update would skip a level.
                    db.aumentaLivelloCittaEdificio(produzioneInCorso.id_padre, produzioneInCorso.id_codice, datiEdificioCitta.livello + 1);
                    db.aggiornaStatoDatiCittaEdificio(produzioneInCorso.id_padre, produzioneInCorso.id_codice, 3);
                }

                //PRODUZIONE EDIFICIO RIPARAZIONE
                else if (produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_ripara_edificio))) {

                    DatiCittaEdifici datiEdificioCitta = DatiCittaEdifici.getEdificioCitta(produzioneInCorso.id_codice, produzioneInCorso.id_padre, context);

                    db.riparaCittaEdificio(produzioneInCorso.id_padre, produzioneInCorso.id_codice);
                    db.aggiornaStatoDatiCittaEdificio(produzioneInCorso.id_padre, produzioneInCorso.id_codice, 3);
                }

                //PRODUZIONE CITTA
                else if (produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_produzione))) {

                    CastelloReward.verificaEdAggiornaStatoMissione(1, true, context);

                    // Completing a city production lets the mayor act: his functionary events are
                    // inserted before the city returns to empty production.
                    ArrayList<DatiEventoPartita> listaEventiFunzionario = verificaAzioneFunzionario(cittaAttiva.sindaco, Parametri.TIPO_PERS_SINDACO());
                    if (listaEventiFunzionario.size() > 0) {
                        for (DatiEventoPartita evt : listaEventiFunzionario) {
                            db.inserisciDatiEventoPartita(evt);
                        }
                    }

                    //rimetto la città in prod. vuota
                    db.aggiornaStatoCitta(produzioneInCorso.id_padre, Parametri.CITTA_STATO_PROD_VUOTA());

                    //verifico se ho incrementato la città
                    if (produzioneInCorso.id_codice == 1) {
                        // Only the product with id_codice 1 enlarges the city, and it also marks
                        // reward mission 5 and achievement 9.
                        CastelloReward.verificaEdAggiornaStatoMissione(5, true, context);
                        Achievement.verificaEdAggiornaStatoAchievement(9, context);

                        db.aumentaDimensioniCitta(produzioneInCorso.id_padre);
                    }

                    // The mayor's incarico is reset against this city, and then the city
                    // completion event is added.
                    if (cittaAttiva.sindaco != 0) db.aggiornaAttualeIncarico(cittaAttiva.Id, -1, cittaAttiva.sindaco);

                    evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_citta_semplice, context);

                    datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, produzioneInCorso.titolo, produzioneInCorso.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, produzioneInCorso.tipo_coda, produzioneInCorso.url_immagine, Stagione.getNomeStagione(numTrimestre, context), produzioneInCorso.Id, context);
                    db.inserisciDatiEventoPartita(datiEventiAction);
                }

                //PRODUZIONE SABOTAGGIO
                else if (produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_sabotaggio))) {

                    CastelloReward.verificaEdAggiornaStatoMissione(4, true, context);
                    Achievement.verificaEdAggiornaStatoAchievement(7, context);

                    // The city spy's functionary events are inserted, his incarico is reset, and
                    // then the sabotage event is added.
                    ArrayList<DatiEventoPartita> listaEventiFunzionario = verificaAzioneFunzionario(cittaAttiva.spia, Parametri.TIPO_PERS_SPIA());
                    if (listaEventiFunzionario.size() > 0) {
                        for (DatiEventoPartita evt : listaEventiFunzionario) {
                            db.inserisciDatiEventoPartita(evt);
                        }
                    }

                    if (cittaAttiva.spia != 0) db.aggiornaAttualeIncarico(cittaAttiva.Id, -1, cittaAttiva.spia);

                    evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_citta_sabotaggio_semplice, context);

                    datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, produzioneInCorso.titolo, produzioneInCorso.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, produzioneInCorso.tipo_coda, produzioneInCorso.url_immagine, Stagione.getNomeStagione(numTrimestre, context), produzioneInCorso.Id, context);
                    db.inserisciDatiEventoPartita(datiEventiAction);

                }

                //PRODUZIONE DIFESE LIVELLO
                else if (produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_livello_difese))) {

                    // CittaDifese derives the reachable level from the city's current integrity
                    // and level. The city's defence level is then set to livelloRaggiungibile.
                    CittaDifese datiDifeseCitta = new CittaDifese(cittaAttiva.difese_integrita, cittaAttiva.difese_livello, context);

                    db.aumentaLivelloDifeseCitta(cittaAttiva.Id, datiDifeseCitta.livelloRaggiungibile);
                }

                //PRODUZIONE DIFESE RIPARAZIONE
                else if (produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_ripara_difese))) {

                    CittaDifese datiDifeseCitta = new CittaDifese(cittaAttiva.difese_integrita, cittaAttiva.difese_livello, context);

                    // The repair sets integrity to integritaMaxRaggiungibile, as computed from the
                    // same current integrity and level.
                    db.modificaDifeseCitta(produzioneInCorso.id_padre, datiDifeseCitta.integritaMaxRaggiungibile);
                }
            }


            if (produzioneInCorso.tipo_entita.equals(String.valueOf(tipoEntitaCoda.eserciti))) {

                //Controllo che l'esercito non sia stato sciolto
                DatiEsercito datiEsercitoProduzione = DatiEsercito.getDatiEsercitoByID(produzioneInCorso.id_padre, context);

                // An Id of -1 means the army no longer exists. Its completed rows then cause no
                // state change and no army event.
                if (datiEsercitoProduzione.Id != -1) {

                    //OPERAZIONE
                    if (produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.esercito_operazione))) {

                        // When an operation completes, reward mission 2 is updated, the general's
                        // incarico is reset against the army, and his functionary events are
                        // inserted.
                        CastelloReward.verificaEdAggiornaStatoMissione(2, true, context);

                        if (datiEsercitoProduzione.generale != 0) {
                            db.aggiornaAttualeIncarico(datiEsercitoProduzione.Id, -1, datiEsercitoProduzione.generale);
                        }


                        ArrayList<DatiEventoPartita> listaEventiFunzionario = verificaAzioneFunzionario(datiEsercitoProduzione.generale, Parametri.TIPO_PERS_GENERALE());
                        if (listaEventiFunzionario.size() > 0) {
                            for (DatiEventoPartita evt : listaEventiFunzionario) {
                                db.inserisciDatiEventoPartita(evt);
                            }
                        }

                        // The army's stored operation decides its new state. parametro_1 carries
                        // the region for a move or territory defence, and parametro_2 carries the
                        // city for city defence or an attack.
                        if (datiEsercitoProduzione.operazione == Parametri.ES_OPER_ACCAMPAMENTO()) {

                            db.aggiornaStatoEsercito(datiEsercitoProduzione.Id, Parametri.ES_STATO_ACCAMPATO_INATTESA(), Parametri.ES_OPER_ACCAMPAMENTO());

                            //ripristino condizioni
                            db.aggiornaCondizioniEsercito(datiEsercitoProduzione.Id, 100, 100, 100);

                        } else if (datiEsercitoProduzione.operazione == Parametri.ES_OPER_CAMBIA_REGIONE()) {

                            db.aggiornaStatoEsercito(datiEsercitoProduzione.Id, Parametri.ES_STATO_INATTESA(), Parametri.ES_OPER_INATTESA());

                            //riattivo l'esercito e gli modifico la regione
                            db.aggiornaRegioneEsercito(datiEsercitoProduzione.Id, produzioneInCorso.parametro_1);

                        } else if (datiEsercitoProduzione.operazione == Parametri.ES_OPER_DIFENDI_CITTA()) {

                            db.aggiornaStatoEsercito(datiEsercitoProduzione.Id, Parametri.ES_STATO_DIFESA_CITTA(), Parametri.ES_OPER_DIFENDI_CITTA());
                            db.aggiornaCittaEsercito(datiEsercitoProduzione.Id, produzioneInCorso.parametro_2);


                        } else if (datiEsercitoProduzione.operazione == Parametri.ES_OPER_DIFENDI_TERRITORIO()) {

                            db.aggiornaStatoEsercito(datiEsercitoProduzione.Id, Parametri.ES_STATO_DIFESA_REGIONE(), Parametri.ES_OPER_DIFENDI_TERRITORIO());
                            db.aggiornaRegioneEsercito(datiEsercitoProduzione.Id, produzioneInCorso.parametro_1);

                        } else if (datiEsercitoProduzione.operazione == Parametri.ES_OPER_ATTACCA_CITTA()) {

                            //aggiornamento stato missione verso assedio città
                            CastelloReward.verificaEdAggiornaStatoMissione(6, true, context);

                            // On reaching its target the army enters siege and is bound to the
                            // city. The city is marked as under siege with the per-turn damage
                            // from BattagliaAssedioCitta, and the siege loop above resolves it in
                            // later quarters.
                            db.aggiornaStatoEsercito(datiEsercitoProduzione.Id, Parametri.ES_STATO_ASSEDIO_CITTA(), Parametri.ES_OPER_ATTACCA_CITTA());
                            db.aggiornaCittaEsercito(datiEsercitoProduzione.Id, produzioneInCorso.parametro_2);

                            //definizione citta assediata e danni alle difese per turno

                            BattagliaAssedioCitta assedio = new BattagliaAssedioCitta(produzioneInCorso.parametro_2, datiEsercitoProduzione.regione, context);

                            db.aggiornaStatoCitta(produzioneInCorso.parametro_2, Parametri.CITTA_STATO_SOTTO_ASSEDIO());
                            db.aggiornaDannoDifesePerTurno(produzioneInCorso.parametro_2, assedio.danniDifesePerTurno);
                        } else if (datiEsercitoProduzione.operazione == Parametri.ES_OPER_CONGEDA()) {
                            db.aggiornaStatoEsercito(datiEsercitoProduzione.Id, Parametri.ES_STATO_CONGEDATO(), Parametri.ES_OPER_INATTESA());
                        } else if (datiEsercitoProduzione.operazione == Parametri.ES_OPER_RICHIAMA()) {
                            db.aggiornaStatoEsercito(datiEsercitoProduzione.Id, Parametri.ES_STATO_INATTESA(), Parametri.ES_OPER_INATTESA());
                        }

                        // Every finished operation, whatever its kind, gets an army event with the
                        // queue type as its parameter.
                        evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_esercito_semplice, context);

                        datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, produzioneInCorso.titolo, produzioneInCorso.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, produzioneInCorso.tipo_coda, produzioneInCorso.url_immagine, Stagione.getNomeStagione(numTrimestre, context), produzioneInCorso.Id, context);
                        db.inserisciDatiEventoPartita(datiEventiAction);
                    }

                    //MIGLIORAMENTI
                    else if (produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.esercito_livello)) || produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.esercito_arruola_unita)) || produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.esercito_livello_unita)) || produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.esercito_reintegra_unita))) {


                        //livello esercito
                        if (produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.esercito_livello))) {

                            // An army level-up also updates achievement 10.
                            Achievement.verificaEdAggiornaStatoAchievement(10, context);

                            db.aumentaLivelloEsercito(datiEsercitoProduzione.Id);
                        }
                        //arruolamento
                        else if (produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.esercito_arruola_unita))) {

                            //missione produzione reclute per esercito (verifico se ho completato)
                            CastelloReward.verificaEdAggiornaStatoMissione(10, true, context);


                            // The recruited unit named by parametro_1 has its state set to 3,
                            // after reward mission 10 is updated.
                            db.aggiornaStatoDatiEsercitoUnita(produzioneInCorso.parametro_1, 3);

                        }
                        //livello unità
                        else if (produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.esercito_livello_unita))) {

                            // The unit row is read for its code and level, and EsercitoUnita
                            // supplies unitàBonusLivello. The level is then written as livello+1
                            // together with that bonus.
                            DatiEsercitoUnita datiUnitaEsercito = DatiEsercitoUnita.getDatiUnitaEsercito(produzioneInCorso.id_padre, produzioneInCorso.parametro_1, context);

                            EsercitoUnita esercitoUnita = new EsercitoUnita(produzioneInCorso.id_padre, datiUnitaEsercito.codice, 0, produzioneInCorso.parametro_1, false, context);

                            db.aumentaLivelloEsercitoUnita(produzioneInCorso.parametro_1, datiUnitaEsercito.livello + 1, esercitoUnita.unitàBonusLivello);

                            db.aggiornaStatoDatiEsercitoUnita(produzioneInCorso.parametro_1, 3);
                        }
                        //reintegra unità
                        else if (produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.esercito_reintegra_unita))) {

                            // The unit is reintegrated and its state is set to 3, like the other
                            // improvements.
                            db.reintegraDatiEsercitoUnita(produzioneInCorso.parametro_1);
                            db.aggiornaStatoDatiEsercitoUnita(produzioneInCorso.parametro_1, 3);
                        }


                        //se sono stati completati tutti i miglioramenti aggiungo evento miglioramenti completati (una sola volta per trimestre)
                        if (!DatiCodaProduzione.verificaCompletamentoMiglioramentiEsercitoInCorso(datiEsercitoProduzione.Id, context)) {
                            trovata = esercitiMiglioramentiCompletati.contains(datiEsercitoProduzione.Id);

                            // When verificaCompletamentoMiglioramentiEsercitoInCorso returns
                            // false, the returned list is searched for the improvements title
                            // followed by the army name in upper case. The title is built the same
                            // way on both sides so that they compare equal.
                            for (DatiEventoPartita eventoControllo : listaEventi) {
                                if (eventoControllo.titolo.equals(context.getString(R.string.mng_evs_esercito_miglioramenti_titolo) + " " + datiEsercitoProduzione.nome.toUpperCase())) {
                                    trovata = true;
                                    break;
                                }
                            }

                            if (!trovata) {
                                // This row reuses the gestionale_semplice template fetched for the
                                // current completion, and it records the army so that its later
                                // rows in this call skip the event.
                                datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, context.getString(R.string.mng_evs_esercito_miglioramenti_titolo) + " " + datiEsercitoProduzione.nome.toUpperCase(), produzioneInCorso.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, produzioneInCorso.tipo_coda, produzioneInCorso.url_immagine, Stagione.getNomeStagione(numTrimestre, context), produzioneInCorso.Id, context);
                                db.inserisciDatiEventoPartita(datiEventiAction);
                                esercitiMiglioramentiCompletati.add(datiEsercitoProduzione.Id);
                                trovata = true;
                            }
                        }
                    }

                    //SABOTAGGIO
                    else if (produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.esercito_sabotaggio))) {

                        // Army sabotage updates reward mission 4 and achievement 7, the same as
                        // city sabotage, then handles the army's spy.
                        CastelloReward.verificaEdAggiornaStatoMissione(4, true, context);
                        Achievement.verificaEdAggiornaStatoAchievement(7, context);

                        ArrayList<DatiEventoPartita> listaEventiFunzionario = verificaAzioneFunzionario(datiEsercitoProduzione.spia, Parametri.TIPO_PERS_SPIA());
                        if (listaEventiFunzionario.size() > 0) {
                            for (DatiEventoPartita evt : listaEventiFunzionario) {
                                db.inserisciDatiEventoPartita(evt);
                            }
                        }

                        if (datiEsercitoProduzione.spia != 0) db.aggiornaAttualeIncarico(datiEsercitoProduzione.Id, -1, datiEsercitoProduzione.spia);


                        evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_esercito_sabotaggio_semplice, context);

                        datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, produzioneInCorso.titolo, produzioneInCorso.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, produzioneInCorso.tipo_coda, produzioneInCorso.url_immagine, Stagione.getNomeStagione(numTrimestre, context), produzioneInCorso.Id, context);
                        db.inserisciDatiEventoPartita(datiEventiAction);
                    }


                }
            }


            if (produzioneInCorso.tipo_entita.equals(String.valueOf(tipoEntitaCoda.fazioni))) {

                //MISSIONE
                if (produzioneInCorso.tipo_coda.equals(String.valueOf(tipoCodaProduzione.fazione_missione))) {

                    // A completed faction mission updates reward mission 3.
                    CastelloReward.verificaEdAggiornaStatoMissione(3, true, context);

                    // The faction is loaded to find its ambassador. His functionary events are
                    // inserted, and his incarico is reset against the faction.
                    DatiFazione datiFazioneProduzione = DatiFazione.getFazioneByID(produzioneInCorso.id_padre, context);

                    ArrayList<DatiEventoPartita> listaEventiFunzionario = verificaAzioneFunzionario(datiFazioneProduzione.ambasciatore, Parametri.TIPO_PERS_AMBASCIATORE());
                    if (listaEventiFunzionario.size() > 0) {
                        for (DatiEventoPartita evt : listaEventiFunzionario) {
                            db.inserisciDatiEventoPartita(evt);
                        }
                    }

                    if (datiFazioneProduzione.ambasciatore != 0)
                        db.aggiornaAttualeIncarico(datiFazioneProduzione.Id, -1, datiFazioneProduzione.ambasciatore);

                    evento = DatiEvento.getDatiEvento(tipoClasse.gestionale_fazione_semplice, context);

                    datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, produzioneInCorso.titolo, produzioneInCorso.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, produzioneInCorso.tipo_coda, produzioneInCorso.url_immagine, Stagione.getNomeStagione(numTrimestre, context), produzioneInCorso.Id, context);
                    db.inserisciDatiEventoPartita(datiEventiAction);
                }
            }
        }

        // Runs once, after every completed row has become events and state changes, and only when
        // at least one such row was found.
        if (listaProduzioneCompletata.size() > 0) db.completaProduzioneAttiva();

        // At most the single victory-act event; every other event of the quarter is already in the
        // store.
        return listaEventi;
    }

    /**
     * Se l'elemento è in coda di produzione, riattiva la produzione della città
     */
    public void verificaRiattivazioneProduzioneInCorso(int idProduzione)
    {
        // Recupero dati attuali del procedimento in coda
        DatiCodaProduzione datiCoda = DatiCodaProduzione.getDatiProduzioneElemento(String.valueOf(tipoCodaProduzione.citta_produzione), idProduzione, context);

        // Null means the element is not in the city production queue, so nothing changes;
        // otherwise id_padre identifies the owning city, whose state is set back to production in
        // progress.
        if (datiCoda != null)
        {
            // Riattiva l'elemento
            db.aggiornaStatoCitta(datiCoda.id_padre, Parametri.CITTA_STATO_PROD_INCORSO());
        }
    }

    /**
     * Verifica se in corso l'azione funzionario random
     */
    private ArrayList<DatiEventoPartita> verificaAzioneFunzionario(int idPadre, int idPersonaggio)
    {
        // Events are written straight to the database through db, so this list is returned without
        // being filled.
        ArrayList<DatiEventoPartita> listaEventi = new ArrayList<>();

        // A zero idPadre means no owner to attach the event to, so no draw is made at all.
        if (idPadre != 0)
        {
            // One draw decides both whether the official acts and which event follows.
            int percentuale = Utility.getNumero(1,100);
            // Only draws up to FUNZIONARI_PERCENTUALE_AZIONE trigger an event; with a threshold of
            // 30, draws 1 to 30 act and the rest do nothing.
            if (percentuale <= Parametri.FUNZIONARI_PERCENTUALE_AZIONE())
            {
                // Within the triggering draws, up to 50 gives a request and above 50 a career
                // event, so the career branch can only run when FUNZIONARI_PERCENTUALE_AZIONE is
                // above 50; with a threshold of 30 every event is a request.
                if (percentuale <= 50) {

                    // Crea evento gestionale di richiesta del funzionario
                    DatiEvento datiEv = DatiEvento.getDatiEvento(tipoClasse.gestionale_funzionario_richiesta_semplice, context);
                    // The character id travels as the event type string and idPadre as the last
                    // value, linking the event to both the official and its owner.
                    DatiEventoPartita datiEventoPartita = new DatiEventoPartita(datiEv.Id, datiEv.id_classe, 0, datiEv.titolo, datiEv.descrizione, annoCorrente, numTrimestre, 0, datiEv.priorita,
                            String.valueOf(idPersonaggio), datiEv.url_immagine, Stagione.getNomeStagione(numTrimestre, context), idPadre, context);
                    db.inserisciDatiEventoPartita(datiEventoPartita);

                }
                else
                {
                    // Crea evento Carriera Semplice
                    DatiEvento datiEv = DatiEvento.getDatiEvento(tipoClasse.gestionale_funzionario_carriera_semplice, context);
                    DatiEventoPartita datiEventoPartita = new DatiEventoPartita(datiEv.Id, datiEv.id_classe, 0, datiEv.titolo, datiEv.descrizione, annoCorrente, numTrimestre, 0, datiEv.priorita,
                            String.valueOf(idPersonaggio), datiEv.url_immagine, Stagione.getNomeStagione(numTrimestre, context), idPadre, context);
                    db.inserisciDatiEventoPartita(datiEventoPartita);
                }
            }
        }

        return listaEventi;
    }

    /**
     * Genera gli eventi della stagione in corso
     *      Generazione random di eventi di tipo UdienzePopolari per tutte le classi
     *      Generazione di eventi Parametri
     */
    private void generaEventiStagionali()
    {
        // Inizio salvataggio eventi della stagione
        // -----------------------------------------------------------------------------------------

        // Caso inizio/cambio atto
        int atto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        // Built from the stored act only to compute which act the current year belongs to, and to
        // read its tutorial and end years.
        Atto nuovoAtto = new Atto(atto, context);
        int nuovoAttoVal = nuovoAtto.calcolaNumAttoDaAnnoCorrente();

        // Act 6 is the final act and has its own branch below; every other act goes through
        // tutorial, act change, act closing or ordinary play.
        if (nuovoAttoVal != 6)
        {
            // Evento tutorial nell'ultima stagione dell'anno di attivazione
            if ((nuovoAtto.annoAttivazioneTutorial == annoCorrente) && (numTrimestre == 4))
            {
                DatiEvento datiEvento = DatiEvento.getDatiEvento(tipoClasse.gestionale_tutorial_semplice, context);
                DatiEventoPartita datiEventoPartita = new DatiEventoPartita(datiEvento.Id, datiEvento.id_classe, datiEvento.timeline, datiEvento.titolo, datiEvento.descrizione, annoCorrente, numTrimestre,
                        0, datiEvento.priorita, String.valueOf(datiEvento.tipo_evento), datiEvento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), datiEvento.Id, context);
                db.inserisciDatiEventoPartita(datiEventoPartita);
            }

            // A computed act different from the stored one marks the start of a new act; only one
            // of start, closing, ordinary play or relations update runs per season.
            if (atto != nuovoAttoVal)
            {
                // A second Atto is built for the new act number because nuovoAtto still describes
                // the stored act.
                Atto nuovoAttoReale = new Atto(nuovoAttoVal, context);

                // Evento di inizio atto
                nuovoAttoReale.inizializzaAtto();
                DatiEvento datiEvento = DatiEvento.getDatiEvento(tipoClasse.gestionale_atto_inizio, context);
                DatiEventoPartita datiEventoPartita = new DatiEventoPartita(datiEvento.Id, datiEvento.id_classe, datiEvento.timeline, datiEvento.titolo, datiEvento.descrizione, annoCorrente, numTrimestre,
                        0, datiEvento.priorita, String.valueOf(datiEvento.tipo_evento), datiEvento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), datiEvento.Id, context);
                db.inserisciDatiEventoPartita(datiEventoPartita);

                // Log evento di inizio atto (eventuali errori ignorati)
                try {
                    MyApplication applicationContext = (MyApplication) context.getApplicationContext();

                    int punteggiodinastico = DatiParametri.getValoreParametro(tipoParametro.dinastia, context);
                    // The season count for the log is read from the puntiXP setting.
                    int numeroStagioni = (int) appSettings.getset_integer(context, "puntiXP", 0, false, 0);
                    applicationContext.logEvent_FIRE_inizioAtto(atto, punteggiodinastico, numeroStagioni);
                    applicationContext.logEvent_APFL_inizioAtto(atto, punteggiodinastico, numeroStagioni);
                } catch (Exception e) {

                }
            }
            else
            if ((atto != 0) && (nuovoAtto.annoFine == annoCorrente) && (numTrimestre == 4))
            {
                // Ultima stagione dell'atto
                Effetto effetto;

                // The closing effect is computed before the score so both are ready for storage
                // below.
                effetto = nuovoAtto.calcolaEffettoChiusuraAtto();

                // Calcolo ed assegnazione punteggio per chiusura atto
                nuovoAtto.calcolaPunteggioScoreChiusuraAtto(nuovoAtto.punteggioProgresso);
                // Aggiornamento score
                int valoreAtti = DatiParametri.getValoreParametro(tipoParametro.score_atti, context) + nuovoAtto.scoreChiusuraAtto;
                db.aggiornaParametro(tipoParametro.score_atti, valoreAtti);

                // Registra l'effetto
                DatiEffetto datiEffetto = new DatiEffetto(effetto.id_soggetto, effetto.tipo, effetto.titolo, effetto.descrizione, effetto.numTrimestri, effetto.url_immagine, nuovoAtto.descEffettiAtto);

                // The effect must be inserted first because the id it returns links every modifier
                // row saved in the loop.
                int idReale = (int) db.inserisciDatiEffetto(datiEffetto, context);
                // Salvataggio modificatori.
                for (InfluenzaCaratteristiche influenzaCaratteristiche : effetto.listaInfluenzaCaratteristiche)
                {
                    // One modifier row per influenced characteristic, keyed by the new effect id
                    // with the characteristic type as a string.
                    DatiEffettoModifiche datiEffettoModifiche = new DatiEffettoModifiche(idReale, String.valueOf(influenzaCaratteristiche.tipoCar), influenzaCaratteristiche.modificatore);
                    db.inserisciDatiEffettoModifica(datiEffettoModifiche, context);
                }

                // Evento di chiusura atto
                DatiEvento datiEvento = DatiEvento.getDatiEvento(tipoClasse.gestionale_atto_fine, context);
                DatiEventoPartita datiEventoPartita = new DatiEventoPartita(datiEvento.Id, datiEvento.id_classe, datiEvento.timeline, datiEvento.titolo, datiEvento.descrizione, annoCorrente, numTrimestre,
                        0, datiEvento.priorita, String.valueOf(datiEvento.tipo_evento), datiEvento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), datiEvento.Id, context);
                db.inserisciDatiEventoPartita(datiEventoPartita);

                // Log evento di fine atto (eventuali errori ignorati)
                try {
                    MyApplication applicationContext = (MyApplication) context.getApplicationContext();
                    int punteggiodinastico = DatiParametri.getValoreParametro(tipoParametro.dinastia, context);
                    int numeroStagioni = (int) appSettings.getset_integer(context, "puntiXP", 0, false, 0);
                    applicationContext.logEvent_FIRE_fineAtto(atto, nuovoAtto.scoreChiusuraAtto, punteggiodinastico, numeroStagioni);
                    applicationContext.logEvent_APFL_fineAtto(atto, nuovoAtto.scoreChiusuraAtto, punteggiodinastico, numeroStagioni);
                } catch (Exception e) {

                }
            }
            else
            // Utilizzo ordinario della partita in corso: generazione degli eventi random!
            if (atto != 0)
            {
                for (DatiEventoPartita datiEventoPartita : this.verificaEventiGestionali()) {
                    db.inserisciDatiEventoPartita(datiEventoPartita);
                }
            }
            else
            {
                // Aggiornamento stato dei matrimoni e delle relazioni
                verificaEventiRelazioniMatrimoni();
            }
        }
        else
        {
            // Ultimo atto: chiusura e ingresso nel play infinito
            nuovoAtto = new Atto(nuovoAttoVal, context);
            if (nuovoAttoVal == 6 && (nuovoAtto.annoInizio == annoCorrente) && (numTrimestre == 1)) {
                // The act parameter is set to 6 here directly, together with the maximum progress
                // points added to score_atti.
                db.aggiornaParametro(tipoParametro.atto, 6);
                // Punti di progresso massimi acquisiti d'ufficio
                int valoreAtti = DatiParametri.getValoreParametro(tipoParametro.score_atti, context) +
                        Parametri.ATTO_CONCLUSIONE_PUNTI_PROGRESSO_MAX();
                db.aggiornaParametro(tipoParametro.score_atti, valoreAtti);
                // Evento dell'ultimo atto
                DatiEvento datiEvento = DatiEvento.getDatiEvento(tipoClasse.gestionale_atto_ultimo, context);
                DatiEventoPartita datiEventoPartita = new DatiEventoPartita(datiEvento.Id, datiEvento.id_classe, datiEvento.timeline, datiEvento.titolo, datiEvento.descrizione,
                        annoCorrente, numTrimestre, 0, datiEvento.priorita, String.valueOf(datiEvento.tipo_evento), datiEvento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), datiEvento.Id, context);
                db.inserisciDatiEventoPartita(datiEventoPartita);
            }
        }

        // Sovereign and family events are considered only in the first quarter, and only when a
        // living sovereign exists.
        if (this.numTrimestre == 1)
        {
            // Evento sovrano
            DatiPersonaggio persSovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
            if (persSovrano != null)
            {
                Sovrano sovrano = new Sovrano(persSovrano.Id, context);

                // Years on the throne, age minus the age at accession; the periodic checks below
                // use it.
                int eta = sovrano.età - sovrano.etàIniziale;


                // Evento tratto in vita gratuito ogni tot anni del sovrano
                if ((annoCorrente >= (Parametri.ANNO_INIZIALE() + 9)) && (eta % Parametri.TRATTI_INVITA_ANNI_EVENTO() == 0))
                {
                    // Crea l'evento con la selezione del tratto in vita a tempo;
                    TrattiInVita trattiInVita = new TrattiInVita(context);
                    // Without any acquired trait there is nothing to offer, so no event is
                    // created.
                    if (trattiInVita.trattiAcquisitiInvita.size() > 0) {
                        // A random acquired trait is chosen and its number travels as the event's
                        // last value.
                        tipoTrattoInVita trattoInvita = trattiInVita.trattiAcquisitiInvita.get(Utility.getNumero(0, trattiInVita.trattiAcquisitiInvita.size()));

                        DatiEvento datiEv = DatiEvento.getDatiEvento(tipoClasse.trattiinvita_semplice, context);
                        DatiEventoPartita datiEventoPartita = new DatiEventoPartita(datiEv.Id, datiEv.id_classe, datiEv.timeline, datiEv.titolo, datiEv.descrizione, annoCorrente, numTrimestre,
                                0, datiEv.priorita, datiEv.tipo_evento, datiEv.url_immagine, Stagione.getNomeStagione(numTrimestre, context), TrattoInVita.getNumeroDaTratto(trattoInvita), context);
                        db.inserisciDatiEventoPartita(datiEventoPartita);
                    }
                }

                // Verifica se servono nuovi parenti in base ai punti dinastici
                Famiglia fam = new Famiglia(sovrano, context);
                // Required relatives grow with dynasty points: with 250 points and 100 per new
                // sovereign, 250/100 + 1 = 3 relatives are needed.
                int parentiNecessari = (DatiParametri.getValoreParametro(tipoParametro.dinastia, context) / Parametri.PUNTI_DINASTICI_X_NUOVO_SOVRANO()) + 1;
                // Only one birth event is created per season, however large the shortfall.
                if (fam.listaParenti.size() < parentiNecessari)
                {
                    // Crea l'evento di nascita
                    DatiEvento datiEv = DatiEvento.getDatiEvento(tipoClasse.nascita_semplice, context);
                    DatiEventoPartita datiEventoPartita = new DatiEventoPartita(datiEv.Id, datiEv.id_classe, datiEv.timeline, datiEv.titolo, datiEv.descrizione, annoCorrente, numTrimestre,
                                0, datiEv.priorita, datiEv.tipo_evento, datiEv.url_immagine, Stagione.getNomeStagione(numTrimestre, context), 0, context);
                    db.inserisciDatiEventoPartita(datiEventoPartita);
                }

                // Ogni tot anni del sovrano da quando è al potere
                if (((persSovrano.eta - persSovrano.etaIniziale) % Parametri.EVENTO_AVVENTURA_ANNI_SOVRANO()) == 0)
                {
                    // Evento avventura
                    DatiEvento datiEvento = DatiEvento.getDatiEvento(tipoClasse.avventura_semplice, context);
                    DatiEventoPartita datiEventoPartita = new DatiEventoPartita(datiEvento.Id, datiEvento.id_classe, datiEvento.timeline, datiEvento.titolo, datiEvento.descrizione, annoCorrente, numTrimestre,
                            0, datiEvento.priorita, datiEvento.tipo_evento, datiEvento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), 0, context);
                    db.inserisciDatiEventoPartita(datiEventoPartita);
                }
            }
        }

        // -----------------------------------------------------------------------------------------
        // Inizio salvataggio eventi sociali
        // -----------------------------------------------------------------------------------------

        // Controllo periodico su personaggi per evento FUNERALE
        ArrayList<DatiPersonaggio> listaFunerali = DatiPersonaggio.getPersonaggiPerFunerale(context);
        // Each character due a funeral gives at most one event, chosen by character type, with the
        // character id as its last value.
        for (DatiPersonaggio persDaFunerale : listaFunerali)
        {
            // Family types (relative, partner, lovers) always get a relative funeral; the rest go
            // through the checks inside.
            if (!(persDaFunerale.tipo == Parametri.TIPO_PERS_PARENTE() ||
                    persDaFunerale.tipo == Parametri.TIPO_PERS_PARTNER() ||
                    persDaFunerale.tipo == Parametri.TIPO_PERS_AMANTE() ||
                    persDaFunerale.tipo == Parametri.TIPO_PERS_AMANTE_SECONDARIO() ))
            {
                // Faction characters get a leader funeral event.
                if (persDaFunerale.tipo == Parametri.TIPO_PERS_FAZIONE())
                {
                    // Crea l'evento della morte del leader di una fazione
                    DatiEvento datiEv = DatiEvento.getDatiEvento(tipoClasse.leader_funerale, context);
                    DatiEventoPartita datiEventoPartita = new DatiEventoPartita(datiEv.Id, datiEv.id_classe, datiEv.timeline, datiEv.titolo, datiEv.descrizione, annoCorrente, numTrimestre,
                            0, datiEv.priorita, String.valueOf(datiEv.tipo_evento), datiEv.url_immagine, Stagione.getNomeStagione(numTrimestre, context), persDaFunerale.Id, context);

                    // Salva segnaposto di morte da funerale
                    db.inserisciDatiEventoPartita(datiEventoPartita);
                }
                else
                {
                    // Controllo su personaggi che hanno incarichi come funzionario
                    ArrayList<DatiPersonaggioIncarichi> listaDatiFunzionario = DatiPersonaggioIncarichi.getListaIncarichiPersonaggio(persDaFunerale.Id, context);
                    // Other characters get a funeral event only if they hold at least one office;
                    // without offices no event is saved.
                    if (listaDatiFunzionario.size() > 0) {
                        // Crea l'evento della morte di un funzionario
                        DatiEvento datiEv = DatiEvento.getDatiEvento(tipoClasse.gestionale_funzionario_morte_semplice, context);
                        DatiEventoPartita datiEventoPartita = new DatiEventoPartita(datiEv.Id, datiEv.id_classe, datiEv.timeline, datiEv.titolo, datiEv.descrizione, annoCorrente, numTrimestre,
                                0, datiEv.priorita, String.valueOf(datiEv.tipo_evento), datiEv.url_immagine, Stagione.getNomeStagione(numTrimestre, context), persDaFunerale.Id, context);

                        // Salva segnaposto di morte da funerale
                        db.inserisciDatiEventoPartita(datiEventoPartita);
                    }
                }
            }
            else
            {
                // Crea l'evento della morte di un parente
                DatiEvento datiEv = DatiEvento.getDatiEvento(tipoClasse.parentefunerale_semplice, context);
                DatiEventoPartita datiEventoPartita = new DatiEventoPartita(datiEv.Id, datiEv.id_classe, datiEv.timeline, datiEv.titolo, datiEv.descrizione, annoCorrente, numTrimestre,
                        0, datiEv.priorita, String.valueOf(datiEv.tipo_evento), datiEv.url_immagine, Stagione.getNomeStagione(numTrimestre, context), persDaFunerale.Id, context);

                // Salva segnaposto di morte da funerale
                db.inserisciDatiEventoPartita(datiEventoPartita);

            }
        }

        // Evento talenti ogni tot anni quando tocca inizio anno
        if (((annoCorrente - Parametri.ANNO_INIZIALE()) % Parametri.NUM_ANNI_PUNTO_TALENTO() == 0) && (numTrimestre == 1))
        {
            // Crea l'evento con l'assegnazione dei talenti
            DatiEvento datiEv = DatiEvento.getDatiEvento(tipoClasse.talenti_semplice, context);
            DatiEventoPartita datiEventoPartita = new DatiEventoPartita(datiEv.Id, datiEv.id_classe, datiEv.timeline, datiEv.titolo, datiEv.descrizione, annoCorrente, numTrimestre,
                            0, datiEv.priorita, datiEv.tipo_evento, datiEv.url_immagine, Stagione.getNomeStagione(numTrimestre, context), 0, context);
            db.inserisciDatiEventoPartita(datiEventoPartita);
        }

        // Evento sblocco achievement anni
        if (((annoCorrente - Parametri.ANNO_INIZIALE() == 10) || (annoCorrente - Parametri.ANNO_INIZIALE() == 20) || (annoCorrente - Parametri.ANNO_INIZIALE() == 50) || ((annoCorrente > Parametri.ANNO_INIZIALE()) && ((annoCorrente - Parametri.ANNO_INIZIALE()) % 100 == 0))) && (numTrimestre == 1))
        {
            // Crea l'evento con lo sblocco dell'achievement
            DatiEvento datiEv = DatiEvento.getDatiEvento(tipoClasse.achievements_semplice, context);
            DatiEventoPartita datiEventoPartita = new DatiEventoPartita(datiEv.Id, datiEv.id_classe, datiEv.timeline, datiEv.titolo, datiEv.descrizione, annoCorrente, numTrimestre,
                    0, datiEv.priorita, datiEv.tipo_evento, datiEv.url_immagine, Stagione.getNomeStagione(numTrimestre, context), 0, context);
            db.inserisciDatiEventoPartita(datiEventoPartita);
        }

        // -----------------------------------------------------------------------------------------
        // Eventi Trama
        // Recupera le informazioni relative all'anno corrente
        Trama trama = new Trama(annoCorrente, context);
        // Pianifica eventi connessi
        if ((!trama.fase.equals("")) && (trama.trimestre == numTrimestre))
        {
            DatiEvento datiEvento = DatiEvento.getDatiEvento(tipoClasse.trama_semplice, context);
            DatiEventoPartita datiEventoPartita = new DatiEventoPartita(datiEvento.Id, datiEvento.id_classe, datiEvento.timeline, datiEvento.titolo, datiEvento.descrizione, annoCorrente, numTrimestre,
                        0, datiEvento.priorita, datiEvento.tipo_evento, datiEvento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), 0, context);
            db.inserisciDatiEventoPartita(datiEventoPartita);
        }

        // Eventi parametro
        ArrayList<DatiParametri> listaCaratteristicheAZERO = DatiParametri.getValoreCaratteristicheZero(context);
        // Any characteristic at zero produces exactly one event for a randomly chosen one of them,
        // and it also blocks the regular season and audience events below.
        if (listaCaratteristicheAZERO.size() > 0)
        {
            // Sceglie a caso una delle caratteristiche a zero e crea un evento per quella
            DatiParametri datiPar = listaCaratteristicheAZERO.get(Utility.getNumero(0, listaCaratteristicheAZERO.size()));
            // Recupera dati evento di riferimento
            DatiEvento datiEvento = DatiEvento.getDatiEvento(tipoClasse.ev_caratteristica, context);
            // The fetched catalog entry is changed in memory to timeline 1, with title, text and
            // image taken from the characteristic's own event.
            datiEvento.timeline = 1;
            EvValoreCaratteristica evVal = new EvValoreCaratteristica(datiEvento.Id, datiEvento.id_classe, annoCorrente, numTrimestre, datiEvento.Id, datiPar.tipo, 0, context);

            // Titolo, descrizione e immagine presi dall'evento della caratteristica
            datiEvento.descrizione = evVal.descrizione_breve;
            datiEvento.titolo = evVal.titolo;
            datiEvento.url_immagine = evVal.url_immagine;

            // The characteristic type is appended to the class id so each characteristic gets its
            // own class key, and it is also passed as the event type.
            DatiEventoPartita datiEventoPartita = new DatiEventoPartita(datiEvento.Id, datiEvento.id_classe + datiPar.tipo, datiEvento.timeline, datiEvento.titolo, datiEvento.descrizione, annoCorrente, numTrimestre,
                                    0, datiEvento.priorita, datiPar.tipo, datiEvento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), 0, context);
            db.inserisciDatiEventoPartita(datiEventoPartita);
        }

        // Senza caratteristiche a zero: eventi della stagione ed eventi UdienzeAlte e UdienzeBasse
        if (listaCaratteristicheAZERO.size() == 0)
        {
            int valoreUdienza;
            tipoCaratteristica tipoCar;
            DatiEventoPartita datiEventoPartita;
            // Every catalog event scheduled for this year and quarter is saved; non-audience
            // events keep the type nessuna and the value 0.
            for (DatiEvento evento : DatiEvento.getEventiStagione(annoCorrente, numTrimestre, context))
            {
                // Eccezione: riguarda solo udienze
                valoreUdienza = 0;
                // Inizializzazione valori di base
                tipoCar = tipoCaratteristica.nessuna;
                // Audience events get a randomly drawn characteristic and its current value.
                if (evento.id_classe.equals(String.valueOf(tipoClasse.udienze_semplice))) {
                    // Sceglie a caso la caratteristica dell'udienza
                    switch (Utility.getNumero(1, 8))
                    {
                        case 1:
                            tipoCar = tipoCaratteristica.popolo;
                            break;
                        case 2:
                            tipoCar = tipoCaratteristica.nobilta;
                            break;
                        case 3:
                            tipoCar = tipoCaratteristica.servi;
                            break;
                        case 4:
                            tipoCar = tipoCaratteristica.esercito;
                            break;
                        case 5:
                            tipoCar = tipoCaratteristica.vassalli;
                            break;
                        case 6:
                            tipoCar = tipoCaratteristica.chiesa;
                            break;
                        case 7:
                            tipoCar = tipoCaratteristica.fazioni;
                            break;
                        default:
                            break;
                    }
                    // Recupero valore target di riferimento per la caratteristica
                    valoreUdienza = DatiParametri.getValoreCaratteristica(tipoCar, context);
                }

                datiEventoPartita = new DatiEventoPartita(evento.Id, evento.id_classe, evento.timeline, evento.titolo, evento.descrizione, annoCorrente, numTrimestre,
                        0, evento.priorita, String.valueOf(tipoCar), evento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), valoreUdienza, context);
                db.inserisciDatiEventoPartita(datiEventoPartita);
            }

            // Controllo su caratteristiche > NORMALE per creare eventi UdienzeAlte
            ArrayList<DatiParametri> listaCaratteristicheAlte = DatiParametri.getValoreCaratteristicheAlteBasse(true, annoCorrente, numTrimestre, context);
            // Each characteristic above normal gets its own event, carrying its current value as
            // the last field.
            if (listaCaratteristicheAlte.size() > 0)
            {
                // Scorre tutte le caratteristiche alte e crea un evento per ciascuna di quelle
                for (DatiParametri datiPar : listaCaratteristicheAlte) {
                    // Recupera dati evento di riferimento
                    DatiEvento datiEvento = DatiEvento.getDatiEvento(tipoClasse.ev_caratteristica, context);
                    datiEventoPartita = new DatiEventoPartita(datiEvento.Id, datiEvento.id_classe + datiPar.tipo, datiEvento.timeline, datiEvento.titolo, datiEvento.descrizione, annoCorrente, numTrimestre,
                            0, datiEvento.priorita, datiPar.tipo, datiEvento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), datiPar.valore, context);
                    db.inserisciDatiEventoPartita(datiEventoPartita);
                }
            }
            // Controllo su caratteristiche < NORMALE per creare eventi UdienzeBasse
            ArrayList<DatiParametri> listaCaratteristicheBasse = DatiParametri.getValoreCaratteristicheAlteBasse(false, annoCorrente, numTrimestre, context);
            // Likewise each characteristic below normal gets its own event, so one season can hold
            // both kinds.
            if (listaCaratteristicheBasse.size() > 0)
            {
                // Scorre tutte le caratteristiche basse e crea un evento per ciascuna di quelle
                for (DatiParametri datiPar : listaCaratteristicheBasse) {
                    // Recupera dati evento di riferimento
                    DatiEvento datiEvento = DatiEvento.getDatiEvento(tipoClasse.ev_caratteristica, context);
                    datiEventoPartita = new DatiEventoPartita(datiEvento.Id, datiEvento.id_classe + datiPar.tipo, datiEvento.timeline, datiEvento.titolo, datiEvento.descrizione, annoCorrente, numTrimestre,
                            0, datiEvento.priorita, datiPar.tipo, datiEvento.url_immagine, Stagione.getNomeStagione(numTrimestre, context), datiPar.valore, context);
                    db.inserisciDatiEventoPartita(datiEventoPartita);
                }
            }
        }
    }

    /**
     * Filtra i casi di eventi in priorità: se tutti hanno la priorità del primo restituisce
     * l'intera lista, altrimenti solo il primo evento
     */
    private ArrayList<DatiEventoPartita> filtraPerEventiPrioritari(ArrayList<DatiEventoPartita> lista)
    {
        // Holds only the first event, returned when priorities differ.
        ArrayList<DatiEventoPartita> listaFiltrata = new ArrayList<DatiEventoPartita>();
        int priorità = 0;
        // For an empty list the priority stays 0 and the count stays 0, which equals the size, so
        // the same empty list is returned.
        if (lista.size() > 0)
        {
            priorità = lista.get(0).priorita;
            listaFiltrata.add(lista.get(0));
        }

        int conteggio = 0;
        // Counts the events sharing the first event's priority; the list order, not any sorting
        // here, decides which event is first.
        for (DatiEventoPartita datiEventoPartita : lista)
        {
            if (datiEventoPartita.priorita == priorità)
            {
                ++conteggio;
            }
        }

        // With priorities 3, 3, 3 the whole list comes back; with 3, 1, 3 the count is 2 of 3 and
        // only the first event is returned.
        if (conteggio == lista.size())
        {
            return lista;
        }
        else
        {
            return listaFiltrata;
        }
    }

    /**
     * Carica tutti gli eventi aperti dal database
     * @return Gli eventi aperti in questa stagione, filtrati per priorità
     */
    private ArrayList<DatiEventoPartita> caricaEventiAperti()
    {
        ArrayList<DatiEventoPartita> listaEventi = new ArrayList<DatiEventoPartita>();
        // Open events are read by quarter and year, then reduced to the first event unless they
        // all share its priority.
        listaEventi = DatiEventoPartita.getEventiApertiStagione(context, numTrimestre, annoCorrente);
        return filtraPerEventiPrioritari(listaEventi);
    }

    /**
     * Recupera il nome della stagione
     * @param stagione
     * @param context
     * @return
     */
    public static String getNomeStagione(int stagione, Context context) {
        // The quarter number selects a resource key, so quarter 2 reads eti_stagione_2; every
        // event stores this name.
        return Utility.getValoreDaChiaveRisorsaFile("eti_stagione_" + String.valueOf(stagione), context);
    }
}
