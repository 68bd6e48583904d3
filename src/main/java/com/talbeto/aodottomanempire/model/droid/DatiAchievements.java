/*
 * One row of TB_Dati_Achievements: an achievement's code and title, the dynasty and date
 * (yyyyMMdd, 19000101 while not yet earned) of its completion, the progress counted in
 * parametro_1 against the target riferimento, and a spare parametro_2. getDatiAchievement reads
 * the rows of one code.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;

import java.util.ArrayList;

public class DatiAchievements {

    /**
     * 0 for rows built to be inserted.
     */
    public int Id;
    public int codice;
    public String titolo;
    public String dinastia;
    public String data;
    public int parametro_1;
    public int riferimento;
    public int parametro_2;

    public DatiAchievements(int codice, String titolo, String dinastia, String data, int parametro_1, int riferimento, int parametro_2) {
        this.codice = codice;
        this.titolo = titolo;
        this.dinastia = dinastia;
        this.data = data;
        this.parametro_1 = parametro_1;
        this.riferimento = riferimento;
        this.parametro_2 = parametro_2;
    }

    /**
     * Same as the first constructor, with the row id; used when reading the table.
     */
    public DatiAchievements(int Id, int codice, String titolo, String dinastia, String data, int parametro_1, int riferimento, int parametro_2) {
        this(codice, titolo, dinastia, data, parametro_1, riferimento, parametro_2);
        this.Id = Id;
    }

    /**
     * Rows stored for the code, empty when there are none or the query fails.
     */
    public static ArrayList<DatiAchievements> getDatiAchievement(int codice, Context context) {
        MainActivity m = MainActivity.getInstance();
        DataBaseBOT db = m != null ? m.getDb() : new DataBaseBOT(context);
        SQLiteDatabase sqlDB = db.getReadableDb();
        ArrayList<DatiAchievements> lista = new ArrayList<>();
        try {
            String query = " SELECT * FROM TB_Dati_Achievements WHERE codice=?";
            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = sqlDB.rawQuery(query, new String[]{String.valueOf(codice)});
            if (cursor.moveToFirst()) {
                do {
                    lista.add(new DatiAchievements(
                            cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getInt(cursor.getColumnIndex("codice")),
                            cursor.getString(cursor.getColumnIndex("titolo")),
                            cursor.getString(cursor.getColumnIndex("dinastia")),
                            cursor.getString(cursor.getColumnIndex("data")),
                            cursor.getInt(cursor.getColumnIndex("parametro_1")),
                            cursor.getInt(cursor.getColumnIndex("riferimento")),
                            cursor.getInt(cursor.getColumnIndex("parametro_2"))));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (m == null) db.closeDB();
        }
        return lista;
    }
}
