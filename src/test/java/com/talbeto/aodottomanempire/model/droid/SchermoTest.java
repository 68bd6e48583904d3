/*
 * Playing an event on the one screen of MainActivity: opening it from the season's menu, settling a simple
 * and a composite event (the roll, the characteristics, the row closed), a management event's change to the
 * element it names, going back without settling, a choice whose id another shares, the deaths a failed choice
 * may bring, and the next quarter from the closing event.
 */
package com.talbeto.aodottomanempire.model.droid;

import static com.talbeto.aodottomanempire.model.droid.SupportoEventi.testo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SchermoTest {

    private MainActivity activity;
    private DataBaseBOT db;
    private GestoreScelte gestore;

    @Before
    public void nuovaPartita() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = activity.getDb();
        gestore = activity.getGestoreScelte();
    }

    private int valore(tipoCaratteristica car) {
        return DatiParametri.getValoreCaratteristica(car, activity);
    }

    private Evento apri(tipoClasse classe) {
        return SupportoEventi.apriEvento(activity, classe, "", 0);
    }

    private int statoRiga(Evento ev) {
        return DatiEventoPartita.getEventoPartita(activity, ev.id_datieventopartita).stato;
    }

    private Scelta sceltaDiTipo(tipoScelta tipo) {
        for (Scelta s : gestore.scena.listaScelte) {
            if (s.tipo == tipo) return s;
        }
        return null;
    }

    @Test
    public void eventoSempliceSaldatoPagaICostiEChiudeLaRiga() {
        Evento ev = apri(tipoClasse.alluvione_semplice);
        assertTrue(ev instanceof EvAlluvioneSemplice);
        Scelta scelta = gestore.trovaScelta(1);
        InfluenzaCaratteristiche costo = scelta.listaCosti.get(0);
        int prima = valore(costo.tipoCar);

        assertTrue(activity.scegli(1));
        assertEquals(prima + costo.valore, valore(costo.tipoCar));
        assertEquals(1, statoRiga(ev));
        assertEquals(activity.getString(R.string.esito_successo_titolo), gestore.scena.titolo);
        assertTrue(testo(activity).contains(activity.getString(R.string.esito_caratteristica,
                Caratteristica.getTitolo(costo.tipoCar, activity), prima, prima + costo.valore)));

        // Back on the menu: nothing is left open, so the season offers its closing event.
        assertTrue(activity.scegli(1));
        assertTrue(gestore.evento instanceof EvChiusura);
    }

    @Test
    public void tornareIndietroLasciaLEventoApertoEUnaSceltaAssenteNonCambiaNulla() {
        Evento ev = apri(tipoClasse.alluvione_semplice);
        Scena scena = gestore.scena;
        assertFalse(activity.scegli(99));
        assertSame(scena, gestore.scena);

        int oro = valore(tipoCaratteristica.oro);
        assertTrue(activity.scegli(13));
        assertEquals(0, statoRiga(ev));
        assertEquals(oro, valore(tipoCaratteristica.oro));
        assertTrue(gestore.evento instanceof EvApertura);
        assertEquals(String.valueOf(tipoClasse.alluvione_semplice), gestore.stagione.listaEventi.get(0).id_classe);
    }

    @Test
    public void ilPulsantePrendeLaSuaSceltaAncheSeLIdSiRipete() {
        // The new-lover event offers "create" and "not now" both with id 0; "not now" closes the event.
        Evento ev = apri(tipoClasse.nuovoamante_semplice);
        assertEquals(tipoScelta.chiudiEvento, gestore.scena.listaScelte.get(1).tipo);
        Avvio.pulsanteScelta(activity, "0/2").performClick();
        assertEquals(1, statoRiga(ev));
        assertTrue(gestore.evento instanceof EvChiusura);
    }

    @Test
    public void eventoCompostoSiGiocaScenaPerScenaFinoAllEsito() {
        // Every choice of this plot names the dynasty: at 90 points each adds (90 - 50) / 10 = 4 to its share.
        db.aggiornaParametro(tipoParametro.dinastia, 90);
        Evento ev = apri(tipoClasse.complotto_composto);
        assertTrue(ev instanceof EvComplottoComposto);
        int percentuale = 0;
        ArrayList<Scelta> prese = new ArrayList<>();
        for (int id : new int[]{11, 21, 31, 41}) {
            assertEquals(id / 10 - 1, gestore.numScena);
            Scelta s = gestore.trovaScelta(id);
            prese.add(s);
            percentuale += s.percSuccesso + 4;
            // Each scene shows the event's title; the last one's choices the odds the roll will use.
            assertEquals(ev.titolo, ((TextView) activity.findViewById(R.id.txtTitolo)).getText().toString());
            if (id == 41) {
                assertTrue(Avvio.pulsanteScelta(activity, "41").getText().toString().contains(activity.getString(R.string.schermo_probabilita, percentuale)));
            }
            assertTrue(activity.scegli(id));
        }
        assertEquals(1, statoRiga(ev));
        assertTrue(testo(activity).contains(activity.getString(R.string.esito_probabilita, percentuale)));
        boolean successo = gestore.scena.titolo.equals(activity.getString(R.string.esito_successo_titolo));
        // The outcome text and the chronicle's record come from the first scene's choices 11-14.
        Scena prima = ev.listaScene.get(0);
        assertTrue(testo(activity).startsWith(prima.listaScelte.get(successo ? 0 : 2).descrizioneSuccesso));
        // Every kept choice's costs were paid.
        for (Scelta s : prese) {
            for (InfluenzaCaratteristiche c : s.listaCosti) {
                assertTrue(testo(activity).contains(Caratteristica.getTitolo(c.tipoCar, activity) + ": "));
            }
        }
    }

    @Test
    public void unEventoDiGestioneCambiaLElementoCheNomina() {
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity);
        int idParente = SupportoEventi.creaParente(activity, sovrano.Id, tipoParente.figlio, Parametri.TIPO_PERS_PARENTE());
        int prima = DatiParente.getDatiParente(activity, idParente).lealta;
        Evento ev = apri(tipoClasse.lealta_semplice);
        // Choice 2 of the loyalty audience always raises the relative's loyalty by 10.
        activity.scegli(2);
        assertEquals(Math.min(100, prima + 10), DatiParente.getDatiParente(activity, idParente).lealta);
        assertEquals(1, statoRiga(ev));
        assertTrue(testo(activity).contains(activity.getString(R.string.albgen_eti_lealta)));
    }

    @Test
    public void unaSceltaFallitaPuoCostareLaVitaDelParenteODelSovrano() {
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity);
        int idParente = SupportoEventi.creaParente(activity, sovrano.Id, tipoParente.figlio, Parametri.TIPO_PERS_PARENTE());

        // The delicate errand names the heir: its relative's choice, failed, costs the heir's life.
        apri(tipoClasse.incaricodelicato_semplice);
        Scelta parente = sceltaDiTipo(tipoScelta.mostraEsitoMorteParente);
        parente.percSuccesso = 0;
        activity.scegli(parente.id);
        assertEquals(activity.getString(R.string.esito_fallimento_titolo), gestore.scena.titolo);
        assertEquals(2, DatiPersonaggio.getDatiPersonaggio(idParente, activity).vivo);

        // A composite's last scene failed leaves the ruler alive while the event does not set its flag.
        db.aggiornaParametro(tipoParametro.dinastia, 0);
        apri(tipoClasse.complotto_composto);
        for (int id : new int[]{11, 21, 31, 41}) {
            gestore.trovaScelta(id).percSuccesso = 0;
            activity.scegli(id);
        }
        assertEquals(activity.getString(R.string.esito_fallimento_titolo), gestore.scena.titolo);
        assertNotNull(DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity));

        // A simple event's failed choice of the ruler's death type kills him.
        apri(tipoClasse.incaricodelicato_semplice);
        sceltaDiTipo(tipoScelta.mostraEsitoMorte).percSuccesso = 0;
        activity.scegli(sceltaDiTipo(tipoScelta.mostraEsitoMorte).id);
        assertTrue(testo(activity).contains(activity.getString(R.string.esito_morte_sovrano, sovrano.nomeCompleto)));
        assertNull(DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity));
        assertEquals(sovrano.Id, DatiPersonaggio.getUltimoSovranoMorto(activity).Id);
        assertNotNull(DatiEventoPartita.getMotivoMorteSovrano(activity));
    }

    @Test
    public void ilProssimoTrimestreDallaChiusura() {
        // The last event of the season settled, its closing event offers the next quarter as choice 1.
        apri(tipoClasse.alluvione_semplice);
        activity.scegli(1);
        activity.scegli(1);
        assertTrue(gestore.evento instanceof EvChiusura);
        Avvio.attendiTrimestre(activity, Avvio.pulsanteScelta(activity, "1"));
        assertEquals(2, DatiParametri.getValoreParametro(tipoParametro.trimestre, activity));
        assertEquals(2, gestore.stagione.numTrimestre);
    }
}
