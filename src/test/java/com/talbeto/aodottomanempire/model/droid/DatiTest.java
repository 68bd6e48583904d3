/*
 * Setup and data queries on a new game: what the new game lays out (act, regions, cities, factions,
 * founder, parameters), and the queries over parameters and effects, cities and regions, armies,
 * factions and diplomacy, characters and relatives, the production queue and the event tables.
 */
package com.talbeto.aodottomanempire.model.droid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.appSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DatiTest {

    /**
     * The activity is the context passed to every query and to appSettings.
     */
    private MainActivity a;
    /**
     * The activity's own database helper. Rows written through it are the rows that the queries
     * read back.
     */
    private DataBaseBOT db;
    /**
     * The living ruler found at setup. relativo links new relatives to him, and the kinship tests
     * count his children.
     */
    private DatiPersonaggio fondatore;
    /**
     * The starting year, read once. Tests date their rows from it, and the effects test moves the
     * stored year on from it.
     */
    private int anno;

    @Before
    public void nuovaPartita() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = a.getDb();
        // This is called after the activity exists and before the founder and the year are read,
        // so those reads see the state it leaves.
        SupportoEventi.senzaEserciti();
        fondatore = DatiPersonaggio.getDatiPersonaggioSovranoVivo(a);
        anno = DatiParametri.getValoreParametro(tipoParametro.anno, a);
    }

    /**
     * Reduces parameter rows to their tipo text, keeping list order. The asserts can then compare
     * plain names.
     */
    private List<String> tipi(ArrayList<DatiParametri> lista) {
        List<String> tipi = new ArrayList<>();
        for (DatiParametri p : lista) tipi.add(p.tipo);
        return tipi;
    }

    /**
     * Searches the list given by these arguments, which the city test shows is sorted by name. A
     * missing city fails with its name as the message, instead of returning an id.
     */
    private int cittaDiNome(String nome) {
        for (DatiCitta c : DatiCitta.getListaCittaByRegione(0, 1, 1, a)) if (c.nome.equals(nome)) return c.Id;
        throw new AssertionError(nome);
    }

    /**
     * The varargs come in pairs: a unit's size, then its health. An odd count would index past the
     * array end. For example, esercito(0, 1, 100, 50, 30, 100) gives one army of faction 0 in
     * region 1 with two units, 100 at health 50 and 30 at health 100.
     */
    private int esercito(int fazione, int regione, int... unitaESalute) {
        int id = (int) db.inserisciDatiEsercito(new DatiEsercito(1, 1, 0, fazione, 1, 0, Parametri.ES_STATO_INATTESA(), regione, 0,
                0, 0, 100, 100, 100, 0, Parametri.ES_OPER_INATTESA(), a));
        for (int i = 0; i < unitaESalute.length; i += 2) {
            db.inserisciDatiEsercitoUnita(new DatiEsercitoUnita(id, fazione, unitaESalute[i], 1, 1, 1, unitaESalute[i + 1], 0));
        }
        return id;
    }

    /**
     * Writes a queue row by hand. tipo and entita are stored as their constant names, the text
     * that the queue queries later compare against.
     */
    private long coda(tipoCodaProduzione tipo, int padre, int fatti, int totali, tipoEntitaCoda entita) {
        ContentValues cv = new ContentValues();
        cv.put("tipo_coda", String.valueOf(tipo));
        cv.put("id_codice", 1);
        cv.put("id_padre", padre);
        cv.put("turni_completati", fatti);
        cv.put("turni_totali", totali);
        cv.put("stato", 0);
        cv.put("tipo_entita", String.valueOf(entita));
        return db.getWritableDatabase().insert("TB_Dati_Coda_Produzione", null, cv);
    }

    /**
     * Draws a relative of the given degree of the founder. It stores him first as a character,
     * then as a relative row keyed by the new id. His birth year is the current year minus his
     * age.
     */
    private int relativo(tipoParente grado, int tipo) {
        Parente p = new Parente(fondatore.Id, grado, a);
        int id = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(p.nome, p.cognome, p.nomeCompleto, "", tipo,
                p.età, p.etàMax, p.isMaschio, p.numImg, 1, 0, p.titolo));
        db.inserisciDatiParenti(new DatiParente(id, Parente.getCodiceDaTipoParente(grado), 0, p.etàMax, 0, p.educazione,
                p.linea_successione, p.personalità, p.lealtà, 0, p.padre, p.madre, 0, anno - p.età, 0));
        return id;
    }

    // 51
    @Test
    public void nuovaPartitaDisposta() {
        assertEquals(1, DatiParametri.getValoreParametro(tipoParametro.atto, a));
        ArrayList<DatiRegione> regioni = DatiRegione.getListaRegioni(1, a);
        assertEquals(5, regioni.size());
        for (int i = 0; i < 5; i++) assertEquals(i + 1, regioni.get(i).Id);
        assertEquals("TROADE", DatiRegione.getNomeRegione(1, a));

        // Act 1 lays out 17 cities, and every one lies in one of the five regions checked above.
        ArrayList<DatiCitta> citta = DatiCitta.getListaCittaByRegione(0, 1, 0, a);
        assertEquals(17, citta.size());
        for (DatiCitta c : citta) assertTrue(c.regione >= 1 && c.regione <= 5);
        // Faction 0 is the player's, and it starts with Lampsacus alone, fully influenced and
        // marked storica.
        ArrayList<DatiCitta> delGiocatore = DatiCitta.getListaCittaByFazione(0, a);
        assertEquals(1, delGiocatore.size());
        DatiCitta lampsacus = delGiocatore.get(0);
        assertEquals("Lampsacus", lampsacus.nome);
        assertEquals(1, lampsacus.regione);
        assertEquals(100, lampsacus.influenza);
        assertEquals(1, lampsacus.storica);
        Set<String> obiettivi = new HashSet<>();
        for (DatiCitta c : DatiCitta.getListaCittaObiettivo(a)) obiettivi.add(c.nome);
        assertEquals(new HashSet<>(Arrays.asList("Prusa", "Nicaea", "Nicomedia")), obiettivi);

        assertTrue(DatiFazione.checkEsistenzaFazioneGiocatore(a));
        assertEquals(appSettings.getset_stringa(a, "Dinastia_Cognome", "", false, ""), DatiFazione.getFazioneByID(0, a).dinastia);
        assertEquals(appSettings.getset_integer(a, "Dinastia_Araldica", 0, false, 0), DatiFazione.getStemmaFazione(0, a));
        // Together with the player's faction 0, these seven ids make the eight rows counted next.
        for (int f : new int[]{99, 1, 2, 3, 4, 5, 6}) assertEquals(f, DatiFazione.getFazioneByID(f, a).Id);
        assertEquals(8, DatabaseUtils.queryNumEntries(db.getReadableDb(), "TB_Dati_Fazione"));

        assertEquals(0, fondatore.tipo);
        assertEquals(1, fondatore.vivo);
        assertEquals(0, DatiParente.getDatiParente(a, fondatore.Id).anno_fine);
        assertEquals(1, DatiParametri.getValoreParametro(tipoParametro.numero_sovrano, a));

        assertEquals(Parametri.ANNO_INIZIALE(), anno);
        assertEquals(1, DatiParametri.getValoreParametro(tipoParametro.trimestre, a));
        // The first sixteen constants are the drawable characteristics. Each must start strictly
        // between the two alert thresholds.
        for (int i = 0; i < 16; i++) {
            int valore = DatiParametri.getValoreCaratteristica(tipoCaratteristica.values()[i], a);
            assertTrue(valore > Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO() && valore < Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO());
        }
        for (tipoTalento t : tipoTalento.values()) assertEquals(0, SingletonDati.getInstance().getValoreParametro(t.toString(), a));
        for (tipoRicerca r : tipoRicerca.values()) assertEquals(0, SingletonDati.getInstance().getValoreParametro(r.toString(), a));
        // For a row that exists, this returns the stored value, as the check on cibo at zero shows
        // in the next test. So 0 here does not by itself mean the motto row is missing.
        assertEquals(0, DatiParametri.verificaEsistenzaParametro(tipoParametro.motto, a));

        // No act 7: nothing more is laid out.
        DatiCitta.generaCittaRegioni(7, a);
        // Asking for act 7 must add no city, so the count stays at the 17 laid out for act 1.
        assertEquals(17, DatabaseUtils.queryNumEntries(db.getReadableDb(), "TB_Dati_Citta"));
    }

    // 52
    @Test
    public void parametriCaratteristicheEdEffetti() {
        // With cibo at zero, it must show up in the zero, at-risk and high/low lists. It must be
        // missing from the non-low list, which keeps the other fifteen.
        db.aggiornaParametro(tipoCaratteristica.cibo, 0);
        assertEquals(0, DatiParametri.getValoreCaratteristica(tipoCaratteristica.cibo, a));
        assertEquals(Arrays.asList("cibo"), tipi(DatiParametri.getValoreCaratteristicheZero(a)));
        assertEquals(Arrays.asList("cibo"), tipi(DatiParametri.getValoreCaratteristicheARischio(a)));
        assertFalse(tipi(DatiParametri.getValoreCaratteristicheNonBasse(a)).contains("cibo"));
        assertEquals(15, DatiParametri.getValoreCaratteristicheNonBasse(a).size());
        assertEquals(Arrays.asList("cibo"), tipi(DatiParametri.getValoreCaratteristicheAlteBasse(false, anno, 1, a)));
        assertEquals(0, DatiParametri.verificaEsistenzaParametro(tipoParametro.cibo, a));
        db.getWritableDatabase().delete("TB_Dati_Parametri", "tipo=?", new String[]{"video"});
        // Only a missing row gives -999, unlike the 0 that cibo returned while its row held zero.
        assertEquals(-999, DatiParametri.verificaEsistenzaParametro(tipoParametro.video, a));

        ContentValues cv = new ContentValues();
        cv.put("valore", 2);
        db.getWritableDatabase().update("TB_Dati_Parametri", cv, "tipo=?", new String[]{"ricerca_muratura"});
        cv.put("valore", 3);
        db.getWritableDatabase().update("TB_Dati_Parametri", cv, "tipo=?", new String[]{"ricerca_strade"});
        // The research points used are the sum of all research rows. Every row starts at 0, so 2
        // from muratura plus 3 from strade gives 5.
        assertEquals(5, DatiParametri.getPuntiRicercaUsati(a));
        assertEquals(3, DatiParametri.getValoreParametro(tipoRicerca.ricerca_strade, a));

        // An active effect on a low characteristic holds back its alert; effects end with their turns.
        int breve = (int) db.inserisciDatiEffetto(new DatiEffetto("caratteristica_bassa_cibo", tipoEffetto.aturni, "t", "d", 2, "img", "e"), a);
        int lungo = (int) db.inserisciDatiEffetto(new DatiEffetto("summit", tipoEffetto.aturni, "t", "d", 8, "img", "e"), a);
        db.inserisciDatiEffettoModifica(new DatiEffettoModifiche(breve, "cibo", 5), a);
        db.inserisciDatiEffettoModifica(new DatiEffettoModifiche(lungo, "cibo", 3), a);
        assertTrue(DatiParametri.getValoreCaratteristicheAlteBasse(false, anno, 1, a).isEmpty());
        assertEquals(2, DatiEffetto.getListaDatiEffetto(a).size());
        assertEquals(breve, DatiEffetto.getDatiEffetto_PerTipoSoggetto("caratteristica_bassa_cibo", a).Id);
        // While both effects run, their cibo changes add up: 5 + 3 = 8.
        assertEquals(8, DatiEffettoModifiche.getModificaCaratteristica(tipoCaratteristica.cibo, a));
        // Moving the year on by one ends the effect of length 2 but not the one of 8. Only the
        // summit remains, and the cibo change drops to 3.
        db.aggiornaParametro(tipoParametro.anno, anno + 1);
        assertEquals(1, DatiEffetto.getListaDatiEffetto(a).size());
        assertNull(DatiEffetto.getDatiEffetto_PerTipoSoggetto("caratteristica_bassa_cibo", a));
        assertEquals(3, DatiEffettoModifiche.getModificaCaratteristica(tipoCaratteristica.cibo, a));
    }

    // 53
    @Test
    public void cittaEdificiERegioni() {
        int troy = cittaDiNome("Troy");
        int lampsacus = cittaDiNome("Lampsacus");
        // Handing Troy to faction 0 makes two player cities.
        db.aggiornaFazione(troy, 0);
        ArrayList<DatiCitta> mie = DatiCitta.getListaCittaByFazione(0, a);
        assertEquals(2, mie.size());
        assertEquals("Troy", DatiCitta.getCittaByID(troy, a).nome);
        assertEquals(DatiCitta.getListaCittaByRegione(1, 1, 0, a).size(), DatiCitta.getNumCittaByRegione(1, a));
        ArrayList<DatiCitta> perNome = DatiCitta.getListaCittaByRegione(0, 1, 1, a);
        for (int i = 1; i < perNome.size(); i++) assertTrue(perNome.get(i - 1).nome.compareTo(perNome.get(i).nome) <= 0);
        // 77 is an arbitrary character id. No such character needs to exist for it to be listed as
        // a current mayor.
        db.assegnaSindacoCitta(lampsacus, 77);
        assertTrue(DatiCitta.getListaIDSindaciAttuali(a).contains(77));

        // Each entry gives building, level and state. Only building 1 is active, and building 2,
        // at level 3, is not.
        int[][] edifici = {{1, 2, Parametri.STATO_EDIFICIO_ATTIVO()}, {2, 3, 0}};
        for (int[] e : edifici) {
            ContentValues cv = new ContentValues();
            cv.put("citta", lampsacus);
            cv.put("edificio", e[0]);
            cv.put("livello", e[1]);
            cv.put("stato", e[2]);
            db.getWritableDatabase().insert("TB_Dati_Citta_Edifici", null, cv);
        }
        // The slot list includes the inactive building, since its first row is the level-3 one.
        // The active list counts only building 1.
        assertEquals(3, DatiCittaEdifici.getListaSlotByCitta(lampsacus, a).get(0).livello);
        assertEquals(1, DatiCittaEdifici.getListaEdificiAttiviCitta(lampsacus, a).size());
        assertEquals(2, DatiCittaEdifici.getEdificioCitta(1, lampsacus, a).livello);
        assertTrue(DatiCittaEdifici.getListaSlotByCitta(troy, a).isEmpty());

        assertEquals("MYSIA", DatiRegione.getDatiRegione(3, a).nomeRegione);
        // A new game lays out no regions for act 2.
        assertTrue(DatiRegione.getListaRegioni(2, a).isEmpty());
    }

    // 54
    @Test
    public void esercitiEUnita() {
        // piccolo's effective size is 100 at half health plus 30 at full, which is 50 + 30 = 80.
        // Its full size is 130.
        int piccolo = esercito(0, 1, 100, 50, 30, 100);
        int grande = esercito(0, 1, 200, 100);
        esercito(2, 1, 120, 100);
        ArrayList<DatiEsercito> miei = DatiEsercito.getDatiEsercitoByFazione(0, a);
        assertEquals(2, miei.size());
        // The player's armies come biggest first: grande at 200, then piccolo at 80.
        assertEquals(grande, miei.get(0).Id);
        assertEquals(200, miei.get(0).dimensione);
        assertEquals(80, miei.get(1).dimensione);
        assertArrayEquals(new int[]{80, 130}, DatiEsercito.calcolaDatiDimensioneEsercito(piccolo, a));
        // Region 1 totals 80 + 200 + 120 = 400, and faction 0 alone has 280.
        assertEquals(400, DatiEsercito.calcolaDimensioneTotaleEserciti(1, a));
        assertEquals(280, DatiEsercito.calcolaDimensioneTotaleEsercitoByFazione(0, 1, a));
        // The average is taken per unit, not weighted by size: (50 + 100) / 2 = 75.
        assertEquals(75, DatiEsercitoUnita.getSaluteMediaByEsercito(piccolo, 0, a));
        assertEquals(2, DatiEsercito.contaTipologiaEsercitoByFazione(0, 1, a));
        // Presence is each faction's share of the region's total, largest first: 280 / 400 = 70
        // for faction 0, and 120 / 400 = 30 for faction 2.
        ArrayList<PresenzaMilitare> presenza = DatiEsercito.getPresenzaMilitareFazioniByRegione(1, a);
        assertEquals(0, presenza.get(0).id_fazione);
        assertEquals(70, presenza.get(0).percentuale);
        assertEquals(30, presenza.get(1).percentuale);
        assertEquals(DatiEsercitoUnita.getDatiUnitaEsercitoByEsercito(grande, 0, a).get(0).Id + 2, DatiEsercitoUnita.getMaxIDDatiEsercitoUnita(a));
        db.assegnaGeneraleEsercito(piccolo, 55);
        assertEquals(Arrays.asList(55), DatiEsercito.getListaIDGeneraliAttuali(a));
    }

    // 55
    @Test
    public void fazioniEDiplomazia() {
        // With no relation rows between 0 and 2, the state reads 1 and no war start is counted.
        assertEquals(1, DatiFazioneRelazioni.getUltimoStatoDiplomatico(0, 2, a));
        assertEquals(0, DatiFazioneRelazioni.calcolaInizioGuerra(0, 2, a));
        // Two war rows in opposite directions: the older one, eight years back, with -4, and the
        // newer one, two years back, with -3.
        db.inserisciDatiFazioneRelazioni(new DatiFazioneRelazioni(0, 2, anno - 8, 1, 1, Parametri.STATO_GUERRA(), -4, "t", "d", 0, 0, 0, a));
        db.inserisciDatiFazioneRelazioni(new DatiFazioneRelazioni(2, 0, anno - 2, 3, 1, Parametri.STATO_GUERRA(), -3, "t", "d", 0, 0, 0, a));
        // The latest state holds whichever way round the two factions are asked, as the reversed
        // call below also shows.
        assertEquals(Parametri.STATO_GUERRA(), DatiFazioneRelazioni.getUltimoStatoDiplomatico(0, 2, a));
        assertEquals(Parametri.STATO_GUERRA(), DatiFazioneRelazioni.calcolaStatoConFazione(2, 0, a));
        // The result is -3, the newer row's value, not the sum -7 of both rows.
        assertEquals(-3, DatiFazioneRelazioni.calcolaIntesaEventiConFazione(0, 2, a));
        // The war is counted from the newer row: anno - (anno - 2) = 2.
        assertEquals(2, DatiFazioneRelazioni.calcolaInizioGuerra(0, 2, a));
        assertEquals(2, DatiFazioneRelazioni.getDatiFazioneRelazioni(0, 2, 10, a).size());
        // A tribute alliance row from 2 to 0, dated this year, becomes the latest state. The
        // tribute check is directional: it passes from 2 to 0 but not from 0 to 2.
        db.inserisciDatiFazioneRelazioni(new DatiFazioneRelazioni(2, 0, anno, 1, Parametri.MISDIP_RICHIESTA_TRIBUTO(), Parametri.STATO_ALLEANZA(), 2, "t", "d", 0, 0, 0, a));
        assertEquals(Parametri.STATO_ALLEANZA(), DatiFazioneRelazioni.getUltimoStatoDiplomatico(0, 2, a));
        assertTrue(DatiFazioneRelazioni.verificaPagamentoTributo(2, 0, 1, a));
        assertFalse(DatiFazioneRelazioni.verificaPagamentoTributo(0, 2, 1, a));

        Set<Integer> fazioni = new HashSet<>();
        // Act 1 lists the six factions 1 to 6. The player's 0 and faction 99 are not among them.
        for (DatiFazione f : DatiFazione.getListaFazioneByAtto(1, 0, a)) fazioni.add(f.Id);
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4, 5, 6)), fazioni);
        assertTrue(DatiFazione.getListaFazioneByAtto(2, 0, a).size() < fazioni.size());
    }

    // 56
    @Test
    public void personaggiEParenti() {
        int figlio = relativo(tipoParente.figlio, Parametri.TIPO_PERS_PARENTE());
        int illegittimo = relativo(tipoParente.figlio_illegittimo, Parametri.TIPO_PERS_PARENTE());
        relativo(tipoParente.cugino, Parametri.TIPO_PERS_PARENTE());
        // The illegitimate son counts as a child of the ruler, and the cousin does not, so the
        // count is 2.
        assertEquals(2, DatiParente.contaFigliSovranoAttuale(a));
        assertEquals(2, DatiParente.getNumFigliPersonaggio(a, fondatore.Id));
        Set<Integer> figli = new HashSet<>();
        for (DatiParente d : DatiParente.getFigliPersonaggio(a, fondatore.Id)) figli.add(d.id_personaggio);
        assertEquals(new HashSet<>(Arrays.asList(figlio, illegittimo)), figli);
        // All three relatives are listed, but only two of them enter the succession list.
        assertEquals(3, DatiParente.getDatiParenti(a, true).size());
        assertEquals(2, DatiParente.getDatiParentePerSuccessione(a).size());

        // While the founder has no partner, he is the one found for a marriage. Once partner 500
        // is set, someone else is returned.
        assertEquals(fondatore.Id, DatiPersonaggio.getDatiPersonaggiPerMatrimonio(a));
        db.aggiornaParente_Partner(fondatore.Id, 500);
        assertNotEquals(fondatore.Id, DatiPersonaggio.getDatiPersonaggiPerMatrimonio(a));

        // The eleventh argument is the faction (relativo passes 0 there), so this leader belongs
        // to faction 3 and faction 4 has none.
        db.inserisciDatiPersonaggio(new DatiPersonaggio("Mircea", "Basarab", "Mircea Basarab", "", Parametri.TIPO_PERS_FAZIONE(), 50, 70, 1, 3, 1, 3, ""));
        assertEquals(1, DatiPersonaggio.getLeaderFazione(3, a).size());
        assertTrue(DatiPersonaggio.getLeaderFazione(4, a).isEmpty());
        assertEquals(1, DatiPersonaggio.getLeadersFazioni(a).size());

        // Past his years a relative is due a funeral; the ruler never is.
        db.aggiornaPersonaggio(figlio, 200, 1);
        db.aggiornaPersonaggio(fondatore.Id, 200, 1);
        // The founder was given the same values as the son, yet only the son is listed.
        ArrayList<DatiPersonaggio> funerali = DatiPersonaggio.getPersonaggiPerFunerale(a);
        assertEquals(1, funerali.size());
        assertEquals(figlio, funerali.get(0).Id);

        // A quarrel with the ruler turns the relative hostile.
        db.inserisciDatiParenteRelazioni(new DatiParenteRelazioni(illegittimo, fondatore.Id, anno, 1, 3, 0, -30, "r", "d", 0, 0, 0));
        assertEquals(-30, DatiParenteRelazioni.calcolaIntesaEventiConParente(fondatore.Id, illegittimo, a));
        assertEquals(1, DatiParenteRelazioni.getDatiParenteRelazioni(fondatore.Id, illegittimo, 1, a).size());
        assertEquals(tipoAtteggiamento.ostile, new Parente(DatiParente.getDatiParente(a, illegittimo), a).atteggiamento.atteggiamento);
    }

    // 57
    @Test
    public void codaDiProduzioneETabelleEventi() {
        int esercito = esercito(0, 1, 100, 100);
        // An army-level row with 2 of 5 turns done, so the army's improvement is still in progress
        // and the army keeps its waiting state.
        long riga = coda(tipoCodaProduzione.esercito_livello, esercito, 2, 5, tipoEntitaCoda.eserciti);
        assertTrue(DatiCodaProduzione.verificaCompletamentoMiglioramentiEsercitoInCorso(esercito, a));
        assertEquals(Parametri.ES_STATO_INATTESA(), DatiEsercito.getDatiEsercitoByID(esercito, a).stato);
        DatiCodaProduzione dato = DatiCodaProduzione.getDatiCoda((int) riga, a);
        assertEquals(String.valueOf(tipoCodaProduzione.esercito_livello), dato.tipo_coda);
        assertEquals(esercito, DatiCodaProduzione.getDatiProduzioneElemento("esercito_livello", esercito, a).id_padre);
        assertEquals(1, DatiCodaProduzione.getListaCodaByIDElemento(esercito, "eserciti", a).size());
        assertTrue(DatiCodaProduzione.getDatiProduzioneCompletati(a).isEmpty());
        // Text that names no constant decodes to citta_costruisci_edificio, the first constant.
        assertEquals(tipoCodaProduzione.citta_costruisci_edificio, DatiCodaProduzione.decodificaTipoCodaProduzione("xyz"));

        ContentValues cv = new ContentValues();
        // Setting the completed turns to the 5 total makes the row count as completed.
        cv.put("turni_completati", 5);
        db.getWritableDatabase().update("TB_Dati_Coda_Produzione", cv, "id=?", new String[]{String.valueOf(riga)});
        assertEquals(1, DatiCodaProduzione.getDatiProduzioneCompletati(a).size());
        assertFalse(DatiCodaProduzione.verificaCompletamentoMiglioramentiEsercitoInCorso(esercito, a));
        // After the two queries above, the army reads back as camped, with the camping operation.
        DatiEsercito accampato = DatiEsercito.getDatiEsercitoByID(esercito, a);
        assertEquals(Parametri.ES_STATO_ACCAMPATO_INATTESA(), accampato.stato);
        assertEquals(Parametri.ES_OPER_ACCAMPAMENTO(), accampato.operazione);

        DatiEvento nascita = DatiEvento.getDatiEvento(tipoClasse.nascita_semplice, a);
        assertEquals("nascita_semplice", nascita.id_classe);
        // The same event row is found by class constant and by id. A class name with no row gives
        // null.
        assertEquals(nascita.id_classe, DatiEvento.getDatiEvento(nascita.Id, a).id_classe);
        assertNull(DatiEvento.getDatiEvento("nessuna_classe", a));

        // the new game's first draw may have brought a catastrophe
        db.getWritableDatabase().delete("TB_Dati_Evento_Partita", null, null);
        // With no game events, the count is -1.
        assertEquals(-1, DatiEventoPartita.contaAnniDaUltimaCatastrofe(a));
        String[] classi = {"alluvione_semplice", "mortesovrano_semplice", "furto_semplice"};
        int[] priorita = {10, 50, 30};
        for (int i = 0; i < classi.length; i++) {
            // The three events are ids 940 to 942, all this year in season 3, with priorities 10,
            // 50 and 30.
            db.inserisciDatiEventoPartita(new DatiEventoPartita(940 + i, classi[i], 0, "t" + i, "d", anno, 3, 0, priorita[i], "", "", "", 0, a));
        }
        // Open events come highest priority first: t1 (50), t2 (30), t0 (10).
        ArrayList<DatiEventoPartita> aperti = DatiEventoPartita.getEventiApertiStagione(a, 3, anno);
        assertEquals(3, aperti.size());
        assertEquals("t1", aperti.get(0).titolo);
        assertEquals("t0", aperti.get(2).titolo);
        // The ruler's death is the mortesovrano row, which is t1.
        assertEquals("t1", DatiEventoPartita.getMotivoMorteSovrano(a).titolo);
        // The result equals anno, the year stored on the alluvione row.
        assertEquals(anno, DatiEventoPartita.contaAnniDaUltimaCatastrofe(a));
        // From the event's year and quarter 3 to two years on at quarter 2 is 2 × 4 - 1 = 7
        // quarters. Looking the event up by id or by class gives the same 7, and an id with no row
        // gives 999.
        assertEquals(7, DatiEventoPartita.calcolaTrimestriUltimoAccadimento(942, anno + 2, 2, a));
        assertEquals(7, DatiEventoPartita.calcolaTrimestriUltimoAccadimento("furto_semplice", anno + 2, 2, a));
        assertEquals(999, DatiEventoPartita.calcolaTrimestriUltimoAccadimento(999, anno, 1, a));
        assertEquals("t2", DatiEventoPartita.getEventoPartita(a, aperti.get(1).Id).titolo);
    }
}
