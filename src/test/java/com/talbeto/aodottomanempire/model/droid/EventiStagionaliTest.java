/*
 * The 73 seasonal single-scene events, each built on a new game as the season's dispatch builds it,
 * must carry real texts and the shape their code gives: one scene, its drawn choices and the back
 * choice 13 last; a catastrophe offers its single outcome and the back choice. The season's draw
 * keeps catastrophes apart.
 */
package com.talbeto.aodottomanempire.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Pattern;

/**
 * The Robolectric runner lets each test build a real MainActivity and pass it as the Context that
 * the event constructors and the season draw read from.
 */
@RunWith(RobolectricTestRunner.class)
public class EventiStagionaliTest {

    /**
     * Each entry is a class stem, optionally followed by ":" and an explicit class id; without
     * one, the id is the lowercased stem. For example, "Incarico:incaricodelicato" becomes
     * EvIncaricoSemplice with id incaricodelicato_semplice, and "RobinHood" becomes
     * EvRobinHoodSemplice with robinhood_semplice.
     */
    static final String[] EVENTI = {
            "CavaliereVestizione", "Cavalieri", "CiviltaPerduta", "Dono", "Lettera", "Lettura", "Papa", "Raccoltoextra",
            "Burrasca", "Calamita", "CavaliereIndegno", "Eretico", "Furto", "Malattia", "Morteimprovvisa", "Alluvione",
            "Eruzione", "Rivolte", "RobinHood", "Siccita", "SpiritiMalvagi", "Streghe", "Valanga", "Banditi", "Corruzione",
            "Drago", "Ladricorte", "Chiacchiere", "Incarico:incaricodelicato", "IncontroSegreto", "Intrigo", "Prigioniero",
            "Spionaggio", "Tradimento", "Attentato", "CacciaStreghe", "Litigio", "Pugnalato", "Ribellione", "Diplomazia",
            "Incontro", "Lealta", "Orda", "PopoloIndigeno", "Riscatto", "FuocoGreco", "Pascolo", "Risorse", "Usurai", "Vino",
            "Castello", "Disboscazione", "Esplorazione", "Mecenatismo", "NuovoUtensile", "Ponte", "Ricerca", "Sartoria",
            "Catapulta", "Trappola", "Battutacaccia", "Eroina", "Famigliareale", "Ritratto", "TorneoArco", "Cerimonia",
            "Destriero", "Matrimonio", "Accoglienza", "Mercenari", "Sudditi", "Rituali"};

    /**
     * Matches an underscore-wrapped run of capitals or digits such as _NUM_ or _CITTA_; a text
     * still holding one was shown without its substitution. Lowercase runs like _abc_ do not
     * match.
     */
    static final Pattern SEGNAPOSTO = Pattern.compile("_[A-Z0-9]+_");

    /**
     * The null check comes first, so the pattern never runs on null. Blank text fails the same way
     * as empty text.
     */
    static void verificaTesto(String dove, String testo) {
        assertTrue(dove + " is empty", testo != null && !testo.trim().isEmpty());
        assertFalse(dove + " keeps a token: " + testo, SEGNAPOSTO.matcher(testo).find());
    }

    /**
     * Every choice text is checked before the shape. The last choice must be the back choice (id
     * 13, type impegniStagionali). A catastrophe then holds exactly that plus one outcome, while
     * other events need at least one drawn choice besides it.
     */
    static void verificaEvento(Evento ev, boolean catastrofe) {
        String nome = ev.getClass().getSimpleName();
        verificaTesto(nome + " title", ev.titolo);
        verificaTesto(nome + " description", ev.descrizione_breve);
        assertEquals(nome, 1, ev.listaScene.size());
        Scena scena = ev.listaScene.get(0);
        verificaTesto(nome + " scene title", scena.titolo);
        verificaTesto(nome + " scene description", scena.descrizione);
        for (Scelta s : scena.listaScelte) {
            verificaTesto(nome + " choice " + s.id, s.testo);
        }
        Scelta ultima = scena.listaScelte.get(scena.listaScelte.size() - 1);
        assertEquals(nome, 13, ultima.id);
        assertEquals(nome, tipoScelta.impegniStagionali, ultima.tipo);
        if (catastrofe) {
            assertEquals(nome, 2, scena.listaScelte.size());
        } else {
            assertTrue(nome + " offers no choice", scena.listaScelte.size() >= 2);
        }
    }

    @Test
    public void ogniEventoStagionaleHaScenaESceltePiene() throws Exception {
        Context context = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String voce : EVENTI) {
            String[] parti = voce.split(":");
            // The class id is the explicit part if given, otherwise the lowercased stem, plus
            // "_semplice".
            String idClasse = (parti.length > 1 ? parti[1] : parti[0].toLowerCase()) + "_semplice";
            // A stem with no matching class throws ClassNotFoundException, which the test's throws
            // clause reports as a failure.
            Class<?> classe = Class.forName("com.talbeto.aodottomanempire.model.droid.Ev" + parti[0] + "Semplice");
            // tipoClasse.valueOf throws IllegalArgumentException when the derived id names no
            // constant, so each id is checked against the enum before the event is built.
            Evento ev = (Evento) classe.getConstructor(int.class, String.class, int.class, int.class, int.class, Context.class)
                    .newInstance(1, tipoClasse.valueOf(idClasse).toString(), 1300, 2, 1, context);
            // Whether to apply the catastrophe rule comes from the built event's own type, not
            // from its place in the list.
            verificaEvento(ev, ev.getTipoEvento() == tipoEvento.catastrofe);
        }
        // Audiences take the characteristic the petitioners speak for, as the dispatch passes it.
        for (tipoCaratteristica car : new tipoCaratteristica[]{tipoCaratteristica.popolo, tipoCaratteristica.nobilta,
                tipoCaratteristica.servi, tipoCaratteristica.esercito, tipoCaratteristica.vassalli,
                tipoCaratteristica.chiesa, tipoCaratteristica.fazioni}) {
            // Audiences take two extra arguments, the characteristic's name and 40. Every one of
            // the seven characteristics is checked as a non-catastrophe.
            verificaEvento(new EvUdienzeSemplice(1, "udienze_semplice", 1300, 2, 1, car.toString(), 40, context), false);
        }
    }

    // The season's draw lets a catastrophe in when none has struck yet, and keeps it out within
    // NUM_ANNI_MINIMI_DA_ULTIMA_CATASTROFE years of the last one.
    @Test
    public void unaCatastrofeSoloLontanoDallUltima() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new game's first draw may have brought one in its first year.
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, a) + Parametri.NUM_ANNI_MINIMI_DA_ULTIMA_CATASTROFE() + 1;
        // The year is moved past the first year by more than the minimum gap, so a catastrophe
        // drawn when the game was set up cannot keep the new draw's catastrophes out.
        a.getDb().aggiornaParametro(tipoParametro.anno, anno);
        int tentativi = 0;
        // Draws repeat until one admits a catastrophe. The cap of 200 turns a draw that never
        // admits one into a failure instead of an endless loop.
        while (catastrofi(anno, a) == 0) {
            assertTrue("no catastrophe drawn", ++tentativi < 200);
        }
        // Records a flood in the very year being drawn, so the last catastrophe is zero years back
        // and inside the window.
        a.getDb().inserisciDatiEventoPartita(new DatiEventoPartita(1, "alluvione_semplice", 0, "", "", anno, 1, 1, 1,
                "", "", "", 0, a));
        // Fifty draws in a row must all stay free of catastrophes, a rule that a random draw could
        // pass only by chance.
        for (int i = 0; i < 50; i++) {
            assertEquals(0, catastrofi(anno, a));
        }
    }

    /**
     * Counts catastrophe-typed entries in the quarter-2 draw of the given year, comparing each
     * stored type string to the enum constant's name.
     */
    static int catastrofi(int anno, Context context) {
        int n = 0;
        for (DatiEvento d : DatiEvento.getEventiStagione(anno, 2, context)) {
            if (d.tipo_evento.equals(String.valueOf(tipoEvento.catastrofe))) n++;
        }
        return n;
    }
}
