/*
 * Reads relatives' records from the game database and turns them into DatiParente objects, or into
 * Parente wrappers built from them. Every static method follows the same path: get a DataBaseBOT,
 * open a readable SQLiteDatabase, run one fixed SQL statement, read each row by column name, and
 * return a list, the first match or a count. While MainActivity has a live instance, its shared
 * database object is reused and left open; otherwise a temporary DataBaseBOT is created and closed
 * in the finally block. Exceptions are logged and swallowed, so callers see an empty list, null or
 * 0 rather than an error.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;

import java.util.ArrayList;

/**
 * Plain data holder with public, mutable fields that mirror the columns of TB_Dati_Parente; no
 * code here writes an instance back to the database.
 */
public class DatiParente {

    /**
     * Not set by the constructor or by any query here, so it keeps the int default of 0 unless a
     * caller assigns it.
     */
    public int Id;
    /**
     * Each field takes the value of the table column with the same name, copied unchanged by the
     * row-reading loops below.
     */
    public int id_personaggio, grado_parentela, eta_morte, eta_max, causa_morte, linea_successione, educazione, lealta, personalita, disponibilita;
    /**
     * The trailing "= 0" initialises only forzatura_primo_erede; the other fields on this line
     * start at the int default of 0 anyway.
     */
    public int padre, madre, partner, anno_inizio, anno_fine, forzatura_primo_erede = 0;

    /**
     * The parameter order differs from the field order (educazione comes before lineaSuccessione,
     * and personalita before lealta). Every parameter is an int, so a caller that swaps two of
     * them still compiles but fills the wrong fields; all the queries below pass values in exactly
     * this order.
     */
    public DatiParente(
            int idPersonaggio,
            int cgradoParentela,
            int etaMorte,
            int eta_max,
            int causaMorte,
            int educazione,
            int lineaSuccessione,
            int personalita,
            int lealta,
            int disponibilita,
            int padre,
            int madre,
            int partner,
			int anno_inizio,
			int anno_fine

    ) {
        this.id_personaggio = idPersonaggio;
        this.grado_parentela = cgradoParentela;
        this.eta_morte = etaMorte;
        this.eta_max = eta_max;
        this.causa_morte = causaMorte;
        this.linea_successione = lineaSuccessione;
        this.educazione = educazione;
        this.lealta = lealta;
        this.personalita = personalita;
        this.disponibilita = disponibilita;
        // Set to 0 explicitly because the constructor takes no value for it, so every new instance
        // starts with this flag cleared.
        this.forzatura_primo_erede = 0;
        this.padre = padre;
        this.madre = madre;
        this.partner = partner;
        this.anno_inizio = anno_inizio;
        this.anno_fine = anno_fine;

    }

    /**
     * Returns living relatives in succession order. Rows qualify only with grado_parentela from 1
     * to 9 inclusive and anno_fine equal to 0. Sorting by linea_successione DESC means rows with
     * values 3, 1 and 5 come back as 5, 3, 1, so index 0 holds the highest value.
     */
    public static ArrayList<DatiParente> getDatiParentePerSuccessione(Context c) {

        // A non-null instance means the app's shared database object is available; using it avoids
        // opening a second connection while the activity is running.
        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;

        if(mainActivity != null){
            db = mainActivity.getDb();
        }
        else {
            // Used when no MainActivity instance exists, such as a call made outside the running
            // UI; the finally block closes this object because nothing else owns it.
            db = new DataBaseBOT(c);
        }

        // Must come after the DataBaseBOT is chosen, because the handle belongs to whichever
        // object was picked above.
        SQLiteDatabase mDb = db.getReadableDb();
        ArrayList<DatiParente> tmpDatiParente = new ArrayList<>();

        try {

            String sSql = " SELECT * ";
            sSql += " FROM TB_Dati_Parente";
            sSql += " WHERE grado_parentela > 0 ";
            sSql += " AND grado_parentela <= 9";
            sSql += " AND anno_fine = 0";
            sSql += " ORDER BY linea_successione DESC" ;

            // Logs the full SQL text at error level under DATABASEBOT_LOG, so every call leaves a
            // trace in logcat.
            Log.e("DATABASEBOT_LOG", sSql);

            Cursor resultSet = mDb.rawQuery(sSql, null);

            // moveToFirst returns false on an empty result, which skips the loop and leaves the
            // list empty instead of reading from a cursor with no rows.
            if (resultSet.moveToFirst()) {

                do {

                    // Columns are looked up by name, so the physical column order of the table
                    // does not matter to this loop.
                    int idPersonaggio = resultSet.getInt(resultSet.getColumnIndex("id_personaggio"));
                    int cgradoParentela = resultSet.getInt(resultSet.getColumnIndex("grado_parentela"));
                    int etaMorte = resultSet.getInt(resultSet.getColumnIndex("eta_morte"));
                    int eta_max = resultSet.getInt(resultSet.getColumnIndex("eta_max"));
                    int causaMorte = resultSet.getInt(resultSet.getColumnIndex("causa_morte"));
                    int lineaSuccessione = resultSet.getInt(resultSet.getColumnIndex("linea_successione"));
                    int educazione = resultSet.getInt(resultSet.getColumnIndex("educazione"));
                    int lealta = resultSet.getInt(resultSet.getColumnIndex("lealta"));
                    int personalita = resultSet.getInt(resultSet.getColumnIndex("personalita"));
                    int disponibilita = resultSet.getInt(resultSet.getColumnIndex("disponibilita"));
                    int forzatura_primo_erede = resultSet.getInt(resultSet.getColumnIndex("forzatura_primo_erede"));
                    int padre = resultSet.getInt(resultSet.getColumnIndex("padre"));
                    int madre = resultSet.getInt(resultSet.getColumnIndex("madre"));
                    int partner = resultSet.getInt(resultSet.getColumnIndex("partner"));
                    int anno_inizio = resultSet.getInt(resultSet.getColumnIndex("anno_inizio"));
                    int anno_fine = resultSet.getInt(resultSet.getColumnIndex("anno_fine"));

                    // The arguments follow the constructor's parameter order, not the order in
                    // which the columns were read above.
                    DatiParente itemDatiPersonaggio = new DatiParente(
                            idPersonaggio,
                            cgradoParentela,
                            etaMorte,
                            eta_max,
                            causaMorte,
                            educazione,
                            lineaSuccessione,
                            personalita,
                            lealta,
                            disponibilita,
                            padre,
                            madre,
                            partner,
							anno_inizio,
							anno_fine


                    );

                    itemDatiPersonaggio.forzatura_primo_erede = forzatura_primo_erede;

                    tmpDatiParente.add(itemDatiPersonaggio);

                } while (resultSet.moveToNext());

            }

            // Closed inside the try, after the last row has been read.
            resultSet.close();

        } catch (Exception e) {

            // Some exceptions carry a null message, and Log.e is only called when one exists. Rows
            // added before the failure stay in the list, so a partial result can be returned.
            String errore = e.getMessage();

            if(errore != null){

                Log.e("SSS. Error",errore);

            }

        } finally {

            // Only the temporary DataBaseBOT is closed; closing the shared one from MainActivity
            // would affect every later query made through it.
            if(mainActivity == null){

                db.closeDB();

            }

        }

        // Never null: the result is an empty list when nothing matched or the query failed.
        return tmpDatiParente;

    }
    /**
     * Returns living relatives whose lealta is below 30, starting with the lowest. With lealta
     * values 10, 40 and 25, the result is 10 then 25, and the row with 40 is left out.
     */
    public static ArrayList<DatiParente> getDatiParentePiuSleale(Context c) {

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;

        if(mainActivity != null){
            db = mainActivity.getDb();
        }
        else {
            db = new DataBaseBOT(c);
        }

        SQLiteDatabase mDb = db.getReadableDb();
        ArrayList<DatiParente> tmpDatiParente = new ArrayList<>();

        try {

            String sSql = " SELECT * ";
            sSql += " FROM TB_Dati_Parente";
            sSql += " WHERE grado_parentela > 0 ";
            sSql += " AND grado_parentela <= 9";
            sSql += " AND anno_fine = 0";
            // The comparison is strict, so a relative with lealta exactly 30 is excluded.
            sSql += " AND lealta < 30";
            // Ascending order places the smallest lealta at index 0.
            sSql += " ORDER BY lealta ASC" ;

            Log.e("DATABASEBOT_LOG", sSql);

            // The cursor, the catch and the finally block work the same way as in
            // getDatiParentePerSuccessione.
            Cursor resultSet = mDb.rawQuery(sSql, null);

            if (resultSet.moveToFirst()) {

                do {

                    int idPersonaggio = resultSet.getInt(resultSet.getColumnIndex("id_personaggio"));
                    int cgradoParentela = resultSet.getInt(resultSet.getColumnIndex("grado_parentela"));
                    int etaMorte = resultSet.getInt(resultSet.getColumnIndex("eta_morte"));
                    int eta_max = resultSet.getInt(resultSet.getColumnIndex("eta_max"));
                    int causaMorte = resultSet.getInt(resultSet.getColumnIndex("causa_morte"));
                    int lineaSuccessione = resultSet.getInt(resultSet.getColumnIndex("linea_successione"));
                    int educazione = resultSet.getInt(resultSet.getColumnIndex("educazione"));
                    int lealta = resultSet.getInt(resultSet.getColumnIndex("lealta"));
                    int personalita = resultSet.getInt(resultSet.getColumnIndex("personalita"));
                    int disponibilita = resultSet.getInt(resultSet.getColumnIndex("disponibilita"));
                    int forzatura_primo_erede = resultSet.getInt(resultSet.getColumnIndex("forzatura_primo_erede"));
                    int padre = resultSet.getInt(resultSet.getColumnIndex("padre"));
                    int madre = resultSet.getInt(resultSet.getColumnIndex("madre"));
                    int partner = resultSet.getInt(resultSet.getColumnIndex("partner"));
                    int anno_inizio = resultSet.getInt(resultSet.getColumnIndex("anno_inizio"));
                    int anno_fine = resultSet.getInt(resultSet.getColumnIndex("anno_fine"));

                    DatiParente itemDatiPersonaggio = new DatiParente(
                            idPersonaggio,
                            cgradoParentela,
                            etaMorte,
                            eta_max,
                            causaMorte,
                            educazione,
                            lineaSuccessione,
                            personalita,
                            lealta,
                            disponibilita,
                            padre,
                            madre,
                            partner,
                            anno_inizio,
                            anno_fine


                    );

                    itemDatiPersonaggio.forzatura_primo_erede = forzatura_primo_erede;

                    tmpDatiParente.add(itemDatiPersonaggio);

                } while (resultSet.moveToNext());

            }

            resultSet.close();

        } catch (Exception e) {

            String errore = e.getMessage();

            if(errore != null){

                Log.e("SSS. Error",errore);

            }

        } finally {

            // As above, only a DataBaseBOT created by this call is closed.
            if(mainActivity == null){

                db.closeDB();

            }

        }

        return tmpDatiParente;

    }
    /**
     * Looks up one relative by character id and returns null when no row matches. The other
     * methods use it to turn TB_Dati_Personaggio ids into relative data.
     */
    public static DatiParente getDatiParente(Context context, int id_personaggio) {

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;

        if(mainActivity != null){
            db = mainActivity.getDb();
        }
        else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase mDb = db.getReadableDb();
        ArrayList<DatiParente> tmpDatiParente = new ArrayList<>();

        try {

            String sSql = " SELECT * ";
            sSql += " FROM TB_Dati_Parente";
            // The id is written into the SQL as decimal text; for id 12 the clause reads
            // "id_personaggio = 12".
            sSql += " WHERE id_personaggio = " + String.valueOf(id_personaggio);

            Log.e("DATABASEBOT_LOG", sSql);

            Cursor resultSet = mDb.rawQuery(sSql, null);

            // The loop reads every matching row, but only the first one read is returned below.
            if (resultSet.moveToFirst()) {

                do {

                    int idPersonaggio = resultSet.getInt(resultSet.getColumnIndex("id_personaggio"));
                    int cgradoParentela = resultSet.getInt(resultSet.getColumnIndex("grado_parentela"));
                    int etaMorte = resultSet.getInt(resultSet.getColumnIndex("eta_morte"));
                    int eta_max = resultSet.getInt(resultSet.getColumnIndex("eta_max"));
                    int causaMorte = resultSet.getInt(resultSet.getColumnIndex("causa_morte"));
                    int lineaSuccessione = resultSet.getInt(resultSet.getColumnIndex("linea_successione"));
                    int educazione = resultSet.getInt(resultSet.getColumnIndex("educazione"));
                    int lealta = resultSet.getInt(resultSet.getColumnIndex("lealta"));
                    int personalita = resultSet.getInt(resultSet.getColumnIndex("personalita"));
                    int disponibilita = resultSet.getInt(resultSet.getColumnIndex("disponibilita"));
                    int forzatura_primo_erede = resultSet.getInt(resultSet.getColumnIndex("forzatura_primo_erede"));
                    int padre = resultSet.getInt(resultSet.getColumnIndex("padre"));
                    int madre = resultSet.getInt(resultSet.getColumnIndex("madre"));
                    int partner = resultSet.getInt(resultSet.getColumnIndex("partner"));
                    int anno_inizio = resultSet.getInt(resultSet.getColumnIndex("anno_inizio"));
                    int anno_fine = resultSet.getInt(resultSet.getColumnIndex("anno_fine"));

                    DatiParente itemDatiPersonaggio = new DatiParente(
                            idPersonaggio,
                            cgradoParentela,
                            etaMorte,
                            eta_max,
                            causaMorte,
                            educazione,
                            lineaSuccessione,
                            personalita,
                            lealta,
                            disponibilita,
                            padre,
                            madre,
                            partner,
                            anno_inizio,
                            anno_fine


                    );

                    itemDatiPersonaggio.forzatura_primo_erede = forzatura_primo_erede;

                    tmpDatiParente.add(itemDatiPersonaggio);

                } while (resultSet.moveToNext());

            }

            resultSet.close();

        } catch (Exception e) {

            String errore = e.getMessage();

            if(errore != null){

                Log.e("SSS. Error",errore);

            }

        } finally {

            // When this method is called from inside another query of this class while no
            // MainActivity exists, it closes its own DataBaseBOT, not the caller's.
            if(mainActivity == null){

                db.closeDB();

            }

        }

        // Stays null when the query returned no rows or failed. When several rows share the id,
        // the first row the cursor returned wins.
        DatiParente RetVal = null;

        if(tmpDatiParente.size()>0){

            RetVal = tmpDatiParente.get(0);

        }

        return RetVal;

    }
    /**
     * Queries rows with vivo = 0 and tipo = 1, sorted by id in descending order, and returns only
     * the first one, which is the row with the largest id. It returns null when nothing matches or
     * the query fails.
     */
    public static DatiParente getDatiParentiMorti(Context c) {

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;

        if(mainActivity != null){
            db = mainActivity.getDb();
        }
        else {
            db = new DataBaseBOT(c);
        }

        SQLiteDatabase mDb = db.getReadableDb();
        ArrayList<DatiParente> tmpDatiParente = new ArrayList<>();

        try {

            String sSql = " SELECT * ";
            sSql += " FROM TB_Dati_Parente";
            sSql += " WHERE vivo = 0 ";
            sSql += " AND tipo = 1 ";
            // Descending order is what makes index 0 the highest id.
            sSql += " ORDER BY id DESC" ;

            Log.e("DATABASEBOT_LOG", sSql);

            Cursor resultSet = mDb.rawQuery(sSql, null);

            if (resultSet.moveToFirst()) {

                do {

                    int idPersonaggio = resultSet.getInt(resultSet.getColumnIndex("id_personaggio"));
                    int cgradoParentela = resultSet.getInt(resultSet.getColumnIndex("grado_parentela"));
                    int etaMorte = resultSet.getInt(resultSet.getColumnIndex("eta_morte"));
                    int eta_max = resultSet.getInt(resultSet.getColumnIndex("eta_max"));
                    int causaMorte = resultSet.getInt(resultSet.getColumnIndex("causa_morte"));
                    int lineaSuccessione = resultSet.getInt(resultSet.getColumnIndex("linea_successione"));
                    int educazione = resultSet.getInt(resultSet.getColumnIndex("educazione"));
                    int lealta = resultSet.getInt(resultSet.getColumnIndex("lealta"));
                    int personalita = resultSet.getInt(resultSet.getColumnIndex("personalita"));
                    int disponibilita = resultSet.getInt(resultSet.getColumnIndex("disponibilita"));
                    int forzatura_primo_erede = resultSet.getInt(resultSet.getColumnIndex("forzatura_primo_erede"));
                    int padre = resultSet.getInt(resultSet.getColumnIndex("padre"));
                    int madre = resultSet.getInt(resultSet.getColumnIndex("madre"));
                    int partner = resultSet.getInt(resultSet.getColumnIndex("partner"));
                    int anno_inizio = resultSet.getInt(resultSet.getColumnIndex("anno_inizio"));
                    int anno_fine = resultSet.getInt(resultSet.getColumnIndex("anno_fine"));

                    DatiParente itemDatiPersonaggio = new DatiParente(
                            idPersonaggio,
                            cgradoParentela,
                            etaMorte,
                            eta_max,
                            causaMorte,
                            educazione,
                            lineaSuccessione,
                            personalita,
                            lealta,
                            disponibilita,
                            padre,
                            madre,
                            partner,
                            anno_inizio,
                            anno_fine


                    );

                    itemDatiPersonaggio.forzatura_primo_erede = forzatura_primo_erede;

                    tmpDatiParente.add(itemDatiPersonaggio);

                } while (resultSet.moveToNext());

            }

            resultSet.close();

        } catch (Exception e) {

            String errore = e.getMessage();

            if(errore != null){

                Log.e("SSS. Error",errore);

            }

        } finally {

            if(mainActivity == null){

                db.closeDB();

            }

        }

        // Only one object is returned, even though the loop may have built several.
        DatiParente RetVal = null;

        if(tmpDatiParente.size()>0){

            RetVal = tmpDatiParente.get(0);

        }

        return RetVal;

    }
    /**
     * Lists living characters from TB_Dati_Personaggio whose tipo is at most 1, sorted by name,
     * and wraps each one's relative data in a Parente.
     */
    public static ArrayList<Parente> getDatiParentiViviConSovrano(Context c) {

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;

        if(mainActivity != null){
            db = mainActivity.getDb();
        }
        else {
            db = new DataBaseBOT(c);
        }

        SQLiteDatabase mDb = db.getReadableDb();
        ArrayList<Parente> tmpDatiParente = new ArrayList<>();

        try {

            String sSql = " SELECT * ";
            sSql += " FROM TB_Dati_Personaggio";
            // The filter is "<= 1", so it matches tipo 0 as well as 1, unlike getDatiParenti,
            // which uses "= 1".
            sSql += " WHERE tipo <= 1";
            sSql += " AND vivo = 1";
            sSql += " ORDER BY nome ASC" ;

            Log.e("DATABASEBOT_LOG", sSql);

            Cursor resultSet = mDb.rawQuery(sSql, null);

            if (resultSet.moveToFirst()) {

                do {

                    // Here the key column is named "id", and it is passed to getDatiParente as the
                    // id_personaggio to look up.
                    int idPersonaggio = resultSet.getInt(resultSet.getColumnIndex("id"));

                    // Runs a separate query for every character row, so N characters mean N + 1
                    // queries in total. The outer cursor stays open while each inner query runs.
                    DatiParente parente = getDatiParente(c,idPersonaggio);

                    // Passes whatever getDatiParente returned together with the context; the
                    // result list follows the name order of the outer query.
                    tmpDatiParente.add(new Parente(parente, c));

                } while (resultSet.moveToNext());

            }

            resultSet.close();

        } catch (Exception e) {

            String errore = e.getMessage();

            if(errore != null){

                Log.e("SSS. Error",errore);

            }

        } finally {

            if(mainActivity == null){

                db.closeDB();

            }

        }

        return tmpDatiParente;

    }
    /**
     * Lists characters with tipo = 1 as Parente objects, sorted by name. When soloVivi is true,
     * only rows with vivo = 1 are included.
     */
    public static ArrayList<Parente> getDatiParenti(Context c, boolean soloVivi) {

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;

        if(mainActivity != null){
            db = mainActivity.getDb();
        }
        else {
            db = new DataBaseBOT(c);
        }

        SQLiteDatabase mDb = db.getReadableDb();
        ArrayList<Parente> tmpDatiParente = new ArrayList<>();
        // When soloVivi is false nothing is appended, so the WHERE clause keeps only the tipo
        // condition.
        String sVivi = "";

        if(soloVivi){

            // The leading space keeps this clause separate from "tipo = 1" when the strings are
            // joined.
            sVivi = " AND vivo = 1";

        }

        try {

            String sSql = " SELECT * ";
            sSql += " FROM TB_Dati_Personaggio";
            sSql += " WHERE tipo = 1";
            sSql += sVivi;
            sSql += " ORDER BY nome ASC" ;

            Log.e("DATABASEBOT_LOG", sSql);

            Cursor resultSet = mDb.rawQuery(sSql, null);

            if (resultSet.moveToFirst()) {

                do {

                    int idPersonaggio = resultSet.getInt(resultSet.getColumnIndex("id"));

                    DatiParente parente = getDatiParente(c,idPersonaggio);

                    // Characters with no matching TB_Dati_Parente row are skipped, so the list can
                    // be shorter than the number of character rows.
                    if(parente != null){

                        tmpDatiParente.add(new Parente(parente, c));

                    }

                } while (resultSet.moveToNext());

            }

            resultSet.close();

        } catch (Exception e) {

            String errore = e.getMessage();

            if(errore != null){

                Log.e("SSS. Error",errore);

            }

        } finally {

            if(mainActivity == null){

                db.closeDB();

            }

        }

        return tmpDatiParente;

    }
    /**
     * Counts characters with tipo = 1 whose relative data has grado_parentela 7 or 8. Each
     * character costs one extra query through getDatiParente.
     */
    public static int contaFigliSovranoAttuale(Context c) {

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;

        if(mainActivity != null){
            db = mainActivity.getDb();
        }
        else {
            db = new DataBaseBOT(c);
        }

        SQLiteDatabase mDb = db.getReadableDb();
        // The list exists only to be counted at the end; the Parente objects built here are
        // otherwise discarded.
        ArrayList<Parente> tmpDatiParente = new ArrayList<>();

        try {

            String sSql = " SELECT * ";
            sSql += " FROM TB_Dati_Personaggio";
            sSql += " WHERE tipo = 1";
            sSql += " ORDER BY id DESC" ;

            Log.e("DATABASEBOT_LOG", sSql);

            Cursor resultSet = mDb.rawQuery(sSql, null);

            if (resultSet.moveToFirst()) {

                do {

                    int idPersonaggio = resultSet.getInt(resultSet.getColumnIndex("id"));

                    DatiParente parente = getDatiParente(c,idPersonaggio);

                    // Characters without a TB_Dati_Parente row produce null and are not counted.
                    if(parente != null) {

                        if (parente.Id != -999) {

                            // Only these two grades count. For three characters with grades 7, 8
                            // and 3, the method returns 2.
                            if (parente.grado_parentela == 7 || parente.grado_parentela == 8) {

                                tmpDatiParente.add(new Parente(parente, c));

                            }

                        }
                    }

                } while (resultSet.moveToNext());

            }

            resultSet.close();

        } catch (Exception e) {

            String errore = e.getMessage();

            if(errore != null){

                Log.e("SSS. Error",errore);

            }

        } finally {

            if(mainActivity == null){

                db.closeDB();

            }

        }

        // Returns 0 when nothing matched and also when the query failed; if a failure happens
        // partway through, it returns the count reached so far.
        return tmpDatiParente.size();

    }
    /**
     * Counts TB_Dati_Parente rows whose padre or madre equals the given id. A row whose padre and
     * madre both equal the id still counts once, because OR matches each row a single time.
     */
    public static int getNumFigliPersonaggio(Context c, int id_personaggio) {

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;

        if(mainActivity != null){
            db = mainActivity.getDb();
        }
        else {
            db = new DataBaseBOT(c);
        }

        SQLiteDatabase mDb = db.getReadableDb();
        ArrayList<DatiParente> tmpDatiParente = new ArrayList<>();

        try {

            String sSql = " SELECT * ";
            sSql += " FROM TB_Dati_Parente";
            // "padre =12" is valid SQL without a space after the equals sign; the next line adds
            // the second condition with OR.
            sSql += " WHERE padre =" + String.valueOf(id_personaggio);
            sSql += " OR madre =" + String.valueOf(id_personaggio);

            Log.e("DATABASEBOT_LOG", sSql);

            Cursor resultSet = mDb.rawQuery(sSql, null);

            if (resultSet.moveToFirst()) {

                do {

                    int idPersonaggio = resultSet.getInt(resultSet.getColumnIndex("id_personaggio"));
                    int cgradoParentela = resultSet.getInt(resultSet.getColumnIndex("grado_parentela"));
                    int etaMorte = resultSet.getInt(resultSet.getColumnIndex("eta_morte"));
                    int eta_max = resultSet.getInt(resultSet.getColumnIndex("eta_max"));
                    int causaMorte = resultSet.getInt(resultSet.getColumnIndex("causa_morte"));
                    int lineaSuccessione = resultSet.getInt(resultSet.getColumnIndex("linea_successione"));
                    int educazione = resultSet.getInt(resultSet.getColumnIndex("educazione"));
                    int lealta = resultSet.getInt(resultSet.getColumnIndex("lealta"));
                    int personalita = resultSet.getInt(resultSet.getColumnIndex("personalita"));
                    int disponibilita = resultSet.getInt(resultSet.getColumnIndex("disponibilita"));
                    int forzatura_primo_erede = resultSet.getInt(resultSet.getColumnIndex("forzatura_primo_erede"));
                    int padre = resultSet.getInt(resultSet.getColumnIndex("padre"));
                    int madre = resultSet.getInt(resultSet.getColumnIndex("madre"));
                    int partner = resultSet.getInt(resultSet.getColumnIndex("partner"));
                    int anno_inizio = resultSet.getInt(resultSet.getColumnIndex("anno_inizio"));
                    int anno_fine = resultSet.getInt(resultSet.getColumnIndex("anno_fine"));

                    // Full objects are built even though only their number is returned.
                    DatiParente itemDatiPersonaggio = new DatiParente(
                            idPersonaggio,
                            cgradoParentela,
                            etaMorte,
                            eta_max,
                            causaMorte,
                            educazione,
                            lineaSuccessione,
                            personalita,
                            lealta,
                            disponibilita,
                            padre,
                            madre,
                            partner,
                            anno_inizio,
                            anno_fine

                    );

                    itemDatiPersonaggio.forzatura_primo_erede = forzatura_primo_erede;

                    tmpDatiParente.add(itemDatiPersonaggio);

                } while (resultSet.moveToNext());

            }

            resultSet.close();

        } catch (Exception e) {

            String errore = e.getMessage();

            if(errore != null){

                Log.e("SSS. Error",errore);

            }

        } finally {

            if(mainActivity == null){

                db.closeDB();

            }

        }

        // The count reflects the rows read before any failure, and is 0 for an empty result.
        return tmpDatiParente.size();

    }
    /**
     * Uses the same padre-or-madre filter as getNumFigliPersonaggio but returns the rows
     * themselves. Because there is no ORDER BY, SQLite does not guarantee any particular order.
     */
    public static ArrayList<DatiParente> getFigliPersonaggio(Context c, int id_personaggio) {

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;

        if(mainActivity != null){
            db = mainActivity.getDb();
        }
        else {
            db = new DataBaseBOT(c);
        }

        SQLiteDatabase mDb = db.getReadableDb();
        ArrayList<DatiParente> tmpDatiParente = new ArrayList<>();

        try {

            String sSql = " SELECT * ";
            sSql += " FROM TB_Dati_Parente";
            sSql += " WHERE padre =" + String.valueOf(id_personaggio);
            sSql += " OR madre =" + String.valueOf(id_personaggio);

            Log.e("DATABASEBOT_LOG", sSql);

            Cursor resultSet = mDb.rawQuery(sSql, null);

            if (resultSet.moveToFirst()) {

                do {

                    int idPersonaggio = resultSet.getInt(resultSet.getColumnIndex("id_personaggio"));
                    int cgradoParentela = resultSet.getInt(resultSet.getColumnIndex("grado_parentela"));
                    int etaMorte = resultSet.getInt(resultSet.getColumnIndex("eta_morte"));
                    int eta_max = resultSet.getInt(resultSet.getColumnIndex("eta_max"));
                    int causaMorte = resultSet.getInt(resultSet.getColumnIndex("causa_morte"));
                    int lineaSuccessione = resultSet.getInt(resultSet.getColumnIndex("linea_successione"));
                    int educazione = resultSet.getInt(resultSet.getColumnIndex("educazione"));
                    int lealta = resultSet.getInt(resultSet.getColumnIndex("lealta"));
                    int personalita = resultSet.getInt(resultSet.getColumnIndex("personalita"));
                    int disponibilita = resultSet.getInt(resultSet.getColumnIndex("disponibilita"));
                    int forzatura_primo_erede = resultSet.getInt(resultSet.getColumnIndex("forzatura_primo_erede"));
                    int padre = resultSet.getInt(resultSet.getColumnIndex("padre"));
                    int madre = resultSet.getInt(resultSet.getColumnIndex("madre"));
                    int partner = resultSet.getInt(resultSet.getColumnIndex("partner"));
                    int anno_inizio = resultSet.getInt(resultSet.getColumnIndex("anno_inizio"));
                    int anno_fine = resultSet.getInt(resultSet.getColumnIndex("anno_fine"));

                    DatiParente itemDatiPersonaggio = new DatiParente(
                            idPersonaggio,
                            cgradoParentela,
                            etaMorte,
                            eta_max,
                            causaMorte,
                            educazione,
                            lineaSuccessione,
                            personalita,
                            lealta,
                            disponibilita,
                            padre,
                            madre,
                            partner,
                            anno_inizio,
                            anno_fine

                    );

                    itemDatiPersonaggio.forzatura_primo_erede = forzatura_primo_erede;

                    tmpDatiParente.add(itemDatiPersonaggio);

                } while (resultSet.moveToNext());

            }

            resultSet.close();

        } catch (Exception e) {

            String errore = e.getMessage();

            if(errore != null){

                Log.e("SSS. Error",errore);

            }

        } finally {

            if(mainActivity == null){

                db.closeDB();

            }

        }

        // Never null: the result is an empty list when the id has no children or the query failed.
        return tmpDatiParente;

    }


}
