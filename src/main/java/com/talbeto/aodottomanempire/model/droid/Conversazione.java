/*
 * A chat with the character an event names: the relative, partner or faction leader of a dialogue event, or, for
 * the adventure event, the chronicler of the ruler's journey. The first message gives the chat service the
 * character's context; each line the player types is sent with all the chat so far to the chat-completion service
 * whose address the setting Chat_Indirizzo holds (this machine by default), and the reply, decoded with Gson into
 * GptResponse, is added to the chat. The event and the choice that opened the chat are kept, to be settled when the
 * chat ends.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class Conversazione {

    public static final String CHIAVE_INDIRIZZO = "Chat_Indirizzo";
    public static final String INDIRIZZO_PREDEFINITO = "http://127.0.0.1:8080/v1/chat/completions";
    private static final int ATTESA_SECONDI = 30;

    public final Evento evento;
    public final Scelta scelta;
    /**
     * Who answers: the character's name, or the chronicler for an adventure.
     */
    public final String interlocutore;
    /**
     * The context (role system), then the player's lines (user) and the replies (assistant) in order.
     */
    public final ArrayList<GptMessage> messaggi = new ArrayList<>();
    /**
     * True when the last line got no answer (it is then left out of the chat).
     */
    public boolean errore = false;

    public Conversazione(Evento evento, Scelta scelta, Context context) {
        this.evento = evento;
        this.scelta = scelta;
        DatiPersonaggio personaggio = null;
        int contesto = R.string.servizi_chat_contesto_avventura;
        if (evento instanceof EvParentiEventoDialogo) {
            personaggio = ((EvParentiEventoDialogo) evento).dp;
            contesto = R.string.servizi_chat_contesto_parente;
        } else if (evento instanceof EvPartnerEventoDialogo) {
            personaggio = ((EvPartnerEventoDialogo) evento).datiPersonaggio;
            contesto = R.string.servizi_chat_contesto_partner;
        } else if (evento instanceof EvLeaderEventoDialogo) {
            personaggio = ((EvLeaderEventoDialogo) evento).dp;
            contesto = R.string.servizi_chat_contesto_leader;
        }
        interlocutore = personaggio != null ? personaggio.nomeCompleto.trim() : context.getString(R.string.servizi_chat_cronista);
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        // While the throne waits for the heir, the chat speaks of the late sovereign.
        if (sovrano == null) sovrano = DatiPersonaggio.getUltimoSovranoMorto(context);
        messaggi.add(messaggio("system", context.getString(contesto).replace("_NOME_", interlocutore)
                .replace("_SOVRANO_", sovrano.nomeCompleto.trim()).replace("_SOGGETTO_", evento.soggetto.trim())));
    }

    private static GptMessage messaggio(String ruolo, String testo) {
        GptMessage m = new GptMessage();
        m.role = ruolo;
        m.content = testo;
        return m;
    }

    /**
     * Sends the player's line with the chat so far and adds the reply; a blank line is not sent. The call runs
     * on its own thread (no network on the screen's thread) and is waited for.
     */
    public void invia(String riga, Context context) {
        if (riga == null || riga.trim().isEmpty()) {
            return;
        }
        messaggi.add(messaggio("user", riga.trim()));
        String indirizzo = appSettings.getset_stringa(context, CHIAVE_INDIRIZZO, INDIRIZZO_PREDEFINITO, false, "");
        HashMap<String, Object> richiesta = new HashMap<>();
        richiesta.put("messages", messaggi);
        Gson gson = new Gson();
        String corpo = gson.toJson(richiesta);
        try {
            FutureTask<String> chiamata = new FutureTask<>(() -> posta(indirizzo, corpo));
            new Thread(chiamata).start();
            GptResponse risposta = gson.fromJson(chiamata.get(ATTESA_SECONDI, TimeUnit.SECONDS), GptResponse.class);
            GptResponse.Choices prima = risposta.choices.get(0);
            String testo = prima.message != null && prima.message.content != null ? prima.message.content : prima.text;
            messaggi.add(messaggio("assistant", testo.trim()));
            errore = false;
        } catch (Exception e) {
            Log.e("SSS. Error", "chat: " + e);
            messaggi.remove(messaggi.size() - 1);
            errore = true;
        }
    }

    private static String posta(String indirizzo, String corpo) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(indirizzo).openConnection();
        try {
            conn.setConnectTimeout(ATTESA_SECONDI * 1000);
            conn.setReadTimeout(ATTESA_SECONDI * 1000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(corpo.getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream letto = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    letto.write(buffer, 0, n);
                }
            }
            return letto.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
