/*
 * Stand-in for the game's server, which keeps each player's XP record (TB_Bots: XP bought, used and current). It
 * holds the records in memory as the JSON the game sends, one per player id, and gives back the stored JSON when
 * asked for an id (null when it has none).
 */
package com.talbeto.aodottomanempire.stubs;

import com.google.gson.JsonParser;

import java.util.HashMap;

public final class ServerGiocoFinto {

    private static final HashMap<String, String> record = new HashMap<>();

    private ServerGiocoFinto() {
    }

    public static synchronized String leggi(String id) {
        return record.get(id);
    }

    public static synchronized void scrivi(String json) {
        record.put(JsonParser.parseString(json).getAsJsonObject().get("id").getAsString(), json);
    }
}
