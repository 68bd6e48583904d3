/*
 * Follows the choices the player takes on the one screen: the season shown, the event open and which of its
 * scenes, the choices a composite event keeps for its outcome, and what each choice's tipo does. MainActivity
 * shows scena after each call; the next quarter, which runs on the activity's executor, stays with it.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.stubs.PubblicitaFinta;

import java.util.ArrayList;
import java.util.HashMap;

public class GestoreScelte {

    private final Context context;
    private final DataBaseBOT db;
    public Stagione stagione;
    /**
     * The event whose scenes are shown: the season's menu event (EvApertura or EvChiusura) or one of its events;
     * null while a page of Schermate (an outcome, a list, a card) is shown.
     */
    public Evento evento;
    public int numScena;
    /**
     * The choice kept in each scene of the composite event being played, in scene order.
     */
    public final ArrayList<Scelta> scelteComposte = new ArrayList<>();
    public Scena scena;
    /**
     * Outside services: the chat open and its page (while scena is that page, MainActivity shows the text field),
     * the store's page shown last, and the line typed in the chat's text field.
     */
    public Conversazione conversazione;
    public Scena paginaChat;
    private Scena paginaNegozio;
    public String rigaChat = "";
    /**
     * Carries out the choices that run the model's classes (battles, successions, the end of the game...).
     */
    private SceltaModello modello;
    /**
     * The management pages (cities, armies, factions, spies, the queue, the map): the page shown, the tipo its
     * own items carry, the element it shows, the spy sent against it, and on an order page the order offered.
     */
    private Scena paginaGestione;
    private tipoScelta vociGestione;
    private int elementoGestione;
    private int spiaGestione;
    private Schermate.Ordine ordineGestione;
    /**
     * The court's pages: the specialists' offers shown and the characteristic they serve (tutte when they serve
     * the whole realm), and the visits paid to each member of the family in this sitting, by which ParenteChat
     * picks the line the member says.
     */
    public ArrayList<Aiuto> aiuti = new ArrayList<>();
    public tipoCaratteristica caratteristicaAiuti = tipoCaratteristica.tutte;
    private final HashMap<Integer, Integer> visite = new java.util.HashMap<>();

    public GestoreScelte(DataBaseBOT db, Context context) {
        this.db = db;
        this.context = context;
    }

    /**
     * Builds the current season (generating its events when nuova is true, reloading its open events
     * otherwise) and shows its menu.
     */
    public void apriStagione(boolean nuova) {
        if (nuova) {
            applicaEffetti();
        }
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);
        stagione = new Stagione(anno, trimestre, nuova, context);
        apriEvento(stagione.evPrincipale);
    }

    /**
     * A new quarter: each characteristic moves by the modifiers of the effects still active (their sum is the
     * quarterly trend Caratteristica shows), capped as EventoStore.aggiorna caps.
     */
    private void applicaEffetti() {
        for (tipoCaratteristica car : Caratteristica.getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica.tutte)) {
            int modifica = DatiEffettoModifiche.getModificaCaratteristica(car, context);
            if (modifica != 0) {
                Esito.cambiaCaratteristica(car, modifica, db, context);
            }
        }
    }

    private void apriEvento(Evento e) {
        evento = e;
        numScena = 0;
        scelteComposte.clear();
        scena = e.listaScene.get(0);
    }

    private void mostraScena(int n) {
        numScena = n;
        scena = evento.listaScene.get(n);
    }

    /**
     * The choice with this id on the screen shown, or null when it shows none.
     */
    public Scelta trovaScelta(int id) {
        for (Scelta scelta : scena.listaScelte) {
            if (scelta.id == id) {
                return scelta;
            }
        }
        return null;
    }

    /**
     * Carries out what the choice's tipo says and leaves the screen to show in scena.
     */
    public void scegli(Scelta scelta) {
        switch (scelta.tipo) {
            case caricaEvento:
            case scenaCompostaApertura:
                // The menu numbers its entries from 0 in the order of listaEventi.
                apriEvento(stagione.listaEventi.get(scelta.id));
                break;
            case scenaSuccessiva:
                mostraScena(numScena + 1);
                break;
            case scenaPrecedente:
                mostraScena(numScena - 1);
                break;
            case scenaCompostaSuccessiva:
                scelteComposte.add(scelta);
                mostraScena(numScena + 1);
                break;
            case mostraEsito:
            case scenaCompostaEsito:
            case mostraEsitoMorte:
            case mostraEsitoMorteParente:
            case mostraEsitoCastello:
                scelteComposte.add(scelta);
                scena = Schermate.esito(new Esito(evento, scelteComposte, context), context);
                evento = null;
                break;
            case chiudiEvento:
                db.chiudiEvento(String.valueOf(evento.id_datieventopartita));
                apriStagione(false);
                break;
            case impegniStagionali:
                apriStagione(false);
                break;
            // Outside services: the chat, the store, the rewarded videos
            case chatParente:
            case chatPartner:
            case chatLeader:
            case avventure:
                if (scena != paginaChat) {
                    conversazione = new Conversazione(evento, scelta, context);
                    evento = null;
                } else if (scelta.id == 1) {
                    conversazione.invia(rigaChat, context);
                } else {
                    // The chat is over: the event's choice that opened it is settled as its code says.
                    scelteComposte.clear();
                    scelteComposte.add(conversazione.scelta);
                    scena = Schermate.esito(new Esito(conversazione.evento, scelteComposte, context), context);
                    conversazione = null;
                    break;
                }
                scena = paginaChat = Schermate.chat(conversazione, context);
                break;
            case compraXP:
            case visitaStoreCompraXP:
            case visitaStoreCompraScrigni:
            case visitaStoreCompraCimeli:
            case visitaStoreCompraRimuoviAds:
                tipoScelta tipoNegozio = scelta.tipo == tipoScelta.compraXP ? tipoScelta.visitaStoreCompraXP : scelta.tipo;
                if (scena == paginaNegozio) {
                    scena = Schermate.acquisto(tipoNegozio, Negozio.acquista(tipoNegozio, scelta.id, context), context);
                } else {
                    evento = null;
                    scena = paginaNegozio = Schermate.negozio(tipoNegozio, Negozio.leggiRecord(context), context);
                }
                break;
            case videoReward:
            case videoRewardDinastia:
                // Only a video watched to the end earns the reward: XP, or the event's dynasty points.
                if (!PubblicitaFinta.mostraVideo(scelta.tipo.toString())) {
                    break;
                }
                if (scelta.tipo == tipoScelta.videoReward) {
                    Negozio.aggiungiXp(Parametri.PUNTI_XP_VIDEO_REWARD(), context);
                    scena = Schermate.premioVideo(Parametri.PUNTI_XP_VIDEO_REWARD(), context);
                } else {
                    scelteComposte.add(scelta);
                    scena = Schermate.esito(new Esito(evento, scelteComposte, context), context);
                }
                evento = null;
                break;

            // Choices that run the model: battles, new relatives and leaders, successions, traits, deaths, acts, the end
            case gestionaleAvviaBattaglia:
            case creazioneDiscendente:
            case creazioneAmante:
            case creazioneLeader:
            case nuovoSovrano:
            case creaTrattoInVita:
            case disattivaFunzionario:
            case gestionaleMorteFunzionario:
            case disattivaParente:
            case morteParente:
            case chiudiAtto:
            case forzaChiusuraAtto:
            case inizioAttoMappaStrategica:
            case finePartita:
            case finePartitaXP:
                modello().scegli(scelta, evento);
                break;
            // Management screens: cities, armies, factions, spies, the production queue and the act's map
            case gestionaleListaCitta:
            case gestionalePannelloCitta:
            case gestionalePannelloCittaConquistata:
            case gestionaleListaEsercito:
            case gestionalePannelloEsercito:
            case gestionaleListaFazioni:
            case gestionalePannelloFazione:
            case gestionaleListaSpie:
            case codaProduzione:
            case mappa:
            case mappaStrategica: {
                // An entry typed as the page it sits on is one of that page's items (a production, an order, a
                // mission, a spy, a spy's target, a region, the order itself); any other entry opens its page for
                // the element its id names: from an event's choice the event's element (its valoreCar where the
                // event carries parameters, else its coda row's id_padre), and for a way back (a negative id) the
                // element last shown.
                if (evento == null && scena == paginaGestione && scelta.id <= Schermate.VOCE_NOMINA) {
                    nomina(scelta);
                    break;
                }
                boolean voce = evento == null && scena == paginaGestione && scelta.tipo == vociGestione && scelta.id >= 0;
                int id = scelta.id < 0 ? elementoGestione : scelta.id;
                if (evento != null) {
                    id = evento.tipoPar != null ? evento.valoreCar : evento.dcpCodaGestione != null ? evento.dcpCodaGestione.id_padre : 0;
                }
                boolean ritorno = evento == null && scelta.id < 0;
                Scena pagina = scena;
                tipoScelta voci = null;
                int elemento = id;
                int spia = 0;
                Schermate.Ordine ordine = null;
                switch (scelta.tipo) {
                    case gestionaleListaCitta:
                        pagina = Schermate.listaCitta(context);
                        break;
                    case gestionaleListaEsercito:
                        pagina = Schermate.listaEserciti(context);
                        break;
                    case gestionaleListaFazioni:
                        pagina = Schermate.listaFazioni(context);
                        break;
                    case gestionalePannelloCitta:
                    case gestionalePannelloCittaConquistata:
                    case gestionalePannelloEsercito:
                    case gestionalePannelloFazione:
                        boolean citta = scelta.tipo != tipoScelta.gestionalePannelloEsercito && scelta.tipo != tipoScelta.gestionalePannelloFazione;
                        if (voce && citta && scelta.id >= Schermate.VOCE_PIANO && scelta.id < Schermate.VOCE_EDIFICIO) {
                            // A plan adopted: the city's card again, with the plan in force.
                            elemento = elementoGestione;
                            db.aggiornaPianoAccumuloCitta(elemento, scelta.id - Schermate.VOCE_PIANO);
                            pagina = Schermate.pannelloCitta(elemento, false, 0, context);
                            voci = tipoScelta.gestionalePannelloCitta;
                        } else if (voce) {
                            // An item of the card: its order's page, for the card's element and spy.
                            elemento = elementoGestione;
                            spia = spiaGestione;
                            if (citta && scelta.id > Schermate.VOCE_EDIFICIO) {
                                ordine = Schermate.ordineEdificio(elemento, scelta.id, context);
                            } else if (citta) {
                                ordine = Schermate.ordineCitta(elemento, scelta.id, spia, context);
                            } else if (scelta.tipo == tipoScelta.gestionalePannelloEsercito && scelta.id >= Schermate.VOCE_MIGLIORAMENTO) {
                                ordine = Schermate.ordineMiglioramento(elemento, scelta.id, context);
                            } else if (scelta.tipo == tipoScelta.gestionalePannelloEsercito) {
                                ordine = Schermate.ordineEsercito(elemento, scelta.id, spia, context);
                            } else {
                                ordine = Schermate.ordineFazione(elemento, scelta.id, context);
                            }
                            pagina = Schermate.ordine(ordine, context);
                            voci = tipoScelta.codaProduzione;
                        } else {
                            // A card; back from an order's page it keeps the spy sent against the element.
                            spia = ritorno ? spiaGestione : 0;
                            if (citta) {
                                pagina = Schermate.pannelloCitta(id, scelta.tipo == tipoScelta.gestionalePannelloCittaConquistata, spia, context);
                                voci = tipoScelta.gestionalePannelloCitta;
                            } else if (scelta.tipo == tipoScelta.gestionalePannelloEsercito) {
                                pagina = Schermate.pannelloEsercito(id, spia, context);
                                voci = scelta.tipo;
                            } else {
                                pagina = Schermate.pannelloFazione(id, context);
                                voci = scelta.tipo;
                            }
                        }
                        break;
                    case gestionaleListaSpie:
                        voci = scelta.tipo;
                        if (voce && spiaGestione == 0) {
                            // A spy on the council's list: his page.
                            spia = id;
                            pagina = Schermate.spia(id, context);
                        } else if (voce) {
                            // A target on a spy's page: the enemy city's or army's card, with the spy's missions.
                            spia = spiaGestione;
                            if (id >= Schermate.VOCE_ESERCITO) {
                                elemento = id - Schermate.VOCE_ESERCITO;
                                pagina = Schermate.pannelloEsercito(elemento, spia, context);
                                voci = tipoScelta.gestionalePannelloEsercito;
                            } else {
                                pagina = Schermate.pannelloCitta(id, false, spia, context);
                                voci = tipoScelta.gestionalePannelloCitta;
                            }
                        } else {
                            pagina = Schermate.listaSpie(context);
                        }
                        break;
                    case codaProduzione:
                        if (voce && ordineGestione != null && ordineGestione.motivo.equals("")) {
                            // The order taken pays its XP (the puntiXP total): the hastening price for entry 2,
                            // whose row is queued with all its seasons done, so the next season completes it; else
                            // the price of the works themselves (the walls). The page offers no entry the court's XP
                            // cannot pay.
                            boolean accelerata = scelta.id == Schermate.VOCE_ACCELERA;
                            int costo = accelerata ? ordineGestione.costoXPAccelerato : ordineGestione.costoXP;
                            if (Negozio.getXp(context) >= costo) {
                                Negozio.aggiungiXp(-costo, context);
                                if (accelerata) {
                                    ordineGestione.riga.turni_completati = ordineGestione.riga.turni_totali;
                                }
                                db.accodaProduzione(ordineGestione.riga, ordineGestione.idFunzionario);
                            }
                        }
                        pagina = Schermate.codaProduzione(context);
                        break;
                    default:
                        // The political or strategic map; a region taken on it opens the region's card.
                        if (voce) {
                            pagina = Schermate.regione(id, scelta.tipo, context);
                        } else {
                            pagina = Schermate.mappa(scelta.tipo == tipoScelta.mappaStrategica, context);
                            voci = scelta.tipo;
                        }
                        break;
                }
                evento = null;
                scena = pagina;
                paginaGestione = pagina;
                vociGestione = voci;
                elementoGestione = elemento;
                spiaGestione = spia;
                ordineGestione = ordine;
                break;
            }
            // The court: family, palace, realm, talents, research, sovereign, deeds, chronicle, guides, summit
            case alberoGenealogico:
            case castello:
            case listaCaratteristiche:
            case ingaggiaPersonaggio:
            case listaTalentiDinastia:
            case listaRicerca:
            case listaTratti:
            case imprese:
            case registroEventi:
            case tutorial:
            case tutorialAtti:
            case summitLeader:
            case seguici:
                scegliCorte(scelta);
                break;
            default:
                break;
        }
    }

    /**
     * The office being filled from the candidates' page.
     */
    private Schermate.Nomina nomina;

    /**
     * An office filled from a card or the spies' page (entries Schermate.VOCE_NOMINA and below): VOCE_NOMINA shows
     * the candidates for the office of the element last shown; a candidate taken is appointed and the page the
     * entry sat on is shown again by its way back (a spy recruited at court opens his own page), or the candidates
     * stay, with the reason he cannot be.
     */
    private void nomina(Scelta scelta) {
        String motivo = "";
        if (scelta.id == Schermate.VOCE_NOMINA) {
            nomina = Schermate.nomina(scelta.tipo, elementoGestione, db, context);
        } else {
            motivo = Schermate.nomina(nomina, Schermate.VOCE_NOMINA - 1 - scelta.id, db, context);
            if (motivo.equals("") && scelta.tipo == tipoScelta.gestionaleListaSpie) {
                // A spy recruited at court: his page, with the targets he can be sent against.
                spiaGestione = nomina.candidati.get(Schermate.VOCE_NOMINA - 1 - scelta.id).id;
                scena = paginaGestione = Schermate.spia(spiaGestione, context);
                vociGestione = tipoScelta.gestionaleListaSpie;
                return;
            } else if (motivo.equals("")) {
                scegli(trovaScelta(Schermate.VOCE_INDIETRO));
                return;
            }
        }
        scena = paginaGestione = Schermate.candidatiFunzionario(nomina, motivo, context);
    }

    /**
     * The choices that run the model, also for the pages and results that start them outside a choice (the
     * succession after an abdication, the end of the game in its final year).
     */
    public SceltaModello modello() {
        if (modello == null) {
            modello = new SceltaModello(this, db, context);
        }
        return modello;
    }

    /**
     * The court's pages. Taken from an event (the season's closing menu, or an event's own choice, whose id is
     * the event's choice number), the choice opens its page, and an event's own choice answers that event: its
     * row is closed as chiudiEvento closes it, so the season no longer offers it. Taken on a page, its id says
     * what it refers to: above 0 the element to open or raise, below 0 the element -id to act on, 0 the list.
     */
    private void scegliCorte(Scelta scelta) {
        int id = scelta.id;
        if (evento != null) {
            if (evento.id_datieventopartita != 0) {
                db.chiudiEvento(String.valueOf(evento.id_datieventopartita));
            }
            id = 0;
        }
        evento = null;
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);
        switch (scelta.tipo) {
            case alberoGenealogico:
                if (id > 0) {
                    visite.put(id, visite.containsKey(id) ? visite.get(id) + 1 : 1);
                    scena = Schermate.schedaParente(id, visite.get(id), "", context);
                } else if (id < 0) {
                    tentaRelazione(-id);
                } else {
                    scena = Schermate.famiglia(context);
                }
                break;
            case castello:
                scena = Schermate.castello(context);
                break;
            case listaCaratteristiche:
                // aggiornaCaratteristiche reads only the context GestoreGame is given.
                GestoreGame gestoreGame = new GestoreGame((android.app.Application) context.getApplicationContext());
                gestoreGame.init(null, db, context, null, null, null);
                scena = Schermate.caratteristiche(gestoreGame.aggiornaCaratteristiche(null), context);
                break;
            case ingaggiaPersonaggio:
                if (id < 0) {
                    scena = Schermate.aiuti(caratteristicaAiuti, aiuti, prendiAiuto(-id - 1), context);
                } else {
                    caratteristicaAiuti = (id > 0) ? tipoCaratteristica.values()[id - 1] : tipoCaratteristica.tutte;
                    aiuti = Aiuto.generaAiutiGioco(caratteristicaAiuti, context);
                    scena = Schermate.aiuti(caratteristicaAiuti, aiuti, "", context);
                }
                break;
            case listaTalentiDinastia:
                scena = Schermate.talenti((id > 0) ? coltivaTalento(Talento.getTalenti().get(id - 1)) : "", context);
                break;
            case listaRicerca:
                scena = Schermate.ricerche((id > 0) ? assegnaRicerca(Ricerca.getRicerche().get(id - 1)) : "", context);
                break;
            case listaTratti:
                if (id < 0) {
                    // Abdication: the ruler leaves the throne as the succession expects to find him (his row no
                    // longer living, as Esito.registraMorteSovrano leaves it, without a death's event), and the
                    // succession's own path crowns the heir (SceltaModello.nuovoSovrano, tipo nuovoSovrano). Then
                    // he lives on in the family as a living relative, the death the succession recorded undone.
                    DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
                    db.aggiornaPersonaggio(sovrano.Id, sovrano.eta, 0);
                    modello().nuovoSovrano();
                    db.aggiornaTipoPersonaggio(sovrano.Id, Parametri.TIPO_PERS_PARENTE());
                    db.aggiornaPersonaggio(sovrano.Id, sovrano.eta, 1);
                    db.aggiornaParenteMorto(sovrano.Id, 0, 0, 0);
                } else {
                    scena = Schermate.tratti(context);
                }
                break;
            case imprese:
                scena = Schermate.imprese(context);
                break;
            case registroEventi:
                scena = Schermate.registroEventi(context);
                break;
            case seguici:
                scena = Schermate.seguici(context);
                break;
            case tutorial:
            case tutorialAtti:
                // The tutorial is shown as the event Stagione builds from a tutorial_semplice row; opened from the
                // menu it has no row (0). The guide to the acts starts at its scene 12, "Acts and Conquest", the
                // first of its scenes on conquest, cities, foreign rulers and officials.
                apriEvento(new EvTutorialSemplice(0, String.valueOf(tipoClasse.tutorial_semplice), anno, trimestre, 0, context));
                if (scelta.tipo == tipoScelta.tutorialAtti) {
                    mostraScena(11);
                }
                break;
            case summitLeader:
                apriEvento(new EvSummitSemplice(0, String.valueOf(tipoClasse.summit_leader), anno, trimestre, 0, "", 0, context));
                break;
            default:
                break;
        }
    }

    /**
     * The relationship roll the season makes for an adult relative (ParenteAIEventiSociali): a code other than 0
     * is stored as Stagione stores it, an open parenti_relazione_semplice row of this season with the code in
     * rif_parametro and the relative in valore_parametro, and its event (EvParentiEventoRelazione) is opened from
     * the season as its menu entry would open it. Code 0 leaves the card, saying so.
     */
    private void tentaRelazione(int idPersonaggio) {
        Parente parente = new Parente(DatiParente.getDatiParente(context, idPersonaggio), context);
        ParenteRelazione relazione = new ParenteRelazione(parente, context);
        if (relazione.codice == 0) {
            scena = Schermate.schedaParente(idPersonaggio, visite.containsKey(idPersonaggio) ? visite.get(idPersonaggio) : 1,
                    context.getString(R.string.corte_relazione_nessuna, parente.nomeCompleto.trim()), context);
            return;
        }
        db.inserisciEventoStagione(tipoClasse.parenti_relazione_semplice, null, String.valueOf(relazione.codice), idPersonaggio, context);
        apriStagione(false);
        Evento nuovo = null;
        for (Evento e : stagione.listaEventi) {
            if (e instanceof EvParentiEventoRelazione && (nuovo == null || e.id_datieventopartita > nuovo.id_datieventopartita)) {
                nuovo = e;
            }
        }
        if (nuovo != null) {
            apriEvento(nuovo);
        }
    }

    /**
     * A specialist's offer taken: it costs its prezzo in XP (Aiuto's costo "N XP"), from the puntiXP the quarters
     * add in GestoreGame, and cannot be taken when the XP fall short. The XP are paid whatever the roll and the
     * effect comes only with success (a roll under percSuccesso, as Esito rolls), as Esito pays a choice's costs
     * always and its benefits on success. The Effetto is recorded as Stagione records an act's closing effect
     * (a TB_Dati_Effetto row dated this quarter and lasting numTrimestri, one TB_Dati_Effetto_Modifiche row per
     * influence), which Caratteristica sums into its modificatoreTrimestrale while it lasts. An offer taken leaves
     * the list.
     */
    private String prendiAiuto(int indice) {
        if (indice >= aiuti.size()) {
            return "";
        }
        Aiuto aiuto = aiuti.get(indice);
        int xp = Negozio.getXp(context);
        if (xp < aiuto.prezzo) {
            return context.getString(R.string.corte_aiuto_xp_insufficienti, aiuto.titolo.trim(), aiuto.prezzo, xp);
        }
        Negozio.aggiungiXp(-aiuto.prezzo, context);
        aiuti.remove(indice);
        if (Utility.getNumero(0, 100) >= aiuto.percSuccesso) {
            return context.getString(R.string.corte_aiuto_fallito, aiuto.titolo.trim(), aiuto.prezzo);
        }
        Effetto effetto = aiuto.effetto;
        db.inserisciEffetto(effetto, aiuto.effetti.trim(), context);
        return context.getString(R.string.corte_aiuto_riuscito, aiuto.titolo.trim(), aiuto.durata, aiuto.effetti);
    }

    /**
     * A talent point spent (Schermate.puntiTalentoDisponibili counts them) raises the talent by 1 up to its
     * max_punti; the score is its row in TB_Dati_Parametri, which Talento reads.
     */
    private String coltivaTalento(tipoTalento tipo) {
        Talento talento = new Talento(tipo, context);
        if (Schermate.puntiTalentoDisponibili(context) <= 0 || talento.punteggio >= talento.max_punti) {
            return "";
        }
        db.aggiornaParametro(tipo, talento.punteggio + 1);
        return context.getString(R.string.corte_talento_coltivato, new Talento(tipo, context).titolo);
    }

    /**
     * A research point spent (Schermate.puntiRicercaDisponibili counts them) raises the line by 1 up to its
     * max_punti; the score is its row in TB_Dati_Parametri, which Ricerca and getPuntiRicercaUsati read.
     */
    private String assegnaRicerca(tipoRicerca tipo) {
        Ricerca ricerca = new Ricerca(tipo, context);
        if (Schermate.puntiRicercaDisponibili(context) <= 0 || ricerca.punteggio >= ricerca.max_punti) {
            return "";
        }
        db.aggiornaParametro(tipo, ricerca.punteggio + 1);
        return context.getString(R.string.corte_ricerca_assegnata, new Ricerca(tipo, context).titolo);
    }
}
