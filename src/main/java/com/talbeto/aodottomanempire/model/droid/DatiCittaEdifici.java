/*
 * Models a building slot in a city and reads these rows from TB_Dati_Citta_Edifici with three
 * queries: one building by city and type, all slots of a city, and only a city's active or
 * upgrading slots. Every query reuses the database held by the running MainActivity when one
 * exists. Otherwise it opens its own DataBaseBOT and closes it in finally. Rows are mapped by
 * column name into new instances. Exceptions are logged and swallowed, so a failed query behaves
 * like an empty result.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;

import java.util.ArrayList;

public class DatiCittaEdifici {

    /**
     * Left at its int default of 0 by the constructor that takes no Id.
     */
    public int Id;
    public int citta;
    public int edificio;
    public int livello;
    public int stato;
    public int tipo;
    public int integrita;


    /**
     * Builds a slot without an Id, leaving Id at 0.
     */
    public DatiCittaEdifici(int citta, int edificio, int livello, int stato, int tipo, int integrita) {
        this.citta = citta;
        this.edificio = edificio;
        this.livello = livello;
        this.stato = stato;
        this.tipo = tipo;
        this.integrita = integrita;
    }

    public DatiCittaEdifici(int Id, int citta, int edificio, int livello, int stato, int tipo, int integrita) {
        this.Id = Id;
        this.citta = citta;
        this.edificio = edificio;
        this.livello = livello;
        this.stato = stato;
        this.tipo = tipo;
        this.integrita = integrita;
    }


    //QUERY

    public static DatiCittaEdifici getEdificioCitta(int tipoEdificio, int idCitta, Context context){

        // Whether the activity instance exists decides both where the connection comes from and
        // whether the finally block closes it.
        MainActivity m = MainActivity.getInstance();
        DataBaseBOT db = (m!=null)?
                m.getDb():new DataBaseBOT(context); //Uso il db in connessione se possibile
        SQLiteDatabase database = db.getReadableDb();
        ArrayList<DatiCittaEdifici> lista = new ArrayList<>();
        Cursor cursor = null;
        String query = null;
        try{

            // Both ids are concatenated into the SQL as integers, so no quoting is needed.
            query = " SELECT *  FROM TB_Dati_Citta_Edifici WHERE citta=" + String.valueOf(idCitta) + " AND edificio="
                    + String.valueOf(tipoEdificio);

            // The SQL text is logged at error level under the DATABASEBOT_LOG tag on every call.
            Log.e("DATABASEBOT_LOG", query);

            cursor = database.rawQuery(query, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                // moveToFirst is false for an empty result, so this body runs only when there is
                // at least one row, and moveToNext then advances until the rows are exhausted.
                do {
                    // Columns are looked up by name, so the column order returned by SELECT * does
                    // not matter.
                    int casellaId = cursor.getInt(cursor.getColumnIndex("id"));
                    int citta = cursor.getInt(cursor.getColumnIndex("citta"));
                    int edificio = cursor.getInt(cursor.getColumnIndex("edificio"));
                    int livello = cursor.getInt(cursor.getColumnIndex("livello"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
                    int integrita = cursor.getInt(cursor.getColumnIndex("integrita"));



                    lista.add(
                            new DatiCittaEdifici(casellaId, citta, edificio, livello, stato, tipo, integrita)
                    );


                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        catch (Exception e) {
            // The exception is logged with its stack trace, even without a message; it is not
            // rethrown and lista keeps whatever rows were read before it.
            String error = e.getMessage();
            Log.e("SSS. Error", String.valueOf(error), e);
        }
        finally {
            // Closes only a connection this method opened; the activity's shared connection must
            // stay open for later calls.
            if (m==null)
                db.closeDB();
        }

        // Takes the first matching row; with no matching row, or after a failure, get(0)
        // throws IndexOutOfBoundsException, so callers must ask only for a city and building pair
        // that has a row.
        return lista.get(0);
    }



    public static ArrayList<DatiCittaEdifici> getListaSlotByCitta(int idCitta, Context context){

        MainActivity m = MainActivity.getInstance();
        DataBaseBOT db = (m!=null)?
                m.getDb():new DataBaseBOT(context);
        SQLiteDatabase database = db.getReadableDb();
        ArrayList<DatiCittaEdifici> lista = new ArrayList<>();
        Cursor cursor = null;
        String query = null;
        try{

            // Sorted by livello descending, so the highest-level slot comes first.
            query = " SELECT *  FROM TB_Dati_Citta_Edifici WHERE citta=" + String.valueOf(idCitta)
                    + " ORDER BY livello DESC";

            Log.e("DATABASEBOT_LOG", query);

            cursor = database.rawQuery(query, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    int casellaId = cursor.getInt(cursor.getColumnIndex("id"));
                    int citta = cursor.getInt(cursor.getColumnIndex("citta"));
                    int edificio = cursor.getInt(cursor.getColumnIndex("edificio"));
                    int livello = cursor.getInt(cursor.getColumnIndex("livello"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
                    int integrita = cursor.getInt(cursor.getColumnIndex("integrita"));



                    lista.add(
                            new DatiCittaEdifici(casellaId, citta, edificio, livello, stato, tipo, integrita)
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

        // Returns an empty list when the city has no rows or the query failed.
        return lista;
    }



    public static ArrayList<DatiCittaEdifici> getListaEdificiAttiviCitta(int idCitta, Context context){

        MainActivity m = MainActivity.getInstance();
        DataBaseBOT db = (m!=null)?
                m.getDb():new DataBaseBOT(context);
        SQLiteDatabase database = db.getReadableDb();
        ArrayList<DatiCittaEdifici> lista = new ArrayList<>();
        Cursor cursor = null;
        String query = null;
        try{

            // Keeps rows whose stato is either the active or the upgrading value from Parametri,
            // so buildings under upgrade still count as active, with the highest level first.
            query = " SELECT *  FROM TB_Dati_Citta_Edifici WHERE citta=" + String.valueOf(idCitta) +
                    " AND (stato=" + Parametri.STATO_EDIFICIO_ATTIVO()
                    + " OR stato=" + Parametri.STATO_EDIFICIO_POTENZIAMENTO() + ")"
                    + "  ORDER BY livello DESC";

            Log.e("DATABASEBOT_LOG", query);

            cursor = database.rawQuery(query, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    int casellaId = cursor.getInt(cursor.getColumnIndex("id"));
                    int citta = cursor.getInt(cursor.getColumnIndex("citta"));
                    int edificio = cursor.getInt(cursor.getColumnIndex("edificio"));
                    int livello = cursor.getInt(cursor.getColumnIndex("livello"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
                    int integrita = cursor.getInt(cursor.getColumnIndex("integrita"));



                    lista.add(
                            new DatiCittaEdifici(casellaId, citta, edificio, livello, stato, tipo, integrita)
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

        return lista;
    }

}
