/*
 * The season's menu and closing events, the tutorial, the end of the game and the plot, the
 * dynasty's milestones (motto, monument, council, adventure) and the store, advert and achievement
 * events, each built on a new game with the state the season's generator raises them in. Every
 * text is real and the choices are those their code offers.
 */
package com.talbeto.aodottomanempire.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventiDinastiaTest {

    static boolean haTipo(Evento ev, int scena, tipoScelta tipo) {
        return SupportoEventi.haTipo(ev.listaScene.get(scena), tipo);
    }

    @Test
    public void menuChiusuraTutorialFineETramaGuidanoLaStagione() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context c = a;
        Evento ev = new EvApertura(1, "1", 0, 0, 0, c);
        assertEquals(tipoScena.apertura, ev.getTipoScena());
        SupportoEventi.verificaTesti(ev, true);
        // the closing event has no title of its own: the quarter ends from scene 1, scene 2 is the menu
        ev = new EvChiusura(0, "0", 0, 0, 0, c);
        SupportoEventi.verificaScene(ev, true);
        assertEquals(2, ev.listaScene.size());
        assertTrue(haTipo(ev, 0, tipoScelta.prossimoTrimestre));
        for (tipoScelta voce : new tipoScelta[]{tipoScelta.scenaPrecedente, tipoScelta.castello, tipoScelta.codaProduzione,
                tipoScelta.compraXP, tipoScelta.summitLeader}) {
            assertTrue(voce.toString(), haTipo(ev, 1, voce));
        }
        // sixteen scenes, each leading to the next until the last
        ev = new EvTutorialSemplice(7, "tutorial_semplice", 1300, 4, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        assertEquals(16, ev.listaScene.size());
        for (int n = 0; n < 15; n++) {
            assertTrue("scene " + (n + 1), haTipo(ev, n, tipoScelta.scenaSuccessiva));
        }
        assertTrue(!haTipo(ev, 15, tipoScelta.scenaSuccessiva) && haTipo(ev, 15, tipoScelta.mostraEsito));
        ev = new EvFinePartitaSemplice(7, "fine_partita", 1600, 1, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        assertTrue(haTipo(ev, 0, tipoScelta.finePartita) && haTipo(ev, 0, tipoScelta.finePartitaXP));
        // the scene names the dynasty
        assertTrue(ev.listaScene.get(0).descrizione.contains(c.getString(R.string.main_dinastia_predefinita).toUpperCase()));
        // the plot: phase 1 in the first year (quarter 2), phase 2 when the palace is done (quarter 4)
        ev = new EvTramaSemplice(7, "trama_semplice", Parametri.ANNO_INIZIO_CASTELLO(), 2, 7, c, true);
        SupportoEventi.verificaTesti(ev, true);
        assertEquals(4, ev.listaScene.get(0).listaScelte.size());
        ev = new EvTramaSemplice(7, "trama_semplice", Parametri.ANNO_FINE_CASTELLO(), 4, 7, c, true);
        SupportoEventi.verificaTesti(ev, true);
        List<Scelta> scelte = ev.listaScene.get(0).listaScelte;
        assertEquals(2, scelte.size());
        assertEquals(tipoScelta.mostraEsitoCastello, scelte.get(0).tipo);
    }

    @Test
    public void lePietreMiliariDellaDinastia() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context c = a;
        DataBaseBOT db = a.getDb();
        // the motto, once the palace is done: six mottos, each carrying its number, and the way back
        Evento ev = new EvMottoSemplice(7, "motto", Parametri.ANNO_FINE_CASTELLO() + 1, 3, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        List<Scelta> scelte = ev.listaScene.get(0).listaScelte;
        assertEquals(7, scelte.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(i + 1, scelte.get(i).id);
            assertEquals(1, scelte.get(i).listaModificheElementiGestionale.size());
        }
        assertEquals(13, scelte.get(6).id);
        // the monument of each motto, begun and finished
        for (int motto = 1; motto <= 6; motto++) {
            db.aggiornaParametro(tipoParametro.motto, motto);
            SupportoEventi.verificaTesti(new EvMonumentoInizioSemplice(7, "monumento_inizio", 1321, 3, 7, c), true);
            ev = new EvMonumentoFineSemplice(7, "monumento_fine", 1331, 1, 7, c);
            SupportoEventi.verificaTesti(ev, true);
            assertEquals("eof_monumento_" + motto, ev.url_immagine);
        }
        // the council sits once a relative holds a palace title: its four decrees share the vote's odds
        int idSovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(c).Id;
        SupportoEventi.assegnaTitolo(1, SupportoEventi.creaParente(c, idSovrano, tipoParente.figlio, Parametri.TIPO_PERS_PARENTE()));
        ConsiglioRistretto consiglio = new ConsiglioRistretto(DatiCastelloElementi.getListaElementi(c, tipoElementoCastello.titolo), c);
        assertTrue(consiglio.attivo);
        ev = new EvConsiglioSemplice(7, "consiglio_ristretto", 1305, 1, 7, "", 0, c);
        SupportoEventi.verificaTesti(ev, true);
        for (Scelta s : ev.listaScene.get(0).listaScelte) {
            if (s.id <= 4) assertEquals(consiglio.percSuccesso, s.percSuccesso);
        }
        // the adventure, offered online
        ev = new EvAvventuraSemplice(7, "avventura_semplice", 1300, 1, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        assertTrue(haTipo(ev, 0, tipoScelta.avventure));
    }

    @Test
    public void negozioPubblicitaETraguardi() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context c = a;
        Evento ev = new EvStoreSemplice(7, "store_semplice", 1300, 1, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        for (tipoScelta voce : new tipoScelta[]{tipoScelta.visitaStoreCompraXP, tipoScelta.visitaStoreCompraScrigni,
                tipoScelta.visitaStoreCompraCimeli, tipoScelta.visitaStoreCompraRimuoviAds}) {
            assertTrue(voce.toString(), haTipo(ev, 0, voce));
        }
        // the advert's video adds 50 dynasty points
        ev = new EvPubblicitaSemplice(7, "pubblicita_semplice", 1300, 1, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        for (Scelta s : ev.listaScene.get(0).listaScelte) {
            if (s.tipo == tipoScelta.videoRewardDinastia) {
                assertEquals(1, s.listaBenefici.size());
                assertEquals(tipoCaratteristica.dinastia, s.listaBenefici.get(0).tipoCar);
                assertEquals(50, s.listaBenefici.get(0).valore);
            }
        }
        assertTrue(haTipo(ev, 0, tipoScelta.videoRewardDinastia));
        // ten years of reign: three rewards and no cost
        a.getDb().aggiornaParametro(tipoParametro.anno, 1310);
        ev = new EvAchievementsSemplice(7, "achievements_semplice", 1310, 1, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        List<Scelta> scelte = ev.listaScene.get(0).listaScelte;
        assertEquals(4, scelte.size());
        for (int i = 0; i < 3; i++) {
            assertTrue(scelte.get(i).listaBenefici.size() > 0);
            assertTrue(scelte.get(i).listaCosti.isEmpty());
        }
        assertEquals(13, scelte.get(3).id);
    }
}
