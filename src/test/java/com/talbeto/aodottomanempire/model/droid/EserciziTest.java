/*
 * Armies on a new game's act 1: an army's card and numbering, creating armies, the orders they can
 * take, their upkeep, the analysis of their units, the officials who lead them with their bonuses,
 * and a battle between two armies up to its final report. Act 1 regions lie on the map quadrants
 * 1 (6,6), 4 (8,7) and 5 (6,5); city 1 Lampsacus is the player's, 2 Aenus belongs to faction 2.
 */
package com.talbeto.aodottomanempire.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

@RunWith(RobolectricTestRunner.class)
public class EserciziTest {

    /**
     * The activity built fresh before each test; every model call takes it as its context.
     */
    private MainActivity a;
    /**
     * The activity's database, used to force an army's state or to insert unit and character rows
     * directly.
     */
    private DataBaseBOT db;

    @Before
    public void nuovaPartita() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = a.getDb();
        // The numbering and upkeep checks below depend on the state this call leaves. For example,
        // the player's next army number is 3 after exactly two player armies are created.
        SupportoEventi.senzaEserciti();
    }

    // An enemy army of faction 2 raised in Aenus.
    private int esercitoNemico(int unita) {
        // Returns the new army's id. The battle tests vary only the unit count: 2 for the ordinary
        // enemy and 25 for an overwhelming one.
        return Esercito.creaEsercito(DatiFazione.getFazioneByID(2, a), DatiCitta.getCittaByID(2, a), 1, 100, unita, a);
    }

    @Test
    public void cartaEsercitoENumerazione() {
        Esercito.creaEsercitoMercenariGiocatore(1, 70, 70, 70, 2, 1, 1, a);
        int secondo = Esercito.creaEsercitoMercenariGiocatore(1, 70, 70, 70, 2, 1, 1, a);
        // Two player armies exist, so faction 0 gets number 3 next. Faction 2 has none yet, so its
        // next number is 1.
        assertEquals(3, Esercito.ottieniNumeroEsercito(0, 1, a));
        assertEquals(1, Esercito.ottieniNumeroEsercito(2, 1, a));

        // The card is built from the stored row of the second army, which is why its title starts
        // with the ordinal "2° ".
        Esercito e = new Esercito(DatiEsercito.getDatiEsercitoByID(secondo, a), a);
        assertTrue(e.titolo.startsWith("2° "));
        assertEquals(new FazioneGiocatore(a).nomeRegno, e.etiSuperiore);
        // The sizes asserted in this class fit units × the sixth argument × 100: here 2 × 1 × 100
        // = 200, then 4 × 2 × 100 = 800 and 5 × 2 × 100 = 1000 below.
        assertEquals("200 " + a.getString(R.string.mng_esercito_eti_soldati), e.etiInferiore);
        // All three percentages are 70 here, so field 1 reads "70 %" whichever of them it shows.
        assertEquals("70 %", e.valoreCampo1);
        assertEquals(a.getString(R.string.mng_esercito_ag_generale_nessuno), e.valoreCampo6);

        int nemico = esercitoNemico(1);
        // A siege state with the attack-city operation makes the card describe its target city in
        // capitals. For an enemy army, field 6 carries the spy label rather than a general.
        db.aggiornaStatoEsercito(nemico, Parametri.ES_STATO_ASSEDIO_CITTA(), Parametri.ES_OPER_ATTACCA_CITTA());
        Esercito n = new Esercito(DatiEsercito.getDatiEsercitoByID(nemico, a), a);
        assertTrue(n.descrizione.contains("AENUS"));
        assertEquals(a.getString(R.string.mgn_spia_eti) + ": ", n.etiCampo6);
    }

    @Test
    public void creaEsercitoDiMercenari() {
        // The asserts map the second, third and fourth arguments to morale, equipment and vigour,
        // and place the army in faction 0.
        int id = Esercito.creaEsercitoMercenariGiocatore(1, 50, 60, 70, 4, 2, 1, a);
        DatiEsercito de = DatiEsercito.getDatiEsercitoByID(id, a);
        assertEquals(id, de.Id);
        assertEquals(0, de.fazione);
        // The unit rows are read for faction 0, the player's, and four are expected.
        assertEquals(4, DatiEsercitoUnita.getDatiUnitaEsercitoByEsercito(id, 0, a).size());
        assertEquals(800, de.dimensione);
        assertEquals(50, de.morale);
        assertEquals(60, de.equipaggiamento);
        assertEquals(70, de.vigore);
    }

    // A faction's new army garrisons the first of its cities left without a garrison, with
    // (valore + 1) * livello units; a camped one waits in camp instead.
    @Test
    public void esercitoDiFazioneDifendeLeCittaSguarnite() {
        DatiFazione f3 = DatiFazione.getFazioneByID(3, a);
        // Creation order matters here. The first army takes city 4, and once that city is
        // garrisoned the second army skips to city 5 and copies that city's region.
        DatiEsercito primo = DatiEsercito.getDatiEsercitoByID(Esercito.creaEsercito(f3, 2, 1, 1, 0, false, a), a);
        DatiEsercito secondo = DatiEsercito.getDatiEsercitoByID(Esercito.creaEsercito(f3, 2, 1, 1, 0, false, a), a);
        assertEquals(Parametri.ES_STATO_DIFESA_CITTA(), primo.stato);
        assertEquals(4, primo.citta);
        assertEquals(5, secondo.citta);
        assertEquals(DatiCitta.getCittaByID(5, a).regione, secondo.regione);
        // Four unit rows fit the header's (valore + 1) × livello.
        assertEquals(4, DatiEsercitoUnita.getDatiUnitaEsercitoByEsercito(primo.Id, 3, a).size());

        // The same call with the last flag true leaves the army camped and waiting instead of
        // garrisoning.
        DatiEsercito accampato = DatiEsercito.getDatiEsercitoByID(Esercito.creaEsercito(f3, 2, 1, 1, 0, true, a), a);
        assertEquals(Parametri.ES_STATO_ACCAMPATO_INATTESA(), accampato.stato);
        assertEquals(Parametri.ES_OPER_ACCAMPAMENTO(), accampato.operazione);
    }

    @Test
    public void ordiniDellEsercito() {
        int id = Esercito.creaEsercitoMercenariGiocatore(1, 50, 50, 50, 2, 1, 1, a);
        // Operation type 2 marches to a region. Region 4 costs four times the per-quadrant turns,
        // twice as many as nearer region 5.
        EsercitoOperazione marcia = new EsercitoOperazione(2, id, 0, 4, a);
        assertEquals(Parametri.ESERCITO_TURNI_CAMBIA_PROVINCIA_PER_QUADRANTE() * 4, marcia.turniCompletamento);
        // Speeding up costs the per-turn XP price times the turns to completion.
        assertEquals(Parametri.ESERCITO_OPERAZIONE_ACCELLERATA_COSTOXP_PER_TURNO() * marcia.turniCompletamento, marcia.prodAccellerataCostoXP);
        assertTrue(marcia.obiettivo.endsWith(DatiRegione.getNomeRegione(4, a)));
        assertEquals(Parametri.ESERCITO_TURNI_CAMBIA_PROVINCIA_PER_QUADRANTE() * 2, new EsercitoOperazione(2, id, 0, 5, a).turniCompletamento);

        // Operations 6 and 7 flip with the army's state. Only 6 is offered while the army is
        // active, and only 7 once it is dismissed.
        assertTrue(new EsercitoOperazione(6, id, 0, 1, a).sceltaDisponibile);
        assertFalse(new EsercitoOperazione(7, id, 0, 1, a).sceltaDisponibile);
        db.aggiornaStatoEsercito(id, Parametri.ES_STATO_CONGEDATO(), Parametri.ES_OPER_CONGEDA());
        assertFalse(new EsercitoOperazione(6, id, 0, 1, a).sceltaDisponibile);
        assertTrue(new EsercitoOperazione(7, id, 0, 1, a).sceltaDisponibile);
    }

    @Test
    public void costoDiMantenimento() {
        int id = Esercito.creaEsercitoMercenariGiocatore(1, 50, 50, 50, 3, 1, 1, a);
        int atteso = 0;
        // The expected upkeep is recomputed independently as unit cost × unit level, summed over
        // the army's rows.
        for (DatiEsercitoUnita u : DatiEsercitoUnita.getDatiUnitaEsercitoByEsercito(id, 0, a)) {
            atteso += new EsercitoUnita(u.codice, a).costo * u.livello;
        }
        assertTrue(atteso > 0);
        assertEquals(atteso, new EsercitoMantenimento(id, a).costoMantenimentoEsercito);
        EsercitoMantenimento totale = new EsercitoMantenimento(a);
        assertEquals(atteso, totale.totaleCostoEserciti);
        // With one player army, the cities' support equals one level's worth. The net total is
        // therefore the army cost minus that constant.
        assertEquals(Parametri.CITTA_SOSTENTAMENTO_ESERCITO_PER_LIVELLO(), totale.totaleSostentamentoCitta);
        assertEquals(atteso - Parametri.CITTA_SOSTENTAMENTO_ESERCITO_PER_LIVELLO(), totale.totaleCostoMantenimento);

        // A dismissed army costs nothing and drops out of the overall total.
        db.aggiornaStatoEsercito(id, Parametri.ES_STATO_CONGEDATO(), Parametri.ES_OPER_CONGEDA());
        assertEquals(0, new EsercitoMantenimento(id, a).costoMantenimentoEsercito);
        assertEquals(0, new EsercitoMantenimento(a).totaleCostoEserciti);
    }

    @Test
    public void analisiDellaComposizione() {
        int id = Esercito.creaEsercitoMercenariGiocatore(1, 50, 50, 50, 3, 1, 1, a);
        // The asserts expect this row to add at least 60 men under type key 3, which the analysis
        // also counts as DI. That takes the count from 300 to 360.
        db.inserisciDatiEsercitoUnita(new DatiEsercitoUnita(id, 0, 120, 3, 2, 1, 50, 3));

        EsercitoAnalisi ea = new EsercitoAnalisi(id, 0, a);
        assertTrue(ea.quantitaUnita.get(3) >= 60);
        assertTrue(ea.unita_DI >= 60);
        int somma = 0;
        for (int q : ea.quantitaUnita.values()) somma += q;
        assertEquals(360, somma);
        assertEquals(360, ea.unita);
        assertEquals(DatiEsercito.getDatiEsercitoByID(id, a).dimensione, ea.unita);
        // Only an upper bound is checked, so rounded-down percentages summing below 100 still
        // pass.
        assertTrue(ea.perc_PE + ea.perc_DI + ea.perc_LE + ea.perc_VE + ea.perc_AR <= 100);
        // Each report line has the form "type name: count ", so the DI count must appear exactly
        // this way.
        assertTrue(ea.rapportoEsercito.contains(a.getString(R.string.mng_unita_esercito_tipo_2) + ": " + ea.unita_DI + " "));
    }

    @Test
    public void funzionariProfiloEBonus() {
        // Skill 45 gives level 2. A negative skill gives 0, and 130 gives 5, the highest level
        // asserted.
        assertEquals(2, Funzionario.getLivelloAbilitaDaSkill(45));
        assertEquals(0, Funzionario.getLivelloAbilitaDaSkill(-1));
        assertEquals(5, Funzionario.getLivelloAbilitaDaSkill(130));
        // Id 0 stands for no general: both bonuses are zero and there is no description.
        Generale nessuno = new Generale(0, a);
        assertEquals(0, nessuno.bonusPercTurniOperazioneEsercito);
        assertEquals(0, nessuno.bonusPercProbabilitaVittoria);
        assertNull(nessuno.descBonus);

        Personaggio p = new Personaggio(tipoPersonaggio.f_generale, a);
        int id = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(p.nome, p.cognome, p.nomeCompleto, "",
                Parametri.TIPO_PERS_GENERALE(), p.età, 80, p.isMaschio, p.numImg, 1, 0, p.titolo));
        // The constructor flagged true generates and stores a profile. The two-argument one reads
        // it back, so every stat must match.
        Funzionario nuovo = new Funzionario(id, Parametri.TIPO_PERS_GENERALE(), true, a);
        Funzionario letto = new Funzionario(id, Parametri.TIPO_PERS_GENERALE(), a);
        assertEquals(nuovo.competenza, letto.competenza);
        assertEquals(nuovo.formazione, letto.formazione);
        assertEquals(nuovo.obbedienza, letto.obbedienza);
        assertEquals(nuovo.etàMax, letto.etàMax);
        assertTrue(letto.competenza >= 20 && letto.competenza < 40 && letto.formazione >= 1 && letto.formazione < 30);
        assertEquals(letto.formazione + letto.competenza, letto.skill);
        // The XP price depends only on competence, not on training.
        assertEquals(letto.competenza * Parametri.PREZZO_XP_COMPETENZA_PER_PUNTO(), letto.costoXP);

        Generale g = new Generale(id, a);
        int livello = Funzionario.getLivelloAbilitaDaSkill(letto.skill);
        assertEquals(livello, g.livello);
        // Both general bonuses equal level × the per-level constant. For example, level 2 gives
        // twice the constant for each.
        assertEquals(livello * Parametri.FUNZIONARI_BONUS_GENERALI_PER_LIVELLO(), g.bonusPercTurniOperazioneEsercito);
        assertEquals(livello * Parametri.FUNZIONARI_BONUS_GENERALI_PER_LIVELLO(), g.bonusPercProbabilitaVittoria);
        assertTrue(g.descBonus.contains(p.nomeCompleto.toUpperCase()));
    }

    @Test
    public void battagliaFinoAlRapportoFinale() {
        int giocatore = Esercito.creaEsercitoMercenariGiocatore(1, 80, 80, 80, 5, 2, 1, a);
        int nemico = esercitoNemico(2);
        // The starting sizes are kept so the check after the battle can confirm that losses never
        // add men.
        Battaglia b = new Battaglia(giocatore, nemico, a);
        int inizio1 = b.de1.dimensione;
        int inizio2 = b.de2.dimensione;
        assertTrue(b.battagliaGiocatore);
        assertFalse(b.confrontaUnitaEserciti().isEmpty());
        // Deployment spreads every analysed player soldier over exactly five fronts, with nothing
        // lost or duplicated.
        ArrayList<BattagliaIndicatore> fronti = b.schieraEserciti(tipoFormazione.attacco_bilanciato, tipoFormazione.attacco_bilanciato);
        assertEquals(5, fronti.size());
        int schierati = 0;
        for (BattagliaIndicatore fronte : fronti) schierati += fronte.schieramentoG1.numSoldatiTotali;
        assertEquals(b.ea1.unita, schierati);
        // One probability per front, each a percentage.
        ArrayList<Integer> probabilita = b.calcolaProbabilitaVittoria();
        assertEquals(5, probabilita.size());
        assertTrue(probabilita.get(0) >= 0 && probabilita.get(0) <= 100);

        int giri = 0;
        // The cap of 100 rounds makes a battle that never ends fail the assertion below instead of
        // hanging the test.
        while (!b.verificaSeBattagliaConclusa() && giri < 100) {
            b.generaRapportoBattaglia();
            giri++;
        }
        assertTrue(b.verificaSeBattagliaConclusa());

        // Besides the report, closing the battle writes exactly one relation row with action 99.
        // It goes from faction 0 to faction 2, with modifier -5 and war state.
        String rapporto = b.generaRapportoFinaleBattaglia();
        assertTrue(rapporto.contains(b.titoloBattaglia));
        assertTrue(b.de1.dimensione <= inizio1 && b.de2.dimensione <= inizio2);
        ArrayList<DatiFazioneRelazioni> battaglie = new ArrayList<>();
        for (DatiFazioneRelazioni r : DatiFazioneRelazioni.getDatiFazioneRelazioniTutte(1, a)) {
            if (r.azione == 99) battaglie.add(r);
        }
        assertEquals(1, battaglie.size());
        DatiFazioneRelazioni riga = battaglie.get(0);
        assertEquals(0, riga.mittente);
        assertEquals(2, riga.destinatario);
        assertEquals(99, riga.azione);
        assertEquals(-5, riga.modificatore);
        assertEquals(Parametri.STATO_GUERRA(), riga.stato);
    }

    // Resolved at once, an army over four times the enemy's size wins and both sides lose men;
    // an army that retreats before the fight loses and leaves ESERCITO_BATTAGLIA_PERDITE_RITIRATA_INIZIALE
    // percent of its men, in a single turn.
    @Test
    public void risoluzioneAutomaticaERitirata() {
        int giocatore = Esercito.creaEsercitoMercenariGiocatore(1, 80, 80, 80, 5, 2, 1, a);
        int nemico = esercitoNemico(2);

        // The retreat assertions expect 1000 and inizio2 again, so that later battle starts from
        // the sizes before this automatic one.
        Battaglia auto = new Battaglia(giocatore, nemico, a);
        int inizio2 = auto.de2.dimensione;
        // The flag must be set before the final report so the battle is resolved at once.
        auto.risoluzioneAutomaticaIniziale = true;
        auto.generaRapportoFinaleBattaglia();
        assertTrue(auto.vincitoreG1);
        // The 1000-man winner still loses men.
        assertTrue(auto.de1.dimensione < 1000);
        assertTrue(auto.de2.dimensione < inizio2);
        assertTrue(auto.turniDurata >= 3 && auto.turniDurata < 60);

        Battaglia ritirata = new Battaglia(giocatore, nemico, a);
        ritirata.ritirataIniziale = true;
        ritirata.generaRapportoFinaleBattaglia();
        assertFalse(ritirata.vincitoreG1);
        // With integer division, the army keeps 1000 minus the retreat percentage of 1000, while
        // the enemy loses nobody.
        assertEquals(1000 - 1000 * Parametri.ESERCITO_BATTAGLIA_PERDITE_RITIRATA_INIZIALE() / 100, ritirata.de1.dimensione);
        assertEquals(inizio2, ritirata.de2.dimensione);
        assertEquals(1, ritirata.turniDurata);

        // The loser's cap on its dead follows its own odds: a hopeless army loses at least 45
        // percent of its men.
        int debole = Esercito.creaEsercitoMercenariGiocatore(1, 80, 80, 80, 1, 2, 1, a);
        int forte = esercitoNemico(25);
        Battaglia persa = new Battaglia(debole, forte, a);
        // Index 2 of the automatic odds is at most 10 for a single unit facing 25.
        assertTrue(persa.calcolaProbabilitaVittoriaAutomatica().get(2) <= 10);
        persa = new Battaglia(debole, forte, a);
        int inizio1 = persa.de1.dimensione;
        persa.risoluzioneAutomaticaIniziale = true;
        persa.generaRapportoFinaleBattaglia();
        assertFalse(persa.vincitoreG1);
        // Keeping at most 55 percent means losing at least 45. For example, 100 men leave at most
        // 55 after integer division.
        assertTrue(persa.de1.dimensione <= inizio1 * 55 / 100);
    }
}
