/*
 * The AI of a season on a new game, run by new Stagione as the program runs it: the factions' spies
 * and diplomacy (FazioneAIAzioniStrategiche, FazioneAIAzioniDiplomache) and the relatives' social,
 * character, passion, marriage and political moves (ParenteAIEventiSociali, ParenteAIEventiPolitici,
 * TrattiInVita, Famiglia), with the rows Stagione stores from them; then the rules they rest on.
 * Act 1: the player holds city 1 Lampsacus, AI factions 1-6 are at peace with everyone. A faction
 * acts in quarter (id % 4) + 1, and so does a relative (character id % 4) + 1.
 */
package com.talbeto.aodottomanempire.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class IntelligenzaTest {

    private MainActivity a;
    private DataBaseBOT db;

    @Before
    public void nuovaPartita() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = a.getDb();
    }

    @Test
    public void quartoDelleFazioniSpieEDiplomazia() {
        db.aggiornaStatoDiplomatico(2, Parametri.STATO_GUERRA());
        DatiCitta prima = DatiCitta.getCittaByID(1, a);
        stagione(1324, 3);

        // Faction 2 (quarter 3) is at war: its agents strike Lampsacus, or are caught, and the
        // report tells the loss the city really had. Faction 6, also of quarter 3, is at peace.
        DatiFazione f2 = DatiFazione.getFazioneByID(2, a);
        DatiCitta dopo = DatiCitta.getCittaByID(1, a);
        String riga = a.getString(R.string.aifaz_spie_intercettate_citta);
        if (dopo.difese_integrita < prima.difese_integrita) {
            riga = a.getString(R.string.aifaz_spie_difese).replace("_NUM_", "" + (prima.difese_integrita - dopo.difese_integrita));
        } else if (dopo.ordine < prima.ordine) {
            assertEquals(prima.ordine - prima.ordine * 10 * f2.liv_sfida / 100, dopo.ordine);
            riga = a.getString(R.string.aifaz_spie_ordine).replace("_NUM_", "" + 10 * f2.liv_sfida);
        } else if (dopo.influenza < prima.influenza) {
            riga = a.getString(R.string.aifaz_spie_influenza).replace("_NUM_", "" + (prima.influenza - dopo.influenza));
        }
        riga = "• " + riga.replace("_FAZIONE_", nome(f2)).replace("_CITTA_", prima.nome.toUpperCase());
        assertEquals(riga, unico(eventi(1324, 3, "gestionale_spionaggio_semplice")).rif_parametro);

        // Diplomacy runs in quarter 3 of every year from 1322: seasons go on until missions to an
        // AI court and to the player have both been stored.
        int anno = 1324;
        while ((relazioniFazioni(anno, true).isEmpty() || relazioniFazioni(anno, false).isEmpty()) && anno < 1334) {
            stagione(++anno, 3);
        }
        String rapporto = "";
        for (DatiFazioneRelazioni r : relazioniFazioni(anno, true)) {
            assertEquals(Utility.getValoreDaChiaveRisorsaFile("aifaz_missione_" + r.azione + "_titolo", a), r.titolo);
            rapporto += (rapporto.isEmpty() ? "" : "\n") + "• " + r.titolo + ": " + r.descrizione;
        }
        assertTrue(rapporto.length() > 0);
        assertEquals(rapporto, unico(eventi(anno, 3, "gestionale_politiche_estere_semplice")).rif_parametro);
        HashSet<Integer> missioni = new HashSet<>();
        for (DatiFazioneRelazioni r : relazioniFazioni(anno, false)) {
            // at war, warlike and not weary of it, faction 2 sends the player nothing
            assertNotEquals(2, r.mittente);
            missioni.add(r.Id);
        }
        HashSet<Integer> soggetti = new HashSet<>();
        for (DatiEventoPartita e : eventi(anno, 3, "gestionale_politiche_estere_giocatore_semplice")) {
            soggetti.add(e.valore_parametro);
        }
        assertEquals(missioni, soggetti);
    }

    @Test
    public void quartoDeiParentiRelazioniEdEventi() {
        int sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(a).Id;
        for (tipoParente grado : new tipoParente[]{tipoParente.zio, tipoParente.zio, tipoParente.zio, tipoParente.fratellastro, tipoParente.fratellastro, tipoParente.cugino}) {
            nuovoParente(sovrano, grado);
        }

        // Years 1312, 1324... hold marriages (quarter 1), social events (every quarter) and politics
        // (quarter 2): their first two quarters run until a social event has been stored.
        int anno = 1300;
        do {
            anno += 12;
            stagione(anno, 1);
            stagione(anno, 2);
        } while (relazioniParenti(anno, 1).size() + relazioniParenti(anno, 2).size() == 0 && anno < 1360);

        assertTrue(relazioniParenti(anno, 1).size() + relazioniParenti(anno, 2).size() > 0);
        for (int trimestre = 1; trimestre <= 2; trimestre++) {
            String rapporto = "";
            for (DatiParenteRelazioni r : relazioniParenti(anno, trimestre)) {
                assertEquals(Utility.getValoreDaChiaveRisorsaFile("aipar_sociale_" + r.azione + "_titolo", a), r.titolo);
                assertEquals(r.mittente, r.soggetto);
                assertTrue(r.mittente % 4 + 1 == trimestre || r.destinatario % 4 + 1 == trimestre);
                rapporto += (rapporto.isEmpty() ? "" : "\n") + "• " + r.titolo + ": " + r.descrizione;
            }
            ArrayList<DatiEventoPartita> resoconto = eventi(anno, trimestre, "parenti_eventi_sociali_semplice");
            assertEquals(rapporto.isEmpty() ? 0 : 1, resoconto.size());
            if (!rapporto.isEmpty()) assertEquals(rapporto, resoconto.get(0).rif_parametro);
            for (DatiEventoPartita e : eventi(anno, trimestre, "parenti_carattere_semplice")) {
                assertTrue(e.rif_parametro.equals("true") || e.rif_parametro.equals("false"));
                assertEquals(trimestre, e.valore_parametro % 4 + 1);
            }
        }
        // Marriages are arranged for unmarried adults; a move against the throne comes only from a
        // disloyal or hostile relative, a service from the others.
        for (DatiEventoPartita e : eventi(anno, 1, "parenti_matrimonio_semplice")) {
            assertEquals(0, DatiParente.getDatiParente(a, e.valore_parametro).partner);
        }
        for (DatiEventoPartita e : eventi(anno, 2, "parenti_politica_semplice")) {
            Parente p = new Parente(DatiParente.getDatiParente(a, e.valore_parametro), a);
            assertEquals(p.lealtà < 40 || p.atteggiamento.atteggiamento == tipoAtteggiamento.ostile, Integer.parseInt(e.rif_parametro) >= 3);
        }
        // A sovereign crowned at a regent's age or with little education earned "impreparato";
        // with six relatives the family needs no birth.
        DatiPersonaggio s = DatiPersonaggio.getDatiPersonaggioSovranoVivo(a);
        ArrayList<DatiEventoPartita> tratti = eventi(anno, 1, "trattiinvita_semplice");
        assertEquals(s.etaIniziale <= 18 || DatiParente.getDatiParente(a, s.Id).educazione < 10 ? 1 : 0, tratti.size());
        for (DatiEventoPartita e : tratti) assertEquals(TrattoInVita.getNumeroDaTratto(tipoTrattoInVita.impreparato), e.valore_parametro);
        assertEquals(0, eventi(anno, 1, "nascita_semplice").size());
    }

    // Spies come only from factions at war with the player or hostile to him, in their own quarter;
    // with nothing of the player's to strike they do nothing, and a condition falls no lower than 0.
    @Test
    public void regoleDelleSpie() {
        db.aggiornaStatoCitta(1, Parametri.CITTA_STATO_SOTTO_ASSEDIO());
        db.aggiornaStatoDiplomatico(2, Parametri.STATO_GUERRA());
        assertEquals("", new FazioneAIAzioniStrategiche(3, a).rapportoEventi);

        // faction 2 now at peace but 6 hostile after a denunciation (intesa 30), both of quarter
        // 3; faction 1 at war, of quarter 2
        db.aggiornaStatoDiplomatico(2, 1);
        db.aggiornaStatoDiplomatico(1, Parametri.STATO_GUERRA());
        db.inserisciDatiFazioneRelazioni(new DatiFazioneRelazioni(6, 0, 1300, 1, Parametri.MISDIP_DENUNCIA(), 1, -20, "", "", 0, 0, 0, a));
        int esercito = Esercito.creaEsercitoMercenariGiocatore(1, 5, 5, 5, 2, 1, 1, a);
        DatiFazione f6 = DatiFazione.getFazioneByID(6, a);
        String catturata = "• " + a.getString(R.string.aifaz_spie_intercettate_esercito).replace("_FAZIONE_", nome(f6))
                .replace("_ESERCITO_", DatiEsercito.getDatiEsercitoByID(esercito, a).nome.toUpperCase());
        String rapporto;
        int giri = 0;
        do {
            rapporto = new FazioneAIAzioniStrategiche(3, a).rapportoEventi;
        } while (rapporto.equals(catturata) && ++giri < 30);

        // liv_sfida 1: 10 points of damage, and only 5 to lose
        assertTrue(rapporto.startsWith("• ") && !rapporto.contains("\n") && rapporto.contains(nome(f6)));
        assertTrue(rapporto.contains("-5)"));
        DatiEsercito e = DatiEsercito.getDatiEsercitoByID(esercito, a);
        assertEquals(10, e.morale + e.vigore + e.equipaggiamento);
        assertEquals(0, Math.min(e.morale, Math.min(e.vigore, e.equipaggiamento)));
    }

    // A warlike court fights on until two years have passed since the last blow, a conciliatory
    // one asks at once (a truce when weaker, peace when stronger); an alliance with no
    // understanding left is denounced and ends; a refused proposal leaves the state as it was.
    @Test
    public void regoleDellaDiplomazia() {
        FazioneAIAzioniDiplomache ai = new FazioneAIAzioniDiplomache(a);
        DatiFazione bellicosa = DatiFazione.getFazioneByID(3, a);
        DatiFazione conciliante = DatiFazione.getFazioneByID(4, a);
        db.inserisciDatiFazioneRelazioni(new DatiFazioneRelazioni(3, 4, 1300, 1, Parametri.MISDIP_DICHIARA_GUERRA(), Parametri.STATO_GUERRA(), -20, "", "", 0, 0, 0, a));
        int stato = DatiFazioneRelazioni.getUltimoStatoDiplomatico(4, 3, a);
        assertEquals(Parametri.STATO_GUERRA(), stato);

        assertEquals(0, ai.scegliMissione(bellicosa, 4, stato, 20, 30, false));
        assertEquals(Parametri.MISDIP_ARMISTIZIO(), ai.scegliMissione(conciliante, 3, stato, 20, 30, false));
        assertEquals(Parametri.MISDIP_TRATTATO_PACE(), ai.scegliMissione(conciliante, 3, stato, 20, 70, false));
        db.aggiornaParametro(tipoParametro.anno, 1302);
        assertEquals(Parametri.MISDIP_ARMISTIZIO(), ai.scegliMissione(bellicosa, 4, stato, 20, 30, false));

        assertEquals(Parametri.MISDIP_DENUNCIA(), ai.scegliMissione(conciliante, 3, Parametri.STATO_ALLEANZA(), 30, 50, false));
        assertEquals(1, ai.calcolaStatoAggiornato(Parametri.MISDIP_DENUNCIA(), Parametri.STATO_ALLEANZA(), true));
        assertEquals(1, ai.calcolaStatoAggiornato(Parametri.MISDIP_ARMISTIZIO(), stato, true));
        assertEquals(stato, ai.calcolaStatoAggiornato(Parametri.MISDIP_TRATTATO_PACE(), stato, false));
        assertEquals(Parametri.STATO_ALLEANZA(), ai.calcolaStatoAggiornato(Parametri.MISDIP_ALLEANZA(), 1, true));
        assertEquals(1, ai.calcolaStatoAggiornato(Parametri.MISDIP_ALLEANZA(), 1, false));
    }

    // A sovereign alone raises a birth and no family event. Among relatives: a shared passion
    // binds, two virtues make friends (or make peace after a quarrel), two vices quarrel, and
    // between a virtue and a vice the vice gives offence; the political move follows loyalty,
    // attitude and the strongest skill.
    @Test
    public void regoleDeiParenti() {
        stagione(1312, 1);
        assertEquals(1, eventi(1312, 1, "nascita_semplice").size());
        assertEquals(0, relazioniParenti(1312, 1).size());

        int sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(a).Id;
        Parente virtuoso1 = parenteConTratti(sovrano, 3, 1, 50, 10, 10, 10);
        Parente virtuoso2 = parenteConTratti(sovrano, 5, 2, 10, 50, 10, 10);
        Parente vizioso1 = parenteConTratti(sovrano, 104, 3, 10, 10, 50, 10);
        Parente vizioso2 = parenteConTratti(sovrano, 106, 4, 10, 10, 10, 50);
        Parente appassionato = parenteConTratti(sovrano, 107, 1, 10, 10, 10, 10);
        ParenteAIEventiSociali ai = new ParenteAIEventiSociali(2, false, a);
        int m = Parametri.RELAZIONI_MODIFICATORE_TRATTI();

        ParenteEventoSociale ev = ai.creaEventoSociale(virtuoso1, appassionato);
        assertEquals(1, ev.codice);
        assertEquals(2 * m, ev.modificatore);
        assertEquals(2, ai.creaEventoSociale(virtuoso1, virtuoso2).codice);
        db.inserisciDatiParenteRelazioni(new DatiParenteRelazioni(virtuoso2.id_personaggio, virtuoso1.id_personaggio, 1312, 1, 4, virtuoso2.id_personaggio, -m, "", "", 0, 0, 0));
        ev = ai.creaEventoSociale(virtuoso1, virtuoso2);
        assertEquals(3, ev.codice);
        assertEquals(m, ev.modificatore);
        assertEquals(-m, ai.creaEventoSociale(vizioso1, vizioso2).modificatore);
        for (int i = 0; i < 20; i++) {
            ev = ai.creaEventoSociale(virtuoso1, vizioso1);
            assertTrue(ev.codice == 4 || (ev.codice == 5 && ev.soggetto == vizioso1.id_personaggio && ev.par1 == vizioso1 && ev.modificatore == -2 * m));
        }

        ParenteAIEventiPolitici politica = new ParenteAIEventiPolitici(2, a);
        assertEquals(1, politica.scegliMossaPolitica(virtuoso1));
        assertEquals(2, politica.scegliMossaPolitica(vizioso2));
        for (Parente p : new Parente[]{virtuoso1, vizioso1, vizioso2}) p.lealtà = 20;
        assertEquals(3, politica.scegliMossaPolitica(virtuoso1));
        assertEquals(4, politica.scegliMossaPolitica(vizioso1));
        assertEquals(5, politica.scegliMossaPolitica(vizioso2));
    }

    private void stagione(int anno, int trimestre) {
        db.aggiornaParametro(tipoParametro.anno, anno);
        db.aggiornaParametro(tipoParametro.trimestre, trimestre);
        new Stagione(anno, trimestre, true, a);
    }

    /** A living relative of the sovereign, stored as Parente.generaPadre stores a parent. */
    private void nuovoParente(int sovrano, tipoParente grado) {
        Parente p = new Parente(sovrano, grado, a);
        int id = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(p.nome, p.cognome, p.nomeCompleto, "",
                Parametri.TIPO_PERS_PARENTE(), p.età, p.etàMax, p.isMaschio, p.numImg, 1, 0, ""));
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, a);
        db.inserisciDatiParenti(new DatiParente(id, Parente.getCodiceDaTipoParente(grado), 0, p.etàMax, 0, p.educazione,
                p.linea_successione, p.personalità, p.lealtà, 0, p.padre, p.madre, 0, anno - p.età, 0));
    }

    /**
     * A loyal relative (loyalty 60) whose skills and traits are stored before he is first loaded:
     * character and passion traits, then power, management, intrigue and diplomacy.
     */
    private Parente parenteConTratti(int sovrano, int carattere, int passione, int potere, int gestione, int intrigo, int diplomazia) {
        Parente p = new Parente(sovrano, tipoParente.zio, a);
        p.lealtà = 60;
        int id = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(p.nome, p.cognome, p.nomeCompleto, "",
                Parametri.TIPO_PERS_PARENTE(), p.età, p.etàMax, p.isMaschio, p.numImg, 1, 0, ""));
        db.inserisciDatiParenti(new DatiParente(id, Parente.getCodiceDaTipoParente(tipoParente.zio), 0, p.etàMax, 0, p.educazione,
                p.linea_successione, p.personalità, p.lealtà, 0, p.padre, p.madre, 0, 1300 - p.età, 0));
        db.inserisciDatiParenteCaratteristiche(new DatiParenteCaratteristiche(id, 10, potere, gestione, 10, intrigo, diplomazia,
                carattere, passione, 1, 0, 0, 0, 0));
        return new Parente(DatiParente.getDatiParente(a, id), a);
    }

    private String nome(DatiFazione f) {
        return f.dinastia.toUpperCase() + " (" + f.nome + ")";
    }

    private ArrayList<DatiEventoPartita> eventi(int anno, int trimestre, String classe) {
        ArrayList<DatiEventoPartita> lista = new ArrayList<>();
        for (DatiEventoPartita e : DatiEventoPartita.getEventiAPartireDa(anno, a)) {
            if (e.anno == anno && e.trimestre == trimestre && e.id_classe.equals(classe)) lista.add(e);
        }
        return lista;
    }

    private DatiEventoPartita unico(ArrayList<DatiEventoPartita> lista) {
        assertEquals(1, lista.size());
        return lista.get(0);
    }

    /** The quarter-3 missions of the year, in the order they were stored: among AI courts or to the player. */
    private ArrayList<DatiFazioneRelazioni> relazioniFazioni(int anno, boolean versoIA) {
        ArrayList<DatiFazioneRelazioni> lista = new ArrayList<>();
        for (DatiFazioneRelazioni r : DatiFazioneRelazioni.getDatiFazioneRelazioniTutte(1, a)) {
            if (r.anno == anno && r.trimestre == 3 && (r.destinatario != 0) == versoIA) lista.add(r);
        }
        lista.sort((r1, r2) -> r1.Id - r2.Id);
        return lista;
    }

    private ArrayList<DatiParenteRelazioni> relazioniParenti(int anno, int trimestre) {
        ArrayList<DatiParenteRelazioni> lista = new ArrayList<>();
        for (DatiParenteRelazioni r : DatiParenteRelazioni.getDatiParenteRelazioniTutte(a)) {
            if (r.anno == anno && r.trimestre == trimestre) lista.add(r);
        }
        lista.sort((r1, r2) -> r1.Id - r2.Id);
        return lista;
    }
}
