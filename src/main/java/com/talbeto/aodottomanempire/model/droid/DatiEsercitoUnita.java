/*
 * Holds one row of the TB_Dati_Esercito_Unita table and provides static queries that read that
 * table. Every query method follows the same pattern. It borrows the database from the live
 * MainActivity instance when there is one; otherwise it opens its own DataBaseBOT and closes it in
 * the finally block. Query errors are logged and swallowed, so callers get the default result
 * instead of an exception: 0, null or an empty list. ShuffleListEsercito reorders a list of these
 * rows in place.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;

import java.util.ArrayList;
import java.util.Random;

//TabellaDatiEsercitoUnita
public class DatiEsercitoUnita {

    /**
     * Set only by the nine-argument constructor; the other two constructors leave it at the
     * default 0.
     */
    public int Id; //IDENTIFICATIVO PROGRESSIVO
    public int esercito;
    public int fazione;
    public int unita;
    public int codice;
    public int codice_tipo;
    public int livello;
    public int salute;
    public int stato;

    /**
     * Every field is 0, including Id, which Java zero-initialises.
     */
    public DatiEsercitoUnita() {
        this.esercito = 0;
        this.fazione = 0;
        this.unita = 0;
        this.codice = 0;
        this.codice_tipo = 0;
        this.livello = 0;
        this.salute = 0;
        this.stato = 0;
    }

    /**
     * Builds a row without an id. The caller is expected to supply one separately, for example
     * from getMaxIDDatiEsercitoUnita.
     */
    public DatiEsercitoUnita(int esercito, int fazione, int unita, int codice, int codice_tipo, int livello, int salute, int stato) {
        this.esercito = esercito;
        this.fazione = fazione;
        this.unita = unita;
        this.codice = codice;
        this.codice_tipo = codice_tipo;
        this.livello = livello;
        this.salute = salute;
        this.stato = stato;
    }

    /**
     * Used by the read queries to rebuild a row exactly as stored, including its id column.
     */
    public DatiEsercitoUnita(int Id, int esercito, int fazione, int unita, int codice, int codice_tipo, int livello, int salute, int stato) {
        this.Id = Id;
        this.esercito = esercito;
        this.fazione = fazione;
        this.unita = unita;
        this.codice = codice;
        this.codice_tipo = codice_tipo;
        this.livello = livello;
        this.salute = salute;
        this.stato = stato;
    }

    //GESTIONE DATABASE
    public static int getMaxIDDatiEsercitoUnita(Context context) //MASSIMO ID DISNIBILE PER INSERIMENTO NUOVO DATO NELLA TABELLA
    {
        // Returned unchanged, as 0, if the query throws before the cursor is read.
        int maxid = 0;
        //USA IL DATABASE DELL'ACTIVITY SE DISPONIBILE, ALTRIMENTI NE APRE UNO DA CHIUDERE AL TERMINE
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        // A shared activity database is borrowed and must not be closed here; only a locally
        // created DataBaseBOT is owned by this method.
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase database = db.getReadableDb();
        try {
            String query = " SELECT MAX(id) as maxid FROM TB_Dati_Esercito_Unita";
            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = database.rawQuery(query, null);
            //Risultato query
            if (cursor.moveToFirst()) {
                // MAX is an aggregate, so the cursor holds a single row and the loop body runs
                // once. The next free id is MAX(id)+1; for example, 41 gives 42.
                do {
                    maxid = cursor.getInt(cursor.getColumnIndex("maxid")) + 1;
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            // Closes only the database this method opened itself. Closing the activity's shared
            // instance would end it for every other caller.
            if (instance == null) {
                db.closeDB();
            }
        }
        return maxid;
    }

    /**
     * Matches idUnita against the id column, not the unita column, together with esercito. It
     * returns null when no row matches or when the query fails.
     */
    public static DatiEsercitoUnita getDatiUnitaEsercito(int idEsercito, int idUnita, Context context) {
        DatiEsercitoUnita risultato = null;
        //USA IL DATABASE DELL'ACTIVITY SE DISPONIBILE, ALTRIMENTI NE APRE UNO DA CHIUDERE AL TERMINE
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase database = db.getReadableDb();
        ArrayList<DatiEsercitoUnita> dati = new ArrayList<DatiEsercitoUnita>();
        try {
            // Both arguments are ints, so they are written into the SQL text as plain decimal
            // numbers.
            String query = " SELECT * " +
                    " FROM TB_Dati_Esercito_Unita" +
                    " WHERE esercito=" + String.valueOf(idEsercito) +
                    " AND id=" + String.valueOf(idUnita);
            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = database.rawQuery(query, null);

            // c'è almeno un punto?
            if (cursor.moveToFirst()) {
                do {
                    // prende i dati
                    int Id = cursor.getInt(cursor.getColumnIndex("id"));
                    int esercito = cursor.getInt(cursor.getColumnIndex("esercito"));
                    int fazione = cursor.getInt(cursor.getColumnIndex("fazione"));
                    int unita = cursor.getInt(cursor.getColumnIndex("unita"));
                    int codice = cursor.getInt(cursor.getColumnIndex("codice"));
                    int codice_tipo = cursor.getInt(cursor.getColumnIndex("codice_tipo"));
                    int livello = cursor.getInt(cursor.getColumnIndex("livello"));
                    int salute = cursor.getInt(cursor.getColumnIndex("salute"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));

                    // costruiamo un oggetto con questi dati..
                    DatiEsercitoUnita elemento = new DatiEsercitoUnita(
                            Id,
                            esercito,
                            fazione,
                            unita,
                            codice,
                            codice_tipo,
                            livello,
                            salute,
                            stato);

                    // .. ed aggiungiamolo alla lista
                    dati.add(elemento);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            if (instance == null) {
                db.closeDB();
            }
        }
        // risultato della query
        if (dati.size() > 0) {
            risultato = dati.get(0);
        }
        return risultato;
    }

    /**
     * Returns every row for the given esercito and fazione pair. The result is an empty list,
     * never null, when nothing matches or the query throws.
     */
    public static ArrayList<DatiEsercitoUnita> getDatiUnitaEsercitoByEsercito(int idEsercito, int fazione, Context context) {
        ArrayList<DatiEsercitoUnita> dati = new ArrayList<DatiEsercitoUnita>();
        //USA IL DATABASE DELL'ACTIVITY SE DISPONIBILE, ALTRIMENTI NE APRE UNO DA CHIUDERE AL TERMINE
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase database = db.getReadableDb();
        try {
            String query = " SELECT * " +
                    " FROM TB_Dati_Esercito_Unita" +
                    " WHERE esercito=" + String.valueOf(idEsercito) +
                    " AND fazione=" + String.valueOf(fazione);
            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = database.rawQuery(query, null);

            // c'è almeno un punto?
            if (cursor.moveToFirst()) {
                do {
                    // prende i dati
                    int Id = cursor.getInt(cursor.getColumnIndex("id"));
                    int esercito = cursor.getInt(cursor.getColumnIndex("esercito"));
                    // The fazione column is read into codiceClasse and passed as the fazione
                    // constructor argument.
                    int codiceClasse = cursor.getInt(cursor.getColumnIndex("fazione"));
                    int unita = cursor.getInt(cursor.getColumnIndex("unita"));
                    int codice = cursor.getInt(cursor.getColumnIndex("codice"));
                    int codice_tipo = cursor.getInt(cursor.getColumnIndex("codice_tipo"));
                    int livello = cursor.getInt(cursor.getColumnIndex("livello"));
                    int salute = cursor.getInt(cursor.getColumnIndex("salute"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));

                    // costruiamo un oggetto con questi dati..
                    DatiEsercitoUnita elemento = new DatiEsercitoUnita(
                            Id,
                            esercito,
                            codiceClasse,
                            unita,
                            codice,
                            codice_tipo,
                            livello,
                            salute,
                            stato);

                    // .. ed aggiungiamolo alla lista
                    dati.add(elemento);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            if (instance == null) {
                db.closeDB();
            }
        }
        // risultato della query
        return dati;
    }

    /**
     * Averages salute over the rows matching esercito and fazione. The result stays 0 if the query
     * fails.
     */
    public static int getSaluteMediaByEsercito(int idEsercito, int fazione, Context context) {
        int risultato = 0;
        //USA IL DATABASE DELL'ACTIVITY SE DISPONIBILE, ALTRIMENTI NE APRE UNO DA CHIUDERE AL TERMINE
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase database = db.getReadableDb();
        try {
            String query = " SELECT AVG(salute) as mediasalute" +
                    " FROM TB_Dati_Esercito_Unita" +
                    " WHERE esercito=" + String.valueOf(idEsercito) +
                    " AND fazione=" + String.valueOf(fazione);
            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = database.rawQuery(query, null);
            // c'è almeno un punto?
            if (cursor.moveToFirst()) {
                do {
                    // prende i dati
                    risultato = cursor.getInt(cursor.getColumnIndex("mediasalute"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            if (instance == null) {
                db.closeDB();
            }
        }
        // risultato della query
        return risultato;
    }

    //FINE GESTIONE DATABASE
    public static ArrayList<DatiEsercitoUnita> ShuffleListEsercito(ArrayList<DatiEsercitoUnita> mData) {
        // Not a copy: list is the caller's own ArrayList, so the caller sees the shuffle and gets
        // the same reference back.
        ArrayList<DatiEsercitoUnita> list = mData;
        int n = list.size();
        Random random = new Random();
        // Walks from the end, swapping a random index below n with the last unshuffled slot. For
        // size 3: k is drawn from 0..2 and swapped with index 2, then k is drawn from 0..1 and
        // swapped with index 1. Lists with 0 or 1 elements are left untouched.
        while (n > 1) {
            int k = (random.nextInt(n) % n);
            n--;
            DatiEsercitoUnita value = list.get(k);
            list.set(k, list.get(n));
            list.set(n, value);
        }
        return list;
    }

}
