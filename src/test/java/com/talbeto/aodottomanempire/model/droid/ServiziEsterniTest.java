/*
 * The outside services played through MainActivity: a chat with a relative answered by the chat service's
 * stand-in (and a chat whose service cannot be reached), a purchase the billing stand-in refuses, a chest opened
 * with billing set paid by the test, the rewarded videos, and the XP record read from and written to the game's
 * server.
 */
package com.talbeto.aodottomanempire.model.droid;

import static com.talbeto.aodottomanempire.model.droid.SupportoEventi.apriAltreFaccende;
import static com.talbeto.aodottomanempire.model.droid.SupportoEventi.testo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;
import com.talbeto.aodottomanempire.stubs.FatturazioneFinta;
import com.talbeto.aodottomanempire.stubs.ServerGiocoFinto;
import com.talbeto.aodottomanempire.stubs.ServizioChatFinto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ServiziEsterniTest {

    /**
     * Rebuilt for every test, so no test sees another's database rows or screen state.
     */
    private MainActivity activity;
    /**
     * The activity's choice manager: after each scegli the tests read its scena, evento and
     * conversazione to see where the screen went.
     */
    private GestoreScelte gestore;

    @Before
    public void nuovaPartita() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        gestore = activity.getGestoreScelte();
    }

    /**
     * FatturazioneFinta keeps its answer in a static field, which outlives the activity, so a test
     * that sets it to paid would otherwise leave it paid for the tests that follow.
     */
    @After
    public void fatturazioneNonPagata() throws Exception {
        impostaPagato(false);
    }

    private String rigaXp() {
        // Runs the tasks queued on the main looper first, so any XP update posted there has
        // reached the label before it is read.
        ShadowLooper.idleMainLooper();
        return ((TextView) activity.findViewById(R.id.txtPuntiXP)).getText().toString();
    }

    private int valore(tipoCaratteristica car) {
        return DatiParametri.getValoreCaratteristica(car, activity);
    }

    /**
     * Reads the stato of the game's event row: 0 while the event is open, 1 once a choice has
     * settled it.
     */
    private int statoRiga(int id) {
        return DatiEventoPartita.getEventoPartita(activity, id).stato;
    }

    /**
     * The closing event's "other affairs" scene, as the season shows it once no event is left open.
     */
    @Test
    public void chatConUnParenteMostraLaRispostaDelServizioEPoiSaldaLaScelta() throws Exception {
        // The chat server is stopped in the finally block, so it is shut down even when an
        // assertion fails.
        ServizioChatFinto servizio = new ServizioChatFinto(0);
        try {
            // Writing the server's address under Conversazione.CHIAVE_INDIRIZZO makes the
            // conversation send its requests to ServizioChatFinto.
            appSettings.getset_stringa(activity, Conversazione.CHIAVE_INDIRIZZO, "", true, servizio.getIndirizzo());
            Evento ev = SupportoEventi.apriEvento(activity, tipoClasse.dialogo_parente, "", 0);
            Scelta apertura = gestore.trovaScelta(1);
            assertEquals(tipoScelta.chatParente, apertura.tipo);
            EditText campo = activity.findViewById(R.id.txtRigaChat);
            assertEquals(View.GONE, campo.getVisibility());

            // The same id 1 does two things: with the chat closed it opens it and shows the input
            // field; with the chat open (step 290) it sends the typed line.
            assertTrue(activity.scegli(1));
            assertEquals(View.VISIBLE, campo.getVisibility());
            campo.setText("Peace be upon you, cousin");
            assertTrue(activity.scegli(1));
            // Index 2 is the reply, after the opening message at 0 and the player's line at 1; the
            // assertion expects the reply to echo the player's line.
            GptMessage risposta = gestore.conversazione.messaggi.get(2);
            assertEquals("assistant", risposta.role);
            assertTrue(risposta.content, risposta.content.contains("Peace be upon you, cousin"));
            assertTrue(testo(activity).contains(gestore.conversazione.interlocutore + ": " + risposta.content));
            // The field is emptied after sending, ready for the next line.
            assertEquals("", campo.getText().toString());

            // Ending the chat settles the choice that opened it: its costs paid, the event's row closed.
            InfluenzaCaratteristiche costo = apertura.listaCosti.get(0);
            // Read before the chat ends, because the costs of the opening choice are paid only
            // when choice 2 closes the chat.
            int prima = valore(costo.tipoCar);
            assertTrue(activity.scegli(2));
            assertEquals(prima + costo.valore, valore(costo.tipoCar));
            assertEquals(1, statoRiga(ev.id_datieventopartita));
            assertEquals(View.GONE, campo.getVisibility());
        } finally {
            servizio.ferma();
        }
    }

    @Test
    public void chatSenzaServizioLoDiceENonTieneLaRiga() {
        // Port 1 of this machine: nothing listens there.
        appSettings.getset_stringa(activity, Conversazione.CHIAVE_INDIRIZZO, "", true, "http://127.0.0.1:1/v1/chat/completions");
        // The throne waits for the heir: the chat speaks of the late sovereign.
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity);
        SupportoEventi.db().aggiornaPersonaggio(sovrano.Id, sovrano.eta, 0);
        SupportoEventi.apriEvento(activity, tipoClasse.avventura_semplice, "", 0);
        assertEquals(tipoScelta.avventure, gestore.trovaScelta(1).tipo);
        // Choice 1 of the adventure event opens the same chat field as the relative's dialogue.
        assertTrue(activity.scegli(1));
        ((EditText) activity.findViewById(R.id.txtRigaChat)).setText("We ride east at dawn");
        // The send fails at once because nothing answers on the address.
        assertTrue(activity.scegli(1));
        assertTrue(testo(activity).contains(activity.getString(R.string.servizi_chat_errore)));
        // After the failure the conversation holds a single message, so the player's unanswered
        // line is not kept.
        assertEquals(1, gestore.conversazione.messaggi.size());
    }

    @Test
    public void laFatturazioneRifiutaLAcquistoENonDaNulla() {
        apriAltreFaccende(activity);
        int xp = Negozio.getXp(activity);
        // Choice 7 of the affairs menu opens the store, titled with the text of scene 1, choice 2
        // of the store event.
        assertTrue(activity.scegli(7));
        assertEquals(activity.getString(R.string.wof_store_semplice_scena_1_scelta_2), gestore.scena.titolo);
        // Billing is unpaid here, because the @After method resets it, so FatturazioneFinta
        // refuses the purchase.
        assertTrue(activity.scegli(1));
        assertEquals(activity.getString(R.string.servizi_acquisto_rifiutato_titolo), gestore.scena.titolo);
        assertEquals(xp, Negozio.getXp(activity));
        // Reading with false leaves the stored id unchanged; the refused purchase writes no record
        // to ServerGiocoFinto.
        assertNull(ServerGiocoFinto.leggi(appSettings.getset_stringa(activity, "Giocatore_Id", "", false, "")));
    }

    @Test
    public void unoScrignoPagatoAlzaTreCaratteristicheESaldaLaCrisi() throws Exception {
        SupportoEventi.apriEvento(activity, tipoClasse.store_semplice, "", 0);
        // Choice 3 of the store event leads to the scene where choice 4 buys a chest.
        assertTrue(activity.scegli(3));
        // Gold in crisis, with its open critical event.
        activity.getDb().aggiornaParametro(tipoCaratteristica.oro, 5);
        DatiEvento d = DatiEvento.getDatiEvento(tipoClasse.ev_caratteristica, activity);
        // An open row (stato 0) for gold's critical event, with rif_parametro "oro" and value 5,
        // as the season would raise it when gold falls that low.
        activity.getDb().inserisciDatiEventoPartita(new DatiEventoPartita(d.Id, d.id_classe + "oro", d.timeline,
                d.titolo, d.descrizione, 1300, 1, 0, d.priorita, "oro", d.url_immagine, "", 5, activity));
        int crisi = DatiEventoPartita.getEventiCaratteristicaCritica(activity, 5).get(0).Id;
        // Snapshot of the first 16 characteristics, compared one by one after the chest is opened.
        int[] prima = new int[16];
        for (int i = 0; i < 16; i++) {
            prima[i] = valore(tipoCaratteristica.values()[i]);
        }

        // From here on FatturazioneFinta reports the purchase as paid, so the chest is granted.
        impostaPagato(true);
        assertTrue(activity.scegli(4));
        assertEquals(activity.getString(R.string.servizi_acquisto_titolo), gestore.scena.titolo);
        // Three lines, one for each characteristic raised (a critical one may be drawn again as an ordinary one);
        // the last line of each tells where it stands.
        int righe = 0;
        for (int i = 0; i < 16; i++) {
            tipoCaratteristica car = tipoCaratteristica.values()[i];
            int dopo = valore(car);
            assertTrue(car + " fell", dopo >= prima[i]);
            // The line is formatted with the markers 999 and 888 and then quoted. For a line "T
            // 999 U 888", the quoted form \QT 999 U 888\E becomes \QT \E\d+\Q U \E(\d+)\Q, which
            // matches any old value and captures the new value in group 1.
            String riga = Pattern.quote(activity.getString(R.string.servizi_scrigno_caratteristica, Caratteristica.getTitolo(car, activity), 999, 888));
            Matcher m = Pattern.compile(riga.replace("999", "\\E\\d+\\Q").replace("888", "\\E(\\d+)\\Q")).matcher(testo(activity));
            // Starts at the old value, so a characteristic with no line must be unchanged.
            String ultimo = String.valueOf(prima[i]);
            while (m.find()) {
                righe++;
                ultimo = m.group(1);
            }
            // If a characteristic has several lines, the value on its last line must equal its
            // current value.
            assertEquals(car.toString(), String.valueOf(dopo), ultimo);
        }
        // Counted across all characteristics: exactly three lines, even when the same
        // characteristic is raised twice.
        assertEquals(3, righe);
        // The crisis is over exactly when gold is back to the alert level.
        assertEquals(valore(tipoCaratteristica.oro) >= Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO() ? 1 : 0, statoRiga(crisi));
    }

    @Test
    public void iVideoDannoXpEPuntiDinastici() {
        apriAltreFaccende(activity);
        int xp = Negozio.getXp(activity);
        // Choice 2 of the affairs menu plays a rewarded video.
        assertTrue(activity.scegli(2));
        assertEquals(xp + Parametri.PUNTI_XP_VIDEO_REWARD(), Negozio.getXp(activity));
        assertEquals(activity.getString(R.string.servizi_xp, xp + Parametri.PUNTI_XP_VIDEO_REWARD()), rigaXp());

        // The season's draw takes the advert event among its candidates.
        boolean estraibile = false;
        // The |= keeps the flag true once any candidate is the advert event.
        for (DatiEvento d : SingletonDati.getInstance().getEventiStagione(activity)) estraibile |= d.id_classe.equals(String.valueOf(tipoClasse.pubblicita_semplice));
        assertTrue(estraibile);
        Evento ev = SupportoEventi.apriEvento(activity, tipoClasse.pubblicita_semplice, "", 0);
        assertEquals(tipoScelta.videoRewardDinastia, gestore.trovaScelta(1).tipo);
        int dinastia = DatiParametri.getValoreParametro(tipoParametro.dinastia, activity);
        assertTrue(activity.scegli(1));
        // The dynasty video choice adds 50 dynasty points and settles the advert event's row.
        assertEquals(dinastia + 50, DatiParametri.getValoreParametro(tipoParametro.dinastia, activity));
        assertEquals(1, statoRiga(ev.id_datieventopartita));
    }

    @Test
    public void ilRecordXpSiLeggeAllAperturaESiScriveAllAcquisto() throws Exception {
        // The true flag writes the player id that the XP record on the server is keyed by.
        appSettings.getset_stringa(activity, "Giocatore_Id", "", true, "giocatore-prova");
        // Seeds ServerGiocoFinto with a record: 300 XP bought, 40 used, 260 current.
        ServerGiocoFinto.scrivi("{\"id\":\"giocatore-prova\",\"xp_comprata\":\"300\",\"xp_utilizzata\":\"40\",\"xp_attuale\":\"260\"}");
        apriAltreFaccende(activity);
        assertTrue(activity.scegli(7));
        // The store shows the record exactly as read, the three strings 300, 40 and 260.
        assertTrue(testo(activity).contains(activity.getString(R.string.servizi_negozio_record, "300", "40", "260")));

        impostaPagato(true);
        int xp = Negozio.getXp(activity);
        // In the store, choice 2 buys the package PACCHETTI_XP[1].
        assertTrue(activity.scegli(2));
        int atteso = xp + Negozio.PACCHETTI_XP[1];
        assertEquals(atteso, Negozio.getXp(activity));
        assertEquals(activity.getString(R.string.servizi_xp, atteso), rigaXp());
        TB_Bots record = new Gson().fromJson(ServerGiocoFinto.leggi("giocatore-prova"), TB_Bots.class);
        // The bought total grows by the package size, the used amount stays 40, and xp_attuale
        // takes the local XP total rather than 260 plus the package.
        assertEquals(String.valueOf(300 + Negozio.PACCHETTI_XP[1]), record.xp_comprata);
        assertEquals("40", record.xp_utilizzata);
        assertEquals(String.valueOf(atteso), record.xp_attuale);
    }

    /** Sets the billing stand-in's answer; only the tests do, from here. */
    private static void impostaPagato(boolean pagato) throws Exception {
        // Through reflection the test can write the private static field; set takes null as its
        // object because the field is static.
        java.lang.reflect.Field campo = FatturazioneFinta.class.getDeclaredField("pagato");
        campo.setAccessible(true);
        campo.set(null, pagato);
    }
}
