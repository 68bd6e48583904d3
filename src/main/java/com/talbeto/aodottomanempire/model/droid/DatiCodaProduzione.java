/*
 * Maps rows of the SQLite table TB_Dati_Coda_Produzione to plain objects and reads them back
 * through filtered queries; each row holds a queue type, owner ids, a turn counter pair and three
 * generic integers. Every reader follows the same path: pick a DataBaseBOT (the one held by the
 * running MainActivity, or a new one built from the given Context), run one SELECT, turn each row
 * into an object through the constructor that takes an ID, and convert the two stored type strings
 * with the decode methods. Only a database opened by the method itself is closed afterwards.
 * Errors are logged and swallowed, so callers get an empty list or null instead of an exception.
 * verificaCompletamentoMiglioramentiEsercitoInCorso is the only method that also writes, updating
 * an army's state when none of its work is still in progress.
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
 * Each instance mirrors one row; the two type columns are held as text and only turned into enums
 * while a row is being read, so the values stay comparable with the exact strings the queries
 * filter on. The fields are public and mutable with no checks, so any combination can be set
 * directly, including turni_completati above turni_totali.
 */
public class DatiCodaProduzione {

    /**
     * Maps a stored tipo_coda string to its enum by exact, case-sensitive comparison against each
     * known name. Any string not listed, including the literal for citta_costruisci_edificio
     * itself, falls through to citta_costruisci_edificio. For example "esercito_livello" gives
     * esercito_livello, while "Esercito_livello" gives citta_costruisci_edificio. A null argument
     * makes the first equals call throw NullPointerException.
     */
    public static tipoCodaProduzione decodificaTipoCodaProduzione(String tipoCoda) {
        // The starting value doubles as the fallback for every unmatched string, so changing it
        // changes how all unrecognised rows are read.
        tipoCodaProduzione tipo = tipoCodaProduzione.citta_costruisci_edificio;

        if (tipoCoda.equals("citta_livello_edificio")) {
            tipo = tipoCodaProduzione.citta_livello_edificio;

        } else if (tipoCoda.equals("citta_ripara_edificio")) {
            tipo = tipoCodaProduzione.citta_ripara_edificio;

        } else if (tipoCoda.equals("citta_ripara_difese")) {
            tipo = tipoCodaProduzione.citta_ripara_difese;

        } else if (tipoCoda.equals("citta_livello_difese")) {
            tipo = tipoCodaProduzione.citta_livello_difese;

        } else if (tipoCoda.equals("citta_produzione")) {
            tipo = tipoCodaProduzione.citta_produzione;

        } else if (tipoCoda.equals("citta_sabotaggio")) {
            tipo = tipoCodaProduzione.citta_sabotaggio;

        } else if (tipoCoda.equals("esercito_operazione")) {
            tipo = tipoCodaProduzione.esercito_operazione;

        } else if (tipoCoda.equals("esercito_livello")) {
            tipo = tipoCodaProduzione.esercito_livello;

        } else if (tipoCoda.equals("esercito_livello_unita")) {
            tipo = tipoCodaProduzione.esercito_livello_unita;

        } else if (tipoCoda.equals("esercito_arruola_unita")) {
            tipo = tipoCodaProduzione.esercito_arruola_unita;

        } else if (tipoCoda.equals("esercito_reintegra_unita")) {
            tipo = tipoCodaProduzione.esercito_reintegra_unita;

        } else if (tipoCoda.equals("esercito_sabotaggio")) {
            tipo = tipoCodaProduzione.esercito_sabotaggio;

        } else if (tipoCoda.equals("fazione_missione")) {
            tipo = tipoCodaProduzione.fazione_missione;
        }

        return tipo;
    }

    /**
     * Same scheme for the tipo_entita column: the four entity names match exactly, and anything
     * else, including "tutte" and empty text, ends up as tutte. A null argument throws on the
     * first equals; inside the readers that lands in their catch block.
     */
    public static tipoEntitaCoda decodificaTipoEntitaCoda(String tipoEntita) {
        tipoEntitaCoda tipo = tipoEntitaCoda.tutte;

        if (tipoEntita.equals("citta")) {
            tipo = tipoEntitaCoda.citta;

        } else if (tipoEntita.equals("eserciti")) {
            tipo = tipoEntitaCoda.eserciti;

        } else if (tipoEntita.equals("fazioni")) {
            tipo = tipoEntitaCoda.fazioni;

        } else if (tipoEntita.equals("funzionari")) {
            tipo = tipoEntitaCoda.funzionari;
        }

        return tipo;
    }

    /**
     * Row key read from the id column; constructors without an ID argument leave it at 0, and
     * getDatiCoda looks rows up by this value.
     */
    public int Id;
    /**
     * Queue type kept as text; decodificaTipoCodaProduzione turns it back into the enum, and the
     * queries below filter on it with exact string equality.
     */
    public String tipo_coda;
    /**
     * Matched by the getDatiProduzioneElemento overloads that take id_codice, together with
     * tipo_coda and id_padre.
     */
    public int id_codice;
    /**
     * Owner key: it is compared with the army id in
     * verificaCompletamentoMiglioramentiEsercitoInCorso and with the element id in
     * getListaCodaByIDElemento and getDatiProduzioneElemento.
     */
    public int id_padre;
    /**
     * Progress counter. getDatiProduzioneCompletati treats a row as finished once this is greater
     * than or equal to turni_totali, e.g. 4 of 4 or 5 of 4, while the army check treats it as in
     * progress as long as it is smaller.
     */
    public int turni_completati;
    public int turni_totali;
    /**
     * Every active-list query keeps only rows with stato 0; getDatiCoda and
     * getListaCodaByIDElemento are the only readers that ignore it.
     */
    public int stato;
    /**
     * Generic integers: parametro_1 is an extra filter in one getDatiProduzioneElemento overload,
     * and parametro_2 is compared with a city id in getListaAttivitaMilitariSuCitta.
     */
    public int parametro_1;
    public int parametro_2;
    public int parametro_3;
    /**
     * Entity kind stored as text; getListaCodaAttiva and getListaCodaByIDElemento filter on it,
     * and decodificaTipoEntitaCoda decodes it.
     */
    public String tipo_entita;
    public String titolo;
    public String descrizione;
    public String url_immagine;

    /**
     * Default row: queue type citta_produzione, parent 1, one of one turns done and stato 1. While
     * stato stays 1, none of the stato=0 queries below would return it.
     */
    public DatiCodaProduzione() {
        this.Id= 0;
        this.tipo_coda= "citta_produzione";
        this.id_codice= 0;
        this.id_padre= 1;
        this.turni_completati = 1;
        this.turni_totali = 1;
        this.stato= 1;
        this.parametro_1 = 0;
        this.parametro_2 = 0;
        this.parametro_3 = 0;
        // Stores the enum's string form, which must equal the literal "citta" in
        // decodificaTipoEntitaCoda for the row to decode back to citta instead of the tutte
        // fallback.
        this.tipo_entita = String.valueOf(tipoEntitaCoda.citta);
        this.titolo= "";
        this.descrizione= "";
        this.url_immagine= "";
    }

    /**
     * Builds a row without extra parameters. Id is never assigned and stays at the int default 0,
     * and the three parametro fields are zeroed. Both enums are stored through String.valueOf, so
     * they can later be matched by the decode methods and by the string filters in the queries.
     */
    public DatiCodaProduzione(tipoCodaProduzione tipo_coda, int id_codice, int id_padre, int turni_completati, int turni_totali, int stato, tipoEntitaCoda tipo_entita, String titolo, String descrizione, String url_immagine) {

        this.id_codice= id_codice;
        this.id_padre= id_padre;
        this.turni_completati = turni_completati;
        this.turni_totali = turni_totali;
        this.stato= stato;
        this.tipo_coda= String.valueOf(tipo_coda);
        this.parametro_1 = 0;
        this.parametro_2 = 0;
        this.parametro_3 = 0;
        this.titolo= titolo;
        this.descrizione= descrizione;
        this.url_immagine= url_immagine;
        this.tipo_entita= String.valueOf(tipo_entita);
    }

    /**
     * Same as the previous constructor, but the three parametro values are supplied by the caller;
     * Id is still left at 0.
     */
    public DatiCodaProduzione(tipoCodaProduzione tipo_coda, int id_codice, int id_padre, int turni_completati, int turni_totali, int stato, int parametro_1, int parametro_2, int parametro_3, tipoEntitaCoda tipo_entita, String titolo, String descrizione, String url_immagine) {

        this.id_codice= id_codice;
        this.id_padre= id_padre;
        this.turni_completati = turni_completati;
        this.turni_totali = turni_totali;
        this.stato= stato;
        this.tipo_coda= String.valueOf(tipo_coda);
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;
        this.titolo= titolo;
        this.descrizione= descrizione;
        this.url_immagine= url_immagine;
        this.tipo_entita= String.valueOf(tipo_entita);
    }


    /**
     * Full form used by every reader in this class: ID comes from the id column and the enums come
     * from the decode methods. Re-encoding them with String.valueOf means an unrecognised stored
     * type comes back as the fallback name; for example a stored "xyz" ends up in tipo_coda as
     * "citta_costruisci_edificio".
     */
    public DatiCodaProduzione(int ID, tipoCodaProduzione tipo_coda, int id_codice, int id_padre, int turni_completati, int turni_totali, int stato, int parametro_1, int parametro_2, int parametro_3, tipoEntitaCoda tipo_entita, String titolo, String descrizione, String url_immagine) {
        this.Id= ID;
        this.id_codice= id_codice;
        this.id_padre= id_padre;
        this.turni_completati = turni_completati;
        this.turni_totali = turni_totali;
        this.stato= stato;
        this.tipo_coda= String.valueOf(tipo_coda);
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;
        this.titolo= titolo;
        this.descrizione= descrizione;
        this.url_immagine= url_immagine;
        this.tipo_entita= String.valueOf(tipo_entita);
    }


    /**
     * Returns every row whose turns are done (turni_completati >= turni_totali) but whose stato is
     * still 0, lowest id first. For example a row at 3 of 3 turns with stato 0 is returned, while
     * 2 of 3, or 3 of 3 with stato 1, is not. An empty list means either no such rows or a failed
     * query.
     */
    public static ArrayList<DatiCodaProduzione> getDatiProduzioneCompletati(Context con){
        // When MainActivity has a live instance, its DataBaseBOT is reused; otherwise a new one is
        // opened from the Context, and the finally block closes only that new one.
        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;
        if (mainActivity != null) {
            db= mainActivity.getDb();
        } else {
            db= new DataBaseBOT(con);
        }
        // The handle is obtained before the try, so an exception raised here is not caught by the
        // catch below and reaches the caller.
        SQLiteDatabase ourDatabase= db.getReadableDb();

        ArrayList<DatiCodaProduzione> datiProduzione= new ArrayList<>();
        try {
            // Both conditions are fixed text with no placeholders, so rawQuery receives null for
            // its selection arguments.
            String query= " SELECT *  FROM TB_Dati_Coda_Produzione WHERE turni_completati>=turni_totali AND stato=0 ORDER BY id ASC";

            // The full SQL text is written to the log at error level on every call.
            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = ourDatabase.rawQuery(query, null);
            // moveToFirst returns false on an empty result, so the do-while body runs only when at
            // least one row exists, and then once per row.
            if (cursor.moveToFirst()) {
                do {
                    // Columns are looked up by name rather than position, so the column order of
                    // SELECT * does not matter; every reader in this class repeats the same
                    // fourteen reads.
                    int valId= cursor.getInt(cursor.getColumnIndex("id"));
                    String valTipoCoda= cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int valIdCodice= cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int valIdPadre= cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int valTurniCompletati= cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int valTurniTotali= cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int valStato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int valParametro1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int valParametro2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int valParametro3= cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String valTipoEntita= cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String valTitolo= cursor.getString(cursor.getColumnIndex("titolo"));
                    String valDescrizione= cursor.getString(cursor.getColumnIndex("descrizione"));
                    String valUrlImmagine= cursor.getString(cursor.getColumnIndex("url_immagine"));

                    // Both type strings go through the decode methods, so unknown values become
                    // the fallback enums. A null string here throws, which ends the loop and keeps
                    // the rows already added.
                    tipoEntitaCoda tipo_entita_enum= decodificaTipoEntitaCoda(valTipoEntita);
                    tipoCodaProduzione tipo_coda_enum= decodificaTipoCodaProduzione(valTipoCoda);

                    // The only reference to each new object ends up in the returned list.
                    DatiCodaProduzione nuovoDato= new DatiCodaProduzione(valId, tipo_coda_enum, valIdCodice, valIdPadre, valTurniCompletati, valTurniTotali, valStato, valParametro1, valParametro2, valParametro3, tipo_entita_enum, valTitolo, valDescrizione, valUrlImmagine);

                    datiProduzione.add(nuovoDato);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e1) {
            // Exceptions are logged only when they carry a message and are never rethrown, so the
            // method returns whatever was collected before the failure.
            String str= e1.getMessage();
            if(str!=null) {
                Log.e("SSS. Error", str);
            }
        } finally {
            // The shared database from MainActivity stays open for the rest of the app, so only a
            // locally opened instance is closed.
            if (mainActivity == null) {
                db.closeDB();
            }
        }

        return datiProduzione;
    }

    /**
     * Fetches one row by its id and ignores stato, so finished or inactive rows are returned too.
     * It collects rows into a list like the other readers and returns the first one. It returns
     * null when the id does not exist or the query fails, so callers must check for null.
     */
    public static DatiCodaProduzione getDatiCoda(int idCoda, Context con){

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;
        if (mainActivity != null) {
            db= mainActivity.getDb();
        } else {
            db= new DataBaseBOT(con);
        }
        SQLiteDatabase ourDatabase= db.getReadableDb();

        ArrayList<DatiCodaProduzione> datiProduzione= new ArrayList<>();
        try {
            // idCoda is an int, so the concatenation yields only digits; e.g. id 17 gives WHERE
            // id=17.
            String query= " SELECT *  FROM TB_Dati_Coda_Produzione WHERE id=" +String.valueOf(idCoda);

            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = ourDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    int valId= cursor.getInt(cursor.getColumnIndex("id"));
                    String valTipoCoda= cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int valIdCodice= cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int valIdPadre= cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int valTurniCompletati= cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int valTurniTotali= cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int valStato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int valParametro1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int valParametro2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int valParametro3= cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String valTipoEntita= cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String valTitolo= cursor.getString(cursor.getColumnIndex("titolo"));
                    String valDescrizione= cursor.getString(cursor.getColumnIndex("descrizione"));
                    String valUrlImmagine= cursor.getString(cursor.getColumnIndex("url_immagine"));

                    tipoEntitaCoda tipo_entita_enum= decodificaTipoEntitaCoda(valTipoEntita);
                    tipoCodaProduzione tipo_coda_enum= decodificaTipoCodaProduzione(valTipoCoda);

                    DatiCodaProduzione nuovoDato= new DatiCodaProduzione(valId, tipo_coda_enum, valIdCodice, valIdPadre, valTurniCompletati, valTurniTotali, valStato, valParametro1, valParametro2, valParametro3, tipo_entita_enum, valTitolo, valDescrizione, valUrlImmagine);

                    datiProduzione.add(nuovoDato);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e1) {
            String str= e1.getMessage();
            if(str!=null) {
                Log.e("SSS. Error", str);
            }
        } finally {
            if (mainActivity == null) {
                db.closeDB();
            }
        }

        // An empty list maps to null; otherwise element 0 is the whole answer, and any further
        // rows with the same id would be dropped.
        if(datiProduzione.size()>0){
            return datiProduzione.get(0);
        }else {
            return null;
        }
    }

    /**
     * Finds the active row (stato 0) for a queue type and a parent element. When several match, it
     * returns the one with the lowest id; it returns null when none match or the query fails. For
     * example, two active "citta_produzione" rows for parent 5 with ids 8 and 12 yield the one
     * with id 8.
     */
    public static DatiCodaProduzione getDatiProduzioneElemento(String tipo_coda, int id_padre, Context con){

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;
        if (mainActivity != null) {
            db= mainActivity.getDb();
        } else {
            db= new DataBaseBOT(con);
        }
        SQLiteDatabase ourDatabase= db.getReadableDb();

        ArrayList<DatiCodaProduzione> datiProduzione= new ArrayList<>();
        try {
            // tipo_coda is bound through the ? placeholder while the integer filter is
            // concatenated. ORDER BY id ASC is what makes the first-row pick below deterministic.
            String query= " SELECT *  FROM TB_Dati_Coda_Produzione WHERE tipo_coda=? AND id_padre="+String.valueOf(id_padre)+" AND stato=0" + " ORDER BY id ASC";

            Log.e("DATABASEBOT_LOG", query);
            // The one-element array fills the single ? in the query; the logged text above shows
            // the placeholder, not this value.
            Cursor cursor = ourDatabase.rawQuery(query, new String[]{tipo_coda});
            if (cursor.moveToFirst()) {
                do {
                    int valId= cursor.getInt(cursor.getColumnIndex("id"));
                    String valTipoCoda= cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int valIdCodice= cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int valIdPadre= cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int valTurniCompletati= cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int valTurniTotali= cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int valStato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int valParametro1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int valParametro2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int valParametro3= cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String valTipoEntita= cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String valTitolo= cursor.getString(cursor.getColumnIndex("titolo"));
                    String valDescrizione= cursor.getString(cursor.getColumnIndex("descrizione"));
                    String valUrlImmagine= cursor.getString(cursor.getColumnIndex("url_immagine"));

                    tipoEntitaCoda tipo_entita_enum= decodificaTipoEntitaCoda(valTipoEntita);
                    tipoCodaProduzione tipo_coda_enum= decodificaTipoCodaProduzione(valTipoCoda);

                    DatiCodaProduzione nuovoDato= new DatiCodaProduzione(valId, tipo_coda_enum, valIdCodice, valIdPadre, valTurniCompletati, valTurniTotali, valStato, valParametro1, valParametro2, valParametro3, tipo_entita_enum, valTitolo, valDescrizione, valUrlImmagine);

                    datiProduzione.add(nuovoDato);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e1) {
            String str= e1.getMessage();
            if(str!=null) {
                Log.e("SSS. Error", str);
            }
        } finally {
            if (mainActivity == null) {
                db.closeDB();
            }
        }

        // Only the first row of the ordered result is kept; any further matches are read and then
        // discarded.
        if(datiProduzione.size()>0){
            return datiProduzione.get(0);
        }else {
            return null;
        }
    }

    /**
     * Narrows the previous lookup with id_codice, so entries with the same type and parent but
     * different id_codice are told apart. It returns the first active match by id, or null.
     */
    public static DatiCodaProduzione getDatiProduzioneElemento(String tipo_coda, int id_codice, int id_padre, Context con){

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;
        if (mainActivity != null) {
            db= mainActivity.getDb();
        } else {
            db= new DataBaseBOT(con);
        }
        SQLiteDatabase ourDatabase= db.getReadableDb();

        ArrayList<DatiCodaProduzione> datiProduzione= new ArrayList<>();
        try {
            // Both integer filters are concatenated and tipo_coda is still bound, so only one
            // selection argument is passed below.
            String query= " SELECT *  FROM TB_Dati_Coda_Produzione WHERE tipo_coda=? AND id_padre="+String.valueOf(id_padre)+" AND id_codice="+String.valueOf(id_codice)+" AND stato=0" + " ORDER BY id ASC";

            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = ourDatabase.rawQuery(query, new String[]{tipo_coda});
            if (cursor.moveToFirst()) {
                do {
                    int valId= cursor.getInt(cursor.getColumnIndex("id"));
                    String valTipoCoda= cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int valIdCodice= cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int valIdPadre= cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int valTurniCompletati= cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int valTurniTotali= cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int valStato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int valParametro1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int valParametro2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int valParametro3= cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String valTipoEntita= cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String valTitolo= cursor.getString(cursor.getColumnIndex("titolo"));
                    String valDescrizione= cursor.getString(cursor.getColumnIndex("descrizione"));
                    String valUrlImmagine= cursor.getString(cursor.getColumnIndex("url_immagine"));

                    tipoEntitaCoda tipo_entita_enum= decodificaTipoEntitaCoda(valTipoEntita);
                    tipoCodaProduzione tipo_coda_enum= decodificaTipoCodaProduzione(valTipoCoda);

                    DatiCodaProduzione nuovoDato= new DatiCodaProduzione(valId, tipo_coda_enum, valIdCodice, valIdPadre, valTurniCompletati, valTurniTotali, valStato, valParametro1, valParametro2, valParametro3, tipo_entita_enum, valTitolo, valDescrizione, valUrlImmagine);

                    datiProduzione.add(nuovoDato);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e1) {
            String str= e1.getMessage();
            if(str!=null) {
                Log.e("SSS. Error", str);
            }
        } finally {
            if (mainActivity == null) {
                db.closeDB();
            }
        }

        if(datiProduzione.size()>0){
            return datiProduzione.get(0);
        }else {
            return null;
        }
    }



    /**
     * Adds parametro_1 to the filters of the three-key overload: all four values must match and
     * stato must be 0. For example, with tipo_coda "esercito_livello_unita", id_codice 3, id_padre
     * 2 and parametro_1 1, only an active row with exactly those values qualifies, and the lowest
     * id wins.
     */
    public static DatiCodaProduzione getDatiProduzioneElemento(String tipo_coda, int id_codice, int id_padre,  int parametro_1,  Context con){

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;
        if (mainActivity != null) {
            db= mainActivity.getDb();
        } else {
            db= new DataBaseBOT(con);
        }
        SQLiteDatabase ourDatabase= db.getReadableDb();

        ArrayList<DatiCodaProduzione> datiProduzione= new ArrayList<>();
        try {
            /* ESTRAGGO i Dati DI PRODUZIONE DI UN DETERMINATO TIPO DI ELEMENTO
             */
            String query= " SELECT *  FROM TB_Dati_Coda_Produzione WHERE tipo_coda=? AND id_codice="+String.valueOf(id_codice)+" AND id_padre="+String.valueOf(id_padre)+" AND parametro_1="+String.valueOf(parametro_1)+" AND stato=0" + " ORDER BY id ASC";

            // Despite four conditions, the query has a single placeholder, so the argument array
            // holds only tipo_coda.
            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = ourDatabase.rawQuery(query, new String[]{tipo_coda});
            if (cursor.moveToFirst()) {
                do {
                    int valId= cursor.getInt(cursor.getColumnIndex("id"));
                    String valTipoCoda= cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int valIdCodice= cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int valIdPadre= cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int valTurniCompletati= cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int valTurniTotali= cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int valStato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int valParametro1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int valParametro2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int valParametro3= cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String valTipoEntita= cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String valTitolo= cursor.getString(cursor.getColumnIndex("titolo"));
                    String valDescrizione= cursor.getString(cursor.getColumnIndex("descrizione"));
                    String valUrlImmagine= cursor.getString(cursor.getColumnIndex("url_immagine"));

                    tipoEntitaCoda tipo_entita_enum= decodificaTipoEntitaCoda(valTipoEntita);
                    tipoCodaProduzione tipo_coda_enum= decodificaTipoCodaProduzione(valTipoCoda);

                    DatiCodaProduzione nuovoDato= new DatiCodaProduzione(valId, tipo_coda_enum, valIdCodice, valIdPadre, valTurniCompletati, valTurniTotali, valStato, valParametro1, valParametro2, valParametro3, tipo_entita_enum, valTitolo, valDescrizione, valUrlImmagine);

                    datiProduzione.add(nuovoDato);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e1) {
            String str= e1.getMessage();
            if(str!=null) {
                Log.e("SSS. Error", str);
            }
        } finally {
            if (mainActivity == null) {
                db.closeDB();
            }
        }

        // Null stands for both "no matching active entry" and "query failed"; only the log tells
        // them apart.
        if(datiProduzione.size()>0){
            return datiProduzione.get(0);
        }else {
            return null;
        }
    }

    /**
     * Lists every active row (stato 0), optionally limited to one entity kind. The value "tutte"
     * turns the filter off; any other text, including names unknown to decodificaTipoEntitaCoda,
     * is matched exactly against tipo_entita. There is no ORDER BY, so the row order is whatever
     * SQLite returns.
     */
    public static ArrayList<DatiCodaProduzione> getListaCodaAttiva(String tipo_entita, Context con){

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;
        if (mainActivity != null) {
            db= mainActivity.getDb();
        } else {
            db= new DataBaseBOT(con);
        }
        SQLiteDatabase ourDatabase= db.getReadableDb();

        ArrayList<DatiCodaProduzione> datiProduzione= new ArrayList<>();
        try {
            // The unfiltered form is the default and args stays null, which rawQuery accepts when
            // there are no placeholders.
            String query= " SELECT *  FROM TB_Dati_Coda_Produzione WHERE stato=0";
            String[] args= null;
            // The comparison is inside the try, so a null tipo_entita throws here and the method
            // returns an empty list after logging.
            if(!tipo_entita.equals("tutte")){
                // query and args are replaced together, keeping the placeholder count equal to the
                // argument count.
                query= " SELECT *  FROM TB_Dati_Coda_Produzione WHERE stato=0 AND tipo_entita=?";
                args= new String[]{tipo_entita};
            }

            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = ourDatabase.rawQuery(query, args);
            if (cursor.moveToFirst()) {
                do {
                    int valId= cursor.getInt(cursor.getColumnIndex("id"));
                    String valTipoCoda= cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int valIdCodice= cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int valIdPadre= cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int valTurniCompletati= cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int valTurniTotali= cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int valStato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int valParametro1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int valParametro2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int valParametro3= cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String valTipoEntita= cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String valTitolo= cursor.getString(cursor.getColumnIndex("titolo"));
                    String valDescrizione= cursor.getString(cursor.getColumnIndex("descrizione"));
                    String valUrlImmagine= cursor.getString(cursor.getColumnIndex("url_immagine"));

                    tipoEntitaCoda tipo_entita_enum= decodificaTipoEntitaCoda(valTipoEntita);
                    tipoCodaProduzione tipo_coda_enum= decodificaTipoCodaProduzione(valTipoCoda);

                    DatiCodaProduzione nuovoDato= new DatiCodaProduzione(valId, tipo_coda_enum, valIdCodice, valIdPadre, valTurniCompletati, valTurniTotali, valStato, valParametro1, valParametro2, valParametro3, tipo_entita_enum, valTitolo, valDescrizione, valUrlImmagine);

                    datiProduzione.add(nuovoDato);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e1) {
            String str= e1.getMessage();
            if(str!=null) {
                Log.e("SSS. Error", str);
            }
        } finally {
            if (mainActivity == null) {
                db.closeDB();
            }
        }

        return datiProduzione;
    }

    /**
     * Returns all rows with the given id_padre and tipo_entita, whatever their stato, so finished
     * or closed entries appear alongside active ones. Both filters must match; for example
     * id_padre 4 with "eserciti" leaves out a row with id_padre 4 and tipo_entita "citta". There
     * is no ORDER BY, so the order is not fixed.
     */
    public static ArrayList<DatiCodaProduzione> getListaCodaByIDElemento(int id_padre, String tipo_entita, Context con){

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;
        if (mainActivity != null) {
            db= mainActivity.getDb();
        } else {
            db= new DataBaseBOT(con);
        }
        SQLiteDatabase ourDatabase= db.getReadableDb();

        ArrayList<DatiCodaProduzione> datiProduzione= new ArrayList<>();
        try {
            // id_padre is concatenated as digits while tipo_entita is bound, which matches the
            // one-element array passed to rawQuery.
            String query= " SELECT *  FROM TB_Dati_Coda_Produzione WHERE id_padre=" + String.valueOf(id_padre)+ " AND tipo_entita=?";

            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = ourDatabase.rawQuery(query, new String[]{tipo_entita});
            if (cursor.moveToFirst()) {
                do {
                    int valId= cursor.getInt(cursor.getColumnIndex("id"));
                    String valTipoCoda= cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int valIdCodice= cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int valIdPadre= cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int valTurniCompletati= cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int valTurniTotali= cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int valStato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int valParametro1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int valParametro2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int valParametro3= cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String valTipoEntita= cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String valTitolo= cursor.getString(cursor.getColumnIndex("titolo"));
                    String valDescrizione= cursor.getString(cursor.getColumnIndex("descrizione"));
                    String valUrlImmagine= cursor.getString(cursor.getColumnIndex("url_immagine"));

                    tipoEntitaCoda tipo_entita_enum= decodificaTipoEntitaCoda(valTipoEntita);
                    tipoCodaProduzione tipo_coda_enum= decodificaTipoCodaProduzione(valTipoCoda);

                    DatiCodaProduzione nuovoDato= new DatiCodaProduzione(valId, tipo_coda_enum, valIdCodice, valIdPadre, valTurniCompletati, valTurniTotali, valStato, valParametro1, valParametro2, valParametro3, tipo_entita_enum, valTitolo, valDescrizione, valUrlImmagine);

                    datiProduzione.add(nuovoDato);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e1) {
            String str= e1.getMessage();
            if(str!=null) {
                Log.e("SSS. Error", str);
            }
        } finally {
            if (mainActivity == null) {
                db.closeDB();
            }
        }

        return datiProduzione;
    }

    /**
     * Lists the active rows of a single queue type across all parents and entities, e.g. every
     * stato 0 "fazione_missione" row. The argument must be the exact stored text, since no
     * decoding or fallback is applied to the filter.
     */
    public static ArrayList<DatiCodaProduzione> getListaCodaAttivaByTipoCoda(String tipo_coda, Context con){

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;
        if (mainActivity != null) {
            db= mainActivity.getDb();
        } else {
            db= new DataBaseBOT(con);
        }
        SQLiteDatabase ourDatabase= db.getReadableDb();

        ArrayList<DatiCodaProduzione> datiProduzione= new ArrayList<>();
        try {
            // There is no ORDER BY, so callers cannot rely on the order of the rows.
            String query= " SELECT *  FROM TB_Dati_Coda_Produzione WHERE stato=0 AND tipo_coda=?";

            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = ourDatabase.rawQuery(query, new String[]{tipo_coda});
            if (cursor.moveToFirst()) {
                do {
                    int valId= cursor.getInt(cursor.getColumnIndex("id"));
                    String valTipoCoda= cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int valIdCodice= cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int valIdPadre= cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int valTurniCompletati= cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int valTurniTotali= cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int valStato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int valParametro1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int valParametro2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int valParametro3= cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String valTipoEntita= cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String valTitolo= cursor.getString(cursor.getColumnIndex("titolo"));
                    String valDescrizione= cursor.getString(cursor.getColumnIndex("descrizione"));
                    String valUrlImmagine= cursor.getString(cursor.getColumnIndex("url_immagine"));

                    tipoEntitaCoda tipo_entita_enum= decodificaTipoEntitaCoda(valTipoEntita);
                    tipoCodaProduzione tipo_coda_enum= decodificaTipoCodaProduzione(valTipoCoda);

                    DatiCodaProduzione nuovoDato= new DatiCodaProduzione(valId, tipo_coda_enum, valIdCodice, valIdPadre, valTurniCompletati, valTurniTotali, valStato, valParametro1, valParametro2, valParametro3, tipo_entita_enum, valTitolo, valDescrizione, valUrlImmagine);

                    datiProduzione.add(nuovoDato);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e1) {
            String str= e1.getMessage();
            if(str!=null) {
                Log.e("SSS. Error", str);
            }
        } finally {
            if (mainActivity == null) {
                db.closeDB();
            }
        }

        return datiProduzione;
    }


    /**
     * Collects every active row whose parametro_2 equals the given city id, regardless of
     * tipo_coda or id_padre, so every queue type that stores that number in parametro_2 is
     * included.
     */
    public static ArrayList<DatiCodaProduzione> getListaAttivitaMilitariSuCitta(int idCitta, Context con){
        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;
        if (mainActivity != null) {
            db= mainActivity.getDb();
        } else {
            db= new DataBaseBOT(con);
        }
        SQLiteDatabase ourDatabase= db.getReadableDb();

        ArrayList<DatiCodaProduzione> listaAttivita= new ArrayList<>();
        try {

            // idCitta is concatenated as digits and nothing is bound, so rawQuery below receives
            // null for its arguments.
            String query= " SELECT *  FROM TB_Dati_Coda_Produzione WHERE parametro_2="+String.valueOf(idCitta)+" AND stato=0";

            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = ourDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    int valId= cursor.getInt(cursor.getColumnIndex("id"));
                    String valTipoCoda= cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int valIdCodice= cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int valIdPadre= cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int valTurniCompletati= cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int valTurniTotali= cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int valStato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int valParametro1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int valParametro2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int valParametro3= cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String valTipoEntita= cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String valTitolo= cursor.getString(cursor.getColumnIndex("titolo"));
                    String valDescrizione= cursor.getString(cursor.getColumnIndex("descrizione"));
                    String valUrlImmagine= cursor.getString(cursor.getColumnIndex("url_immagine"));

                    tipoEntitaCoda tipo_entita_enum= decodificaTipoEntitaCoda(valTipoEntita);
                    tipoCodaProduzione tipo_coda_enum= decodificaTipoCodaProduzione(valTipoCoda);

                    DatiCodaProduzione nuovoDato= new DatiCodaProduzione(valId, tipo_coda_enum, valIdCodice, valIdPadre, valTurniCompletati, valTurniTotali, valStato, valParametro1, valParametro2, valParametro3, tipo_entita_enum, valTitolo, valDescrizione, valUrlImmagine);

                    listaAttivita.add(nuovoDato);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e1) {
            String str= e1.getMessage();
            if(str!=null) {
                Log.e("SSS. Error", str);
            }
        } finally {
            if (mainActivity == null) {
                db.closeDB();
            }
        }

        return listaAttivita;
    }

    /**
     * Checks whether the given army still has unfinished work of the four listed improvement types
     * and returns true if so. When nothing is left, it returns false and also writes a new army
     * state through aggiornaStatoEsercito, so a call is not read-only. For example, one
     * "esercito_livello" row at 2 of 5 turns gives true; if the only row is at 5 of 5, or is an
     * "esercito_operazione" row, the result is false and the update runs.
     */
    public static boolean verificaCompletamentoMiglioramentiEsercitoInCorso(int id_esercito, Context con){

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db;
        if (mainActivity != null) {
            db= mainActivity.getDb();
        } else {
            db= new DataBaseBOT(con);
        }
        SQLiteDatabase ourDatabase= db.getReadableDb();

        ArrayList<DatiCodaProduzione> datiProduzione= new ArrayList<>();
        // The initial true is always overwritten by the size test after the query.
        boolean migliorativeInCorso= true;
        try {
            // The strict < keeps only unfinished rows, the opposite of the >= test in
            // getDatiProduzioneCompletati.
            String query= " SELECT *  FROM TB_Dati_Coda_Produzione WHERE id_padre=" + String.valueOf(id_esercito)+ " AND stato=0 AND turni_completati< turni_totali";
            // Only these four types count; other army types such as esercito_operazione or
            // esercito_sabotaggio never keep the result true.
            query+= " AND (tipo_coda IN ('esercito_livello','esercito_arruola_unita','esercito_livello_unita', 'esercito_reintegra_unita'))";

            Log.e("DATABASEBOT_LOG", query);
            Cursor cursor = ourDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    int valId= cursor.getInt(cursor.getColumnIndex("id"));
                    String valTipoCoda= cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int valIdCodice= cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int valIdPadre= cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int valTurniCompletati= cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int valTurniTotali= cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int valStato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int valParametro1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int valParametro2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int valParametro3= cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String valTipoEntita= cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String valTitolo= cursor.getString(cursor.getColumnIndex("titolo"));
                    String valDescrizione= cursor.getString(cursor.getColumnIndex("descrizione"));
                    String valUrlImmagine= cursor.getString(cursor.getColumnIndex("url_immagine"));

                    tipoEntitaCoda tipo_entita_enum= decodificaTipoEntitaCoda(valTipoEntita);
                    tipoCodaProduzione tipo_coda_enum= decodificaTipoCodaProduzione(valTipoCoda);

                    DatiCodaProduzione nuovoDato= new DatiCodaProduzione(valId, tipo_coda_enum, valIdCodice, valIdPadre, valTurniCompletati, valTurniTotali, valStato, valParametro1, valParametro2, valParametro3, tipo_entita_enum, valTitolo, valDescrizione, valUrlImmagine);

                    datiProduzione.add(nuovoDato);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e1) {
            String str= e1.getMessage();
            if(str!=null) {
                Log.e("SSS. Error", str);
            }
        } finally {
            if (mainActivity == null) {
                db.closeDB();
            }
        }

        // Only the number of rows matters here; the objects built in the loop are not used
        // otherwise.
        if(datiProduzione.size()>0){
            migliorativeInCorso=true;
        }else{
            // No improvement left in progress: the army goes back to waiting in camp
            migliorativeInCorso=false;
            // The update goes through a DataBaseBOT built directly from the Context, separate from
            // the one chosen at the top and from what the finally block closed. A failed query
            // leaves the list empty, so a query error also reaches this branch and writes the new
            // state.
            DataBaseBOT data_base = new DataBaseBOT(con);
            data_base.aggiornaStatoEsercito(id_esercito, Parametri.ES_STATO_ACCAMPATO_INATTESA(), Parametri.ES_OPER_ACCAMPAMENTO());
        }

        // true means unfinished work remains and nothing was written; false means the state update
        // above has been issued.
        return migliorativeInCorso;
    }
}
