/*
 * Represents one row of TB_Dati_Personaggio_Incarichi, which holds an assignment of a given type
 * for a character, and loads or removes such rows through DataBaseBOT. Both readers follow the
 * same steps. They borrow the database held by MainActivity when an instance exists, otherwise
 * open their own from the given Context and close it in finally. They then map every cursor row
 * through the full constructor. cancellaIncarichiECodeProduzione_Personaggio first reads all of a
 * character's rows with getListaIncarichiPersonaggio. It then deletes each row and, according to
 * id_tipo, clears the link on the assigned city, army or faction and the related production-queue
 * entries.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;

import java.util.ArrayList;

public class DatiPersonaggioIncarichi {

    public int id_personaggio;
    public int id_tipo;
    public int formazione;
    public int competenza;
    public int obbedienza;
    public int altro1;
    public int altro2;
    public int altro3;
    public int altro4;
    public int altro5;
    public int eta_max;
    public int parente;
    /**
     * Set to -1 by the empty and the 12-argument constructors; only the full constructor, used
     * when loading a row, sets another value.
     */
    public int codice_missione;
    /**
     * Id of the entity the assignment points to; the cleanup method passes it to the city, army or
     * faction update chosen by id_tipo.
     */
    public int id_elemento;
    /**
     * Primary key from the id column; only the full constructor sets it, so the other two leave it
     * at the int default of 0.
     */
    public int Id;

    /**
     * Everything is zero except codice_missione at -1; getDatiIncaricoPersonaggio starts from this
     * object and then sets id_personaggio to -1 to mark a missing result.
     */
    public DatiPersonaggioIncarichi(){
        id_personaggio = 0;
        id_tipo = 0;
        formazione = 0;
        competenza = 0;
        obbedienza = 0;
        altro1 = 0;
        altro2 = 0;
        altro3 = 0;
        altro4 = 0;
        altro5 = 0;
        eta_max = 0;
        parente = 0;
        codice_missione = -1;
        id_elemento = 0;
    }

    /**
     * Builds an assignment without a database Id. eta_max is the third parameter, before
     * formazione, so positional callers must follow this order and not the field order.
     */
    public DatiPersonaggioIncarichi(
                                int id_personaggio,
                                    int id_tipo,
                                    int eta_max,
                                    int formazione,
                                    int competenza,
                                    int obbedienza,
                                    int altro1,
                                    int altro2,
                                    int altro3,
                                    int altro4,
                                    int altro5,
                                    int parente
                                    ){
        this.id_personaggio = id_personaggio;
        this.id_tipo = id_tipo;
        this.formazione = formazione;
        this.competenza = competenza;
        this.obbedienza = obbedienza;
        this.altro1 = altro1;
        this.altro2 = altro2;
        this.altro3 = altro3;
        this.altro4 = altro4;
        this.altro5 = altro5;
        this.eta_max = eta_max;
        this.parente = parente;
        this.codice_missione =  -1;
        this.id_elemento =  0;
    }
    /**
     * Full form used when mapping a cursor row. Here id_elem comes before code_missione, and both
     * readers pass the cursor values in that order.
     */
    public DatiPersonaggioIncarichi(int id_dati_personaggio_incarichi,
                                    int id_personaggio,
                                    int id_tipo,
                                    int eta_max,
                                    int formazione,
                                    int competenza,
                                    int obbedienza,
                                    int altro1,
                                    int altro2,
                                    int altro3,
                                    int altro4,
                                    int altro5,
                                    int parente,
                                    int id_elem,
                                    int code_missione
    ){
                  this.Id = id_dati_personaggio_incarichi;

                this.id_personaggio = id_personaggio;
                this.id_tipo = id_tipo;
                this.formazione = formazione;
                this.competenza = competenza;
                this.obbedienza = obbedienza;
                this.altro1 = altro1;
                this.altro2 = altro2;
                this.altro3 = altro3;
                this.altro4 = altro4;
                this.altro5 = altro5;
                this.eta_max = eta_max;
                this.parente = parente;
                this.codice_missione =  code_missione;
                this.id_elemento = id_elem;
    }
    /**
     * Returns the first stored assignment of type id_tipo for the character, or a default object
     * whose id_personaggio is -1 when there is none.
     */
    public static DatiPersonaggioIncarichi getDatiIncaricoPersonaggio(int id_personaggio,int id_tipo,Context applicationContext){
        DatiPersonaggioIncarichi valore = new DatiPersonaggioIncarichi();
        // The -1 stays in the result when no row matches, or when the query fails before any row
        // is read, so callers can test id_personaggio to detect "not found".
        valore.id_personaggio = -1;
                MainActivity mainActivity = MainActivity.getInstance();
                DataBaseBOT dataBaseBOT = null;

        // Reuses the shared connection while MainActivity is alive; the finally block repeats the
        // same null test, so it closes only a connection opened here.
        if(mainActivity != null){
            dataBaseBOT = mainActivity.getDb();
        }else {
            dataBaseBOT = new DataBaseBOT(applicationContext);
        }
                SQLiteDatabase sqLiteDatabase = dataBaseBOT.getReadableDb();
        ArrayList<DatiPersonaggioIncarichi> listaDatiCodaCaricato = new ArrayList<>();
        try {
            // The ids are appended as plain integers; for id_tipo 3 and id_personaggio 12 the
            // filter reads "id_tipo=3 AND id_personaggio=12".
            String strSQL = " SELECT *  FROM TB_Dati_Personaggio_Incarichi" + " WHERE " +
                    " id_tipo=" + String.valueOf(id_tipo) +
                    " AND id_personaggio=" + String.valueOf(id_personaggio);
            Log.e("DATABASEBOT_LOG", strSQL);
            Cursor listadati = sqLiteDatabase.rawQuery(strSQL, null);

            // moveToFirst returns false for an empty result, so the do-while body, which reads
            // before it advances, runs only when at least one row exists.
            if (listadati.moveToFirst()) {
                do {
                   // Each column is looked up by name on every row, so the column order in the
                   // table does not matter to this mapping.
                   int     _id = listadati.getInt(listadati.getColumnIndex("id"));
                   int     _id_personaggio = listadati.getInt(listadati.getColumnIndex("id_personaggio"));
                   int     _id_tipo = listadati.getInt(listadati.getColumnIndex("id_tipo"));
                   int     _formazione = listadati.getInt(listadati.getColumnIndex("formazione"));
                   int     _competenza = listadati.getInt(listadati.getColumnIndex("competenza"));
                   int     _obbedienza = listadati.getInt(listadati.getColumnIndex("obbedienza"));
                   int     _altro1 = listadati.getInt(listadati.getColumnIndex("altro1"));
                   int     _altro2 = listadati.getInt(listadati.getColumnIndex("altro2"));
                   int     _altro3 = listadati.getInt(listadati.getColumnIndex("altro3"));
                   int     _altro4 = listadati.getInt(listadati.getColumnIndex("altro4"));
                   int     _altro5 = listadati.getInt(listadati.getColumnIndex("altro5"));
                   int     _eta_max = listadati.getInt(listadati.getColumnIndex("eta_max"));
                   int     _code_missione = listadati.getInt(listadati.getColumnIndex("codice_missione"));
                   int     _id_elemento = listadati.getInt(listadati.getColumnIndex("id_elemento"));
                   int     _parente = listadati.getInt(listadati.getColumnIndex("parente"));
                    DatiPersonaggioIncarichi code = new DatiPersonaggioIncarichi (
                      _id,
                            _id_personaggio,
                            _id_tipo,
                            _eta_max,
                            _formazione,
                            _competenza,
                            _obbedienza,
                            _altro1,
                            _altro2,
                            _altro3,
                            _altro4,
                            _altro5,
                            _parente,
                            _id_elemento,
                            _code_missione
                    );
                    listaDatiCodaCaricato.add(code);
                } while (listadati.moveToNext());
            }
            listadati.close();
        }catch (Exception ex){
            String message = ex.getMessage();
            if (message != null) Log.e("SSS. Error", message);
        }finally {
            if (mainActivity == null){
                if(dataBaseBOT != null)dataBaseBOT.closeDB();
            }

        }

        // Only the first matching row is kept; if several assignments share this type and
        // character, the others are ignored.
        if(listaDatiCodaCaricato.size()>0){
            valore = listaDatiCodaCaricato.get(0);
        }
        return valore;
    }

    /**
     * Same read as getDatiIncaricoPersonaggio but filtered only by character, so it returns every
     * assignment. The result is never null: an empty list means either no rows or a failed query.
     */
    public static ArrayList<DatiPersonaggioIncarichi> getListaIncarichiPersonaggio(int id_personaggio,Context applicationContext){
        MainActivity mainActivity = MainActivity.getInstance();
                DataBaseBOT dataBaseBOT = null;
        if(mainActivity != null){
            dataBaseBOT = mainActivity.getDb();
        }else {
            dataBaseBOT = new DataBaseBOT(applicationContext);
        }
        SQLiteDatabase sqLiteDatabase = dataBaseBOT.getReadableDb();
        ArrayList<DatiPersonaggioIncarichi> listaDatiCodaCaricato = new ArrayList<>();
        try {
            String strSQL = " SELECT *  FROM TB_Dati_Personaggio_Incarichi" + " WHERE " +
                    " id_personaggio=" + String.valueOf(id_personaggio);
            Log.e("DATABASEBOT_LOG", strSQL);
            Cursor listadati = sqLiteDatabase.rawQuery(strSQL, null);

            if (listadati.moveToFirst()) {
                do {
                    int     _id = listadati.getInt(listadati.getColumnIndex("id"));
                    int     _id_personaggio = listadati.getInt(listadati.getColumnIndex("id_personaggio"));
                    int     _id_tipo = listadati.getInt(listadati.getColumnIndex("id_tipo"));
                    int     _formazione = listadati.getInt(listadati.getColumnIndex("formazione"));
                    int     _competenza = listadati.getInt(listadati.getColumnIndex("competenza"));
                    int     _obbedienza = listadati.getInt(listadati.getColumnIndex("obbedienza"));
                    int     _altro1 = listadati.getInt(listadati.getColumnIndex("altro1"));
                    int     _altro2 = listadati.getInt(listadati.getColumnIndex("altro2"));
                    int     _altro3 = listadati.getInt(listadati.getColumnIndex("altro3"));
                    int     _altro4 = listadati.getInt(listadati.getColumnIndex("altro4"));
                    int     _altro5 = listadati.getInt(listadati.getColumnIndex("altro5"));
                    int     _eta_max = listadati.getInt(listadati.getColumnIndex("eta_max"));
                    int     _code_missione = listadati.getInt(listadati.getColumnIndex("codice_missione"));
                    int     _id_elemento = listadati.getInt(listadati.getColumnIndex("id_elemento"));
                    int     _parente = listadati.getInt(listadati.getColumnIndex("parente"));
                    DatiPersonaggioIncarichi code = new DatiPersonaggioIncarichi (
                            _id,
                            _id_personaggio,
                            _id_tipo,
                            _eta_max,
                            _formazione,
                            _competenza,
                            _obbedienza,
                            _altro1,
                            _altro2,
                            _altro3,
                            _altro4,
                            _altro5,
                            _parente,
                            _id_elemento,
                            _code_missione
                    );
                    listaDatiCodaCaricato.add(code);
                } while (listadati.moveToNext());
            }
            listadati.close();
        }catch (Exception ex){
            String message = ex.getMessage();
            if (message != null) Log.e("SSS. Error", message);
        }finally {
            if (mainActivity == null){
                if(dataBaseBOT != null)dataBaseBOT.closeDB();
            }

        }
        return listaDatiCodaCaricato;
    }
    /**
     * Deletes every assignment of the character and undoes its effect on the assigned entity. It
     * uses the MainActivity connection when available, or one opened from the Context.
     */
    public static void cancellaIncarichiECodeProduzione_Personaggio(int   id_personaggio, Context applicationContext){
       // The list is read first, with its own open/close handling, so the deletions below do not
       // change the rows being iterated.
       ArrayList<DatiPersonaggioIncarichi> listaIncarichiTrovati = getListaIncarichiPersonaggio(id_personaggio,applicationContext);
       MainActivity mainActivity = MainActivity.getInstance();
       DataBaseBOT dataBaseBOT = null;
       if(mainActivity != null){
           dataBaseBOT = mainActivity.getDb();
       }else {
           dataBaseBOT = new DataBaseBOT(applicationContext);
       }

       for (int i = 0; i < listaIncarichiTrovati.size(); i++) {
           // The row is deleted before its type-specific cleanup; the cleanup only uses values
           // already held in memory, so it still has id_elemento and id_tipo.
           dataBaseBOT.deleteAllDatiPersonaggioIncarichi(listaIncarichiTrovati.get(i));
           // For a mayor, the city at id_elemento gets 0 as its holder; a general does the same to
           // the army at id_elemento. A type that matches none of the branches gets only the row
           // deletion.
           if(listaIncarichiTrovati.get(i).id_tipo == Parametri.TIPO_PERS_SINDACO()){
               dataBaseBOT.assegnaSindacoCitta(listaIncarichiTrovati.get(i).id_elemento,0);
           }else
           if(listaIncarichiTrovati.get(i).id_tipo == Parametri.TIPO_PERS_GENERALE()){
               dataBaseBOT.assegnaGeneraleEsercito(listaIncarichiTrovati.get(i).id_elemento,0);
           }else
           if (listaIncarichiTrovati.get(i).id_tipo == Parametri.TIPO_PERS_SPIA()){
               ArrayList<DatiCodaProduzione> datiCodaProduzioneArrayList = DatiCodaProduzione.getListaCodaByIDElemento(listaIncarichiTrovati.get(i).id_elemento, String.valueOf(tipoEntitaCoda.citta),applicationContext);
               for (int j=0;j<datiCodaProduzioneArrayList.size();j++){
                   // This test repeats the filter passed to getListaCodaByIDElemento, so only city
                   // entries are handled in this loop.
                   if(datiCodaProduzioneArrayList.get(j).tipo_entita.equals(String.valueOf(tipoEntitaCoda.citta))){
                       // The sabotage queue is deleted by the queue entry's own Id, while the spy
                       // link and the city state are reset on id_elemento.
                       dataBaseBOT.deleteTipoDatiCodaProduzione(datiCodaProduzioneArrayList.get(j).Id,tipoCodaProduzione.citta_sabotaggio);
                       dataBaseBOT.assegnaSpiaCitta(listaIncarichiTrovati.get(i).id_elemento,0);
                       // Runs once per matching entry, so with two entries the same city is reset
                       // twice with the same values; with none, the city keeps its state.
                       dataBaseBOT.aggiornaStatoCitta( listaIncarichiTrovati.get(i).id_elemento,Parametri.CITTA_STATO_PROD_VUOTA());
                   }
               }
               datiCodaProduzioneArrayList = DatiCodaProduzione.getListaCodaByIDElemento(listaIncarichiTrovati.get(i).id_elemento, String.valueOf(tipoEntitaCoda.eserciti),applicationContext);
               for (int j=0;j<datiCodaProduzioneArrayList.size();j++){
                   // Same check as the city loop, restricted here to army entries.
                   if(datiCodaProduzioneArrayList.get(j).tipo_entita.equals(String.valueOf(tipoEntitaCoda.eserciti))){
                       dataBaseBOT.deleteTipoDatiCodaProduzione(datiCodaProduzioneArrayList.get(j).Id,tipoCodaProduzione.esercito_sabotaggio);
                       dataBaseBOT.assegnaSpiaEsercito(listaIncarichiTrovati.get(i).id_elemento,0);
                       // The army is set back to the waiting state and the waiting operation, and
                       // its spy link is set to 0.
                       dataBaseBOT.aggiornaStatoEsercito( listaIncarichiTrovati.get(i).id_elemento,Parametri.ES_STATO_INATTESA(),Parametri.ES_OPER_INATTESA());
                   }
               }
               // A spy placed without a sabotage has no queue entry above; every city and army whose
               // link still names him is cleared.
               dataBaseBOT.liberaSpia(listaIncarichiTrovati.get(i).id_personaggio);
           }else
           if(listaIncarichiTrovati.get(i).id_tipo == Parametri.TIPO_PERS_AMBASCIATORE()) {
               // For an ambassador, the faction mission queue is deleted using id_elemento
               // directly rather than a queue entry Id. The faction's ambassador and mission are
               // then both set to 0.
               dataBaseBOT.deleteTipoDatiCodaProduzione(listaIncarichiTrovati.get(i).id_elemento,tipoCodaProduzione.fazione_missione);
               dataBaseBOT.assegnaAmbasciatoreFazione(listaIncarichiTrovati.get(i).id_elemento,0);
               dataBaseBOT.assegnaMissioneFazione(listaIncarichiTrovati.get(i).id_elemento,0);
           }
       }
       if (mainActivity == null) dataBaseBOT.closeDB();
    }
}
