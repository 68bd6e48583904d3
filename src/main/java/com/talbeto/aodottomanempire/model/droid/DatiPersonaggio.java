/*
 * Maps rows of the TB_Dati_Personaggio table to plain objects and offers static lookups over them.
 * Each query method borrows the database helper held by a running MainActivity, or opens its own
 * from the given Context. It then runs a raw SELECT, reads every column by name into the
 * fourteen-argument constructor, and closes the helper only if it opened it. Several lookups run
 * no SQL here and hand the call to SingletonDati, while the successor and marriage lookups check
 * each row further through DatiParente. Errors are logged and swallowed, so callers get whatever
 * rows were read before a failure, or a null or empty result.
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
 * A mutable holder with public fields. Every static method builds fresh instances, and nothing in
 * this class writes a changed field back to the table.
 */
public class DatiPersonaggio {

	/**
	 * Integer codes that mirror table columns. The queries here treat tipo 0 as one group and tipo
	 * 1 or more as the rest, and compare vivo with 0, 1 and 2, so any new code value must fit
	 * those filters.
	 */
	public int Id,  eta,  tipo,  etaIniziale, etaMax, sesso, num_immagine, vivo,
    indiceTrattiSovrano;

	/**
	 * Text columns are copied as read. Cursor.getString can return null for a NULL column, so any
	 * of these may be null.
	 */
	public String nome, cognome, soprannome, nomeCompleto, titolo;
	
	/**
	 * Builds a character that has no row id yet: Id keeps its default 0, and the current age
	 * starts equal to the initial age.
	 */
	public DatiPersonaggio(String nome, String cognome, String nomeCompleto, String soprannome, int tipo, int etaIniziale,
                           int etaMax, int sesso, int num_immagine, int vivo,
                           int indiceTrattiSovrano, String titolo) {
		super();
		this.nome = nome;
		this.cognome = cognome;
		this.nomeCompleto = nomeCompleto;
		this.soprannome = soprannome;
		this.tipo = tipo;
		// The chained assignment gives eta and etaIniziale the same value, e.g. etaIniziale 16
		// gives eta 16 until the age is changed elsewhere.
		this.etaIniziale = this.eta = etaIniziale;
		this.etaMax = etaMax;
		this.sesso = sesso;
		this.num_immagine = num_immagine;
		this.vivo = vivo;
		this.indiceTrattiSovrano = indiceTrattiSovrano;
		this.titolo = titolo;
	}

	/**
	 * Rebuilds a stored row, taking Id and the current eta from the table separately from
	 * etaIniziale, so the age reached so far is kept. Every query method in this class uses this
	 * form.
	 */
	public DatiPersonaggio(int id, int eta,String nome, String cognome,String nomeCompleto,
                           String soprannome, int tipo, int etaIniziale, int etaMax, int sesso,
                           int num_immagine, int vivo, int indiceTrattiSovrano, String titolo) {
		super();
		Id = id;
		this.eta = eta;
		this.nome = nome;
		this.cognome = cognome;
		this.nomeCompleto = nomeCompleto;
		this.soprannome = soprannome;
		this.tipo = tipo;
		this.etaIniziale = etaIniziale;
		this.etaMax = etaMax;
		this.sesso = sesso;
		this.num_immagine = num_immagine;
		this.vivo = vivo;
		this.indiceTrattiSovrano = indiceTrattiSovrano;
		this.titolo = titolo;
	}
	
	
	//ritorna il numero totale di sovrani
	public static int contaSovrani(Context c){
		// If MainActivity has a live instance, its shared helper is reused; otherwise a new
		// DataBaseBOT is created from c. The variable main is kept so the finally block knows
		// which case applied.
		MainActivity main = MainActivity.getInstance();
		DataBaseBOT dataBase = (main != null)?main.getDb():new DataBaseBOT(c); 
		// The readable database is taken once per call and serves the single query that follows.
		SQLiteDatabase db = dataBase.getReadableDb();
		
		ArrayList<DatiPersonaggio> dati = new ArrayList<DatiPersonaggio>();
		try
		{			
			String selectQuery = " SELECT * "+
                         " FROM TB_Dati_Personaggio WHERE tipo="+String.valueOf(0); 
			// The query text is logged at error level on every call, under the tag shared by all
			// the lookups here.
			Log.e("DATABASEBOT_LOG", selectQuery);
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			
			if (cursor.moveToFirst())
	        {
				do
		        {
					//lettura dati
					DatiPersonaggio p_dati = null;
					// Columns are looked up by name for each row, so their order in the table does
					// not matter, but every named column must exist.
					int id = cursor.getInt(cursor.getColumnIndex("id"));
			        String nome = cursor.getString(cursor.getColumnIndex("nome"));
			        String cognome = cursor.getString(cursor.getColumnIndex("cognome"));
			        String soprannome = cursor.getString(cursor.getColumnIndex("soprannome"));
			        String nome_completo = cursor.getString(cursor.getColumnIndex("nome_completo"));
			        int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
			        int eta_iniziale = cursor.getInt(cursor.getColumnIndex("eta_iniziale"));
			        int eta = cursor.getInt(cursor.getColumnIndex("eta"));
			        int eta_max = cursor.getInt(cursor.getColumnIndex("eta_max"));
                    int sesso = cursor.getInt(cursor.getColumnIndex("sesso"));
                    int num_immagine = cursor.getInt(cursor.getColumnIndex("num_immagine"));
                    int vivo = cursor.getInt(cursor.getColumnIndex("vivo"));
                    int indice_tratti_sovrano= cursor.getInt(cursor.getColumnIndex("indice_tratti_sovrano"));
			        String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
			        
			    	// Full objects are built and kept even though only their count is returned.
			    	p_dati = new DatiPersonaggio(id,eta,nome,cognome,nome_completo,soprannome, tipo, eta_iniziale, eta_max, sesso, num_immagine, vivo, indice_tratti_sovrano, titolo);
			   
                    dati.add(p_dati);
		        } while (cursor.moveToNext());
	        }
			cursor.close();
		}
		catch(Exception e)
        {
			// Any exception during the read is swallowed. The count then covers only the rows
			// added before it, 0 if the query itself failed. Only a non-null message is logged.
			if(e.getMessage() != null)
			{
				Log.e("SSS. Error", e.getMessage());
			}
        }
        finally 
        {
        	// Closing only when main is null leaves the shared helper open for other callers;
        	// closing it here would cut off later queries made through MainActivity.
        	if(main == null)
				dataBase.closeDB();
        }
		// Equals the number of tipo 0 rows read, e.g. three such rows give 3.
		return dati.size();
	}
	
	//ritorna il sovrano più longevo
	public static DatiPersonaggio getSovranoLongevo(Context c){
		// Same borrow-or-open pattern as contaSovrani, with the helper closed in finally only when
		// it was opened here.
		MainActivity main = MainActivity.getInstance();
		DataBaseBOT dataBase = (main != null)?main.getDb():new DataBaseBOT(c); 
		SQLiteDatabase db = dataBase.getReadableDb();
		
		DatiPersonaggio p_dati = null;
		ArrayList<DatiPersonaggio> dati = new ArrayList<DatiPersonaggio>();
		try
		{			
			String selectQuery = " SELECT * "+
                         " FROM TB_Dati_Personaggio WHERE tipo="+String.valueOf(0)+" ORDER BY eta DESC"; 
			Log.e("DATABASEBOT_LOG", selectQuery);
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			
			if (cursor.moveToFirst())
	        {
				do
		        {
					//lettura dati
					int id = cursor.getInt(cursor.getColumnIndex("id"));
			        String nome = cursor.getString(cursor.getColumnIndex("nome"));
			        String cognome = cursor.getString(cursor.getColumnIndex("cognome"));
			        String soprannome = cursor.getString(cursor.getColumnIndex("soprannome"));
			        String nome_completo = cursor.getString(cursor.getColumnIndex("nome_completo"));
			        int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
			        int eta_iniziale = cursor.getInt(cursor.getColumnIndex("eta_iniziale"));
			        int eta = cursor.getInt(cursor.getColumnIndex("eta"));
			        int eta_max = cursor.getInt(cursor.getColumnIndex("eta_max"));
                    int sesso = cursor.getInt(cursor.getColumnIndex("sesso"));
                    int num_immagine = cursor.getInt(cursor.getColumnIndex("num_immagine"));
                    int vivo = cursor.getInt(cursor.getColumnIndex("vivo"));
                    int indice_tratti_sovrano= cursor.getInt(cursor.getColumnIndex("indice_tratti_sovrano"));
			        String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
			        
			    	// p_dati ends up holding the last row read, not the one returned; the result
			    	// is taken from the list.
			    	p_dati = new DatiPersonaggio(id, eta, nome, cognome, nome_completo, soprannome, tipo, eta_iniziale,
                            eta_max, sesso, num_immagine, vivo, indice_tratti_sovrano, titolo);
			   
                    dati.add(p_dati);
		        } while (cursor.moveToNext());
	        }
			cursor.close();
		}
		catch(Exception e)
        {
			if(e.getMessage() != null)
			{
				Log.e("SSS. Error", e.getMessage());
			}
        }
        finally 
        {
        	if(main == null)
				dataBase.closeDB();
        }
		// Returns null when there are no rows or the query failed before any was added. For
		// example, eta values 52, 70 and 41 come back as 70, 52, 41, and the 70 row is returned.
		if(dati.size()>0)
			return dati.get(0);
		else
			return null;
	}
	
	
	//ritorna lista di personaggi (vivi vecchi e da rimuovere) per funerale
	public static ArrayList<DatiPersonaggio> getPersonaggiPerFunerale(Context c){
		MainActivity main = MainActivity.getInstance();
		DataBaseBOT dataBase = (main != null)?main.getDb():new DataBaseBOT(c); 
		SQLiteDatabase db = dataBase.getReadableDb();
		
		ArrayList<DatiPersonaggio> lista_dati = new ArrayList<DatiPersonaggio>();
		try
		{	
			// A row qualifies when tipo is at least 1 and either vivo is 1 with eta past eta_max,
			// or vivo is 2 at any age. For example, vivo 1 with eta 81 and eta_max 80 qualifies,
			// while eta 80 does not because the test is strict. Rows with tipo 0 are never
			// returned.
			String selectQuery = " SELECT * FROM TB_Dati_Personaggio WHERE ((vivo = 1 AND eta > eta_max) OR vivo = 2 ) AND tipo >=1 "; 
			Log.e("DATABASEBOT_LOG", selectQuery);
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			
			if (cursor.moveToFirst())
	        {
				do
		        {
					//lettura dati
					int id = cursor.getInt(cursor.getColumnIndex("id"));
			        String nome = cursor.getString(cursor.getColumnIndex("nome"));
			        String cognome = cursor.getString(cursor.getColumnIndex("cognome"));
			        String soprannome = cursor.getString(cursor.getColumnIndex("soprannome"));
			        String nome_completo = cursor.getString(cursor.getColumnIndex("nome_completo"));
			        int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
			        int eta_iniziale = cursor.getInt(cursor.getColumnIndex("eta_iniziale"));
			        int eta = cursor.getInt(cursor.getColumnIndex("eta"));
			        int eta_max = cursor.getInt(cursor.getColumnIndex("eta_max"));
                    int sesso = cursor.getInt(cursor.getColumnIndex("sesso"));
                    int num_immagine = cursor.getInt(cursor.getColumnIndex("num_immagine"));
                    int vivo = cursor.getInt(cursor.getColumnIndex("vivo"));
                    int indice_tratti_sovrano= cursor.getInt(cursor.getColumnIndex("indice_tratti_sovrano"));
			        String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
			        
			    	DatiPersonaggio p_dati = new DatiPersonaggio(id,eta,nome,cognome,nome_completo,soprannome, tipo, eta_iniziale, eta_max,
                            sesso, num_immagine, vivo, indice_tratti_sovrano, titolo);
			   
			    	lista_dati.add(p_dati);
		        } while (cursor.moveToNext());
	        }
			cursor.close();
		}
		catch(Exception e)
        {
			if(e.getMessage() != null)
			{
				Log.e("SSS. Error", e.getMessage());
			}
        }
        finally 
        {
        	if(main == null)
				dataBase.closeDB();
        }
		// Never null: the list is empty when nothing qualifies or when the query fails.
		return lista_dati;	
		
	}
	
	
	public static ArrayList<DatiPersonaggio> getDatiSovrani(Context c){
		MainActivity main = MainActivity.getInstance();
		DataBaseBOT dataBase = (main != null)?main.getDb():new DataBaseBOT(c); 
		SQLiteDatabase db = dataBase.getReadableDb();
		
		ArrayList<DatiPersonaggio> dati = new ArrayList<DatiPersonaggio>();
		try
		{			
			String selectQuery = " SELECT * "+
                         " FROM TB_Dati_Personaggio WHERE tipo="+String.valueOf(0)+" ORDER BY id DESC"; 
			Log.e("DATABASEBOT_LOG", selectQuery);
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			
			if (cursor.moveToFirst())
	        {
				do
		        {
					//lettura dati
					int id = cursor.getInt(cursor.getColumnIndex("id"));
			        String nome = cursor.getString(cursor.getColumnIndex("nome"));
			        String cognome = cursor.getString(cursor.getColumnIndex("cognome"));
			        String soprannome = cursor.getString(cursor.getColumnIndex("soprannome"));
			        String nome_completo = cursor.getString(cursor.getColumnIndex("nome_completo"));
			        int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
			        int eta_iniziale = cursor.getInt(cursor.getColumnIndex("eta_iniziale"));
			        int eta = cursor.getInt(cursor.getColumnIndex("eta"));
			        int eta_max = cursor.getInt(cursor.getColumnIndex("eta_max"));
                    int sesso = cursor.getInt(cursor.getColumnIndex("sesso"));
                    int num_immagine = cursor.getInt(cursor.getColumnIndex("num_immagine"));
                    int vivo = cursor.getInt(cursor.getColumnIndex("vivo"));
                    int indice_tratti_sovrano= cursor.getInt(cursor.getColumnIndex("indice_tratti_sovrano"));
			        String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
			        
			    	DatiPersonaggio p_dati = new DatiPersonaggio(id, eta, nome, cognome, nome_completo, soprannome, tipo, eta_iniziale,
                            eta_max, sesso, num_immagine, vivo, indice_tratti_sovrano, titolo);
			   
                    dati.add(p_dati);
		        } while (cursor.moveToNext());
	        }
			cursor.close();
		}
		catch(Exception e)
        {
			if(e.getMessage() != null)
			{
				Log.e("SSS. Error", e.getMessage());
			}
        }
        finally 
        {
        	if(main == null)
				dataBase.closeDB();
        }
		
		// Unlike getPersonaggiPerFunerale, an empty result becomes null here, so callers must
		// check for null rather than for an empty list.
		if(dati.size()>0)
			return dati;
		else
			return null;
	}
	
	//ritorna il sovrano che è morto più di recente
	public static DatiPersonaggio getUltimoSovranoMorto(Context c){
		MainActivity main = MainActivity.getInstance();
		DataBaseBOT dataBase = (main != null)?main.getDb():new DataBaseBOT(c); 
		SQLiteDatabase db = dataBase.getReadableDb();
		
		DatiPersonaggio p_dati = null;
		ArrayList<DatiPersonaggio> dati = new ArrayList<DatiPersonaggio>();
		try
		{			
			String selectQuery = " SELECT * "+
                         " FROM TB_Dati_Personaggio WHERE tipo="+String.valueOf(0)+
				 		 " AND vivo="+String.valueOf(0); 
			Log.e("DATABASEBOT_LOG", selectQuery);
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			
			if (cursor.moveToFirst())
	        {
				do
		        {
					//lettura dati
					int id = cursor.getInt(cursor.getColumnIndex("id"));
			        String nome = cursor.getString(cursor.getColumnIndex("nome"));
			        String cognome = cursor.getString(cursor.getColumnIndex("cognome"));
			        String soprannome = cursor.getString(cursor.getColumnIndex("soprannome"));
			        String nome_completo = cursor.getString(cursor.getColumnIndex("nome_completo"));
			        int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
			        int eta_iniziale = cursor.getInt(cursor.getColumnIndex("eta_iniziale"));
			        int eta = cursor.getInt(cursor.getColumnIndex("eta"));
			        int eta_max = cursor.getInt(cursor.getColumnIndex("eta_max"));
                    int sesso = cursor.getInt(cursor.getColumnIndex("sesso"));
                    int num_immagine = cursor.getInt(cursor.getColumnIndex("num_immagine"));
                    int vivo = cursor.getInt(cursor.getColumnIndex("vivo"));
                    int indice_tratti_sovrano= cursor.getInt(cursor.getColumnIndex("indice_tratti_sovrano"));
			        // The local is named caratteristiche but holds the titolo column and is passed
			        // as the titolo argument.
			        String caratteristiche = cursor.getString(cursor.getColumnIndex("titolo"));
			        
			    	p_dati = new DatiPersonaggio(id,eta,nome,cognome,nome_completo,soprannome, tipo, eta_iniziale, eta_max,
                            sesso, num_immagine, vivo, indice_tratti_sovrano, caratteristiche);
			   
                    dati.add(p_dati);
		        } while (cursor.moveToNext());
	        }
			cursor.close();
		}
		catch(Exception e)
        {
			if(e.getMessage() != null)
			{
				Log.e("SSS. Error", e.getMessage());
			}
        }
        finally 
        {
        	if(main == null)
				dataBase.closeDB();
        }
		
		if(dati.size()>1)
			String.valueOf(dati.size());
		
		// The DatiParente lookups run after the finally block and outside the try, so any
		// exception they raise reaches the caller.
		if(dati.size()>0)
		{
			DatiParente dati_parente = null;
			
            // d_max defaults to the first row, so a single matching row is returned without any
            // comparison.
            DatiPersonaggio d_max = dati.get(0);
			// The maximum is seeded with the first row's linea_successione, so the loop needs no
			// sentinel. Index 0 is checked again but cannot replace itself.
			int max_12_6 = DatiParente.getDatiParente(c, (dati.get(0)).Id).linea_successione;
			//caso di sovrani multipli: si sceglie quello con la linea di successione più alta
			for(int i = 0;i<dati.size();i++)
			{
				dati_parente = DatiParente.getDatiParente(c, (dati.get(i)).Id);
				
				// The strict comparison keeps the earliest row among equal values. For example,
				// values 2, 5, 5 select the second row, and values 3, 1 keep the first.
				if(dati_parente.linea_successione > max_12_6)
				{
					max_12_6 = dati_parente.linea_successione;
					d_max = dati.get(i);
				}
			}
			return d_max;
		}
		else
			return null;
	}
	
	
	//dati del sovrano vivo
	public static DatiPersonaggio getDatiPersonaggioSovranoVivo(Context c){
        // The list comes from SingletonDati, and only its first element is used; an empty list
        // gives null.
        ArrayList<DatiPersonaggio> dati = SingletonDati.getInstance().getDatiPersonaggioSovranoVivo(c);
        if(dati.size()>0)
			return dati.get(0);
		else
			return null;
	}

    //lista di amanti di un sovrano
    public static ArrayList<DatiPersonaggio> getAmantiSecondariSovrano(int idSovrano, Context c){
        // Passes straight through, so whatever SingletonDati returns, including how it handles
        // empty results, reaches the caller.
        return SingletonDati.getInstance().getAmantiSecondariSovrano(idSovrano, c);
    }

	//leaders delle fazioni esistenti
	public static ArrayList<DatiPersonaggio> getLeadersFazioni(Context c){
        // Another pass-through to SingletonDati, with no local query.
        return SingletonDati.getInstance().getLeadersFazioni(c);
	}
	
	//dati dei personaggi vivi ordinati per nome
	public static ArrayList<DatiPersonaggio> getDatiPersonaggiVivi(Context c){
		MainActivity main = MainActivity.getInstance();
		DataBaseBOT dataBase = (main != null)?main.getDb():new DataBaseBOT(c); 
		SQLiteDatabase db = dataBase.getReadableDb();
		
		ArrayList<DatiPersonaggio> dati = new ArrayList<DatiPersonaggio>();
		try
		{			
			String selectQuery = " SELECT * "+
                         " FROM TB_Dati_Personaggio WHERE vivo="+String.valueOf(1)+" ORDER BY nome ASC";
			Log.e("DATABASEBOT_LOG", selectQuery);
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			
			if (cursor.moveToFirst())
	        {
				do
		        {
					//lettura dati
					int id = cursor.getInt(cursor.getColumnIndex("id"));
			        String nome = cursor.getString(cursor.getColumnIndex("nome"));
			        String cognome = cursor.getString(cursor.getColumnIndex("cognome"));
			        String soprannome = cursor.getString(cursor.getColumnIndex("soprannome"));
			        String nome_completo = cursor.getString(cursor.getColumnIndex("nome_completo"));
			        int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
			        int eta_iniziale = cursor.getInt(cursor.getColumnIndex("eta_iniziale"));
			        int eta = cursor.getInt(cursor.getColumnIndex("eta"));
			        int eta_max = cursor.getInt(cursor.getColumnIndex("eta_max"));
                    int sesso = cursor.getInt(cursor.getColumnIndex("sesso"));
                    int num_immagine = cursor.getInt(cursor.getColumnIndex("num_immagine"));
                    int vivo = cursor.getInt(cursor.getColumnIndex("vivo"));
                    int indice_tratti_sovrano= cursor.getInt(cursor.getColumnIndex("indice_tratti_sovrano"));
			        String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
			        
			    	DatiPersonaggio p_dati = new DatiPersonaggio(id, eta, nome, cognome, nome_completo, soprannome, tipo,
                            eta_iniziale, eta_max, sesso, num_immagine, vivo, indice_tratti_sovrano, titolo);
			   
                    dati.add(p_dati);
		        } while (cursor.moveToNext());
	        }
			cursor.close();
		}
		catch(Exception e)
        {
			if(e.getMessage() != null)
			{
				Log.e("SSS. Error", e.getMessage());
			}
        }
        finally 
        {
        	if(main == null)
				dataBase.closeDB();
        }
		// An empty result becomes null here, whereas the overload that takes tipo returns an empty
		// list.
		if(dati.size()>0)
			return dati;
		else
			return null;
	}
	
	//dati dei personaggi vivi di un tipo ordinati per nome
	public static ArrayList<DatiPersonaggio> getDatiPersonaggiVivi(int tipo, Context c){
		MainActivity main = MainActivity.getInstance();
		DataBaseBOT dataBase = (main != null)?main.getDb():new DataBaseBOT(c); 
		SQLiteDatabase db = dataBase.getReadableDb();
		
		ArrayList<DatiPersonaggio> dati = new ArrayList<DatiPersonaggio>();
		try
		{			
			String selectQuery = " SELECT * "+
                         " FROM TB_Dati_Personaggio WHERE tipo="+String.valueOf(tipo)+" AND vivo="+String.valueOf(1)+" ORDER BY nome ASC"; 
			Log.e("DATABASEBOT_LOG", selectQuery);
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			
			if (cursor.moveToFirst())
	        {
				do
		        {
					//lettura dati
					int id = cursor.getInt(cursor.getColumnIndex("id"));
			        String nome = cursor.getString(cursor.getColumnIndex("nome"));
			        String cognome = cursor.getString(cursor.getColumnIndex("cognome"));
			        String soprannome = cursor.getString(cursor.getColumnIndex("soprannome"));
			        String nome_completo = cursor.getString(cursor.getColumnIndex("nome_completo"));
			        // Named tipo_pers so the column value does not shadow the tipo parameter used
			        // in the query.
			        int tipo_pers = cursor.getInt(cursor.getColumnIndex("tipo"));
			        int eta_iniziale = cursor.getInt(cursor.getColumnIndex("eta_iniziale"));
			        int eta = cursor.getInt(cursor.getColumnIndex("eta"));
			        int eta_max = cursor.getInt(cursor.getColumnIndex("eta_max"));
                    int sesso = cursor.getInt(cursor.getColumnIndex("sesso"));
                    int num_immagine = cursor.getInt(cursor.getColumnIndex("num_immagine"));
                    int vivo = cursor.getInt(cursor.getColumnIndex("vivo"));
                    int indice_tratti_sovrano= cursor.getInt(cursor.getColumnIndex("indice_tratti_sovrano"));
			        String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
			        
			    	DatiPersonaggio p_dati = new DatiPersonaggio(id, eta, nome, cognome, nome_completo, soprannome, tipo_pers,
                            eta_iniziale, eta_max, sesso, num_immagine, vivo, indice_tratti_sovrano, titolo);
			   
                    dati.add(p_dati);
		        } while (cursor.moveToNext());
	        }
			cursor.close();
		}
		catch(Exception e)
        {
			if(e.getMessage() != null)
			{
				Log.e("SSS. Error", e.getMessage());
			}
        }
        finally 
        {
        	if(main == null)
				dataBase.closeDB();
        }
		// Always returns the list, which is empty when nothing matches or the query fails.
		return dati;
	}
	
	//dati del personaggio con l'id indicato
	public static DatiPersonaggio getDatiPersonaggio(int id_personaggio, Context c){
        // The lookup by id is served by SingletonDati. The first element is returned, or null if
        // the list is empty.
        ArrayList<DatiPersonaggio> dati = SingletonDati.getInstance().getDatiPersonaggio(id_personaggio, c);
        if(dati.size()>0)
			return dati.get(0);
		else
			return null;
	}

    //ottenimento leader di una fazione
    public static ArrayList<DatiPersonaggio> getLeaderFazione(int idFazione, Context c){
        // A pass-through to SingletonDati for the given faction id, with no local query.
        return SingletonDati.getInstance().getLeaderFazione(idFazione, c);
    }
	
	//Ottiene l'id del primo personaggio sposabile
	public static int getDatiPersonaggiPerMatrimonio(Context c){
		MainActivity main = MainActivity.getInstance();
		DataBaseBOT dataBase = (main != null)?main.getDb():new DataBaseBOT(c); 
		SQLiteDatabase db = dataBase.getReadableDb();
		
		// Stays 0 when no candidate is found, so callers must read 0 as meaning no match.
		int idPers = 0;
		
		ArrayList<DatiPersonaggio> dati = new ArrayList<DatiPersonaggio>();
		try
		{			
			String selectQuery = " SELECT * "+
                         " FROM TB_Dati_Personaggio WHERE tipo<="+String.valueOf(1)+" AND vivo="+String.valueOf(1)+" AND eta>="+String.valueOf(Parametri.IMG_PARENTI_ETA_BAMBINI())+" ORDER BY tipo ASC, eta DESC"; 
			Log.e("DATABASEBOT_LOG", selectQuery);
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			
			if (cursor.moveToFirst())
	        {
				do
		        {
					//lettura dati
					int id = cursor.getInt(cursor.getColumnIndex("id"));
			        String nome = cursor.getString(cursor.getColumnIndex("nome"));
			        String cognome = cursor.getString(cursor.getColumnIndex("cognome"));
			        String soprannome = cursor.getString(cursor.getColumnIndex("soprannome"));
			        String nome_completo = cursor.getString(cursor.getColumnIndex("nome_completo"));
			        int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
			        int eta_iniziale = cursor.getInt(cursor.getColumnIndex("eta_iniziale"));
			        int eta = cursor.getInt(cursor.getColumnIndex("eta"));
			        int eta_max = cursor.getInt(cursor.getColumnIndex("eta_max"));
                    int sesso = cursor.getInt(cursor.getColumnIndex("sesso"));
                    int num_immagine = cursor.getInt(cursor.getColumnIndex("num_immagine"));
                    int vivo = cursor.getInt(cursor.getColumnIndex("vivo"));
                    int indice_tratti_sovrano= cursor.getInt(cursor.getColumnIndex("indice_tratti_sovrano"));
			        String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
			        
			    	DatiPersonaggio p_dati = new DatiPersonaggio(id, eta, nome, cognome, nome_completo, soprannome, tipo, eta_iniziale,
                            eta_max, sesso, num_immagine, vivo, indice_tratti_sovrano, titolo);
			   
                    dati.add(p_dati);
		        } while (cursor.moveToNext());
	        }
			cursor.close();
		}
		catch(Exception e)
        {
			if(e.getMessage() != null)
			{
				Log.e("SSS. Error", e.getMessage());
			}
        }
        finally 
        {
        	if(main == null)
				dataBase.closeDB();
        }
		
		// The partner checks run after the finally block and outside the try, with one
		// DatiParente.getDatiParente call per row until a match, so their exceptions reach the
		// caller.
		DatiParente dati_parente = null;
		
		//si ottiene il primo personaggio non sposato
		for(int i = 0;i<dati.size();i++)
		{
			dati_parente = 	DatiParente.getDatiParente(c, (dati.get(i)).Id);			
			// A partner value of 0 makes a row eligible, and the first such row in query order
			// wins. For example, rows (tipo 0, eta 40, partner 7), (tipo 1, eta 30, partner 0) and
			// (tipo 1, eta 25, partner 0) give the id of the eta 30 row.
			if(dati_parente.partner == 0)
			{
				idPers = (dati.get(i)).Id;
				// The break stops further DatiParente lookups once a candidate is found, keeping
				// the first match in query order.
				break;
			}
		}
		
		return idPers;
	}

}
