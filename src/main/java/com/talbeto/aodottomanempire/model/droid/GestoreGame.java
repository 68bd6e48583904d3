/*
 * ViewModel that advances the game by one quarter on a background executor and reports an integer
 * result through LiveData. init must be called before vaiAlProssimoTrimestre, because it supplies
 * the executor, database, context, activity, year TextView and current ruler.
 * doVaiAlProssimoTrimestre updates XP, dynasty points, quarter and year, the monument countdown,
 * science points, productions and siege damage. aggiornaParametriGioco then refreshes the year
 * label on the UI thread and ages characters when a new year starts. Result codes: 0 while
 * running, 1 when the final year is reached, 2 when the ruler exceeds max age, 102 otherwise.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.concurrent.Executor;

public class GestoreGame extends AndroidViewModel {

    /**
     * All of these stay null until init is called.
     */
    private Executor executor;
    private DataBaseBOT db;
    private Context context;
    private Activity activity;
    private TextView txtAnnoCorrente;
    private Sovrano sovranoAttuale;
    /**
     * Observers see 0 first, then the final code once the background work ends.
     */
    private MutableLiveData<Integer> retResult = new MutableLiveData<Integer>();

    public GestoreGame(Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getRetResult() {
        return retResult;
    }

    public void init(Executor executor, DataBaseBOT db, Context context, Activity activity, TextView txtAnnoCorrente, Sovrano sovranoAttuale) {
        this.db = db;
        this.context = context;
        this.activity = activity;
        this.txtAnnoCorrente = txtAnnoCorrente;
        this.sovranoAttuale = sovranoAttuale;
        this.executor = executor;
    }

    public void vaiAlProssimoTrimestre() {
        // setValue must run on the main thread, so the 0 is published before the work is queued.
        this.retResult.setValue(0);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int rs=doVaiAlProssimoTrimestre();
                // postValue is used because this runs on the executor's thread.
                retResult.postValue(rs);
            }
        });
    }

    private int doVaiAlProssimoTrimestre() {
        boolean nuovoAnno = false;
        //genera i punti XP
        int xp = appSettings.getset_integer(this.context, "puntiXP", 0, false, 0);
        xp+= Utility.getNumero(Parametri.MIN_PUNTI_XP_OGNI_A_TRIMESTRE(),Parametri.MAX_PUNTI_XP_OGNI_A_TRIMESTRE());
        appSettings.getset_integer(this.context, "puntiXP", 0, true, xp);
        //aumenta il punteggio della dinastia ogni trimestre
        int pDinastici = 0;
        //verifica il bonus talento discendenza e il bonus livello difficoltà
        Talento t = new Talento(tipoTalento.talento_discendenza, this.context);
        // The chance is the talent product out of a draw from 0 to 100: a product of 30 succeeds
        // roughly 30% of the time.
        if (t.punteggio > 0) {
            if (Utility.getNumero(0, 100) <= (t.punteggio * t.modificatore)) {
                pDinastici += Utility.getNumero(Parametri.MIN_PUNTI_DINASTICI_A_TRIMESTRE(), Parametri.MAX_PUNTI_DINASTICI_A_TRIMESTRE());
            }
        }
        //aggiunge i punti dinastici attuali
        pDinastici += DatiParametri.getValoreParametro(tipoParametro.dinastia, this.context);
        //aggiunge il bonus/malus livellodifficoltà
        pDinastici += ((2 - appSettings.getset_integer(this.context, "LivelloDifficolta", 1, false, 0)) * 2);
        //aggiunge bonus random
        pDinastici += Utility.getNumero(Parametri.MIN_PUNTI_DINASTICI_A_TRIMESTRE(), Parametri.MAX_PUNTI_DINASTICI_A_TRIMESTRE());
        db.aggiornaParametro(tipoParametro.dinastia, pDinastici);
        //avanza al prossimo trimestre
        int trimestreAvanzato = DatiParametri.getValoreParametro(tipoParametro.trimestre, this.context) + 1;
        // Quarters cycle 1 to 4: from 4 the next value 5 wraps to 1 and marks a new year.
        if (trimestreAvanzato > 4) {
            trimestreAvanzato = 1;
            nuovoAnno = true;
        }
        db.aggiornaParametro(tipoParametro.trimestre, trimestreAvanzato);
        //aggiorna all'occorrenza anno
        if (nuovoAnno) {
            //azzera il parametro video
            db.aggiornaParametro(tipoParametro.video, 0);
            //avanza anno
            int anno = DatiParametri.getValoreParametro(tipoParametro.anno, this.context);
            db.aggiornaParametro(tipoParametro.anno, anno + 1);
            //verifica la missione di inizio anno
            CastelloReward.verificaEdAggiornaStatoMissione(7, true, this.context);
            //achievement inizio nuovo anno
            Achievement.verificaEdAggiornaStatoAchievement(3, this.context);
            //genera un evento al termine della costruzione del monumento dinastico
            int monumento = DatiParametri.getValoreParametro(tipoParametro.monumento, this.context);
            // The countdown drops by one per year only while it is at or below the construction
            // length and is neither of the two state markers.
            if (monumento <= Parametri.MONUMENTO_ANNI_COSTRUZIONE())
                if (monumento != Parametri.MONUMENTO_ANNI_STATO_DA_COSTRUIRE())
                    if (monumento != Parametri.MONUMENTO_ANNI_STATO_COSTRUITO()) {
                        monumento--;
                        db.aggiornaParametro(tipoParametro.monumento, monumento);
                    }
            // Reaching 0 or below completes the monument.
            if (monumento <= 0) {
                completaCostruzioneMonumento();
            }
        }
        //calcola i punti di progresso sia da edifici sia da ospite
        int ppro = Parametri.RICERCA_PUNTI_PROGRESSO_PER_TURNO();
        if (DatiCastelloElementi.verificaEsistenzaOspite(7, this.context)) {
            CastelloOspite f = new CastelloOspite(0, 7, 0, 0, this.context);
            ppro = ppro + (int) ((double) ppro * f.parametro1 / 100.0);
        }
        //aggiorna il parametro dei punti per il progresso scientifico
        ppro += DatiParametri.getValoreParametro(tipoParametro.progresso_scientifico, this.context);
        db.aggiornaParametro(tipoParametro.progresso_scientifico, ppro);
        //avanza le produzioni attive
        db.avanzaProduzioneAttiva();
        //sistema danni edifici da assedi cittadini
        db.aggiornaDanniAssediCitta();
        //aggiorna la visualizzazione dei parametri del gioco
        return aggiornaParametriGioco(true, nuovoAnno);
    }

    /**
     * Stores the chosen motto as the Dinastia_Monumento setting (the value Generale checks), marks
     * the monument as built, and logs an end event. The event is stamped with the year and quarter
     * as already advanced.
     */
    private void completaCostruzioneMonumento() {
        //registra il motto dinastico scelto per il nuovo monumento dinastico
        String motto = "" + DatiParametri.getValoreParametro(tipoParametro.motto, this.context);
        appSettings.getset_integer(this.context, "Dinastia_Monumento", 0, true, Integer.parseInt(motto));
        //indica che il monumento è stato costruito
        db.aggiornaParametro(tipoParametro.monumento, Parametri.MONUMENTO_ANNI_STATO_COSTRUITO());
        //genera un evento al termine della costruzione del monumento dinastico
        DatiEvento _ddd = DatiEvento.getDatiEvento(tipoClasse.monumento_fine, this.context);
        int _anno = DatiParametri.getValoreParametro(tipoParametro.anno, this.context);
        int _trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, this.context);
        String stagione = Stagione.getNomeStagione(_trimestre, this.context);
        DatiEventoPartita d_nuovo = new DatiEventoPartita(_ddd.Id, _ddd.id_classe, _ddd.timeline, _ddd.titolo, _ddd.descrizione, _anno, _trimestre, 0, _ddd.priorita, "", _ddd.url_immagine, stagione, 0, this.context);
        //inserisce il nuovo elemento nel database
        db.inserisciDatiEventoPartita(d_nuovo);
    }

    /**
     * Checks the final year before any UI change or aging, so the final-year result 1 skips both.
     */
    private int aggiornaParametriGioco(boolean postEvento, boolean nuovoAnno) {
        String stagione;
        stagione = Stagione.getNomeStagione(DatiParametri.getValoreParametro(tipoParametro.trimestre, this.context), this.context);
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, this.context);
        final int annoStagione=anno;
        if (anno >= Parametri.ANNO_FINALE()) {
            return 1;
        }
        // The label can only be changed on the UI thread, so the update is posted to the activity.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtAnnoCorrente.setText(new Anno(annoStagione, context).descAnno +" "+ stagione);
            }
        });
        if (nuovoAnno) {
            //aggiorna l'età del sovrano
            sovranoAttuale.età += 1;
            if (sovranoAttuale.età > sovranoAttuale.etàMax) {
                return 2;
            }
            db.aggiornaPersonaggio(sovranoAttuale.id, sovranoAttuale.età, 1);
            //se il sovrano raggiunge l'età prescritta cambia l'immagine del sovrano
            if (sovranoAttuale.età == Parametri.IMG_PARENTI_ETA_BAMBINI()) {
                String img = (!(sovranoAttuale.isMaschio == 1)) ? "par_female_" : "par_male_";
                int num = Parametri.NUM_IMG_PARENTI_MASCHI();
                if (!(sovranoAttuale.isMaschio == 1))
                    num = Parametri.NUM_IMG_PARENTI_FEMMINE();
                int numrand = Utility.getNumero(1, num);
                img += String.format(Locale.US, "%02d", numrand);
                img += "_re";
                db.aggiornaImmaginePersonaggio(sovranoAttuale.id, numrand);
                appSettings.getset_stringa(this.context, "ImgSovrano", "par_male_01_re", true, img);
            }
            //aggiorna l'età di tutti i personaggi in vita
            db.aggiornaEtaPersonaggiVivi();
            //aggiorna la durata dei cimeli e degli ospiti
            db.aggiornaDurataCimeliEdOspiti();
        }
        // The only caller here passes true, so a normal quarter always ends with 102.
        if (postEvento) {
            return 102;
        } else {
            return 101;
        }
    }

    /**
     * Loads all sixteen characteristics fresh and sorts them by punteggio in ascending order,
     * lowest first.
     */
    public ArrayList<Caratteristica> aggiornaCaratteristiche(ArrayList<tipoCaratteristica> caratteristicheAlterate) {
        ArrayList<Caratteristica> lElenco = new ArrayList<>();
        lElenco.add(new Caratteristica(tipoCaratteristica.cibo, false, this.context));
        lElenco.add(new Caratteristica(tipoCaratteristica.ferro, false, this.context));
        lElenco.add(new Caratteristica(tipoCaratteristica.pietra, false, this.context));
        lElenco.add(new Caratteristica(tipoCaratteristica.oro, false, this.context));
        lElenco.add(new Caratteristica(tipoCaratteristica.popolo, false, this.context));
        lElenco.add(new Caratteristica(tipoCaratteristica.nobilta, false, this.context));
        lElenco.add(new Caratteristica(tipoCaratteristica.esercito, false, this.context));
        lElenco.add(new Caratteristica(tipoCaratteristica.servi, false, this.context));
        lElenco.add(new Caratteristica(tipoCaratteristica.scienza, false, this.context));
        lElenco.add(new Caratteristica(tipoCaratteristica.cultura, false, this.context));
        lElenco.add(new Caratteristica(tipoCaratteristica.commercio, false, this.context));
        lElenco.add(new Caratteristica(tipoCaratteristica.infrastrutture, false, this.context));
        lElenco.add(new Caratteristica(tipoCaratteristica.vassalli, false, this.context));
        lElenco.add(new Caratteristica(tipoCaratteristica.fazioni, false, this.context));
        lElenco.add(new Caratteristica(tipoCaratteristica.chiesa, false, this.context));
        lElenco.add(new Caratteristica(tipoCaratteristica.barbari, false, this.context));

        //imposta la classifica delle caratteristiche in ordine crescente di punteggio
        Collections.sort(lElenco, new caratteristicaComparator_PROF());
        return lElenco;
    }

    /**
     * Inner (non-static) comparator; compareTo on the boxed scores cannot overflow the way
     * subtracting them could.
     */
    public class caratteristicaComparator_PROF implements Comparator<Caratteristica> {

        @Override
        public int compare(Caratteristica e1, Caratteristica e2) {
            return (Integer.valueOf(e1.punteggio).compareTo(Integer.valueOf(e2.punteggio)));
        }
    }

}
