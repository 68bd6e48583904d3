/*
 * The small services the game's screens lean on: year labels, soundtrack picks, the XP LiveData,
 * decoding a chat reply and an XP-sync record, and a partner's happiness.
 */
package com.talbeto.aodottomanempire.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;


import com.google.gson.Gson;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Runs under Robolectric so that the application context can resolve string resources and LiveData
 * can deliver values on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiziTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void etichettaAnnoDistingueLeEre() {
        // A negative year is shown without its sign and with the other era's label, so -44 becomes
        // "44 " followed by eti_anno_ac.
        assertEquals("44 " + context.getString(R.string.eti_anno_ac), new Anno(-44, context).descAnno);
        assertEquals("1299 " + context.getString(R.string.eti_anno_dc), new Anno(1299, context).descAnno);
    }

    @Test
    public void colonnaSonoraScelta() {
        // The test accepts any of the four battle tracks as the pick.
        assertTrue(Arrays.asList("st_light_of_the_battle", "st_medieval_epic_battle", "st_majestic_trailer",
                "st_ottoman_swords").contains(new Suono(tipoSuono.battaglia_lunga).url_suono));
    }

    @Test
    public void xpTotaliArrivanoAgliOsservatori() {
        PotenziamentiViewModel vm = new PotenziamentiViewModel((Application) context);
        ArrayList<Integer> visti = new ArrayList<>();
        // observeForever needs no lifecycle owner; nothing is delivered before a value is set.
        vm.getXpTotali().observeForever(visti::add);
        vm.setXpTotali(120);
        // Runs any delivery posted to the main looper, so the observer has seen 120 before the
        // check.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(120), visti);
    }

    @Test
    public void decodificaRispostaChatERecordXp() {
        Gson gson = new Gson();
        // The JSON keys object, finish_reason and total_tokens differ from the field names
        // oggetto, finishReason and totalTokens, so this checks how Gson maps them.
        GptResponse r = gson.fromJson("{\"object\":\"x\",\"choices\":[{\"message\":{\"role\":\"assistant\",\"content\":\"hi\"},"
                + "\"finish_reason\":\"stop\"}],\"usage\":{\"total_tokens\":7}}", GptResponse.class);
        assertEquals("x", r.oggetto);
        assertEquals("hi", r.choices.get(0).message.content);
        assertEquals("stop", r.choices.get(0).finishReason);
        assertEquals(Integer.valueOf(7), r.usage.totalTokens);
        // The XP amounts arrive and stay as strings.
        TB_Bots b = gson.fromJson("{\"xp_comprata\":\"500\",\"xp_utilizzata\":\"120\",\"xp_attuale\":\"380\"}", TB_Bots.class);
        assertEquals("380", b.xp_attuale);
        assertEquals("120", b.xp_utilizzata);
    }

    @Test
    public void felicitaPartnerSuiDueLatiDi50() {
        // 50 is the boundary: 49 gives the broken heart, the negative trait modifier and the
        // unhappy label, while 50 gives the opposite.
        PartnerFelicita triste = new PartnerFelicita(49, context);
        assertEquals("💔", triste.simboloFelicita);
        assertEquals(-Parametri.RELAZIONI_MODIFICATORE_TRATTI(), triste.modificatoreTratti);
        assertEquals(context.getString(R.string.wof_algen_relazioni_infelice), triste.etichetta);
        PartnerFelicita felice = new PartnerFelicita(50, context);
        assertEquals("\u2764", felice.simboloFelicita);
        assertEquals(Parametri.RELAZIONI_MODIFICATORE_TRATTI(), felice.modificatoreTratti);
        assertEquals(context.getString(R.string.wof_algen_relazioni_felice), felice.etichetta);
    }
}
