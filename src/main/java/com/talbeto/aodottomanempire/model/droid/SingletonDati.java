/*
 * Single access point for the lookups the Dati* classes delegate: parameters, the events catalogue,
 * the game's event history, effects, castle elements and characters. Nothing is cached: every call
 * queries the database, so writes are seen at once and every call hands out new objects. Each query
 * uses the database of MainActivity when it exists, otherwise it opens a DataBaseBOT and closes it
 * in finally; errors are logged and give an empty or partial result.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;

import java.util.ArrayList;

public class SingletonDati {

    /**
     * Filled only by getInstance; the class has no other fields, so every query method depends
     * only on its arguments and the database.
     */
    private static SingletonDati instance;

    private SingletonDati() {
    }

    /**
     * synchronized makes two threads calling at once see the same check, so only one object is
     * ever assigned; since the object holds no state, this matters only for identity.
     */
    public static synchronized SingletonDati getInstance() {
        if (instance == null) {
            instance = new SingletonDati();
        }
        return instance;
    }

    //region .:: PARAMETRI ::.

    //valore del parametro; -1 se il parametro non esiste
    public int getValoreParametro(String tipo, Context context) {
        int valore = -1;
        // MainActivity.getInstance() is read once into a local so that the choice of database here
        // and the close in finally rest on the same value, even if the activity appears or goes
        // away during the query.
        MainActivity main = MainActivity.getInstance();
        // The activity's DataBaseBOT is shared and must stay open for later callers, so only a
        // DataBaseBOT created on this line is closed afterwards.
        DataBaseBOT dataBase = (main != null) ? main.getDb() : new DataBaseBOT(context);
        SQLiteDatabase db = dataBase.getReadableDb();
        try {
            // tipo is bound as a "?" argument rather than joined into the SQL text; with no ORDER
            // BY, if several rows share the same tipo, whichever row SQLite returns first is used.
            String selectQuery = " SELECT valore FROM TB_Dati_Parametri WHERE tipo=?";
            Log.e("DATABASEBOT_LOG", selectQuery);
            Cursor cursor = db.rawQuery(selectQuery, new String[]{tipo});
            if (cursor.moveToFirst()) {
                valore = cursor.getInt(cursor.getColumnIndex("valore"));
            }
            cursor.close();
        } catch (Exception e) {
            // An exception whose message is null is swallowed without any log line, and the method
            // still returns its default.
            if (e.getMessage() != null) {
                Log.e("SSS. Error", e.getMessage());
            }
        } finally {
            if (main == null)
                dataBase.closeDB();
        }
        return valore;
    }

    //endregion

    //region .:: EVENTI ::.

    //trimestri trascorsi dall'ultimo evento della classe; 999 se non è mai accaduto
    public int getValoreEventoPartita(String idClasse, int anno, int stagione, Context context) {
        // 999 stands for "never happened" so that callers comparing the elapsed quarters against a
        // minimum gap see a class with no history as long overdue.
        int num = 999;
        MainActivity main = MainActivity.getInstance();
        DataBaseBOT dataBase = (main != null) ? main.getDb() : new DataBaseBOT(context);
        SQLiteDatabase db = dataBase.getReadableDb();
        try {
            // Sorting by year and then by quarter, both descending, with LIMIT 1 keeps only the
            // most recent record of the class.
            String selectQuery = " SELECT anno, trimestre FROM TB_Dati_Evento_Partita WHERE id_classe=? ORDER BY anno DESC, trimestre DESC LIMIT 1";
            Log.e("DATABASEBOT_LOG", selectQuery);
            Cursor cursor = db.rawQuery(selectQuery, new String[]{idClasse});
            if (cursor.moveToFirst()) {
                int annoUltimo = cursor.getInt(cursor.getColumnIndex("anno"));
                int trimestreUltimo = cursor.getInt(cursor.getColumnIndex("trimestre"));
                // Quarters elapsed from the last record to the given moment: last event year 3
                // quarter 2, now year 5 season 1 gives (5-3)*4 - 2 + 1 = 7; an event in the same
                // quarter gives 0.
                num = (anno - annoUltimo) * 4 - trimestreUltimo + stagione;
            }
            cursor.close();
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("SSS. Error", e.getMessage());
            }
        } finally {
            if (main == null)
                dataBase.closeDB();
        }
        return num;
    }

    //eventi che possono accadere in una stagione: quelli automatici li genera il gioco
    public ArrayList<DatiEvento> getEventiStagione(Context context) {
        // Excludes rows whose tipo_evento equals the text form of tipoEvento.automatico, the same
        // text leggiEventi parses back with tipoEvento.valueOf.
        return leggiEventi(" SELECT * FROM TB_Dati_Evento WHERE tipo_evento<>?", new String[]{String.valueOf(tipoEvento.automatico)}, context);
    }

    public ArrayList<DatiEvento> getEventiClasse(String idClasse, Context context) {
        return leggiEventi(" SELECT * FROM TB_Dati_Evento WHERE id_classe=?", new String[]{idClasse}, context);
    }

    public ArrayList<DatiEvento> getEventiEvento(int idEvento, Context context) {
        // Returns a list, not a single event: it is empty when no row has that id.
        return leggiEventi(" SELECT * FROM TB_Dati_Evento WHERE id=?", new String[]{String.valueOf(idEvento)}, context);
    }

    /**
     * The query and its arguments come from the public methods above; this method turns every
     * returned row into a DatiEvento in cursor order.
     */
    private ArrayList<DatiEvento> leggiEventi(String selectQuery, String[] argomenti, Context context) {
        ArrayList<DatiEvento> eventi = new ArrayList<>();
        MainActivity main = MainActivity.getInstance();
        DataBaseBOT dataBase = (main != null) ? main.getDb() : new DataBaseBOT(context);
        SQLiteDatabase db = dataBase.getReadableDb();
        // The cursor is declared outside the try so finally can close it even when reading a row
        // throws.
        Cursor cursor = null;
        try {
            Log.e("DATABASEBOT_LOG", selectQuery);
            cursor = db.rawQuery(selectQuery, argomenti);
            // moveToFirst is false on an empty result, so no row gives an empty list rather than
            // an error.
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String id_classe = cursor.getString(cursor.getColumnIndex("id_classe"));
                    int timeline = cursor.getInt(cursor.getColumnIndex("timeline"));
                    String tipo_evento = cursor.getString(cursor.getColumnIndex("tipo_evento"));
                    String tipo_raggruppo = cursor.getString(cursor.getColumnIndex("tipo_raggruppo_caratteristiche"));
                    String tipo_scena = cursor.getString(cursor.getColumnIndex("tipo_scena"));
                    int ricorrenza = cursor.getInt(cursor.getColumnIndex("ricorrenza"));
                    int probabilita = cursor.getInt(cursor.getColumnIndex("probabilita"));
                    String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    String descrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String url_immagine = cursor.getString(cursor.getColumnIndex("url_immagine"));
                    int requisito_anno = cursor.getInt(cursor.getColumnIndex("requisito_anno"));

                    // Each enum valueOf throws on text that names no constant and on a null
                    // column, which ends the loop; events already added are still returned, and
                    // later rows are dropped.
                    DatiEvento evento = new DatiEvento(id, tipoClasse.valueOf(id_classe), timeline, tipoEvento.valueOf(tipo_evento),
                            tipoRaggruppoCaratteristica.valueOf(tipo_raggruppo), tipoScena.valueOf(tipo_scena), new RicorrenzaEvento(ricorrenza),
                            probabilita, titolo, descrizione, url_immagine, requisito_anno);
                    eventi.add(evento);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("SSS. Error", e.getMessage());
            }
        } finally {
            if (cursor != null)
                cursor.close();
            if (main == null)
                dataBase.closeDB();
        }
        return eventi;
    }

    //endregion

    //region .:: EFFETTI ::.

    //effetti attivi: registrati da meno trimestri della loro durata
    public ArrayList<DatiEffetto> getListaDatiEffetto(Context context) {
        // Each call adds two parameter queries, for year and quarter, before the effect query
        // itself.
        String[] adesso = trimestreCorrente(context);
        // An effect is active while fewer quarters than turni have passed since it was recorded:
        // recorded year 2 quarter 3 with turni 4, at year 3 quarter 2 the elapsed count is (3-2)*4
        // + (2-3) = 3, which is active; at year 3 quarter 3 it is 4, which has expired. SQLite
        // converts the bound strings to numbers for the arithmetic.
        return leggiEffetti(" SELECT * FROM TB_Dati_Effetto WHERE (? - anno) * 4 + (? - trimestre) < turni",
                new String[]{adesso[0], adesso[1]}, context);
    }

    public ArrayList<DatiEffetto> getListaDatiEffetto_PerTipoSoggetto(String tipoSoggetto, Context context) {
        String[] adesso = trimestreCorrente(context);
        // The same active-effect rule as getListaDatiEffetto, narrowed to one id_tipo_soggetto.
        return leggiEffetti(" SELECT * FROM TB_Dati_Effetto WHERE id_tipo_soggetto=? AND (? - anno) * 4 + (? - trimestre) < turni",
                new String[]{tipoSoggetto, adesso[0], adesso[1]}, context);
    }

    //somma delle modifiche degli effetti attivi sulla caratteristica
    public int getValoreEffettoModifica(String caratteristica, Context context) {
        // Stays 0 when the query fails.
        int somma = 0;
        String[] adesso = trimestreCorrente(context);
        MainActivity main = MainActivity.getInstance();
        DataBaseBOT dataBase = (main != null) ? main.getDb() : new DataBaseBOT(context);
        SQLiteDatabase db = dataBase.getReadableDb();
        try {
            // An aggregate without GROUP BY always returns one row, so moveToFirst succeeds even
            // with no matching modifiers; SUM over no rows is NULL in SQL.
            String selectQuery = " SELECT SUM(modi.valore) as somma FROM TB_Dati_Effetto_Modifiche as modi" +
                    " INNER JOIN TB_Dati_Effetto as eff ON modi.id_effetto = eff.id" +
                    " WHERE modi.id_caratteristica=? AND (? - eff.anno) * 4 + (? - eff.trimestre) < eff.turni";
            Log.e("DATABASEBOT_LOG", selectQuery);
            Cursor cursor = db.rawQuery(selectQuery, new String[]{caratteristica, adesso[0], adesso[1]});
            if (cursor.moveToFirst()) {
                somma = cursor.getInt(cursor.getColumnIndex("somma"));
            }
            cursor.close();
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("SSS. Error", e.getMessage());
            }
        } finally {
            if (main == null)
                dataBase.closeDB();
        }
        return somma;
    }

    /**
     * Returns {year, quarter} in that order, matching the first and second "?" of the
     * elapsed-quarters expression; a missing parameter comes back as "-1" from getValoreParametro,
     * and each of the two reads may open and close its own DataBaseBOT.
     */
    private String[] trimestreCorrente(Context context) {
        return new String[]{String.valueOf(getValoreParametro(String.valueOf(tipoParametro.anno), context)),
                String.valueOf(getValoreParametro(String.valueOf(tipoParametro.trimestre), context))};
    }

    /**
     * Builds a DatiEffetto from each row of the given query; tipo goes through tipoEffetto.valueOf
     * and, as with events, a row it cannot parse ends reading and leaves only the earlier rows.
     */
    private ArrayList<DatiEffetto> leggiEffetti(String selectQuery, String[] argomenti, Context context) {
        ArrayList<DatiEffetto> effetti = new ArrayList<>();
        MainActivity main = MainActivity.getInstance();
        DataBaseBOT dataBase = (main != null) ? main.getDb() : new DataBaseBOT(context);
        SQLiteDatabase db = dataBase.getReadableDb();
        Cursor cursor = null;
        try {
            Log.e("DATABASEBOT_LOG", selectQuery);
            cursor = db.rawQuery(selectQuery, argomenti);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String id_tipo_soggetto = cursor.getString(cursor.getColumnIndex("id_tipo_soggetto"));
                    String tipo = cursor.getString(cursor.getColumnIndex("tipo"));
                    String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    String descrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    int turni = cursor.getInt(cursor.getColumnIndex("turni"));
                    String url_immagine = cursor.getString(cursor.getColumnIndex("url_immagine"));
                    String descrizione_effetti = cursor.getString(cursor.getColumnIndex("descrizione_effetti"));

                    // id_tipo_soggetto is passed as raw text, while tipo is converted to its enum.
                    effetti.add(new DatiEffetto(id, id_tipo_soggetto, tipoEffetto.valueOf(tipo), titolo, descrizione, turni, url_immagine, descrizione_effetti));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("SSS. Error", e.getMessage());
            }
        } finally {
            if (cursor != null)
                cursor.close();
            if (main == null)
                dataBase.closeDB();
        }
        return effetti;
    }

    //endregion

    //region .:: CASTELLO ::.

    public ArrayList<DatiCastelloElementi> getListaElementi(Context context, String tipoEntita) {
        // tipoEntita is bound unchanged, so the caller must pass the exact text stored in
        // tipo_entita.
        return leggiElementiCastello(" SELECT * FROM TB_Dati_Castello_Elementi WHERE tipo_entita=?", new String[]{tipoEntita}, context);
    }

    public ArrayList<DatiCastelloElementi> getTitoliAssegnati(Context context, int idPersonaggio) {
        // Titles are matched through the text form of tipoElementoCastello.titolo, while
        // heirlooms, guests and rewards use DataBaseBOT constants; either must equal the stored
        // tipo_entita.
        return leggiElementiCastello(" SELECT * FROM TB_Dati_Castello_Elementi WHERE tipo_entita=? AND id_soggetto_1=?",
                new String[]{String.valueOf(tipoElementoCastello.titolo), String.valueOf(idPersonaggio)}, context);
    }

    public ArrayList<DatiCastelloElementi> getTitoliNonAssegnati(Context context) {
        // id_soggetto_1 holds the character an element is given to, so 0 marks one that nobody
        // holds yet.
        return leggiElementiCastello(" SELECT * FROM TB_Dati_Castello_Elementi WHERE tipo_entita=? AND id_soggetto_1=0",
                new String[]{String.valueOf(tipoElementoCastello.titolo)}, context);
    }

    public ArrayList<DatiCastelloElementi> getCimeliAssegnati(Context context, int idPersonaggio) {
        return leggiElementiCastello(" SELECT * FROM TB_Dati_Castello_Elementi WHERE tipo_entita=? AND id_soggetto_1=?",
                new String[]{DataBaseBOT.CASTELLO_CIMELIO, String.valueOf(idPersonaggio)}, context);
    }

    public ArrayList<DatiCastelloElementi> getCimeliNonAssegnati(Context context) {
        return leggiElementiCastello(" SELECT * FROM TB_Dati_Castello_Elementi WHERE tipo_entita=? AND id_soggetto_1=0",
                new String[]{DataBaseBOT.CASTELLO_CIMELIO}, context);
    }

    //cimeli con la durata esaurita
    public ArrayList<DatiCastelloElementi> getCimeliDanneggiati(Context context) {
        // The test uses <= 0 rather than = 0, so a durata driven below zero still counts as
        // exhausted.
        return leggiElementiCastello(" SELECT * FROM TB_Dati_Castello_Elementi WHERE tipo_entita=? AND durata<=0",
                new String[]{DataBaseBOT.CASTELLO_CIMELIO}, context);
    }

    public ArrayList<DatiCastelloElementi> getOspitiScaduti(Context context) {
        // Guests whose stay has run out; verificaEsistenzaOspite selects the opposite case,
        // durata>0.
        return leggiElementiCastello(" SELECT * FROM TB_Dati_Castello_Elementi WHERE tipo_entita=? AND durata<=0",
                new String[]{DataBaseBOT.CASTELLO_OSPITE}, context);
    }

    //stato della missione in parametro_3: 0 da completare, 1 da riscuotere, 2 completata
    public ArrayList<DatiCastelloElementi> getRewardsDaCompletare(Context context) {
        return leggiRewards(0, context);
    }

    public ArrayList<DatiCastelloElementi> getRewardsDaRiscuotere(Context context) {
        return leggiRewards(1, context);
    }

    public ArrayList<DatiCastelloElementi> getRewardsCompletate(Context context) {
        return leggiRewards(2, context);
    }

    private ArrayList<DatiCastelloElementi> leggiRewards(int stato, Context context) {
        // The state number is bound as text and compared with parametro_3 only among rows of the
        // reward type.
        return leggiElementiCastello(" SELECT * FROM TB_Dati_Castello_Elementi WHERE tipo_entita=? AND parametro_3=?",
                new String[]{DataBaseBOT.CASTELLO_REWARD, String.valueOf(stato)}, context);
    }

    /**
     * Returns a list that is empty when no element has that id.
     */
    public ArrayList<DatiCastelloElementi> getElemntoCastelloByID(int idElemento, Context context) {
        return leggiElementiCastello(" SELECT * FROM TB_Dati_Castello_Elementi WHERE id=?", new String[]{String.valueOf(idElemento)}, context);
    }

    public ArrayList<DatiCastelloElementi> getCimelioByIDPersonaggio(int idPersonaggio, Context context) {
        // The same query as getCimeliAssegnati, with the arguments in the order those callers use.
        return getCimeliAssegnati(context, idPersonaggio);
    }

    public ArrayList<DatiCastelloElementi> getTitoloByIDPersonaggio(int idPersonaggio, Context context) {
        return getTitoliAssegnati(context, idPersonaggio);
    }

    //ospite presente a corte, con durata non esaurita
    public ArrayList<DatiCastelloElementi> verificaEsistenzaOspite(int codice, Context context) {
        // A non-empty list means a guest with that codice is still at court; an empty one means
        // none or only expired ones.
        return leggiElementiCastello(" SELECT * FROM TB_Dati_Castello_Elementi WHERE tipo_entita=? AND codice=? AND durata>0",
                new String[]{DataBaseBOT.CASTELLO_OSPITE, String.valueOf(codice)}, context);
    }

    /**
     * Shared reader for every castle query: it maps each row's twelve columns onto
     * DatiCastelloElementi in cursor order.
     */
    private ArrayList<DatiCastelloElementi> leggiElementiCastello(String selectQuery, String[] argomenti, Context context) {
        ArrayList<DatiCastelloElementi> elementi = new ArrayList<>();
        MainActivity main = MainActivity.getInstance();
        DataBaseBOT dataBase = (main != null) ? main.getDb() : new DataBaseBOT(context);
        SQLiteDatabase db = dataBase.getReadableDb();
        try {
            Log.e("DATABASEBOT_LOG", selectQuery);
            Cursor cursor = db.rawQuery(selectQuery, argomenti);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String tipo_entita = cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    int codice = cursor.getInt(cursor.getColumnIndex("codice"));
                    String data = cursor.getString(cursor.getColumnIndex("data"));
                    int livello = cursor.getInt(cursor.getColumnIndex("livello"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int durata = cursor.getInt(cursor.getColumnIndex("durata"));
                    int id_soggetto_1 = cursor.getInt(cursor.getColumnIndex("id_soggetto_1"));
                    int id_soggetto_2 = cursor.getInt(cursor.getColumnIndex("id_soggetto_2"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    // data is kept as the stored text, with no parsing.
                    elementi.add(new DatiCastelloElementi(id, tipo_entita, codice, data, livello, nome, durata,
                            id_soggetto_1, id_soggetto_2, parametro_1, parametro_2, parametro_3));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("SSS. Error", e.getMessage());
            }
        } finally {
            if (main == null)
                dataBase.closeDB();
        }
        return elementi;
    }

    //endregion

    //region .:: PERSONAGGI ::.

    public ArrayList<DatiPersonaggio> getDatiPersonaggioSovranoVivo(Context context) {
        // With no arguments the query has no "?"; ordering by id descending puts the highest id
        // first when more than one living row has tipo 0.
        return leggiPersonaggi(" SELECT * FROM TB_Dati_Personaggio WHERE tipo=0 AND vivo=1 ORDER BY id DESC", null, context);
    }

    //amanti secondarie vive legate al sovrano come partner
    public ArrayList<DatiPersonaggio> getAmantiSecondariSovrano(int idSovrano, Context context) {
        // One row is returned for each matching TB_Dati_Parente row, so a character with several
        // parente rows naming the same partner appears more than once.
        return leggiPersonaggi(" SELECT pers.* FROM TB_Dati_Personaggio as pers INNER JOIN TB_Dati_Parente as par ON par.id_personaggio = pers.id" +
                        " WHERE pers.tipo=? AND pers.vivo=1 AND par.partner=?",
                new String[]{String.valueOf(Parametri.TIPO_PERS_AMANTE_SECONDARIO()), String.valueOf(idSovrano)}, context);
    }

    public ArrayList<DatiPersonaggio> getLeadersFazioni(Context context) {
        return leggiPersonaggi(" SELECT * FROM TB_Dati_Personaggio WHERE tipo=? AND vivo=1",
                new String[]{String.valueOf(Parametri.TIPO_PERS_FAZIONE())}, context);
    }

    public ArrayList<DatiPersonaggio> getDatiPersonaggio(int idPersonaggio, Context context) {
        return leggiPersonaggi(" SELECT * FROM TB_Dati_Personaggio WHERE id=?", new String[]{String.valueOf(idPersonaggio)}, context);
    }

    //il leader di una fazione porta l'id della fazione in indice_tratti_sovrano
    public ArrayList<DatiPersonaggio> getLeaderFazione(int idFazione, Context context) {
        // Leaders are found by comparing the faction id with indice_tratti_sovrano rather than
        // with a column of their own.
        return leggiPersonaggi(" SELECT * FROM TB_Dati_Personaggio WHERE tipo=? AND vivo=1 AND indice_tratti_sovrano=?",
                new String[]{String.valueOf(Parametri.TIPO_PERS_FAZIONE()), String.valueOf(idFazione)}, context);
    }

    /**
     * Shared reader for character queries: each row becomes a DatiPersonaggio, in cursor order.
     */
    private ArrayList<DatiPersonaggio> leggiPersonaggi(String selectQuery, String[] argomenti, Context context) {
        ArrayList<DatiPersonaggio> personaggi = new ArrayList<>();
        MainActivity main = MainActivity.getInstance();
        DataBaseBOT dataBase = (main != null) ? main.getDb() : new DataBaseBOT(context);
        SQLiteDatabase db = dataBase.getReadableDb();
        try {
            Log.e("DATABASEBOT_LOG", selectQuery);
            Cursor cursor = db.rawQuery(selectQuery, argomenti);
            if (cursor.moveToFirst()) {
                do {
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
                    int indice_tratti_sovrano = cursor.getInt(cursor.getColumnIndex("indice_tratti_sovrano"));
                    String titolo = cursor.getString(cursor.getColumnIndex("titolo"));

                    // The constructor takes its values in a different order from the column reads:
                    // eta comes second, and nome_completo comes before soprannome. Any change to
                    // DatiPersonaggio's parameters must keep this call in line with it.
                    personaggi.add(new DatiPersonaggio(id, eta, nome, cognome, nome_completo, soprannome, tipo, eta_iniziale, eta_max,
                            sesso, num_immagine, vivo, indice_tratti_sovrano, titolo));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("SSS. Error", e.getMessage());
            }
        } finally {
            if (main == null)
                dataBase.closeDB();
        }
        return personaggi;
    }

    //endregion
}
