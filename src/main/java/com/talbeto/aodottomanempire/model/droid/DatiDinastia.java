/*
 * Describes a dynasty with its longest-ruling sovereign and precomputes display text: title,
 * heraldry image name and a localized duration label. Three queries read TB_Dati_Dinastia, sorted
 * either by dynasty duration or by sovereign duration. Two of them return only the top row, or
 * null, and one returns the whole list. Each borrows MainActivity's open database when available,
 * otherwise opens and closes its own. Errors are logged and produce an empty or null result.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class DatiDinastia {

    public int Id;
    public String nomeDinastia;
    /**
     * Numeric duration; durata holds the same value formatted for display.
     */
    public int durataDinastia;
    public int imgAraldica;
    public String sovranoLongevo;
    public int durataSovrano;
    /**
     * No constructor sets this field, so it stays 0 unless assigned after construction.
     */
    public int anniSovranoLongevo;

    /**
     * Display title, always a copy of nomeDinastia.
     */
    public String titolo;
    /**
     * Image name built from the heraldry number, so imgAraldica 3 gives "araldica_3".
     */
    public String url_immagine;
    /**
     * Number, a space, then the localized eti_anni string resource; for durataDinastia 120 it is
     * "120 " followed by that text. This is why the constructors need a Context.
     */
    public String durata;



    /**
     * Builds a dynasty without an Id (Id stays 0) and derives titolo, url_immagine and durata from
     * the arguments.
     */
    public DatiDinastia(String nomeDinastia, int durataDinastia, int imgAraldica,
                        String sovranoLongevo, int durataSovrano, Context context) {
        this.nomeDinastia = nomeDinastia;
        this.imgAraldica = imgAraldica;
        this.sovranoLongevo = sovranoLongevo;
        this.durataDinastia = durataDinastia;
        this.durataSovrano = durataSovrano;

        this.titolo = nomeDinastia;
        this.url_immagine = "araldica_" + String.valueOf(imgAraldica);
        this.durata = String.valueOf(durataDinastia) + " " +
                context.getString(R.string.eti_anni);
    }


    /**
     * Same as the other constructor but also records the Id.
     */
    public DatiDinastia(int Id, String nomeDinastia, int durataDinastia, int imgAraldica,
                        String sovranoLongevo, int durataSovrano, Context context) {
        this.Id = Id;
        this.nomeDinastia = nomeDinastia;
        this.imgAraldica = imgAraldica;
        this.sovranoLongevo = sovranoLongevo;
        this.durataDinastia = durataDinastia;
        this.durataSovrano = durataSovrano;

        this.titolo = nomeDinastia;
        this.url_immagine = "araldica_" + String.valueOf(imgAraldica);
        this.durata = String.valueOf(durataDinastia) + " " +
                context.getString(R.string.eti_anni);
    }



    //QUERY

    public static DatiDinastia getDinastiaLongeva(Context context){

        // The activity's shared connection is used when it exists, and only a connection opened
        // here is closed in finally.
        MainActivity m = MainActivity.getInstance();
        DataBaseBOT db = (m!=null)?
                m.getDb():new DataBaseBOT(context); //Uso il db in connessione se possibile
        SQLiteDatabase database = db.getReadableDb();
        ArrayList<DatiDinastia> lista = new ArrayList<>();
        Cursor cursor = null;
        String query = null;
        try{

            // Descending by durata_dinastia, so the first row is the longest-lasting dynasty; the
            // order among equal durations is not fixed by the query.
            query = " SELECT *  FROM TB_Dati_Dinastia ORDER BY durata_dinastia DESC";

            Log.e("DATABASEBOT_LOG", query);

            cursor = database.rawQuery(query, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    int Id = cursor.getInt(cursor.getColumnIndex("id"));
                    String nomeDinastia = cursor.getString(cursor.getColumnIndex("nome_dinastia"));
                    int durataDinastia = cursor.getInt(cursor.getColumnIndex("durata_dinastia"));
                    int imgAraldica = cursor.getInt(cursor.getColumnIndex("img_araldica"));
                    String sovranoLongevo = cursor.getString(cursor.getColumnIndex("sovrano_longevo"));
                    int durataSovrano = cursor.getInt(cursor.getColumnIndex("durata_sovrano"));


                    // The context is passed on so that each row builds its localized durata label.
                    lista.add(
                            new DatiDinastia(Id, nomeDinastia, durataDinastia, imgAraldica,
                                    sovranoLongevo, durataSovrano, context)
                    );


                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        catch (Exception e) {
            String error = e.getMessage();
            if (error!=null) {
                Log.e("SSS. Error", error);
            }
        }
        finally {
            if (m==null)
                db.closeDB();
        }

        // Null when the table is empty or the query failed; otherwise the top row after sorting.
        return (lista.size()>0) ? lista.get(0) : null;

    }



    public static DatiDinastia getSovranoLongevo(Context context){

        MainActivity m = MainActivity.getInstance();
        DataBaseBOT db = (m!=null)?
                m.getDb():new DataBaseBOT(context);
        SQLiteDatabase database = db.getReadableDb();
        ArrayList<DatiDinastia> lista = new ArrayList<>();
        Cursor cursor = null;
        String query = null;
        try{

            // Sorts by durata_sovrano, so the first row is the dynasty whose longest-ruling
            // sovereign lasted longest; the whole dynasty record is returned, not just the
            // sovereign.
            query = " SELECT *  FROM TB_Dati_Dinastia ORDER BY durata_sovrano DESC";

            Log.e("DATABASEBOT_LOG", query);

            cursor = database.rawQuery(query, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    int Id = cursor.getInt(cursor.getColumnIndex("id"));
                    String nomeDinastia = cursor.getString(cursor.getColumnIndex("nome_dinastia"));
                    int durataDinastia = cursor.getInt(cursor.getColumnIndex("durata_dinastia"));
                    int imgAraldica = cursor.getInt(cursor.getColumnIndex("img_araldica"));
                    String sovranoLongevo = cursor.getString(cursor.getColumnIndex("sovrano_longevo"));
                    int durataSovrano = cursor.getInt(cursor.getColumnIndex("durata_sovrano"));


                    lista.add(
                            new DatiDinastia(Id, nomeDinastia, durataDinastia, imgAraldica,
                                    sovranoLongevo, durataSovrano, context)
                    );


                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        catch (Exception e) {
            String error = e.getMessage();
            if (error!=null) {
                Log.e("SSS. Error", error);
            }
        }
        finally {
            if (m==null)
                db.closeDB();
        }

        // Same first-or-null rule as getDinastiaLongeva.
        return (lista.size()>0) ? lista.get(0) : null;

    }



    public static ArrayList<DatiDinastia> getListaDinastiaByDurata(Context context){

        MainActivity m = MainActivity.getInstance();
        DataBaseBOT db = (m!=null)?
                m.getDb():new DataBaseBOT(context); //Uso il db in connessione se possibile
        SQLiteDatabase database = db.getReadableDb();
        ArrayList<DatiDinastia> lista = new ArrayList<>();
        Cursor cursor = null;
        String query = null;
        try{

            // Same ordering as getDinastiaLongeva, but every row is kept.
            query = " SELECT *  FROM TB_Dati_Dinastia ORDER BY durata_dinastia DESC";

            Log.e("DATABASEBOT_LOG", query);

            cursor = database.rawQuery(query, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    int Id = cursor.getInt(cursor.getColumnIndex("id"));
                    String nomeDinastia = cursor.getString(cursor.getColumnIndex("nome_dinastia"));
                    int durataDinastia = cursor.getInt(cursor.getColumnIndex("durata_dinastia"));
                    int imgAraldica = cursor.getInt(cursor.getColumnIndex("img_araldica"));
                    String sovranoLongevo = cursor.getString(cursor.getColumnIndex("sovrano_longevo"));
                    int durataSovrano = cursor.getInt(cursor.getColumnIndex("durata_sovrano"));


                    lista.add(
                            new DatiDinastia(Id, nomeDinastia, durataDinastia, imgAraldica,
                                    sovranoLongevo, durataSovrano, context)
                    );


                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        catch (Exception e) {
            String error = e.getMessage();
            if (error!=null) {
                Log.e("SSS. Error", error);
            }
        }
        finally {
            if (m==null)
                db.closeDB();
        }

        // All dynasties, longest first; empty if none exist or the query failed.
        return lista;

    }
}
