/*
 * Opens a reward chest. The constructor turns the critical-characteristic events into
 * EventoPartitaItem entries and sets the count, level and odds from storeId; calculate then
 * immediately draws the dynasty points and the characteristics to raise. Nothing is written until
 * aggiorna is called, which adds each item to the stored characteristic, caps it, settles any
 * critical event tied to it and saves the results. The items and listaEventiCarCritica lists are
 * handed out live through their getters and are changed by aggiorna, so results should be read
 * after it runs.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.GRem;
import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;

import java.util.ArrayList;

public class EventoStore
{
    private Context context;
    private String storeId;
    private int numCar;     // numero di caratteristiche che verranno modificate
    private int livelloDefault;
    private int puntiDinastici;
    /**
     * Percent threshold for the chance that the chest grants 100 dynasty points.
     */
    private int puntiDinastici_rand;
    /**
     * Percent threshold, checked on each pick, for drawing from the critical list instead of the
     * ordinary characteristics.
     */
    private int incidenzaCestaCarCritica;
    private int puntiDinasticiTotali;
    /**
     * Encoded picks: values below 1000 index tipoCaratteristica.values(), and 1000 plus k points
     * to entry k of listaEventiCarCritica.
     */
    private ArrayList<Integer> randIndici;
    private ArrayList<EventoPartitaItem> listaEventiCarCritica;
    private ArrayList<EventoStoreItem> items;

    /**
     * One raised characteristic; eventoSuccesso stays 0 when no critical event matches, becomes 1
     * when the new total reaches the alert threshold, and 2 when it stays below.
     */
    public static class EventoStoreItem
    {
        public tipoCaratteristica tipo;
        public int valore;
        public int livello;
        public int valoreTotale;
        public int eventoId;
        public int eventoValore;
        public int eventoSuccesso;
    }

    /**
     * A critical event read from a DatiEventoPartita record; aggiorna copies the outcome and the
     * final total back into it.
     */
    public static class EventoPartitaItem
    {
        public tipoCaratteristica tipo;
        public int valoreTotale;
        public int eventoId;
        public int eventoValore;
        public int eventoSuccesso;
    }

    // costruttore
    public EventoStore(String storeId, ArrayList<DatiEventoPartita> listaDep, Context c)
    {
        this.storeId = storeId;
        this.context = c;
        listaEventiCarCritica = new ArrayList<>();
        randIndici = new ArrayList<>();
        items = new ArrayList<>();
        //gestione eventi caratteristica critica
        if (listaDep != null){
            for (int i = 0; i < listaDep.size(); i++){
                EventoPartitaItem item = new EventoPartitaItem();
                item.eventoId = listaDep.get(i).Id;
                item.eventoValore = listaDep.get(i).valore_parametro;
                item.eventoSuccesso = 0;
                item.tipo = tipoCaratteristica.nessuna;
                for (int j = 0; j < tipoCaratteristica.values().length; j++){
                    if (tipoCaratteristica.values()[j].toString().equals(listaDep.get(i).rif_parametro)){
                        item.tipo = tipoCaratteristica.values()[j];
                        break;
                    }
                }
                if (item.tipo != tipoCaratteristica.nessuna){
                    listaEventiCarCritica.add(item);
                }
            }
        }

        // ogni cesta (chest_1 .. chest_4) ha numero di caratteristiche, livello e probabilità propri;
        // un id sconosciuto usa le impostazioni di chest_1

        int intStoreId = -1;
        // The string is mapped to a number first so that the second switch can group chest_1 and
        // unknown ids under one case.
        switch (storeId)
        {
            case "chest_1":
                intStoreId = 1;
                break;
            case "chest_2":
                intStoreId = 2;
                break;
            case "chest_3":
                intStoreId = 3;
                break;
            case "chest_4":
                intStoreId = 4;
                break;
            default:
                break;
        }

        switch (intStoreId)
        {
            // Chests 1 and 2 raise two characteristics and chests 3 and 4 raise three; the level
            // goes 1, 2, 2, 3 and the dynasty threshold 15, 25, 50, 75.
            case 1:
            default:
                numCar = 2;
                livelloDefault = 1;
                puntiDinastici_rand = 15;
                incidenzaCestaCarCritica = GRem.getInstance().CARCRITICA_INCIDENZA_CESTA_1;
                // calculate reads numCar, livelloDefault, puntiDinastici_rand and
                // incidenzaCestaCarCritica, so it must follow their assignment.
                calculate(storeId);
                break;
            case 2:
                numCar = 2;
                livelloDefault = 2;
                puntiDinastici_rand = 25;
                incidenzaCestaCarCritica = GRem.getInstance().CARCRITICA_INCIDENZA_CESTA_2;
                calculate(storeId);
                break;
            case 3:
                numCar = 3;
                livelloDefault = 2;
                puntiDinastici_rand = 50;
                incidenzaCestaCarCritica = GRem.getInstance().CARCRITICA_INCIDENZA_CESTA_3;
                calculate(storeId);
                break;
            case 4:
                numCar = 3;
                livelloDefault = 3;
                puntiDinastici_rand = 75;
                incidenzaCestaCarCritica = GRem.getInstance().CARCRITICA_INCIDENZA_CESTA_4;
                calculate(storeId);
                break;
        }
    }

    public int getNumCar(){
        return numCar;
    }

    public int getPuntiDinastici() { return puntiDinastici; }

    public int getPuntiDinasticiTotali() { return puntiDinasticiTotali; }

    /**
     * Returns the live list, not a copy; aggiorna fills valoreTotale and the event fields in
     * place.
     */
    public ArrayList<EventoStoreItem> getItems(){
        return  items;
    }

    public ArrayList<EventoPartitaItem> getListaEventiCarCritica(){ return listaEventiCarCritica; }

    private void calculate(String storeId)
    {
        int n, val;

        // calcolo punti dinastici
        n = Utility.getNumero(0,100);
        // For chest_3, whose threshold is 50, a draw of 49 grants 100 points and a draw of 50
        // grants none.
        if (n < puntiDinastici_rand) {
            puntiDinastici = 100;
        }
        else {
            puntiDinastici = 0;
        }

        // calcolo valori caratteristiche
        for (int i = 0; i < numCar; i++){
            EventoStoreItem item = new EventoStoreItem();
            item.livello = livelloDefault;
            // All items share the chest level, but each one draws its own value.
            item.valore = Generatore.getValore(item.livello);
            items.add(item);
        }

        // calcolo tipi caratteristiche
        // adesso genero i numeri casuali di cui avrò bisogno
        n = tipoCaratteristica.values().length - 4; // sono 4 caratteristiche che non devono venire selezionate

        // The first pick is critical (encoded 1000, entry 0) only when the draw is under the chest
        // threshold and at least one critical event exists.
        val = Utility.getNumero(0,100);
        if (val < incidenzaCestaCarCritica && listaEventiCarCritica.size() > 0){
            // la caratteristica dovrà essere scelta tra quelle critiche
            val = 1000;
        }
        else {
            // la caratteristica dovrà essere scelta tra quelle dell'elenco
            val = Utility.getNumero(0,n);
        }

        // Each pass keeps val if it is not already taken and then draws the next one; a critical
        // draw is allowed only while the critical list is longer than the picks so far, and it
        // encodes randIndici.size(), so that entry always exists. For example, with two critical
        // events and numCar 3, the picks can be [1000], then 1001, and after that only ordinary
        // indexes.
        while (randIndici.size() < numCar){
            if (!randIndici.contains(val))
            {
                randIndici.add(val);
            }
            if (listaEventiCarCritica.size() > randIndici.size()){
                val = Utility.getNumero(0,100);
                if (val < incidenzaCestaCarCritica){
                    // la caratteristica dovrà essere scelta tra quelle critiche
                    val = randIndici.size() + 1000;
                }
                else{
                    // la caratteristica dovrà essere scelta tra quelle dell'elenco
                    val = Utility.getNumero(0,n);
                }
            }
            else{
                // la caratteristica dovrà essere scelta tra quelle dell'elenco
                val = Utility.getNumero(0,n);
            }

        }

        for (int i = 0; i < numCar; i++){
            // qui popolo il placeholder con i tipi corretti
            val = randIndici.get(i);
            // Decodes each pick: 1000 plus k takes the tipo of critical entry k, and any other
            // value indexes the enum directly.
            if (val >= 1000){
                //caratteristica critica
                val = val - 1000;
                items.get(i).tipo =listaEventiCarCritica.get(val).tipo;
            }
            else{
                items.get(i).tipo =tipoCaratteristica.values()[val];
            }
        }
    }

    public void aggiorna()
    {
        // Applies and saves every item first, then handles the dynasty points.
        for (int i = 0; i < items.size(); i++){
            modificaCaratteristica(items.get(i));
        }

        int n;
        // puntiDinasticiTotali is computed even when the chest gave no points, but it is stored
        // only when puntiDinastici is positive.
        n = DatiParametri.getValoreParametro(tipoParametro.dinastia, this.context);
        n = n + this.puntiDinastici;
        this.puntiDinasticiTotali = n;

        if (this.puntiDinastici > 0){
            UpdateParametriOnDb(tipoCaratteristica.dinastia, this.puntiDinasticiTotali);
        }
    }

    private void modificaCaratteristica(EventoStoreItem i){
        int n;
        n = DatiParametri.getValoreCaratteristica(i.tipo, this.context);
        n = n + i.valore;

        // Caps the new total at MAX_PUNTI_CARATTERISTICA, except for dinastia, which may exceed
        // it; with a cap of 100, a current value of 95 and valore 10, the total would become 100.
        if (n > Parametri.MAX_PUNTI_CARATTERISTICA() && i.tipo != tipoCaratteristica.dinastia){
            n = Parametri.MAX_PUNTI_CARATTERISTICA();
        }

        i.valoreTotale = n;

        // qui aggiorno eventoSuccesso con i valori della caratteristica finale
        // controllo eventi critici
        if (listaEventiCarCritica != null){
            if (listaEventiCarCritica.size() > 0){
                for (EventoPartitaItem item:listaEventiCarCritica) {
                    // Every critical event for this tipo is updated, so two events on the same
                    // characteristic both get the outcome.
                    if (i.tipo.equals(item.tipo)){
                        // la caratteristica è quella dell'evento di criticità... controlliamo se è salvabile o no
                        i.eventoId = item.eventoId;
                        i.eventoValore = item.eventoValore;
                        // Reaching the alert threshold settles the event: it is marked 1 and
                        // closed in the database; otherwise it is marked 2 and left open.
                        if (n >= Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO()){
                            i.eventoSuccesso = 1;
                            cancellaEvento(i.eventoId);
                        }
                        else{
                            i.eventoSuccesso = 2;
                        }

                        item.eventoSuccesso = i.eventoSuccesso;
                        item.valoreTotale = i.valoreTotale;
                    }
                }
            }
        }
        // The capped total is saved for every item, whether or not it is critical.
        UpdateParametriOnDb(i.tipo, i.valoreTotale);
    }

    private void UpdateParametriOnDb(tipoCaratteristica tipo, int valore){
        // Reuses the activity's database when an activity instance exists and leaves it open;
        // otherwise it opens its own DataBaseBOT and closes it after the write.
        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db = null;
        if (mainActivity != null){
            db = mainActivity.getDb();
        }
        else{
            db = new DataBaseBOT(context);
        }
        db.aggiornaParametro(tipo, valore);
        if (mainActivity == null){
            db.closeDB();
        }
    }

    private void cancellaEvento(int eventoId){
        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db = null;
        if (mainActivity != null){
            db = mainActivity.getDb();
        }
        else{
            db = new DataBaseBOT(context);
        }
        // Only positive ids are closed, but the database is still opened and released either way.
        if (eventoId > 0){
            db.chiudiEvento(String.valueOf(eventoId));
        }
        if (mainActivity == null){
            db.closeDB();
        }
    }
}
