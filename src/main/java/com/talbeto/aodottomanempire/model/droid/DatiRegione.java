/*
 * Holds one map region (id, name, map slot, act, area and grid coordinates) and moves these
 * records to and from the TB_Dati_Regione table through DataBaseBOT. generaRegioniGioco builds the
 * hardcoded region list of one act and inserts it. The getters run a SELECT, turn each cursor row
 * into a DatiRegione and return the first match, a list, or a name. Every static method first
 * takes the DataBaseBOT of the MainActivity instance when one exists, and otherwise builds its own
 * from the given context. The readers close the database in their finally block only in that
 * second case, so the activity's instance stays open.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;

import java.util.ArrayList;

public class DatiRegione {
    public int Id;
    public String nomeRegione;
    /**
     * In every region created by generaRegioniGioco the slot equals the id, so ordering those rows
     * by slot_mappa or by id gives the same sequence.
     */
    public int slotMappa;
    /**
     * For the generated regions the act runs from 1 to 5, and the ids form contiguous ranges per
     * act: act 1 holds 1 to 5, act 2 holds 6 to 12, act 3 holds 13 to 22, act 4 holds 23 to 34 and
     * act 5 holds 35 to 47.
     */
    public int atto;
    public int area;
    /**
     * Grid column and row, read back by the getters from the coordinate_x and coordinate_y
     * columns.
     */
    public int coordinate_X;
    public int coordinate_Y;

    /**
     * The arguments come in the order id, name, slot, act, area, x, y, which is the order the
     * hardcoded lists below follow.
     */
    public DatiRegione(int Id, String nomeRegione, int slotMappa, int atto, int area, int coordinate_X, int coordinate_Y)
    {
        this.Id=Id;
        this.nomeRegione=nomeRegione;
        this.slotMappa=slotMappa;
        this.atto=atto;
        this.area=area;
        this.coordinate_X=coordinate_X;
        this.coordinate_Y=coordinate_Y;
    }

    /**
     * Prepares the regions for the given act. For acts 2 to 6 it first calls the update with the
     * act and the player's kingdom name, then inserts only that act's new regions, never those of
     * earlier acts. Act 1 skips the update, act 6 only updates and passes an empty list to the
     * insert, and any other value runs no update and passes an empty list.
     */
    public static void generaRegioniGioco(int atto, Context context)
    {
        // The write goes through the instance the activity already holds when it exists; otherwise
        // a new DataBaseBOT is built from the context.
        DataBaseBOT db=null;
        MainActivity mainActivity=MainActivity.getInstance();
        if(mainActivity!=null)
            db=mainActivity.getDb();
        else
            db=new DataBaseBOT(context);
        //prendo il nome del giocatore
        FazioneGiocatore fazGioc=new FazioneGiocatore(context);
        // The kingdom name comes from the player's faction data, which is created from the same
        // context.
        String nomeRegno=fazGioc.nomeRegno;
        //Evitare apostrofi nel nome del Regno
        nomeRegno=nomeRegno.replace("'","''");

        //di partenza va ad aggiornare un record già presente
        ArrayList<DatiRegione>listaRegioni=new ArrayList<>();
        // Each case fills listaRegioni only with its own act's regions, and every case ends with
        // break, so no case falls through.
        switch(atto)
        {
            case 6:
                // Act 6 adds no region rows. The list stays empty and only the update runs.
                db.updateNomeEAttoRegione1(atto,nomeRegno);
                break;
            case 5:
                db.updateNomeEAttoRegione1(atto,nomeRegno);
                //creo le regioni dell'atto
                //id,nome,slot,atto,area,posizionex,posizioney
                listaRegioni.add(new DatiRegione(35,"CAPPADOCIA",35,5,11,11,6));
                listaRegioni.add(new DatiRegione(36,"NORTH IRAK",36,5,9,11,4));
                listaRegioni.add(new DatiRegione(37,"SOUTH IRAK",37,5,9,12,3));
                listaRegioni.add(new DatiRegione(38,"LARISTAN",38,5,10,13,3));
                listaRegioni.add(new DatiRegione(39,"AL HASA",39,5,10,13,1));
                listaRegioni.add(new DatiRegione(40,"AZERBAIGIAN",40,5,10,13,4));
                listaRegioni.add(new DatiRegione(41,"GEORGIA",41,5,10,11,7));
                listaRegioni.add(new DatiRegione(42,"KARABAKH",42,5,10,12,6));
                listaRegioni.add(new DatiRegione(43,"CIRCASSIA",43,5,10,11,8));
                listaRegioni.add(new DatiRegione(44,"PODOLIA",44,5,10,6,10));
                listaRegioni.add(new DatiRegione(45,"MOLDOVA",45,5,10,6,9));
                listaRegioni.add(new DatiRegione(46,"EASTERN TRANSYLVANIA",46,5,10,5,10));
                listaRegioni.add(new DatiRegione(47,"WESTERN TRANSYLVANIA",47,5,10,4,10));

                break;
            case 4:
                db.updateNomeEAttoRegione1(atto,nomeRegno);
                //creo le regioni dell'atto
                //id,nome,slot,atto,area,posizionex,posizioney
                listaRegioni.add(new DatiRegione(23,"SYRIA",23,4,7,9,4));
                listaRegioni.add(new DatiRegione(24,"HUSAYNIDS",24,4,5,2,4));
                listaRegioni.add(new DatiRegione(25,"TRIPOLITANIA",25,4,5,3,3));
                listaRegioni.add(new DatiRegione(26,"FEZZAN",26,4,8,3,2));
                listaRegioni.add(new DatiRegione(27,"BARCA",27,4,8,5,3));
                listaRegioni.add(new DatiRegione(28,"CYRENAICA",28,4,6,6,2));
                listaRegioni.add(new DatiRegione(29,"NORTH EGYPT",29,4,6,8,2));
                listaRegioni.add(new DatiRegione(30,"SOUTH EGYPT",30,4,9,8,1));
                listaRegioni.add(new DatiRegione(31,"NORTH HIYAZ",31,4,9,9,2));
                listaRegioni.add(new DatiRegione(32,"SOUTH HIYAZ",32,4,6,10,1));
                listaRegioni.add(new DatiRegione(33,"CYPRUS",33,4,6,8,4));
                listaRegioni.add(new DatiRegione(34,"CRETE",34,4,6,6,4));

                break;
            case 3:
                db.updateNomeEAttoRegione1(atto,nomeRegno);
                //creo le regioni dell'atto
                //id,nome,slot,atto,area,posizionex,posizioney
                listaRegioni.add(new DatiRegione(13,"PAMPHYLIA",13,3,6,8,5));
                listaRegioni.add(new DatiRegione(14,"CILICIA",14,3,6,9,5));
                listaRegioni.add(new DatiRegione(15,"GALATIA",15,3,7,9,6));
                listaRegioni.add(new DatiRegione(16,"PONTUS",16,3,7,10,7));
                listaRegioni.add(new DatiRegione(17,"CRIMEAN",17,3,4,10,10));
                listaRegioni.add(new DatiRegione(18,"EDISAN",18,3,8,8,9));
                listaRegioni.add(new DatiRegione(19,"WALACHIA",19,3,8,6,9));
                listaRegioni.add(new DatiRegione(20,"HUNGARY",20,3,5,5,9));
                listaRegioni.add(new DatiRegione(21,"CROATIA",21,3,5,5,7));
                listaRegioni.add(new DatiRegione(22,"REGENCY OF ALGIERS",22,3,5,1,4));

                break;
            case 2:
                db.updateNomeEAttoRegione1(atto,nomeRegno);
                //creo le regioni dell'atto
                //id,nome,slot,atto,area,posizionex,posizioney
                listaRegioni.add(new DatiRegione(6,"PHRYGIA",6,2,2,8,6));
                listaRegioni.add(new DatiRegione(7,"LYDIA",7,2,2,7,5));
                listaRegioni.add(new DatiRegione(8,"CARIA",8,2,3,7,4));
                listaRegioni.add(new DatiRegione(9,"THRACE",9,2,3,6,6));
                listaRegioni.add(new DatiRegione(10,"EASTERN RUMELIA",10,2,5,6,8));
                listaRegioni.add(new DatiRegione(11,"WESTERN RUMELIA",11,2,5,5,8));
                listaRegioni.add(new DatiRegione(12,"GREECE",12,2,4,5,5));

                break;
            case 1:
                //id,nome,slot,atto,area,posizionex,posizioney
                listaRegioni.add(new DatiRegione(1,"TROADE",1,1,1,6,6));
                listaRegioni.add(new DatiRegione(2,"BITHYNIA",2,1,1,7,7));
                listaRegioni.add(new DatiRegione(3,"MYSIA",3,1,1,7,6));
                listaRegioni.add(new DatiRegione(4,"PAFLAGONIA",4,1,1,8,7));
                listaRegioni.add(new DatiRegione(5,"AEOLIS",5,1,1,6,5));

                break;
        }
        // Runs for every atto value, including the values that left the list empty.
        db.inserisciDatiRegione(listaRegioni);

    }

    /**
     * Loads the region with the given id and returns the first matching row. It returns null when
     * no row matches, and also when the query throws, because the exception is only logged and
     * leaves the list empty.
     */
    public static DatiRegione getDatiRegione(int codReg, Context context)
    {
        DataBaseBOT db=null;
        MainActivity mainActivity=MainActivity.getInstance();
        if(mainActivity!=null)
            db=mainActivity.getDb();
        else
            db=new DataBaseBOT(context);

        SQLiteDatabase sqLiteDatabase =db.getReadableDb();
        ArrayList<DatiRegione> listaObject=new ArrayList<>();
        try {
            // codReg is an int, so the concatenated text is a plain number. The ORDER BY only
            // matters if several rows share the id.
            String QUERY_ALL= " SELECT *  FROM TB_Dati_Regione WHERE id="+String.valueOf(codReg)+
                    " ORDER BY slot_mappa ASC";
            Log.e("DATABASEBOT_LOG",QUERY_ALL);
            Cursor cursor=sqLiteDatabase.rawQuery(QUERY_ALL,null);
            // moveToFirst returns false on an empty result, so the do-while body never runs and
            // the list stays empty.
            if (cursor.moveToFirst()) {
                do {
                    // Columns are looked up by name, so the column order produced by SELECT * does
                    // not matter.
                    int Id=cursor.getInt(cursor.getColumnIndex("id"));
                    String nomeRegione=cursor.getString(cursor.getColumnIndex("nome_regione"));
                    int slotMappa=cursor.getInt(cursor.getColumnIndex("slot_mappa"));
                    int area=cursor.getInt(cursor.getColumnIndex("area"));
                    int atto=cursor.getInt(cursor.getColumnIndex("atto"));
                    int coordX=cursor.getInt(cursor.getColumnIndex("coordinate_x"));
                    int coordY=cursor.getInt(cursor.getColumnIndex("coordinate_y"));

                    DatiRegione datiRegione=new DatiRegione(Id,nomeRegione,slotMappa,atto,area,coordX,coordY);

                    listaObject.add(datiRegione);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String error=e.getMessage();
            // getMessage can be null, and in that case nothing is logged.
            if(error!=null) Log.e("SSS. Error",error);
        }
        finally {
            //no close db se non è il db della main activity
            if(mainActivity==null)
                db.closeDB();
        }
        if(listaObject.size()>0)
            return listaObject.get(0);
        else
            return null;
    }

    /**
     * Returns every region of the given act sorted by map slot. It returns an empty list, never
     * null, when the act has no rows or the query fails.
     */
    public static ArrayList<DatiRegione> getListaRegioni(int num_atto, Context context)
    {
        DataBaseBOT db=null;
        MainActivity mainActivity=MainActivity.getInstance();
        if(mainActivity!=null)
            db=mainActivity.getDb();
        else
            db=new DataBaseBOT(context);

        SQLiteDatabase sqLiteDatabase =db.getReadableDb();
        ArrayList<DatiRegione> listaObject=new ArrayList<>();
        try {
            // After act 2 has been generated, this returns PHRYGIA (slot 6) first and GREECE (slot
            // 12) last.
            String QUERY_ALL= " SELECT *  FROM TB_Dati_Regione WHERE atto="+String.valueOf(num_atto)+
                    " ORDER BY slot_mappa ASC";
            Log.e("DATABASEBOT_LOG",QUERY_ALL);
            Cursor cursor=sqLiteDatabase.rawQuery(QUERY_ALL,null);
            if (cursor.moveToFirst()) {
                do {
                    int Id=cursor.getInt(cursor.getColumnIndex("id"));
                    String nomeRegione=cursor.getString(cursor.getColumnIndex("nome_regione"));
                    int slotMappa=cursor.getInt(cursor.getColumnIndex("slot_mappa"));
                    int area=cursor.getInt(cursor.getColumnIndex("area"));
                    int atto=cursor.getInt(cursor.getColumnIndex("atto"));
                    int coordX=cursor.getInt(cursor.getColumnIndex("coordinate_x"));
                    int coordY=cursor.getInt(cursor.getColumnIndex("coordinate_y"));

                    DatiRegione datiRegione=new DatiRegione(Id,nomeRegione,slotMappa,atto,area,coordX,coordY);

                    listaObject.add(datiRegione);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String error=e.getMessage();
            if(error!=null) Log.e("SSS. Error",error);
        }
        finally {
            //no close db se non è il db della main activity
            if(mainActivity==null)
                db.closeDB();
        }
        return listaObject;
    }

    /**
     * Works like getListaRegioni but sorts by id. For the rows built by generaRegioniGioco, where
     * id equals slot, both methods give the same order.
     */
    public static ArrayList<DatiRegione> getListaRegioniAtto(int num_atto, Context context)
    {
        DataBaseBOT db=null;
        MainActivity mainActivity=MainActivity.getInstance();
        if(mainActivity!=null)
            db=mainActivity.getDb();
        else
            db=new DataBaseBOT(context);

        SQLiteDatabase sqLiteDatabase =db.getReadableDb();
        ArrayList<DatiRegione> listaObject=new ArrayList<>();
        try {
            String QUERY_ALL= " SELECT *  FROM TB_Dati_Regione WHERE atto="+String.valueOf(num_atto)+
                    " ORDER BY id ASC";
            Log.e("DATABASEBOT_LOG",QUERY_ALL);
            Cursor cursor=sqLiteDatabase.rawQuery(QUERY_ALL,null);
            if (cursor.moveToFirst()) {
                do {
                    int Id=cursor.getInt(cursor.getColumnIndex("id"));
                    String nomeRegione=cursor.getString(cursor.getColumnIndex("nome_regione"));
                    int slotMappa=cursor.getInt(cursor.getColumnIndex("slot_mappa"));
                    int area=cursor.getInt(cursor.getColumnIndex("area"));
                    int atto=cursor.getInt(cursor.getColumnIndex("atto"));
                    int coordX=cursor.getInt(cursor.getColumnIndex("coordinate_x"));
                    int coordY=cursor.getInt(cursor.getColumnIndex("coordinate_y"));

                    DatiRegione datiRegione=new DatiRegione(Id,nomeRegione,slotMappa,atto,area,coordX,coordY);

                    listaObject.add(datiRegione);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String error=e.getMessage();
            if(error!=null) Log.e("SSS. Error",error);
        }
        finally {
            //no close db se non è il db della main activity
            if(mainActivity==null)
                db.closeDB();
        }
        return listaObject;
    }

    /**
     * Returns only the name of the region with the given id. When nothing matches or the query
     * fails it returns the text "Unknown", so callers get a String rather than null.
     */
    public static String getNomeRegione(int codReg, Context context)
    {

        DataBaseBOT db=null;
        MainActivity mainActivity=MainActivity.getInstance();
        if(mainActivity!=null)
            db=mainActivity.getDb();
        else
            db=new DataBaseBOT(context);

        SQLiteDatabase sqLiteDatabase =db.getReadableDb();
        ArrayList<DatiRegione> listaObject=new ArrayList<>();
        try {
            String QUERY_ALL= " SELECT *  FROM TB_Dati_Regione WHERE id="+String.valueOf(codReg);
            Log.e("DATABASEBOT_LOG",QUERY_ALL);
            Cursor cursor=sqLiteDatabase.rawQuery(QUERY_ALL,null);
            if (cursor.moveToFirst()) {
                do {
                    int Id=cursor.getInt(cursor.getColumnIndex("id"));
                    String nomeRegione=cursor.getString(cursor.getColumnIndex("nome_regione"));
                    int slotMappa=cursor.getInt(cursor.getColumnIndex("slot_mappa"));
                    int area=cursor.getInt(cursor.getColumnIndex("area"));
                    int atto=cursor.getInt(cursor.getColumnIndex("atto"));
                    int coordX=cursor.getInt(cursor.getColumnIndex("coordinate_x"));
                    int coordY=cursor.getInt(cursor.getColumnIndex("coordinate_y"));

                    DatiRegione datiRegione=new DatiRegione(Id,nomeRegione,slotMappa,atto,area,coordX,coordY);

                    listaObject.add(datiRegione);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String error=e.getMessage();
            if(error!=null) Log.e("SSS. Error",error);
        }
        finally {
            //no close db se non è il db della main activity
            if(mainActivity==null)
                db.closeDB();
        }
        // For example, id 9 returns THRACE once act 2 has been inserted.
        if(listaObject.size()>0)
            return listaObject.get(0).nomeRegione;
        else
            return "Unknown";
    }
}
