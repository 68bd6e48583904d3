/*
 * Maps rows of the SQLite table TB_Dati_Evento_Partita to in-memory event records and offers
 * static queries over that table. Every query method follows the same path: it picks a
 * DataBaseBOT, opens a readable database, runs one raw SELECT, and copies each cursor row into a
 * list through the constructor that takes an id. It then returns that list or reduces it to a
 * single record or number. The database is shared with MainActivity when its instance exists, and
 * is opened and closed locally otherwise, so these methods work with or without the activity
 * alive. Query failures are logged and swallowed, so to callers an error looks the same as an
 * empty result.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;

import java.util.ArrayList;

/**
 * One row of TB_Dati_Evento_Partita. All fields are public and mutable, and every static method
 * below builds its records from rows of this one table.
 */
public class DatiEventoPartita {
    /**
     * Primary key of the row. Only the constructor that takes id sets it, so objects built with
     * the other constructor keep the default 0.
     */
    public int Id;

    //values
    public int id_evento;
    /**
     * Event class key. The queries match it exactly ('mortesovrano_semplice', the catastrophe
     * list) or by the 'ev_caratteris' prefix.
     */
    public String id_classe;
    /**
     * getEventiStorici keeps only rows whose timeline equals 1.
     */
    public int timeline;
    public String titolo;
    public String descrizione;
    public int anno;
    /**
     * Quarter of the year, from 1 to 4, as the wrap in getEventiChiusiTurnoPrecedente assumes. The
     * int stagione parameters of the queries are matched against this column, not against the
     * stagione text field.
     */
    public int trimestre;
    /**
     * The queries treat 0 as an open event and 1 as a closed one.
     */
    public int stato;
    /**
     * Sort key for the per-quarter queries, which return the highest priorita first.
     */
    public int priorita;
    /**
     * getEventiChiusiAnomalia selects the rows whose value here is exactly '_BUG_'.
     */
    public String rif_parametro;
    public String url_immagine;
    /**
     * Kept as text, unlike the numeric trimestre that the queries use for filtering.
     */
    public String stagione;
    /**
     * Not taken from the database row. Both constructors fill it from the descAnno of an Anno
     * built for anno.
     */
    public String periodo;
    /**
     * getEventiCaratteristicaCritica compares this value against the caller's threshold.
     */
    public int valore_parametro;

    /**
     * Builds a record with no database id, so Id stays 0. The context is needed only to build the
     * Anno that supplies periodo.
     */
    public DatiEventoPartita(int id_evento, String id_classe, int timeline, String titolo, String descrizione, int anno, int trimestre, int stato, int priorita, String rif_parametro, String url_immagine, String stagione, int valore_parametro, Context context) {
        this.id_evento = id_evento;
        this.id_classe = id_classe;
        this.timeline = timeline;
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.anno = anno;
        this.trimestre = trimestre;
        this.stato = stato;
        this.priorita = priorita;
        this.rif_parametro = rif_parametro;
        this.url_immagine = url_immagine;
        this.stagione = stagione;
        // Because an Anno is created per record, every cursor row read by the queries below also
        // builds one Anno with the same context.
        Anno annoObj = new Anno(anno, context);
        this.periodo = annoObj.descAnno;
        this.valore_parametro = valore_parametro;
    }

    /**
     * Every query in this class uses this constructor to rebuild a stored row, Id included.
     * periodo is recomputed from anno, not taken from the row.
     */
    public DatiEventoPartita(int id, int id_evento, String id_classe, int timeline, String titolo, String descrizione, int anno, int trimestre, int stato, int priorita, String rif_parametro, String url_immagine, String stagione, int valore_parametro, Context context) {
        this.Id = id;
        this.id_evento = id_evento;
        this.id_classe = id_classe;
        this.timeline = timeline;
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.anno = anno;
        this.trimestre = trimestre;
        this.stato = stato;
        this.priorita = priorita;
        this.rif_parametro = rif_parametro;
        this.url_immagine = url_immagine;
        this.stagione = stagione;
        Anno annoObj = new Anno(anno, context);
        this.periodo = annoObj.descAnno;
        this.valore_parametro = valore_parametro;
    }

    //cerca all'interno di TB_Dati_Evento_Partita gli eventi con rif_parametro = _BUG_
    public static ArrayList<DatiEventoPartita> getEventiChiusiAnomalia(Context context) {
        // Returns every row flagged with rif_parametro '_BUG_', in the order SQLite yields them,
        // since no ORDER BY is given. An empty list means either that none exist or that the query
        // failed.
        MainActivity mainActivity = MainActivity.getInstance();

        // When MainActivity is live, its shared DataBaseBOT is borrowed and left open. Otherwise a
        // private instance is created here and closed in the finally block. Every query below
        // repeats this same choice.
        DataBaseBOT db = null;
        if(mainActivity != null) {
            db = mainActivity.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        // This call sits before the try, so a failure while opening the database is not caught by
        // the handler below and reaches the caller.
        SQLiteDatabase dbRead = db.getReadableDb();

        ArrayList<DatiEventoPartita> eventiList = new ArrayList<DatiEventoPartita>();

        try{
            String sql = " SELECT *  FROM TB_Dati_Evento_Partita WHERE rif_parametro='_BUG_'";
            Log.e("DATABASEBOT_LOG", sql);
            // No bind arguments are passed, because the filter value is written into the SQL text.
            Cursor c = dbRead.rawQuery(sql, null);

            // moveToFirst returns false on an empty result, so the do-while body never runs and
            // the list stays empty.
            if (c.moveToFirst()) {
                do {
                    //valori
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int anno = c.getInt(c.getColumnIndex("anno"));
                    int trimestre = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione = c.getString(c.getColumnIndex("stagione"));
                    String periodo = c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita evento = new DatiEventoPartita(id, id_evento, id_classe, timeline, titolo, descrizione, anno, trimestre, stato, priorita, rif_parametro, url_immagine, stagione,valore_parametro, context);
                    eventiList.add(evento);
                } while (c.moveToNext());
            }

            c.close();

        }catch(Exception e){
            // Any failure, such as a missing column, is only logged, and only when it carries a
            // message. Rows copied before the failure stay in the list that is returned.
            String errorLog = e.getMessage();
            if(errorLog!=null){
                Log.e("SSS. Error", errorLog);
            }
        } finally {
            // Only the locally created instance is closed. The shared one belongs to MainActivity
            // and stays open for its later reads.
            if(mainActivity == null)
                db.closeDB();
        }

        return eventiList;
    }

    /**
     * Looks up one row by its primary id and returns null when no row matches or the query fails.
     */
    public static DatiEventoPartita getEventoPartita(Context context, int id) {
        MainActivity mainActivity = MainActivity.getInstance();

        DataBaseBOT db = null;
        if(mainActivity != null) {
            db = mainActivity.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbRead = db.getReadableDb();

        ArrayList<DatiEventoPartita> eventiList = new ArrayList<DatiEventoPartita>();

        try{
            // Because id is an int, the concatenated SQL always ends with WHERE id= followed by
            // digits, for example WHERE id=42.
            String sql = " SELECT *  FROM TB_Dati_Evento_Partita WHERE id=" + String.valueOf(id);
            Log.e("DATABASEBOT_LOG", sql);
            Cursor c = dbRead.rawQuery(sql, null);

            if (c.moveToFirst()) {
                do {
                    //valori
                    int id2 = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int anno = c.getInt(c.getColumnIndex("anno"));
                    int trimestre = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione = c.getString(c.getColumnIndex("stagione"));
                    String periodo = c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita evento = new DatiEventoPartita(id2, id_evento, id_classe, timeline, titolo, descrizione, anno, trimestre, stato, priorita, rif_parametro, url_immagine, stagione, valore_parametro, context);
                    eventiList.add(evento);
                } while (c.moveToNext());
            }

            c.close();

        }catch(Exception e){
            String errorLog = e.getMessage();
            if(errorLog!=null){
                Log.e("SSS. Error", errorLog);
            }
        } finally {
            if(mainActivity == null)
                db.closeDB();

        }

        // If more than one row matched, only the first one read is returned.
        if(eventiList.size() > 0)
            return eventiList.get(0);
        else
            return null;
    }

    //Cerco quali eventi sono ancora aperti per la stagione e l'anno passati
    public static ArrayList<DatiEventoPartita> getEventiApertiStagione(Context context, int stagione, int anno){
        // Open events (stato 0) for one quarter, highest priorita first. anno is compared with the
        // anno column and stagione with the trimestre column. Example: stagione 2 and anno 1500
        // return the open rows of quarter 2 of 1500.
        MainActivity mainActivity = MainActivity.getInstance();

        DataBaseBOT db = null;
        if(mainActivity != null) {
            db = mainActivity.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbRead = db.getReadableDb();

        ArrayList<DatiEventoPartita> eventiList = new ArrayList<DatiEventoPartita>();

        try{
            // The int stagione argument is matched against trimestre, never against the text
            // stagione column, which is why the row's text value is read into stagione2 below.
            String sql = " SELECT *  FROM TB_Dati_Evento_Partita WHERE stato=0 AND anno=" + String.valueOf(anno) + " AND trimestre=" + String.valueOf(stagione) + " ORDER BY priorita DESC";
            Log.e("DATABASEBOT_LOG", sql);
            Cursor c = dbRead.rawQuery(sql, null);

            if (c.moveToFirst()) {
                do {
                    //valori
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int anno2 = c.getInt(c.getColumnIndex("anno"));
                    int trimestre = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione2 = c.getString(c.getColumnIndex("stagione"));
                    String periodo = c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita evento = new DatiEventoPartita(id, id_evento, id_classe, timeline, titolo, descrizione, anno2, trimestre, stato, priorita, rif_parametro, url_immagine, stagione2,valore_parametro, context);
                    eventiList.add(evento);
                } while (c.moveToNext());
            }

            c.close();

        }catch(Exception e){
            String errorLog = e.getMessage();
            if(errorLog!=null){
                Log.e("SSS. Error", errorLog);
            }
        } finally {
            if(mainActivity == null)
                db.closeDB();

        }

        return eventiList;
    }

    //Cerco quali eventi sono stati chiusi nel turno precedente alla stagione e all'anno passati
    public static ArrayList<DatiEventoPartita> getEventiChiusiTurnoPrecedente(Context context, int stagione, int anno){
        // Closed events (stato 1) of the quarter before the one given, highest priorita first.
        MainActivity mainActivity = MainActivity.getInstance();

        DataBaseBOT db = null;
        if(mainActivity != null) {
            db = mainActivity.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbRead = db.getReadableDb();

        ArrayList<DatiEventoPartita> eventiList = new ArrayList<DatiEventoPartita>();

        //Devo cercare gli eventi chiusi al turno precedente
        if(stagione == 1) {
            stagione = 4;
            anno--;
        }
        else
            stagione = stagione - 1;

        try{
            String sql = " SELECT *  FROM TB_Dati_Evento_Partita WHERE stato=1 AND anno=" + String.valueOf(anno) + " AND trimestre=" + String.valueOf(stagione) + " ORDER BY priorita DESC";
            Log.e("DATABASEBOT_LOG", sql);
            Cursor c = dbRead.rawQuery(sql, null);

            if (c.moveToFirst()) {
                do {
                    //valori
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int anno2 = c.getInt(c.getColumnIndex("anno"));
                    int trimestre = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione2 = c.getString(c.getColumnIndex("stagione"));
                    String periodo = c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita evento = new DatiEventoPartita(id, id_evento, id_classe, timeline, titolo, descrizione, anno2, trimestre, stato, priorita, rif_parametro, url_immagine, stagione2,valore_parametro, context);
                    eventiList.add(evento);
                } while (c.moveToNext());
            }

            c.close();

        }catch(Exception e){
            String errorLog = e.getMessage();
            if(errorLog!=null){
                Log.e("SSS. Error", errorLog);
            }
        } finally {
            if(mainActivity == null)
                db.closeDB();
        }

        return eventiList;
    }

    /**
     * Finds the row with class 'mortesovrano_semplice' and the highest id, and returns null when
     * there is none or the query fails.
     */
    public static DatiEventoPartita getMotivoMorteSovrano(Context context) {
        MainActivity mainActivity = MainActivity.getInstance();

        DataBaseBOT db = null;
        if(mainActivity != null) {
            db = mainActivity.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbRead = db.getReadableDb();

        ArrayList<DatiEventoPartita> eventiList = new ArrayList<DatiEventoPartita>();

        try{
            // ORDER BY id DESC puts the row with the largest id first, and that row is the one
            // returned below.
            String sql = " SELECT *  FROM TB_Dati_Evento_Partita WHERE id_classe='mortesovrano_semplice' ORDER BY id DESC";
            Log.e("DATABASEBOT_LOG", sql);
            Cursor c = dbRead.rawQuery(sql, null);

            if (c.moveToFirst()) {
                do {
                    //valori
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int anno = c.getInt(c.getColumnIndex("anno"));
                    int trimestre = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione = c.getString(c.getColumnIndex("stagione"));
                    String periodo = c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita evento = new DatiEventoPartita(id, id_evento, id_classe, timeline, titolo, descrizione, anno, trimestre, stato, priorita, rif_parametro, url_immagine, stagione, valore_parametro, context);
                    eventiList.add(evento);
                } while (c.moveToNext());
            }

            c.close();

        }catch(Exception e){
            String errorLog = e.getMessage();
            if(errorLog!=null){
                Log.e("SSS. Error", errorLog);
            }
        } finally {
            if(mainActivity == null)
                db.closeDB();

        }

        // Every matching row is read, but only the first, the one with the highest id, is
        // returned.
        if(eventiList.size() > 0)
            return eventiList.get(0);
        else
            return null;
    }

    /**
     * Closed rows (stato 1) on timeline 1, returned in ascending id order.
     */
    public static ArrayList<DatiEventoPartita> getEventiStorici(Context context){
        MainActivity mainActivity = MainActivity.getInstance();

        DataBaseBOT db = null;
        if(mainActivity != null) {
            db = mainActivity.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbRead = db.getReadableDb();

        ArrayList<DatiEventoPartita> eventiList = new ArrayList<DatiEventoPartita>();

        try{
            // Both filter values are the constant 1 turned into text, so the SQL reads timeline=1
            // AND stato=1.
            String sql = " SELECT *  FROM TB_Dati_Evento_Partita WHERE timeline=" + String.valueOf(1) + " AND stato=" + String.valueOf(1) + " ORDER BY id ASC";
            Log.e("DATABASEBOT_LOG", sql);
            Cursor c = dbRead.rawQuery(sql, null);

            if (c.moveToFirst()) {
                do {
                    //valori
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int anno = c.getInt(c.getColumnIndex("anno"));
                    int trimestre = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione = c.getString(c.getColumnIndex("stagione"));
                    String periodo = c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita evento = new DatiEventoPartita(id, id_evento, id_classe, timeline, titolo, descrizione, anno, trimestre, stato, priorita, rif_parametro, url_immagine, stagione, valore_parametro, context);
                    eventiList.add(evento);
                } while (c.moveToNext());
            }

            c.close();

        }catch(Exception e){
            String errorLog = e.getMessage();
            if(errorLog!=null){
                Log.e("SSS. Error", errorLog);
            }
        } finally {
            if(mainActivity == null)
                db.closeDB();
        }

        return eventiList;
    }

    //ritorna il numero di trimestri che intercorrono tra l'anno e la stagione passati e l'ultimo caso di questo id evento
    //se torna 999 significa che l'evento non è mai accaduto
    public static int calcolaTrimestriUltimoAccadimento(int id_evento, int anno, int stagione, Context context){
        // Counts the quarters between the given anno and stagione and the latest stored row with
        // this id_evento. It returns 999 when no row exists or the query fails, so callers cannot
        // tell those two cases apart.
        MainActivity mainActivity = MainActivity.getInstance();

        DataBaseBOT db = null;
        if(mainActivity != null) {
            db = mainActivity.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbRead = db.getReadableDb();

        ArrayList<DatiEventoPartita> eventiList = new ArrayList<DatiEventoPartita>();

        try{
            // Ordering by anno and then trimestre, both descending, makes the first row the latest
            // occurrence. Older rows are read but not used.
            String sql = " SELECT *  FROM TB_Dati_Evento_Partita WHERE id_evento=" + String.valueOf(id_evento) + " ORDER BY anno DESC, trimestre DESC";
            Log.e("DATABASEBOT_LOG", sql);
            Cursor c = dbRead.rawQuery(sql, null);

            if (c.moveToFirst()) {
                do {
                    //valori
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento2 = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int anno2 = c.getInt(c.getColumnIndex("anno"));
                    int trimestre = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione2 = c.getString(c.getColumnIndex("stagione"));
                    String periodo = c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita evento = new DatiEventoPartita(id, id_evento2, id_classe, timeline, titolo, descrizione, anno2, trimestre, stato, priorita, rif_parametro, url_immagine, stagione2,valore_parametro, context);
                    eventiList.add(evento);
                } while (c.moveToNext());
            }

            c.close();

        }catch(Exception e){
            String errorLog = e.getMessage();
            if(errorLog!=null){
                Log.e("SSS. Error", errorLog);
            }
        } finally {
            if(mainActivity == null)
                db.closeDB();
        }
        // 999 is kept when the list is empty, which the comment above the method describes as the
        // event never having happened.
        int num = 999;
        // Counts years times four, minus the stored quarter, plus the given one. Example: the
        // latest row is in quarter 3 of 1500, and the call passes anno 1502 and stagione 2. Then
        // (1502 - 1500) * 4 = 8, 8 - 3 = 5, and 5 + 2 = 7. The same quarter gives 0, and a stored
        // row later than the given date gives a negative number.
        if(eventiList.size() > 0) {
            int anno_start = eventiList.get(0).anno;
            int trimestri_anno = anno - anno_start;
            num = trimestri_anno * 4;
            num = num - eventiList.get(0).trimestre;
            num = num + stagione;
        }

        return num;
    }

    /**
     * Overload keyed by id_classe instead of id_evento. It does not query the table itself but
     * returns whatever SingletonDati.getValoreEventoPartita gives for the same class, year and
     * season.
     */
    public static int calcolaTrimestriUltimoAccadimento(String id_classe, int anno, int stagione, Context context){
        int num=SingletonDati.getInstance().getValoreEventoPartita(id_classe, anno, stagione, context);

        return num;
    }

    /**
     * Returns a year rather than a number of years: the anno of the latest row whose id_classe is
     * in the fixed list of catastrophe classes, or -1 when there is none or the query fails.
     */
    public static int contaAnniDaUltimaCatastrofe(Context context) {
        MainActivity mainActivity = MainActivity.getInstance();

        DataBaseBOT db = null;
        if(mainActivity != null) {
            db = mainActivity.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbRead = db.getReadableDb();

        ArrayList<DatiEventoPartita> eventiList = new ArrayList<DatiEventoPartita>();

        try{
            // A new catastrophe class counts only once its id_classe string is added to this IN
            // list. Ordering by anno alone leaves rows of the same year in no set order, which
            // does not matter because only the year is read.
            String sql = " SELECT *  FROM TB_Dati_Evento_Partita WHERE id_classe IN ('terremoto_semplice', 'alluvione_semplice', 'peste_semplice', 'eruzione_semplice', 'siccita_semplice', 'scissione_semplice', 'incendio_semplice', 'tornado_semplice', 'interdizione_semplice', 'robinhood_semplice', 'vichinghi_semplice', 'rivolte_semplice', 'streghe_semplice', 'invernorigido_semplice', 'barbari_semplice', 'spiritimalvagi_semplice', 'valanga_semplice' ) ORDER BY anno DESC";
            Log.e("DATABASEBOT_LOG", sql);
            Cursor c = dbRead.rawQuery(sql, null);

            if (c.moveToFirst()) {
                do {
                    //valori
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int anno = c.getInt(c.getColumnIndex("anno"));
                    int trimestre = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione = c.getString(c.getColumnIndex("stagione"));
                    String periodo = c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita evento = new DatiEventoPartita(id, id_evento, id_classe, timeline, titolo, descrizione, anno, trimestre, stato, priorita, rif_parametro, url_immagine, stagione, valore_parametro, context);
                    eventiList.add(evento);
                } while (c.moveToNext());
            }

            c.close();

        }catch(Exception e){
            String errorLog = e.getMessage();
            if(errorLog!=null){
                Log.e("SSS. Error", errorLog);
            }
        } finally {
            if(mainActivity == null)
                db.closeDB();
        }

        // Only the year of the first row is used, and -1 marks an empty result.
        if(eventiList.size() > 0) {
            int anno = eventiList.get(0).anno;
            return anno;
        }
        else
            return -1;
    }

    /**
     * Open (stato 0) events whose id_classe starts with 'ev_caratteris' and whose valore_parametro
     * is at or below valoreSglia, in no set order. Example: valoreSglia 20 keeps rows with
     * valore_parametro 15 or 20 but not 21.
     */
    public static ArrayList<DatiEventoPartita> getEventiCaratteristicaCritica(Context context, int valoreSglia) {
        MainActivity mainActivity = MainActivity.getInstance();

        DataBaseBOT db = null;
        if(mainActivity != null) {
            db = mainActivity.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbRead = db.getReadableDb();

        ArrayList<DatiEventoPartita> eventiList = new ArrayList<DatiEventoPartita>();

        try{
            // The threshold is an int joined into the SQL, so the comparison is numeric and
            // includes equality.
            String sql = " SELECT *  FROM TB_Dati_Evento_Partita WHERE id_classe LIKE 'ev_caratteris%' AND stato = 0 AND valore_parametro <=" + valoreSglia;
            Log.e("DATABASEBOT_LOG", sql);
            Cursor c = dbRead.rawQuery(sql, null);

            if (c.moveToFirst()) {
                do {
                    //valori
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int anno = c.getInt(c.getColumnIndex("anno"));
                    int trimestre = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione = c.getString(c.getColumnIndex("stagione"));
                    String periodo = c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita evento = new DatiEventoPartita(id, id_evento, id_classe, timeline, titolo, descrizione, anno, trimestre, stato, priorita, rif_parametro, url_immagine, stagione, valore_parametro, context);
                    eventiList.add(evento);
                } while (c.moveToNext());
            }

            c.close();

        }catch(Exception e){
            String errorLog = e.getMessage();
            if(errorLog!=null){
                Log.e("SSS. Error", errorLog);
            }
        } finally {
            if(mainActivity == null)
                db.closeDB();
        }

        return eventiList;
    }

    //ritorna tutti gli eventi accaduti dall'anno passato a quello di oggi
    public static ArrayList<DatiEventoPartita> getEventiAPartireDa(int anno, Context context){
        // Every row whose anno is at or after the given year, whatever its stato, timeline or
        // class. No ORDER BY is given, so callers should not depend on the order of the list.
        MainActivity mainActivity = MainActivity.getInstance();

        DataBaseBOT db = null;
        if(mainActivity != null) {
            db = mainActivity.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbRead = db.getReadableDb();

        ArrayList<DatiEventoPartita> eventiList = new ArrayList<DatiEventoPartita>();

        try{
            // anno>= includes the given year itself: with anno 1500, rows from 1500 onward are
            // returned.
            String sql = " SELECT *  FROM TB_Dati_Evento_Partita WHERE anno>=" + String.valueOf(anno);
            Log.e("DATABASEBOT_LOG", sql);
            Cursor c = dbRead.rawQuery(sql, null);

            if (c.moveToFirst()) {
                do {
                    //valori
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int anno2 = c.getInt(c.getColumnIndex("anno"));
                    int trimestre = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione = c.getString(c.getColumnIndex("stagione"));
                    String periodo = c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita evento = new DatiEventoPartita(id, id_evento, id_classe, timeline, titolo, descrizione, anno2, trimestre, stato, priorita, rif_parametro, url_immagine, stagione, valore_parametro, context);
                    eventiList.add(evento);
                } while (c.moveToNext());
            }

            c.close();

        }catch(Exception e){
            String errorLog = e.getMessage();
            if(errorLog!=null){
                Log.e("SSS. Error", errorLog);
            }
        } finally {
            if(mainActivity == null)
                db.closeDB();
        }

        return eventiList;
    }
}
