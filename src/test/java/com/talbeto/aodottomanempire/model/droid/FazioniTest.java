/*
 * Factions on a new game's act 1: a faction's card with its military comparison, the faction AI's
 * housekeeping of each turn (rebellions, defections, defeated factions, repaired walls) and the
 * subjugation of a defeated faction. Act 1 cities: 2 Aenus (faction 2, region 1), 3 Troy (faction
 * 1), 4 Nicaea, 5 Nicomedia, 9 Cyzicus, 10 Assos (faction 3), 12-14 Amasya, Gangra, Sebaste
 * (faction 4).
 */
package com.talbeto.aodottomanempire.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Each test starts from a new game's act 1 and writes its setup straight to the database before
 * running the code under test.
 */
@RunWith(RobolectricTestRunner.class)
public class FazioniTest {

    private MainActivity a;
    private DataBaseBOT db;

    @Before
    public void nuovaPartita() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = a.getDb();
        // Runs after the new game is built, so every test starts from the state it leaves.
        SupportoEventi.senzaEserciti();
    }

    @Test
    public void cartaFazioneConfrontaLeForze() {
        // Builds the player's mercenary army. The card below expects it to make the player's total
        // 1200.
        Esercito.creaEsercitoMercenariGiocatore(1, 80, 80, 80, 4, 3, 1, a);
        // Gives faction 2 one army at Aenus, which the faction's total below is bounded against.
        Esercito.creaEsercito(DatiFazione.getFazioneByID(2, a), DatiCitta.getCittaByID(2, a), 1, 100, 1, a);

        Fazione f = new Fazione(DatiFazione.getFazioneByID(2, a), a);
        assertEquals(1200, f.totaleEsercitoGiocatore);
        assertTrue(f.totaleEsercitoFazione > 0 && f.totaleEsercitoFazione <= 200);
        // A ratio between 85 and 100 is the band whose description the next assertion expects: the
        // third trend text.
        assertTrue(f.rapportoSupremaziaMilitare >= 85 && f.rapportoSupremaziaMilitare < 100);
        assertTrue(f.descSupremaziaMilitare.contains(a.getString(R.string.mng_esercito_supremazia_andamento_3)));
        assertEquals(a.getString(R.string.mng_fazione_intesadiplomatica_titolo) + ": ", f.etiCampo3);
        // its share of all the cities
        assertEquals(f.numCittaControllate * 100 / DatiCitta.getNumCittaByRegione(0, a), f.percCittaControllate);

        // Faction 0 is the player. Its card has no diplomatic label and takes its title from the
        // player's realm name.
        Fazione giocatore = new Fazione(DatiFazione.getFazioneByID(0, a), a);
        assertEquals("", giocatore.etiCampo3);
        assertEquals(new FazioneGiocatore(a).nomeRegno, giocatore.titolo);
    }

    // Besides rebels, defections and defeats, each turn the AI walls not under siege regain 5
    // points within their level's cap, the player's walls are left alone, and conquest points
    // come back to the faction's formula.
    @Test
    public void azioniAIRibellioniDefezioniSconfitteERiparazioni() {
        // Each setup line sets up one expected outcome. Order falling in Aenus gives the rebel
        // army there, and full player influence in Nicaea (4) gives that city's defection.
        db.abbassaOrdinePubblicoPerConquista(2, 100);
        db.modificaInfluenzaGiocatore(4, 100);
        // Handing cities 12-14 to faction 6 leaves faction 4 with none, so it is expected among
        // the defeated factions.
        for (int citta = 12; citta <= 14; citta++) db.aggiornaFazione(citta, 6);
        // Walls are set here and read back after the turn. The player's city 1 keeps 40, Troy goes
        // from 40 to 45, and Nicomedia's 180 falls back to the 100 the assertion expects as its
        // level's cap.
        db.modificaDifeseCitta(1, 40);
        db.modificaDifeseCitta(3, 40);
        db.modificaDifeseCitta(5, 180);
        DatiFazione f2 = DatiFazione.getFazioneByID(2, a);
        // Conquest points are zeroed and stored, so the value read after the turn can only come
        // from the faction's formula of (politica_estera + temperamento + liv_sfida) × 100.
        f2.punti_conquista = 0;
        db.inserisciDatiFazione(f2);

        // The constructor runs the whole turn. The outcomes are read from its lists and from the
        // database.
        FazioneAIAzioniVarie ai = new FazioneAIAzioniVarie(a);

        // Rebels are stored as faction 99. One army is expected, besieging Aenus.
        ArrayList<DatiEsercito> ribelli = DatiEsercito.getDatiEsercitoByFazione(99, a);
        assertEquals(1, ribelli.size());
        assertEquals(2, ribelli.get(0).citta);
        assertEquals(Parametri.ES_STATO_ASSEDIO_CITTA(), ribelli.get(0).stato);
        assertTrue(ribelli.get(0).dimensione > 0);
        DatiCitta aenus = DatiCitta.getCittaByID(2, a);
        assertEquals(Parametri.CITTA_STATO_SOTTO_ASSEDIO(), aenus.stato);
        assertTrue(aenus.danni_assedio_per_turno > 0);

        assertEquals(1, ai.listaDefezioniCitta.size());
        assertEquals(4, ai.listaDefezioniCitta.get(0).Id);
        assertEquals(1, ai.listaFazioniSconfitte.size());
        assertEquals(4, ai.listaFazioniSconfitte.get(0).Id);
        assertEquals(40, DatiCitta.getCittaByID(1, a).difese_integrita);
        assertEquals(45, DatiCitta.getCittaByID(3, a).difese_integrita);
        assertEquals(100, DatiCitta.getCittaByID(5, a).difese_integrita);
        assertEquals(f2.politica_estera * 100 + f2.temperamento * 100 + f2.liv_sfida * 100,
                DatiFazione.getFazioneByID(2, a).punti_conquista);

        // A second turn finds the city already besieged and raises no new rebels.
        new FazioneAIAzioniVarie(a);
        // Aenus is still under siege from the first turn, so the rebel count stays at one.
        assertEquals(1, DatiEsercito.getDatiEsercitoByFazione(99, a).size());
    }

    @Test
    public void soggiogaFazioneConsegnaCittaECancellaEserciti() {
        // Each personnel row needs a matching assignment row before it can be given a post; the
        // same pairing is repeated for the ambassador and the army's spy.
        int spia = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio("Hasan", "Bey", "Hasan Bey", "",
                Parametri.TIPO_PERS_SPIA(), 30, 80, 1, 1, 1, 0, ""));
        db.inserisciDatiPersonaggioIncarichi(new DatiPersonaggioIncarichi(spia, Parametri.TIPO_PERS_SPIA(), 80, 10, 30, 60, 0, 0, 0, 0, 0, 0));
        // The spy is posted to Nicaea, a faction 3 city, and its current assignment is recorded on
        // that city.
        db.assegnaSpiaCitta(4, spia);
        db.aggiornaAttualeIncarico(4, 2, spia);
        int ambasciatore = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio("Ali", "Pasha", "Ali Pasha", "",
                Parametri.TIPO_PERS_AMBASCIATORE(), 40, 80, 1, 1, 1, 0, ""));
        db.inserisciDatiPersonaggioIncarichi(new DatiPersonaggioIncarichi(ambasciatore, Parametri.TIPO_PERS_AMBASCIATORE(), 80, 10, 30, 60, 0, 0, 0, 0, 0, 0));
        db.assegnaAmbasciatoreFazione(3, ambasciatore);
        db.aggiornaAttualeIncarico(3, 1, ambasciatore);
        // A faction 3 army besieges the player's city 1. The city is marked besieged with 12
        // damage per turn, so the subjugation must also lift a siege outside the faction's own
        // cities.
        int esercito = Esercito.creaEsercito(DatiFazione.getFazioneByID(3, a), DatiCitta.getCittaByID(1, a), 1, 100, 2, a);
        db.aggiornaStatoEsercito(esercito, Parametri.ES_STATO_ASSEDIO_CITTA(), Parametri.ES_OPER_ATTACCA_CITTA());
        int spiaEsercito = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio("Yusuf", "Aga", "Yusuf Aga", "",
                Parametri.TIPO_PERS_SPIA(), 30, 80, 1, 1, 1, 0, ""));
        db.inserisciDatiPersonaggioIncarichi(new DatiPersonaggioIncarichi(spiaEsercito, Parametri.TIPO_PERS_SPIA(), 80, 10, 30, 60, 0, 0, 0, 0, 0, 0));
        db.assegnaSpiaEsercito(esercito, spiaEsercito);
        db.aggiornaAttualeIncarico(esercito, 2, spiaEsercito);
        db.aggiornaStatoCitta(1, Parametri.CITTA_STATO_SOTTO_ASSEDIO());
        db.aggiornaDannoDifesePerTurno(1, 12);

        DatiFazione.soggiogaFazione(3, a);

        // Faction 3's cities Nicaea, Nicomedia, Cyzicus and Assos pass to the player at full
        // influence, with an empty production state and no spy left.
        for (int id : new int[]{4, 5, 9, 10}) {
            DatiCitta c = DatiCitta.getCittaByID(id, a);
            assertEquals(0, c.fazione);
            assertEquals(100, c.influenza);
            assertEquals(Parametri.CITTA_STATO_PROD_VUOTA(), c.stato);
            assertEquals(0, c.spia);
        }
        assertEquals(0, DatiEsercito.getDatiEsercitoByFazione(3, a).size());
        assertEquals(0, DatiEsercitoUnita.getDatiUnitaEsercitoByEsercito(esercito, 3, a).size());
        DatiCitta assediata = DatiCitta.getCittaByID(1, a);
        assertEquals(Parametri.CITTA_STATO_PROD_VUOTA(), assediata.stato);
        assertEquals(0, assediata.danni_assedio_per_turno);
        // A cleared assignment reads mission code -1 and element 0. This is checked for the city
        // spy, the army spy and the ambassador.
        assertEquals(-1, DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(spia, Parametri.TIPO_PERS_SPIA(), a).codice_missione);
        assertEquals(0, DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(spia, Parametri.TIPO_PERS_SPIA(), a).id_elemento);
        assertEquals(0, DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(spiaEsercito, Parametri.TIPO_PERS_SPIA(), a).id_elemento);
        DatiFazione sconfitta = DatiFazione.getFazioneByID(3, a);
        assertEquals(0, sconfitta.ambasciatore);
        assertEquals(Parametri.STATO_SCONFITTA(), sconfitta.stato);
        assertEquals(-1, DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(ambasciatore, Parametri.TIPO_PERS_AMBASCIATORE(), a).codice_missione);
    }
}
