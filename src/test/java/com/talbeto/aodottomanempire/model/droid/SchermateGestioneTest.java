/*
 * The management screens played through MainActivity from the closing event's second scene: a city's card,
 * its productions queued (or refused, with their reason) and completed by the seasons; an army's orders and
 * the event that reports one; the factions' missions and the spies' sabotages with the state their elements
 * keep while under way; the production queue and the act's map.
 */
package com.talbeto.aodottomanempire.model.droid;

import static com.talbeto.aodottomanempire.model.droid.SupportoEventi.apriAltreFaccende;
import static com.talbeto.aodottomanempire.model.droid.SupportoEventi.testo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talbeto.aodottomanempire.Avvio;
import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Each test plays a new game through MainActivity and opens the screens from the closing event's
 * second scene. It drives them with the same choice ids the player would pick, then reads the
 * database, the queue, the XP setting and the shown text to check the result.
 */
@RunWith(RobolectricTestRunner.class)
public class SchermateGestioneTest {

    /**
     * Rebuilt before every test by nuovaPartita. The database and the choice manager below are
     * taken from it, so all three always belong to the same game.
     */
    private MainActivity activity;
    private DataBaseBOT db;
    private GestoreScelte gestore;

    /**
     * A fresh Robolectric activity for each test, so a queue row, an appointment or spent XP from
     * one test is not seen by the next.
     */
    @Before
    public void nuovaPartita() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = activity.getDb();
        gestore = activity.getGestoreScelte();
    }

    /**
     * True when the current scene offers a choice of this type. With codaProduzione it tells
     * whether the page offers an order, so a refused production is shown by its absence.
     */
    private boolean offre(tipoScelta tipo) {
        return SupportoEventi.haTipo(gestore.scena, tipo);
    }

    /**
     * Reads the court's XP without writing, since the fourth argument is false. The tests set the
     * same key by passing true and the new value.
     */
    private int xp() {
        return appSettings.getset_integer(activity, "puntiXP", 0, false, 0);
    }

    /**
     * Every active queue row of every entity kind, so a size check counts cities, armies, factions
     * and spies together.
     */
    private ArrayList<DatiCodaProduzione> coda() {
        return DatiCodaProduzione.getListaCodaAttiva(String.valueOf(tipoEntitaCoda.tutte), activity);
    }

    /** The open event of the season raised for this queue row, opened from the menu as the player does. */
    private Evento apriEventoDellaRiga(tipoClasse classe, int idRiga) {
        // The season is read now, after any turns the test has advanced, so only events raised in
        // the current quarter are searched.
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, activity);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, activity);
        DatiEventoPartita trovato = null;
        // When several open events match class and row, the last one in the list is kept.
        for (DatiEventoPartita e : DatiEventoPartita.getEventiApertiStagione(activity, trimestre, anno)) {
            if (e.id_classe.equals(String.valueOf(classe)) && e.valore_parametro == idRiga) {
                trovato = e;
            }
        }
        assertNotNull(classe + " raised for row " + idRiga, trovato);
        // Every other event is marked settled, so the reopened season shows this event alone and
        // choice 0 opens it rather than another.
        db.getWritableDatabase().execSQL("UPDATE TB_Dati_Evento_Partita SET stato = 1 WHERE id <> ?", new Object[]{trovato.Id});
        gestore.apriStagione(false);
        assertTrue(activity.scegli(0));
        // The opened event is bound to the queue row it reports; a match on the wrong row fails
        // here.
        assertEquals(idRiga, gestore.evento.dcpCodaGestione.Id);
        return gestore.evento;
    }

    @Test
    public void unaProduzioneDellaCittaSiAccodaAvanzaERecaIlSuoEvento() {
        // The first city of faction 0; the later choices use its id directly as the choice id.
        DatiCitta citta = DatiCitta.getListaCittaByFazione(0, activity).get(0);
        apriAltreFaccende(activity);
        // Entry 18 of the second scene opens the city list, as the title check confirms.
        assertTrue(activity.scegli(18));
        assertEquals(activity.getString(R.string.gst_citta_lista_titolo), gestore.scena.titolo);
        assertTrue(activity.scegli(citta.Id));
        assertEquals(new Citta(citta, activity).titolo, gestore.scena.titolo);

        // Emergency measures need a covered bazaar the new city lacks: the page tells why, and queues nothing.
        CittaProduzione emergenza = new CittaProduzione(2, citta.Id, activity);
        // Checked on the model before the page, so the test and the screen read the same refusal
        // reason.
        assertFalse(emergenza.sceltaDisponibile);
        assertTrue(activity.scegli(2));
        assertTrue(testo(activity).contains(emergenza.descMotiviNonDisponibile));
        assertFalse(offre(tipoScelta.codaProduzione));
        assertTrue(coda().isEmpty());

        // Supporting research is queued at its pace: no XP paid, the city busy, the card lists the work.
        assertTrue(activity.scegli(Schermate.VOCE_INDIETRO));
        // Read before ordering, so the queue row's total can be compared with what the model
        // promised.
        int turni = new CittaProduzione(8, citta.Id, activity).turniCompletamento;
        int xp = xp();
        assertTrue(activity.scegli(8));
        assertTrue(activity.scegli(Schermate.VOCE_ORDINA));
        assertEquals(activity.getString(R.string.gst_coda_titolo), gestore.scena.titolo);
        // A plain order, not an accelerated one, leaves the XP untouched.
        assertEquals(xp, xp());
        DatiCodaProduzione riga = DatiCodaProduzione.getDatiProduzioneElemento(String.valueOf(tipoCodaProduzione.citta_produzione), 8, citta.Id, activity);
        assertNotNull(riga);
        assertEquals(String.valueOf(tipoEntitaCoda.citta), riga.tipo_entita);
        assertEquals(turni, riga.turni_totali);
        // The city is marked busy, which is what later blocks a second production.
        assertEquals(Parametri.CITTA_STATO_PROD_INCORSO(), DatiCitta.getCittaByID(citta.Id, activity).stato);
        assertTrue(testo(activity).contains(riga.titolo));

        // A second production waits for the first.
        assertTrue(activity.scegli(Schermate.VOCE_STAGIONE));
        apriAltreFaccende(activity);
        activity.scegli(18);
        activity.scegli(citta.Id);
        // Choice 0 on the busy city offers no order, and the queue still holds only the first row.
        activity.scegli(0);
        assertFalse(offre(tipoScelta.codaProduzione));
        assertEquals(1, coda().size());

        // Each call advances one turn and one step of the row. With three turns, turni_completati
        // reads 1, 2, 3, and the loop stops when it reaches the total.
        for (int n = 1; n <= turni; n++) {
            Avvio.premiProssimo(activity);
            assertEquals(n, DatiCodaProduzione.getDatiCoda(riga.Id, activity).turni_completati);
        }
        // When finished, the row has state 1 and the city is free again.
        assertEquals(1, DatiCodaProduzione.getDatiCoda(riga.Id, activity).stato);
        assertEquals(Parametri.CITTA_STATO_PROD_VUOTA(), DatiCitta.getCittaByID(citta.Id, activity).stato);
        // Completion raised a city event for this row; it opens titled with the row's title.
        Evento evento = apriEventoDellaRiga(tipoClasse.gestionale_citta_semplice, riga.Id);
        assertTrue(evento instanceof EvGestionaleCittaSemplice);
        assertEquals(riga.titolo, gestore.scena.titolo);
    }

    @Test
    public void unOrdineAccelleratoPagaGliXPEMuoveLEsercito() {
        int idEsercito = Esercito.creaEsercito(DatiFazione.getFazioneByID(0, activity), 1, 1, 1, 0, false, activity);
        DatiEsercito esercito = DatiEsercito.getDatiEsercitoByID(idEsercito, activity);
        int atto = DatiParametri.getValoreParametro(tipoParametro.atto, activity);
        // Takes the last region of the act that is not the army's own. It stays 0 if the act has
        // only the army's region.
        int regione = 0;
        for (DatiRegione r : DatiRegione.getListaRegioni(atto, activity)) {
            if (r.Id != esercito.regione) regione = r.Id;
        }
        apriAltreFaccende(activity);
        assertTrue(activity.scegli(19));
        assertTrue(activity.scegli(idEsercito));
        // The army's card shows the analysis report the model writes for it.
        assertTrue(testo(activity).contains(new EsercitoAnalisi(idEsercito, 0, activity).rapportoEsercito.trim()));

        // Recalling an army that was never disbanded is refused by EsercitoOperazione.
        assertTrue(activity.scegli(7 * Schermate.VOCE_OPERAZIONE));
        assertFalse(offre(tipoScelta.codaProduzione));
        assertTrue(activity.scegli(Schermate.VOCE_INDIETRO));

        // Operation 2 to the chosen region: for region 3 the id is 2 × VOCE_OPERAZIONE + 3.
        int voce = 2 * Schermate.VOCE_OPERAZIONE + regione;
        // The XP is set to exactly the accelerated cost, so paying it must leave zero.
        int costo = new EsercitoOperazione(2, idEsercito, 0, regione, activity).prodAccellerataCostoXP;
        appSettings.getset_integer(activity, "puntiXP", 0, true, costo);
        assertTrue(activity.scegli(voce));
        assertTrue(activity.scegli(Schermate.VOCE_ACCELERA));
        assertEquals(0, xp());
        // The spent XP is also logged in the shop record, as a string.
        assertEquals(String.valueOf(costo), Negozio.leggiRecord(activity).xp_utilizzata);
        DatiCodaProduzione riga = DatiCodaProduzione.getDatiProduzioneElemento(String.valueOf(tipoCodaProduzione.esercito_operazione), idEsercito, activity);
        // An accelerated order is complete as soon as it is queued. The row keeps the target
        // region in parametro_1, and the army is flagged as changing region.
        assertEquals(riga.turni_totali, riga.turni_completati);
        assertEquals(regione, riga.parametro_1);
        assertEquals(Parametri.ES_OPER_CAMBIA_REGIONE(), DatiEsercito.getDatiEsercitoByID(idEsercito, activity).operazione);

        // A single turn is enough to apply the completed move: the army reaches the region and
        // waits there.
        Avvio.premiProssimo(activity);
        DatiEsercito arrivato = DatiEsercito.getDatiEsercitoByID(idEsercito, activity);
        assertEquals(regione, arrivato.regione);
        assertEquals(Parametri.ES_STATO_INATTESA(), arrivato.stato);
        // The event's own choice opens the army's card.
        apriEventoDellaRiga(tipoClasse.gestionale_esercito_semplice, riga.Id);
        // Choice 1 of the army event closes the event and shows the army's card.
        assertTrue(activity.scegli(1));
        assertNull(gestore.evento);
        assertEquals(new Esercito(arrivato, activity).titolo, gestore.scena.titolo);
    }

    @Test
    public void unEdificioCostruitoSbloccaLeSueProduzioni() {
        DatiCitta citta = DatiCitta.getListaCittaByFazione(0, activity).get(0);
        // Production 5 starts out unavailable; building 5 unlocks it.
        assertFalse(new CittaProduzione(5, citta.Id, activity).sceltaDisponibile);
        apriAltreFaccende(activity);
        activity.scegli(18);
        activity.scegli(citta.Id);
        // VOCE_EDIFICIO plus the building code orders its construction.
        assertTrue(activity.scegli(Schermate.VOCE_EDIFICIO + 5));
        assertTrue(activity.scegli(Schermate.VOCE_ORDINA));
        assertEquals(Parametri.STATO_EDIFICIO_COSTRUZIONE(), DatiCittaEdifici.getEdificioCitta(5, citta.Id, activity).stato);
        DatiCodaProduzione riga = DatiCodaProduzione.getDatiProduzioneElemento(String.valueOf(tipoCodaProduzione.citta_costruisci_edificio), 5, citta.Id, activity);

        // While it is being built its level cannot be raised: the page tells why and queues nothing.
        activity.scegli(Schermate.VOCE_STAGIONE);
        apriAltreFaccende(activity);
        activity.scegli(18);
        activity.scegli(citta.Id);
        // Adding NUM_EDIFICI selects the level raise of the same building. It is refused while the
        // building is under construction.
        assertTrue(activity.scegli(Schermate.VOCE_EDIFICIO + Schermate.NUM_EDIFICI + 5));
        assertFalse(offre(tipoScelta.codaProduzione));
        assertEquals(1, coda().size());

        // Runs for the row's full turn count; after that the building is active and production 5
        // becomes available.
        for (int n = 0; n < riga.turni_totali; n++) {
            Avvio.premiProssimo(activity);
        }
        assertEquals(Parametri.STATO_EDIFICIO_ATTIVO(), DatiCittaEdifici.getEdificioCitta(5, citta.Id, activity).stato);
        assertTrue(new CittaProduzione(5, citta.Id, activity).sceltaDisponibile);
    }

    @Test
    public void unaReclutaArruolataInAccampamentoEntraNellEsercito() {
        DatiCitta citta = DatiCitta.getListaCittaByFazione(0, activity).get(0);
        int idEsercito = Esercito.creaEsercito(DatiFazione.getFazioneByID(0, activity), citta, 1, 100, 2, activity);
        // The army is set camped and waiting, the state in which it recruits.
        db.aggiornaStatoEsercito(idEsercito, Parametri.ES_STATO_ACCAMPATO_INATTESA(), Parametri.ES_OPER_ACCAMPAMENTO());
        apriAltreFaccende(activity);
        activity.scegli(19);
        activity.scegli(idEsercito);
        // VOCE_MIGLIORAMENTO plus 1 enlists a unit of code 1.
        assertTrue(activity.scegli(Schermate.VOCE_MIGLIORAMENTO + 1));
        assertTrue(activity.scegli(Schermate.VOCE_ORDINA));
        DatiCodaProduzione riga = DatiCodaProduzione.getDatiProduzioneElemento(String.valueOf(tipoCodaProduzione.esercito_arruola_unita), idEsercito, activity);
        // The queue row's parametro_1 holds the id of the recruit's unit row.
        DatiEsercitoUnita recluta = DatiEsercitoUnita.getDatiUnitaEsercito(idEsercito, riga.parametro_1, activity);
        assertEquals(1, recluta.codice);
        assertEquals(Parametri.STATO_EDIFICIO_COSTRUZIONE(), recluta.stato);
        // The recruit is already counted among the army's units, three in all.
        assertEquals(3, DatiEsercitoUnita.getDatiUnitaEsercitoByEsercito(idEsercito, 0, activity).size());
        // While the recruit trains the army stays in camp: an order says why it waits.
        assertTrue(Schermate.ordineEsercito(idEsercito, 4 * Schermate.VOCE_OPERAZIONE + citta.regione, 0, activity).motivo.contains(riga.titolo));

        for (int n = 0; n < riga.turni_totali; n++) {
            Avvio.premiProssimo(activity);
        }
        // Once trained, the unit's state becomes 3 and the army is back to camped and waiting.
        assertEquals(3, DatiEsercitoUnita.getDatiUnitaEsercito(idEsercito, recluta.Id, activity).stato);
        assertEquals(Parametri.ES_STATO_ACCAMPATO_INATTESA(), DatiEsercito.getDatiEsercitoByID(idEsercito, activity).stato);
    }

    @Test
    public void missioniDiplomaticheESabotaggiLeganoIlLoroElemento() {
        int atto = DatiParametri.getValoreParametro(tipoParametro.atto, activity);
        DatiFazione fazione = DatiFazione.getListaFazioneByAtto(atto, 0, activity).get(0);
        apriAltreFaccende(activity);
        assertTrue(activity.scegli(20));
        assertTrue(activity.scegli(fazione.Id));
        // At peace, an armistice has no war to end.
        activity.scegli(Parametri.MISDIP_ARMISTIZIO());
        assertTrue(testo(activity).contains(activity.getString(R.string.gst_missione_solo_guerra)));
        assertFalse(offre(tipoScelta.codaProduzione));
        activity.scegli(Schermate.VOCE_INDIETRO);
        activity.scegli(Parametri.MISDIP_INVIA_DONO());
        activity.scegli(Schermate.VOCE_ORDINA);
        DatiCodaProduzione missione = DatiCodaProduzione.getDatiProduzioneElemento(String.valueOf(tipoCodaProduzione.fazione_missione), fazione.Id, activity);
        // The row records the gift's code, the fixed diplomatic turn count, and the faction's
        // current mission.
        assertEquals(Parametri.MISDIP_INVIA_DONO(), missione.id_codice);
        assertEquals(Schermate.TURNI_MISSIONE_DIPLOMATICA, missione.turni_totali);
        assertEquals(Parametri.MISDIP_INVIA_DONO(), DatiFazione.getFazioneByID(fazione.Id, activity).missione);

        // A spy is sent against a city of another faction: he takes its spy slot and the mission's code.
        int idSpia = SupportoEventi.creaFunzionario(activity, tipoPersonaggio.spia, Parametri.TIPO_PERS_SPIA());
        DatiCitta bersaglio = DatiCitta.getListaCittaByFazione(fazione.Id, activity).get(0);
        activity.scegli(Schermate.VOCE_STAGIONE);
        apriAltreFaccende(activity);
        // Entry 18 lists cities, 19 armies, 20 factions and 21 spies.
        assertTrue(activity.scegli(21));
        assertTrue(activity.scegli(idSpia));
        assertTrue(activity.scegli(bersaglio.Id));
        // Choice 0 on the target city picks sabotage code 0.
        assertTrue(activity.scegli(0));
        assertTrue(activity.scegli(Schermate.VOCE_ORDINA));
        DatiCodaProduzione sabotaggio = DatiCodaProduzione.getDatiProduzioneElemento(String.valueOf(tipoCodaProduzione.citta_sabotaggio), bersaglio.Id, activity);
        assertEquals(0, sabotaggio.id_codice);
        // The spy is written both into the city's spy slot and into his own assignment, with the
        // city id and mission code.
        assertEquals(idSpia, DatiCitta.getCittaByID(bersaglio.Id, activity).spia);
        DatiPersonaggioIncarichi incarico = DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(idSpia, Parametri.TIPO_PERS_SPIA(), activity);
        assertEquals(bersaglio.Id, incarico.id_elemento);
        assertEquals(0, incarico.codice_missione);

        // On a mission, the spy can take no other.
        activity.scegli(Schermate.VOCE_STAGIONE);
        apriAltreFaccende(activity);
        activity.scegli(21);
        activity.scegli(idSpia);
        // A second city of the same faction, so the faction must hold at least two.
        DatiCitta altra = DatiCitta.getListaCittaByFazione(fazione.Id, activity).get(1);
        activity.scegli(altra.Id);
        activity.scegli(1);
        assertFalse(offre(tipoScelta.codaProduzione));
        // Still two rows: the gift and the first sabotage.
        assertEquals(2, coda().size());
    }

    @Test
    public void laCodaELaMappaMostranoCioCheIlModelloCalcola() {
        DatiCitta citta = DatiCitta.getListaCittaByFazione(0, activity).get(0);
        apriAltreFaccende(activity);
        assertTrue(activity.scegli(15));
        // Entry 15 is the queue page, empty in a new game.
        assertTrue(testo(activity).contains(activity.getString(R.string.gst_coda_vuota)));
        activity.scegli(Schermate.VOCE_STAGIONE);
        apriAltreFaccende(activity);
        activity.scegli(18);
        activity.scegli(citta.Id);
        // Production 1 of the city is ordered so the queue page has a row to show.
        activity.scegli(1);
        activity.scegli(Schermate.VOCE_ORDINA);
        assertTrue(testo(activity).contains(coda().get(0).titolo));

        activity.scegli(Schermate.VOCE_STAGIONE);
        apriAltreFaccende(activity);
        assertTrue(activity.scegli(10));
        int atto = DatiParametri.getValoreParametro(tipoParametro.atto, activity);
        // The map lists one entry per region of the act, plus the way back.
        assertEquals(DatiRegione.getListaRegioni(atto, activity).size() + 1, gestore.scena.listaScelte.size());
        // A region's id is its choice id on the map.
        assertTrue(activity.scegli(citta.regione));
        Regione regione = new Regione(DatiRegione.getDatiRegione(citta.regione, activity), atto, activity);
        assertEquals(regione.titolo, gestore.scena.titolo);
        assertTrue(testo(activity).contains(regione.valoreCampo3));
        assertTrue(testo(activity).contains(citta.nome.toUpperCase()));
        assertTrue(activity.scegli(Schermate.VOCE_INDIETRO));
        assertEquals(activity.getString(R.string.gst_mappa_titolo), gestore.scena.titolo);

        activity.scegli(Schermate.VOCE_STAGIONE);
        apriAltreFaccende(activity);
        assertTrue(activity.scegli(12));
        Atto progresso = new Atto(atto, activity);
        // Computed here before reading the totals, so the numbers match what the page shows.
        progresso.calcolaProgressoAtto();
        assertTrue(testo(activity).contains(progresso.titolo));
        assertTrue(testo(activity).contains(String.valueOf(progresso.numTotaliCittaDaConquistare)));
    }

    /** The id of the last candidate shown for an office: the last of the characters generated for it. */
    private int ultimoCandidato() {
        // Candidate ids count down from VOCE_NOMINA, and the scene holds two other entries. With
        // five entries there are three candidates, and the last is VOCE_NOMINA − 3.
        return Schermate.VOCE_NOMINA - (gestore.scena.listaScelte.size() - 2);
    }

    @Test
    public void unGovernatoreNominatoSiVedeSullaCarta() {
        DatiCitta citta = DatiCitta.getListaCittaByFazione(0, activity).get(0);
        apriAltreFaccende(activity);
        activity.scegli(18);
        activity.scegli(citta.Id);
        // Choosing VOCE_NOMINA generates the candidates. The highest character id is the last one
        // generated, the one ultimoCandidato picks.
        assertTrue(activity.scegli(Schermate.VOCE_NOMINA));
        int id = (int) android.database.DatabaseUtils.longForQuery(db.getReadableDb(), "SELECT MAX(id) FROM TB_Dati_Personaggio", null);
        int costo = new Funzionario(id, Parametri.TIPO_PERS_SINDACO(), activity).costoXP;
        assertTrue(costo > 0);

        // The court lacks the XP: the page says why and nobody is appointed.
        appSettings.getset_integer(activity, "puntiXP", 0, true, costo - 1);
        // One XP short: the message quotes the cost and the XP held, and the office stays empty
        // (0).
        assertTrue(activity.scegli(ultimoCandidato()));
        assertTrue(testo(activity).contains(activity.getString(R.string.gst_xp_insufficienti, costo, costo - 1)));
        assertEquals(0, DatiCitta.getCittaByID(citta.Id, activity).sindaco);

        appSettings.getset_integer(activity, "puntiXP", 0, true, costo);
        // With exactly the cost, the appointment leaves zero XP. The card then shows the governor,
        // his bonus and no nomination entry.
        assertTrue(activity.scegli(ultimoCandidato()));
        assertEquals(0, xp());
        assertEquals(id, DatiCitta.getCittaByID(citta.Id, activity).sindaco);
        assertEquals(new Citta(citta, activity).titolo, gestore.scena.titolo);
        assertTrue(testo(activity).contains(new Personaggio(id, activity).nomeCompleto));
        assertTrue(testo(activity).contains(new Sindaco(id, activity).descBonus.trim()));
        assertNull(gestore.trovaScelta(Schermate.VOCE_NOMINA));
    }

    @Test
    public void unaSpiaReclutataMetteInCodaUnSabotaggio() {
        int atto = DatiParametri.getValoreParametro(tipoParametro.atto, activity);
        DatiFazione fazione = DatiFazione.getListaFazioneByAtto(atto, 0, activity).get(0);
        DatiCitta bersaglio = DatiCitta.getListaCittaByFazione(fazione.Id, activity).get(0);
        apriAltreFaccende(activity);
        activity.scegli(21);
        assertTrue(activity.scegli(Schermate.VOCE_NOMINA));
        // Enough XP for any candidate; afterwards the spent amount is checked against that spy's
        // own cost.
        appSettings.getset_integer(activity, "puntiXP", 0, true, 1000);
        assertTrue(activity.scegli(ultimoCandidato()));
        ArrayList<DatiPersonaggio> spie = DatiPersonaggio.getDatiPersonaggiVivi(Parametri.TIPO_PERS_SPIA(), activity);
        assertEquals(1, spie.size());
        int idSpia = spie.get(0).Id;
        assertEquals(1000 - new Funzionario(idSpia, Parametri.TIPO_PERS_SPIA(), activity).costoXP, xp());
        // After recruitment the new spy's card opens, so the next choices pick his target and
        // mission.
        assertEquals(spie.get(0).nomeCompleto.trim(), gestore.scena.titolo);

        assertTrue(activity.scegli(bersaglio.Id));
        assertTrue(activity.scegli(0));
        assertTrue(activity.scegli(Schermate.VOCE_ORDINA));
        assertNotNull(DatiCodaProduzione.getDatiProduzioneElemento(String.valueOf(tipoCodaProduzione.citta_sabotaggio), bersaglio.Id, activity));
        assertEquals(idSpia, DatiCitta.getCittaByID(bersaglio.Id, activity).spia);
    }
}
