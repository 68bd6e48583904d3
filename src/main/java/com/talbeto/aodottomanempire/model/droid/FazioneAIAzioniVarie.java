/*
 * Runs the faction AI's per-turn housekeeping inside the constructor. It repairs and normalises
 * city values in the database and restores conquest and influence points for the current act. It
 * then puts rebelling cities under siege by new rebel armies and collects the cities that defect
 * and the factions left with no cities. The results stay in the public fields for the caller to
 * read right after construction. The steps run in a fixed order, so each later check sees the
 * database after the earlier updates.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;

import java.util.ArrayList;

//classe che gestisce azioni varie dell'AI delle fazioni
public class FazioneAIAzioniVarie {

    Context context;
    DataBaseBOT db;
    /**
     * Current act number, read once in the constructor and passed to every query and update so
     * that they all work on the same act.
     */
    int numAtto;

    //elenco delle citta che hanno defezionato
    public ArrayList<DatiCitta> listaDefezioniCitta;

    //elenco delle fazioni che sono state sconfitte
    public ArrayList<DatiFazione> listaFazioniSconfitte;

    //fazione con la minore influenza culturale, se ci sono defezioni
    public int idFazNemicaCultura;

    //costruttore
    public FazioneAIAzioniVarie(Context context) {
        this.context = context;

        //accedo al db
        MainActivity m = MainActivity.getInstance();
        if (m != null) {
            db = m.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        //inizializzazione
        numAtto = DatiParametri.getValoreParametro(tipoParametro.atto, context);

        //riparo le difese delle citta' non assediate
        db.riparaDifeseCittaFazioniNonAssediate(5);

        //normalizzo il valore massimo di difesa delle citta'
        db.normalizzaMassimoValoreDifeseCitta();

        //normalizzo il valore massimo di livello delle citta'
        db.normalizzaMassimoValoreLivelloCitta();

        //ripristino i punti conquista e influenza
        db.ripristinaPuntiConquistaInfluenza(numAtto, context);

        //verifico le citta' ribellate
        verificaRibellioniCitta();

        //verifico le defezioni delle citta'; restituisce la fazione con la minore influenza culturale
        idFazNemicaCultura = verificaDefezioniCitta();

        //verifico che qualche fazione sia stata sconfitta
        verificaFazioniSconfitte();

    }


    //vedo se ci sono fazioni sconfitte
    public void verificaFazioniSconfitte() {
        // The list is rebuilt on every call; a faction counts as defeated only when its
        // controlled-city percentage is exactly 0.
        listaFazioniSconfitte = new ArrayList<>();
        ArrayList<DatiFazione> listaFazioni = DatiFazione.getFazioneByPiuBassaPercentualeControllo(new Atto(numAtto, context), context);
        for (DatiFazione f : listaFazioni) {
            if (f.percCittaControllate == 0) {
                listaFazioniSconfitte.add(f);
            }
        }

    }

    //verifico le ribellioni e creo i ribelli
    public void verificaRibellioniCitta() {

        //attivo le ribellioni delle citta'
        db.attivaRibellioneCitta();

        //recupero prima tutte le citta ribellate; poi creo nuovi ribelli
        ArrayList<DatiCitta> listaCitta = DatiCitta.getListaCittaRibellate(numAtto, context);
        // The armies of faction 99 are fetched once, before the loop. Its size is not refreshed as
        // new armies are created, so every rebel army created in this pass receives the same
        // count.
        ArrayList<DatiEsercito> listConta = DatiEsercito.getDatiEsercitoByFazione(99, context);
        BattagliaAssedioCitta d;

        for (DatiCitta citta : listaCitta) {

            //creo l'armata ribelle e la pianto in citta'
            Esercito.creaEsercitoRibelliEdImpostaAssedio((citta.livello + 1), 1, citta, listConta.size(), context);

            //scrivo la condizione di sotto assedio a citta'
            db.aggiornaStatoCitta(citta.Id, Parametri.CITTA_STATO_SOTTO_ASSEDIO());

            //aggiorno il danno alle difese per turno
            d = new BattagliaAssedioCitta(citta.Id, citta.regione, context);
            db.aggiornaDannoDifesePerTurno(citta.Id, d.danniDifesePerTurno);
        }

    }


    //verifica le defezioni delle citta'
    public int verificaDefezioniCitta() {
        ArrayList<DatiCitta> listCitta;
        this.listaDefezioniCitta = new ArrayList<>();

        //inizializzo
        int fazPenalizzatoInfluenza = 0;

        //citta' non assediate che defezionano (primo gruppo)
        listCitta = DatiCitta.getListaCittaNonAssediateCheDefezionano(true, numAtto, context);
        this.listaDefezioniCitta.addAll(listCitta);

        //citta' non assediate che defezionano (secondo gruppo); se ce ne sono cerco la fazione con
        //la minore influenza culturale
        listCitta = DatiCitta.getListaCittaNonAssediateCheDefezionano(false, numAtto, context);
        if (listCitta.size() > 0) {
            this.listaDefezioniCitta.addAll(listCitta);
            fazPenalizzatoInfluenza = DatiFazione.getFazioneByPiuBassaInfluenzaCulturale(new Atto(numAtto, context), context);
        }

        return fazPenalizzatoInfluenza;
    }


}
