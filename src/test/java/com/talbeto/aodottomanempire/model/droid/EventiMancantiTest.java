/*
 * The 22 events written for the season's dispatch, each built on a new game with the arguments its
 * generator stores: the nine catastrophes, the management notices (a finished queue row, a sacked
 * city, the advice, research and tutorial reminders), the state-driven events (a characteristic at
 * zero, low or high, the dynasty, the talents, the indicator) and the relatives' events. Each must
 * carry real texts (no leftover _TOKEN_) and its shape: one scene, its choices, the back choice 13.
 */
package com.talbeto.aodottomanempire.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventiMancantiTest {

    private MainActivity a;
    private DataBaseBOT db;
    private int anno;

    @Before
    public void nuovaPartita() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = a.getDb();
        anno = DatiParametri.getValoreParametro(tipoParametro.anno, a);
    }

    // Shape and texts as in EventiStagionaliTest, plus the outcome text of every outcome choice.
    static void verifica(Evento ev, boolean catastrofe) {
        EventiStagionaliTest.verificaEvento(ev, catastrofe);
        for (Scelta s : ev.listaScene.get(0).listaScelte) {
            if (s.tipo == tipoScelta.mostraEsito) {
                EventiStagionaliTest.verificaTesto(ev.getClass().getSimpleName() + " outcome " + s.id, s.descrizioneSuccesso);
            }
        }
    }

    @Test
    public void catastrofi() throws Exception {
        String[] nomi = {"Terremoto", "Peste", "Scissione", "Incendio", "Tornado", "Interdizione", "InvernoRigido", "Barbari", "Vichinghi"};
        for (String nome : nomi) {
            tipoClasse idClasse = tipoClasse.valueOf(nome.toLowerCase() + "_semplice");
            // The catalogue must list it as a catastrophe too: that drives its odds and spacing.
            assertEquals(nome, String.valueOf(tipoEvento.catastrofe), DatiEvento.getDatiEvento(idClasse, a).tipo_evento);
            Class<?> classe = Class.forName("com.talbeto.aodottomanempire.model.droid.Ev" + nome + "Semplice");
            Evento ev = (Evento) classe.getConstructor(int.class, String.class, int.class, int.class, int.class, android.content.Context.class)
                    .newInstance(1, idClasse.toString(), anno, 2, 1, a);
            assertEquals(nome, tipoEvento.catastrofe, ev.getTipoEvento());
            verifica(ev, true);
        }
    }

    // A finished queue row, as the production loop leaves it.
    private int rigaCoda(tipoCodaProduzione tipo, tipoEntitaCoda entita, int idPadre) {
        ContentValues riga = new ContentValues();
        riga.put("tipo_coda", String.valueOf(tipo));
        riga.put("id_codice", 1);
        riga.put("id_padre", idPadre);
        riga.put("turni_completati", 2);
        riga.put("turni_totali", 2);
        riga.put("stato", 0);
        riga.put("tipo_entita", String.valueOf(entita));
        riga.put("titolo", "Walls of the city");
        riga.put("descrizione", "The masons have finished their work.");
        riga.put("url_immagine", "evento_citta_1_semplice");
        return (int) db.getWritableDatabase().insert("TB_Dati_Coda_Produzione", null, riga);
    }

    @Test
    public void gestionali() {
        String gs = String.valueOf(tipoClasse.gestionale_semplice);
        DatiCitta citta = DatiCitta.getListaCittaByFazione(0, a).get(0);
        Evento ev = new EvGestionaleSemplice(1, gs, anno, 2, 1, rigaCoda(tipoCodaProduzione.citta_livello_difese, tipoEntitaCoda.citta, citta.Id), a);
        verifica(ev, false);
        assertTrue(ev.listaScene.get(0).descrizione.contains(citta.nome.toUpperCase()));
        int esercito = Esercito.creaEsercitoMercenariGiocatore(1, 70, 70, 70, 2, 1, 1, a);
        ev = new EvGestionaleSemplice(1, gs, anno, 2, 1, rigaCoda(tipoCodaProduzione.esercito_livello, tipoEntitaCoda.eserciti, esercito), a);
        verifica(ev, false);
        assertTrue(ev.titolo.contains(DatiEsercito.getDatiEsercitoByID(esercito, a).nome.toUpperCase()));

        // A city sacked by another faction's army, then by rebels whose army is already deleted.
        String sacco = String.valueOf(tipoClasse.gestionale_saccheggio_citta_semplice);
        DatiCitta saccheggiata = DatiCitta.getCittaByID(2, a);
        int attaccante = Esercito.creaEsercito(DatiFazione.getFazioneByID(3, a), 2, 1, 1, 0, false, a);
        verifica(new EvGestionaleSaccheggioCittaSemplice(1, sacco, anno, 2, 1, attaccante + "|" + saccheggiata.fazione, saccheggiata.Id, a), false);
        int ribelli = Esercito.creaEsercito(DatiFazione.getFazioneByID(3, a), 2, 1, 1, 0, false, a);
        db.cancellaEsercito(ribelli, a);
        verifica(new EvGestionaleSaccheggioCittaSemplice(1, sacco, anno, 2, 1, ribelli + "|" + saccheggiata.fazione, saccheggiata.Id, a), false);

        verifica(new EvGestionaleAvvisiSemplice(1, String.valueOf(tipoClasse.gestionale_avvisi_semplice), anno, 2, 1, a), false);
        verifica(new EvGestionaleRicercaSemplice(1, String.valueOf(tipoClasse.gestionale_ricerca_semplice), anno, 4, 1, a), false);
        verifica(new EvGestionaleTutorialSemplice(1, String.valueOf(tipoClasse.gestionale_tutorial_semplice), anno, 4, 1, a), false);
    }

    @Test
    public void eventiDaStato() {
        String ec = String.valueOf(tipoClasse.ev_caratteristica);
        String car = String.valueOf(tipoCaratteristica.popolo);
        // Zero: built with 0 so the stored value is read; low and high: built with the stored value.
        db.aggiornaParametro(tipoCaratteristica.popolo, 0);
        EvValoreCaratteristica zero = new EvValoreCaratteristica(1, ec, anno, 2, 1, car, 0, a);
        int bassa = Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO() - 5;
        db.aggiornaParametro(tipoCaratteristica.popolo, bassa);
        EvValoreCaratteristica basso = new EvValoreCaratteristica(1, ec, anno, 2, 1, car, bassa, a);
        int alta = Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO() + 5;
        db.aggiornaParametro(tipoCaratteristica.popolo, alta);
        EvValoreCaratteristica alto = new EvValoreCaratteristica(1, ec, anno, 2, 1, car, alta, a);
        for (EvValoreCaratteristica ev : new EvValoreCaratteristica[]{zero, basso, alto}) {
            verifica(ev, false);
            assertTrue(ev.titolo.contains(Caratteristica.getTitolo(tipoCaratteristica.popolo, a)));
        }
        assertNotEquals(zero.titolo, basso.titolo);
        assertNotEquals(basso.titolo, alto.titolo);
        assertNotEquals(zero.titolo, alto.titolo);
        // At zero or low the first remedy raises the characteristic; when high it spends it.
        assertEquals(tipoCaratteristica.popolo, zero.listaScene.get(0).listaScelte.get(0).listaBenefici.get(0).tipoCar);
        assertEquals(tipoCaratteristica.popolo, basso.listaScene.get(0).listaScelte.get(0).listaBenefici.get(0).tipoCar);
        assertEquals(tipoCaratteristica.popolo, alto.listaScene.get(0).listaScelte.get(0).listaCosti.get(0).tipoCar);

        // The dynastic event comes once a motto is chosen, after the castle years.
        db.aggiornaParametro(tipoParametro.motto, 3);
        int annoDinastico = Parametri.ANNO_INIZIALE() + 5 * Parametri.EVENTO_DINASTICO_RICORRENZA();
        assertTrue(annoDinastico > Parametri.ANNO_FINE_CASTELLO());
        verifica(new EvDinasticoSemplice(1, String.valueOf(tipoClasse.evento_dinastico), annoDinastico, 2, 1, a), false);
        verifica(new EvTalentiSemplice(1, String.valueOf(tipoClasse.talenti_semplice), anno, 1, 1, a), false);
        // Nothing generates the indicator: a catalogue draw brings "nessuna" and 0.
        verifica(new EvIndicatoreSemplice(1, String.valueOf(tipoClasse.evento_indicatore), anno, 2, 1,
                String.valueOf(tipoCaratteristica.nessuna), 0, a), false);
    }

    // A brother of the sovereign, stored as Parente stores the relatives it generates (no title), with his
    // passion, partner and lover.
    private int parente(int passione, int partner, int amante) {
        Parente p = new Parente(DatiPersonaggio.getDatiPersonaggioSovranoVivo(a).Id, tipoParente.fratello, a);
        int id = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(p.nome, p.cognome, p.nomeCompleto, "",
                Parametri.TIPO_PERS_PARENTE(), p.età, p.etàMax, p.isMaschio, p.numImg, 1, 0, ""));
        db.inserisciDatiParenti(new DatiParente(id, Parente.getCodiceDaTipoParente(tipoParente.fratello), 0, p.etàMax, 0,
                p.educazione, p.linea_successione, p.personalità, p.lealtà, 0, p.padre, p.madre, partner, anno - p.età, 0));
        db.inserisciDatiParenteCaratteristiche(new DatiParenteCaratteristiche(id, 10, 10, 10, 10, 10, 10, 1, passione, 1, amante, 0, 0, 0));
        return id;
    }

    @Test
    public void eventiDeiParenti() {
        int scapolo = parente(1, 0, 0);
        verifica(new EvParentiEventoMatrimonio(1, String.valueOf(tipoClasse.parenti_matrimonio_semplice), anno, 1, 1, "", scapolo, a), false);
        // An unknown id falls back on a living relative, marked.
        Evento ev = new EvParentiEventoMatrimonio(1, String.valueOf(tipoClasse.parenti_matrimonio_semplice), anno, 1, 1, "", 99999, a);
        verifica(ev, false);
        assertTrue(ev.descrizione_breve.contains("[***]"));

        // Relation codes 1-3 on an unmarried relative, 4 with a lover, 5 with a partner.
        String rel = String.valueOf(tipoClasse.parenti_relazione_semplice);
        for (int codice = 1; codice <= 3; codice++) {
            verifica(new EvParentiEventoRelazione(1, rel, anno, 1, 1, String.valueOf(codice), scapolo, a), false);
        }
        verifica(new EvParentiEventoRelazione(1, rel, anno, 1, 1, "4", parente(1, 0, parente(2, 0, 0)), a), false);
        verifica(new EvParentiEventoRelazione(1, rel, anno, 1, 1, "5", parente(1, parente(3, 0, 0), 0), a), false);

        String pas = String.valueOf(tipoClasse.parenti_passione_semplice);
        for (int passione = 1; passione < Parametri.NUM_TRATTI_PASSIONI(); passione++) {
            verifica(new EvParentiEventoPassione(1, pas, anno, 2, 1, "", parente(passione, 0, 0), a), false);
        }
        String pol = String.valueOf(tipoClasse.parenti_politica_semplice);
        for (int codice = 1; codice <= 5; codice++) {
            verifica(new EvParentiEventoPolitica(1, pol, anno, 2, 1, String.valueOf(codice), scapolo, a), false);
        }
    }
}
