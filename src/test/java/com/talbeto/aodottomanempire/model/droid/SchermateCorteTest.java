/*
 * The court's pages through MainActivity, opened from the second scene of the season's closing event as the
 * player opens them: the family (a card, a relationship roll), the palace, the state of the realm with a
 * specialist's offer taken, talents, research and the sovereign, the deeds and the chronicle, the tutorials and
 * the summit; and the same pages opened by an event's own choice.
 */
package com.talbeto.aodottomanempire.model.droid;

import static com.talbeto.aodottomanempire.model.droid.SupportoEventi.apriAltreFaccende;
import static com.talbeto.aodottomanempire.model.droid.SupportoEventi.testo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchermateCorteTest {

    private MainActivity activity;
    private DataBaseBOT db;
    private GestoreScelte gestore;

    @Before
    public void nuovaPartita() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = activity.getDb();
        gestore = activity.getGestoreScelte();
    }

    /** Settles every event of the season and takes the closing event's entry with this id from its second scene. */
    private void daMenu(int id) {
        apriAltreFaccende(activity);
        assertTrue(activity.scegli(id));
    }

    @Test
    public void famigliaSchedaERelazione() {
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity);
        int id = SupportoEventi.creaParente(activity, sovrano.Id, tipoParente.fratello, Parametri.TIPO_PERS_PARENTE());
        db.aggiornaPersonaggio(id, 30, 1);
        String nome = DatiPersonaggio.getDatiPersonaggio(id, activity).nomeCompleto.trim();
        daMenu(11);
        assertNull(gestore.evento);
        assertEquals(activity.getString(R.string.corte_famiglia_titolo), gestore.scena.titolo);
        assertTrue(gestore.trovaScelta(sovrano.Id).testo.startsWith(sovrano.nomeCompleto.trim()));

        assertTrue(activity.scegli(id));
        ParenteCaratteristiche car = new ParenteCaratteristiche(id, 0, false, activity);
        assertTrue(testo(activity).contains(activity.getString(R.string.corte_abilita, car.skill_difesa, car.skill_potere,
                car.skill_gestione, car.skill_tattica, car.skill_intrigo, car.skill_diplomazia)));
        assertTrue(testo(activity).contains(nome + " says: “"));

        // A relative with no partner nor lover rolls code 1 or 2 seven times in ten: the row is written as the
        // season writes it and its event opens; otherwise the card says no romance stirs.
        for (int i = 0; i < 30 && gestore.evento == null; i++) {
            assertTrue(activity.scegli(-id));
            if (gestore.evento == null) {
                assertTrue(testo(activity).contains(activity.getString(R.string.corte_relazione_nessuna, nome)));
            }
        }
        assertTrue(gestore.evento instanceof EvParentiEventoRelazione);
        DatiEventoPartita riga = DatiEventoPartita.getEventoPartita(activity, gestore.evento.id_datieventopartita);
        assertEquals(String.valueOf(tipoClasse.parenti_relazione_semplice), riga.id_classe);
        assertEquals(id, riga.valore_parametro);
        assertTrue(riga.rif_parametro.equals("1") || riga.rif_parametro.equals("2"));
    }

    @Test
    public void castelloTitoliEMissioni() {
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity);
        SupportoEventi.assegnaTitolo(1, sovrano.Id);
        CastelloReward.verificaEdAggiornaStatoMissione(7, true, activity);
        daMenu(22);
        assertTrue(testo(activity).startsWith(activity.getString(R.string.corte_castello_in_costruzione)));
        assertTrue(testo(activity).contains(activity.getString(R.string.corte_castello_titolo_voce,
                activity.getString(R.string.dom_castello_titolo_1), sovrano.nomeCompleto.trim())));
        assertTrue(testo(activity).contains(activity.getString(R.string.corte_castello_missione_voce,
                activity.getString(R.string.dom_reward_missione_7), 1, 10, activity.getString(R.string.corte_missione_stato_0))));
    }

    @Test
    public void caratteristicheEAiutoPagaGliXPEApplicaLEffetto() {
        db.aggiornaParametro(tipoCaratteristica.oro, 10);
        daMenu(5);
        // Ranked weakest first: gold leads the list, then the sixteen entries and the way back.
        assertEquals(17, gestore.scena.listaScelte.size());
        assertEquals(tipoCaratteristica.oro.ordinal() + 1, gestore.scena.listaScelte.get(0).id);

        assertTrue(activity.scegli(tipoCaratteristica.oro.ordinal() + 1));
        Aiuto certo = gestore.aiuti.get(0);
        assertEquals(100, certo.percSuccesso);
        int modifica = certo.effetto.listaInfluenzaCaratteristiche.get(0).modificatore;

        // Short of XP, nothing is paid and nothing changes.
        appSettings.getset_integer(activity, "puntiXP", 0, true, certo.prezzo - 1);
        assertTrue(activity.scegli(-1));
        assertEquals(certo.prezzo - 1, appSettings.getset_integer(activity, "puntiXP", 0, false, 0));
        assertEquals(0, new Caratteristica(tipoCaratteristica.oro, true, activity).modificatoreTrimestrale);

        appSettings.getset_integer(activity, "puntiXP", 0, true, 100);
        assertTrue(activity.scegli(-1));
        assertEquals(100 - certo.prezzo, appSettings.getset_integer(activity, "puntiXP", 0, false, 0));
        assertEquals(modifica, new Caratteristica(tipoCaratteristica.oro, true, activity).modificatoreTrimestrale);
        assertTrue(!gestore.aiuti.contains(certo));

        // The indicator event's own choice opens the same list and answers the event.
        Evento ev = SupportoEventi.apriEvento(activity, tipoClasse.evento_indicatore, "oro", 0);
        assertTrue(activity.scegli(1));
        assertEquals(activity.getString(R.string.corte_caratteristiche_titolo), gestore.scena.titolo);
        assertEquals(1, DatiEventoPartita.getEventoPartita(activity, ev.id_datieventopartita).stato);
    }

    @Test
    public void talentiRicercaESovrano() {
        // Year 0 of the game: one talent point.
        daMenu(9);
        assertTrue(activity.scegli(1));
        assertEquals(1, DatiParametri.getValoreParametro(tipoTalento.talento_comando, activity));
        assertEquals(1, gestore.scena.listaScelte.size());

        // 250 points of progress give 2 research points, one already spent.
        db.aggiornaParametro(tipoParametro.progresso_scientifico, 250);
        db.aggiornaParametro(tipoRicerca.ricerca_leggi, 1);
        Evento ev = SupportoEventi.apriEvento(activity, tipoClasse.gestionale_ricerca_semplice, "", 0);
        assertTrue(activity.scegli(1));
        assertEquals(1, DatiEventoPartita.getEventoPartita(activity, ev.id_datieventopartita).stato);
        assertTrue(activity.scegli(1));
        assertEquals(1, DatiParametri.getValoreParametro(tipoRicerca.ricerca_muratura, activity));
        assertEquals(1, gestore.scena.listaScelte.size());

        daMenu(4);
        Sovrano sovrano = new Sovrano(DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity).Id, activity);
        assertEquals(sovrano.nomeCompleto.trim(), gestore.scena.titolo);
        for (tipoTratto tratto : sovrano.listaTratti) {
            assertTrue(testo(activity).contains(Utility.getValoreDaChiaveRisorsaFile("corte_tratto_" + tratto, activity)));
        }
        // No heir, no abdication; with one, the ruler steps down and the heir is crowned.
        assertNull(gestore.trovaScelta(-1));
        int erede = SupportoEventi.creaParente(activity, sovrano.id, tipoParente.fratello, Parametri.TIPO_PERS_PARENTE());
        daMenu(4);
        assertTrue(activity.scegli(-1));
        assertEquals(erede, DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity).Id);
        // The former ruler lives on among the family.
        assertEquals(1, DatiPersonaggio.getDatiPersonaggio(sovrano.id, activity).vivo);
        assertEquals(Parametri.TIPO_PERS_PARENTE(), DatiPersonaggio.getDatiPersonaggio(sovrano.id, activity).tipo);
        assertEquals(0, DatiParente.getDatiParente(activity, sovrano.id).anno_fine);
    }

    // The founder weds a consort of a foreign house, then abdicates to his brother: she stays on the tree while she
    // lives, and, counted from the new ruler, she is his relative, not his mother.
    @Test
    public void laConsorteDiChiAbdicaRestaSullAlbero() {
        DatiPersonaggio fondatore = DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity);
        ModificheGestionaliTest.scegli(ModificheGestionaliTest.missione(Parametri.MISDIP_MATRIMONIO_REALE(), 3, 0, fondatore.Id, activity), 1, activity);
        int moglie = DatiParente.getDatiParente(activity, fondatore.Id).partner;
        int erede = SupportoEventi.creaParente(activity, fondatore.Id, tipoParente.fratello, Parametri.TIPO_PERS_PARENTE());
        daMenu(4);
        assertTrue(activity.scegli(-1));
        assertEquals(erede, DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity).Id);

        assertEquals(Parente.getCodiceDaTipoParente(tipoParente.parente), DatiParente.getDatiParente(activity, moglie).grado_parentela);
        daMenu(11);
        assertTrue(gestore.trovaScelta(moglie).testo.startsWith(DatiPersonaggio.getDatiPersonaggio(moglie, activity).nomeCompleto.trim()));
    }

    @Test
    public void laMoglieDiChiHaAbdicatoEUnaParente() {
        DatiPersonaggio fondatore = DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity);
        SupportoEventi.creaParente(activity, fondatore.Id, tipoParente.fratello, Parametri.TIPO_PERS_PARENTE());
        daMenu(4);
        assertTrue(activity.scegli(-1));
        // Wed through a relative's match after he abdicated, his wife reads as a relative of the reigning sovereign.
        SupportoEventi.apriEvento(activity, tipoClasse.parenti_matrimonio_semplice, "", fondatore.Id);
        assertTrue(activity.scegli(1));
        int moglie = DatiParente.getDatiParente(activity, fondatore.Id).partner;
        daMenu(11);
        String voce = gestore.trovaScelta(moglie).testo;
        assertTrue(voce, voce.contains(": " + activity.getString(R.string.albgen_grado_parente) + ", "));
    }

    @Test
    public void dopoLaSuccessioneLaParentelaSiContaDalNuovoSovrano() {
        DatiPersonaggio fondatore = DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity);
        int erede = SupportoEventi.creaParente(activity, fondatore.Id, tipoParente.figlio, Parametri.TIPO_PERS_PARENTE());
        int fratello = SupportoEventi.creaParente(activity, fondatore.Id, tipoParente.figlio, Parametri.TIPO_PERS_PARENTE());
        db.aggiornaPersonaggio(erede, 30, 1);
        db.aggiornaPersonaggio(fratello, 20, 1);
        db.getWritableDatabase().execSQL("UPDATE TB_Dati_Evento_Partita SET stato = 1");
        Esito.registraMorteSovrano(fondatore, "", activity);
        gestore.apriStagione(false);
        assertTrue(activity.scegli(0));
        assertTrue(activity.scegli(1));
        assertEquals(erede, DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity).Id);
        // He is no longer among the heirs the events name.
        for (DatiParente d : DatiParente.getDatiParentePerSuccessione(activity)) assertNotEquals(erede, d.id_personaggio);

        // The late ruler stays on the tree as the new ruler's dead father, his other son as the new ruler's sibling.
        daMenu(11);
        String padre = gestore.trovaScelta(fondatore.Id).testo;
        assertTrue(padre, padre.contains(activity.getString(R.string.albgen_grado_padre) + ", "
                + activity.getString(R.string.albgen_eti_parente_albero_eta).replace("_NUM_", String.valueOf(fondatore.eta))));
        Parente carta = new Parente(DatiParente.getDatiParente(activity, fratello), activity);
        assertEquals(tipoParente.fratello, carta.gradoParentela);
        assertTrue(gestore.trovaScelta(fratello).testo.contains(": " + carta.descParentela + ", "));
        assertEquals(Parente.getCodiceDaTipoParente(tipoParente.nonno),
                DatiParente.getDatiParente(activity, DatiParente.getDatiParente(activity, fondatore.Id).padre).grado_parentela);
    }

    @Test
    public void impreseRegistroESeguici() {
        daMenu(24);
        for (int codice = 1; codice <= 25; codice++) {
            assertTrue(testo(activity).contains(new Achievement(codice, activity).titolo));
        }

        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity);
        db.inserisciDatiParenteRelazioni(new DatiParenteRelazioni(sovrano.Id, sovrano.Id, Parametri.ANNO_INIZIALE(), 1, 2, sovrano.Id, 5,
                "A Growing Friendship", "The court rejoices.", 0, 0, 0));
        daMenu(16);
        assertTrue(testo(activity).contains("A Growing Friendship: The court rejoices."));

        daMenu(14);
        assertTrue(testo(activity).contains(activity.getString(R.string.corte_seguici_indirizzo)));
    }

    @Test
    public void tutorialEVertice() {
        daMenu(8);
        assertTrue(gestore.evento instanceof EvTutorialSemplice);
        assertEquals(0, gestore.numScena);

        // The counsel on conquest opens the guide at its scene on the acts, and is answered.
        Evento ev = SupportoEventi.apriEvento(activity, tipoClasse.gestionale_tutorial_semplice, "", 0);
        assertTrue(activity.scegli(1));
        assertTrue(gestore.evento instanceof EvTutorialSemplice);
        assertEquals(11, gestore.numScena);
        assertEquals(1, DatiEventoPartita.getEventoPartita(activity, ev.id_datieventopartita).stato);

        daMenu(23);
        assertTrue(gestore.evento instanceof EvSummitSemplice);
        assertTrue(activity.scegli(4));
        assertEquals(activity.getString(R.string.esito_successo_titolo), gestore.scena.titolo);
    }
}
