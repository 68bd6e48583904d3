/*
 * Stand-in for the chat-completion service the dialogue and adventure events talk to. It is a small HTTP server on
 * this machine (the JDK's com.sun.net.httpserver) that takes a chat-completion request ({"messages":[{"role",
 * "content"}, ...]}) and answers in the chat-completion format (id, object, created, model, choices[].message,
 * finish_reason, usage): the reply is made from the request, the player's last line given back with the turn it
 * answers, and the usage counts the words of the request and of the reply. ./start and the tests start it and
 * point the game's setting at its address.
 */
package com.talbeto.aodottomanempire.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ServizioChatFinto {

    private static final String PERCORSO = "/v1/chat/completions";
    private final HttpServer server;
    private int risposte = 0;

    /**
     * Starts listening on this machine's loopback at the given port (0: any free port).
     */
    public ServizioChatFinto(int porta) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        server.createContext(PERCORSO, this::rispondi);
        server.start();
    }

    public String getIndirizzo() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PERCORSO;
    }

    public void ferma() {
        server.stop(0);
    }

    private synchronized void rispondi(HttpExchange scambio) throws IOException {
        JsonObject richiesta = JsonParser.parseReader(new InputStreamReader(scambio.getRequestBody(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        String riga = "";
        int turno = 0, parole = 0;
        for (JsonElement e : richiesta.getAsJsonArray("messages")) {
            JsonObject messaggio = e.getAsJsonObject();
            String testo = messaggio.get("content").getAsString();
            parole += contaParole(testo);
            if (messaggio.get("role").getAsString().equals("user")) {
                riga = testo;
                turno++;
            }
        }
        String contenuto = "You said: \"" + riga + "\" (turn " + turno + ")";

        JsonObject risposta = new JsonObject();
        risposta.addProperty("id", "chatcmpl-" + (++risposte));
        risposta.addProperty("object", "chat.completion");
        risposta.addProperty("created", System.currentTimeMillis() / 1000);
        risposta.addProperty("model", richiesta.has("model") ? richiesta.get("model").getAsString() : "stand-in");
        JsonObject messaggio = new JsonObject();
        messaggio.addProperty("role", "assistant");
        messaggio.addProperty("content", contenuto);
        JsonObject scelta = new JsonObject();
        scelta.addProperty("index", 0);
        scelta.add("message", messaggio);
        scelta.addProperty("finish_reason", "stop");
        JsonArray scelte = new JsonArray();
        scelte.add(scelta);
        risposta.add("choices", scelte);
        JsonObject uso = new JsonObject();
        uso.addProperty("prompt_tokens", parole);
        uso.addProperty("completion_tokens", contaParole(contenuto));
        uso.addProperty("total_tokens", parole + contaParole(contenuto));
        risposta.add("usage", uso);

        byte[] corpo = risposta.toString().getBytes(StandardCharsets.UTF_8);
        scambio.getResponseHeaders().add("Content-Type", "application/json");
        scambio.sendResponseHeaders(200, corpo.length);
        try (OutputStream out = scambio.getResponseBody()) {
            out.write(corpo);
        }
    }

    private static int contaParole(String testo) {
        return testo.trim().isEmpty() ? 0 : testo.trim().split("\\s+").length;
    }
}
