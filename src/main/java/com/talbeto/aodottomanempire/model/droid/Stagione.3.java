/*
 * Turns the current year and quarter into game event rows and applies the state changes tied to
 * each of them. One call to verificaEventiGestionali checks, in a fixed order, recurring schedule
 * rules (motto, monument, dynasty, council, victory act, advice, research), then relatives' AI,
 * faction AI actions, army upkeep, the sieges in progress and finally every finished
 * production-queue entry. It then calls completaProduzioneAttiva. Almost every event is written
 * straight to the store through db as soon as it is built, and the related updates are made at the
 * same point. The context, the year, the quarter and db are shared by every step, and none of them
 * is changed during the call.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.GRem;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Callers must set annoCorrente, numTrimestre, context and db before each run, because
 * verificaEventiGestionali reads all four and never assigns them.
 */
public class Stagione {

    /**
     * Passed to every Dati*, AI and reward helper and used for string resources, so every lookup
     * below depends on it being set.
     */
    Context context;

    /**
     * Absolute game year. Every recurrence below is measured as the offset annoCorrente -
     * Parametri.ANNO_INIZIALE() taken modulo a period from Parametri or GRem.
     */
    public int annoCorrente = 0;
    /**
     * Quarter of the year. The checks below compare it with 1, 2, 3 and 4 to pin each recurring
     * event to a single quarter. Every event row also gets a season name derived from it through
     * getNomeStagione.
     */
    public int numTrimestre = 0;

    /**
     * Starts as null, but every branch of verificaEventiGestionali writes through it, so it must
     * be assigned before the method runs.
     */
    DataBaseBOT db = null;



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
                            if (battagliaAssedio.idEsercitoAttacco == 0) {
                                // Achievement 5 and the victory check run only when the attacking
                                // army id is 0.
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
        // This flag is shared by the whole loop. Once any army's improvements-complete event is
        // inserted or found, no further one is added during this call, even for a different army.
        boolean trovata = false;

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
                                // current completion, and it sets trovata so that later rows in
                                // this call skip the event.
                                datiEventiAction = new DatiEventoPartita(evento.Id, evento.id_classe, 0, context.getString(R.string.mng_evs_esercito_miglioramenti_titolo) + " " + datiEsercitoProduzione.nome.toUpperCase(), produzioneInCorso.descrizione, annoCorrente, numTrimestre, 0, evento.priorita, produzioneInCorso.tipo_coda, produzioneInCorso.url_immagine, Stagione.getNomeStagione(numTrimestre, context), produzioneInCorso.Id, context);
                                db.inserisciDatiEventoPartita(datiEventiAction);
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

}
