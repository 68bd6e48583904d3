/*
 * Builds a one-scene automatic sabotage event against a city. The queued entry dcpCodaGestione
 * supplies the city id (id_padre) and the sabotage kind (id_codice, 0 to 2), and every text key is
 * built from that kind. getSoggetto loads the city, its spy and its faction into fields that all
 * later text, odds and effect methods read, so it has to run before them. getScene offers three
 * options in random order plus a go-back option. Option 1 has the lowest success chance but the
 * largest effect on the city, and option 3 is the reverse. Each option also carries one random
 * characteristic cost, and that cost is heaviest for option 1.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvGestionaleCittaSabotaggioSemplice extends Evento{

    CittaSabotaggio cs;//conservo l'elemento di sabotaggio scelto
    /**
     * City record loaded by getSoggetto. It supplies the _NUM_ values and the Id that every effect
     * targets.
     */
    DatiCitta dc;
    /**
     * Display label put in place of _CITTA_ in the texts. It stays null until getSoggetto runs.
     */
    String nomeCitta;
    /**
     * The city's spy: percSuccessoSabotaggio sets the odds of each option and percSuccessoEffetto
     * sets the size of each effect.
     */
    Spia spia;

    public EvGestionaleCittaSabotaggioSemplice(int id,String titolo, int anno, int mese, int settimana, int giorno, Context context) {
        super(id,titolo, anno, mese, settimana, giorno, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.automatico;
    }

    @Override
    public String getSoggetto() {
        // Order matters here: the spy id and the faction id are both read from the city record, so
        // dc must be loaded first.
        this.dc=DatiCitta.getCittaByID(dcpCodaGestione.id_padre,context);
        this.spia=new Spia(dc.spia,context);
        cs=new CittaSabotaggio(dcpCodaGestione.id_codice,dcpCodaGestione.id_padre,context);
        DatiFazione df=DatiFazione.getFazioneByID(dc.fazione,context);
        // City name and dynasty are uppercased, giving a label of the form NAME [Region, DYNASTY
        // (faction)].
        this.nomeCitta = dc.nome.toUpperCase() + " [" + DatiRegione.getNomeRegione(dc.regione,context) + ", " + df.dinastia.toUpperCase() + " (" + df.nome + ")]";
        // Returns empty; the method's work here is filling the fields above.
        return "";
    }

    @Override
    public String getTitolo() {
        // The title and description keys vary only with the sabotage kind in id_codice, so each
        // kind needs its own set of resource entries.
        return Utility.getValoreDaChiaveRisorsaFile("mng_evs_citta_sabotaggio_"+String.valueOf(dcpCodaGestione.id_codice)+"_titolo",context);
    }

    @Override
    public String getImmagine(){
        return  "evento_sabotaggio_semplice";
    }

    @Override
    public String getDescrizione() {
        // nomeCitta must already be set, because String.replace throws when the replacement is
        // null.
        return Utility.getValoreDaChiaveRisorsaFile("mng_evs_citta_sabotaggio_"+String.valueOf(dcpCodaGestione.id_codice)+"_descrizione",context).replace("_CITTA_",nomeCitta);
    }

    @Override
    public String getSoundtrack() {
        tipoSuono tipo=tipoSuono.misteriosa_corta;
        Suono s=new Suono(tipo);
        return s.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene(){
        ArrayList<Scena> s=new ArrayList<Scena>();

        // Each option adds a fixed bonus to the spy's base sabotage chance. With a base of 10,
        // options 1, 2 and 3 get 35, 55 and 75. The options with lower odds get the larger effects
        // in getModificheElementiGestionale.
        int perc1=spia.percSuccessoSabotaggio+25;
        int perc2=spia.percSuccessoSabotaggio+45;
        int perc3=spia.percSuccessoSabotaggio+65;

        //creo le scelte, ma poi le pesco casualmente fino ad averne 3 da passare alla scena
        ArrayList<Scelta> scelteGenerate=new ArrayList<Scelta>();
        // Option texts put the spy's full name in place of _NOME_. The success and failure texts
        // are the same for all three options, because both generators ignore the option number.
        scelteGenerate.add(new Scelta(1,Utility.getValoreDaChiaveRisorsaFile("mng_evs_citta_sabotaggio_" + String.valueOf(dcpCodaGestione.id_codice) + "_scelta_1",context).replace("_NOME_",spia.nomeCompleto),"",false,getBenefici(1),getPossibiliCosti(1),perc1,generaDescrizioneFallimento(1),generaDescrizioneSuccesso(1),tipoScelta.mostraEsito,"",getModificheElementiGestionale(1),context));
        scelteGenerate.add(new Scelta(2,Utility.getValoreDaChiaveRisorsaFile("mng_evs_citta_sabotaggio_" + String.valueOf(dcpCodaGestione.id_codice) + "_scelta_2",context).replace("_NOME_",spia.nomeCompleto),"",false,getBenefici(2),getPossibiliCosti(2),perc2,generaDescrizioneFallimento(2),generaDescrizioneSuccesso(2), tipoScelta.mostraEsito,"",getModificheElementiGestionale(2),context));
        scelteGenerate.add(new Scelta(3,Utility.getValoreDaChiaveRisorsaFile("mng_evs_citta_sabotaggio_" + String.valueOf(dcpCodaGestione.id_codice) + "_scelta_3",context).replace("_NOME_",spia.nomeCompleto),"",false,getBenefici(3),getPossibiliCosti(3),perc3,generaDescrizioneFallimento(3),generaDescrizioneSuccesso(3),tipoScelta.mostraEsito,"",getModificheElementiGestionale(3),context));

        //Genera randomicamente le tre scelte.
        ArrayList<Scelta> sceltePresentate=new ArrayList<Scelta>();
        // Draws random indices until three distinct options are collected. Only three are
        // generated, so the loop ends once each has been drawn, and its effect is to shuffle their
        // order.
        while (sceltePresentate.size()<3) {
            Scelta scelta=scelteGenerate.get(Utility.getNumero(0,scelteGenerate.size()));
            if (!sceltePresentate.contains(scelta)){
                sceltePresentate.add(scelta);
            }
        }

        //inserisco la scelta torna indietro.
        sceltePresentate.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),100,"","",tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),context));

        s.add(new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",sceltePresentate,context));
        return s;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int sceltaFatta){
        ArrayList<tipoCaratteristica> c=new ArrayList<tipoCaratteristica>();
        return c;
    }

    @Override
    public String generaDescrizioneFallimento(int sceltaFatta){
        // Both outcome texts depend only on the sabotage kind. A title from Generatore is put in
        // place of _TITOLO_ on each call.
        return Utility.getValoreDaChiaveRisorsaFile("mng_evs_citta_sabotaggio_" + String.valueOf(dcpCodaGestione.id_codice) + "_scena_1_fallimento",context).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneSuccesso(int sceltaFatta){
        return Utility.getValoreDaChiaveRisorsaFile("mng_evs_citta_sabotaggio_" + String.valueOf(dcpCodaGestione.id_codice) + "_scena_1_successo",context).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return dcpCodaGestione.titolo;
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        String descr=Utility.getValoreDaChiaveRisorsaFile("mng_evs_citta_sabotaggio_" + String.valueOf(dcpCodaGestione.id_codice) + "_scena_1_descrizione_1",context).replace("_CITTA_",nomeCitta).replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_NOME_",spia.nomeCompleto);
        // _NUM_ shows the city's current value for the stat this kind of sabotage hits, padded to
        // two digits (7 becomes "07"). For any other code the placeholder stays in the text.
        if (dcpCodaGestione.id_codice==0) {
            descr=descr.replace("_NUM_",String.format(Locale.US,"%02d",dc.difese_integrita));
        }
        else
        if (dcpCodaGestione.id_codice==1) {
            descr=descr.replace("_NUM_",String.format(Locale.US,"%02d",dc.ordine));
        }
        else
        if (dcpCodaGestione.id_codice==2) {
            descr=descr.replace("_NUM_",String.format(Locale.US,"%02d",dc.influenza));
        }
        return descr;
    }

    @Override
    public String generaImmagine(int numeroScena){
        return  "evento_sabotaggio_semplice";
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> benefici=new ArrayList<>();
        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> costi=new ArrayList<>();
        /*
        Definisco il numero di caratteristiche e il valore
        Caratteristiche:    fazioni,oro,cultura,nobilta
         */
        int valore=Generatore.getValore(0);
        ArrayList<tipoCaratteristica> caratteristicheDisponibili=new ArrayList<tipoCaratteristica>();

        // Exactly one characteristic is charged per option.
        int numCaratteristiche=1;
        switch (numeroScelta) {
            case 1: //-3
                // The argument sets the severity level. Option 1, the riskiest, costs at level -3,
                // and option 3 costs at level -1.
                valore = Generatore.getValore(-3);
                caratteristicheDisponibili.add(tipoCaratteristica.fazioni);
                caratteristicheDisponibili.add(tipoCaratteristica.oro);
                caratteristicheDisponibili.add(tipoCaratteristica.cultura);
                caratteristicheDisponibili.add(tipoCaratteristica.nobilta);
                break;
            case 2: //-2
                valore = Generatore.getValore(-2);
                caratteristicheDisponibili.add(tipoCaratteristica.fazioni);
                caratteristicheDisponibili.add(tipoCaratteristica.oro);
                caratteristicheDisponibili.add(tipoCaratteristica.cultura);
                caratteristicheDisponibili.add(tipoCaratteristica.nobilta);
                break;
            case 3: //-1
                valore = Generatore.getValore(-1);
                caratteristicheDisponibili.add(tipoCaratteristica.fazioni);
                caratteristicheDisponibili.add(tipoCaratteristica.oro);
                caratteristicheDisponibili.add(tipoCaratteristica.cultura);
                caratteristicheDisponibili.add(tipoCaratteristica.nobilta);
                break;
        }

        //Generazione casuale delle caratteristiche tra quelle selezionabili.
        ArrayList<tipoCaratteristica> caratteristicheScelte=new ArrayList<tipoCaratteristica>();

        //Se esistono caratteristiche disponibili
        if (caratteristicheDisponibili.size()>0) {
            // Draws random entries until the required number of distinct characteristics is
            // collected. With one needed, it stops at the first draw.
            while (caratteristicheScelte.size() != numCaratteristiche) {
                tipoCaratteristica car = caratteristicheDisponibili.get(Utility.getNumero(0, caratteristicheDisponibili.size()));
                if (!caratteristicheScelte.contains(car)) {
                    caratteristicheScelte.add(car);
                }
            }

            //genero i costi
            for (int idx = 0; idx < caratteristicheScelte.size(); idx++) {
                // Every chosen characteristic gets the same value for this option.
                costi.add(new InfluenzaCaratteristiche(0, valore,caratteristicheScelte.get(idx)));
            }
        }

        return costi;
    }

    @Override
    public boolean getEventoStorico(){
        return false;
    }

    /*

    METODI PER INFLUENZARE GLI ELEMENTI GESTIONALE
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numeroScelta){//presenta le varie caratteristiche da influenzare in base alla scelta.
        ArrayList<InfluenzaElementoGestionale> ie=new ArrayList<>();

        // Effect size grows with the spy's percSuccessoEffetto e. perc is e% of 10 plus 10, perc1
        // is e% of perc plus 20, and perc2 is the same plus 30. With e = 50: perc = 15, perc1 = 7
        // + 20 = 27, perc2 = 7 + 30 = 37. With e = 0 they are 10, 20 and 30.
        int base=10;
        int perc=(int)(((double)base*spia.percSuccessoEffetto)/100.0)+base;

        //il tasso di aumento rende piu interessante giocare la fase di sviluppare questa caratteristica di sabotaggio per avere il potere di penalizzare di più
        int perc1=(int)((spia.percSuccessoEffetto*(double)perc)/100.0)+(base*2);
        int perc2=(int)(((double)perc*spia.percSuccessoEffetto)/100.0)+(base*3);

        // Option 1 gets perc2, option 2 gets perc1 and option 3 gets perc, so lower odds bring a
        // larger change. Defences, and in the next branch public order, are lowered by a negative
        // amount on city dc.Id.
        if (dcpCodaGestione.id_codice==0) {
            switch (numeroScelta) {
                case 1:
                    ie.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_sabotaggio_difese, context.getString(R.string.mng_citta_ag_difese_integrita_eti),-perc2,dc.Id));
                    break;
                case 2:
                    ie.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_sabotaggio_difese, context.getString(R.string.mng_citta_ag_difese_integrita_eti),-perc1,dc.Id));
                    break;
                case 3:
                    ie.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_sabotaggio_difese, context.getString(R.string.mng_citta_ag_difese_integrita_eti),-perc,dc.Id));
                    break;
            }
        }
        else
        if (dcpCodaGestione.id_codice==1) {
            switch (numeroScelta) {
                case 1:
                    ie.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_sabotaggio_ordinepubblico, context.getString(R.string.mng_citta_eti_ordine_pubblico),-perc2,dc.Id));
                    break;
                case 2:
                    ie.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_sabotaggio_ordinepubblico, context.getString(R.string.mng_citta_eti_ordine_pubblico),-perc1,dc.Id));
                    break;
                case 3:
                    ie.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_sabotaggio_ordinepubblico, context.getString(R.string.mng_citta_eti_ordine_pubblico),-perc,dc.Id));
                    break;
            }
        }
        else
        if (dcpCodaGestione.id_codice==2) {
            switch (numeroScelta) {
                case 1:
                    ie.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_sabotaggio_influenzaculturale, context.getString(R.string.mng_regione_influenza_politica_eti),perc2,dc.Id));
                    break;
                case 2:
                    ie.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_sabotaggio_influenzaculturale, context.getString(R.string.mng_regione_influenza_politica_eti),perc1,dc.Id));
                    break;
                case 3:
                    ie.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_sabotaggio_influenzaculturale, context.getString(R.string.mng_regione_influenza_politica_eti),perc,dc.Id));
                    break;
            }
        }

        // Empty for option numbers outside 1 to 3 and for sabotage codes other than 0 to 2.
        return ie;
    }


}
