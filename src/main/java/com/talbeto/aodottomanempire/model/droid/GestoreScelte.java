/*
 * Follows the choices the player takes on the one screen: the season shown, the event open and which of its
 * scenes, the choices a composite event keeps for its outcome, and what each choice's tipo does. MainActivity
 * shows scena after each call; the next quarter, which runs on the activity's executor, stays with it.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.stubs.PubblicitaFinta;

import java.util.ArrayList;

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

    public GestoreScelte(DataBaseBOT db, Context context) {
        this.db = db;
        this.context = context;
    }

    /**
     * Builds the current season (generating its events when nuova is true, reloading its open events
     * otherwise) and shows its menu.
     */
    public void apriStagione(boolean nuova) {
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);
        stagione = new Stagione(anno, trimestre, nuova, context);
        apriEvento(stagione.evPrincipale);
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
            default:
                break;
        }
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
}
