/*
 * Reads and aggregates records of actions between two characters stored in
 * TB_Dati_Parente_Relazioni, each with sender, recipient, year, quarter, action, subject, a
 * numeric modificatore, title, description and three parameters. Every static query follows one
 * path: pick MainActivity's shared DataBaseBOT or build one from the Context, concatenate a
 * SELECT, map each cursor row through the id-taking constructor, and close only a locally built
 * helper. Lookups by id return one object or null. List queries return possibly empty lists,
 * newest first. calcolaIntesaEventiConParente sums matching rows into one score, and the pair
 * queries read the current year from DatiParametri first.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class DatiParenteRelazioni
{
    public int Id;
    public int mittente;
    public int destinatario;
    public int anno;
    public int trimestre;
    public int azione;
    public int soggetto;
    /**
     * modificatore is the only field this class aggregates: calcolaIntesaEventiConParente adds it
     * up across matching rows.
     */
    public int modificatore;
    public String titolo;
    public String descrizione;
    public int parametro_1;
    public int parametro_2;
    public int parametro_3;

    /**
     * Returns the row with the given id, or null when none exists or the query fails, so callers
     * must check the result.
     */
    @Nullable
    public static DatiParenteRelazioni getDatiParenteRelazioniByID(int id, Context context)
    {
        DataBaseBOT dbHelper;
        MainActivity main = MainActivity.getInstance();
        SQLiteDatabase db;

        // A non-null MainActivity means the helper is shared and stays open. Otherwise this method
        // owns a new helper, and the finally block closes it.
        if(main!= null){
            dbHelper = main.getDb();
        } else {
            dbHelper = new DataBaseBOT(context);
        }

        db = dbHelper.getReadableDb();

        String query;

        ArrayList<DatiParenteRelazioni> lista = new ArrayList<>();

        try
        {
            query = " SELECT * ";

            query = query + " FROM TB_Dati_Parente_Relazioni";

            query = query + " WHERE id=" + String.valueOf(id);

            Log.e("DATABASEBOT_LOG", query);
            // No selection arguments are passed because the id is already part of the SQL text.
            Cursor cursor = db.rawQuery(query, null);

            if (cursor.moveToFirst())
            {
                do
                {
                int Id = cursor.getInt(cursor.getColumnIndex("id"));
                int mittente = cursor.getInt(cursor.getColumnIndex("mittente"));
                int destinatario = cursor.getInt(cursor.getColumnIndex("destinatario"));
                int anno = cursor.getInt(cursor.getColumnIndex("anno"));
                int trimestre = cursor.getInt(cursor.getColumnIndex("trimestre"));
                int azione = cursor.getInt(cursor.getColumnIndex("azione"));
                int soggetto = cursor.getInt(cursor.getColumnIndex("soggetto"));
                int modificatore = cursor.getInt(cursor.getColumnIndex("modificatore"));
                // descrizione is read before titolo here, but the constructor call passes titolo
                // first, so each value still lands in its own field.
                String descrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
                int parametro1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                int parametro2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                int parametro3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                lista.add(new DatiParenteRelazioni(Id,
                        mittente,
                        destinatario,
                        anno,
                        trimestre,
                        azione,
                        soggetto,
                        modificatore,
                        titolo,
                        descrizione,
                        parametro1,
                        parametro2,
                        parametro3));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception e)
        {
            final String temp = e.getMessage();
            // A failure is logged only if it carries a message; execution then falls through and
            // returns null.
            if(temp != null) Log.e("SSS. Error", temp);
        } finally {
            // il DB condiviso di MainActivity resta aperto
            if(main== null) {
                dbHelper.closeDB();
            }
        }

        // Only the first row read is returned; any further rows sharing the id are ignored.
        if(lista.size() > 0) {
            return lista.get(0);
        } else {
            return null;
        }
    }

    /**
     * Builds a record without an id, so Id keeps Java's int default of 0 until it is assigned.
     */
    public DatiParenteRelazioni(int mittente, int destinatario, int anno, int trimestre, int azione, int soggetto, int modificatore, String titolo, String descrizione, int parametro_1, int parametro_2, int parametro_3) {
        this.mittente = mittente;
        this.destinatario = destinatario;
        this.anno = anno;
        this.trimestre = trimestre;
        this.azione = azione;
        this.soggetto = soggetto;
        this.modificatore = modificatore;
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;
    }

    /**
     * Every query method in this class uses this constructor, passing the row id first and the
     * title before the description.
     */
    public DatiParenteRelazioni(int id, int mittente, int destinatario, int anno, int trimestre, int azione, int soggetto, int modificatore, String titolo, String descrizione, int parametro_1, int parametro_2, int parametro_3) {
        Id = id;
        this.mittente = mittente;
        this.destinatario = destinatario;
        this.anno = anno;
        this.trimestre = trimestre;
        this.azione = azione;
        this.soggetto = soggetto;
        this.modificatore = modificatore;
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;
    }

    /**
     * Returns actions exchanged between mittente and destinatario, in either direction, whose year
     * lies between intervalloAnni before the current year and the current year itself. Results are
     * ordered newest first by year, then by quarter.
     */
    public static ArrayList<DatiParenteRelazioni> getDatiParenteRelazioni(int mittente, int destinatario, int intervalloAnni, Context context)
    {
        int annoCorrente;

        // The current year is read before the helper is chosen because it is written into the SQL
        // as a literal.
        annoCorrente = DatiParametri.getValoreParametro(tipoParametro.anno, context);

        DataBaseBOT dbHelper;
        MainActivity main = MainActivity.getInstance();
        SQLiteDatabase db;

        if(main!= null){
            dbHelper = main.getDb();
        } else {
            dbHelper = new DataBaseBOT(context);
        }

        db = dbHelper.getReadableDb();

        String query;

        ArrayList<DatiParenteRelazioni> lista = new ArrayList<>();

        try
        {
            query = " SELECT *  ";

            query = query + "FROM TB_Dati_Parente_Relazioni";

            query = query + " WHERE ";
            // The abs test alone would also admit future years, so the later anno<= clause trims
            // them. Example: with current year 1520 and intervalloAnni 3, the abs test admits 1517
            // to 1523 and the second clause cuts that to 1517 through 1520. A negative
            // intervalloAnni matches nothing.
            query = query + " ( abs(anno - " +String.valueOf(annoCorrente) + ") <= "+ String.valueOf(intervalloAnni) +") AND";
            // The two bracketed groups match the pair in both roles, so actions from A to B and
            // from B to A are both returned. The outer parentheses keep the OR from escaping the
            // AND with the year conditions.
            query = query + " ((";
            query = query + "destinatario="+String.valueOf(destinatario) + " AND ";
            query = query + "mittente="+String.valueOf(mittente) + "";
            query = query + ")  OR (";
            query = query + "destinatario="+String.valueOf(mittente) + " AND ";
            query = query + "mittente="+String.valueOf(destinatario) + "";
            query = query + ")) ";
            query = query + " AND anno<=" + String.valueOf(annoCorrente);

            // Sorting by quarter inside each year puts the latest action first, e.g. year 1520
            // quarter 3 before year 1520 quarter 1.
            query = query + " ORDER BY anno DESC, trimestre DESC";

            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = db.rawQuery(query, null);

            if (cursor.moveToFirst())
            {
                do
                {
                    // Local variables are named differently from the columns; values reach the
                    // fields only by their position in the constructor call below.
                    int Id = cursor.getInt(cursor.getColumnIndex("id"));
                    int personaggioMittente = cursor.getInt(cursor.getColumnIndex("mittente"));
                    int personaggioDestinatario = cursor.getInt(cursor.getColumnIndex("destinatario"));
                    int annoRiferimento = cursor.getInt(cursor.getColumnIndex("anno"));
                    int trimestreRiferimento = cursor.getInt(cursor.getColumnIndex("trimestre"));
                    int intervento = cursor.getInt(cursor.getColumnIndex("azione"));
                    int IdSoggetto = cursor.getInt(cursor.getColumnIndex("soggetto"));
                    int Modificatore = cursor.getInt(cursor.getColumnIndex("modificatore"));
                    String descrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String titoloIntervento = cursor.getString(cursor.getColumnIndex("titolo"));
                    int parametro1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    lista.add(new DatiParenteRelazioni(Id,
                            personaggioMittente,
                            personaggioDestinatario,
                            annoRiferimento,
                            trimestreRiferimento,
                            intervento,
                            IdSoggetto,
                            Modificatore,
                            titoloIntervento,
                            descrizione,
                            parametro1,
                            parametro2,
                            parametro3));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception e)
        {
            final String temp = e.getMessage();
            if(temp != null) Log.e("SSS. Error", temp);
        } finally {
            // il DB condiviso di MainActivity resta aperto
            if(main== null) {
                dbHelper.closeDB();
            }
        }

        // Returns an empty list, never null, when nothing matches or the query throws.
        return lista;
    }

    /**
     * Returns every record whose azione is not 999, newest first, with no filter on characters or
     * years.
     */
    public static ArrayList<DatiParenteRelazioni> getDatiParenteRelazioniTutte(Context context)
    {
        DataBaseBOT dbHelper;
        MainActivity main = MainActivity.getInstance();
        SQLiteDatabase db;

        if(main!= null){
            dbHelper = main.getDb();
        } else {
            dbHelper = new DataBaseBOT(context);
        }

        db = dbHelper.getReadableDb();

        String query;

        ArrayList<DatiParenteRelazioni> lista = new ArrayList<>();

        try
        {
            query = " SELECT * ";

            query = query + " FROM TB_Dati_Parente_Relazioni";

            query = query + " WHERE azione != 999";


            query = query + " ORDER BY anno DESC, trimestre DESC";

            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = db.rawQuery(query, null);

            if (cursor.moveToFirst())
            {
                do
                {
                    int Id = cursor.getInt(cursor.getColumnIndex("id"));
                    int personaggioMittente = cursor.getInt(cursor.getColumnIndex("mittente"));
                    int personaggioDestinatario = cursor.getInt(cursor.getColumnIndex("destinatario"));
                    int annoRiferimento = cursor.getInt(cursor.getColumnIndex("anno"));
                    int trimestreRiferimento = cursor.getInt(cursor.getColumnIndex("trimestre"));
                    int intervento = cursor.getInt(cursor.getColumnIndex("azione"));
                    int IdSoggetto = cursor.getInt(cursor.getColumnIndex("soggetto"));
                    int Modificatore = cursor.getInt(cursor.getColumnIndex("modificatore"));
                    String descrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String titoloIntervento = cursor.getString(cursor.getColumnIndex("titolo"));
                    int parametro1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    lista.add(new DatiParenteRelazioni(Id,
                            personaggioMittente,
                            personaggioDestinatario,
                            annoRiferimento,
                            trimestreRiferimento,
                            intervento,
                            IdSoggetto,
                            Modificatore,
                            titoloIntervento,
                            descrizione,
                            parametro1,
                            parametro2,
                            parametro3));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception e)
        {
            final String temp = e.getMessage();
            if(temp != null) Log.e("SSS. Error", temp);
        } finally {
            // il DB condiviso di MainActivity resta aperto
            if(main== null) {
                dbHelper.closeDB();
            }
        }

        // As in the other list queries, failure yields an empty list rather than null.
        return lista;
    }

    /**
     * Returns every record in which the character is sender or recipient, across all years
     * including any after the current year, newest first.
     */
    public static ArrayList<DatiParenteRelazioni> getDatiParenteRelazioniByPersonaggio(int id, Context context)
    {
        DataBaseBOT dbHelper;
        MainActivity main = MainActivity.getInstance();
        SQLiteDatabase db;

        if(main!= null){
            dbHelper = main.getDb();
        } else {
            dbHelper = new DataBaseBOT(context);
        }

        db = dbHelper.getReadableDb();

        String query;

        ArrayList<DatiParenteRelazioni> lista = new ArrayList<>();

        try
        {
            query = " SELECT * ";

            query = query + " FROM TB_Dati_Parente_Relazioni";

            // These two equality tests are the whole WHERE clause, so the OR needs no parentheses;
            // adding another ANDed condition would require wrapping them.
            query = query + " WHERE destinatario="+String.valueOf(id);
            query = query + " OR mittente="+String.valueOf(id);

            query = query + " ORDER BY anno DESC, trimestre DESC";

            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = db.rawQuery(query, null);

            if (cursor.moveToFirst())
            {
                do
                {
                    int Id = cursor.getInt(cursor.getColumnIndex("id"));
                    int personaggioMittente = cursor.getInt(cursor.getColumnIndex("mittente"));
                    int personaggioDestinatario = cursor.getInt(cursor.getColumnIndex("destinatario"));
                    int annoRiferimento = cursor.getInt(cursor.getColumnIndex("anno"));
                    int trimestreRiferimento = cursor.getInt(cursor.getColumnIndex("trimestre"));
                    int intervento = cursor.getInt(cursor.getColumnIndex("azione"));
                    int IdSoggetto = cursor.getInt(cursor.getColumnIndex("soggetto"));
                    int Modificatore = cursor.getInt(cursor.getColumnIndex("modificatore"));
                    String descrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String titoloIntervento = cursor.getString(cursor.getColumnIndex("titolo"));
                    int parametro1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    lista.add(new DatiParenteRelazioni(Id,
                            personaggioMittente,
                            personaggioDestinatario,
                            annoRiferimento,
                            trimestreRiferimento,
                            intervento,
                            IdSoggetto,
                            Modificatore,
                            titoloIntervento,
                            descrizione,
                            parametro1,
                            parametro2,
                            parametro3));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception e)
        {
            final String temp = e.getMessage();
            if(temp != null) Log.e("SSS. Error", temp);
        } finally {
            // il DB condiviso di MainActivity resta aperto
            if(main== null) {
                dbHelper.closeDB();
            }
        }

        return lista;
    }

    /**
     * Sums modificatore over all actions between the two characters in either direction up to the
     * current year, with no lower bound on age. Example: rows with modificatore 5, -2 and 3 give
     * 6; no rows, or a failed query, give 0.
     */
    public static int calcolaIntesaEventiConParente(int personaggioRiferimento, int personaggioInteressato, Context context) {
        int annoCorrente;

        // Here the current year only caps the upper end; unlike getDatiParenteRelazioni there is
        // no interval limit.
        annoCorrente = DatiParametri.getValoreParametro(tipoParametro.anno, context);

        DataBaseBOT dbHelper;
        MainActivity main = MainActivity.getInstance();
        SQLiteDatabase db;

        if(main!= null){
            dbHelper = main.getDb();
        } else {
            dbHelper = new DataBaseBOT(context);
        }

         db = dbHelper.getReadableDb();

        // ris starts at 0, so the empty case returns a neutral score.
        int ris = 0;

        String query;

        ArrayList<DatiParenteRelazioni> lista = new ArrayList<>();

        try
        {
            query = " SELECT * ";

            query = query + " FROM TB_Dati_Parente_Relazioni";

            query = query + " WHERE ";
            query = query + " ((";
            query = query + "destinatario="+String.valueOf(personaggioRiferimento) + " AND ";
            query = query + "mittente="+String.valueOf(personaggioInteressato) + "";
            query = query + ")  OR (";
            query = query + "destinatario="+String.valueOf(personaggioInteressato) + " AND ";
            query = query + "mittente="+String.valueOf(personaggioRiferimento) + "";
            query = query + ")) ";
            query = query + " AND anno<=" + String.valueOf(annoCorrente);

            // The ordering does not change the sum; it only sets the order of the intermediate
            // list.
            query = query + " ORDER BY anno DESC, trimestre DESC";

            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = db.rawQuery(query, null);

            if (cursor.moveToFirst())
            {
                do
                {
                    int Id = cursor.getInt(cursor.getColumnIndex("id"));
                    int personaggioMittente = cursor.getInt(cursor.getColumnIndex("mittente"));
                    int personaggioDestinatario = cursor.getInt(cursor.getColumnIndex("destinatario"));
                    int annoRiferimento = cursor.getInt(cursor.getColumnIndex("anno"));
                    int trimestreRiferimento = cursor.getInt(cursor.getColumnIndex("trimestre"));
                    int intervento = cursor.getInt(cursor.getColumnIndex("azione"));
                    int IdSoggetto = cursor.getInt(cursor.getColumnIndex("soggetto"));
                    int Modificatore = cursor.getInt(cursor.getColumnIndex("modificatore"));
                    String descrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String titoloIntervento = cursor.getString(cursor.getColumnIndex("titolo"));
                    int parametro1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    lista.add(new DatiParenteRelazioni(Id,
                            personaggioMittente,
                            personaggioDestinatario,
                            annoRiferimento,
                            trimestreRiferimento,
                            intervento,
                            IdSoggetto,
                            Modificatore,
                            titoloIntervento,
                            descrizione,
                            parametro1,
                            parametro2,
                            parametro3));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception e)
        {
            final String temp = e.getMessage();
            if(temp != null) Log.e("SSS. Error", temp);
        } finally {
            // il DB condiviso di MainActivity resta aperto
            if(main== null) {
                dbHelper.closeDB();
            }
        }

        // The sum is computed after the helper has been released, from the already materialised
        // list. It is an int, so extremely large totals would wrap around.
        for(DatiParenteRelazioni rel : lista) {
            ris +=  rel.modificatore;
        }


        return ris;
    }

}
