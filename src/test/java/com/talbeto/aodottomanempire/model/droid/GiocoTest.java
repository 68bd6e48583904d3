/*
 * The game loop as MainActivity runs it: advancing a quarter with GestoreGame, the active effects moving
 * the characteristics each quarter, ranking the characteristics, generating and reopening a season with
 * Stagione, reactivating a paused production, drawing the season's random events, and the season labels.
 */
package com.talbeto.aodottomanempire.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.widget.TextView;

import com.talbeto.aodottomanempire.Avvio;
import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/**
 * Each test begins a new game, and then moves the turn either through GestoreGame directly or by
 * pressing the activity's button through Avvio.
 */
@RunWith(RobolectricTestRunner.class)
public class GiocoTest {

    private MainActivity activity;
    private DataBaseBOT db;

    @Before
    public void nuovaPartita() {
        // A fresh activity per test gives each test its own new game and database.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = activity.getDb();
    }

    private int parametro(tipoParametro p) {
        return DatiParametri.getValoreParametro(p, activity);
    }

    /** Runs one quarter synchronously, as the activity's executor would, and returns the final result. */
    private int prossimoTrimestre(Sovrano sovrano, TextView etichetta) {
        // Passing Runnable::run as the executor runs the quarter's work on the test thread. Its
        // result values reach the observer only once the main looper is idled below.
        GestoreGame gestore = new GestoreGame(activity.getApplication());
        gestore.init(Runnable::run, db, activity, activity, etichetta, sovrano);
        ArrayList<Integer> risultati = new ArrayList<>();
        // Every posted value is kept, and the last one is returned. If a quarter posted no result,
        // reading index size - 1 would throw IndexOutOfBoundsException.
        gestore.getRetResult().observeForever(risultati::add);
        gestore.vaiAlProssimoTrimestre();
        ShadowLooper.idleMainLooper();
        return risultati.get(risultati.size() - 1);
    }

    @Test
    public void ilTrimestreAvanzaEDopoIlQuartoCambiaAnno() {
        Sovrano sovrano = new Sovrano(DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity).Id, activity);
        int eta = sovrano.età;
        TextView etichetta = new TextView(activity);
        // From quarter 4 of 1300, one advance must give quarter 1 of 1301, age the ruler by one
        // year and relabel the view with the new year and season.
        db.aggiornaParametro(tipoParametro.trimestre, 4);
        db.aggiornaParametro(tipoParametro.anno, 1300);
        // These tests read result 102 as an ordinary advance, 1 as the end of the game and 2 as
        // the ruler's death.
        assertEquals(102, prossimoTrimestre(sovrano, etichetta));
        assertEquals(1, parametro(tipoParametro.trimestre));
        assertEquals(1301, parametro(tipoParametro.anno));
        assertEquals(eta + 1, DatiPersonaggio.getDatiPersonaggio(sovrano.id, activity).eta);
        assertEquals(new Anno(1301, activity).descAnno + " " + Stagione.getNomeStagione(1, activity), etichetta.getText().toString());

        // Within a year only the quarter moves.
        assertEquals(102, prossimoTrimestre(sovrano, etichetta));
        assertEquals(2, parametro(tipoParametro.trimestre));
        assertEquals(1301, parametro(tipoParametro.anno));

        // Reaching the final year ends the game.
        db.aggiornaParametro(tipoParametro.trimestre, 4);
        // From quarter 4 of the year before the final one, the advance reaches ANNO_FINALE and
        // ends the game.
        db.aggiornaParametro(tipoParametro.anno, Parametri.ANNO_FINALE() - 1);
        assertEquals(1, prossimoTrimestre(sovrano, etichetta));

        // A ruler past his years dies.
        db.aggiornaParametro(tipoParametro.anno, 1310);
        db.aggiornaParametro(tipoParametro.trimestre, 4);
        sovrano.età = sovrano.etàMax;
        assertEquals(2, prossimoTrimestre(sovrano, etichetta));
    }

    @Test
    public void ilPulsanteGiocaIlTrimestreEMostraLaNuovaStagione() {
        TextView anno = activity.findViewById(R.id.txtAnnoCorrente);
        TextView testo = activity.findViewById(R.id.txtTesto);
        // A new game stands at quarter 1 of 1300, so one press must give quarter 2 of 1300, with
        // its events opened and offered.
        Avvio.premiProssimo(activity);
        assertEquals(2, parametro(tipoParametro.trimestre));
        assertEquals(new Anno(1300, activity).descAnno + " " + Stagione.getNomeStagione(2, activity), anno.getText().toString());
        assertFalse(DatiEventoPartita.getEventiApertiStagione(activity, 2, 1300).isEmpty());
        // The new season's menu offers its events.
        GestoreScelte gestore = activity.getGestoreScelte();
        assertEquals(2, gestore.stagione.numTrimestre);
        // The menu holds a choice with id 0, the first opened event.
        assertTrue(Avvio.pulsanteScelta(activity, "0") != null);

        db.aggiornaParametro(tipoParametro.trimestre, 4);
        db.aggiornaParametro(tipoParametro.anno, Parametri.ANNO_FINALE() - 1);
        Avvio.premiProssimo(activity);
        assertEquals(activity.getString(R.string.main_anno_finale), testo.getText().toString());
        assertEquals(new Anno(Parametri.ANNO_FINALE(), activity).descAnno + " " + Stagione.getNomeStagione(1, activity), anno.getText().toString());
        // At the final year the closing text shows and the next-quarter button is disabled, so
        // play cannot go on.
        assertFalse(activity.findViewById(R.id.btnProssimoTrimestre).isEnabled());
    }

    @Test
    public void lAttoSchieraGliEsercitiDelleAltreFazioni() {
        // Each faction of the act fields its armies within its bounds, its cities garrisoned first.
        for (DatiFazione f : DatiFazione.getListaFazioneByAtto(1, 0, activity)) {
            ArrayList<DatiEsercito> eserciti = DatiEsercito.getDatiEsercitoByFazione(f.Id, activity);
            // Each faction's army count must fall within the min and max from
            // calcolaMinMaxNumEserciti. Garrisons must equal the smaller of armies and cities: for
            // example, 3 armies and 2 cities give 2 defending armies.
            int[] numero = DatiFazione.calcolaMinMaxNumEserciti(f, activity);
            assertTrue(f.nome, eserciti.size() >= numero[0] && eserciti.size() <= numero[1]);
            int presidi = 0;
            for (DatiEsercito e : eserciti) if (e.stato == Parametri.ES_STATO_DIFESA_CITTA()) presidi++;
            assertEquals(f.nome, Math.min(eserciti.size(), DatiCitta.getListaCittaByFazione(f.Id, activity).size()), presidi);
        }
        // The player, faction 0, starts with no army.
        assertTrue(DatiEsercito.getDatiEsercitoByFazione(0, activity).isEmpty());
    }

    @Test
    public void ilRegnoDelFondatoreIniziaConLaPartita() {
        // The sovereign's family row keeps the year his reign began: the trait event counts his years in office
        // from it and his card shows it.
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity);
        assertEquals(parametro(tipoParametro.anno), DatiParente.getDatiParente(activity, sovrano.Id).anno_inizio);
        assertEquals(1, DatiParente.getDatiParente(activity, sovrano.Id).linea_successione);
    }

    @Test
    public void gliEffettiAttiviMuovonoLeCaratteristicheOgniTrimestre() {
        // An effect of two quarters on food, as the season records an act's effect.
        int id = (int) db.inserisciDatiEffetto(new DatiEffetto("prova", tipoEffetto.aturni, "", "", 2, "", ""), activity);
        db.inserisciDatiEffettoModifica(new DatiEffettoModifiche(id, String.valueOf(tipoCaratteristica.cibo), 3), activity);
        db.aggiornaParametro(tipoCaratteristica.cibo, 99);
        Avvio.premiProssimo(activity);
        // 99 plus 3 goes past the top, and the value is expected held at MAX_PUNTI_CARATTERISTICA.
        assertEquals(Parametri.MAX_PUNTI_CARATTERISTICA(), DatiParametri.getValoreCaratteristica(tipoCaratteristica.cibo, activity));
        db.aggiornaParametro(tipoCaratteristica.cibo, 40);
        // Two quarters after it began the effect has ended.
        Avvio.premiProssimo(activity);
        assertEquals(40, DatiParametri.getValoreCaratteristica(tipoCaratteristica.cibo, activity));
    }

    @Test
    public void caratteristicheInOrdineCrescente() {
        // Setting food to 5 makes it the lowest, so it must head the list. All 16 characteristics
        // must follow in non-decreasing score order.
        db.aggiornaParametro(tipoCaratteristica.cibo, 5);
        GestoreGame gestore = new GestoreGame(activity.getApplication());
        // No ruler is passed; ranking the characteristics does not need one.
        gestore.init(Runnable::run, db, activity, activity, new TextView(activity), null);
        ArrayList<Caratteristica> elenco = gestore.aggiornaCaratteristiche(null);
        assertEquals(16, elenco.size());
        assertEquals(tipoCaratteristica.cibo, elenco.get(0).tipo);
        for (int i = 1; i < elenco.size(); i++) {
            assertTrue(elenco.get(i - 1).punteggio <= elenco.get(i).punteggio);
        }
    }

    @Test
    public void nuovaStagioneRegistraEventiEApreIlMenu() {
        int anno = parametro(tipoParametro.anno);
        int trimestre = parametro(tipoParametro.trimestre);
        // true generates and stores the season's events before building its menu.
        Stagione stagione = new Stagione(anno, trimestre, true, activity);
        assertFalse(DatiEventoPartita.getEventiApertiStagione(activity, trimestre, anno).isEmpty());
        // An opening menu has one choice per event, with choice i having id i and event i's title;
        // otherwise the season closes.
        if (stagione.evPrincipale instanceof EvApertura) {
            ArrayList<Scelta> scelte = stagione.evPrincipale.listaScene.get(0).listaScelte;
            assertEquals(stagione.listaEventi.size(), scelte.size());
            for (int i = 0; i < scelte.size(); i++) {
                assertEquals(i, scelte.get(i).id);
                assertEquals(stagione.listaEventi.get(i).titolo, scelte.get(i).testo);
            }
        } else {
            assertTrue(stagione.evPrincipale instanceof EvChiusura);
        }
    }

    @Test
    public void stagioneRiapertaSenzaGenerareEventi() {
        int anno = parametro(tipoParametro.anno);
        int trimestre = parametro(tipoParametro.trimestre);
        // The new game opened its first season; reopening it generates nothing and offers its events.
        int aperti = DatiEventoPartita.getEventiApertiStagione(activity, trimestre, anno).size();
        // false only reopens the season, so the count of open events must not change.
        Stagione stagione = new Stagione(anno, trimestre, false, activity);
        assertEquals(aperti, DatiEventoPartita.getEventiApertiStagione(activity, trimestre, anno).size());
        assertTrue(stagione.evPrincipale instanceof EvApertura);
        // A season with nothing open closes at once.
        Stagione vuota = new Stagione(anno, trimestre + 1, false, activity);
        assertTrue(vuota.evPrincipale instanceof EvChiusura);
        assertEquals(1, vuota.listaEventi.size());
        assertTrue(vuota.listaEventi.get(0) instanceof EvChiusura);
    }

    @Test
    public void produzioneInPausaRiattivaLaCitta() {
        // A queue row with stato 0, one of three turns done, is inserted for the player's first
        // city. Reactivating must set the city to production in progress.
        DatiCitta citta = DatiCitta.getListaCittaByFazione(0, activity).get(0);
        ContentValues riga = new ContentValues();
        riga.put("tipo_coda", String.valueOf(tipoCodaProduzione.citta_produzione));
        riga.put("id_codice", 5);
        riga.put("id_padre", citta.Id);
        riga.put("turni_completati", 1);
        riga.put("turni_totali", 3);
        riga.put("stato", 0);
        riga.put("tipo_entita", "citta");
        db.getWritableDatabase().insert("TB_Dati_Coda_Produzione", null, riga);
        Stagione stagione = new Stagione(parametro(tipoParametro.anno), parametro(tipoParametro.trimestre), false, activity);
        stagione.verificaRiattivazioneProduzioneInCorso(citta.Id);
        assertEquals(Parametri.CITTA_STATO_PROD_INCORSO(), DatiCitta.getCittaByID(citta.Id, activity).stato);
    }

    @Test
    public void eventiCasualiDellaStagione() {
        // The draw is random, so it is repeated 100 times. Each draw must stay within
        // MAX_EVENTI_PER_STAGIONE and hold at most one catastrophe.
        for (int i = 0; i < 100; i++) {
            ArrayList<DatiEvento> eventi = DatiEvento.getEventiStagione(1300, 2, activity);
            assertTrue(eventi.size() <= Parametri.MAX_EVENTI_PER_STAGIONE());
            int catastrofi = 0;
            for (DatiEvento e : eventi) {
                if (String.valueOf(tipoEvento.catastrofe).equals(e.tipo_evento)) catastrofi++;
            }
            assertTrue(catastrofi <= 1);
        }
    }

    @Test
    public void etichettaDellaStagione() {
        // Quarter 3 maps to the third season label.
        assertEquals(activity.getString(R.string.eti_stagione_3), Stagione.getNomeStagione(3, activity));
    }
}
