/*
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
import com.talbeto.aodottomanempire.MyApplication;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;

/**
 * Holds the season being processed; the methods read the year and quarter from its fields instead
 * of taking them as arguments, so both must be set before any generation runs.
 */
public class Stagione {
    /**
     * Starts as null and every write below goes through it, so it has to be assigned before any
     * method that stores events or parameters is called.
     */
    DataBaseBOT db = null;
    Context context;
    /**
     * Year being generated; compared with the act, tutorial and plot years and with
     * Parametri.ANNO_INIZIALE to time periodic events.
     */
    public int annoCorrente;
    /**
     * Quarter within the year; the code treats 1 as the opening season (sovereign, talents,
     * achievements, last act) and 4 as the closing one (tutorial, act closing), and it also
     * selects the season name.
     */
    public int numTrimestre;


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
        if (((annoCorrente - Parametri.ANNO_INIZIALE() == 10) || (annoCorrente - Parametri.ANNO_INIZIALE() == 20) || (annoCorrente - Parametri.ANNO_INIZIALE() == 50) || (annoCorrente - Parametri.ANNO_INIZIALE() % 100 == 0)) && (numTrimestre == 1))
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
