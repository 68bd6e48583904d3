/*
 * One act of the campaign. Acts 1 to 6 split the game's years from Parametri.ANNO_INIZIALE() to
 * Parametri.ANNO_FINALE() into six equal spans, the last one running to the final year; act 0 is
 * the state before the first act is stored. The constructor only fixes the act's title and years;
 * the methods read the act's cities to measure progress and objectives, compute the closing score
 * and effect, and inizializzaAtto opens the act: it stores it and runs the generators of its
 * factions, regions and cities, then flags the act's objective cities and raises the other factions' armies.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class Atto {

    /**
     * Number of acts that share the game's years; the last one is the final act.
     */
    private static final int NUM_ATTI = 6;

    public int num_atto;
    public String titolo;
    public int scoreChiusuraAtto;
    /**
     * Cities of the act flagged obiettivo=1, and how many of them belong to the player (faction
     * 0). Filled by calcolaProgressoAtto.
     */
    public int numCittaObiettivo;
    public int numCittaObiettivoConquistate;
    /**
     * Every city of the act, and how many of them belong to the player. Filled by
     * calcolaProgressoAtto.
     */
    public int numTotaliCittaConquistate;
    public int numTotaliCittaDaConquistare;
    /**
     * The act's first year, whose last season shows the act tutorial; 0 for acts 0 and 6, which
     * have none.
     */
    public int annoAttivazioneTutorial;
    public int annoInizio;
    public int annoFine;
    /**
     * Percentage of the act's cities held by the player, set by calcolaProgressoAtto.
     */
    public int punteggioProgresso;
    /**
     * Text listing the closing effect's modifiers, set by calcolaEffettoChiusuraAtto.
     */
    public String descEffettiAtto;

    Context context;

    public Atto(int numAtto, Context context) {
        this.context = context;
        this.num_atto = numAtto;
        this.scoreChiusuraAtto = 0;
        this.punteggioProgresso = 0;
        this.descEffettiAtto = "";

        switch (num_atto) {
            case 1:
                titolo = context.getString(R.string.dom_atto_1_titolo);
                break;
            case 2:
                titolo = context.getString(R.string.dom_atto_2_titolo);
                break;
            case 3:
                titolo = context.getString(R.string.dom_atto_3_titolo);
                break;
            case 4:
                titolo = context.getString(R.string.dom_atto_4_titolo);
                break;
            case 5:
                titolo = context.getString(R.string.dom_atto_5_titolo);
                break;
            case 6:
                titolo = context.getString(R.string.dom_atto_6_titolo);
                break;
            default:
                titolo = context.getString(R.string.dom_atto_0_titolo);
                break;
        }

        // Act n starts (n-1) spans after the first year; act 6 runs to the final year. Act 0 is
        // the year before the game starts.
        int durata = durataAtto();
        if (num_atto >= 1 && num_atto <= NUM_ATTI) {
            annoInizio = Parametri.ANNO_INIZIALE() + (num_atto - 1) * durata;
            annoFine = annoInizio + durata - 1;
            if (num_atto == NUM_ATTI) annoFine = Parametri.ANNO_FINALE();
        } else {
            annoInizio = Parametri.ANNO_INIZIALE() - 1;
            annoFine = annoInizio;
        }

        // The management tutorial comes in the first year of each act that has a map to conquer.
        annoAttivazioneTutorial = 0;
        if (num_atto >= 1 && num_atto < NUM_ATTI) annoAttivazioneTutorial = annoInizio;
    }

    /**
     * Years of each act: the game's span divided by six, at least one.
     */
    private static int durataAtto() {
        return Math.max(1, (Parametri.ANNO_FINALE() - Parametri.ANNO_INIZIALE()) / NUM_ATTI);
    }

    /**
     * Act the stored current year falls in: 0 before the first year, 6 from the last span on.
     */
    public int calcolaNumAttoDaAnnoCorrente() {
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        if (anno < Parametri.ANNO_INIZIALE()) return 0;
        int atto = (anno - Parametri.ANNO_INIZIALE()) / durataAtto() + 1;
        return Math.min(atto, NUM_ATTI);
    }

    /**
     * Years left to the act's last year, the current one included; at the start of an act of 50
     * years it gives 50. Never negative.
     */
    public int calcolaAnniRestanti() {
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        return Math.max(0, annoFine - anno + 1);
    }

    /**
     * Counts the act's cities and objective cities, in total and held by the player, and returns
     * the percentage of the act's cities the player holds (also kept in punteggioProgresso).
     */
    public int calcolaProgressoAtto() {
        numTotaliCittaDaConquistare = 0;
        numTotaliCittaConquistate = 0;
        numCittaObiettivo = 0;
        numCittaObiettivoConquistate = 0;

        // Region 0 reads every city of the act.
        ArrayList<DatiCitta> listaCitta = DatiCitta.getListaCittaByRegione(0, num_atto, 0, context);
        for (DatiCitta citta : listaCitta) {
            numTotaliCittaDaConquistare++;
            if (citta.fazione == 0) numTotaliCittaConquistate++;
            if (citta.obiettivo == 1) {
                numCittaObiettivo++;
                if (citta.fazione == 0) numCittaObiettivoConquistate++;
            }
        }

        punteggioProgresso = 0;
        if (numTotaliCittaDaConquistare > 0)
            punteggioProgresso = (numTotaliCittaConquistate * 100) / numTotaliCittaDaConquistare;
        return punteggioProgresso;
    }

    /**
     * Score for closing the act: the objective-city points of each objective held plus the
     * progress bonus, which reaches ATTO_CONCLUSIONE_PUNTI_PROGRESSO_MAX at 100% progress. Needs
     * calcolaProgressoAtto to have run.
     */
    public void calcolaPunteggioScoreChiusuraAtto(int progresso) {
        scoreChiusuraAtto = numCittaObiettivoConquistate * Parametri.ATTO_CONCLUSIONE_PUNTI_OBIETTIVO_CITTA()
                + (progresso * Parametri.ATTO_CONCLUSIONE_PUNTI_PROGRESSO_MAX()) / 100;
    }

    /**
     * The act's story; with dettaglio true it adds the objective cities (those already held are
     * marked) and the share of the act's cities under the player.
     */
    public String generaDescrizioneAtto(boolean dettaglio) {
        String descrizione;
        switch (num_atto) {
            case 1:
                descrizione = context.getString(R.string.dom_atto_1_descrizione);
                break;
            case 2:
                descrizione = context.getString(R.string.dom_atto_2_descrizione);
                break;
            case 3:
                descrizione = context.getString(R.string.dom_atto_3_descrizione);
                break;
            case 4:
                descrizione = context.getString(R.string.dom_atto_4_descrizione);
                break;
            case 5:
                descrizione = context.getString(R.string.dom_atto_5_descrizione);
                break;
            case 6:
                descrizione = context.getString(R.string.dom_atto_6_descrizione);
                break;
            default:
                descrizione = context.getString(R.string.dom_atto_0_descrizione);
                break;
        }

        if (dettaglio && num_atto >= 1 && num_atto < NUM_ATTI) {
            calcolaProgressoAtto();
            String obiettivi = "";
            // Ordered by name.
            for (DatiCitta citta : DatiCitta.getListaCittaByRegione(0, num_atto, 1, context)) {
                if (citta.obiettivo == 1) {
                    if (!obiettivi.equals("")) obiettivi += ", ";
                    obiettivi += citta.nome.trim().toUpperCase();
                    if (citta.fazione == 0)
                        obiettivi += " (" + context.getString(R.string.dom_atto_obiettivo_conquistato) + ")";
                }
            }
            descrizione += "\n\n" + context.getString(R.string.dom_atto_obiettivi_eti) + ": " + obiettivi + ".";
            descrizione += "\n" + context.getString(R.string.dom_atto_progresso_desc)
                    .replace("_NUM1_", String.valueOf(numTotaliCittaConquistate))
                    .replace("_NUM2_", String.valueOf(numTotaliCittaDaConquistare))
                    .replace("_NUM3_", String.valueOf(punteggioProgresso));
        }
        return descrizione;
    }

    /**
     * Opens the act: stores it as the current act, runs the generators of its factions, regions
     * and cities (the act number is the faction group too), then flags its objective cities and raises
     * the other factions' armies.
     */
    public void inizializzaAtto() {
        MainActivity m = MainActivity.getInstance();
        DataBaseBOT db = m != null ? m.getDb() : new DataBaseBOT(context);
        try {
            // Stored first, so the realm name written on region 1 is the new act's.
            db.aggiornaParametro(tipoParametro.atto, num_atto);

            DatiFazione.generaFazioni(num_atto, context);
            DatiRegione.generaRegioniGioco(num_atto, context);
            DatiCitta.generaCittaRegioni(num_atto, context);

            // No DataBaseBOT method writes the obiettivo column, so it is set here on the helper's
            // writable database, with the values as parameters.
            ContentValues valori = new ContentValues();
            valori.put("obiettivo", 1);
            SQLiteDatabase sqlDB = db.getWritableDatabase();
            for (String nome : getNomiCittaObiettivo()) {
                sqlDB.update("TB_Dati_Citta", valori, "num_atto=? AND nome=?", new String[]{String.valueOf(num_atto), nome});
            }
            // Region 1 is the player's realm (his faction's regioni_attivita), which generaRegioniGioco renames and
            // moves into each act from the second: the cities he holds follow it, no longer objectives of their act.
            if (num_atto > 1) {
                ContentValues regno = new ContentValues();
                regno.put("regione", 1);
                regno.put("num_atto", num_atto);
                regno.put("obiettivo", 0);
                sqlDB.update("TB_Dati_Citta", regno, "fazione=?", new String[]{"0"});
            }
            generaEserciti();
        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (m == null) db.closeDB();
        }
    }

    /**
     * The armies of the act's other factions: each faction fields a number of armies drawn within
     * DatiFazione.calcolaMinMaxNumEserciti, each of a level drawn within calcolaLivelloMinMaxEsercito (whose upper
     * bound Utility.getNumero leaves out), raised by Esercito.creaEsercito to defend its cities of the act first,
     * then its regions (the act is the valore that function reads). Its armies standing out of the act (in an
     * earlier one) or waiting are first fielded in the act in the same way, where it holds cities; they all count.
     */
    private void generaEserciti() {
        MainActivity m = MainActivity.getInstance();
        DataBaseBOT db = m != null ? m.getDb() : new DataBaseBOT(context);
        try {
            for (DatiFazione fazione : DatiFazione.getListaFazioneByAtto(num_atto, 0, context)) {
                int[] numero = DatiFazione.calcolaMinMaxNumEserciti(fazione, context);
                int[] livello = DatiFazione.calcolaLivelloMinMaxEsercito(fazione);
                ArrayList<DatiEsercito> eserciti = DatiEsercito.getDatiEsercitoByFazione(fazione.Id, context);
                for (DatiEsercito de : eserciti) {
                    if (!inAtto(de) || de.stato == Parametri.ES_STATO_INATTESA()) {
                        schiera(de, db);
                    }
                }
                int totale = Utility.getNumero(numero[0], numero[1] + 1);
                for (int i = eserciti.size(); i < totale; i++) {
                    Esercito.creaEsercito(fazione, Utility.getNumero(livello[0], livello[1]), 1, num_atto, i, false, context);
                }
            }
        } finally {
            if (m == null) db.closeDB();
        }
    }

    /**
     * Fields an army where Esercito.creaEsercito puts a new one of its faction: at a city of the act that no army
     * of the faction defends, else in a region of the act where the faction holds cities; the army is left where
     * it is when the faction holds no city in the act.
     */
    private void schiera(DatiEsercito de, DataBaseBOT db) {
        DatiCitta dc = DatiCitta.getCittaSenzaDifesaEsercitoByFazione(de.fazione, num_atto, context);
        int regione = dc != null ? dc.regione : DatiCitta.getRegioneSenzaDifesaEsercitoByFazione(de.fazione, num_atto, context);
        if (regione == 0) {
            return;
        }
        db.aggiornaRegioneEsercito(de.Id, regione);
        db.aggiornaCittaEsercito(de.Id, dc != null ? dc.Id : 0);
        if (dc != null) {
            db.aggiornaStatoEsercito(de.Id, Parametri.ES_STATO_DIFESA_CITTA(), Parametri.ES_OPER_DIFENDI_CITTA());
        } else {
            db.aggiornaStatoEsercito(de.Id, Parametri.ES_STATO_DIFESA_REGIONE(), Parametri.ES_OPER_DIFENDI_TERRITORIO());
        }
    }

    /**
     * An army stands in the act when its region is one of the act's (the home region, 1, moves into each act),
     * the city it holds or besieges, if any, is one of the act's, and its faction is a court of the act (or the
     * player, or the rebels). The armies of earlier acts' courts and cities are out of the act's play.
     */
    private boolean inAtto(DatiEsercito de) {
        DatiRegione regione = DatiRegione.getDatiRegione(de.regione, context);
        DatiCitta citta = de.citta != 0 ? DatiCitta.getCittaByID(de.citta, context) : null;
        DatiFazione fazione = DatiFazione.getFazioneByID(de.fazione, context);
        return regione != null && regione.atto == num_atto && (de.citta == 0 || citta != null && citta.num_atto == num_atto)
                && fazione.atto_attivazione <= num_atto && fazione.atto_disattivazione > num_atto;
    }

    /**
     * The armies standing in the act (inAtto) in a region, or in all its regions for 0, as the act's map counts
     * them.
     */
    public ArrayList<DatiEsercito> getEserciti(int idRegione) {
        ArrayList<DatiEsercito> lista = new ArrayList<>();
        for (DatiEsercito de : DatiEsercito.getDatiEsercitoByRegione(idRegione, 0, context)) {
            if (inAtto(de)) {
                lista.add(de);
            }
        }
        return lista;
    }

    /**
     * The three cities each act asks the dynasty to take, by their seeded names.
     */
    private ArrayList<String> getNomiCittaObiettivo() {
        ArrayList<String> nomi = new ArrayList<>();
        switch (num_atto) {
            case 1:
                nomi.add("Prusa");
                nomi.add("Nicaea");
                nomi.add("Nicomedia");
                break;
            case 2:
                nomi.add("Adrianople");
                nomi.add("Thessaloniki");
                nomi.add("Athens");
                break;
            case 3:
                nomi.add("Trabzon");
                nomi.add("Buda");
                nomi.add("Algiers");
                break;
            case 4:
                nomi.add("Damascus");
                nomi.add("Alexandria");
                nomi.add("Mecca");
                break;
            case 5:
                nomi.add("Basra");
                nomi.add("Tbilisi");
                nomi.add("Timi\u0219oara");
                break;
        }
        return nomi;
    }

    /**
     * Effect left by the act's end. With every objective held the realm gains army, nobility and
     * vassals, more with higher progress; otherwise it loses army, nobility and people, more for
     * each objective missed. Sets punteggioProgresso and descEffettiAtto.
     */
    public Effetto calcolaEffettoChiusuraAtto() {
        calcolaProgressoAtto();
        boolean vittoria = numCittaObiettivoConquistate >= numCittaObiettivo;

        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        int livello;
        String titoloEffetto;
        String descrizioneEffetto;
        if (vittoria) {
            caratteristiche.add(tipoCaratteristica.esercito);
            caratteristiche.add(tipoCaratteristica.nobilta);
            caratteristiche.add(tipoCaratteristica.vassalli);
            // 1 below 34% progress, 2 up to 67%, 3 above.
            livello = 1 + Math.min(2, punteggioProgresso / 34);
            titoloEffetto = context.getString(R.string.dom_atto_effetto_vittoria_titolo);
            descrizioneEffetto = context.getString(R.string.dom_atto_effetto_vittoria_descrizione);
        } else {
            caratteristiche.add(tipoCaratteristica.esercito);
            caratteristiche.add(tipoCaratteristica.nobilta);
            caratteristiche.add(tipoCaratteristica.popolo);
            livello = -Math.min(3, numCittaObiettivo - numCittaObiettivoConquistate);
            titoloEffetto = context.getString(R.string.dom_atto_effetto_sconfitta_titolo);
            descrizioneEffetto = context.getString(R.string.dom_atto_effetto_sconfitta_descrizione);
        }

        ArrayList<InfluenzaCaratteristiche> listaInfluenze = new ArrayList<>();
        descEffettiAtto = context.getString(R.string.dom_atto_effetto_eti) + ": ";
        for (tipoCaratteristica car : caratteristiche) {
            int modificatore = Generatore.getModificatoreCaratteristica(livello);
            listaInfluenze.add(new InfluenzaCaratteristiche(modificatore, 0, car));
            descEffettiAtto += Caratteristica.getTitolo(car, context).toUpperCase() + " " + (modificatore > 0 ? "+" : "") + String.valueOf(modificatore) + "; ";
        }

        // Lasts the average duration of the characteristic effects.
        int numTrimestri = (Parametri.MIN_NUM_TRIMESTRI_EFFETTO_CARATTERISTICHE() + Parametri.MAX_NUM_TRIMESTRI_EFFETTO_CARATTERISTICHE()) / 2;

        return new Effetto("atto_" + String.valueOf(num_atto),
                titolo + ": " + titoloEffetto,
                descrizioneEffetto.replace("_NUM1_", String.valueOf(numCittaObiettivoConquistate)).replace("_NUM2_", String.valueOf(numCittaObiettivo)),
                "evento_atto_" + String.valueOf(num_atto) + "_semplice",
                numTrimestri,
                listaInfluenze,
                null,
                tipoEffetto.aturni);
    }
}
