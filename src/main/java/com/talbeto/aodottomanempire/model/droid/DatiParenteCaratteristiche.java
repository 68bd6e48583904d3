/*
 * Loads one row of a character's skills and traits from TB_Dati_Parente_Caratteristiche into a
 * plain holder whose public int fields mirror the table's columns. The static lookup uses
 * MainActivity's shared DataBaseBOT when an activity instance exists, and otherwise opens its own
 * helper from the given Context. It maps each cursor row through the all-fields constructor and
 * closes only a helper it created itself.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;

import java.util.ArrayList;

public class DatiParenteCaratteristiche
{
    public int Id;
    public int skill_difesa;
    public int skill_potere;
    public int skill_gestione;
    public int skill_tattica;
    public int skill_intrigo;
    public int skill_diplomazia;
    public int tratto_caratteriale;
    public int tratto_passione;
    public int tratto_sessuale;
    public int amante;
    /**
     * parametro1, parametro2 and parametro3 are filled from the columns parametro_1, parametro_2
     * and parametro_3, so these field names do not match the column names.
     */
    public int parametro1;
    public int parametro2;
    public int parametro3;

    /**
     * Returns the row whose id equals parente. It returns null both when no row matches and when
     * the query throws, because either way the list stays empty. If several rows shared the id,
     * only the first one read would be returned.
     */
    public static DatiParenteCaratteristiche getDatiParenteCaratteristiche(Context context, int parente)
    {
        DataBaseBOT dbHelper;
        MainActivity main = MainActivity.getInstance();
        SQLiteDatabase db;

        // The result of MainActivity.getInstance() decides who owns the helper. A non-null
        // activity means the helper is shared and must stay open. A null one means this method
        // built the helper and must close it in finally.
        if(main!= null){
            dbHelper = main.getDb();
        } else {
            dbHelper = new DataBaseBOT(context);
        }

        db = dbHelper.getReadableDb();

        String query;

        ArrayList<DatiParenteCaratteristiche> lista = new ArrayList<>();
        Cursor cursor = null;

        try
        {
            query = " SELECT * ";

            query = query + " FROM TB_Dati_Parente_Caratteristiche";

            // The id is written into the SQL as an integer literal: parente 7 gives "... WHERE id
            // = 7".
            query = query + " WHERE id = " + String.valueOf(parente);

            Log.e("DATABASEBOT_LOG", query);
            cursor = db.rawQuery(query, null);

            if (cursor.moveToFirst())
            {
                do
                {
                    // Columns are looked up by name, so the physical column order of the table
                    // does not matter.
                    int Id = cursor.getInt(cursor.getColumnIndex("id"));
                    int skill_difesa = cursor.getInt(cursor.getColumnIndex("skill_difesa"));
                    int skill_potere = cursor.getInt(cursor.getColumnIndex("skill_potere"));
                    int skill_gestione = cursor.getInt(cursor.getColumnIndex("skill_gestione"));
                    int skill_tattica = cursor.getInt(cursor.getColumnIndex("skill_tattica"));
                    int skill_intrigo = cursor.getInt(cursor.getColumnIndex("skill_intrigo"));
                    int skill_diplomazia = cursor.getInt(cursor.getColumnIndex("skill_diplomazia"));
                    int tratto_caratteriale = cursor.getInt(cursor.getColumnIndex("tratto_caratteriale"));
                    int tratto_passione = cursor.getInt(cursor.getColumnIndex("tratto_passione"));
                    int tratto_sessuale = cursor.getInt(cursor.getColumnIndex("tratto_sessuale"));
                    int amante = cursor.getInt(cursor.getColumnIndex("amante"));
                    int parametro1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    lista.add(new DatiParenteCaratteristiche(Id,
                            skill_difesa,
                            skill_potere,
                            skill_gestione,
                            skill_tattica,
                            skill_intrigo,
                            skill_diplomazia,
                            tratto_caratteriale,
                            tratto_passione,
                            tratto_sessuale,
                            amante,
                            parametro1,
                            parametro2,
                            parametro3));
                }
                while (cursor.moveToNext());
            }
        }
        catch (Exception e)
        {
            // A failure is logged only when it carries a message; execution then continues and the
            // method returns null.
            final String temp = e.getMessage();
            if(temp != null) Log.e("SSS. Error", temp);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // il DB condiviso di MainActivity resta aperto
            if(main== null) {
                dbHelper.closeDB();
            }
        }

        if(lista.size() > 0) {
            return lista.get(0);
        } else {
            return null;
        }
    }

    /**
     * The argument order matches the field order, with the id first; the query above depends on
     * that order.
     */
    public DatiParenteCaratteristiche(int id, int skill_difesa, int skill_potere, int skill_gestione, int skill_tattica, int skill_intrigo, int skill_diplomazia, int tratto_caratteriale, int tratto_passione, int tratto_sessuale, int amante, int parametro1, int parametro2, int parametro3) {
        Id = id;
        this.skill_difesa = skill_difesa;
        this.skill_potere = skill_potere;
        this.skill_gestione = skill_gestione;
        this.skill_tattica = skill_tattica;
        this.skill_intrigo = skill_intrigo;
        this.skill_diplomazia = skill_diplomazia;
        this.tratto_caratteriale = tratto_caratteriale;
        this.tratto_passione = tratto_passione;
        this.tratto_sessuale = tratto_sessuale;
        this.amante = amante;
        this.parametro1 = parametro1;
        this.parametro2 = parametro2;
        this.parametro3 = parametro3;
    }
}
