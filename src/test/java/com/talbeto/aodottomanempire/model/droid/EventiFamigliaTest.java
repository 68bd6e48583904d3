/*
 * The family events: the ruler's family and life, his partner and concubines, and the faction
 * leaders, each built on a new game with the characters the event is about and the parameters the
 * season's generator stores. Every text is real and the choices are those their code offers.
 */
package com.talbeto.aodottomanempire.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Robolectric runs the Android activity on the JVM, so each test builds MainActivity through its
 * lifecycle and uses it both as the Context the events read and as the owner of the database they
 * write to.
 */
@RunWith(RobolectricTestRunner.class)
public class EventiFamigliaTest {

    /**
     * Looks only at the first scene, so a choice type offered on a later scene would not be found;
     * the check itself is delegated to SupportoEventi.haTipo.
     */
    static boolean haTipo(Evento ev, tipoScelta tipo) {
        return SupportoEventi.haTipo(ev.listaScene.get(0), tipo);
    }

    @Test
    public void gliEventiDellaFamigliaRiguardanoIParentiDelSovrano() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context c = a;
        DataBaseBOT db = a.getDb();
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(c);
        // creaParente returns the new character's id; the son is kept because the character and
        // dialogue events below take it as their target.
        int figlio = SupportoEventi.creaParente(c, sovrano.Id, tipoParente.figlio, Parametri.TIPO_PERS_PARENTE());
        int partner = SupportoEventi.creaParente(c, sovrano.Id, tipoParente.partner, Parametri.TIPO_PERS_PARTNER());
        // Creating the partner does not link her to the ruler; this update sets the link, so the
        // later check that the funeral clears it back to 0 tests a real change rather than a link
        // that was never set.
        db.aggiornaParente_Partner(sovrano.Id, partner);

        Evento ev = new EvNascitaSemplice(7, "nascita_semplice", 1300, 1, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        assertTrue(haTipo(ev, tipoScelta.creazioneDiscendente));
        ev = new EvNuovoSovranoSemplice(7, "nuovosovrano_semplice", 1300, 1, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        // The new-ruler scene must name the ruler read at the start of the test, by his full name.
        assertTrue(ev.listaScene.get(0).descrizione.contains(sovrano.nomeCompleto));
        SupportoEventi.verificaTesti(new EvHaremMatrimonioSemplice(7, "harem_matrimonio_semplice", 1300, 1, 7, c), true);
        SupportoEventi.verificaTesti(new EvHaremVitaSemplice(7, "harem_vita_semplice", 1300, 1, 7, c), true);
        ev = new EvMorteBattagliaSemplice(7, "mortebattaglia_semplice", 1300, 1, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        assertTrue(haTipo(ev, tipoScelta.mostraEsitoMorte));

        // the relatives' quarter: the reports of their social life and of the plots the ruler stopped
        String rapporto = "Prince Orhan quarrelled with his cousin over a hunting falcon.";
        // The report string is passed straight to the constructor, and the scene's description
        // must contain it verbatim.
        ev = new EvParentiEventiSociali(7, "parenti_eventi_sociali_semplice", 1300, 1, 7, rapporto, 0, c);
        SupportoEventi.verificaTesti(ev, true);
        assertTrue(ev.listaScene.get(0).descrizione.contains(rapporto));
        // The same report is given to the intervention event in season 2, and it must also appear
        // unchanged.
        ev = new EvParentiInterventoSovrano(7, "parenti_intervento_sovrano", 1300, 2, 7, rapporto, 0, c);
        SupportoEventi.verificaTesti(ev, true);
        assertTrue(ev.listaScene.get(0).descrizione.contains(rapporto));
        // the son's character shown well or badly, a talk with him, the ruler's trait of his reign
        SupportoEventi.verificaTesti(new EvParentiEventoCarattere(7, "parenti_carattere_semplice", 1300, 1, 7, "true", figlio, c), true);
        // The two calls differ only in the "true"/"false" string argument, so both branches of the
        // character event are built on the same son.
        SupportoEventi.verificaTesti(new EvParentiEventoCarattere(7, "parenti_carattere_semplice", 1300, 1, 7, "false", figlio, c), true);
        ev = new EvParentiEventoDialogo(7, "dialogo_parente", 1300, 1, 7, "", figlio, c);
        SupportoEventi.verificaTesti(ev, true);
        assertTrue(haTipo(ev, tipoScelta.chatParente));
        // Every trait in the enum is converted to the number the constructor expects, so any trait
        // added later is covered, and each one must offer the choice that creates it.
        for (tipoTrattoInVita tratto : tipoTrattoInVita.values()) {
            ev = new EvTrattiInVitaSemplice(7, "trattiinvita_semplice", 1300, 1, 7, "automatico", TrattoInVita.getNumeroDaTratto(tratto), c);
            SupportoEventi.verificaTesti(ev, true);
            assertTrue(haTipo(ev, tipoScelta.creaTrattoInVita));
        }

        // the partner dies of old age: the funeral marks her dead and frees the ruler's partner link
        db.aggiornaPersonaggio(partner, 200, 1);
        // This runs after the partner's age is set to 200 with the flag at 1; building the event
        // is enough for the three database checks that follow.
        SupportoEventi.verificaTesti(new EvParenteFuneraleSemplice(7, "parentefunerale_semplice", 1300, 1, 7, "automatico", partner, c), true);
        // The link cleared here is the one stored on the ruler's relative record, set at the start
        // of the test.
        assertEquals(0, DatiParente.getDatiParente(c, sovrano.Id).partner);
        assertEquals(0, DatiPersonaggio.getDatiPersonaggio(partner, c).vivo);
        // The partner's end year must equal the event's year, 1300.
        assertEquals(1300, DatiParente.getDatiParente(c, partner).anno_fine);

        // the ruler dies: the event recalls him and calls for his successor
        db.aggiornaPersonaggio(sovrano.Id, sovrano.eta, 0);
        // The catalogue row for the ruler's death is copied into the match's event table for year
        // 1300, season 1, before the death event is built.
        DatiEvento morte = DatiEvento.getDatiEvento(tipoClasse.mortesovrano_semplice, c);
        db.inserisciDatiEventoPartita(new DatiEventoPartita(morte.Id, morte.id_classe, morte.timeline, morte.titolo, morte.descrizione,
                1300, 1, 0, morte.priorita, morte.tipo_evento, morte.url_immagine, Utility.getValoreDaChiaveRisorsaFile("eti_stagione_1", c), 0, c));
        ev = new EvMorteSovranoSemplice(7, "mortesovrano_semplice", 1300, 1, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        // The ruler object was read before the database update, so this checks that the death
        // event still names the same ruler by his full name.
        assertTrue(ev.listaScene.get(0).descrizione.contains(sovrano.nomeCompleto));
        assertTrue(haTipo(ev, tipoScelta.nuovoSovrano));
    }

    @Test
    public void gliEventiDelPartnerScelgonoTraLeSposeDelSovrano() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context c = a;
        DataBaseBOT db = a.getDb();
        int idSovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(c).Id;
        // Runs before any partner exists, and the event must offer the choice that creates a
        // lover.
        Evento ev = new EvPartnerNuovoSempice(7, "nuovoamante_semplice", 1300, 1, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        assertTrue(haTipo(ev, tipoScelta.creazioneAmante));
        // the grand wife and two concubines
        int partner = SupportoEventi.creaParente(c, idSovrano, tipoParente.partner, Parametri.TIPO_PERS_PARTNER());
        db.aggiornaParente_Partner(idSovrano, partner);
        // Both concubines use the partner relation but the secondary-lover character type, and
        // neither is linked the way the grand wife is.
        int concubina1 = SupportoEventi.creaParente(c, idSovrano, tipoParente.partner, Parametri.TIPO_PERS_AMANTE_SECONDARIO());
        int concubina2 = SupportoEventi.creaParente(c, idSovrano, tipoParente.partner, Parametri.TIPO_PERS_AMANTE_SECONDARIO());

        SupportoEventi.verificaTesti(new EvPartnerSemplice(7, "partner_semplice", 1300, 1, 7, c), true);
        SupportoEventi.verificaTesti(new EvPartnerAnniversarioSemplice(7, "partneranniversario_semplice", 1300, 1, 7, "nessuna", 0, c), true);
        SupportoEventi.verificaTesti(new EvPartnerIncidenteSemplice(7, "partnerincidente_semplice", 1300, 1, 7, "nessuna", 0, c), true);
        // The dialogue targets a concubine rather than the linked wife.
        ev = new EvPartnerEventoDialogo(7, "dialogo_partner", 1300, 1, 7, "", concubina1, c);
        SupportoEventi.verificaTesti(ev, true);
        assertTrue(haTipo(ev, tipoScelta.chatPartner));
        // the appointment offers each of the three, by character id, and the way back
        ev = new EvPartnerAppuntamentoSemplice(7, "partnerappuntamento_semplice", 1300, 1, 7, "nessuna", 0, c);
        SupportoEventi.verificaTesti(ev, true);
        List<Scelta> scelte = ev.listaScene.get(0).listaScelte;
        assertEquals(4, scelte.size());
        // Sets are compared because the order of the three women is not fixed; with the wife and
        // two concubines there are 3 choices plus the back choice, which makes the 4 checked
        // above.
        assertEquals(new HashSet<>(Arrays.asList(partner, concubina1, concubina2)),
                new HashSet<>(Arrays.asList(scelte.get(0).id, scelte.get(1).id, scelte.get(2).id)));
        // The back choice, id 13, must come last, after the three women.
        assertEquals(13, scelte.get(3).id);
    }

    @Test
    public void gliEventiDeiLeaderRiguardanoILeaderDelleFazioni() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context c = a;
        DataBaseBOT db = a.getDb();
        // no act running: no faction offers a leader; in act 1 every faction does until it has one
        db.aggiornaParametro(tipoParametro.atto, 0);
        Evento ev = new EvLeaderNuovoSemplice(7, "nuovoleader_semplice", 1300, 1, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        assertFalse(haTipo(ev, tipoScelta.creazioneLeader));
        db.aggiornaParametro(tipoParametro.atto, 1);
        ev = new EvLeaderNuovoSemplice(7, "nuovoleader_semplice", 1300, 1, 7, c);
        SupportoEventi.verificaTesti(ev, true);
        assertTrue(haTipo(ev, tipoScelta.creazioneLeader));
        // After every faction gets a leader, getLeadersFazioni returns 6 of them, and a fresh
        // new-leader event no longer offers the creation choice.
        SupportoEventi.creaLeaders(c);
        ArrayList<DatiPersonaggio> leaders = DatiPersonaggio.getLeadersFazioni(c);
        assertEquals(6, leaders.size());
        assertFalse(haTipo(new EvLeaderNuovoSemplice(7, "nuovoleader_semplice", 1300, 1, 7, c), tipoScelta.creazioneLeader));

        // the offer lists every leader by character id, then the way back
        ev = new EvLeaderOffertaSemplice(7, "leaderofferta_semplice", 1300, 1, 7, "nessuna", 0, c);
        SupportoEventi.verificaTesti(ev, true);
        List<Scelta> scelte = ev.listaScene.get(0).listaScelte;
        // With 6 leaders this means 7 choices; the loop also requires the choices to follow the
        // order getLeadersFazioni returns.
        assertEquals(leaders.size() + 1, scelte.size());
        for (int i = 0; i < leaders.size(); i++) {
            assertEquals(leaders.get(i).Id, scelte.get(i).id);
        }
        SupportoEventi.verificaTesti(new EvLeaderRichiestaSemplice(7, "leaderrichiesta_semplice", 1300, 1, 7, "nessuna", 0, c), true);
        // The first leader serves as the target for both the dialogue and the funeral below.
        DatiPersonaggio leader = leaders.get(0);
        ev = new EvLeaderEventoDialogo(7, "dialogo_leader", 1300, 1, 7, "", leader.Id, c);
        SupportoEventi.verificaTesti(ev, true);
        assertTrue(haTipo(ev, tipoScelta.chatLeader));
        // the summit: the three accords share the odds of the leaders' vote
        ev = new EvSummitSemplice(7, "summit_leader", 1300, 1, 7, "nessuna", 0, c);
        SupportoEventi.verificaTesti(ev, true);
        // A separately built ConsiglioSummit must give the same success chance; only choices with
        // ids 1 to 3 are checked, so the back choice 13 is skipped.
        int perc = new ConsiglioSummit(c).percSuccesso;
        for (Scelta s : ev.listaScene.get(0).listaScelte) {
            if (s.id >= 1 && s.id <= 3) assertEquals(perc, s.percSuccesso);
        }
        // a leader dies of old age
        db.aggiornaPersonaggio(leader.Id, 200, 1);
        // Built after the leader's age is set to 200 with the flag at 1, in the same way as the
        // partner's funeral.
        ev = new EvLeaderFuneraleSemplice(7, "leader_funerale", 1300, 1, 7, "automatico", leader.Id, c);
        SupportoEventi.verificaTesti(ev, true);
        // The image key is built from the leader's indiceTrattiSovrano; for an index of 2 it would
        // be "evento_fazione_2_semplice".
        assertEquals("evento_fazione_" + leader.indiceTrattiSovrano + "_semplice", ev.url_immagine);
    }
}
