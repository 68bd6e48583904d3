/*
 * The management events: those raised by a finished production-queue row (city, city sabotage,
 * army, army sabotage, faction mission, army upkeep), the war, diplomacy, spy and official reports,
 * and the act events, each built on a new game with the data the season's generator stores for it.
 * Every text is real, the texts follow the row's code, and the choices are those their code offers.
 */
package com.talbeto.aodottomanempire.model.droid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventiGestionaliTest {

    static String testo(String chiave, Context c) {
        return Utility.getValoreDaChiaveRisorsaFile(chiave, c);
    }

    /** Title from the code's keys, scene title from the queue row, real texts, back choice 13 last. */
    static void verificaDaCoda(Evento ev, String prefisso, DatiCodaProduzione riga, Context c) {
        SupportoEventi.verificaTesti(ev, true);
        String nome = ev.getClass().getSimpleName() + " code " + riga.id_codice;
        assertEquals(nome, testo(prefisso + riga.id_codice + "_titolo", c), ev.titolo);
        assertEquals(nome, 1, ev.listaScene.size());
        assertEquals(nome, riga.titolo, ev.listaScene.get(0).titolo);
        List<Scelta> scelte = ev.listaScene.get(0).listaScelte;
        assertEquals(nome, 13, scelte.get(scelte.size() - 1).id);
    }

    @Test
    public void ogniEventoDellaCodaDiProduzioneSegueIlCodiceDellaRiga() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context c = a;
        DataBaseBOT db = a.getDb();
        int idSovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(c).Id;
        int idParente = SupportoEventi.creaParente(c, idSovrano, tipoParente.figlio, Parametri.TIPO_PERS_PARENTE());
        // a mayor in the player's city, a spy in the enemy's city 2, an ambassador to faction 2
        int sindaco = SupportoEventi.creaFunzionario(c, tipoPersonaggio.f_sindaco, Parametri.TIPO_PERS_SINDACO());
        db.assegnaSindacoCitta(1, sindaco);
        int spia = SupportoEventi.creaFunzionario(c, tipoPersonaggio.f_spia, Parametri.TIPO_PERS_SPIA());
        db.assegnaSpiaCitta(2, spia);
        int ambasciatore = SupportoEventi.creaFunzionario(c, tipoPersonaggio.f_ambasciatore, Parametri.TIPO_PERS_AMBASCIATORE());
        db.assegnaAmbasciatoreFazione(2, ambasciatore);

        // city productions 0-10 of the player's city 1
        for (int k = 0; k <= 10; k++) {
            CittaProduzione cp = new CittaProduzione(k, 1, c);
            int id = SupportoEventi.inserisciCoda(tipoCodaProduzione.citta_produzione, k, 1, 0, 0, 0, tipoEntitaCoda.citta, cp.titolo, cp.descrizione);
            Evento ev = new EvGestionaleCittaSemplice(7, "gestionale_citta_semplice", 1300, 1, 7, id, c);
            verificaDaCoda(ev, "mng_evs_citta_", ev.dcpCodaGestione, c);
        }
        // sabotage 0-2 against the enemy city 2
        for (int k = 0; k <= 2; k++) {
            CittaSabotaggio cs = new CittaSabotaggio(k, 2, c);
            int id = SupportoEventi.inserisciCoda(tipoCodaProduzione.citta_sabotaggio, k, 2, 0, 0, 0, tipoEntitaCoda.citta, cs.titolo, cs.descrizione);
            Evento ev = new EvGestionaleCittaSabotaggioSemplice(7, "gestionale_citta_sabotaggio_semplice", 1300, 1, 7, id, c);
            verificaDaCoda(ev, "mng_evs_citta_sabotaggio_", ev.dcpCodaGestione, c);
        }
        // operations 0-7 of a player army, which ends where its order took it (city 2, region 1)
        int esercito = Esercito.creaEsercito(DatiFazione.getFazioneByID(0, c), DatiCitta.getCittaByID(1, c), 1, 100, 5, c);
        db.aggiornaCittaEsercito(esercito, 2);
        for (int k = 0; k <= 7; k++) {
            db.aggiornaStatoEsercito(esercito, Parametri.ES_STATO_INATTESA(), k);
            EsercitoOperazione eo = new EsercitoOperazione(k, esercito, 2, 1, c);
            int id = SupportoEventi.inserisciCoda(tipoCodaProduzione.esercito_operazione, k, esercito, 1, 2, 0, tipoEntitaCoda.eserciti, eo.titolo, eo.descrizione);
            Evento ev = new EvGestionaleEsercitoSemplice(7, "gestionale_esercito_semplice", 1300, 1, 7, id, c);
            verificaDaCoda(ev, "mng_evs_esercito_", ev.dcpCodaGestione, c);
        }
        // sabotage 0-2 against an army of faction 2 that the spy follows
        int nemico = Esercito.creaEsercito(DatiFazione.getFazioneByID(2, c), DatiCitta.getCittaByID(2, c), 1, 100, 5, c);
        db.assegnaSpiaEsercito(nemico, spia);
        for (int k = 0; k <= 2; k++) {
            int id = SupportoEventi.inserisciCoda(tipoCodaProduzione.esercito_sabotaggio, k, nemico, 0, 0, 0, tipoEntitaCoda.eserciti,
                    testo("mng_evs_esercito_sabotaggio_" + k + "_titolo", c), "");
            Evento ev = new EvGestionaleEsercitoSabotaggioSemplice(7, "gestionale_esercito_sabotaggio_semplice", 1300, 1, 7, id, c);
            verificaDaCoda(ev, "mng_evs_esercito_sabotaggio_", ev.dcpCodaGestione, c);
        }
        // missions 1-14 to faction 2: joint war against faction 3, royal marriage of the relative
        for (int k = 1; k <= 14; k++) {
            int id = SupportoEventi.inserisciCoda(tipoCodaProduzione.fazione_missione, k, 2, 0, 3, idParente, tipoEntitaCoda.fazioni,
                    testo("mng_evs_fazione_" + k + "_titolo", c), "");
            Evento ev = new EvGestionaleFazioneSemplice(7, "gestionale_fazione_semplice", 1300, 1, 7, id, c);
            verificaDaCoda(ev, "mng_evs_fazione_", ev.dcpCodaGestione, c);
        }
        // upkeep: raised once the armies cost more than the cities support (over 37); half and third
        // payments join at 74 and 111 (one-unit armies keep the total under 222)
        while (new EsercitoMantenimento(c).totaleCostoMantenimento < 111) {
            Esercito.creaEsercito(DatiFazione.getFazioneByID(0, c), DatiCitta.getCittaByID(1, c), 1, 100, 1, c);
        }
        Evento costo = new EvGestionaleEsercitoCostoSemplice(7, "gestionale_esercito_costo_semplice", 1300, 4, 7, 0, c);
        SupportoEventi.verificaTesti(costo, true);
        List<Scelta> scelte = costo.listaScene.get(0).listaScelte;
        assertEquals(4, scelte.size());
        assertEquals(13, scelte.get(3).id);
    }

    static String titoloChiave(String chiave, String citta, Context c) {
        return testo(chiave, c).replace("_CITTA_", citta.toUpperCase());
    }

    @Test
    public void ogniRapportoGestionaleLeggeIDatiDelSuoGeneratore() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context c = a;
        DataBaseBOT db = a.getDb();
        int idSovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(c).Id;
        SupportoEventi.creaParente(c, idSovrano, tipoParente.figlio, Parametri.TIPO_PERS_PARENTE());
        int spia = SupportoEventi.creaFunzionario(c, tipoPersonaggio.f_spia, Parametri.TIPO_PERS_SPIA());
        db.assegnaSpiaCitta(2, spia);
        int ambasciatore = SupportoEventi.creaFunzionario(c, tipoPersonaggio.f_ambasciatore, Parametri.TIPO_PERS_AMBASCIATORE());
        db.assegnaAmbasciatoreFazione(2, ambasciatore);

        // defections ("attacker|loser", city): the player's only city, an AI city won, a city lost
        Evento ev = new EvGestionaleCittaDefezioneSemplice(7, "gestionale_defezione_citta_semplice", 1300, 1, 7, "3|0", 1, c);
        assertEquals(titoloChiave("mng_evs_defezionecitta_ultima_titolo", "Lampsacus", c), ev.titolo);
        SupportoEventi.verificaTesti(ev, true);
        db.aggiornaFazione(5, 0);
        ev = new EvGestionaleCittaDefezioneSemplice(7, "gestionale_defezione_citta_semplice", 1300, 1, 7, "0|3", 5, c);
        assertEquals(titoloChiave("mng_evs_defezionecitta_conquista_titolo", "Nicomedia", c), ev.titolo);
        SupportoEventi.verificaTesti(ev, true);
        assertTrue(SupportoEventi.haTipo(ev.listaScene.get(0), tipoScelta.gestionalePannelloCittaConquistata));
        db.aggiornaFazione(5, 3);
        ev = new EvGestionaleCittaDefezioneSemplice(7, "gestionale_defezione_citta_semplice", 1300, 1, 7, "3|0", 5, c);
        assertEquals(titoloChiave("mng_evs_defezionecitta_perdita_titolo", "Nicomedia", c), ev.titolo);
        SupportoEventi.verificaTesti(ev, true);

        // sieges ("army|loser", city now held by the winner): won by the player, lost, between AIs
        int esercito = Esercito.creaEsercito(DatiFazione.getFazioneByID(0, c), DatiCitta.getCittaByID(1, c), 1, 100, 5, c);
        int esercito3 = Esercito.creaEsercito(DatiFazione.getFazioneByID(3, c), DatiCitta.getCittaByID(4, c), 1, 100, 5, c);
        String[][] assedi = {{esercito + "|2", "2", "0", "conquista"}, {esercito3 + "|0", "2", "3", "perdita"},
                {esercito3 + "|4", "12", "3", "rapporto"}};
        for (String[] assedio : assedi) {
            int citta = Integer.parseInt(assedio[1]);
            db.aggiornaFazione(citta, Integer.parseInt(assedio[2]));
            ev = new EvGestionaleAssedioCittaSemplice(7, "gestionale_assedio_citta_semplice", 1300, 1, 7, assedio[0], citta, c);
            assertEquals(titoloChiave("mng_evs_assediocitta_" + assedio[3] + "_titolo", DatiCitta.getCittaByID(citta, c).nome, c), ev.titolo);
            SupportoEventi.verificaTesti(ev, true);
            assertEquals(assedio[3], assedio[3].equals("conquista"),
                    SupportoEventi.haTipo(ev.listaScene.get(0), tipoScelta.gestionalePannelloCittaConquistata));
        }

        // a battle at the player's siege of Nicaea (city 4, region 2), held by a faction-3 army
        db.aggiornaStatoEsercito(esercito, Parametri.ES_STATO_ASSEDIO_CITTA(), Parametri.ES_OPER_ATTACCA_CITTA());
        db.aggiornaCittaEsercito(esercito, 4);
        db.aggiornaStatoEsercito(esercito3, Parametri.ES_STATO_DIFESA_CITTA(), Parametri.ES_OPER_DIFENDI_CITTA());
        ev = new EvGestionaleBattagliaSemplice(7, "gestionale_battaglia_semplice", 1300, 1, 7, "4", 2, c);
        SupportoEventi.verificaTesti(ev, true);
        assertTrue(ev.titolo, ev.titolo.contains("NICAEA"));
        assertTrue(SupportoEventi.haTipo(ev.listaScene.get(0), tipoScelta.gestionaleAvviaBattaglia));

        // a faction defeated (its ambassador, the faction), the AI reports, a mission completed
        SupportoEventi.verificaTesti(new EvGestionaleFazioneSconfittaSemplice(7, "gestionale_fazione_sconfitta_semplice", 1300, 1, 7, "0", 4, c), true);
        String rapporto = "The Byzantine Empire and the Beylik of Germiyan exchanged envoys.";
        ev = new EvGestionalePoliticheEstere(7, "gestionale_politiche_estere_semplice", 1300, 3, 7, rapporto, 0, c);
        SupportoEventi.verificaTesti(ev, true);
        assertTrue(ev.listaScene.get(0).descrizione.contains(rapporto));
        for (int trimestre = 1; trimestre <= 4; trimestre++) {
            db.aggiornaParametro(tipoParametro.trimestre, trimestre);
            ev = new EvGestionaleSpionaggioSemplice(7, "gestionale_spionaggio_semplice", 1300, trimestre, 7, rapporto, 0, c);
            SupportoEventi.verificaTesti(ev, true);
            assertTrue(ev.listaScene.get(0).descrizione.contains(rapporto));
        }
        SupportoEventi.verificaTesti(new EvGestionaleAmbMisCompleta(7, "gestionale_amb_miscompleta_semplice", 1300, 1, 7, "fazione_missione", 2, c), true);

        // missions of faction 2 to the player: the relation row's id, one per mission code
        for (int k = 1; k <= 14; k++) {
            int idRelazione = (int) db.inserisciDatiFazioneRelazioni(new DatiFazioneRelazioni(2, 0, 1300, 3, k, 1, 0,
                    "Envoys of Byzantium", "An embassy reaches the Porte.", 0, 0, 0, c));
            ev = new EvGestionalePoliticheEstereGiocatore(7, "gestionale_politiche_estere_giocatore_semplice", 1300, 3, 7, "", idRelazione, c);
            assertEquals(testo("mng_evs_fazione_roundia_" + k + "_titolo", c), ev.titolo);
            SupportoEventi.verificaTesti(ev, true);
        }

        // the spy's escape, after sabotage of a city and of an army
        int nemico = Esercito.creaEsercito(DatiFazione.getFazioneByID(2, c), DatiCitta.getCittaByID(2, c), 1, 100, 5, c);
        db.assegnaSpiaEsercito(nemico, spia);
        SupportoEventi.verificaTesti(new EvGestionaleSpiaFugaFallitaSemplice(7, "gestionale_spia_fugafallita_semplice", 1300, 1, 7, "citta_sabotaggio", 2, c), true);
        SupportoEventi.verificaTesti(new EvGestionaleSpiaFugaFallitaSemplice(7, "gestionale_spia_fugafallita_semplice", 1300, 1, 7, "esercito_sabotaggio", nemico, c), true);
        SupportoEventi.verificaTesti(new EvGestionaleSpiaFugaRiuscitaSemplice(7, "gestionale_spia_fugariuscita_semplice", 1300, 1, 7, "citta_sabotaggio", 2, c), true);
        SupportoEventi.verificaTesti(new EvGestionaleSpiaFugaRiuscitaSemplice(7, "gestionale_spia_fugariuscita_semplice", 1300, 1, 7, "esercito_sabotaggio", nemico, c), true);

        // the mayor of city 1: a request (obedience +30/+15/-30 for him), his career, his death
        int sindaco = SupportoEventi.creaFunzionario(c, tipoPersonaggio.f_sindaco, Parametri.TIPO_PERS_SINDACO());
        db.assegnaSindacoCitta(1, sindaco);
        String tipo = String.valueOf(Parametri.TIPO_PERS_SINDACO());
        ev = new EvGestionaleFunzionarioRichiesta(7, "gestionale_funzionario_richiesta_semplice", 1300, 1, 7, tipo, sindaco, c);
        SupportoEventi.verificaTesti(ev, true);
        int[] obbedienza = new int[4];
        for (Scelta s : ev.listaScene.get(0).listaScelte) {
            for (InfluenzaElementoGestionale m : s.listaModificheElementiGestionale) {
                assertEquals(sindaco, m.parametro1);
                obbedienza[s.id] = m.valore;
            }
        }
        assertArrayEquals(new int[]{0, 30, 15, -30}, obbedienza);
        SupportoEventi.verificaTesti(new EvGestionaleFunzionarioCarriera(7, "gestionale_funzionario_carriera_semplice", 1300, 1, 7, tipo, sindaco, c), true);
        // with no character of that id, the career still shows, under a fallback name
        SupportoEventi.verificaTesti(new EvGestionaleFunzionarioCarriera(7, "gestionale_funzionario_carriera_semplice", 1300, 1, 7, tipo, 9999, c), true);
        db.aggiornaPersonaggio(sindaco, 200, 1);
        ev = new EvGestionaleFunzionarioMorte(7, "gestionale_funzionario_morte_semplice", 1300, 1, 7, "automatico", sindaco, c);
        SupportoEventi.verificaTesti(ev, true);
        assertTrue(SupportoEventi.haTipo(ev.listaScene.get(0), tipoScelta.disattivaFunzionario));
        assertEquals(0, DatiPersonaggio.getDatiPersonaggio(sindaco, c).vivo);
    }

    @Test
    public void gliEventiDellAttoAproneEChiudonoLAtto() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context c = a;
        DataBaseBOT db = a.getDb();
        Evento ev = new EvGestionaleAttoInizio(7, "gestionale_atto_inizio", 1300, 1, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        assertTrue(SupportoEventi.haTipo(ev.listaScene.get(0), tipoScelta.inizioAttoMappaStrategica));
        // the act closes lost while its objective cities are still foreign
        ev = new EvGestionaleAttoFine(7, "gestionale_atto_fine", 1300, 4, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        assertEquals(testo("mng_evs_atto_fine_scelta_1_sconfitta", c), ev.listaScene.get(0).listaScelte.get(0).testo);
        assertEquals(tipoScelta.chiudiAtto, ev.listaScene.get(0).listaScelte.get(0).tipo);
        // once the player holds them (Nicaea, Nicomedia, Prusa), the act is won
        for (int citta : new int[]{4, 5, 7}) {
            db.aggiornaFazione(citta, 0);
        }
        ev = new EvAttoVittoria(7, "atto_vittoria", 1301, 1, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        assertTrue(SupportoEventi.haTipo(ev.listaScene.get(0), tipoScelta.forzaChiusuraAtto));
        ev = new EvGestionaleAttoFine(7, "gestionale_atto_fine", 1300, 4, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        assertEquals(testo("mng_evs_atto_fine_scelta_1_vittoria", c), ev.listaScene.get(0).listaScelte.get(0).testo);
        // the acts that follow open with their own texts; the last act has its own event
        for (int atto = 2; atto <= 5; atto++) {
            db.aggiornaParametro(tipoParametro.atto, atto);
            SupportoEventi.verificaTesti(new EvGestionaleAttoInizio(7, "gestionale_atto_inizio", 1300, 1, 7, c), true);
        }
        db.aggiornaParametro(tipoParametro.atto, 6);
        SupportoEventi.verificaTesti(new EvGestionaleAttoUltimo(7, "gestionale_atto_ultimo", 1300, 1, 7, c), true);
    }
}
