/*
 * The management changes of a settled choice reach the data: real events are built on a new game
 * as the season raises them, a choice's listaModificheElementiGestionale goes through
 * ModificheGestionali.applica, and the stored values follow the rules the model reads them by.
 */
package com.talbeto.aodottomanempire.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ModificheGestionaliTest {

    /** Applies every change of the choice with that id; returns the outcome lines. */
    static String scegli(Evento ev, int id, Context c) {
        String righe = "";
        for (Scelta s : ev.listaScene.get(0).listaScelte) {
            if (s.id != id) continue;
            assertTrue(ev.getClass().getSimpleName() + " choice " + id, s.listaModificheElementiGestionale.size() > 0);
            for (InfluenzaElementoGestionale m : s.listaModificheElementiGestionale) {
                righe += ModificheGestionali.applica(m, c) + "\n";
            }
            return righe;
        }
        throw new AssertionError(ev.getClass().getSimpleName() + " has no choice " + id);
    }

    static Evento produzioneCitta(int codice, int citta, Context c) {
        CittaProduzione cp = new CittaProduzione(codice, citta, c);
        int id = SupportoEventi.inserisciCoda(tipoCodaProduzione.citta_produzione, codice, citta, 0, 0, 0, tipoEntitaCoda.citta, cp.titolo, cp.descrizione);
        return new EvGestionaleCittaSemplice(7, "gestionale_citta_semplice", 1300, 1, 7, id, c);
    }

    static Evento missione(int codice, int fazione, int p2, int p3, Context c) {
        int id = SupportoEventi.inserisciCoda(tipoCodaProduzione.fazione_missione, codice, fazione, 0, p2, p3, tipoEntitaCoda.fazioni,
                Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_" + codice + "_titolo", c), "");
        return new EvGestionaleFazioneSemplice(7, "gestionale_fazione_semplice", 1300, 1, 7, id, c);
    }

    static InfluenzaElementoGestionale modifica(Evento ev, int id) {
        for (Scelta s : ev.listaScene.get(0).listaScelte) {
            if (s.id == id) return s.listaModificheElementiGestionale.get(0);
        }
        throw new AssertionError("no choice " + id);
    }

    @Test
    public void leCittaCambianoOrdineInfluenzaEserciti() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context c = a;
        DataBaseBOT db = a.getDb();
        DatiCitta lampsaco = DatiCitta.getCittaByID(1, c);

        // state of emergency, choice 3: influence and public order both fall by 40
        String righe = scegli(produzioneCitta(2, 1, c), 3, c);
        DatiCitta dopo = DatiCitta.getCittaByID(1, c);
        assertEquals(lampsaco.influenza - 40, dopo.influenza);
        assertEquals(lampsaco.ordine - 40, dopo.ordine);
        assertTrue(righe, righe.contains(c.getString(R.string.mod_riga_elemento, c.getString(R.string.mng_citta_eti_ordine_pubblico),
                lampsaco.nome, lampsaco.ordine, lampsaco.ordine - 40)));

        // a new army of mercenaries (choice 2): the player's, in the city, at 80 morale, vigour, equipment
        int eserciti = DatiEsercito.getDatiEsercitoByFazione(0, c).size();
        scegli(produzioneCitta(5, 1, c), 2, c);
        ArrayList<DatiEsercito> lista = DatiEsercito.getDatiEsercitoByFazione(0, c);
        assertEquals(eserciti + 1, lista.size());
        DatiEsercito nuovo = lista.get(0);
        for (DatiEsercito de : lista) if (de.Id > nuovo.Id) nuovo = de;
        assertEquals(1, nuovo.citta);
        assertEquals(80, nuovo.morale);
        assertEquals(80, nuovo.equipaggiamento);

        // festivities (choice 1): +20 influence in every city of the province, up to 100
        ArrayList<DatiCitta> provincia = DatiCitta.getListaCittaByRegione(lampsaco.regione, lampsaco.num_atto, 0, c);
        scegli(produzioneCitta(9, 1, c), 1, c);
        for (DatiCitta x : provincia) {
            assertEquals(x.nome, Math.min(100, x.influenza + 20), DatiCitta.getCittaByID(x.Id, c).influenza);
        }

        // the scholars (choice 3): +10 scientific progress
        int progresso = DatiParametri.getValoreParametro(tipoParametro.progresso_scientifico, c);
        scegli(produzioneCitta(8, 1, c), 3, c);
        assertEquals(progresso + 10, DatiParametri.getValoreParametro(tipoParametro.progresso_scientifico, c));

        // a spy sabotages the defences of the enemy's city 2
        int spia = SupportoEventi.creaFunzionario(c, tipoPersonaggio.f_spia, Parametri.TIPO_PERS_SPIA());
        db.assegnaSpiaCitta(2, spia);
        int difese = DatiCitta.getCittaByID(2, c).difese_integrita;
        int id = SupportoEventi.inserisciCoda(tipoCodaProduzione.citta_sabotaggio, 0, 2, 0, 0, 0, tipoEntitaCoda.citta, "Sabotage", "");
        Evento sabotaggio = new EvGestionaleCittaSabotaggioSemplice(7, "gestionale_citta_sabotaggio_semplice", 1300, 1, 7, id, c);
        int danno = modifica(sabotaggio, 1).valore;
        scegli(sabotaggio, 1, c);
        assertEquals(Math.max(0, difese + danno), DatiCitta.getCittaByID(2, c).difese_integrita);
    }

    @Test
    public void iLimitiDeiValoriTengono() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context c = a;
        DataBaseBOT db = a.getDb();
        // restoring public order (+100) stops at 100
        db.modificaOrdineCitta(1, 40);
        String righe = scegli(produzioneCitta(3, 1, c), 1, c);
        assertEquals(100, DatiCitta.getCittaByID(1, c).ordine);
        assertTrue(righe, righe.contains("40 → 100"));
        // a refused leader (-100) ends at loyalty 0, not below
        SupportoEventi.creaLeaders(c);
        Evento richiesta = new EvLeaderRichiestaSemplice(7, "leaderrichiesta_semplice", 1300, 1, 7, "nessuna", 0, c);
        InfluenzaElementoGestionale rifiuto = modifica(richiesta, 2);
        ModificheGestionali.applica(rifiuto, c);
        assertEquals(0, DatiParente.getDatiParente(c, rifiuto.idElemento).lealta);
        // the monument's countdown is shortened only while it runs
        int fermo = DatiParametri.getValoreParametro(tipoParametro.monumento, c);
        assertEquals("", ModificheGestionali.applica(modifica(produzioneCitta(10, 1, c), 1), c));
        assertEquals(fermo, DatiParametri.getValoreParametro(tipoParametro.monumento, c));
        db.aggiornaParametro(tipoParametro.monumento, 8);
        InfluenzaElementoGestionale accelera = modifica(produzioneCitta(10, 1, c), 2);
        ModificheGestionali.applica(accelera, c);
        // choice 2 takes two years off, whatever the other choices take
        assertEquals(8 - 2, accelera.valore);
        assertEquals(accelera.valore, DatiParametri.getValoreParametro(tipoParametro.monumento, c));
    }

    @Test
    public void gliEsercitiPerdonoCondizioni() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context c = a;
        DataBaseBOT db = a.getDb();
        // a spy breaks the morale of an army of faction 2 (the event passes a positive amount)
        int spia = SupportoEventi.creaFunzionario(c, tipoPersonaggio.f_spia, Parametri.TIPO_PERS_SPIA());
        int nemico = Esercito.creaEsercito(DatiFazione.getFazioneByID(2, c), DatiCitta.getCittaByID(2, c), 1, 100, 5, c);
        db.assegnaSpiaEsercito(nemico, spia);
        int id = SupportoEventi.inserisciCoda(tipoCodaProduzione.esercito_sabotaggio, 2, nemico, 0, 0, 0, tipoEntitaCoda.eserciti, "Sabotage", "");
        Evento sabotaggio = new EvGestionaleEsercitoSabotaggioSemplice(7, "gestionale_esercito_sabotaggio_semplice", 1300, 1, 7, id, c);
        int danno = Math.abs(modifica(sabotaggio, 1).valore);
        scegli(sabotaggio, 1, c);
        DatiEsercito de = DatiEsercito.getDatiEsercitoByID(nemico, c);
        assertEquals(100 - danno, de.morale);
        assertEquals(100, de.vigore);

        // paying a third of the upkeep wears every army of the player by 30 equipment and morale
        while (new EsercitoMantenimento(c).totaleCostoMantenimento < 111) {
            Esercito.creaEsercito(DatiFazione.getFazioneByID(0, c), DatiCitta.getCittaByID(1, c), 1, 100, 1, c);
        }
        scegli(new EvGestionaleEsercitoCostoSemplice(7, "gestionale_esercito_costo_semplice", 1300, 4, 7, 0, c), 3, c);
        for (DatiEsercito e : DatiEsercito.getDatiEsercitoByFazione(0, c)) {
            assertEquals(70, e.equipaggiamento);
            assertEquals(70, e.morale);
            assertEquals(100, e.vigore);
        }
    }

    @Test
    public void leMissioniCambianoIntesaEStatoDelleFazioni() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context c = a;
        DataBaseBOT db = a.getDb();
        int idSovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(c).Id;

        // an alliance with faction 2 (+20): allied, and the accord is 80 + 20
        assertEquals(50, DatiFazione.getFazioneByID(2, c).punteggioIntesa);
        String righe = scegli(missione(Parametri.MISDIP_ALLEANZA(), 2, 0, 0, c), 1, c);
        DatiFazione f2 = DatiFazione.getFazioneByID(2, c);
        assertEquals(Parametri.STATO_ALLEANZA(), f2.stato);
        assertEquals(100, f2.punteggioIntesa);
        assertTrue(righe, righe.contains(c.getString(R.string.dom_intesa_stato_alleanza)));
        // a denunciation breaks it (peace, -15)
        scegli(missione(Parametri.MISDIP_DENUNCIA(), 2, 0, 0, c), 1, c);
        f2 = DatiFazione.getFazioneByID(2, c);
        assertEquals(1, f2.stato);
        assertEquals(50 + 20 - 15, f2.punteggioIntesa);
        // the chronicle's records say what changed
        for (DatiFazioneRelazioni r : DatiFazioneRelazioni.getDatiFazioneRelazioniTutte(1, c)) {
            assertTrue(r.descrizione.startsWith(f2.nome + ", "));
        }

        // faction 3 asks for tribute and the player pays: the accord rises by 10
        int riga = (int) db.inserisciDatiFazioneRelazioni(new DatiFazioneRelazioni(3, 0, 1300, 1, Parametri.MISDIP_RICHIESTA_TRIBUTO(), 1, 0, "Envoys", "", 0, 0, 0, c));
        scegli(new EvGestionalePoliticheEstereGiocatore(7, "gestionale_politiche_estere_giocatore_semplice", 1300, 1, 7, "", riga, c), 1, c);
        assertEquals(60, DatiFazione.getFazioneByID(3, c).punteggioIntesa);
        // a joint war of faction 3 against faction 4
        scegli(missione(Parametri.MISDIP_GUERRA_CONGIUNTA(), 3, 4, 0, c), 1, c);
        assertEquals(Parametri.STATO_GUERRA(), DatiFazioneRelazioni.getUltimoStatoDiplomatico(3, 4, c));

        // a royal marriage with faction 3: the son weds a living consort of that house, +25 influence in its cities
        int figlio = SupportoEventi.creaParente(c, idSovrano, tipoParente.figlio, Parametri.TIPO_PERS_PARENTE());
        ArrayList<DatiCitta> citta3 = DatiCitta.getListaCittaByFazione(3, c);
        scegli(missione(Parametri.MISDIP_MATRIMONIO_REALE(), 3, 0, figlio, c), 1, c);
        int partner = DatiParente.getDatiParente(c, figlio).partner;
        assertNotEquals(0, partner);
        assertEquals(Parente.getCodiceDaTipoParente(tipoParente.parente), DatiParente.getDatiParente(c, partner).grado_parentela);
        assertEquals(figlio, DatiParente.getDatiParente(c, partner).partner);
        // its first year is the one it enters the chronicle, as the family tree reads it
        assertEquals(DatiParametri.getValoreParametro(tipoParametro.anno, c), DatiParente.getDatiParente(c, partner).anno_inizio);
        DatiPersonaggio consorte = DatiPersonaggio.getDatiPersonaggio(partner, c);
        assertEquals(1, consorte.vivo);
        assertEquals(Parametri.TIPO_PERS_PARTNER(), consorte.tipo);
        assertEquals(DatiFazione.getFazioneByID(3, c).dinastia, consorte.cognome);
        for (DatiCitta x : citta3) {
            assertEquals(Math.min(100, x.influenza + Parametri.FAZIONE_INFLUENZA_CITTA_MATRIMONIO()), DatiCitta.getCittaByID(x.Id, c).influenza);
        }

        // faction 4 surrenders: defeated, its cities pass to the player
        ArrayList<DatiCitta> citta4 = DatiCitta.getListaCittaByFazione(4, c);
        assertTrue(citta4.size() > 0);
        scegli(missione(Parametri.MISDIP_RESA(), 4, 0, 0, c), 2, c);
        assertEquals(Parametri.STATO_SCONFITTA(), DatiFazione.getFazioneByID(4, c).stato);
        for (DatiCitta x : citta4) {
            assertEquals(0, DatiCitta.getCittaByID(x.Id, c).fazione);
        }

        // the summit's accord on order: +15 public order in the player's cities
        SupportoEventi.creaLeaders(c);
        ArrayList<DatiCitta> nostre = DatiCitta.getListaCittaByFazione(0, c);
        scegli(new EvSummitSemplice(7, "summit_leader", 1300, 1, 7, "nessuna", 0, c), 2, c);
        for (DatiCitta x : nostre) {
            assertEquals(Math.min(100, x.ordine + Parametri.SUMMIT_EFFETTO()), DatiCitta.getCittaByID(x.Id, c).ordine);
        }
    }

    @Test
    public void funzionariParentiEPartnerCambianoObbedienzaLealtaEAtteggiamento() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context c = a;
        DataBaseBOT db = a.getDb();
        int idSovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(c).Id;

        // the mayor's request refused (-30 obedience), then his career (+5 competence)
        int sindaco = SupportoEventi.creaFunzionario(c, tipoPersonaggio.f_sindaco, Parametri.TIPO_PERS_SINDACO());
        db.assegnaSindacoCitta(1, sindaco);
        String tipo = String.valueOf(Parametri.TIPO_PERS_SINDACO());
        DatiPersonaggioIncarichi prima = DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(sindaco, Parametri.TIPO_PERS_SINDACO(), c);
        scegli(new EvGestionaleFunzionarioRichiesta(7, "gestionale_funzionario_richiesta_semplice", 1300, 1, 7, tipo, sindaco, c), 3, c);
        scegli(new EvGestionaleFunzionarioCarriera(7, "gestionale_funzionario_carriera_semplice", 1300, 1, 7, tipo, sindaco, c), 1, c);
        DatiPersonaggioIncarichi dopo = DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(sindaco, Parametri.TIPO_PERS_SINDACO(), c);
        assertEquals(Math.max(0, prima.obbedienza - 30), dopo.obbedienza);
        assertEquals(prima.competenza + 5, dopo.competenza);

        // the son's bad character, the ruler encourages him (choice 2): +15 loyalty, attitude 50 + 15
        int figlio = SupportoEventi.creaParente(c, idSovrano, tipoParente.figlio, Parametri.TIPO_PERS_PARENTE());
        int lealta = DatiParente.getDatiParente(c, figlio).lealta;
        scegli(new EvParentiEventoCarattere(7, "parenti_carattere_semplice", 1300, 1, 7, "false", figlio, c), 2, c);
        assertEquals(Math.min(100, lealta + 15), DatiParente.getDatiParente(c, figlio).lealta);
        assertEquals(65, new ParenteAtteggiamento(idSovrano, figlio, c).punteggio);
        assertEquals(c.getString(R.string.mod_registro, DatiPersonaggio.getDatiPersonaggio(figlio, c).nomeCompleto.trim(), 15),
                DatiParenteRelazioni.getDatiParenteRelazioniTutte(c).get(0).descrizione);

        // the anniversary (choice 3): the happiness of the partner it names, her loyalty, rises by 15
        int partner = SupportoEventi.creaParente(c, idSovrano, tipoParente.partner, Parametri.TIPO_PERS_PARTNER());
        db.aggiornaParente_Partner(idSovrano, partner);
        InfluenzaElementoGestionale anniversario = modifica(new EvPartnerAnniversarioSemplice(7, "partneranniversario_semplice", 1300, 1, 7, "nessuna", 0, c), 3);
        int felicita = DatiParente.getDatiParente(c, anniversario.idElemento).lealta;
        ModificheGestionali.applica(anniversario, c);
        assertEquals(Math.min(100, felicita + 15), DatiParente.getDatiParente(c, anniversario.idElemento).lealta);

        // a gift to a foreign ruler: +15 to that leader's loyalty (the leaders start at 60)
        SupportoEventi.creaLeaders(c);
        DatiPersonaggio leader = DatiPersonaggio.getLeadersFazioni(c).get(0);
        scegli(new EvLeaderOffertaSemplice(7, "leaderofferta_semplice", 1300, 1, 7, "nessuna", 0, c), leader.Id, c);
        assertEquals(75, DatiParente.getDatiParente(c, leader.Id).lealta);
    }

    @Test
    public void laDinastiaSceglieIlMottoECompieIlMonumento() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context c = a;
        String riga = scegli(new EvMottoSemplice(7, "motto", Parametri.ANNO_FINE_CASTELLO() + 1, 3, 7, c), 4, c);
        assertEquals(4, DatiParametri.getValoreParametro(tipoParametro.motto, c));
        assertTrue(riga, riga.contains(new Motto(4, c).titolo));
        scegli(new EvMonumentoFineSemplice(7, "monumento_fine", 1331, 1, 7, c), 1, c);
        assertEquals(Parametri.MONUMENTO_ANNI_STATO_COSTRUITO(), DatiParametri.getValoreParametro(tipoParametro.monumento, c));
    }
}
