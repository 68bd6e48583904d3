/*
 * Defines a faction record and the static helpers that create, read, rank and defeat factions
 * stored in TB_Dati_Fazione. generaFazioni writes each group's hard-coded factions through
 * DataBaseBOT.inserisciDatiFazione. The getters run a SELECT and turn each row into an object
 * through the twelve-argument constructor plus direct field copies. Several of them then replace
 * the city, culture, intesa and army figures with live values from DatiCitta,
 * FazioneIntesaDiplomatica and DatiEsercito before sorting with the nested comparators. Each
 * database method uses MainActivity's shared DataBaseBOT when an instance exists and otherwise
 * opens its own. Id 0 is the player's faction, and id 99 is a fixed extra faction that many
 * queries leave out.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * A mutable record with public fields. The getters always return fresh objects. The only place
 * this class writes a whole object to the database is inserisciDatiFazione in generaFazioni, so
 * later field changes stay in memory unless some DataBaseBOT update call is made.
 */
public class DatiFazione  {

    /**
     * Primary key of the row. 0 is the player's faction, 99 is the default faction built by the
     * Context constructor, and the groups in generaFazioni use ids 1 to 24.
     */
    public int Id;
    /**
     * For generated factions from 1 up, this holds the text of the
     * loc_ui_mng_loc_fazione_descrizione_N string, while dinastia holds the nome_N string. For
     * factions 0 and 99, it holds the nome string.
     */
    public String nome;
    /**
     * First atto in which the faction counts as active. The queries keep a row when
     * atto_attivazione <= atto and atto_disattivazione > atto, which is a half-open window:
     * faction 1, with values 1 and 2, is active in atto 1 only.
     */
    public int atto_attivazione;
    public int atto_disattivazione;
    /**
     * Comma-separated region ids kept as text. The generated values mix forms such as "1,3" and
     * "7, 16", so splitting on the comma alone leaves a leading space on later entries of the
     * second kind.
     */
    public String regioni_attivita;
    /**
     * Compared in SQL and in soggiogaFazione against Parametri.STATO_SCONFITTA and STATO_GUERRA;
     * getListaFazioniAlleate compares the separate relation state against STATO_ALLEANZA.
     * Generated factions start at 1, faction 99 starts at 0, and getListaFazioneByAtto sorts
     * higher codes first.
     */
    public int stato;
    public int liv_sfida;
    /**
     * Whole-number percentage of the total army size (in the region asked for) that belongs to
     * this faction. getFazioneByID and getFazioneByRegione overwrite the stored column with a
     * recomputed value; the other getters keep the column.
     */
    public int presenza_militare;
    /**
     * Total army size of this faction as returned by DatiEsercito. It is set together with
     * presenza_militare by the getters that recompute it.
     */
    public int dimensione_esercito;
    /**
     * Arms index. Faction 0 takes the Dinastia_Araldica setting, and some factions share a value:
     * for example, factions 1 and 13 both use 13.
     */
    public int stemma;
    public int colore;
    public int missione;
    /**
     * Id of the ambassador posted to this faction, or 0 for none. getListaIDAmbasciatoriAttuali
     * gathers the non-zero values, and soggiogaFazione clears this value together with the
     * ambassador's job record.
     */
    public int ambasciatore;
    public int politica_estera;
    public int temperamento;
    /**
     * Stored value of the row. A freshly built object gets it from the constructor's trait
     * formula, and every getter then overwrites it with the column, so a loaded faction keeps what
     * was saved.
     */
    public int punti_conquista;
    public int punti_influenza;
    public int mod_conquista;
    public int mod_influenza;
    /**
     * Recomputed through FazioneIntesaDiplomatica only in getFazioneByID and getFazioneByRegione;
     * elsewhere it is the stored column. fazioneComparator_INTESA ranks on it.
     */
    public int punteggioIntesa;
    public int numCittaControllate;
    /**
     * Whole-number percentage of the region's cities owned by the faction, found by a double
     * division then truncated: 3 cities of 40 gives 7.5, stored as 7.
     */
    public int percCittaControllate;
    /**
     * Second element of the array returned by DatiCitta.getDatiCittaByFazione. The culture sort
     * and getFazioneByPiuBassaInfluenzaCulturale rank on it.
     */
    public int conversioneCulturale;
    /**
     * Shown upper-cased before the name by getNomeFazioneInGuerraCasuale. Faction 0 takes it from
     * the Dinastia_Cognome setting.
     */
    public String dinastia;
    /**
     * The three integer columns parametro_1 to parametro_3 start at 0 in both constructors and are
     * copied back from the row by each getter.
     */
    public int parametro1;
    public int parametro2;
    public int parametro3;

    /* Costruttore per Fazione con Id=99 */
    public DatiFazione(Context context) {
        // Builds faction 99 entirely in memory, with no database access. getFazioneByID returns
        // this object when no row was read. Fields not assigned here, such as presenza_militare,
        // dimensione_esercito, punteggioIntesa and the city figures, stay at Java's default 0.
        Id = 99;
        dinastia=context.getString(R.string.loc_ui_mng_loc_fazione_dinastia_nome_99);
        nome = context.getString(R.string.loc_ui_mng_loc_fazione_nome_99);
        atto_attivazione = 1;
        atto_disattivazione = 100;
        regioni_attivita = "1";
        politica_estera = 2;
        temperamento = 2;
        liv_sfida = 2;
        stato = 0;
        stemma = 99;
        colore = 9;
        missione = 0;
        ambasciatore = 0;
        parametro1 = 0;
        parametro2 = 0;
        parametro3 = 0;
        // These points and modifiers are fixed constants, not derived. With the same traits 2, 2
        // and 2, the other constructor's formula gives 600 points and modifiers of 60, which is
        // what the faction 99 row written by generaFazioni stores.
        punti_conquista = 450;
        punti_influenza = 450;
        mod_conquista = 45;
        mod_influenza = 45;

    }

    /* Costruttore con i dati della fazione; punti e modificatori sono calcolati dai parametri */
    public DatiFazione(int p_id, String p_dinastia, String p_nome, int p_atto_attivazione, int p_atto_disattivazione, String p_regioni_attivita, int p_liv_Sfida, int p_temperamento, int p_politica_estera, int p_stato, int p_stemma, int p_colore) {
        // Only the listed columns come from the arguments; the remaining counters start at 0. The
        // getters call this constructor and then overwrite the points, modifiers and other stored
        // fields from the row, so the formulas below only decide the values of objects not loaded
        // from the table, such as those generaFazioni inserts.
        Id = p_id;
        dinastia = p_dinastia;
        nome = p_nome;
        atto_attivazione = p_atto_attivazione;
        atto_disattivazione = p_atto_disattivazione;
        regioni_attivita = p_regioni_attivita;
        politica_estera = p_politica_estera;
        temperamento = p_temperamento;
        liv_sfida = p_liv_Sfida;
        stato = p_stato;
        stemma = p_stemma;
        colore = p_colore;
        missione = 0;
        ambasciatore=0;
        parametro1=0;
        parametro2=0;
        parametro3=0;
        // Conquest grows with all three traits. Influence grows with challenge but shrinks as
        // foreign policy and temperament rise, because each of those is taken from 4. Faction 0
        // (sfida 3, temperamento 2, politica 2) gets 200+200+300 = 700 both ways. Faction 4 (1, 1,
        // 1) gets 300 conquest and 300+300+100 = 700 influence.
        punti_conquista = p_politica_estera * 100 + p_temperamento * 100 + p_liv_Sfida * 100;
        punti_influenza = (4 - p_politica_estera) * 100 + (4 - p_temperamento) * 100 + p_liv_Sfida * 100;
        // Modifiers use the same sums at a tenth of the scale. Faction 4 gets mod_conquista 30 and
        // mod_influenza 70, and faction 0 gets 70 for both.
        mod_conquista = p_politica_estera * 10 + p_temperamento * 10 + p_liv_Sfida * 10;
        mod_influenza = (4 - p_politica_estera) * 10 + (4 - p_temperamento) * 10 +  p_liv_Sfida * 10;
    }


    /**
     * Returns {min, max} for a number of armies. Both start from the sum of the three traits: min
     * subtracts 2, and max adds the total of the faction's city levels divided by 3 with integer
     * division. The city levels are read from the database on each call, while the traits come
     * from the passed object as it stands.
     */
    public static int[] calcolaMinMaxNumEserciti(DatiFazione p_Fazione, Context context) {
        int maxpg = 0;
        int valPoliticaEstera = 0;
        int valTemperamento = 0;
        int valSfida = 0;
        int livelliCittaFazione = DatiCitta.getTotaleLivelliCittaByFazione(p_Fazione.Id, context);
        valPoliticaEstera = p_Fazione.politica_estera;
        valTemperamento = p_Fazione.temperamento;
        valSfida = p_Fazione.liv_sfida;
        // Example: traits 2, 2 and 3 with 10 city levels give max 7 + 10/3 = 7 + 3 = 10 and min 5.
        // With 8 levels, max drops to 9.
        maxpg = valPoliticaEstera + valTemperamento + valSfida + livelliCittaFazione / 3;
        int res[]={valPoliticaEstera + valTemperamento + valSfida - 2, maxpg};
        return res;
    }

    /**
     * Returns {min, max} army level. Min is liv_sfida + temperamento - 1 and max is the constant
     * 6, so traits 3 and 2 give {4, 6} and traits 1 and 1 give {1, 6}.
     */
    public static int[] calcolaLivelloMinMaxEsercito(DatiFazione p_Fazione){
        int[] res={p_Fazione.liv_sfida + p_Fazione.temperamento - 1, 6};
        return res;
    }

    /* Genera il set di Fazioni in base al parametro gruppo */
    public static void generaFazioni(int p_group, Context context) {
        // Uses the shared DataBaseBOT when MainActivity has an instance; otherwise it builds a new
        // one from the context. The same choice opens every database method in this class.
        MainActivity maActivity = MainActivity.getInstance();
        DataBaseBOT db = null;

        if (maActivity != null) db = maActivity.getDb();
        else db = new DataBaseBOT(context);

        // Faction 0's stemma and dinastia come from these two app settings, read with the defaults
        // passed in the calls.
        int arg_Dinastia = appSettings.getset_integer(context, "Dinastia_Araldica", 0, false, 0);
        String nomeDinastia = appSettings.getset_stringa(context, "Dinastia_Cognome", "", false, "");

        ArrayList<Integer> lista_bandiere = new ArrayList<Integer>();
        while (lista_bandiere.size() < 28) {
            int idx = Utility.getNumero(1, 30);
            if (!lista_bandiere.contains(idx) && idx != arg_Dinastia) lista_bandiere.add(idx);
        }

        // Only groups 1 to 5 have a case; any other p_group inserts nothing. Within each group,
        // atto_attivazione equals the group number for every faction written. The code checks no
        // existing rows before inserting.
        switch (p_group) {
            case 1: {
                // The arguments run id, dinastia, nome, first atto, end atto, regions, then
                // liv_sfida, temperamento, politica_estera, stato, stemma and colore. For faction
                // 99, traits 2, 2, 2 and stato 0 give 600 points and modifiers of 60 each way.
                DatiFazione fazione = new DatiFazione(99, context.getString(R.string.loc_ui_mng_loc_fazione_dinastia_nome_99), context.getString(R.string.loc_ui_mng_loc_fazione_nome_99), 1, 100, "1", 2, 2, 2, 0, 99, 9);
                db.inserisciDatiFazione(fazione);
                // Faction 0 is the only faction whose dinastia and stemma come from settings.
                // Besides 99, it is the only faction in group 1 whose window runs to atto 100. Its
                // traits 3, 2, 2 yield 700 points both ways.
                fazione = new DatiFazione(0, nomeDinastia, context.getString(R.string.loc_ui_mng_loc_fazione_nome_0), 1, 100, "1", 3, 2, 2, 1, arg_Dinastia, 7);
                db.inserisciDatiFazione(fazione);
                // From here on, dinastia receives the nome_N string and nome receives the
                // descrizione_N string. Faction 1's window of 1 to 2 makes it active in atto 1
                // only, while factions 2 and 3 (1 to 4) stay active through atto 3.
                fazione = new DatiFazione(1, context.getString(R.string.loc_ui_mng_loc_fazione_nome_1), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_1), 1, 2, "1,3", 2, 3, 1, 1, 13, 6);
                db.inserisciDatiFazione(fazione);
                fazione = new DatiFazione(2, context.getString(R.string.loc_ui_mng_loc_fazione_nome_2), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_2), 1, 4, "1", 3, 2, 2, 1, 2, 3);
                db.inserisciDatiFazione(fazione);
                fazione = new DatiFazione(3, context.getString(R.string.loc_ui_mng_loc_fazione_nome_3), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_3), 1, 4, "3", 1, 3, 3, 1, 3, 4);
                db.inserisciDatiFazione(fazione);
                fazione = new DatiFazione(4, context.getString(R.string.loc_ui_mng_loc_fazione_nome_4), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_4), 1, 2, "4", 1, 1, 1, 1, 4, 2);
                db.inserisciDatiFazione(fazione);
                fazione = new DatiFazione(5, context.getString(R.string.loc_ui_mng_loc_fazione_nome_5), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_5), 1, 2, "5", 1, 2, 3, 1, 5, 1);
                db.inserisciDatiFazione(fazione);
                fazione = new DatiFazione(6, context.getString(R.string.loc_ui_mng_loc_fazione_nome_6), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_6), 1, 3, "5", 1, 3, 2, 1, 6, 5);
                db.inserisciDatiFazione(fazione);
                break;
            }

            case 2: {
                // Group 2 factions start at atto 2. Faction 8's window of 2 to 3 keeps it active
                // in atto 2 alone, while factions 7 and 9 last through atto 3.
                DatiFazione fazione = new DatiFazione(7, context.getString(R.string.loc_ui_mng_loc_fazione_nome_7), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_7), 2, 4, "7, 16", 3, 1, 1, 1, 7, 1);
                db.inserisciDatiFazione(fazione);
                fazione = new DatiFazione(8, context.getString(R.string.loc_ui_mng_loc_fazione_nome_8), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_8), 2, 3, "8", 1, 1, 3, 1, 8, 2);
                db.inserisciDatiFazione(fazione);
                // With every trait at 3, faction 9 gets 900 conquest points and 100+100+300 = 500
                // influence, with modifiers 90 and 50.
                fazione = new DatiFazione(9, context.getString(R.string.loc_ui_mng_loc_fazione_nome_9), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_9), 2, 4, "9, 11", 3, 3, 3, 1, 9, 0);
                db.inserisciDatiFazione(fazione);

                break;
            }
            case 3: {
                // All three group 3 factions have the window 3 to 4, so they are active in atto 3
                // only. Faction 10 (sfida 3, temperamento 3, politica 1) gets 700 both ways.
                DatiFazione fazione = new DatiFazione(10, context.getString(R.string.loc_ui_mng_loc_fazione_nome_10), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_10), 3, 4, "23", 3, 3, 1, 1, 10, 2);
                db.inserisciDatiFazione(fazione);
                fazione = new DatiFazione(11, context.getString(R.string.loc_ui_mng_loc_fazione_nome_11), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_11), 3, 4, "15, 16, 24", 3, 2, 2, 1, 11, 6);
                db.inserisciDatiFazione(fazione);
                fazione = new DatiFazione(12, context.getString(R.string.loc_ui_mng_loc_fazione_nome_12), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_12), 3, 4, "11, 13", 2, 2, 2, 1, 12, 5);
                db.inserisciDatiFazione(fazione);

                break;
            }
            case 4: {
                // Group 4 factions end at atto 5, except faction 18, whose window of 4 to 6 keeps
                // it through atto 5. Factions 18, 19 and 20 share the region list "25, 31".
                DatiFazione fazione = new DatiFazione(13, context.getString(R.string.loc_ui_mng_loc_fazione_nome_13), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_13), 4, 5, "33", 3, 2, 2, 1, 13, 6);
                db.inserisciDatiFazione(fazione);
                fazione = new DatiFazione(14, context.getString(R.string.loc_ui_mng_loc_fazione_nome_14), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_14), 4, 5, "32, 44", 2, 2, 3, 1, 14, 2);
                db.inserisciDatiFazione(fazione);
                fazione = new DatiFazione(15, context.getString(R.string.loc_ui_mng_loc_fazione_nome_15), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_15), 4, 5, "26, 37, 40", 2, 3, 1, 1, 15, 4);
                db.inserisciDatiFazione(fazione);
                fazione = new DatiFazione(16, context.getString(R.string.loc_ui_mng_loc_fazione_nome_16), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_16), 4, 5, "24, 28, 29", 2, 1, 1, 1, 16, 5);
                db.inserisciDatiFazione(fazione);
                fazione = new DatiFazione(17, context.getString(R.string.loc_ui_mng_loc_fazione_nome_17), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_17), 4, 5, "27, 30, 36", 2, 3, 3, 1, 17, 1);
                db.inserisciDatiFazione(fazione);
                fazione = new DatiFazione(18, context.getString(R.string.loc_ui_mng_loc_fazione_nome_18), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_18), 4, 6, "25, 31", 3, 2, 2, 1, 18, 3);
                db.inserisciDatiFazione(fazione);
                fazione = new DatiFazione(19, context.getString(R.string.loc_ui_mng_loc_fazione_nome_19), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_19), 4, 5, "25, 31", 2, 2, 2, 1, 19, 8);
                db.inserisciDatiFazione(fazione);
                fazione = new DatiFazione(20, context.getString(R.string.loc_ui_mng_loc_fazione_nome_20), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_20), 4, 5, "25, 31", 3, 1, 3, 1, 20, 0);
                db.inserisciDatiFazione(fazione);
                break;
            }
            case 5: {
                // Group 5's courts are factions 21 to 24, as its cities (generaCittaRegioni) and its
                // names' keys have them; they reuse the arms 4, 11, 14 and 7, with a 5..6 window.
                DatiFazione fazione = new DatiFazione(21, context.getString(R.string.loc_ui_mng_loc_fazione_nome_21), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_21), 5, 6, "34, 35", 3, 1, 1, 1, 4, 6);
                db.inserisciDatiFazione(fazione);
                fazione = new DatiFazione(22, context.getString(R.string.loc_ui_mng_loc_fazione_nome_22), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_22), 5, 6, "38, 39", 3, 2, 1, 1, 11, 2);
                db.inserisciDatiFazione(fazione);
                fazione = new DatiFazione(23, context.getString(R.string.loc_ui_mng_loc_fazione_nome_23), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_23), 5, 6, "41, 42, 43", 3, 2, 2, 1, 14, 4);
                db.inserisciDatiFazione(fazione);
                // Faction 24 has every trait at 3, giving 900 conquest, 500 influence, and
                // modifiers 90 and 50.
                fazione = new DatiFazione(24, context.getString(R.string.loc_ui_mng_loc_fazione_nome_24), context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_24), 5, 6, "42", 3, 3, 3, 1, 7, 5);
                db.inserisciDatiFazione(fazione);

                break;
            }
        }
    }


    /* Verifica se nel DB sono presenti dati relativi alla fazione del giocatore */
    public static boolean checkEsistenzaFazioneGiocatore(Context context) {
        // Returns true only when a row with id 0 is read. An empty table, or a query that throws,
        // leaves the result false.
        MainActivity maActivity = MainActivity.getInstance();
        DataBaseBOT db = null;
        if (maActivity != null) db = maActivity.getDb();
        else db = new DataBaseBOT(context);
        SQLiteDatabase database = db.getReadableDb();
        boolean res = false;
        try {
            String selectQuery = " SELECT * " + " FROM TB_Dati_Fazione" + " WHERE id=" + String.valueOf(0);
            // Each query text is written to the log at error level before it runs; every reading
            // method here does the same.
            Log.e("DATABASEBOT_LOG", selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    if (id == 0) res = true;
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            // Exceptions are caught and only their message is logged. The method then returns what
            // it had gathered so far, which here is false.
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            // Closes only a DataBaseBOT that this call opened; the activity's shared instance
            // stays open for other callers. The same finally block appears in every query method.
            if (maActivity == null) db.closeDB();
        }
        return res;
    }


    /* Carica una specifica fazione indicata nel parametro id. Se l'id non esiste genera l'oggetto su un parametro di default. */
    public static DatiFazione getFazioneByID(int p_Fazione, Context context) {
        MainActivity maActivity = MainActivity.getInstance();
        DataBaseBOT db = null;
        if (maActivity != null) db = maActivity.getDb();
        else db = new DataBaseBOT(context);
        SQLiteDatabase database = db.getReadableDb();
        ArrayList<DatiFazione> fazioni = new ArrayList<DatiFazione>();
        try {
            // Every matching row becomes an object, but only the first object in the list is used
            // once the cursor is done.
            String selectQuery = " SELECT * " + " FROM TB_Dati_Fazione" + " WHERE id=" + String.valueOf(p_Fazione);
            Log.e("DATABASEBOT_LOG", selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione = cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione = cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare = cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito = cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma = cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore = cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione = cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore = cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera = cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento = cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista = cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza = cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista = cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza = cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida = cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    // The constructor derives the points from the traits, and the next lines
                    // overwrite them and the other stored fields with the row's columns. Each
                    // getter below repeats this same row mapping.
                    DatiFazione fazione = new DatiFazione(id, dinastia, nome, atto_attivazione, atto_disattivazione, regioni_attivita, liv_sfida, temperamento, politica_estera, stato, stemma, colore);
                    fazione.presenza_militare = presenza_militare;
                    fazione.dimensione_esercito = dimensione_esercito;
                    fazione.missione = missione;
                    fazione.ambasciatore = ambasciatore;
                    fazione.punti_conquista = punti_conquista;
                    fazione.punti_influenza = punti_influenza;
                    fazione.mod_conquista = mod_conquista;
                    fazione.mod_influenza = mod_influenza;
                    fazione.punteggioIntesa = punteggio_intesa;
                    fazione.numCittaControllate = num_citta_controllate;
                    fazione.percCittaControllate = perc_citta_controllate;
                    fazione.conversioneCulturale = conversione_culturale;
                    fazione.parametro1 = parametro_1;
                    fazione.parametro2 = parametro_2;
                    fazione.parametro3 = parametro_3;
                    fazioni.add(fazione);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (maActivity == null) db.closeDB();
        }
        // The live figures below are set only on the returned object; nothing here writes them
        // back to the table.
        if (fazioni.size() > 0) {
            DatiFazione m_fazione = fazioni.get(0);
            // City count and culture are recomputed for region 0 instead of being taken from the
            // row. The percentage stays 0 unless the faction owns at least one city; 3 of 40
            // cities gives 3/40*100 = 7.5, truncated to 7.
            int[] datiCittaControllate = DatiCitta.getDatiCittaByFazione(fazioni.get(0).Id, 0, context);
            m_fazione.numCittaControllate = datiCittaControllate[0];
            m_fazione.conversioneCulturale = datiCittaControllate[1];
            m_fazione.percCittaControllate = 0;
            int totale_citta = DatiCitta.getNumCittaByRegione(0, context);
            if (datiCittaControllate[0] > 0) m_fazione.percCittaControllate = (int) ((double) m_fazione.numCittaControllate / totale_citta * 100.0);
            // Intesa is rebuilt from faction 0, this faction's id and its stato, and its punteggio
            // replaces the stored score.
            FazioneIntesaDiplomatica intesa = new FazioneIntesaDiplomatica(0, m_fazione.Id, m_fazione.stato, context);
            m_fazione.punteggioIntesa = intesa.punteggio;
            int mia_dimensione_totale_esercito = DatiEsercito.calcolaDimensioneTotaleEsercitoByFazione(m_fazione.Id, 0, context);
            int dimensione_totale_esercito = DatiEsercito.calcolaDimensioneTotaleEserciti(0, context);
            // Army share is the faction's total size over the total of all armies for region 0,
            // truncated: 12 of 48 gives 25.
            m_fazione.presenza_militare = (int) ((double) mia_dimensione_totale_esercito / dimensione_totale_esercito * 100.0);
            m_fazione.dimensione_esercito = mia_dimensione_totale_esercito;
            return m_fazione;
        } else {
            // When no row was read, including after a failed query, the method returns the
            // in-memory faction 99 instead of null, so the returned Id is 99 whatever id was asked
            // for.
            return new DatiFazione(context);
        }
    }

    /* Carica le fazioni attive e non sconfitte in un dato periodo storico (esclusi giocatore e fazione 99), ordinate per percentuale di città controllate decrescente. */
    public static ArrayList<DatiFazione> getFazioneByPiuBassaPercentualeControllo(Atto p_atto, Context context) {
        // Keeps factions active in the atto that are neither 0 nor 99 and not defeated. It
        // refreshes the city count, culture and city percentage over region 0, then sorts by that
        // percentage, highest first. Intesa, army share and the other fields keep their stored
        // values.
        MainActivity maActivity = MainActivity.getInstance();
        DataBaseBOT db = null;
        if (maActivity != null) db = maActivity.getDb();
        else db = new DataBaseBOT(context);
        SQLiteDatabase database = db.getReadableDb();
        ArrayList<DatiFazione> fazioni = new ArrayList<DatiFazione>();
        try {
            // The atto test is half-open: with num_atto 4, a faction with window 1 to 4 is left
            // out and one with window 4 to 5 is kept.
            String selectQuery = " SELECT * " + " FROM TB_Dati_Fazione" + " WHERE atto_attivazione<=" + String.valueOf(p_atto.num_atto) + " AND atto_disattivazione>" + String.valueOf(p_atto.num_atto) + " AND id<> 0 AND id<> 99 AND stato <> " + String.valueOf(Parametri.STATO_SCONFITTA());
            Log.e("DATABASEBOT_LOG", selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione = cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione = cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare = cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito = cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma = cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore = cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione = cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore = cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera = cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento = cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista = cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza = cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista = cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza = cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida = cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    DatiFazione fazione = new DatiFazione(id, dinastia, nome, atto_attivazione, atto_disattivazione, regioni_attivita, liv_sfida, temperamento, politica_estera, stato, stemma, colore);
                    fazione.presenza_militare = presenza_militare;
                    fazione.dimensione_esercito = dimensione_esercito;
                    fazione.missione = missione;
                    fazione.ambasciatore = ambasciatore;
                    fazione.punti_conquista = punti_conquista;
                    fazione.punti_influenza = punti_influenza;
                    fazione.mod_conquista = mod_conquista;
                    fazione.mod_influenza = mod_influenza;
                    fazione.punteggioIntesa = punteggio_intesa;
                    fazione.numCittaControllate = num_citta_controllate;
                    fazione.percCittaControllate = perc_citta_controllate;
                    fazione.conversioneCulturale = conversione_culturale;
                    fazione.parametro1 = parametro_1;
                    fazione.parametro2 = parametro_2;
                    fazione.parametro3 = parametro_3;
                    fazioni.add(fazione);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (maActivity == null) db.closeDB();
        }
        // The region 0 city total is read once and shared by every faction's percentage.
        int totale_citta = DatiCitta.getNumCittaByRegione(0, context);
        for (DatiFazione f : fazioni) {
            int[] datiCittaControllate = DatiCitta.getDatiCittaByFazione(f.Id, 0, context);
            f.numCittaControllate = datiCittaControllate[0];
            f.conversioneCulturale = datiCittaControllate[1];
            f.percCittaControllate = (int) ((double) f.numCittaControllate / totale_citta * 100.0);
        }
        // Collections.sort is stable, so factions with equal percentages keep the order in which
        // the query returned them.
        Collections.sort(fazioni, new fazioneComparator_PERCCITTACONTROLLATE());
        return fazioni;

    }

    /* Restituisce l'id della prima fazione attiva ordinando per conversione culturale decrescente; 99 se non ce ne sono. */
    public static int getFazioneByPiuBassaInfluenzaCulturale(Atto p_atto, Context context) {
        // Selects the same factions as getFazioneByPiuBassaPercentualeControllo and refreshes the
        // same city figures, then returns only the Id at the head of the culture order.
        MainActivity maActivity = MainActivity.getInstance();
        DataBaseBOT db = null;
        if (maActivity != null) db = maActivity.getDb();
        else db = new DataBaseBOT(context);
        SQLiteDatabase database = db.getReadableDb();
        ArrayList<DatiFazione> fazioni = new ArrayList<DatiFazione>();
        try {
            String selectQuery = " SELECT * " + " FROM TB_Dati_Fazione" + " WHERE atto_attivazione<=" + String.valueOf(p_atto.num_atto) + " AND atto_disattivazione>" + String.valueOf(p_atto.num_atto) + " AND id<> 0 AND id<> 99 AND stato<> " + String.valueOf(Parametri.STATO_SCONFITTA());
            Log.e("DATABASEBOT_LOG", selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione = cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione = cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare = cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito = cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma = cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore = cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione = cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore = cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera = cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento = cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista = cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza = cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista = cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza = cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida = cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    DatiFazione fazione = new DatiFazione(id, dinastia, nome, atto_attivazione, atto_disattivazione, regioni_attivita, liv_sfida, temperamento, politica_estera, stato, stemma, colore);
                    fazione.presenza_militare = presenza_militare;
                    fazione.dimensione_esercito = dimensione_esercito;
                    fazione.missione = missione;
                    fazione.ambasciatore = ambasciatore;
                    fazione.punti_conquista = punti_conquista;
                    fazione.punti_influenza = punti_influenza;
                    fazione.mod_conquista = mod_conquista;
                    fazione.mod_influenza = mod_influenza;
                    fazione.punteggioIntesa = punteggio_intesa;
                    fazione.numCittaControllate = num_citta_controllate;
                    fazione.percCittaControllate = perc_citta_controllate;
                    fazione.conversioneCulturale = conversione_culturale;
                    fazione.parametro1 = parametro_1;
                    fazione.parametro2 = parametro_2;
                    fazione.parametro3 = parametro_3;
                    fazioni.add(fazione);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (maActivity == null) db.closeDB();
        }
        int totale_citta = DatiCitta.getNumCittaByRegione(0, context);
        for (DatiFazione f : fazioni) {
            int[] datiCittaControllate = DatiCitta.getDatiCittaByFazione(f.Id, 0, context);
            f.numCittaControllate = datiCittaControllate[0];
            f.conversioneCulturale = datiCittaControllate[1];
            f.percCittaControllate = (int) ((double) f.numCittaControllate / totale_citta * 100.0);
        }
        // The comparator puts the largest conversioneCulturale first, so values 40, 15 and 15
        // return the faction with 40. An empty list, including one left empty by a failed query,
        // returns 99.
        Collections.sort(fazioni, new fazioneComparator_CONVERSIONECULTURALE());
        if (fazioni.size() > 0) {
            return fazioni.get(0).Id;
        } else return 99;
    }


    /* Carica i dati fazione in base alla regione di interesse e all'ordinamento scelto. Con un ordinamento diverso da 0-5 resta l'ordine della query. */
    public static ArrayList<DatiFazione> getFazioneByRegione(Atto p_atto, int p_regione, int p_ordinamento, boolean p_include_fazione_99, boolean p_include_fazioni_sconfitte, Context context) {
        // Works in three passes: it queries and maps rows, recomputes live figures within
        // p_regione, then filters and sorts into a new list.
        MainActivity maActivity = MainActivity.getInstance();
        DataBaseBOT db = null;
        if (maActivity != null) db = maActivity.getDb();
        else db = new DataBaseBOT(context);
        SQLiteDatabase database = db.getReadableDb();
        ArrayList<DatiFazione> fazioni = new ArrayList<DatiFazione>();
        try {
            String selectQuery;

            // The two flags pick one of four queries. Leaving out 99 adds id<> 99, and leaving out
            // defeated factions adds the stato test; faction 0 is never excluded in SQL. All four
            // order by the stored perc_citta_controllate column, not by the values recomputed
            // below.
            if (p_include_fazione_99) {
                if (p_include_fazioni_sconfitte)
                    selectQuery = " SELECT * FROM TB_Dati_Fazione WHERE atto_attivazione<=" + String.valueOf(p_atto.num_atto) + " AND atto_disattivazione>" + String.valueOf(p_atto.num_atto) + " ORDER BY perc_citta_controllate DESC";
                else
                    selectQuery = " SELECT * FROM TB_Dati_Fazione WHERE atto_attivazione<=" + String.valueOf(p_atto.num_atto) + " AND atto_disattivazione>" + String.valueOf(p_atto.num_atto) + " AND stato<> " + String.valueOf(Parametri.STATO_SCONFITTA()) + " ORDER BY perc_citta_controllate DESC";
            } else {
                if (p_include_fazioni_sconfitte)
                    selectQuery = " SELECT * FROM TB_Dati_Fazione WHERE atto_attivazione<=" + String.valueOf(p_atto.num_atto) + " AND atto_disattivazione>" + String.valueOf(p_atto.num_atto) + " AND id<> 99  ORDER BY perc_citta_controllate DESC";
                else
                    selectQuery = " SELECT * FROM TB_Dati_Fazione WHERE atto_attivazione<=" + String.valueOf(p_atto.num_atto) + " AND atto_disattivazione>" + String.valueOf(p_atto.num_atto) + " AND id<> 99 AND stato<> " + String.valueOf(Parametri.STATO_SCONFITTA()) + " ORDER BY perc_citta_controllate DESC";
            }

            Log.e("DATABASEBOT_LOG", selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione = cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione = cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare = cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito = cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma = cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore = cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione = cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore = cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera = cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento = cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista = cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza = cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista = cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza = cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida = cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiFazione fazione = new DatiFazione(id, dinastia, nome, atto_attivazione, atto_disattivazione, regioni_attivita, liv_sfida, temperamento, politica_estera, stato, stemma, colore);
                    fazione.presenza_militare = presenza_militare;
                    fazione.dimensione_esercito = dimensione_esercito;
                    fazione.missione = missione;
                    fazione.ambasciatore = ambasciatore;
                    fazione.punti_conquista = punti_conquista;
                    fazione.punti_influenza = punti_influenza;
                    fazione.mod_conquista = mod_conquista;
                    fazione.mod_influenza = mod_influenza;
                    fazione.punteggioIntesa = punteggio_intesa;
                    fazione.numCittaControllate = num_citta_controllate;
                    fazione.percCittaControllate = perc_citta_controllate;
                    fazione.conversioneCulturale = conversione_culturale;
                    fazione.parametro1 = parametro_1;
                    fazione.parametro2 = parametro_2;
                    fazione.parametro3 = parametro_3;
                    fazioni.add(fazione);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (maActivity == null) db.closeDB();
        }

        // Every figure here is measured within p_regione: city count, culture, percentage of that
        // region's cities, and army size against that region's total. Intesa is rebuilt as in
        // getFazioneByID.
        int totale_citta = DatiCitta.getNumCittaByRegione(p_regione, context);
        for (DatiFazione f : fazioni) {
            int[] datiCittaControllate = DatiCitta.getDatiCittaByFazione(f.Id, p_regione, context);
            f.numCittaControllate = datiCittaControllate[0];
            f.conversioneCulturale = datiCittaControllate[1];
            f.percCittaControllate = (int) ((double) f.numCittaControllate / totale_citta * 100.0);
            FazioneIntesaDiplomatica intesa = new FazioneIntesaDiplomatica(0, f.Id, f.stato, context);
            f.punteggioIntesa = intesa.punteggio;
            int mia_dimensione_totale_esercito = DatiEsercito.calcolaDimensioneTotaleEsercitoByFazione(f.Id, p_regione, context);
            int dimensione_totale_esercito = DatiEsercito.calcolaDimensioneTotaleEserciti(p_regione, context);
            // Example: a faction fielding 20 of a region's total army size of 80 gets
            // presenza_militare 25 and dimensione_esercito 20.
            f.presenza_militare = (int) ((double) mia_dimensione_totale_esercito / dimensione_totale_esercito * 100.0);
            f.dimensione_esercito = mia_dimensione_totale_esercito;
        }
        ArrayList<DatiFazione> fazioni_filtrate = new ArrayList<DatiFazione>();
        for (DatiFazione f : fazioni) {
            // A faction stays only if it owns a city or has armies in the region, or if p_regione
            // is 0, which keeps every faction. Faction 0 is further kept only for orderings 0, 4
            // and 5. So region 7 with ordering 2 drops faction 0 and any faction with no city and
            // no army there.
            if ((f.numCittaControllate > 0 || f.presenza_militare > 0 || p_regione == 0) && (p_ordinamento == 0 || p_ordinamento == 4 || p_ordinamento == 5 || f.Id != 0)) fazioni_filtrate.add(f);
        }

        // Orderings 0 and 3 to 5 put the named figure highest first, 1 puts the highest stato
        // first, and 2 sorts names alphabetically. Each sort is stable, so ties keep the query's
        // order by the stored percentage.
        if (p_ordinamento == 0) {
            Collections.sort(fazioni_filtrate, new fazioneComparator_PERCCITTACONTROLLATE());
        } else if (p_ordinamento == 1) {
            Collections.sort(fazioni_filtrate, new fazioneComparator_STATODIPLOMATICO());
        } else if (p_ordinamento == 2) {
            Collections.sort(fazioni_filtrate, new fazioneComparator_NOME());
        } else if (p_ordinamento == 3) {
            Collections.sort(fazioni_filtrate, new fazioneComparator_INTESA());
        } else if (p_ordinamento == 4) {
            Collections.sort(fazioni_filtrate, new fazioneComparator_PRESENZAMILITARE());
        } else if (p_ordinamento == 5) {
            Collections.sort(fazioni_filtrate, new fazioneComparator_CONVERSIONECULTURALE());
        }
        return fazioni_filtrate;
    }

    /* Carica l'elenco di Fazioni sconfitte ad un certo punto storico.*/
    public static ArrayList<DatiFazione> getListaFazioneSconfitteByAtto(int p_atto, int id_escluso, Context context) {
        MainActivity maActivity = MainActivity.getInstance();
        DataBaseBOT db = null;
        if (maActivity != null) db = maActivity.getDb();
        else db = new DataBaseBOT(context);
        SQLiteDatabase database = db.getReadableDb();
        ArrayList<DatiFazione> fazioni = new ArrayList<DatiFazione>();
        try {
            // Returns defeated factions active in the atto, leaving out id_escluso and 99. All
            // fields are as stored; no live figures are recomputed.
            String selectQuery = " SELECT * " + " FROM TB_Dati_Fazione" + " WHERE atto_attivazione<=" + String.valueOf(p_atto) + " AND atto_disattivazione>" + String.valueOf(p_atto) + " AND id<> " + String.valueOf(id_escluso) + " AND id<> 99 AND stato= " + String.valueOf(Parametri.STATO_SCONFITTA()) + " ORDER BY stato DESC";
            Log.e("DATABASEBOT_LOG", selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione = cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione = cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare = cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito = cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma = cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore = cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione = cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore = cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera = cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento = cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista = cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza = cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista = cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza = cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida = cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    DatiFazione fazione = new DatiFazione(id, dinastia, nome, atto_attivazione, atto_disattivazione, regioni_attivita, liv_sfida, temperamento, politica_estera, stato, stemma, colore);
                    fazione.presenza_militare = presenza_militare;
                    fazione.dimensione_esercito = dimensione_esercito;
                    fazione.missione = missione;
                    fazione.ambasciatore = ambasciatore;
                    fazione.punti_conquista = punti_conquista;
                    fazione.punti_influenza = punti_influenza;
                    fazione.mod_conquista = mod_conquista;
                    fazione.mod_influenza = mod_influenza;
                    fazione.punteggioIntesa = punteggio_intesa;
                    fazione.numCittaControllate = num_citta_controllate;
                    fazione.percCittaControllate = perc_citta_controllate;
                    fazione.conversioneCulturale = conversione_culturale;
                    fazione.parametro1 = parametro_1;
                    fazione.parametro2 = parametro_2;
                    fazione.parametro3 = parametro_3;
                    fazioni.add(fazione);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (maActivity == null) db.closeDB();
        }
        return fazioni;
    }

    /* Carica l'elenco ID degli ambasciatori in carica presso le fazioni */
    public static ArrayList<Integer> getListaIDAmbasciatoriAttuali(Context context) {
        ArrayList<Integer> lista_ambasciatori = new ArrayList<Integer>();
        MainActivity maActivity = MainActivity.getInstance();
        DataBaseBOT db = null;
        if (maActivity != null) db = maActivity.getDb();
        else db = new DataBaseBOT(context);
        SQLiteDatabase database = db.getReadableDb();
        ArrayList<DatiFazione> fazioni = new ArrayList<DatiFazione>();
        try {
            // Takes every faction except 0 that has a non-zero ambasciatore, whatever its atto
            // window or stato, so an ambassador posted to a defeated or inactive faction still
            // counts.
            String selectQuery = " SELECT * " + " FROM TB_Dati_Fazione" + " WHERE ambasciatore <> 0 " + " AND id <> 0";
            Log.e("DATABASEBOT_LOG", selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione = cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione = cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare = cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito = cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma = cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore = cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione = cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore = cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera = cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento = cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista = cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza = cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista = cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza = cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida = cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    DatiFazione fazione = new DatiFazione(id, dinastia, nome, atto_attivazione, atto_disattivazione, regioni_attivita, liv_sfida, temperamento, politica_estera, stato, stemma, colore);
                    fazione.presenza_militare = presenza_militare;
                    fazione.dimensione_esercito = dimensione_esercito;
                    fazione.missione = missione;
                    fazione.ambasciatore = ambasciatore;
                    fazione.punti_conquista = punti_conquista;
                    fazione.punti_influenza = punti_influenza;
                    fazione.mod_conquista = mod_conquista;
                    fazione.mod_influenza = mod_influenza;
                    fazione.punteggioIntesa = punteggio_intesa;
                    fazione.numCittaControllate = num_citta_controllate;
                    fazione.percCittaControllate = perc_citta_controllate;
                    fazione.conversioneCulturale = conversione_culturale;
                    fazione.parametro1 = parametro_1;
                    fazione.parametro2 = parametro_2;
                    fazione.parametro3 = parametro_3;
                    fazioni.add(fazione);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (maActivity == null) db.closeDB();
        }

        // Collects distinct ambassador ids in row order: ambassadors 5, 5 and 8 give [5, 8].
        for (DatiFazione fazione : fazioni) {
           int id_am=fazione.ambasciatore;
           if(id_am!=0 && !lista_ambasciatori.contains(id_am)) {lista_ambasciatori.add(fazione.ambasciatore);}
        }
        return lista_ambasciatori;
    }

    /* Carica l'elenco di Fazioni da sconfiggere ad un certo punto storico.*/
    public static ArrayList<DatiFazione> getListaFazioniDaSconfiggereByAtto(int p_atto, int id_escluso, Context context) {
        MainActivity maActivity = MainActivity.getInstance();
        DataBaseBOT db = null;
        if (maActivity != null) db = maActivity.getDb();
        else db = new DataBaseBOT(context);
        SQLiteDatabase database = db.getReadableDb();
        ArrayList<DatiFazione> fazioni = new ArrayList<DatiFazione>();
        try {
            // Matches two sets. The first is factions active in p_atto other than id_escluso and
            // 99. The second is any faction whose window ended at or before p_atto; that branch
            // has no id or stato test, so ended factions appear whatever their id or stato. With
            // p_atto 3, faction 1 (1 to 2) enters through the second branch and faction 2 (1 to 4)
            // through the first.
            String selectQuery = " SELECT * " + " FROM TB_Dati_Fazione" + " WHERE (atto_attivazione<=" + String.valueOf(p_atto) + " AND atto_disattivazione>" + String.valueOf(p_atto) + " AND id<> " + String.valueOf(id_escluso) + " AND id<> 99 )" + "  OR atto_disattivazione<=" + String.valueOf(p_atto);
            Log.e("DATABASEBOT_LOG", selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione = cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione = cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare = cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito = cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma = cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore = cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione = cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore = cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera = cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento = cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista = cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza = cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista = cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza = cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida = cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    DatiFazione fazione = new DatiFazione(id, dinastia, nome, atto_attivazione, atto_disattivazione, regioni_attivita, liv_sfida, temperamento, politica_estera, stato, stemma, colore);
                    fazione.presenza_militare = presenza_militare;
                    fazione.dimensione_esercito = dimensione_esercito;
                    fazione.missione = missione;
                    fazione.ambasciatore = ambasciatore;
                    fazione.punti_conquista = punti_conquista;
                    fazione.punti_influenza = punti_influenza;
                    fazione.mod_conquista = mod_conquista;
                    fazione.mod_influenza = mod_influenza;
                    fazione.punteggioIntesa = punteggio_intesa;
                    fazione.numCittaControllate = num_citta_controllate;
                    fazione.percCittaControllate = perc_citta_controllate;
                    fazione.conversioneCulturale = conversione_culturale;
                    fazione.parametro1 = parametro_1;
                    fazione.parametro2 = parametro_2;
                    fazione.parametro3 = parametro_3;
                    fazioni.add(fazione);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (maActivity == null) db.closeDB();
        }
        return fazioni;
    }


    /* Carica l'elenco di Fazioni attive e non sconfitte ad un certo punto storico.*/
    public static ArrayList<DatiFazione> getListaFazioneByAtto(int p_atto, int id_escluso, Context context) {
        MainActivity maActivity = MainActivity.getInstance();
        DataBaseBOT db = null;
        if (maActivity != null) db = maActivity.getDb();
        else db = new DataBaseBOT(context);
        SQLiteDatabase database = db.getReadableDb();
        ArrayList<DatiFazione> fazioni = new ArrayList<DatiFazione>();
        try {
            // Returns non-defeated factions active in p_atto, except id_escluso and 99, with
            // higher stato codes first. Fields keep their stored values, with no live
            // recomputation.
            String selectQuery = " SELECT * " + " FROM TB_Dati_Fazione" + " WHERE atto_attivazione<=" + String.valueOf(p_atto) + " AND atto_disattivazione>" + String.valueOf(p_atto) + " AND id<> " + String.valueOf(id_escluso) + " AND id<> 99 AND stato<> " + String.valueOf(Parametri.STATO_SCONFITTA()) + " ORDER BY stato DESC";
            Log.e("DATABASEBOT_LOG", selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione = cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione = cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare = cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito = cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma = cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore = cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione = cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore = cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera = cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento = cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista = cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza = cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista = cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza = cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida = cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    DatiFazione fazione = new DatiFazione(id, dinastia, nome, atto_attivazione, atto_disattivazione, regioni_attivita, liv_sfida, temperamento, politica_estera, stato, stemma, colore);
                    fazione.presenza_militare = presenza_militare;
                    fazione.dimensione_esercito = dimensione_esercito;
                    fazione.missione = missione;
                    fazione.ambasciatore = ambasciatore;
                    fazione.punti_conquista = punti_conquista;
                    fazione.punti_influenza = punti_influenza;
                    fazione.mod_conquista = mod_conquista;
                    fazione.mod_influenza = mod_influenza;
                    fazione.punteggioIntesa = punteggio_intesa;
                    fazione.numCittaControllate = num_citta_controllate;
                    fazione.percCittaControllate = perc_citta_controllate;
                    fazione.conversioneCulturale = conversione_culturale;
                    fazione.parametro1 = parametro_1;
                    fazione.parametro2 = parametro_2;
                    fazione.parametro3 = parametro_3;
                    fazioni.add(fazione);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (maActivity == null) db.closeDB();
        }
        return fazioni;
    }

    /* Carica l'elenco di fazioni in guerra con il giocatore in un dato atto.*/
    public static ArrayList<DatiFazione> getListaFazioneNemicheGiocatore(int p_atto, boolean include_fazione_99, Context context) {
        MainActivity maActivity = MainActivity.getInstance();
        DataBaseBOT db = null;
        if (maActivity != null) db = maActivity.getDb();
        else db = new DataBaseBOT(context);
        SQLiteDatabase database = db.getReadableDb();
        ArrayList<DatiFazione> fazioni = new ArrayList<DatiFazione>();
        try {
            // Faction 0 is always left out, and only rows whose stato equals STATO_GUERRA are
            // kept. include_fazione_99 swaps in the same query without the id<> 99 test, so
            // faction 99 appears only when it is both active and at that stato.
            String selectQuery = " SELECT * " + " FROM TB_Dati_Fazione" + " WHERE atto_attivazione<=" + String.valueOf(p_atto) + " AND atto_disattivazione>" + String.valueOf(p_atto) + " AND id<> 0  AND id<> 99 AND stato= " + String.valueOf(Parametri.STATO_GUERRA()) + " ORDER BY stato DESC";
            if (include_fazione_99)
                selectQuery = " SELECT * " + " FROM TB_Dati_Fazione" + " WHERE atto_attivazione<=" + String.valueOf(p_atto) + " AND atto_disattivazione>" + String.valueOf(p_atto) + " AND id<> 0  AND stato= " + String.valueOf(Parametri.STATO_GUERRA()) + " ORDER BY stato DESC";
            Log.e("DATABASEBOT_LOG", selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione = cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione = cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare = cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito = cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma = cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore = cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione = cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore = cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera = cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento = cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista = cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza = cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista = cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza = cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida = cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    DatiFazione fazione = new DatiFazione(id, dinastia, nome, atto_attivazione, atto_disattivazione, regioni_attivita, liv_sfida, temperamento, politica_estera, stato, stemma, colore);
                    fazione.presenza_militare = presenza_militare;
                    fazione.dimensione_esercito = dimensione_esercito;
                    fazione.missione = missione;
                    fazione.ambasciatore = ambasciatore;
                    fazione.punti_conquista = punti_conquista;
                    fazione.punti_influenza = punti_influenza;
                    fazione.mod_conquista = mod_conquista;
                    fazione.mod_influenza = mod_influenza;
                    fazione.punteggioIntesa = punteggio_intesa;
                    fazione.numCittaControllate = num_citta_controllate;
                    fazione.percCittaControllate = perc_citta_controllate;
                    fazione.conversioneCulturale = conversione_culturale;
                    fazione.parametro1 = parametro_1;
                    fazione.parametro2 = parametro_2;
                    fazione.parametro3 = parametro_3;
                    fazioni.add(fazione);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (maActivity == null) db.closeDB();
        }
        return fazioni;
    }


    /* Restituisce il nome di una fazione nemica casuale nell'atto corrente, oppure un nome di regno generato */
    public static String getNomeFazioneInGuerraCasuale(Context context) {
        // The generated kingdom name is the fallback, returned when no faction is at war in the
        // current atto. The current atto is the stored parameter tipoParametro.atto.
        String res = Generatore.generaNome(tipoNome.regno, context);
        ArrayList<DatiFazione> lista_f = DatiFazione.getListaFazioneNemicheGiocatore(DatiParametri.getValoreParametro(tipoParametro.atto, context), false, context);
        if (lista_f.size() > 0) {
            // Picks one enemy by index through Utility.getNumero, with the list size as the upper
            // argument. It formats the result as the upper-cased dinastia followed by nome in
            // parentheses; toUpperCase follows the device's default locale.
            int idx = Utility.getNumero(0, lista_f.size());
            DatiFazione fazione = lista_f.get(idx);
            res = fazione.dinastia.toUpperCase() + " (" + fazione.nome + ")";
        }
        return res;
    }


    /* Restituisce una lista con gli id degli alleati di una fazione */
    public static ArrayList<Integer> getListaFazioniAlleate(int idFazione, Context context) {
        int anno = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        ArrayList<Integer> lista_f = new ArrayList<Integer>();
        // Candidates are the active, non-defeated factions other than 99, taken over region 0 with
        // ordering 0, which keeps faction 0 as well. The result follows that city-percentage
        // order.
        ArrayList<DatiFazione> lista_fazioni = DatiFazione.getFazioneByRegione(new Atto(anno, context), 0, 0, false, false, context);
        for (DatiFazione f : lista_fazioni) {
            int idAltraFazione = f.Id;
            if (idAltraFazione != idFazione) {
                // The last recorded diplomatic state between the two ids decides. Only
                // STATO_ALLEANZA adds the other faction, and idFazione itself is skipped, so it
                // never appears in its own list.
                int stato = DatiFazioneRelazioni.getUltimoStatoDiplomatico(idFazione, idAltraFazione, context);
                if (stato == Parametri.STATO_ALLEANZA()) {
                    lista_f.add(f.Id);
                }
            }
        }
        return lista_f;
    }

    /* Restituisce gli id delle fazioni in guerra con la prima fazione e alleate della seconda, più la seconda fazione stessa */
    public static ArrayList<Integer> getListaFazioniNemiche(int idFazione1, int idFazione2, Context context) {
        int anno = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        ArrayList<Integer> lista_f = new ArrayList<Integer>();
        // Uses the same candidate list as getListaFazioniAlleate, built from the current atto
        // parameter.
        ArrayList<DatiFazione> lista_fazioni = DatiFazione.getFazioneByRegione(new Atto(anno, context), 0, 0, false, false, context);
        for (DatiFazione f : lista_fazioni) {
            int idAltraFazione = f.Id;
            // A third faction is added when it is allied with idFazione2 and at war with
            // idFazione1. idFazione2 is added as itself when it is met, and idFazione1 never is.
            // For example, with ids 0 and 3, a faction 5 allied with 3 and at war with 0 joins 3
            // in the list. A defeated idFazione2, or 99, is not among the candidates and so is not
            // added.
            if (idAltraFazione != idFazione1 && idAltraFazione != idFazione2) {
                int stato_f1 = DatiFazioneRelazioni.getUltimoStatoDiplomatico(idFazione1, idAltraFazione, context);
                int stato_f2 = DatiFazioneRelazioni.getUltimoStatoDiplomatico(idFazione2, f.Id, context);
                if (stato_f2 == Parametri.STATO_ALLEANZA() && stato_f1 == Parametri.STATO_GUERRA())
                    lista_f.add(f.Id);
            } else {
                if (idAltraFazione == idFazione2) lista_f.add(idAltraFazione);
            }
        }
        return lista_f;
    }

    /* Restituisce l'id del logo della fazione */
    public static int getStemmaFazione(int idFazione, Context context) {
        MainActivity maActivity = MainActivity.getInstance();
        DataBaseBOT db = null;
        if (maActivity != null) db = maActivity.getDb();
        else db = new DataBaseBOT(context);
        SQLiteDatabase database = db.getReadableDb();
        int res_stemma = 0;
        try {
            // Reads only the stemma column. If several rows match, the last one wins; a missing id
            // or a failed query returns 0.
            String selectQuery = " SELECT stemma FROM TB_Dati_Fazione WHERE id=" + String.valueOf(idFazione);
            Log.e("DATABASEBOT_LOG", selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    res_stemma = cursor.getInt(cursor.getColumnIndex("stemma"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (maActivity == null) db.closeDB();
        }
        return res_stemma;
    }

    /* Sottomette la fazione indicata e la segna come sconfitta. */
    public static void soggiogaFazione(int idFazione, Context context) {
        // The faction is loaded first because step 3 reads its stored ambasciatore, and the city
        // and army lists are fetched before anything changes. If the id has no row, getFazioneByID
        // returns faction 99 with ambasciatore 0, so step 3 is skipped. The faction's stato is set
        // to STATO_SCONFITTA last.
        MainActivity maActivity = MainActivity.getInstance();
        DataBaseBOT db = null;
        if (maActivity != null) db = maActivity.getDb();
        else db = new DataBaseBOT(context);

        /* Prendi la vecchia fazione */
        DatiFazione vecchia_fazione = DatiFazione.getFazioneByID(idFazione, context);

        /* 1. Assegna al giocatore le Città della fazione, azzerandone produzione e danni e liberando le spie. */
        ArrayList<DatiCitta> lista_citta = DatiCitta.getListaCittaByFazione(idFazione, context);
        // Each city passes to faction 0 with an empty production state, zero defense damage per
        // turn and player influence set to 100.
        for (DatiCitta citta : lista_citta) {
            db.aggiornaFazione(citta.Id, 0);
            db.aggiornaStatoCitta(citta.Id, Parametri.CITTA_STATO_PROD_VUOTA());
            db.aggiornaDannoDifesePerTurno(citta.Id, 0);
            db.modificaInfluenzaGiocatore(citta.Id, 100);
            // A city holding a spy has the spy unassigned from the city, and that spy's job is
            // reset through aggiornaAttualeIncarico(0, -1, spy id).
            if(citta.spia!=0){
                db.assegnaSpiaCitta(citta.Id, 0);
                db.aggiornaAttualeIncarico(0, -1, citta.spia);
            }
        }
        /* 2. Cancella le eventuali armate. */
        ArrayList<DatiEsercito> lista_eserciti = DatiEsercito.getDatiEsercitoByFazione(idFazione, context);
        for (DatiEsercito esercito : lista_eserciti) {
            // An army besieging a city (state ES_STATO_ASSEDIO_CITTA with a non-zero citta) first
            // resets that city's production state and defense damage, whoever owns it, and only
            // then is the army deleted.
            if(esercito.stato==Parametri.ES_STATO_ASSEDIO_CITTA() && esercito.citta!=0 ){
                db.aggiornaStatoCitta(esercito.citta, Parametri.CITTA_STATO_PROD_VUOTA());
                db.aggiornaDannoDifesePerTurno(esercito.citta,0);
            }
            db.cancellaEsercito(esercito.Id, context);
        }

        /* 3. Rimuovi eventuali ambasciatori esterni */
        if(vecchia_fazione.ambasciatore!=0){
            db.assegnaAmbasciatoreFazione(idFazione, 0);
            db.aggiornaAttualeIncarico(0, -1, vecchia_fazione.ambasciatore);
        }

        /* 4. Metti la fazione a Sconfitta */
        db.aggiornaStatoDiplomatico(idFazione, Parametri.STATO_SCONFITTA());

    }


    /* Permette di mescolare un ArrayList */
    public static ArrayList<DatiFazione> ShuffleListFazioni(ArrayList<DatiFazione> list) {
        // Shuffles in place by Fisher-Yates and returns the same list object. For each n from the
        // size down to 2, it draws an index in 0..n-1 from a fresh Random, decrements n and swaps
        // that element into position n. Lists of 0 or 1 entries come back unchanged.
        DatiFazione a;
        int n = list.size(), random;
        Random rand = new Random();
        while (n > 1) {
            random = rand.nextInt(n) % n;     n -= 1;
            a = list.get(random);
            list.set(random, list.get(n));
            list.set( n, a);
        }
        return list;
    }
    

    /**
     * Sorts by nome in String.compareTo order, which compares UTF-16 code units and so is
     * case-sensitive. String.valueOf turns a null name into the text "null", which then sorts like
     * that word.
     */
    public static class fazioneComparator_NOME implements Comparator<DatiFazione>{
        @Override
        public int compare(DatiFazione a, DatiFazione b) {
            return String.valueOf(a.nome).compareTo(String.valueOf(b.nome));
        }
    }

    /**
     * Puts the highest percCittaControllate first, because the comparison swaps its arguments: 30
     * sorts before 10.
     */
    public static class fazioneComparator_PERCCITTACONTROLLATE implements Comparator<DatiFazione> {
        @Override
        public int compare(DatiFazione a, DatiFazione b) {
            return Integer.valueOf(b.percCittaControllate).compareTo(a.percCittaControllate);
        }
    }

    /**
     * Puts the highest stato code first, ranking raw state codes with no tie-break.
     */
    public static class fazioneComparator_STATODIPLOMATICO implements Comparator<DatiFazione> {
        @Override
        public int compare(DatiFazione a, DatiFazione b) {
            return Integer.valueOf(b.stato).compareTo(a.stato);
        }
    }

    /**
     * Puts the highest punteggioIntesa first; equal scores return 0 and keep their prior order
     * under Collections.sort.
     */
    public static class fazioneComparator_INTESA implements Comparator<DatiFazione> {
        @Override
        public int compare(DatiFazione a, DatiFazione b) {
            return Integer.valueOf(b.punteggioIntesa).compareTo(a.punteggioIntesa);
        }
    }

    /**
     * Puts the highest presenza_militare first; ties return 0 and keep their prior order under a
     * stable sort.
     */
    public static class fazioneComparator_PRESENZAMILITARE implements Comparator<DatiFazione> {
        @Override
        public int compare(DatiFazione a, DatiFazione b) {
            return Integer.valueOf(b.presenza_militare).compareTo(a.presenza_militare);
        }
    }

    /**
     * Puts the highest conversioneCulturale first; getFazioneByPiuBassaInfluenzaCulturale returns
     * the head of this order.
     */
    public static class fazioneComparator_CONVERSIONECULTURALE implements Comparator<DatiFazione> {
        @Override
        public int compare(DatiFazione a, DatiFazione b) {
            return Integer.valueOf(b.conversioneCulturale).compareTo(a.conversioneCulturale);
        }
    }

}
