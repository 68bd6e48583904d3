/*
 * Reads and filters rows of TB_Dati_Parametri, the game's stored parameters, where each row has a
 * tipo name, an integer valore and an is_caratteristica flag. Single values come through
 * SingletonDati, and each overload turns a negative result into a fixed fallback. List and sum
 * queries open the database directly. Every query uses the database held by MainActivity when an
 * instance exists, and otherwise opens a DataBaseBOT of its own and closes it in finally. Query
 * failures are logged and swallowed, so callers get an empty or partial list, or 0, rather than an
 * exception.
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
 * One parameter row held in memory; the list methods build these from rows whose valore passed
 * their SQL filter.
 */
public class DatiParametri {
    public int Id;
    /**
     * Name of the parameter as text, matched against the tipo column and used as a suffix when
     * building effect and event keys.
     */
    public String tipo;
    public int valore;
    /**
     * Stored as 1 or 0 rather than a boolean; every list query here keeps only rows with
     * is_caratteristica=1.
     */
    public int isCaratteristica;

    public DatiParametri(tipoParametro tipo, int valore, int isCaratteristica) {
        // Keeps the enum's string form, so getValoreCaratteristicheAlteBasse can concatenate it
        // into lookup keys and the row readers can turn it back with tipoParametro.valueOf.
        this.tipo = String.valueOf(tipo);
        this.valore = valore;
        this.isCaratteristica = isCaratteristica;
    }

    public static int getValoreParametro(tipoParametro tipo, Context context) {
        SingletonDati singletonDati = SingletonDati.getInstance();
        // Passes the singleton's value through unchanged, negatives included, unlike the overloads
        // below.
        return singletonDati.getValoreParametro(String.valueOf(tipo), context);
    }

    public static int getValoreParametro(tipoTalento tipo, Context context) {
        SingletonDati singletonDati = SingletonDati.getInstance();
        int valoreParametro = singletonDati.getValoreParametro(String.valueOf(tipo), context);
        // Clamps any negative value to 0, so a caller can use the result directly as a count or a
        // level.
        return valoreParametro >= 0 ? valoreParametro : 0;
    }

    public static int getValoreParametro(tipoRicerca tipo, Context context) {
        SingletonDati singletonDati = SingletonDati.getInstance();
        int valoreParametro = singletonDati.getValoreParametro(String.valueOf(tipo), context);
        return valoreParametro >= 0 ? valoreParametro : 0;
    }

    public static int verificaEsistenzaParametro(tipoParametro tipo, Context context) {
        SingletonDati singletonDati = SingletonDati.getInstance();
        int valoreParametro = singletonDati.getValoreParametro(String.valueOf(tipo), context);
        // Gives -999 for any negative result, where the other overloads give 0. This lets a caller
        // tell an existing value of 0 apart from a negative one.
        return valoreParametro >= 0 ? valoreParametro : -999;
    }

    public static int getValoreCaratteristica(tipoCaratteristica tipo, Context context) {
        SingletonDati singletonDati = SingletonDati.getInstance();
        int valoreParametro = singletonDati.getValoreParametro(String.valueOf(tipo), context);
        // Same clamp to 0 as the talent and research overloads, applied to characteristic names.
        return valoreParametro >= 0 ? valoreParametro : 0;
    }

    public static ArrayList<DatiParametri> getValoreCaratteristicheNonBasse(Context context) {
        ArrayList<DatiParametri> elencoParametri = new ArrayList<>();
        // Borrows the activity's shared database when it exists, and opens a private connection
        // only when it does not; the finally block relies on this same null test.
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase dbInterno = db.getReadableDb();
        Cursor cursor = null;
        try {
            String selectQuery;
            // Keeps characteristics strictly above the negative alert threshold; a value equal to
            // it is left out.
            selectQuery = " SELECT * FROM TB_Dati_Parametri" +
                    " WHERE valore>" + String.valueOf(Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO()) +
                    " AND is_caratteristica=1";

            Log.e("DATABASEBOT_LOG", selectQuery);
            cursor = dbInterno.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String tipo = cursor.getString(cursor.getColumnIndex("tipo"));
                    int valore = cursor.getInt(cursor.getColumnIndex("valore"));
                    int isCaratteristica = cursor.getInt(cursor.getColumnIndex("is_caratteristica"));

                    // valueOf throws if the stored tipo is not a tipoParametro constant. The outer
                    // catch then ends the loop, and the rows already added are returned.
                    DatiParametri elemento = new DatiParametri(tipoParametro.valueOf(tipo), valore, isCaratteristica);
                    elencoParametri.add(elemento);
                }
                while (cursor.moveToNext());
            }
            // The cursor is closed in the finally block, on the normal path and after an
            // exception alike.
        } catch (Exception e) {
            String innerError = e.getMessage();
            if (innerError != null) {
                Log.e("SSS. Error", innerError);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Closes only a connection this method opened, so the shared MainActivity database
            // stays open for other callers.
            if (instance == null) {
                db.closeDB();
            }
        }

        return elencoParametri;
    }

    /**
     * Chooses characteristics at or above the positive alert threshold when alte is true, or
     * strictly below the negative one when it is false. It then keeps only those with no active
     * effect whose last event is far enough in the past, measured against the given year and
     * quarter.
     */
    public static ArrayList<DatiParametri> getValoreCaratteristicheAlteBasse(boolean alte, int anno, int trimestre, Context context) {
        ArrayList<DatiParametri> elencoParametri = new ArrayList<>();
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase dbInterno = db.getReadableDb();
        // Raw query results go here first; elencoParametri receives only the entries that pass the
        // effect and timing checks.
        ArrayList<DatiParametri> elencoCaratteristiche = new ArrayList<>();
        Cursor cursor = null;
        try {
            String selectQuery;
            if (alte) {
                selectQuery = " SELECT * FROM TB_Dati_Parametri" +
                        " WHERE valore>=" + String.valueOf(Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO()) +
                        " AND is_caratteristica=1";
            } else {
                selectQuery = " SELECT * FROM TB_Dati_Parametri" +
                        " WHERE valore<" + String.valueOf(Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO()) +
                        " AND is_caratteristica=1";
            }

            Log.e("DATABASEBOT_LOG", selectQuery);
            cursor = dbInterno.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String tipo = cursor.getString(cursor.getColumnIndex("tipo"));
                    int valore = cursor.getInt(cursor.getColumnIndex("valore"));
                    int isCaratteristica = cursor.getInt(cursor.getColumnIndex("is_caratteristica"));

                    DatiParametri elemento = new DatiParametri(tipoParametro.valueOf(tipo), valore, isCaratteristica);
                    elencoCaratteristiche.add(elemento);
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
            String innerError = e.getMessage();
            if (innerError != null) {
                Log.e("SSS. Error", innerError);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (instance == null) {
                db.closeDB();
            }
        }

        //controllo che abbiano passato il min num trimestri di alert
        String tipo;
        // Prefix for the effect subject key; for example, a characteristic tipo X looked up with
        // alte true becomes "caratteristica_alta_X".
        if (alte)
            tipo = "caratteristica_alta_";
        else
            tipo = "caratteristica_bassa_";

        for (DatiParametri elemento : elencoCaratteristiche) {
            // The effect and event lookups run after the finally block, so a private connection
            // opened above has already been closed.
            DatiEffetto effetto = DatiEffetto.getDatiEffetto_PerTipoSoggetto(tipo + elemento.tipo, context);
            //trimestri trascorsi dall'ultimo evento, al netto della durata media dell'effetto
            int numTrimestri = DatiEventoPartita.calcolaTrimestriUltimoAccadimento(tipoClasse.ev_caratteristica + elemento.tipo, anno, trimestre, context) -
                    (Parametri.MAX_NUM_TRIMESTRI_EFFETTO_CARATTERISTICHE() + Parametri.MIN_NUM_TRIMESTRI_EFFETTO_CARATTERISTICHE()) / 2;
            //se non ho ancora un effetto attivo
            if (effetto == null) {
                try {
                    //se ho un numero minimo di trimestri trascorsi dall'ultima volta
                    if (numTrimestri > Parametri.TRIMESTRI_MINIMI_X_NUOVO_ALERT_CARATTERISTICA()) {
                        elencoParametri.add(elemento);
                    }
                } catch (Exception e) {
                    String innerError = e.getMessage();
                    if (innerError != null) {
                        Log.e("SSS. Error", innerError);
                    }
                }
            }
        }


        return elencoParametri;
    }


    /**
     * Returns every characteristic whose value is zero or below, whatever the alert thresholds
     * are.
     */
    public static ArrayList<DatiParametri> getValoreCaratteristicheZero(Context context) {
        ArrayList<DatiParametri> elencoParametri = new ArrayList<>();

        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase dbInterno = db.getReadableDb();
        Cursor cursor = null;
        try {
            String selectQuery;
            // The threshold here is a literal 0 rather than a value from Parametri.
            selectQuery = " SELECT * FROM TB_Dati_Parametri" +
                    " WHERE valore<=0" +
                    " AND is_caratteristica=1";

            Log.e("DATABASEBOT_LOG", selectQuery);
            cursor = dbInterno.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String tipo = cursor.getString(cursor.getColumnIndex("tipo"));
                    int valore = cursor.getInt(cursor.getColumnIndex("valore"));
                    int isCaratteristica = cursor.getInt(cursor.getColumnIndex("is_caratteristica"));

                    DatiParametri elemento = new DatiParametri(tipoParametro.valueOf(tipo), valore, isCaratteristica);
                    elencoParametri.add(elemento);
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
            String innerError = e.getMessage();
            if (innerError != null) {
                Log.e("SSS. Error", innerError);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (instance == null) {
                db.closeDB();
            }
        }

        return elencoParametri;
    }

    /**
     * Adds up valore over all rows whose tipo starts with "ricerca", whatever their
     * is_caratteristica flag.
     */
    public static int getPuntiRicercaUsati(Context context) {
        int numPunti = 0;
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase dbInterno = db.getReadableDb();
        ArrayList<DatiParametri> elencoCaratteristiche = new ArrayList<>();
        Cursor cursor = null;
        try {
            String selectQuery;
            // An aggregate query always gives back one row. When no tipo matches, SUM is NULL,
            // which getInt reads as 0, so the result is 0.
            selectQuery = " SELECT SUM(valore) as somma" +
                    " FROM TB_Dati_Parametri" +
                    " WHERE tipo LIKE 'ricerca%'";
            Log.e("DATABASEBOT_LOG", selectQuery);
            cursor = dbInterno.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    // The loop runs once, because the aggregate has a single row; numPunti keeps
                    // that row's sum.
                    numPunti = cursor.getInt(cursor.getColumnIndex("somma"));
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
            String innerError = e.getMessage();
            if (innerError != null) {
                Log.e("SSS. Error", innerError);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (instance == null) {
                db.closeDB();
            }
        }


        return numPunti;
    }

    /**
     * Lists characteristics whose value is at or below twice the negative alert threshold; a
     * doubled negative threshold reaches further below zero than getValoreCaratteristicheAlteBasse
     * does.
     */
    public static ArrayList<DatiParametri> getValoreCaratteristicheARischio(Context context) {
        ArrayList<DatiParametri> elencoParametri = new ArrayList<>();
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase dbInterno = db.getReadableDb();
        Cursor cursor = null;
        try {
            String selectQuery;
            selectQuery = " SELECT * FROM TB_Dati_Parametri" +
                    " WHERE valore<=" + String.valueOf(Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO() * 2) +
                    " AND is_caratteristica=1";

            Log.e("DATABASEBOT_LOG", selectQuery);
            cursor = dbInterno.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String tipo = cursor.getString(cursor.getColumnIndex("tipo"));
                    int valore = cursor.getInt(cursor.getColumnIndex("valore"));
                    int isCaratteristica = cursor.getInt(cursor.getColumnIndex("is_caratteristica"));

                    // Rows come back in whatever order SQLite returns them, because the query has
                    // no ORDER BY.
                    DatiParametri elemento = new DatiParametri(tipoParametro.valueOf(tipo), valore, isCaratteristica);
                    elencoParametri.add(elemento);
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
            String innerError = e.getMessage();
            if (innerError != null) {
                Log.e("SSS. Error", innerError);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (instance == null) {
                db.closeDB();
            }
        }

        return elencoParametri;
    }
}
