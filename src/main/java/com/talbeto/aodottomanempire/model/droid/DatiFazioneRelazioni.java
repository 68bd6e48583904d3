/*
 * Reads diplomatic relation records between factions from the SQLite table
 * TB_Dati_Fazione_Relazioni and turns them into objects, a current state, summed modifiers, year
 * ranges or a boolean. Every static method follows the same path: get a DataBaseBOT, run one raw
 * query built by string concatenation, map each cursor row through the Id constructor, then reduce
 * the list to its result. The database connection is shared with MainActivity when an instance
 * exists and is opened and closed locally otherwise. Several methods also read the current year
 * from DatiParametri. They compare it to each row's anno, so the result depends on that stored
 * parameter at call time.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;

import java.util.ArrayList;

/**
 * One instance per row of TB_Dati_Fazione_Relazioni. The static helpers are the only code here
 * that reads the table. Each call opens or borrows a connection on its own, so helpers can be
 * called in any order and hold no state between calls.
 */
public class DatiFazioneRelazioni {

    /**
     * Primary key matched by getDatiFazioneRelazioniByID. The constructor without an Id parameter
     * leaves it at 0.
     */
    public int Id;
    /**
     * The two faction ids of a record. Most queries below match the pair in either direction, so
     * swapping mittente and destinatario returns the same rows. verificaPagamentoTributo is the
     * exception and matches only the given direction.
     */
    public int mittente;
    public int destinatario;
    public int attivo;
    /**
     * anno and trimestre form the time key. Every list query sorts by anno DESC then trimestre
     * DESC, so index 0 of a mapped list is always the newest record.
     */
    public int anno;
    public int trimestre;
    /**
     * Both constructors fill atto from the current stored parameter, not from the row's atto
     * column. The SQL filters on atto in getUltimoEventoDiplomatico and
     * getDatiFazioneRelazioniTutte therefore see the stored column, while the Java field holds the
     * parameter value.
     */
    public int atto;
    public int azione;
    /**
     * Summed as-is over a time window by calcolaIntesaEventiConFazione.
     */
    public int modificatore;
    /**
     * Read as the relation state by calcolaStatoConFazione and getUltimoStatoDiplomatico.
     * calcolaInizioGuerra compares it in SQL with Parametri.STATO_GUERRA().
     */
    public int stato;
    public String titolo;
    public String descrizione;
    public int parametro_1;
    public int parametro_2;
    public int parametro_3;

    /**
     * Builds a record that has no database id yet (Id stays 0). Note that the parameter order is
     * azione, stato, modificatore, which differs from the field order. Callers must pass arguments
     * in the signature order or stato and modificatore will be swapped.
     */
    public DatiFazioneRelazioni(int mittente, int destinatario,  int anno, int trimestre, int azione, int stato, int modificatore,String titolo, String descrizione, int parametro_1, int parametro_2, int parametro_3, Context context) {
        this.mittente =mittente;
        this.destinatario=destinatario;
        this.anno= anno;
        this.trimestre=trimestre;
        this.azione=azione;
        this.modificatore=modificatore;
        this.stato=stato;
        this.titolo=titolo;
        this.descrizione=descrizione;
        this.parametro_1=parametro_1;
        this.parametro_2=parametro_2;
        this.parametro_3=parametro_3;

        // Looked up at construction time, so two objects built at different moments can hold
        // different atto values even for the same row.
        atto = DatiParametri.getValoreParametro( tipoParametro.atto, context);

    }
    /**
     * Used by every mapper below to turn a cursor row into an object. It is identical to the other
     * constructor apart from setting Id, and it keeps the same azione, stato, modificatore
     * argument order.
     */
    public DatiFazioneRelazioni( int Id,int mittente, int destinatario, int anno, int trimestre, int azione, int stato, int modificatore, String titolo, String descrizione, int parametro_1, int parametro_2, int parametro_3, Context context) {
        this.Id =Id;
        this.mittente =mittente;
        this.destinatario=destinatario;
        this.anno= anno;
        this.trimestre=trimestre;
        this.azione=azione;
        this.modificatore=modificatore;
        this.stato=stato;
        this.titolo=titolo;
        this.descrizione=descrizione;
        this.parametro_1=parametro_1;
        this.parametro_2=parametro_2;
        this.parametro_3=parametro_3;

        atto = DatiParametri.getValoreParametro( tipoParametro.atto, context);
    }
    
    /**
     * Returns the stato of the most recent record between the two factions in either direction, or
     * 1 when there is none or the query fails. It gives the same result as
     * getUltimoStatoDiplomatico.
     */
    public static int calcolaStatoConFazione(int mittente, int destinatario, Context context){
        // Default state returned when no record exists for the pair.
        int ritorno=1;

        MainActivity act = MainActivity.getInstance();
        DataBaseBOT db;

        // With a live MainActivity its shared database is reused. Otherwise a private DataBaseBOT
        // is created, which the finally block must close.
        if(act!=null) {
            db = act.getDb();
        }else{
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase readableDB = db.getReadableDb();

        ArrayList<DatiFazioneRelazioni> array  = new ArrayList<DatiFazioneRelazioni>();

        try {
            // Matches both directions of the pair. For mittente=2, destinatario=5, rows 2→5 and
            // 5→2 both qualify. The ordering puts the newest year and quarter first.
            String query = " SELECT * " +
                    " FROM TB_Dati_Fazione_Relazioni WHERE " +
                    " ((destinatario="+String.valueOf(mittente)+" AND mittente="+String.valueOf(destinatario)+") " +
                    " OR (destinatario="+String.valueOf(destinatario)+" AND mittente="+String.valueOf(mittente)+")) " +
                    " ORDER BY anno DESC, trimestre DESC";

            Log.e("DATABASEBOT_LOG", query);

            Cursor cursor = readableDB.rawQuery(query, null);

            // moveToFirst returns false on an empty result, so the loop is skipped and the list
            // stays empty.
            if (cursor.moveToFirst()) {
                do {
                    int pId = cursor.getInt(cursor.getColumnIndex("id"));
                    int pMittente = cursor.getInt(cursor.getColumnIndex("mittente"));
                    int pDestinatario = cursor.getInt(cursor.getColumnIndex("destinatario"));
                    int pAnno = cursor.getInt(cursor.getColumnIndex("anno"));
                    int pTrimestre = cursor.getInt(cursor.getColumnIndex("trimestre"));
                    int pAtto = cursor.getInt(cursor.getColumnIndex("atto"));
                    int pAzione = cursor.getInt(cursor.getColumnIndex("azione"));
                    int pModificatore = cursor.getInt(cursor.getColumnIndex("modificatore"));
                    int pStato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int pAttivo = cursor.getInt(cursor.getColumnIndex("attivo"));
                    String pDescrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String pTitolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    int pParametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int pParametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int pParametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    // Arguments follow the constructor's order (azione, stato, modificatore), not
                    // the order in which the columns were read above.
                    DatiFazioneRelazioni df = new DatiFazioneRelazioni(pId,pMittente,pDestinatario,pAnno,pTrimestre,pAzione,pStato,pModificatore,pTitolo,pDescrizione,pParametro_1,pParametro_2,pParametro_3,context);
                    df.attivo = pAttivo;

                    array.add(df);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String err = e.getMessage();
            if (err != null)
                Log.e("SSS. Error", err);
        }finally {
            if(act==null) {
                db.closeDB();
            }
        }

        // The result is array.get(0).stato, the newest record, because of the DESC ordering. With
        // an empty list the loop body never runs and ritorno stays 1.
        for(DatiFazioneRelazioni dfr : array){
            ritorno=array.get(0).stato;
        }

        return  ritorno;
    }

    /**
     * Sums the modificatore of every record between the two factions, in either direction, within
     * the configured number of years up to and including the current year. It returns 0 when there
     * are none.
     */
    public static int calcolaIntesaEventiConFazione(int mittente, int destinatario, Context context){
        int ritorno=0;

        // Window width in years, read from Parametri rather than passed in, unlike
        // verificaPagamentoTributo and getDatiFazioneRelazioni.
        int safeDeltaTime = Parametri.FAZIONE_ANNI_CONTEGGIO_INTESA_EVENTI();
        int anno = DatiParametri.getValoreParametro( tipoParametro.anno, context);

        MainActivity act = MainActivity.getInstance();
        DataBaseBOT db;

        if(act!=null) {
            db = act.getDb();
        }else{
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase readableDB = db.getReadableDb();

        ArrayList<DatiFazioneRelazioni> array  = new ArrayList<DatiFazioneRelazioni>();

        try {
            // The abs test combined with anno<=current keeps only years in [current-delta,
            // current]. For example, with current year 1500 and delta 5, rows from 1495 through
            // 1500 count, while 1494 and 1501 are excluded.
            String query = " SELECT * " +
                    " FROM TB_Dati_Fazione_Relazioni WHERE " +
                    " ( abs(anno - "+String.valueOf(anno)+") <= "+String.valueOf(safeDeltaTime)+")"+
                    " AND ((destinatario="+String.valueOf(mittente)+" AND mittente="+String.valueOf(destinatario)+") " +
                    " OR (destinatario="+String.valueOf(destinatario)+" AND mittente="+String.valueOf(mittente)+")) " +
                    " AND anno<="+String.valueOf(anno)+
                    " ORDER BY anno DESC, trimestre DESC";

            Log.e("DATABASEBOT_LOG", query);

            Cursor cursor = readableDB.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    int pId = cursor.getInt(cursor.getColumnIndex("id"));
                    int pMittente = cursor.getInt(cursor.getColumnIndex("mittente"));
                    int pDestinatario = cursor.getInt(cursor.getColumnIndex("destinatario"));
                    int pAnno = cursor.getInt(cursor.getColumnIndex("anno"));
                    int pTrimestre = cursor.getInt(cursor.getColumnIndex("trimestre"));
                    int pAtto = cursor.getInt(cursor.getColumnIndex("atto"));
                    int pAzione = cursor.getInt(cursor.getColumnIndex("azione"));
                    int pModificatore = cursor.getInt(cursor.getColumnIndex("modificatore"));
                    int pStato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int pAttivo = cursor.getInt(cursor.getColumnIndex("attivo"));
                    String pDescrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String pTitolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    int pParametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int pParametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int pParametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiFazioneRelazioni df = new DatiFazioneRelazioni(pId,pMittente,pDestinatario,pAnno,pTrimestre,pAzione,pStato,pModificatore,pTitolo,pDescrizione,pParametro_1,pParametro_2,pParametro_3,context);
                    df.attivo = pAttivo;

                    array.add(df);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String err = e.getMessage();
            if (err != null)
                Log.e("SSS. Error", err);
        }finally {
            if(act==null) {
                db.closeDB();
            }
        }

        // Adds every modificatore in the window. For instance, records with +2, -1 and +3 give 4.
        // An empty window or a failed query gives 0.
        for(DatiFazioneRelazioni dfr : array){
            ritorno += dfr.modificatore;
        }

        return  ritorno;
    }

    /**
     * Returns {earliest, latest} anno among records of the given atto up to the given year.
     * Element 0 is MIN and element 1 is MAX.
     */
    public static int[] getUltimoEventoDiplomatico(int anno, int atto, Context context){
        // Both entries start at 0, and they stay so if the query throws before the cursor is read.
        int[] datiEvento = new int[2];

        MainActivity act = MainActivity.getInstance();
        DataBaseBOT db;

        if(act!=null) {
            db = act.getDb();
        }else{
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase readableDB = db.getReadableDb();

        ArrayList<DatiFazioneRelazioni> array  = new ArrayList<DatiFazioneRelazioni>();

        try {
            // An aggregate without GROUP BY yields exactly one row even when no record matches. In
            // that case MIN and MAX are SQL NULL rather than absent.
            String query = " SELECT " +
                    " MIN(anno) as primoAnnoDaEventi, MAX(anno) as ultimoAnnoDaEventi"+
                    " FROM TB_Dati_Fazione_Relazioni WHERE"+
                    " anno<="+String.valueOf(anno)+
                    " AND atto="+String.valueOf(atto);

            Log.e("DATABASEBOT_LOG", query);

            Cursor cursor = readableDB.rawQuery(query, null);

            // Runs once, since the aggregate returns a single row.
            if (cursor.moveToFirst()) {
                do {
                    int primoAnnoDaEventi = cursor.getInt(cursor.getColumnIndex("primoAnnoDaEventi"));
                    int ultimoAnnoDaEventi = cursor.getInt(cursor.getColumnIndex("ultimoAnnoDaEventi"));

                    datiEvento[0] = primoAnnoDaEventi;
                    datiEvento[1] = ultimoAnnoDaEventi;

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String err = e.getMessage();
            if (err != null)
                Log.e("SSS. Error", err);
        }finally {
            if(act==null) {
                db.closeDB();
            }
        }

        return datiEvento;
    }

    /**
     * Returns the stato of the newest record between the two factions in either direction, or 1
     * when none exists or the query fails.
     */
    public static int getUltimoStatoDiplomatico(int mittente, int destinatario, Context context){
        int ritorno =1;

        MainActivity act = MainActivity.getInstance();
        DataBaseBOT db;

        if(act!=null) {
            db = act.getDb();
        }else{
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase readableDB = db.getReadableDb();

        ArrayList<DatiFazioneRelazioni> array  = new ArrayList<DatiFazioneRelazioni>();

        try {
            String query = " SELECT * " +
                    " FROM TB_Dati_Fazione_Relazioni WHERE " +
                    " ((destinatario="+String.valueOf(destinatario)+" AND mittente="+String.valueOf(mittente)+") " +
                    " OR (destinatario="+String.valueOf(mittente)+" AND mittente="+String.valueOf(destinatario)+")) " +
                    " ORDER BY anno DESC, trimestre DESC";

            Log.e("DATABASEBOT_LOG", query);

            Cursor cursor = readableDB.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    int pId = cursor.getInt(cursor.getColumnIndex("id"));
                    int pMittente = cursor.getInt(cursor.getColumnIndex("mittente"));
                    int pDestinatario = cursor.getInt(cursor.getColumnIndex("destinatario"));
                    int pAnno = cursor.getInt(cursor.getColumnIndex("anno"));
                    int pTrimestre = cursor.getInt(cursor.getColumnIndex("trimestre"));
                    int pAtto = cursor.getInt(cursor.getColumnIndex("atto"));
                    int pAzione = cursor.getInt(cursor.getColumnIndex("azione"));
                    int pModificatore = cursor.getInt(cursor.getColumnIndex("modificatore"));
                    int pStato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int pAttivo = cursor.getInt(cursor.getColumnIndex("attivo"));
                    String pDescrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String pTitolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    int pParametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int pParametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int pParametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiFazioneRelazioni df = new DatiFazioneRelazioni(pId,pMittente,pDestinatario,pAnno,pTrimestre,pAzione,pStato,pModificatore,pTitolo,pDescrizione,pParametro_1,pParametro_2,pParametro_3,context);
                    df.attivo = pAttivo;

                    array.add(df);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String err = e.getMessage();
            if (err != null)
                Log.e("SSS. Error", err);
        }finally {
            if(act==null) {
                db.closeDB();
            }
        }

        // The size check avoids get(0) on an empty list, which would throw outside the try block.
        if(array.size() > 0){
            ritorno=array.get(0).stato;
        }

        return  ritorno;
    }

    /**
     * True when at least one record goes from mittente to destinatario, in that direction only,
     * with azione equal to Parametri.MISDIP_RICHIESTA_TRIBUTO(), within safeDeltaTime years of the
     * current year. False otherwise or on error.
     */
    public static boolean verificaPagamentoTributo(int mittente, int destinatario, int safeDeltaTime, Context context){
        boolean ritorno=false;

        int anno = DatiParametri.getValoreParametro( tipoParametro.anno, context);

        MainActivity act = MainActivity.getInstance();
        DataBaseBOT db;

        if(act!=null) {
            db = act.getDb();
        }else{
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase readableDB = db.getReadableDb();

        ArrayList<DatiFazioneRelazioni> array  = new ArrayList<DatiFazioneRelazioni>();

        try {
            // Unlike calcolaIntesaEventiConFazione, there is no anno<=current bound here, so the
            // window is symmetric. With current year 1500 and safeDeltaTime 2, years 1498 to 1502
            // match. A safeDeltaTime of 0 restricts the check to the current year.
            String query = " SELECT * " +
                    " FROM TB_Dati_Fazione_Relazioni WHERE " +
                    " ( abs(anno - "+String.valueOf(anno)+") <= "+String.valueOf(safeDeltaTime)+")"+
                    " AND mittente="+String.valueOf(mittente)+
                    " AND destinatario="+String.valueOf(destinatario)+
                    " AND azione="+String.valueOf(Parametri.MISDIP_RICHIESTA_TRIBUTO())+
                    " ORDER BY anno DESC, trimestre DESC";

            Log.e("DATABASEBOT_LOG", query);

            Cursor cursor = readableDB.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    int pId = cursor.getInt(cursor.getColumnIndex("id"));
                    int pMittente = cursor.getInt(cursor.getColumnIndex("mittente"));
                    int pDestinatario = cursor.getInt(cursor.getColumnIndex("destinatario"));
                    int pAnno = cursor.getInt(cursor.getColumnIndex("anno"));
                    int pTrimestre = cursor.getInt(cursor.getColumnIndex("trimestre"));
                    int pAtto = cursor.getInt(cursor.getColumnIndex("atto"));
                    int pAzione = cursor.getInt(cursor.getColumnIndex("azione"));
                    int pModificatore = cursor.getInt(cursor.getColumnIndex("modificatore"));
                    int pStato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int pAttivo = cursor.getInt(cursor.getColumnIndex("attivo"));
                    String pDescrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String pTitolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    int pParametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int pParametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int pParametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiFazioneRelazioni df = new DatiFazioneRelazioni(pId,pMittente,pDestinatario,pAnno,pTrimestre,pAzione,pStato,pModificatore,pTitolo,pDescrizione,pParametro_1,pParametro_2,pParametro_3,context);
                    df.attivo = pAttivo;

                    array.add(df);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String err = e.getMessage();
            if (err != null)
                Log.e("SSS. Error", err);
        }finally {
            if(act==null) {
                db.closeDB();
            }
        }

        // Only the existence of a row matters. The mapped objects themselves are not inspected.
        if(array.size()>0){
            ritorno = true;
        }else{
            ritorno = false;
        }

        return  ritorno;
    }

    /**
     * Returns the record with the given id, or null when no row has that id or the query fails.
     */
    public static  DatiFazioneRelazioni getDatiFazioneRelazioniByID(int id, Context context) {
        DatiFazioneRelazioni dfr = null;

        MainActivity act = MainActivity.getInstance();
        DataBaseBOT db;

        if(act!=null) {
            db = act.getDb();
        }else{
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase readableDB = db.getReadableDb();

        ArrayList<DatiFazioneRelazioni> array  = new ArrayList<DatiFazioneRelazioni>();

        try {

            // id is the table key, so at most one row is expected. The ordering is irrelevant
            // here.
            String query = " SELECT * " +
                    " FROM TB_Dati_Fazione_Relazioni WHERE id="+String.valueOf(id);

            Log.e("DATABASEBOT_LOG", query);

            Cursor cursor = readableDB.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    int pId = cursor.getInt(cursor.getColumnIndex("id"));
                    int pMittente = cursor.getInt(cursor.getColumnIndex("mittente"));
                    int pDestinatario = cursor.getInt(cursor.getColumnIndex("destinatario"));
                    int pAnno = cursor.getInt(cursor.getColumnIndex("anno"));
                    int pTrimestre = cursor.getInt(cursor.getColumnIndex("trimestre"));
                    int pAtto = cursor.getInt(cursor.getColumnIndex("atto"));
                    int pAzione = cursor.getInt(cursor.getColumnIndex("azione"));
                    int pModificatore = cursor.getInt(cursor.getColumnIndex("modificatore"));
                    int pStato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int pAttivo = cursor.getInt(cursor.getColumnIndex("attivo"));
                    String pDescrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String pTitolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    int pParametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int pParametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int pParametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    dfr = new DatiFazioneRelazioni(pId,pMittente,pDestinatario,pAnno,pTrimestre,pAzione,pStato,pModificatore,pTitolo,pDescrizione,pParametro_1,pParametro_2,pParametro_3,context);
                    dfr.attivo = pAttivo;

                    array.add(dfr);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String err = e.getMessage();
            if (err != null)
                Log.e("SSS. Error", err);
        }finally {
            if(act==null) {
                db.closeDB();
            }
        }

        // The first mapped row is returned. When the list is empty, null is returned even if dfr
        // had been assigned before an exception.
        if(array.size()>0){
            dfr = array.get(0);
        }else{
            dfr = null;
        }

        return dfr;
    }

    /**
     * Returns every record whose atto column equals the argument, excluding azione 999, newest
     * first, regardless of which factions are involved.
     */
    public static ArrayList<DatiFazioneRelazioni> getDatiFazioneRelazioniTutte( int atto, Context context) {

        ArrayList<DatiFazioneRelazioni> array  = new ArrayList<DatiFazioneRelazioni>();

        MainActivity act = MainActivity.getInstance();
        DataBaseBOT db;

        if(act!=null) {
            db = act.getDb();
        }else{
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase readableDB = db.getReadableDb();

        try {

            // There is no faction filter. Rows whose azione is 999 are left out of the list.
            String query = " SELECT * " +
                    " FROM TB_Dati_Fazione_Relazioni WHERE atto="+String.valueOf(atto)+" AND azione<> "+String.valueOf(999)+" ORDER BY anno DESC, trimestre DESC";

            Log.e("DATABASEBOT_LOG", query);

            Cursor cursor = readableDB.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    int pId = cursor.getInt(cursor.getColumnIndex("id"));
                    int pMittente = cursor.getInt(cursor.getColumnIndex("mittente"));
                    int pDestinatario = cursor.getInt(cursor.getColumnIndex("destinatario"));
                    int pAnno = cursor.getInt(cursor.getColumnIndex("anno"));
                    int pTrimestre = cursor.getInt(cursor.getColumnIndex("trimestre"));
                    int pAtto = cursor.getInt(cursor.getColumnIndex("atto"));
                    int pAzione = cursor.getInt(cursor.getColumnIndex("azione"));
                    int pModificatore = cursor.getInt(cursor.getColumnIndex("modificatore"));
                    int pStato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int pAttivo = cursor.getInt(cursor.getColumnIndex("attivo"));
                    String pDescrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String pTitolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    int pParametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int pParametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int pParametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiFazioneRelazioni dfr = new DatiFazioneRelazioni(pId,pMittente,pDestinatario,pAnno,pTrimestre,pAzione,pStato,pModificatore,pTitolo,pDescrizione,pParametro_1,pParametro_2,pParametro_3,context);
                    dfr.attivo = pAttivo;

                    array.add(dfr);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String err = e.getMessage();
            if (err != null)
                Log.e("SSS. Error", err);
        }finally {
            if(act==null) {
                db.closeDB();
            }
        }

        // Returns an empty list, never null, when nothing matches or the query fails.
        return array;
    }

    /**
     * Returns all records between the two factions, in either direction, within safeDeltaTime
     * years of the current year on both sides, newest first.
     */
    public static ArrayList<DatiFazioneRelazioni> getDatiFazioneRelazioni(int mittente, int destinatario, int safeDeltaTime, Context context){
        ArrayList<DatiFazioneRelazioni> array  = new ArrayList<DatiFazioneRelazioni>();

        int anno = DatiParametri.getValoreParametro( tipoParametro.anno, context);

        MainActivity act = MainActivity.getInstance();
        DataBaseBOT db;

        if(act!=null) {
            db = act.getDb();
        }else{
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase readableDB = db.getReadableDb();

        try {

            // The window has no upper bound at the current year, so records dated later than the
            // current year but within safeDeltaTime are included.
            String query = " SELECT * " +
                    " FROM TB_Dati_Fazione_Relazioni WHERE " +
                    " ( abs(anno - "+String.valueOf(anno)+") <= "+String.valueOf(safeDeltaTime)+")"+
                    " AND ((destinatario="+String.valueOf(destinatario)+" AND mittente="+String.valueOf(mittente)+") " +
                    " OR (destinatario="+String.valueOf(mittente)+" AND mittente="+String.valueOf(destinatario)+")) " +
                    " ORDER BY anno DESC, trimestre DESC";

            Log.e("DATABASEBOT_LOG", query);

            Cursor cursor = readableDB.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    int pId = cursor.getInt(cursor.getColumnIndex("id"));
                    int pMittente = cursor.getInt(cursor.getColumnIndex("mittente"));
                    int pDestinatario = cursor.getInt(cursor.getColumnIndex("destinatario"));
                    int pAnno = cursor.getInt(cursor.getColumnIndex("anno"));
                    int pTrimestre = cursor.getInt(cursor.getColumnIndex("trimestre"));
                    int pAtto = cursor.getInt(cursor.getColumnIndex("atto"));
                    int pAzione = cursor.getInt(cursor.getColumnIndex("azione"));
                    int pModificatore = cursor.getInt(cursor.getColumnIndex("modificatore"));
                    int pStato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int pAttivo = cursor.getInt(cursor.getColumnIndex("attivo"));
                    String pDescrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String pTitolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    int pParametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int pParametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int pParametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiFazioneRelazioni dfr = new DatiFazioneRelazioni(pId,pMittente,pDestinatario,pAnno,pTrimestre,pAzione,pStato,pModificatore,pTitolo,pDescrizione,pParametro_1,pParametro_2,pParametro_3,context);
                    dfr.attivo = pAttivo;

                    array.add(dfr);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String err = e.getMessage();
            if (err != null)
                Log.e("SSS. Error", err);
        }finally {
            if(act==null) {
                db.closeDB();
            }
        }

        return  array;
    }

    /**
     * Returns how many years have passed since the newest record in which the two factions, in
     * either direction, have stato equal to Parametri.STATO_GUERRA(). It returns 0 when no such
     * record exists.
     */
    public static int calcolaInizioGuerra(int mittente, int destinatario, Context context) {
        int ritorno=0;

        int anno = DatiParametri.getValoreParametro( tipoParametro.anno, context);

        MainActivity act = MainActivity.getInstance();
        DataBaseBOT db;

        if(act!=null) {
            db = act.getDb();
        }else{
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase readableDB = db.getReadableDb();

        ArrayList<DatiFazioneRelazioni> array  = new ArrayList<DatiFazioneRelazioni>();

        try {

            // Only records in the war state are selected. The DESC ordering makes index 0 the
            // latest one.
            String query = " SELECT * " +
                    " FROM TB_Dati_Fazione_Relazioni WHERE" +
                    " stato="+String.valueOf(Parametri.STATO_GUERRA())+
                    " AND ((destinatario="+String.valueOf(destinatario)+" AND mittente="+String.valueOf(mittente)+") " +
                    " OR (destinatario="+String.valueOf(mittente)+" AND mittente="+String.valueOf(destinatario)+")) " +
                    " ORDER BY anno DESC, trimestre DESC";

            Log.e("DATABASEBOT_LOG", query);

            Cursor cursor = readableDB.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    int pId = cursor.getInt(cursor.getColumnIndex("id"));
                    int pMittente = cursor.getInt(cursor.getColumnIndex("mittente"));
                    int pDestinatario = cursor.getInt(cursor.getColumnIndex("destinatario"));
                    int pAnno = cursor.getInt(cursor.getColumnIndex("anno"));
                    int pTrimestre = cursor.getInt(cursor.getColumnIndex("trimestre"));
                    int pAtto = cursor.getInt(cursor.getColumnIndex("atto"));
                    int pAzione = cursor.getInt(cursor.getColumnIndex("azione"));
                    int pModificatore = cursor.getInt(cursor.getColumnIndex("modificatore"));
                    int pStato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int pAttivo = cursor.getInt(cursor.getColumnIndex("attivo"));
                    String pDescrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String pTitolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    int pParametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int pParametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int pParametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiFazioneRelazioni dfr = new DatiFazioneRelazioni(pId,pMittente,pDestinatario,pAnno,pTrimestre,pAzione,pStato,pModificatore,pTitolo,pDescrizione,pParametro_1,pParametro_2,pParametro_3,context);
                    dfr.attivo = pAttivo;

                    array.add(dfr);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String err = e.getMessage();
            if (err != null)
                Log.e("SSS. Error", err);
        }finally {
            if(act==null) {
                db.closeDB();
            }
        }

        // Example: if the current year is 1520 and the newest war record is dated 1512, the result
        // is 8. A war record from the current year also yields 0, the same as no war at all.
        if(array.size()>0){
            ritorno = anno - array.get(0).anno;
        }else{
            ritorno = 0;
        }

        return ritorno;
    }
}
