/*
 * Rewards, help and progress on a new game: reward chests, help offers, achievements, talents and
 * research, the hall of fame, the chronicle and the castle's inventory.
 */
package com.talbeto.aodottomanempire.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.appSettings;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressiTest {

    /**
     * The first sixteen constants of tipoCaratteristica, in declaration order. The chest test
     * requires every drawn item to fall among them, and it raises all sixteen to 95 before
     * drawing.
     */
    static final List<tipoCaratteristica> SEDICI = Arrays.asList(tipoCaratteristica.values()).subList(0, 16);

    private MainActivity a;
    private DataBaseBOT db;
    /**
     * The game year read at setup. eventoCritico stamps it on the alerts it writes.
     */
    private int anno;

    @Before
    public void nuovaPartita() {
        // Each test builds and sets up a new MainActivity under Robolectric, so it starts from the
        // state that setup leaves. db and anno are read from that activity, so they belong to this
        // test alone.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = a.getDb();
        anno = DatiParametri.getValoreParametro(tipoParametro.anno, a);
    }

    private void impostaParametro(String tipo, int valore) {
        // Writes valore into the TB_Dati_Parametri row whose tipo equals the given string. Talent
        // levels are set this way by passing a talent constant's name. If no row matches, SQLite's
        // update changes nothing and the test keeps reading the old value.
        ContentValues cv = new ContentValues();
        cv.put("valore", valore);
        db.getWritableDatabase().update("TB_Dati_Parametri", cv, "tipo=?", new String[]{tipo});
    }

    // An open alert on a characteristic, as the season writes it.
    private DatiEventoPartita eventoCritico(tipoCaratteristica car, int valore) {
        // The characteristic is set to valore before the alert is written, so the stored level and
        // the alert agree. The alert copies the ev_caratteristica template, with the
        // characteristic's name appended to its class and stored as its parameter, year anno, and
        // valore. The last row that getEventiCaratteristicaCritica returns for valore is taken as
        // the alert just written.
        db.aggiornaParametro(car, valore);
        DatiEvento ev = DatiEvento.getDatiEvento(tipoClasse.ev_caratteristica, a);
        db.inserisciDatiEventoPartita(new DatiEventoPartita(ev.Id, ev.id_classe + car, ev.timeline, ev.titolo, ev.descrizione,
                anno, 1, 0, ev.priorita, String.valueOf(car), ev.url_immagine, "", valore, a));
        ArrayList<DatiEventoPartita> critici = DatiEventoPartita.getEventiCaratteristicaCritica(a, valore);
        return critici.get(critici.size() - 1);
    }

    // A chest of the given kind whose draw raises car once (the critical pick comes first most times).
    private EventoStore.EventoStoreItem apriFinoA(String cesta, tipoCaratteristica car, DatiEventoPartita critico, EventoStore[] aperta) {
        // Draws up to 200 fresh chests. Each is handed a new mutable list holding only the alert.
        // A chest is kept only when exactly one of its items raises car, so the returned item is
        // the only gain on that characteristic. The chest goes back through aperta[0] because the
        // caller must call aggiorna on that same chest. After 200 misses the test fails with an
        // AssertionError.
        for (int i = 0; i < 200; i++) {
            EventoStore store = new EventoStore(cesta, new ArrayList<>(Arrays.asList(critico)), a);
            EventoStore.EventoStoreItem trovato = null;
            int volte = 0;
            for (EventoStore.EventoStoreItem item : store.getItems()) {
                if (item.tipo == car) {
                    trovato = item;
                    volte++;
                }
            }
            if (volte == 1) {
                aperta[0] = store;
                return trovato;
            }
        }
        throw new AssertionError("no chest raised " + car);
    }

    private void elementoCastello(String tipo, int codice, int durata, int soggetto, int parametro3) {
        // Fills only these five columns of TB_Dati_Castello_Elementi; the rest take the table's
        // defaults. The later asserts show durata as the years an entry lasts: after one yearly
        // update, a guest written with 1 is gone and a guest written with 2 stays.
        ContentValues cv = new ContentValues();
        cv.put("tipo_entita", tipo);
        cv.put("codice", codice);
        cv.put("durata", durata);
        cv.put("id_soggetto_1", soggetto);
        cv.put("parametro_3", parametro3);
        db.getWritableDatabase().insert("TB_Dati_Castello_Elementi", null, cv);
    }

    // 44
    @Test
    public void cestaPremioEAggiornamento() {
        // All sixteen characteristics start at 95, so any gain of 5 to 8 points overshoots. After
        // aggiorna the test expects each total to be held at MAX_PUNTI_CARATTERISTICA. Dynasty
        // points start at 150 as a known base.
        for (tipoCaratteristica car : SEDICI) db.aggiornaParametro(car, 95);
        db.aggiornaParametro(tipoCaratteristica.dinastia, 150);
        // A null alert list means no alert can be settled. chest_3 is expected to give three items
        // on three different characteristics.
        EventoStore store = new EventoStore("chest_3", null, a);
        assertEquals(3, store.getNumCar());
        assertEquals(3, store.getItems().size());
        HashSet<tipoCaratteristica> tipi = new HashSet<>();
        for (EventoStore.EventoStoreItem item : store.getItems()) {
            assertTrue(SEDICI.contains(item.tipo));
            assertTrue(item.valore >= 5 && item.valore <= 8);
            tipi.add(item.tipo);
        }
        assertEquals(3, tipi.size());
        // aggiorna writes the gains to the stored parameters, so each item's valoreTotale must
        // match the value read back from the database.
        store.aggiorna();
        for (EventoStore.EventoStoreItem item : store.getItems()) {
            assertEquals(Parametri.MAX_PUNTI_CARATTERISTICA(), item.valoreTotale);
            assertEquals(item.valoreTotale, DatiParametri.getValoreCaratteristica(item.tipo, a));
        }
        // The chest's dynasty points are added to the starting 150. For example, a chest worth 10
        // leaves 160, both in the store and in the dinastia parameter.
        assertEquals(150 + store.getPuntiDinastici(), store.getPuntiDinasticiTotali());
        assertEquals(store.getPuntiDinasticiTotali(), DatiParametri.getValoreParametro(tipoParametro.dinastia, a));
        // An unknown chest kind still yields items, two of them.
        assertEquals(2, new EventoStore("xyz", null, a).getItems().size());

        // A critical food alert is settled once the chest lifts food to the alert level.
        EventoStore[] aperta = new EventoStore[1];
        // Food is set to 15 with an open alert at 15. The chest must be chest_4, and its single
        // food item is the only gain on food.
        DatiEventoPartita fame = eventoCritico(tipoCaratteristica.cibo, 15);
        EventoStore.EventoStoreItem cibo = apriFinoA("chest_4", tipoCaratteristica.cibo, fame, aperta);
        aperta[0].aggiorna();
        // No other item touched food, so the total is the starting 15 plus this one gain. For
        // example, a gain of 6 gives 21. eventoSuccesso 1 on the item and on the chest's alert
        // list comes with stato 1 on the stored event.
        assertEquals(15 + cibo.valore, cibo.valoreTotale);
        assertEquals(1, cibo.eventoSuccesso);
        assertEquals(1, aperta[0].getListaEventiCarCritica().get(0).eventoSuccesso);
        assertEquals(1, DatiEventoPartita.getEventoPartita(a, fame.Id).stato);
        // Below it the alert stays open.
        DatiEventoPartita carestia = eventoCritico(tipoCaratteristica.ferro, 2);
        EventoStore.EventoStoreItem ferro = apriFinoA("chest_4", tipoCaratteristica.ferro, carestia, aperta);
        aperta[0].aggiorna();
        assertEquals(2, ferro.eventoSuccesso);
        assertEquals(0, DatiEventoPartita.getEventoPartita(a, carestia.Id).stato);
    }

    // 45
    @Test
    public void offerteDiAiuto() {
        // Every characteristic sits at the negative-alert threshold, so none can lend points, and
        // exactly three offers are expected for food.
        for (tipoCaratteristica car : SEDICI) db.aggiornaParametro(car, Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO());
        ArrayList<Aiuto> aiuti = Aiuto.generaAiutiGioco(tipoCaratteristica.cibo, a);
        assertEquals(3, aiuti.size());
        Aiuto primo = aiuti.get(0);
        // The first offer costs 20, shown as "20 XP", and is sure to succeed. It lasts 30 quarters
        // and carries a single food modifier of 6 or 7.
        assertEquals(20, primo.prezzo);
        assertEquals("20 XP", primo.costo);
        assertEquals(100, primo.percSuccesso);
        assertEquals(30, primo.effetto.numTrimestri);
        assertEquals(1, primo.effetto.listaInfluenzaCaratteristiche.size());
        InfluenzaCaratteristiche inf = primo.effetto.listaInfluenzaCaratteristiche.get(0);
        assertEquals(tipoCaratteristica.cibo, inf.tipoCar);
        assertTrue(inf.modificatore >= 6 && inf.modificatore <= 7);
        assertFalse(primo.titolo.trim().isEmpty());
        // The second offer succeeds 70 to 79 times in 100. The third costs 40.
        assertTrue(aiuti.get(1).percSuccesso >= 70 && aiuti.get(1).percSuccesso < 80);
        assertEquals(40, aiuti.get(2).prezzo);

        // One healthy characteristic adds a fourth offer that takes from it; negotiation discounts.
        db.aggiornaParametro(tipoCaratteristica.oro, 60);
        impostaParametro(String.valueOf(tipoTalento.talento_negoziazione), 2);
        aiuti = Aiuto.generaAiutiGioco(tipoCaratteristica.cibo, a);
        assertEquals(4, aiuti.size());
        assertEquals(16, aiuti.get(0).prezzo);
        ArrayList<InfluenzaCaratteristiche> quarta = aiuti.get(3).effetto.listaInfluenzaCaratteristiche;
        assertEquals(2, quarta.size());
        assertEquals(tipoCaratteristica.oro, quarta.get(1).tipoCar);
        assertTrue(quarta.get(1).modificatore < 0);
    }

    // 46
    @Test
    public void achievementMostratoEConteggiato() {
        // Achievement 5 needs 10 steps, and its score is 10 times its rarity. Year 1900 in the
        // completion date marks it as not yet done.
        Achievement carta = new Achievement(5, a);
        assertEquals(10, carta.riferimento);
        assertEquals(10 * carta.rarita, carta.punteggio);
        assertFalse(carta.titolo.isEmpty());
        assertEquals(1900, carta.dataCompletamento.getYear());
        // Nine updates leave it undone, still dated 1900. The tenth completes it: today's date, 10
        // steps reached, and the dynasty surname read from the app settings. The stored data still
        // holds a single row for achievement 5, so updates do not add rows.
        for (int i = 0; i < 9; i++) Achievement.verificaEdAggiornaStatoAchievement(5, a);
        assertEquals(1900, new Achievement(5, a).dataCompletamento.getYear());
        Achievement.verificaEdAggiornaStatoAchievement(5, a);
        Achievement fatto = new Achievement(5, a);
        assertEquals(DateTime.now().toLocalDate(), fatto.dataCompletamento.toLocalDate());
        assertEquals(10, fatto.riferimento_conseguito);
        assertEquals(appSettings.getset_stringa(a, "Dinastia_Cognome", "", false, ""), fatto.dinastia);
        assertEquals(1, DatiAchievements.getDatiAchievement(5, a).size());
    }

    // 47
    @Test
    public void talentiERicerche() {
        // Command is set to level 2 so that its title ends in "[2/5]".
        impostaParametro(String.valueOf(tipoTalento.talento_comando), 2);
        // For every talent the test requires positive max points and a positive modifier, a name
        // before any " [" bracket, a description, and effect text with no "_NUM" placeholder left
        // in it.
        for (tipoTalento t : Talento.getTalenti()) {
            Talento talento = new Talento(t, a);
            assertTrue(t + "", talento.max_punti > 0 && talento.modificatore > 0);
            assertFalse(t + "", talento.titolo.startsWith(" ["));
            assertFalse(t + "", talento.descrizione.isEmpty());
            assertFalse(t + "", talento.descrizioneEffetti.isEmpty() || talento.descrizioneEffetti.contains("_NUM"));
        }
        assertTrue(new Talento(tipoTalento.talento_comando, a).titolo.endsWith("[2/5]"));
        // Quick addition must come before effective addition in the research list. Every research
        // starts at 0 points, and its texts are checked like the talents'.
        ArrayList<tipoRicerca> ricerche = Ricerca.getRicerche();
        assertTrue(ricerche.indexOf(tipoRicerca.ricerca_addrapido) < ricerche.indexOf(tipoRicerca.ricerca_addefficace));
        for (tipoRicerca r : ricerche) {
            Ricerca ricerca = new Ricerca(r, a);
            assertTrue(r + "", ricerca.max_punti > 0 && ricerca.modificatore > 0);
            assertEquals(0, ricerca.punteggio);
            assertFalse(r + "", ricerca.titolo.startsWith(" ["));
            assertFalse(r + "", ricerca.descrizioneEffetti.isEmpty() || ricerca.descrizioneEffetti.contains("_NUM"));
        }
    }

    // 48
    @Test
    public void saloneDellaFama() {
        // With no dynasty stored, the longest-lived query returns null.
        assertNull(DatiDinastia.getDinastiaLongeva(a));
        String[][] dinastie = {{"Karesi", "10", "25"}, {"Osman", "30", "12"}};
        for (String[] d : dinastie) {
            ContentValues cv = new ContentValues();
            cv.put("nome_dinastia", d[0]);
            cv.put("durata_dinastia", Integer.parseInt(d[1]));
            cv.put("img_araldica", 3);
            cv.put("sovrano_longevo", d[0] + " I");
            cv.put("durata_sovrano", Integer.parseInt(d[2]));
            db.getWritableDatabase().insert("TB_Dati_Dinastia", null, cv);
        }
        assertEquals("Osman", DatiDinastia.getListaDinastiaByDurata(a).get(0).nomeDinastia);
        assertEquals(2, DatiDinastia.getListaDinastiaByDurata(a).size());
        assertEquals("Osman", DatiDinastia.getDinastiaLongeva(a).nomeDinastia);
        assertEquals("Karesi", DatiDinastia.getSovranoLongevo(a).nomeDinastia);
        assertEquals("araldica_3", DatiDinastia.getSovranoLongevo(a).url_immagine);

        // A new game has one sovereign and no dead one. After the update, the founder counts as
        // the last dead sovereign and the longest-lived one. The inserted heir is counted as the
        // second sovereign and is listed first by getDatiSovrani.
        DatiPersonaggio fondatore = DatiPersonaggio.getDatiPersonaggioSovranoVivo(a);
        assertEquals(1, DatiPersonaggio.contaSovrani(a));
        assertNull(DatiPersonaggio.getUltimoSovranoMorto(a));
        db.aggiornaPersonaggio(fondatore.Id, 90, 0);
        int erede = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio("Orhan", fondatore.cognome, "Orhan " + fondatore.cognome,
                "", 0, 20, 60, 1, 2, 1, 33, ""));
        assertEquals(2, DatiPersonaggio.contaSovrani(a));
        assertEquals(erede, DatiPersonaggio.getDatiSovrani(a).get(0).Id);
        assertEquals(fondatore.Id, DatiPersonaggio.getUltimoSovranoMorto(a).Id);
        assertEquals(fondatore.Id, DatiPersonaggio.getSovranoLongevo(a).Id);
    }

    // 49
    @Test
    public void cronacaEStoria() {
        String[] classi = {"alluvione_semplice", "siccita_semplice", "furto_semplice", "drago_semplice"};
        // Per row, in order: the value passed in the template's timeline slot, the value passed in
        // the slot eventoCritico fills with 0, the year, and the value passed where eventoCritico
        // gives 1. Only t0 has the first two at 1, and it alone is historical, with its period
        // taken from Anno's description of anno. t2 and t3 fall in anno+1, so two events start
        // from there.
        int[][] righe = {{1, 1, anno, 4}, {1, 0, anno, 4}, {0, 1, anno + 1, 1}, {0, 1, anno + 1, 2}};
        for (int i = 0; i < righe.length; i++) {
            db.inserisciDatiEventoPartita(new DatiEventoPartita(i + 1, classi[i], righe[i][0], "t" + i, "d", righe[i][2], righe[i][3],
                    righe[i][1], i, i == 3 ? "_BUG_" : "", "", "", 0, a));
        }
        ArrayList<DatiEventoPartita> storici = DatiEventoPartita.getEventiStorici(a);
        assertEquals(1, storici.size());
        assertEquals("t0", storici.get(0).titolo);
        assertEquals(new Anno(anno, a).descAnno, storici.get(0).periodo);
        assertEquals(2, DatiEventoPartita.getEventiAPartireDa(anno + 1, a).size());
        // Asking from quarter 1 of anno+1 returns one row, t0, out of t0 and t1, the two rows that
        // pass 4 in the last slot and have year anno. t0 differs from t1 in having 1 in the second
        // column.
        ArrayList<DatiEventoPartita> precedenti = DatiEventoPartita.getEventiChiusiTurnoPrecedente(a, 1, anno + 1);
        assertEquals(1, precedenti.size());
        assertEquals("t0", precedenti.get(0).titolo);
        // Only t3 carries "_BUG_", and it is the first event closed as an anomaly.
        assertEquals("t3", DatiEventoPartita.getEventiChiusiAnomalia(a).get(0).titolo);

        // Of these two rows, only the one with action 99 is listed under 1. The row with action
        // 999 is not listed, and nothing is listed under 2.
        db.inserisciDatiFazioneRelazioni(new DatiFazioneRelazioni(0, 2, anno, 2, 99, Parametri.STATO_GUERRA(), 0, "b", "d", 0, 0, 0, a));
        db.inserisciDatiFazioneRelazioni(new DatiFazioneRelazioni(0, 3, anno, 3, 999, 1, 0, "x", "d", 0, 0, 0, a));
        ArrayList<DatiFazioneRelazioni> diplomazia = DatiFazioneRelazioni.getDatiFazioneRelazioniTutte(1, a);
        assertEquals(1, diplomazia.size());
        assertEquals(99, diplomazia.get(0).azione);
        assertTrue(DatiFazioneRelazioni.getDatiFazioneRelazioniTutte(2, a).isEmpty());

        // Only the first relation is counted. It is found by character 5, which it names, and
        // nothing is found by character 2.
        db.inserisciDatiParenteRelazioni(new DatiParenteRelazioni(1, 5, anno, 1, 3, 0, 2, "r", "d", 0, 0, 0));
        db.inserisciDatiParenteRelazioni(new DatiParenteRelazioni(6, 7, anno, 2, 999, 0, 2, "r", "d", 0, 0, 0));
        assertEquals(1, DatiParenteRelazioni.getDatiParenteRelazioniTutte(a).size());
        assertEquals(1, DatiParenteRelazioni.getDatiParenteRelazioniByPersonaggio(5, a).size());
        assertTrue(DatiParenteRelazioni.getDatiParenteRelazioniByPersonaggio(2, a).isEmpty());
    }

    // 50
    @Test
    public void inventarioDelCastello() {
        // Guests 7 and 8 last two years and one year. Title 1 belongs to the sovereign and title 2
        // to no one. Heirloom 4 lasts one year and belongs to no one. Reward 3 has parametro_3 set
        // to 1 and is the one to collect. Before any update, no guest has expired and no reward is
        // waiting to be completed.
        int sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(a).Id;
        elementoCastello(DataBaseBOT.CASTELLO_OSPITE, 7, 2, 0, 0);
        elementoCastello(DataBaseBOT.CASTELLO_OSPITE, 8, 1, 0, 0);
        elementoCastello(String.valueOf(tipoElementoCastello.titolo), 1, 0, sovrano, 0);
        elementoCastello(String.valueOf(tipoElementoCastello.titolo), 2, 0, 0, 0);
        elementoCastello(DataBaseBOT.CASTELLO_CIMELIO, 4, 1, 0, 0);
        elementoCastello(DataBaseBOT.CASTELLO_REWARD, 3, 0, 0, 1);
        assertTrue(DatiCastelloElementi.verificaEsistenzaOspite(7, a));
        assertFalse(DatiCastelloElementi.verificaEsistenzaOspite(9, a));
        assertTrue(DatiCastelloElementi.getOspitiScaduti(a).isEmpty());
        assertEquals(2, DatiCastelloElementi.getListaElementi(a, tipoElementoCastello.titolo).size());
        assertEquals(1, DatiCastelloElementi.getTitoloByIDPersonaggio(sovrano, a).codice);
        assertEquals(2, DatiCastelloElementi.getTitoliNonAssegnati(a).get(0).codice);
        assertNull(DatiCastelloElementi.getCimelioByIDPersonaggio(sovrano, a));
        assertEquals(3, DatiCastelloElementi.getRewardsDaRiscuotere(a).get(0).codice);
        assertTrue(DatiCastelloElementi.getRewardsDaCompletare(a).isEmpty());

        // A year passes: the guest of one year leaves and the heirloom wears out.
        db.aggiornaDurataCimeliEdOspiti();
        assertFalse(DatiCastelloElementi.verificaEsistenzaOspite(8, a));
        assertTrue(DatiCastelloElementi.verificaEsistenzaOspite(7, a));
        assertEquals(8, DatiCastelloElementi.getOspitiScaduti(a).get(0).codice);
        assertEquals(4, DatiCastelloElementi.getCimeliDanneggiati(a).get(0).codice);
        DatiCastelloElementi titolo = DatiCastelloElementi.getTitoloByIDPersonaggio(sovrano, a);
        assertNotNull(DatiCastelloElementi.getElemntoCastelloByID(titolo.Id, a));
    }
}
