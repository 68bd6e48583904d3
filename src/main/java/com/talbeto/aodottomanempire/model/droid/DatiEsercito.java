/*
 * Holds one army's record, plus the static queries that read armies from TB_Dati_Esercito and
 * their units from TB_Dati_Esercito_Unita. Each query method borrows MainActivity's database when
 * an instance exists, otherwise it opens its own DataBaseBOT and closes it in finally, so the
 * shared connection is never closed here. Rows become objects through the full constructor. Most
 * list queries then pass through completaDatiUnitaEserciti, which replaces dimensione with the
 * health-weighted soldier count from the unit table, computes perc_vittorie and sorts largest
 * first. The comparators and the shuffle reorder the resulting lists in memory, and failures are
 * only logged, so callers receive whatever was gathered before the error.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * Mutable army record whose public fields are set in one of three ways: from defaults, from values
 * for a new army, or from a database row. No field is range-checked, so any value read from the
 * table is kept as it is.
 */
public class DatiEsercito {
    /**
     * These mirror integer columns of TB_Dati_Esercito and are copied one for one by the
     * row-reading queries. perc_vittorie has no column: it is filled only by completaDatiEsercito,
     * from num_vittorie and num_battaglie.
     */
    public int Id, numero, livello, esperienza, fazione, tipologia, generale, spia, stato, operazione, regione, citta, num_vittorie, num_battaglie, perc_vittorie,
            equipaggiamento, vigore, morale;
    public String nome;
    /**
     * dimensione starts as the stored column value. completaDatiEsercito then overwrites it with
     * the health-weighted soldier total of the army's unit rows, and that refreshed value is what
     * the sorts use.
     */
    public int dimensione, forzaMilitare;

    /**
     * Builds the placeholder that getDatiEsercitoByID returns when no row matches, so callers can
     * test Id == -1 instead of checking for null. Fields not assigned here, such as dimensione and
     * perc_vittorie, keep the Java default 0.
     */
    public DatiEsercito(Context Context) {
        this.Id = -1;
        this.numero = 1;
        // The Context is needed only to resolve this string resource; the constructor touches no
        // database.
        this.nome = Context.getString(R.string.loc_ui_mng_loc_fazione_nome_99);
        this.livello = 1;
        this.esperienza = 0;
        this.fazione = 99;
        this.tipologia = 1;
        this.generale = 0;
        this.spia = 0;
        // stato gets the same waiting value that getDatiEsercitoInAttesaByFazione selects on, so a
        // placeholder stored as it is would show up in that query.
        this.stato = Parametri.ES_STATO_INATTESA();
        this.regione = 1;
        this.citta = 0;
        // With both counters at 1, the percentage formula in completaDatiEsercito would give 1 / 1
        // * 100 = 100 rather than reaching its zero-battle branch.
        this.num_vittorie = 1;
        this.num_battaglie = 1;
        this.equipaggiamento = 100;
        this.vigore = 100;
        this.morale = 100;
        this.operazione = Parametri.ES_OPER_INATTESA();
    }

    /**
     * For an army that is not yet stored. Id and dimensione are not assigned and stay 0 until the
     * row is written and read back. Note that the argument order puts morale, vigore and
     * equipaggiamento before spia and operazione.
     */
    public DatiEsercito(int numero, int livello, int esperienza, int fazione, int tipologia, int generale, int stato, int regione, int citta, int num_vittorie, int num_battaglie,
                        int morale, int vigore, int equipaggiamento, int spia, int operazione, Context Context) {
        this.numero = numero;
        // The name is computed from the fazione and tipologia arguments before any field is set,
        // so it never depends on this object's state. If ottieniNumeroEsercito returned 3, the
        // name would be "3° " followed by the type label for that faction.
        this.nome = String.valueOf(Esercito.ottieniNumeroEsercito(fazione, tipologia, Context)) + "° " + Esercito.getEtichettaTipologia(tipologia, fazione, Context);
        this.livello = livello;
        this.esperienza = esperienza;
        this.fazione = fazione;
        this.tipologia = tipologia;
        this.generale = generale;
        this.spia = spia;
        this.stato = stato;
        this.regione = regione;
        this.citta = citta;
        this.num_vittorie = num_vittorie;
        this.num_battaglie = num_battaglie;
        this.equipaggiamento = equipaggiamento;
        this.vigore = vigore;
        this.morale = morale;
        this.operazione = operazione;
    }

    /**
     * Row-mapping constructor used by every query in this class. Id, nome and dimensione are taken
     * as stored. perc_vittorie is not a parameter, so it remains 0 until completaDatiEsercito runs
     * over the object.
     */
    public DatiEsercito(int Id, String nome, int dimensione, int numero, int livello, int esperienza, int fazione, int tipologia, int generale, int stato, int regione, int citta,
                        int num_vittorie, int num_battaglie, int morale, int vigore, int equipaggiamento, int spia, int operazione, Context mContext) {
        this.Id = Id;
        this.numero = numero;
        this.nome = nome;
        this.dimensione = dimensione;//calcolata a partire dal numero attuale di soldati
        this.livello = livello;
        this.esperienza = esperienza;
        this.fazione = fazione;
        this.tipologia = tipologia;
        this.generale = generale;
        this.spia = spia;
        this.stato = stato;
        this.regione = regione;
        this.citta = citta;
        this.num_vittorie = num_vittorie;
        this.num_battaglie = num_battaglie;
        this.equipaggiamento = equipaggiamento;
        this.vigore = vigore;
        this.morale = morale;
        this.operazione = operazione;
    }

    /**
     * Returns the faction's armies whose stato is either of the two waiting values from Parametri.
     * Unlike its siblings it skips completaDatiUnitaEserciti, so dimensione is the stored column,
     * perc_vittorie stays 0 and the order is whatever SQLite returns.
     */
    public static ArrayList<DatiEsercito> getDatiEsercitoInAttesaByFazione(int fazione, Context Context) {
        ArrayList<DatiEsercito> Elenco = new ArrayList<DatiEsercito>();
        MainActivity app_act = MainActivity.getInstance();
        DataBaseBOT myDb = null;
        if (app_act != null) {
            myDb = app_act.getDb();
        } else {
            myDb = new DataBaseBOT(Context);
        }
        // getReadableDb is called outside the try block, so a failure to open the database
        // propagates to the caller instead of being logged like query errors.
        SQLiteDatabase localSQLiteDatabase = myDb.getReadableDb();

        try {
            // SELECT * works because each column is later fetched by name through getColumnIndex,
            // so column order in the table does not matter.
            String localSelectQuery = " SELECT *  FROM TB_Dati_Esercito";
            localSelectQuery += " WHERE fazione=" + String.valueOf(fazione);
            // The parentheses keep the OR inside the faction filter; without them, an army of any
            // faction in the second waiting state would also match.
            localSelectQuery += " AND (stato=" + String.valueOf(Parametri.ES_STATO_ACCAMPATO_INATTESA()) + " OR stato=" + String.valueOf(Parametri.ES_STATO_INATTESA()) + ")";
            // Every query text in this class is written at error log level under the
            // DATABASEBOT_LOG tag before it runs, which makes the exact SQL visible in logcat.
            Log.e("DATABASEBOT_LOG", localSelectQuery);
            Cursor localCursor = localSQLiteDatabase.rawQuery(localSelectQuery, null);
            // moveToFirst returns false on an empty result, so the do-while body runs only when at
            // least one row exists and an empty table yields an empty list.
            if (localCursor.moveToFirst()) {
                do {
                    int Id = localCursor.getInt(localCursor.getColumnIndex("id"));
                    int numero = localCursor.getInt(localCursor.getColumnIndex("numero"));
                    String nome = localCursor.getString(localCursor.getColumnIndex("nome"));
                    int livello = localCursor.getInt(localCursor.getColumnIndex("livello"));
                    int esperienza = localCursor.getInt(localCursor.getColumnIndex("esperienza"));
                    int d_fazione = localCursor.getInt(localCursor.getColumnIndex("fazione"));
                    int tipologia = localCursor.getInt(localCursor.getColumnIndex("tipologia"));
                    int generale = localCursor.getInt(localCursor.getColumnIndex("generale"));
                    int spia = localCursor.getInt(localCursor.getColumnIndex("spia"));
                    int stato = localCursor.getInt(localCursor.getColumnIndex("stato"));
                    int operazione = localCursor.getInt(localCursor.getColumnIndex("operazione"));
                    int regione = localCursor.getInt(localCursor.getColumnIndex("regione"));
                    int citta = localCursor.getInt(localCursor.getColumnIndex("citta"));
                    int num_vittorie = localCursor.getInt(localCursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = localCursor.getInt(localCursor.getColumnIndex("num_battaglie"));
                    int dimensione = localCursor.getInt(localCursor.getColumnIndex("dimensione"));
                    int equipaggiamento = localCursor.getInt(localCursor.getColumnIndex("equipaggiamento"));
                    int vigore = localCursor.getInt(localCursor.getColumnIndex("vigore"));
                    int morale = localCursor.getInt(localCursor.getColumnIndex("morale"));
                    // The constructor's argument order differs from the read order above:
                    // dimensione is third, and morale comes before vigore and equipaggiamento. Any
                    // new column must be placed by position in the call, not just read.
                    DatiEsercito localDatiEsercito = new DatiEsercito(Id, nome, dimensione, numero, livello, esperienza, d_fazione, tipologia, generale, stato, regione, citta,
                            num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, Context);
                    Elenco.add(localDatiEsercito);

                } while (localCursor.moveToNext());
            }
            localCursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            // Only a connection opened in this call is closed. The MainActivity one is left open
            // because later queries in this class reuse it.
            if (app_act == null) {
                myDb.closeDB();
            }
        }

        return Elenco;
    }

    /**
     * All armies of one faction, whatever their state, refreshed and sorted by
     * completaDatiUnitaEserciti so the army with the most current soldiers comes first.
     */
    public static ArrayList<DatiEsercito> getDatiEsercitoByFazione(int fazione, Context Context) {
        ArrayList<DatiEsercito> Elenco = new ArrayList<DatiEsercito>();
        MainActivity app_act = MainActivity.getInstance();
        DataBaseBOT myDb = null;
        if (app_act != null) {
            myDb = app_act.getDb();
        } else {
            myDb = new DataBaseBOT(Context);
        }
        SQLiteDatabase localSQLiteDatabase = myDb.getReadableDb();

        try {
            String localSelectQuery = " SELECT *  FROM TB_Dati_Esercito";
            // No state filter here, unlike getDatiEsercitoInAttesaByFazione, so besieging,
            // defending and waiting armies all come back.
            localSelectQuery += " WHERE fazione=" + String.valueOf(fazione);
            Log.e("DATABASEBOT_LOG", localSelectQuery);
            Cursor localCursor = localSQLiteDatabase.rawQuery(localSelectQuery, null);
            if (localCursor.moveToFirst()) {
                do {
                    int Id = localCursor.getInt(localCursor.getColumnIndex("id"));
                    int numero = localCursor.getInt(localCursor.getColumnIndex("numero"));
                    String nome = localCursor.getString(localCursor.getColumnIndex("nome"));
                    int livello = localCursor.getInt(localCursor.getColumnIndex("livello"));
                    int esperienza = localCursor.getInt(localCursor.getColumnIndex("esperienza"));
                    int d_fazione = localCursor.getInt(localCursor.getColumnIndex("fazione"));
                    int tipologia = localCursor.getInt(localCursor.getColumnIndex("tipologia"));
                    int generale = localCursor.getInt(localCursor.getColumnIndex("generale"));
                    int spia = localCursor.getInt(localCursor.getColumnIndex("spia"));
                    int stato = localCursor.getInt(localCursor.getColumnIndex("stato"));
                    int operazione = localCursor.getInt(localCursor.getColumnIndex("operazione"));
                    int regione = localCursor.getInt(localCursor.getColumnIndex("regione"));
                    int citta = localCursor.getInt(localCursor.getColumnIndex("citta"));
                    int num_vittorie = localCursor.getInt(localCursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = localCursor.getInt(localCursor.getColumnIndex("num_battaglie"));
                    int dimensione = localCursor.getInt(localCursor.getColumnIndex("dimensione"));
                    int equipaggiamento = localCursor.getInt(localCursor.getColumnIndex("equipaggiamento"));
                    int vigore = localCursor.getInt(localCursor.getColumnIndex("vigore"));
                    int morale = localCursor.getInt(localCursor.getColumnIndex("morale"));
                    DatiEsercito localDatiEsercito = new DatiEsercito(Id, nome, dimensione, numero, livello, esperienza, d_fazione, tipologia, generale, stato, regione, citta,
                            num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, Context);
                    Elenco.add(localDatiEsercito);

                } while (localCursor.moveToNext());
            }
            localCursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            if (app_act == null) {
                myDb.closeDB();
            }
        }
        // This runs after the finally block, so any private connection is already closed.
        // completaDatiEsercito acquires its own connection in the same way, which is why the two
        // steps can run in sequence.
        Elenco = completaDatiUnitaEserciti(Elenco, Context);


        return Elenco;
    }

    /**
     * Updates the given objects in place and returns the same list. For every army that has unit
     * rows, dimensione becomes the current soldier count and perc_vittorie is computed; armies
     * with no unit rows keep their stored dimensione and their earlier perc_vittorie.
     */
    public static ArrayList<DatiEsercito> completaDatiEsercito(ArrayList<DatiEsercito> eserciti, Context Context) {
        MainActivity app_act = MainActivity.getInstance();
        DataBaseBOT myDb = null;
        if (app_act != null) {
            myDb = app_act.getDb();
        } else {
            myDb = new DataBaseBOT(Context);
        }
        SQLiteDatabase localSQLiteDatabase = myDb.getReadableDb();
        // Builds the comma list for the IN clause, adding a comma after every id except the last.
        // Ids 4, 7 and 9 give "4,7,9"; an empty input gives an empty string.
        String listaId = "";
        for (int i = 0; i < eserciti.size(); i++) {
            listaId += String.valueOf(eserciti.get(i).Id);
            if (i < eserciti.size() - 1) {
                listaId += ",";
            }
        }
        try {
            String localSelectQuery = " SELECT ";
            localSelectQuery += "esercito, ";
            localSelectQuery += "fazione, ";
            // Each unit row contributes unita scaled by salute as a percentage, and salute is cast
            // to real so the division keeps fractions. Rows (100 units, salute 50) and (30, 100)
            // give 50 + 30 = 80 current against 130 maximum; the outer cast truncates, so 15 units
            // at salute 33 give 4.
            localSelectQuery += "cast(SUM(unita * cast(salute as real) / 100) as integer) as dimensioneAttuale, ";
            localSelectQuery += "SUM(unita) as dimensioneMassima ";
            localSelectQuery += "FROM TB_Dati_Esercito_Unita";
            localSelectQuery += " WHERE esercito IN(" + listaId + ")";
            // Grouping on both columns yields one row per army and faction pair, and the match
            // below requires both values to agree with the object before it is updated.
            localSelectQuery += " GROUP BY esercito, fazione";
            Log.e("DATABASEBOT_LOG", localSelectQuery);
            Cursor localCursor = localSQLiteDatabase.rawQuery(localSelectQuery, null);
            if (localCursor.moveToFirst()) {
                do {
                    int id_esercito = localCursor.getInt(localCursor.getColumnIndex("esercito"));
                    int id_fazione = localCursor.getInt(localCursor.getColumnIndex("fazione"));
                    int d_dimensioneAttuale = localCursor.getInt(localCursor.getColumnIndex("dimensioneAttuale"));
                    localCursor.getInt(localCursor.getColumnIndex("dimensioneMassima"));
                    // Linear search for the owning object. The break stops at the first army with
                    // matching id and faction, so each result row costs at most one pass over the
                    // list.
                    for (DatiEsercito d_esercito : eserciti) {
                        if (d_esercito.fazione == id_fazione && d_esercito.Id == id_esercito) {
                            d_esercito.dimensione = d_dimensioneAttuale;//numero di soldati
                            // Guards the division against armies with no battles. 3 wins in 4
                            // battles give 3 / 4 * 100 = 75; 2 in 3 give 66.67, which the int cast
                            // truncates to 66.
                            if (d_esercito.num_battaglie > 0) {
                                d_esercito.perc_vittorie = (int) ((double) d_esercito.num_vittorie / (double) d_esercito.num_battaglie * (double) 100);
                            } else {
                                d_esercito.perc_vittorie = 0;//non avendo combattuto battaglie ricevo percentuale di vittorie 0
                            }
                            break;
                        }
                    }
                } while (localCursor.moveToNext());
            }
            localCursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            if (app_act == null) {
                myDb.closeDB();
            }
        }

        return eserciti;
    }

    /**
     * Returns a two-element array, {current soldiers, maximum soldiers}, for one army's unit rows,
     * using the same health formula as completaDatiEsercito. Both entries stay 0 if the query
     * throws.
     */
    public static int[] calcolaDatiDimensioneEsercito(int id_esercito, Context Context) {
        MainActivity app_act = MainActivity.getInstance();
        DataBaseBOT myDb = null;
        if (app_act != null) {
            myDb = app_act.getDb();
        } else {
            myDb = new DataBaseBOT(Context);
        }
        SQLiteDatabase localSQLiteDatabase = myDb.getReadableDb();
        int[] d_dimensioni = new int[2];

        try {
            String localSelectQuery = " SELECT ";
            localSelectQuery += "cast(SUM(unita * cast(salute as real) / 100) as integer) as dimensioneAttuale, ";
            localSelectQuery += "SUM(unita) as dimensioneMassima ";
            localSelectQuery += "FROM TB_Dati_Esercito_Unita";
            localSelectQuery += " WHERE esercito=" + String.valueOf(id_esercito);
            Log.e("DATABASEBOT_LOG", localSelectQuery);
            Cursor localCursor = localSQLiteDatabase.rawQuery(localSelectQuery, null);
            // An aggregate without GROUP BY produces a single row, so this loop body runs once and
            // fills both entries from it.
            if (localCursor.moveToFirst()) {
                do {
                    d_dimensioni[0] = localCursor.getInt(localCursor.getColumnIndex("dimensioneAttuale"));
                    d_dimensioni[1] = localCursor.getInt(localCursor.getColumnIndex("dimensioneMassima"));
                } while (localCursor.moveToNext());
            }
            localCursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            if (app_act == null) {
                myDb.closeDB();
            }
        }

        return d_dimensioni;
    }

    /**
     * Sums current soldiers over the units of every army in a region. The join is needed because
     * regione belongs to the army table, not the unit table.
     */
    public static int calcolaDimensioneTotaleEserciti(int id_regione, Context Context) {
        MainActivity app_act = MainActivity.getInstance();
        DataBaseBOT myDb = null;
        if (app_act != null) {
            myDb = app_act.getDb();
        } else {
            myDb = new DataBaseBOT(Context);
        }
        SQLiteDatabase localSQLiteDatabase = myDb.getReadableDb();
        int d_dimensione = 0;
        try {
            String localSelectQuery = " SELECT ";
            localSelectQuery += "cast(SUM(uni.unita * cast(uni.salute as real) / 100) as integer) as dimensione ";
            localSelectQuery += "FROM TB_Dati_Esercito_Unita as uni INNER JOIN TB_Dati_Esercito as ese ON uni.esercito = ese.id ";
            // id_regione 0 drops the WHERE clause, so the sum then covers armies in every region.
            if (id_regione != 0) {
                localSelectQuery += " WHERE ese.regione=" + String.valueOf(id_regione);
            }
            Log.e("DATABASEBOT_LOG", localSelectQuery);
            Cursor localCursor = localSQLiteDatabase.rawQuery(localSelectQuery, null);
            if (localCursor.moveToFirst()) {
                do {
                    d_dimensione = localCursor.getInt(localCursor.getColumnIndex("dimensione"));
                } while (localCursor.moveToNext());
            }
            localCursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            if (app_act == null) {
                myDb.closeDB();
            }
        }

        return d_dimensione;
    }

    /**
     * Counts the current soldiers of one faction. With id_regione 0 it filters the unit table on
     * its own fazione column; otherwise it joins the army table and filters on the army's region
     * and faction.
     */
    public static int calcolaDimensioneTotaleEsercitoByFazione(int id_fazione, int id_regione, Context Context) {
        MainActivity app_act = MainActivity.getInstance();
        DataBaseBOT myDb = null;
        if (app_act != null) {
            myDb = app_act.getDb();
        } else {
            myDb = new DataBaseBOT(Context);
        }
        SQLiteDatabase localSQLiteDatabase = myDb.getReadableDb();
        int d_dimensione = 0;
        try {
            String localSelectQuery = " SELECT ";
            localSelectQuery += "cast(SUM(unita * cast(salute as real) / 100) as integer) as dimensione ";
            localSelectQuery += "FROM TB_Dati_Esercito_Unita";
            localSelectQuery += " WHERE fazione=" + String.valueOf(id_fazione);
            if (id_regione != 0) {
                // The first query text is thrown away and rebuilt from scratch here, not extended,
                // so none of its WHERE clause carries over.
                localSelectQuery = " SELECT ";
                localSelectQuery += "cast(SUM(unita * cast(salute as real) / 100) as integer) as dimensione ";
                localSelectQuery += "FROM TB_Dati_Esercito_Unita as uni INNER JOIN TB_Dati_Esercito as ese ON uni.esercito = ese.id ";
                localSelectQuery += " WHERE ese.regione=" + String.valueOf(id_regione);
                localSelectQuery += " AND ese.fazione=" + String.valueOf(id_fazione);
                // Because of GROUP BY, no matching units means no row, which leaves the result at
                // 0. If several groups come back, the loop leaves the value of the last one read.
                localSelectQuery += " GROUP BY uni.fazione  ";
            }
            Log.e("DATABASEBOT_LOG", localSelectQuery);
            Cursor localCursor = localSQLiteDatabase.rawQuery(localSelectQuery, null);
            if (localCursor.moveToFirst()) {
                do {
                    d_dimensione = localCursor.getInt(localCursor.getColumnIndex("dimensione"));
                } while (localCursor.moveToNext());
            }
            localCursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            if (app_act == null) {
                myDb.closeDB();
            }
        }

        return d_dimensione;
    }

    /**
     * Splits the current soldiers in a region (0 for all regions) by faction. It returns each
     * faction's total and its whole-number percentage of the regional total.
     */
    public static ArrayList<PresenzaMilitare> getPresenzaMilitareFazioniByRegione(int id_regione, Context Context) {
        ArrayList<DatiEsercito> Elenco = new ArrayList<DatiEsercito>();
        MainActivity app_act = MainActivity.getInstance();
        DataBaseBOT myDb = null;
        if (app_act != null) {
            myDb = app_act.getDb();
        } else {
            myDb = new DataBaseBOT(Context);
        }
        SQLiteDatabase localSQLiteDatabase = myDb.getReadableDb();

        try {
            String localSelectQuery = " SELECT *  FROM TB_Dati_Esercito";
            localSelectQuery += " WHERE regione=" + String.valueOf(id_regione);
            // This ORDER BY uses the stored dimensione. The order that matters below comes from
            // the re-sort on refreshed sizes inside completaDatiUnitaEserciti.
            localSelectQuery += " ORDER BY dimensione DESC";
            if (id_regione == 0) {
                localSelectQuery = " SELECT *  FROM TB_Dati_Esercito";
                localSelectQuery += " ORDER BY dimensione DESC";
            }
            Log.e("DATABASEBOT_LOG", localSelectQuery);
            Cursor localCursor = localSQLiteDatabase.rawQuery(localSelectQuery, null);
            if (localCursor.moveToFirst()) {
                do {
                    int Id = localCursor.getInt(localCursor.getColumnIndex("id"));
                    int numero = localCursor.getInt(localCursor.getColumnIndex("numero"));
                    String nome = localCursor.getString(localCursor.getColumnIndex("nome"));
                    int livello = localCursor.getInt(localCursor.getColumnIndex("livello"));
                    int esperienza = localCursor.getInt(localCursor.getColumnIndex("esperienza"));
                    int d_fazione = localCursor.getInt(localCursor.getColumnIndex("fazione"));
                    int tipologia = localCursor.getInt(localCursor.getColumnIndex("tipologia"));
                    int generale = localCursor.getInt(localCursor.getColumnIndex("generale"));
                    int spia = localCursor.getInt(localCursor.getColumnIndex("spia"));
                    int stato = localCursor.getInt(localCursor.getColumnIndex("stato"));
                    int operazione = localCursor.getInt(localCursor.getColumnIndex("operazione"));
                    int regione = localCursor.getInt(localCursor.getColumnIndex("regione"));
                    int citta = localCursor.getInt(localCursor.getColumnIndex("citta"));
                    int num_vittorie = localCursor.getInt(localCursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = localCursor.getInt(localCursor.getColumnIndex("num_battaglie"));
                    int dimensione = localCursor.getInt(localCursor.getColumnIndex("dimensione"));
                    int equipaggiamento = localCursor.getInt(localCursor.getColumnIndex("equipaggiamento"));
                    int vigore = localCursor.getInt(localCursor.getColumnIndex("vigore"));
                    int morale = localCursor.getInt(localCursor.getColumnIndex("morale"));
                    DatiEsercito localDatiEsercito = new DatiEsercito(Id, nome, dimensione, numero, livello, esperienza, d_fazione, tipologia, generale, stato, regione, citta,
                            num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, Context);
                    Elenco.add(localDatiEsercito);

                } while (localCursor.moveToNext());
            }
            localCursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            if (app_act == null) {
                myDb.closeDB();
            }
        }
        ArrayList<PresenzaMilitare> Ris = new ArrayList<PresenzaMilitare>();
        // After this call Elenco is ordered by refreshed size, so factions enter Ris in the order
        // of their largest army: the faction owning the biggest single army is first.
        Elenco = completaDatiUnitaEserciti(Elenco, Context);
        int totaleEsercitiRegione = 0;
        ArrayList<Integer> listaFazioni = new ArrayList<Integer>();
        // Single pass over the armies. A faction seen for the first time gets a new entry; later
        // armies of that faction are added to the existing entry, found by linear search.
        for (DatiEsercito esercito : Elenco) {
            totaleEsercitiRegione += esercito.dimensione;
            if (!listaFazioni.contains(esercito.fazione)) {
                listaFazioni.add(esercito.fazione);
                PresenzaMilitare presenza = new PresenzaMilitare();
                presenza.id_fazione = esercito.fazione;
                presenza.totale += esercito.dimensione;
                presenza.percentuale = 0;
                Ris.add(presenza);
            } else {
                for (PresenzaMilitare presenza : Ris) {
                    if (presenza.id_fazione == esercito.fazione) {
                        presenza.totale += esercito.dimensione;
                    }
                }
            }
        }
        // Totals of 600 and 400 give 60 and 40. Three factions of 1 soldier each give 33 apiece,
        // so truncated percentages can sum to less than 100. With a regional total of 0 the
        // division yields NaN, which the int cast turns into 0.
        for (PresenzaMilitare presenza : Ris) {
            presenza.percentuale = (int) ((double) presenza.totale / (double) totaleEsercitiRegione * (double) 100);
        }

        return Ris;
    }

    /**
     * Returns the distinct non-zero generale ids of faction 0's armies, ordered by the stored
     * dimensione of their armies, largest first.
     */
    public static ArrayList<Integer> getListaIDGeneraliAttuali(Context Context) {
        ArrayList<Integer> Ris = new ArrayList<Integer>();
        ArrayList<DatiEsercito> Elenco = new ArrayList<DatiEsercito>();
        MainActivity app_act = MainActivity.getInstance();
        DataBaseBOT myDb = null;
        if (app_act != null) {
            myDb = app_act.getDb();
        } else {
            myDb = new DataBaseBOT(Context);
        }
        SQLiteDatabase localSQLiteDatabase = myDb.getReadableDb();

        try {
            String localSelectQuery = " SELECT *  FROM TB_Dati_Esercito";
            localSelectQuery += " WHERE fazione=0";
            localSelectQuery += " AND generale <> 0";
            localSelectQuery += " ORDER BY dimensione DESC";
            Log.e("DATABASEBOT_LOG", localSelectQuery);
            Cursor localCursor = localSQLiteDatabase.rawQuery(localSelectQuery, null);
            if (localCursor.moveToFirst()) {
                do {
                    int Id = localCursor.getInt(localCursor.getColumnIndex("id"));
                    int numero = localCursor.getInt(localCursor.getColumnIndex("numero"));
                    String nome = localCursor.getString(localCursor.getColumnIndex("nome"));
                    int livello = localCursor.getInt(localCursor.getColumnIndex("livello"));
                    int esperienza = localCursor.getInt(localCursor.getColumnIndex("esperienza"));
                    int d_fazione = localCursor.getInt(localCursor.getColumnIndex("fazione"));
                    int tipologia = localCursor.getInt(localCursor.getColumnIndex("tipologia"));
                    int generale = localCursor.getInt(localCursor.getColumnIndex("generale"));
                    int spia = localCursor.getInt(localCursor.getColumnIndex("spia"));
                    int stato = localCursor.getInt(localCursor.getColumnIndex("stato"));
                    int operazione = localCursor.getInt(localCursor.getColumnIndex("operazione"));
                    int regione = localCursor.getInt(localCursor.getColumnIndex("regione"));
                    int citta = localCursor.getInt(localCursor.getColumnIndex("citta"));
                    int num_vittorie = localCursor.getInt(localCursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = localCursor.getInt(localCursor.getColumnIndex("num_battaglie"));
                    int dimensione = localCursor.getInt(localCursor.getColumnIndex("dimensione"));
                    int equipaggiamento = localCursor.getInt(localCursor.getColumnIndex("equipaggiamento"));
                    int vigore = localCursor.getInt(localCursor.getColumnIndex("vigore"));
                    int morale = localCursor.getInt(localCursor.getColumnIndex("morale"));
                    DatiEsercito localDatiEsercito = new DatiEsercito(Id, nome, dimensione, numero, livello, esperienza, d_fazione, tipologia, generale, stato, regione, citta,
                            num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, Context);
                    Elenco.add(localDatiEsercito);

                } while (localCursor.moveToNext());
            }
            localCursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            if (app_act == null) {
                myDb.closeDB();
            }
        }
        // Ris.contains compares boxed Integers with equals, so a general shared by several armies
        // appears once. Its position is fixed by the first, largest army that has it.
        for (DatiEsercito esercito : Elenco) {
            int id_generale = esercito.generale;
            if (id_generale != 0) {
                if (!Ris.contains(id_generale)) {
                    Ris.add(esercito.generale);
                }
            }
        }

        return Ris;
    }

    /**
     * Returns the distinct non-zero spia ids held by armies of every faction except 0, in the
     * order of the armies' stored dimensione.
     */
    public static ArrayList<Integer> getListaIDSpieAttuali(Context Context) {
        ArrayList<Integer> Ris = new ArrayList<Integer>();
        ArrayList<DatiEsercito> Elenco = new ArrayList<DatiEsercito>();
        MainActivity app_act = MainActivity.getInstance();
        DataBaseBOT myDb = null;
        if (app_act != null) {
            myDb = app_act.getDb();
        } else {
            myDb = new DataBaseBOT(Context);
        }
        SQLiteDatabase localSQLiteDatabase = myDb.getReadableDb();

        try {
            String localSelectQuery = " SELECT *";
            localSelectQuery += " FROM TB_Dati_Esercito";
            localSelectQuery += " WHERE fazione<>0";
            localSelectQuery += " AND spia <> 0";
            localSelectQuery += " ORDER BY dimensione DESC";
            Log.e("DATABASEBOT_LOG", localSelectQuery);
            Cursor localCursor = localSQLiteDatabase.rawQuery(localSelectQuery, null);
            if (localCursor.moveToFirst()) {
                do {
                    int Id = localCursor.getInt(localCursor.getColumnIndex("id"));
                    int numero = localCursor.getInt(localCursor.getColumnIndex("numero"));
                    String nome = localCursor.getString(localCursor.getColumnIndex("nome"));
                    int livello = localCursor.getInt(localCursor.getColumnIndex("livello"));
                    int esperienza = localCursor.getInt(localCursor.getColumnIndex("esperienza"));
                    int d_fazione = localCursor.getInt(localCursor.getColumnIndex("fazione"));
                    int tipologia = localCursor.getInt(localCursor.getColumnIndex("tipologia"));
                    int generale = localCursor.getInt(localCursor.getColumnIndex("generale"));
                    int spia = localCursor.getInt(localCursor.getColumnIndex("spia"));
                    int stato = localCursor.getInt(localCursor.getColumnIndex("stato"));
                    int operazione = localCursor.getInt(localCursor.getColumnIndex("operazione"));
                    int regione = localCursor.getInt(localCursor.getColumnIndex("regione"));
                    int citta = localCursor.getInt(localCursor.getColumnIndex("citta"));
                    int num_vittorie = localCursor.getInt(localCursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = localCursor.getInt(localCursor.getColumnIndex("num_battaglie"));
                    int dimensione = localCursor.getInt(localCursor.getColumnIndex("dimensione"));
                    int equipaggiamento = localCursor.getInt(localCursor.getColumnIndex("equipaggiamento"));
                    int vigore = localCursor.getInt(localCursor.getColumnIndex("vigore"));
                    int morale = localCursor.getInt(localCursor.getColumnIndex("morale"));
                    DatiEsercito localDatiEsercito = new DatiEsercito(Id, nome, dimensione, numero, livello, esperienza, d_fazione, tipologia, generale, stato, regione, citta,
                            num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, Context);
                    Elenco.add(localDatiEsercito);

                } while (localCursor.moveToNext());
            }
            localCursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            if (app_act == null) {
                myDb.closeDB();
            }
        }
        // As with generals, an id shared by two armies is kept once, at the position of its first
        // occurrence.
        for (DatiEsercito esercito : Elenco) {
            int id_spia = esercito.spia;
            if (id_spia != 0) {
                if (!Ris.contains(id_spia)) {
                    Ris.add(esercito.spia);
                }
            }
        }

        return Ris;
    }

    /**
     * Number of stored armies with the given faction and tipologia. d_dimensione here holds the
     * count(*) value, and it stays 0 if the query fails.
     */
    public static int contaTipologiaEsercitoByFazione(int id_fazione, int tipologia, Context Context) {
        MainActivity app_act = MainActivity.getInstance();
        DataBaseBOT myDb = null;
        if (app_act != null) {
            myDb = app_act.getDb();
        } else {
            myDb = new DataBaseBOT(Context);
        }
        SQLiteDatabase localSQLiteDatabase = myDb.getReadableDb();
        int d_dimensione = 0;
        try {
            String localSelectQuery = " SELECT count(*) as num FROM TB_Dati_Esercito";
            localSelectQuery += " WHERE fazione=" + String.valueOf(id_fazione);
            localSelectQuery += " AND tipologia=" + String.valueOf(tipologia);
            Log.e("DATABASEBOT_LOG", localSelectQuery);
            Cursor localCursor = localSQLiteDatabase.rawQuery(localSelectQuery, null);
            if (localCursor.moveToFirst()) {
                do {
                    d_dimensione = localCursor.getInt(localCursor.getColumnIndex("num"));
                } while (localCursor.moveToNext());
            }
            localCursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            if (app_act == null) {
                myDb.closeDB();
            }
        }

        return d_dimensione;
    }

    /**
     * Loads one army by id and refreshes its size. When no row matches, it returns the
     * default-constructed placeholder with Id -1 instead of null.
     */
    public static DatiEsercito getDatiEsercitoByID(int id_esercito, Context Context) {
        MainActivity app_act = MainActivity.getInstance();
        DataBaseBOT myDb = null;
        if (app_act != null) {
            myDb = app_act.getDb();
        } else {
            myDb = new DataBaseBOT(Context);
        }
        SQLiteDatabase localSQLiteDatabase = myDb.getReadableDb();
        ArrayList<DatiEsercito> Elenco = new ArrayList<DatiEsercito>();

        try {
            String localSelectQuery = " SELECT *";
            localSelectQuery += " FROM TB_Dati_Esercito";
            localSelectQuery += " WHERE id=" + String.valueOf(id_esercito);
            Log.e("DATABASEBOT_LOG", localSelectQuery);
            Cursor localCursor = localSQLiteDatabase.rawQuery(localSelectQuery, null);
            if (localCursor.moveToFirst()) {
                do {
                    int Id = localCursor.getInt(localCursor.getColumnIndex("id"));
                    int numero = localCursor.getInt(localCursor.getColumnIndex("numero"));
                    String nome = localCursor.getString(localCursor.getColumnIndex("nome"));
                    int livello = localCursor.getInt(localCursor.getColumnIndex("livello"));
                    int esperienza = localCursor.getInt(localCursor.getColumnIndex("esperienza"));
                    int d_fazione = localCursor.getInt(localCursor.getColumnIndex("fazione"));
                    int tipologia = localCursor.getInt(localCursor.getColumnIndex("tipologia"));
                    int generale = localCursor.getInt(localCursor.getColumnIndex("generale"));
                    int spia = localCursor.getInt(localCursor.getColumnIndex("spia"));
                    int stato = localCursor.getInt(localCursor.getColumnIndex("stato"));
                    int operazione = localCursor.getInt(localCursor.getColumnIndex("operazione"));
                    int regione = localCursor.getInt(localCursor.getColumnIndex("regione"));
                    int citta = localCursor.getInt(localCursor.getColumnIndex("citta"));
                    int num_vittorie = localCursor.getInt(localCursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = localCursor.getInt(localCursor.getColumnIndex("num_battaglie"));
                    int dimensione = localCursor.getInt(localCursor.getColumnIndex("dimensione"));
                    int equipaggiamento = localCursor.getInt(localCursor.getColumnIndex("equipaggiamento"));
                    int vigore = localCursor.getInt(localCursor.getColumnIndex("vigore"));
                    int morale = localCursor.getInt(localCursor.getColumnIndex("morale"));
                    DatiEsercito localDatiEsercito = new DatiEsercito(Id, nome, dimensione, numero, livello, esperienza, d_fazione, tipologia, generale, stato, regione, citta,
                            num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, Context);
                    Elenco.add(localDatiEsercito);

                } while (localCursor.moveToNext());
            }
            localCursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            if (app_act == null) {
                myDb.closeDB();
            }
        }
        // completaDatiUnitaEserciti runs only when a row was found, so the missing-id case skips
        // the second database query. The first element is the largest one after the size sort.
        if (Elenco.size() > 0) {
            Elenco = completaDatiUnitaEserciti(Elenco, Context);
            return Elenco.get(0);
        } else {
            return new DatiEsercito(Context);
        }
    }

    /**
     * Returns the armies in the siege state for the given city, refreshed and sorted by current
     * size.
     */
    public static ArrayList<DatiEsercito> getEsercitiAssedianti(int id_citta, Context Context) {
        MainActivity app_act = MainActivity.getInstance();
        DataBaseBOT myDb = null;
        if (app_act != null) {
            myDb = app_act.getDb();
        } else {
            myDb = new DataBaseBOT(Context);
        }
        SQLiteDatabase localSQLiteDatabase = myDb.getReadableDb();
        ArrayList<DatiEsercito> Elenco = new ArrayList<DatiEsercito>();
        try {
            String localSelectQuery = " SELECT *  FROM TB_Dati_Esercito";
            localSelectQuery += " WHERE citta=" + String.valueOf(id_citta);
            localSelectQuery += " AND stato=" + String.valueOf(Parametri.ES_STATO_ASSEDIO_CITTA());
            // This ORDER BY works on the stored dimensione. The final order comes from the re-sort
            // in completaDatiUnitaEserciti on the refreshed value, which can differ.
            localSelectQuery += " ORDER BY dimensione DESC";
            Log.e("DATABASEBOT_LOG", localSelectQuery);
            Cursor localCursor = localSQLiteDatabase.rawQuery(localSelectQuery, null);
            if (localCursor.moveToFirst()) {
                do {
                    int Id = localCursor.getInt(localCursor.getColumnIndex("id"));
                    int numero = localCursor.getInt(localCursor.getColumnIndex("numero"));
                    String nome = localCursor.getString(localCursor.getColumnIndex("nome"));
                    int livello = localCursor.getInt(localCursor.getColumnIndex("livello"));
                    int esperienza = localCursor.getInt(localCursor.getColumnIndex("esperienza"));
                    int d_fazione = localCursor.getInt(localCursor.getColumnIndex("fazione"));
                    int tipologia = localCursor.getInt(localCursor.getColumnIndex("tipologia"));
                    int generale = localCursor.getInt(localCursor.getColumnIndex("generale"));
                    int spia = localCursor.getInt(localCursor.getColumnIndex("spia"));
                    int stato = localCursor.getInt(localCursor.getColumnIndex("stato"));
                    int operazione = localCursor.getInt(localCursor.getColumnIndex("operazione"));
                    int regione = localCursor.getInt(localCursor.getColumnIndex("regione"));
                    int citta = localCursor.getInt(localCursor.getColumnIndex("citta"));
                    int num_vittorie = localCursor.getInt(localCursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = localCursor.getInt(localCursor.getColumnIndex("num_battaglie"));
                    int dimensione = localCursor.getInt(localCursor.getColumnIndex("dimensione"));
                    int equipaggiamento = localCursor.getInt(localCursor.getColumnIndex("equipaggiamento"));
                    int vigore = localCursor.getInt(localCursor.getColumnIndex("vigore"));
                    int morale = localCursor.getInt(localCursor.getColumnIndex("morale"));
                    DatiEsercito localDatiEsercito = new DatiEsercito(Id, nome, dimensione, numero, livello, esperienza, d_fazione, tipologia, generale, stato, regione, citta,
                            num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, Context);
                    Elenco.add(localDatiEsercito);

                } while (localCursor.moveToNext());
            }
            localCursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            if (app_act == null) {
                myDb.closeDB();
            }
        }
        Elenco = completaDatiUnitaEserciti(Elenco, Context);

        return Elenco;
    }

    /**
     * Returns the armies in the region-defence state of id_regione whose faction is in the list
     * that DatiFazione.getListaFazioniNemiche returns for fazioneAttuale and fazione.
     */
    public static ArrayList<DatiEsercito> getEsercitiDifensoriRegione(int id_regione, int fazione, int fazioneAttuale, Context Context) {
        MainActivity app_act = MainActivity.getInstance();
        DataBaseBOT myDb = null;
        if (app_act != null) {
            myDb = app_act.getDb();
        } else {
            myDb = new DataBaseBOT(Context);
        }
        SQLiteDatabase localSQLiteDatabase = myDb.getReadableDb();
        ArrayList<DatiEsercito> Elenco = new ArrayList<DatiEsercito>();
        ArrayList<Integer> listaFazioni = DatiFazione.getListaFazioniNemiche(fazioneAttuale, fazione, Context);
        // Joins the faction ids as "a,b,c" for the IN clause, using i + 1 < size to leave out the
        // trailing comma.
        String listaFazioniString = "";
        for (int i = 0; i < listaFazioni.size(); i++) {
            listaFazioniString += listaFazioni.get(i);
            if (i + 1 < listaFazioni.size()) {
                listaFazioniString += ",";
            }
        }
        try {
            //select only rebels and enemy armies, in case of rebels , excludes rebels of other revolts
            String localSelectQuery = " SELECT *  FROM TB_Dati_Esercito";
            localSelectQuery += " WHERE regione=" + String.valueOf(id_regione);
            localSelectQuery += " AND stato=" + String.valueOf(Parametri.ES_STATO_DIFESA_REGIONE());
            localSelectQuery += " AND fazione IN (" + listaFazioniString + ") ";//here is code that selects only rebels and other enemy armies

            // When fazioneAttuale is 99, the query keeps both conditions, so rows come back only
            // if fazione itself appears in the list from getListaFazioniNemiche.
            if (fazioneAttuale == 99) {//case of rebels
                localSelectQuery = " SELECT *  FROM TB_Dati_Esercito";
                localSelectQuery += " WHERE regione=" + String.valueOf(id_regione);
                localSelectQuery += " AND stato=" + String.valueOf(Parametri.ES_STATO_DIFESA_REGIONE());
                localSelectQuery += " AND fazione=" + String.valueOf(fazione);//only armies of same revolt
                localSelectQuery += " AND fazione IN (" + listaFazioniString + ") ";
            }
            // Appended after the branch so that whichever query text was chosen gets the same
            // ordering clause.
            localSelectQuery += " ORDER BY dimensione DESC";
            Log.e("DATABASEBOT_LOG", localSelectQuery);
            Cursor localCursor = localSQLiteDatabase.rawQuery(localSelectQuery, null);
            if (localCursor.moveToFirst()) {
                do {
                    int Id = localCursor.getInt(localCursor.getColumnIndex("id"));
                    int numero = localCursor.getInt(localCursor.getColumnIndex("numero"));
                    String nome = localCursor.getString(localCursor.getColumnIndex("nome"));
                    int livello = localCursor.getInt(localCursor.getColumnIndex("livello"));
                    int esperienza = localCursor.getInt(localCursor.getColumnIndex("esperienza"));
                    int d_fazione = localCursor.getInt(localCursor.getColumnIndex("fazione"));
                    int tipologia = localCursor.getInt(localCursor.getColumnIndex("tipologia"));
                    int generale = localCursor.getInt(localCursor.getColumnIndex("generale"));
                    int spia = localCursor.getInt(localCursor.getColumnIndex("spia"));
                    int stato = localCursor.getInt(localCursor.getColumnIndex("stato"));
                    int operazione = localCursor.getInt(localCursor.getColumnIndex("operazione"));
                    int regione = localCursor.getInt(localCursor.getColumnIndex("regione"));
                    int citta = localCursor.getInt(localCursor.getColumnIndex("citta"));
                    int num_vittorie = localCursor.getInt(localCursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = localCursor.getInt(localCursor.getColumnIndex("num_battaglie"));
                    int dimensione = localCursor.getInt(localCursor.getColumnIndex("dimensione"));
                    int equipaggiamento = localCursor.getInt(localCursor.getColumnIndex("equipaggiamento"));
                    int vigore = localCursor.getInt(localCursor.getColumnIndex("vigore"));
                    int morale = localCursor.getInt(localCursor.getColumnIndex("morale"));
                    DatiEsercito localDatiEsercito = new DatiEsercito(Id, nome, dimensione, numero, livello, esperienza, d_fazione, tipologia, generale, stato, regione, citta,
                            num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, Context);
                    Elenco.add(localDatiEsercito);

                } while (localCursor.moveToNext());
            }
            localCursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            if (app_act == null) {
                myDb.closeDB();
            }
        }
        Elenco = completaDatiUnitaEserciti(Elenco, Context);

        return Elenco;
    }

    /**
     * Returns the armies in the city-defence state for id_citta. The SQL has no ordering; the
     * returned order comes from completaDatiUnitaEserciti, largest current size first.
     */
    public static ArrayList<DatiEsercito> getEsercitiDifensoriCitta(int id_citta, Context Context) {
        MainActivity app_act = MainActivity.getInstance();
        DataBaseBOT myDb = null;
        if (app_act != null) {
            myDb = app_act.getDb();
        } else {
            myDb = new DataBaseBOT(Context);
        }
        SQLiteDatabase localSQLiteDatabase = myDb.getReadableDb();
        ArrayList<DatiEsercito> Elenco = new ArrayList<DatiEsercito>();
        try {
            String localSelectQuery = " SELECT *  FROM TB_Dati_Esercito";
            localSelectQuery += " WHERE citta=" + String.valueOf(id_citta);
            localSelectQuery += " AND stato=" + String.valueOf(Parametri.ES_STATO_DIFESA_CITTA());
            Log.e("DATABASEBOT_LOG", localSelectQuery);
            Cursor localCursor = localSQLiteDatabase.rawQuery(localSelectQuery, null);
            if (localCursor.moveToFirst()) {
                do {
                    int Id = localCursor.getInt(localCursor.getColumnIndex("id"));
                    int numero = localCursor.getInt(localCursor.getColumnIndex("numero"));
                    String nome = localCursor.getString(localCursor.getColumnIndex("nome"));
                    int livello = localCursor.getInt(localCursor.getColumnIndex("livello"));
                    int esperienza = localCursor.getInt(localCursor.getColumnIndex("esperienza"));
                    int d_fazione = localCursor.getInt(localCursor.getColumnIndex("fazione"));
                    int tipologia = localCursor.getInt(localCursor.getColumnIndex("tipologia"));
                    int generale = localCursor.getInt(localCursor.getColumnIndex("generale"));
                    int spia = localCursor.getInt(localCursor.getColumnIndex("spia"));
                    int stato = localCursor.getInt(localCursor.getColumnIndex("stato"));
                    int operazione = localCursor.getInt(localCursor.getColumnIndex("operazione"));
                    int regione = localCursor.getInt(localCursor.getColumnIndex("regione"));
                    int citta = localCursor.getInt(localCursor.getColumnIndex("citta"));
                    int num_vittorie = localCursor.getInt(localCursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = localCursor.getInt(localCursor.getColumnIndex("num_battaglie"));
                    int dimensione = localCursor.getInt(localCursor.getColumnIndex("dimensione"));
                    int equipaggiamento = localCursor.getInt(localCursor.getColumnIndex("equipaggiamento"));
                    int vigore = localCursor.getInt(localCursor.getColumnIndex("vigore"));
                    int morale = localCursor.getInt(localCursor.getColumnIndex("morale"));
                    DatiEsercito localDatiEsercito = new DatiEsercito(Id, nome, dimensione, numero, livello, esperienza, d_fazione, tipologia, generale, stato, regione, citta,
                            num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, Context);
                    Elenco.add(localDatiEsercito);

                } while (localCursor.moveToNext());
            }
            localCursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            if (app_act == null) {
                myDb.closeDB();
            }
        }
        Elenco = completaDatiUnitaEserciti(Elenco, Context);

        return Elenco;
    }

    /**
     * Returns the armies in one region (0 for all), refreshed and then reordered by the key that
     * orderby selects. Any value outside 0 to 5 keeps the size order set by
     * completaDatiUnitaEserciti.
     */
    public static ArrayList<DatiEsercito> getDatiEsercitoByRegione(int id_regione, int orderby, Context Context) {
        ArrayList<DatiEsercito> Elenco = new ArrayList<DatiEsercito>();
        MainActivity app_act = MainActivity.getInstance();
        DataBaseBOT myDb = null;
        if (app_act != null) {
            myDb = app_act.getDb();
        } else {
            myDb = new DataBaseBOT(Context);
        }
        SQLiteDatabase localSQLiteDatabase = myDb.getReadableDb();

        try {
            String localSelectQuery = " SELECT *  FROM TB_Dati_Esercito";
            localSelectQuery += " WHERE regione=" + String.valueOf(id_regione);
            // For region 0 the whole filtered text is replaced, so every stored army is read.
            if (id_regione == 0) {
                localSelectQuery = " SELECT *  FROM TB_Dati_Esercito";
            }
            Log.e("DATABASEBOT_LOG", localSelectQuery);
            Cursor localCursor = localSQLiteDatabase.rawQuery(localSelectQuery, null);
            if (localCursor.moveToFirst()) {
                do {
                    int Id = localCursor.getInt(localCursor.getColumnIndex("id"));
                    int numero = localCursor.getInt(localCursor.getColumnIndex("numero"));
                    String nome = localCursor.getString(localCursor.getColumnIndex("nome"));
                    int livello = localCursor.getInt(localCursor.getColumnIndex("livello"));
                    int esperienza = localCursor.getInt(localCursor.getColumnIndex("esperienza"));
                    int d_fazione = localCursor.getInt(localCursor.getColumnIndex("fazione"));
                    int tipologia = localCursor.getInt(localCursor.getColumnIndex("tipologia"));
                    int generale = localCursor.getInt(localCursor.getColumnIndex("generale"));
                    int spia = localCursor.getInt(localCursor.getColumnIndex("spia"));
                    int stato = localCursor.getInt(localCursor.getColumnIndex("stato"));
                    int operazione = localCursor.getInt(localCursor.getColumnIndex("operazione"));
                    int regione = localCursor.getInt(localCursor.getColumnIndex("regione"));
                    int citta = localCursor.getInt(localCursor.getColumnIndex("citta"));
                    int num_vittorie = localCursor.getInt(localCursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = localCursor.getInt(localCursor.getColumnIndex("num_battaglie"));
                    int dimensione = localCursor.getInt(localCursor.getColumnIndex("dimensione"));
                    int equipaggiamento = localCursor.getInt(localCursor.getColumnIndex("equipaggiamento"));
                    int vigore = localCursor.getInt(localCursor.getColumnIndex("vigore"));
                    int morale = localCursor.getInt(localCursor.getColumnIndex("morale"));
                    DatiEsercito localDatiEsercito = new DatiEsercito(Id, nome, dimensione, numero, livello, esperienza, d_fazione, tipologia, generale, stato, regione, citta,
                            num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, Context);
                    Elenco.add(localDatiEsercito);

                } while (localCursor.moveToNext());
            }
            localCursor.close();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("SSS. Error", message);
            }
        } finally {
            if (app_act == null) {
                myDb.closeDB();
            }
        }
        // Collections.sort is stable, so armies tied on the chosen key keep their size-descending
        // order. Two armies with morale 80 stay with the larger one first.
        ArrayList<DatiEsercito> Ris = completaDatiUnitaEserciti(Elenco, Context);
        if (orderby == 0) {//orderby dimensione
            Collections.sort(Ris, new esercitoComparator_DIMENSIONE());
        } else if (orderby == 1) {//orderby morale
            Collections.sort(Ris, new esercitoComparator_MORALE());
        } else if (orderby == 2) {//orderby equipaggiamento
            Collections.sort(Ris, new esercitoComparator_EQUIPAGGIAMENTO());
        } else if (orderby == 3) {//orderby vigore
            Collections.sort(Ris, new esercitoComparator_VIGORE());
        } else if (orderby == 4) {//orderby regione
            Collections.sort(Ris, new esercitoComparator_REGIONE());
        } else if (orderby == 5) {//orderby fazione
            Collections.sort(Ris, new esercitoComparator_FAZIONE());
        }

        return Ris;
    }

    /**
     * Shared final step of most queries: it refreshes sizes and win percentages through
     * completaDatiEsercito, then sorts largest first. Because completaDatiEsercito returns the
     * very list it receives, the sort reorders the caller's list in place, and the returned
     * reference is that same list.
     */
    public static ArrayList<DatiEsercito> completaDatiUnitaEserciti(ArrayList<DatiEsercito> eserciti, Context Context) {
        ArrayList<DatiEsercito> Ris = new ArrayList<DatiEsercito>();
        Ris = completaDatiEsercito(eserciti, Context);
        Collections.sort(Ris, new esercitoComparator_DIMENSIONE());

        return Ris;
    }

    /**
     * Fisher–Yates shuffle done in place on the given list, which is also returned. Lists of size
     * 0 or 1 never enter the loop and come back unchanged.
     */
    public static ArrayList<DatiEsercito> ShuffleListEsercito(ArrayList<DatiEsercito> list) {
        // randomizza la lista di eserciti
        int n = list.size(), k;
        DatiEsercito Purof;
        Random rand = new Random();

        while (n > 1) {
            // nextInt(n) is already in 0..n-1, so the modulo leaves k unchanged. k is drawn before
            // n is decremented, which lets an element swap with itself. With 3 items, k is in 0..2
            // and swaps with index 2; then k is in 0..1 and swaps with index 1.
            k = rand.nextInt(n) % n;
            n = n - 1;
            Purof = list.get(k);
            list.set(k, list.get(n));
            list.set(n, Purof);
        }
        return list;
    }

    /**
     * Orders by dimensione, largest first, by comparing rhs with lhs. Integer.compareTo avoids the
     * overflow a subtraction of extreme values could give. Sizes 50, 200 and 120 sort as 200, 120,
     * 50.
     */
    public static class esercitoComparator_DIMENSIONE implements Comparator<DatiEsercito> {
        //compare numeric data
        @Override
        public int compare(DatiEsercito lhs, DatiEsercito rhs) {
            Integer lhs_ID = Integer.valueOf(lhs.dimensione);
            Integer rhs_ID = Integer.valueOf(rhs.dimensione);
            //order by DESC
            return rhs_ID.compareTo(lhs_ID);
        }
    }

    /**
     * Orders by morale, highest first, using the same reversed comparison; morale values 40, 100
     * and 75 sort as 100, 75, 40.
     */
    public static class esercitoComparator_MORALE implements Comparator<DatiEsercito> {
        //compare numeric data
        @Override
        public int compare(DatiEsercito lhs, DatiEsercito rhs) {
            Integer lhs_ID = Integer.valueOf(lhs.morale);
            Integer rhs_ID = Integer.valueOf(rhs.morale);
            //order by DESC
            return rhs_ID.compareTo(lhs_ID);
        }
    }

    /**
     * Orders by equipaggiamento, highest first, with rhs compared against lhs.
     */
    public static class esercitoComparator_EQUIPAGGIAMENTO implements Comparator<DatiEsercito> {
        //compare numeric data
        @Override
        public int compare(DatiEsercito lhs, DatiEsercito rhs) {
            Integer lhs_ID = Integer.valueOf(lhs.equipaggiamento);
            Integer rhs_ID = Integer.valueOf(rhs.equipaggiamento);
            //order by DESC
            return rhs_ID.compareTo(lhs_ID);
        }
    }

    /**
     * Orders by vigore, highest first, with rhs compared against lhs.
     */
    public static class esercitoComparator_VIGORE implements Comparator<DatiEsercito> {
        //compare numeric data
        @Override
        public int compare(DatiEsercito lhs, DatiEsercito rhs) {
            Integer lhs_ID = Integer.valueOf(lhs.vigore);
            Integer rhs_ID = Integer.valueOf(rhs.vigore);
            //order by DESC
            return rhs_ID.compareTo(lhs_ID);
        }
    }

    /**
     * Orders by regione number, ascending, so armies of region 2 come before those of region 5.
     * Ties keep their earlier order because the sort is stable.
     */
    public static class esercitoComparator_REGIONE implements Comparator<DatiEsercito> {
        //compare numeric data
        @Override
        public int compare(DatiEsercito lhs, DatiEsercito rhs) {
            Integer lhs_ID = Integer.valueOf(lhs.regione);
            Integer rhs_ID = Integer.valueOf(rhs.regione);
            //order by ascending
            return lhs_ID.compareTo(rhs_ID);
        }
    }

    /**
     * Orders by fazione number, ascending. Within a faction, the stable sort keeps the
     * size-descending order left by completaDatiUnitaEserciti.
     */
    public static class esercitoComparator_FAZIONE implements Comparator<DatiEsercito> {
        //compare numeric data
        @Override
        public int compare(DatiEsercito lhs, DatiEsercito rhs) {
            Integer lhs_ID = Integer.valueOf(lhs.fazione);
            Integer rhs_ID = Integer.valueOf(rhs.fazione);
            //order by ascending
            return lhs_ID.compareTo(rhs_ID);
        }
    }

}
