/*
 * The choices that run the model, played through MainActivity: a battle fought to its report, the relatives,
 * lovers and leaders picked among ParenteGenerazione's candidates, the succession, a trait, the deaths of
 * officials and relatives, the close of an act, the end of the game and a new one, and GestoreGame's results 1
 * and 2.
 */
package com.talbeto.aodottomanempire.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.TextView;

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

import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SceltaModelloTest {

    private MainActivity activity;
    private DataBaseBOT db;
    /**
     * The choice manager of the activity under test. Its scena, evento and stagione fields show
     * where the play stands after each activity.scegli call.
     */
    private GestoreScelte gestore;
    /**
     * The living sovereign at setup, kept so that tests can compare against him after he dies or
     * is replaced.
     */
    private DatiPersonaggio sovrano;

    @Before
    public void nuovaPartita() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = activity.getDb();
        gestore = activity.getGestoreScelte();
        sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity);
    }

    /**
     * Binds each argument as its String.valueOf text, runs the query, and returns the integer in
     * the first column of the first row. COUNT and MAX queries always return one row, so
     * moveToFirst has a row to land on.
     */
    private int conta(String sql, Object... argomenti) {
        String[] testo = new String[argomenti.length];
        for (int i = 0; i < argomenti.length; i++) testo[i] = String.valueOf(argomenti[i]);
        Cursor c = db.getReadableDb().rawQuery(sql, testo);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    private Evento apri(tipoClasse classe, String rif, int valore) {
        // Opens an event of the given class through SupportoEventi, with a reference string and a
        // value. Tests use the value for a city, a character id or a level.
        return SupportoEventi.apriEvento(activity, classe, rif, valore);
    }

    private void scegliTipo(tipoScelta tipo) {
        // Picks the first choice of that type in the current scene and raises its success
        // percentage to 100, so the result does not hang on chance. scegli must report true. If
        // the scene offers no such choice, the test fails.
        for (Scelta s : gestore.scena.listaScelte) {
            if (s.tipo == tipo) {
                s.percSuccesso = 100;
                assertTrue(activity.scegli(s.id));
                return;
            }
        }
        throw new AssertionError("no choice " + tipo);
    }

    private int stato(Evento ev) {
        // The stored state of the event's game row. The tests read 1 as closed and 0 as still
        // open.
        return DatiEventoPartita.getEventoPartita(activity, ev.id_datieventopartita).stato;
    }

    private String testoSovrano() {
        return ((TextView) activity.findViewById(R.id.txtSovrano)).getText().toString();
    }

    private int dimensione(int idEsercito) {
        // The army's size as stored in the database, read fresh each time so it reflects losses.
        return DatiEsercito.getDatiEsercitoByID(idEsercito, activity).dimensione;
    }

    // ---- Battle ----

    @Test
    public void unaBattagliaSiCombatteATurniFinoAlRapportoEGliEsercitiPerdonoUomini() {
        // The player's city 1 with no siege: the event raises a defending army and a rebel one.
        EvGestionaleBattagliaSemplice ev = (EvGestionaleBattagliaSemplice) apri(tipoClasse.gestionale_battaglia_semplice, "1", 1);
        // Both armies and the count of relation rows are read before the battle. The end must
        // leave fewer men in total and exactly one new relation row.
        int difesa = ev.deDifensore.Id, attacco = ev.deAttaccante.Id;
        int prima = dimensione(difesa) + dimensione(attacco);
        int registro = conta("SELECT COUNT(*) FROM TB_Dati_Fazione_Relazioni");

        // The first choice 1 leads to a scene with choice 3. The second brings up the battle
        // description with the central formation.
        activity.scegli(1);
        assertNotNull(gestore.trovaScelta(3));
        activity.scegli(1);
        assertTrue(gestore.scena.descrizione.contains(activity.getString(R.string.mng_btl_schieramento_centrale_titolo) + ": "));
        int turni = 0;
        // Every turn takes choice 1 while choice 3 is still offered. The cap of 200 turns stops a
        // battle that never ends. It must end on the battle report with the event closed.
        while (gestore.trovaScelta(3) != null && turni++ < 200) {
            activity.scegli(1);
        }
        assertEquals(activity.getString(R.string.modello_battaglia_fine_titolo), gestore.scena.titolo);
        assertEquals(1, stato(ev));
        assertEquals(registro + 1, conta("SELECT COUNT(*) FROM TB_Dati_Fazione_Relazioni"));
        // Disbanded armies read as size 0.
        assertTrue(dimensione(difesa) + dimensione(attacco) < prima);
    }

    @Test
    public void laRitirataPrimaDellaBattagliaCostaUnDecimoELasciaIlCampo() {
        EvGestionaleBattagliaSemplice ev = (EvGestionaleBattagliaSemplice) apri(tipoClasse.gestionale_battaglia_semplice, "1", 1);
        int difesa = ev.deDifensore.Id;
        int prima = dimensione(difesa);
        // Choice 1, then choice 3 retreats before any fighting.
        activity.scegli(1);
        activity.scegli(3);
        int dopo = dimensione(difesa);
        // ESERCITO_BATTAGLIA_PERDITE_RITIRATA_INIZIALE percent, the units' health rounded down.
        assertTrue(dopo + " of " + prima, dopo <= prima - prima * Parametri.ESERCITO_BATTAGLIA_PERDITE_RITIRATA_INIZIALE() / 100
                && dopo >= prima * 80 / 100);
        // After the retreat, the defending army waits and no longer holds the field.
        assertEquals(Parametri.ES_STATO_INATTESA(), DatiEsercito.getDatiEsercitoByID(difesa, activity).stato);
    }

    // ---- New relatives, lovers and leaders ----

    @Test
    public void unaNascitaAggiungeAllaFamigliaIlCandidatoScelto() {
        // The founder is written with his parents and a loyalty, so he has siblings to welcome even when no child
        // is born.
        DatiParente fondatore = DatiParente.getDatiParente(activity, sovrano.Id);
        // The founder's father has sesso 1 and his mother sesso 0. Both are ids of stored
        // characters, and the new relative must share them.
        int padre = fondatore.padre;
        int madre = fondatore.madre;
        assertTrue(fondatore.lealta > 0);
        assertEquals(1, DatiPersonaggio.getDatiPersonaggio(padre, activity).sesso);
        assertEquals(0, DatiPersonaggio.getDatiPersonaggio(madre, activity).sesso);
        int parenti = DatiParente.getDatiParenti(activity, true).size();

        // Choice 0 opens the event, and choice 1 takes the first candidate. The event closes, and
        // the relatives grow by one. The newest character, the highest id, is a relative.
        Evento ev = apri(tipoClasse.nascita_semplice, "", 0);
        activity.scegli(0);
        assertNotNull(gestore.trovaScelta(1));
        activity.scegli(1);
        assertEquals(1, stato(ev));
        assertEquals(parenti + 1, DatiParente.getDatiParenti(activity, true).size());
        int nuovo = conta("SELECT MAX(id) FROM TB_Dati_Personaggio");
        DatiParente riga = DatiParente.getDatiParente(activity, nuovo);
        assertEquals(Parametri.TIPO_PERS_PARENTE(), DatiPersonaggio.getDatiPersonaggio(nuovo, activity).tipo);
        // No one can be born yet, so the first candidate is a sibling.
        assertEquals(Parente.getCodiceDaTipoParente(tipoParente.fratello), riga.grado_parentela);
        assertEquals(padre, riga.padre);
        assertEquals(madre, riga.madre);
    }

    @Test
    public void unAmanteDiventaLaFavoritaPoiUnaConcubinaEUnLeaderGuidaLaSuaFazione() {
        // Each pass opens a new-lover event, chooses to create a lover, then takes choice 1. After
        // two passes the sovereign has two romantic relations, and one of them is a secondary
        // lover.
        for (int volta = 0; volta < 2; volta++) {
            apri(tipoClasse.nuovoamante_semplice, "", 0);
            scegliTipo(tipoScelta.creazioneAmante);
            activity.scegli(1);
        }
        assertEquals(2, Sovrano.getRelazioniSentimentaliSovrano(activity).size());
        assertEquals(1, DatiPersonaggio.getAmantiSecondariSovrano(sovrano.Id, activity).size());

        // The factions offered before and after choosing a leader differ by one. The first
        // leader's faction, read through indiceTrattiSovrano, then has exactly one leader.
        int fazioni = ParenteGenerazione.generaSceltaLeaders(activity).size();
        apri(tipoClasse.nuovoleader_semplice, "", 0);
        scegliTipo(tipoScelta.creazioneLeader);
        activity.scegli(1);
        DatiPersonaggio leader = DatiPersonaggio.getLeadersFazioni(activity).get(0);
        assertEquals(1, DatiPersonaggio.getLeaderFazione(leader.indiceTrattiSovrano, activity).size());
        assertEquals(fazioni - 1, ParenteGenerazione.generaSceltaLeaders(activity).size());
    }

    // ---- Succession ----

    @Test
    public void allaMorteDelSovranoRegnaIlPrimoNellaLineaDiSuccessione() {
        // A brother is written first and a son second. The son must be the one who reigns.
        SupportoEventi.creaParente(activity, sovrano.Id, tipoParente.fratello, Parametri.TIPO_PERS_PARENTE());
        int figlio = SupportoEventi.creaParente(activity, sovrano.Id, tipoParente.figlio, Parametri.TIPO_PERS_PARENTE());
        // Every open event is closed, so the next season holds only what the death raises.
        db.getWritableDatabase().execSQL("UPDATE TB_Dati_Evento_Partita SET stato = 1");
        Esito.registraMorteSovrano(sovrano, "", activity);
        gestore.apriStagione(false);
        // Choice 0 opens the death event, and choice 1 settles the succession. The sovereign's
        // number becomes 2, and the screen shows the son's full name.
        activity.scegli(0);
        assertTrue(gestore.evento instanceof EvMorteSovranoSemplice);
        activity.scegli(1);

        DatiPersonaggio nuovo = DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity);
        assertEquals(figlio, nuovo.Id);
        assertEquals(2, DatiParametri.getValoreParametro(tipoParametro.numero_sovrano, activity));
        assertTrue(testoSovrano(), testoSovrano().contains(nuovo.nomeCompleto.trim()));
        assertEquals(sovrano.Id, DatiPersonaggio.getUltimoSovranoMorto(activity).Id);
        // The new reign is announced in the season, the death's event is closed.
        activity.scegli(1);
        assertEquals(String.valueOf(tipoClasse.nuovosovrano_semplice), gestore.stagione.listaEventi.get(0).id_classe);
        assertEquals(1, gestore.stagione.listaEventi.size());
    }

    @Test
    public void senzaEredeIPuntiDinasticiCompranoUnNuovoSovranoOFinisceLaCronaca() {
        // No heir and no points: the end of the game opens in the season.
        db.getWritableDatabase().execSQL("UPDATE TB_Dati_Evento_Partita SET stato = 1");
        Esito.registraMorteSovrano(sovrano, "", activity);
        gestore.modello().nuovoSovrano();
        assertEquals(String.valueOf(tipoClasse.fine_partita), gestore.stagione.listaEventi.get(0).id_classe);
        assertEquals(activity.getString(R.string.modello_trono_vuoto), testoSovrano());
        assertFalse(activity.findViewById(R.id.btnProssimoTrimestre).isEnabled());

        // Experience points buy the dynasty points, which crown a new sovereign.
        appSettings.getset_integer(activity, "puntiXP", 0, true, 250);
        activity.scegli(0);
        scegliTipo(tipoScelta.finePartitaXP);
        assertEquals(50, appSettings.getset_integer(activity, "puntiXP", 0, false, 0));
        assertEquals(0, DatiParametri.getValoreParametro(tipoParametro.dinastia, activity));
        assertNotEquals(sovrano.Id, DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity).Id);
        assertTrue(activity.findViewById(R.id.btnProssimoTrimestre).isEnabled());
    }

    @Test
    public void ilSovranoMortoDiVecchiaiaApreLaStagioneConLaSuaMorte() {
        // Quarter 4, with the sovereign's maximum age set to his current age. The next turn must
        // remove him, show the empty throne, and put his death among the season's events.
        db.aggiornaParametro(tipoParametro.trimestre, 4);
        db.getWritableDatabase().execSQL("UPDATE TB_Dati_Personaggio SET eta_max=eta WHERE id=?", new Object[]{sovrano.Id});
        activity.aggiornaSovrano(false);
        Avvio.premiProssimo(activity);
        assertNull(DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity));
        assertEquals(activity.getString(R.string.modello_trono_vuoto), testoSovrano());
        boolean morte = false;
        for (Evento e : gestore.stagione.listaEventi) morte |= e instanceof EvMorteSovranoSemplice;
        assertTrue(morte);
    }

    // ---- Traits and deaths ----

    @Test
    public void unTrattoRestaAlSovranoEUnFunzionarioMortoLasciaIlSuoIncarico() {
        // Value 1 opens the trait event, and choice 1 closes it. An effect keyed "trattoinvita_1"
        // is then stored.
        Evento ev = apri(tipoClasse.trattiinvita_semplice, "", 1);
        activity.scegli(1);
        assertEquals(1, stato(ev));
        assertNotNull(DatiEffetto.getDatiEffetto_PerTipoSoggetto("trattoinvita_1", activity));

        // The new general holds an office. His death event is opened with his id, and after
        // disattivaFunzionario he holds none.
        int generale = SupportoEventi.creaFunzionario(activity, tipoPersonaggio.f_generale, Parametri.TIPO_PERS_GENERALE());
        assertFalse(DatiPersonaggioIncarichi.getListaIncarichiPersonaggio(generale, activity).isEmpty());
        apri(tipoClasse.gestionale_funzionario_morte_semplice, "", generale);
        scegliTipo(tipoScelta.disattivaFunzionario);
        assertTrue(DatiPersonaggioIncarichi.getListaIncarichiPersonaggio(generale, activity).isEmpty());
    }

    @Test
    public void unParenteFattoUccidereVaAlFuneraleCheLoTogliePerSempre() {
        int parente = SupportoEventi.creaParente(activity, sovrano.Id, tipoParente.fratello, Parametri.TIPO_PERS_PARENTE());
        // The secret meetings name the least loyal relative.
        db.getWritableDatabase().execSQL("UPDATE TB_Dati_Parente SET lealta=0 WHERE id_personaggio=?", new Object[]{parente});
        apri(tipoClasse.incontrosegreto_semplice, "", 0);
        scegliTipo(tipoScelta.morteParente);
        assertEquals(2, DatiPersonaggio.getDatiPersonaggio(parente, activity).vivo);
        assertEquals(parente, DatiPersonaggio.getPersonaggiPerFunerale(activity).get(0).Id);

        // The funeral event, opened with his id, sets vivo to 0 and empties the funeral list.
        apri(tipoClasse.parentefunerale_semplice, "", parente);
        scegliTipo(tipoScelta.disattivaParente);
        assertEquals(0, DatiPersonaggio.getDatiPersonaggio(parente, activity).vivo);
        assertTrue(DatiPersonaggio.getPersonaggiPerFunerale(activity).isEmpty());
    }

    @Test
    public void ilFuneraleDiUnSovranoStranieroVieneUnaVolta() {
        SupportoEventi.creaLeaders(activity);
        DatiPersonaggio leader = DatiPersonaggio.getLeadersFazioni(activity).get(0);
        db.aggiornaPersonaggio(leader.Id, 200, 1);
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, activity);
        // Three quarters, each raising its events, which the menu opens and the player settles in turn.
        for (int trimestre = 2; trimestre <= 4; trimestre++) {
            Stagione stagione = new Stagione(anno, trimestre, true, activity);
            while (!(stagione.evPrincipale instanceof EvChiusura)) {
                for (Evento e : stagione.listaEventi) db.chiudiEvento(String.valueOf(e.id_datieventopartita));
                stagione = new Stagione(anno, trimestre, false, activity);
            }
        }
        assertEquals(1, conta("SELECT COUNT(*) FROM TB_Dati_Evento_Partita WHERE id_classe = ? AND valore_parametro = ?",
                tipoClasse.leader_funerale, leader.Id));
        assertEquals(0, DatiPersonaggio.getDatiPersonaggio(leader.Id, activity).vivo);
    }

    // ---- Acts ----

    // Each act opened by the game's close of the one before: the courts that hold cities in it garrison one of them
    // (from act III on every city not ours is a court's: act II holds cities of the Mamluks before their court
    // rises), no army passes the top level, and the home region lists no army of a court whose acts are over.
    @Test
    public void iNuoviAttiSchieranoGliEsercitiDelleLoroCorti() {
        // For acts 2 to 5, the year is set to the previous act's last year and the quarter to 4,
        // and the act-end event's chiudiAtto choice opens act n. Faction 0 is the player's, so his
        // cities are skipped. In act 2 a city may belong to a faction outside the act's courts.
        for (int n = 2; n <= 5; n++) {
            db.aggiornaParametro(tipoParametro.anno, new Atto(n - 1, activity).annoFine);
            db.aggiornaParametro(tipoParametro.trimestre, 4);
            apri(tipoClasse.gestionale_atto_fine, "", 0);
            scegliTipo(tipoScelta.chiudiAtto);
            Atto atto = new Atto(n, activity);
            HashSet<Integer> corti = new HashSet<>();
            for (DatiFazione f : DatiFazione.getListaFazioneByAtto(n, 0, activity)) corti.add(f.Id);
            HashSet<Integer> difese = new HashSet<>();
            for (DatiEsercito de : atto.getEserciti(0)) {
                assertTrue(de.livello <= Parametri.ESERCITO_MAX_LIVELLO());
                if (de.stato == Parametri.ES_STATO_DIFESA_CITTA()) difese.add(de.fazione);
            }
            for (DatiCitta c : DatiCitta.getListaCittaByRegione(0, n, 0, activity)) {
                if (c.fazione == 0) continue;
                assertTrue("act " + n + " city " + c.nome, n == 2 || corti.contains(c.fazione));
                if (corti.contains(c.fazione)) assertTrue("act " + n + " court " + c.fazione, difese.contains(c.fazione));
            }
            if (n == 2) {
                // In act 2, the strategic map of region 1 must not name faction 1, per
                // loc_ui_mng_loc_fazione_nome_1.
                String casa = Schermate.regione(1, tipoScelta.mappaStrategica, activity).descrizione;
                assertFalse(casa, casa.contains(activity.getString(R.string.loc_ui_mng_loc_fazione_nome_1)));
            }
        }
    }

    @Test
    public void laChiusuraDiUnAttoPreparaIlSuccessivoEMostraLaSuaMappa() {
        // Closing act 1 in its last year and quarter moves the atto parameter to 2 and fills
        // region 0 of act 2 with cities.
        Atto primo = new Atto(1, activity);
        db.aggiornaParametro(tipoParametro.anno, primo.annoFine);
        db.aggiornaParametro(tipoParametro.trimestre, 4);
        apri(tipoClasse.gestionale_atto_fine, "", 0);
        scegliTipo(tipoScelta.chiudiAtto);
        assertEquals(2, DatiParametri.getValoreParametro(tipoParametro.atto, activity));
        assertFalse(DatiCitta.getListaCittaByRegione(0, 2, 0, activity).isEmpty());
        // The player's realm, region 1, holds his cities in the new act.
        assertEquals(DatiCitta.getListaCittaByRegione(1, 2, 0, activity).size(), DatiCitta.getListaCittaByFazione(0, activity).size());

        // Choices 1 and 0 lead to the act-start event. Its strategic map choice must show the
        // act's first region name in upper case.
        activity.scegli(1);
        activity.scegli(0);
        assertTrue(gestore.evento instanceof EvGestionaleAttoInizio);
        scegliTipo(tipoScelta.inizioAttoMappaStrategica);
        assertTrue(gestore.scena.descrizione.contains(DatiRegione.getListaRegioniAtto(2, activity).get(0).nomeRegione.toUpperCase()));
    }

    @Test
    public void unaVittoriaAnticipataChiudeLAttoEIlTrimestreSeguenteNonLoRipete() {
        // Counts region 0's cities in act 1. After the next turn, those still in region 0 plus
        // those in region 1 of act 2 must add up to the same number.
        int citta = DatiCitta.getListaCittaByRegione(0, 1, 0, activity).size();
        apri(tipoClasse.atto_vittoria, "", 0);
        // The forced close jumps the year to act 1's last year and stores an "atto_1" effect. The
        // next turn then moves to act 2 without running the close again.
        scegliTipo(tipoScelta.forzaChiusuraAtto);
        assertEquals(new Atto(1, activity).annoFine, DatiParametri.getValoreParametro(tipoParametro.anno, activity));
        assertTrue(DatiEffetto.getDatiEffetto_PerTipoSoggetto("atto_1", activity) != null);

        Avvio.premiProssimo(activity);
        assertEquals(2, DatiParametri.getValoreParametro(tipoParametro.atto, activity));
        assertEquals(citta, DatiCitta.getListaCittaByRegione(0, 1, 0, activity).size() + DatiCitta.getListaCittaByRegione(1, 2, 0, activity).size());
    }

    // ---- The end of the game ----

    @Test
    public void laFineDellaPartitaRegistraLaDinastiaMostraIlSaloneERicomincia() {
        // Forty years after the start, the sovereign dies, and the end-of-game choice followed by
        // choice 1 shows the hall of fame. The dynasty is stored as lasting 40 years, with the
        // sovereign's age as his reign, and the character table is emptied.
        db.aggiornaParametro(tipoParametro.anno, Parametri.ANNO_INIZIALE() + 40);
        Esito.registraMorteSovrano(sovrano, "", activity);
        apri(tipoClasse.fine_partita, "", 0);
        scegliTipo(tipoScelta.finePartita);
        activity.scegli(1);

        assertEquals(activity.getString(R.string.modello_salone_titolo), gestore.scena.titolo);
        DatiDinastia dinastia = DatiDinastia.getDinastiaLongeva(activity);
        assertEquals(40, dinastia.durataDinastia);
        assertEquals(sovrano.eta, dinastia.durataSovrano);
        assertEquals(0, conta("SELECT COUNT(*) FROM TB_Dati_Personaggio"));

        // Choice 2 starts a new game: a living sovereign, the initial year, act 1, and an opening
        // or closing event in progress.
        activity.scegli(2);
        assertNotNull(DatiPersonaggio.getDatiPersonaggioSovranoVivo(activity));
        assertEquals(Parametri.ANNO_INIZIALE(), DatiParametri.getValoreParametro(tipoParametro.anno, activity));
        assertEquals(1, DatiParametri.getValoreParametro(tipoParametro.atto, activity));
        assertTrue(gestore.evento instanceof EvApertura || gestore.evento instanceof EvChiusura);
    }

    @Test
    public void lAnnoFinaleChiudeLaPartitaConIlSalone() {
        // One year before the final year, in quarter 4, the next turn ends the game. After choice
        // 1, the hall of fame records a length of ANNO_FINALE minus ANNO_INIZIALE.
        db.aggiornaParametro(tipoParametro.anno, Parametri.ANNO_FINALE() - 1);
        db.aggiornaParametro(tipoParametro.trimestre, 4);
        Avvio.premiProssimo(activity);
        activity.scegli(1);
        assertEquals(activity.getString(R.string.modello_salone_titolo), gestore.scena.titolo);
        assertEquals(Parametri.ANNO_FINALE() - Parametri.ANNO_INIZIALE(), DatiDinastia.getDinastiaLongeva(activity).durataDinastia);
    }
}
