/*
 * Builds a one-scene automatic event that asks how much of the army's upkeep to pay. getSoggetto
 * creates the EsercitoMantenimento that the other methods read, so it must run first. Paying in
 * full is always offered. Paying half appears when total upkeep is at least 74, and paying a third
 * when it is at least 111. Each option draws random resource costs sized by EsercitoMantenimento
 * for its share. The reduced payments also lower army equipment and morale through a fixed
 * attrition amount.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvGestionaleEsercitoCostoSemplice extends Evento{

    /**
     * Upkeep object shared by getScene and getPossibiliCosti. getPossibiliCosti changes it through
     * inizializzaCosti, so its count and modifier reflect the latest share requested.
     */
    EsercitoMantenimento em;

    public EvGestionaleEsercitoCostoSemplice(int id,String titolo, int anno, int mese, int settimana, int giorno, Context context) {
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
        // A new instance replaces any earlier one on each call. The field is null before the first
        // call.
        em=new EsercitoMantenimento(context);
        return "";
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.mng_evs_esercito_mantenimento_titolo);
    }

    @Override
    public String getImmagine(){
        return  "evento_tasse_composto";
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.mng_evs_esercito_mantenimento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        tipoSuono tipo=tipoSuono.negativa_corta;
        Suono s=new Suono(tipo);
        return s.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene(){
        ArrayList<Scena> s=new ArrayList<Scena>();

        ArrayList<Scelta> scelte=new ArrayList<Scelta>();

        // The full total, read before the choices' costs rescale it.
        int totale = em.totaleCostoMantenimento;
        // Every option here succeeds at 100, so only the success text carries content.
        scelte.add(new Scelta(1, context.getString(R.string.mng_evs_esercito_mantenimento_scelta_1),"",false,getBenefici(1),getPossibiliCosti(1),100,generaDescrizioneFallimento(1),generaDescrizioneSuccesso(1),tipoScelta.mostraEsito,"",getModificheElementiGestionale(1),context));
        // With a total upkeep of 80, options 1 and 2 are offered; at 111 or more, all three are
        // offered.
        if (totale>=74) {
            scelte.add(new Scelta(2, context.getString(R.string.mng_evs_esercito_mantenimento_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", getModificheElementiGestionale(2), context));
        }

        if (totale>=111) {
            scelte.add(new Scelta(3, context.getString(R.string.mng_evs_esercito_mantenimento_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", getModificheElementiGestionale(3), context));
        }

        //inserisco la scelta torna indietro.
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),100,"","",tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),context));

        s.add(new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",scelte,context));
        return s;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int sceltaFatta){
        ArrayList<tipoCaratteristica> c=new ArrayList<tipoCaratteristica>();
        return c;
    }

    @Override
    public String generaDescrizioneFallimento(int sceltaFatta){
        // Left empty because every option has a 100 success chance.
        return "";
    }

    @Override
    public String generaDescrizioneSuccesso(int sceltaFatta){
        return context.getString(R.string.mng_evs_esercito_mantenimento_scena_1_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return context.getString(R.string.mng_evs_esercito_mantenimento_titolo);
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        return context.getString(R.string.mng_evs_esercito_mantenimento_scena_1_descrizione_1).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaImmagine(int numeroScena){
        return  "evento_tasse_composto";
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
        Definisco il numero di caratteristiche in base al costo di mantenimento e quindi il valore
         */
        ArrayList<tipoCaratteristica> car=new ArrayList<tipoCaratteristica>();
        // Costs are drawn from these five characteristics without repeats.
        car.add(tipoCaratteristica.ferro);
        car.add(tipoCaratteristica.cibo);
        car.add(tipoCaratteristica.pietra);
        car.add(tipoCaratteristica.oro);
        car.add(tipoCaratteristica.esercito);

        int valore=Generatore.getValore(em.modificatore);
        int numCaratteristiche=1;

            // inizializzaCosti must run before numCaratteristiche and modificatore are read from
            // em, since both come from it. The share passed is 100, 50 or 100/3, and integer
            // division turns the last into 33.
            switch (numeroScelta) {
                case 1: //costo 100%
                    em.inizializzaCosti(100);
                    numCaratteristiche=em.numCaratteristiche;
                    valore = Generatore.getValore(em.modificatore);
                    break;
                case 2: //costo 50%
                    em.inizializzaCosti(50);
                    numCaratteristiche=em.numCaratteristiche;
                    valore = Generatore.getValore(em.modificatore);
                    break;
                case 3: //costo 33%
                    em.inizializzaCosti(100/3);
                    numCaratteristiche=em.numCaratteristiche;
                    valore = Generatore.getValore(em.modificatore);
                    break;
            }


        //Generazione casuale delle caratteristiche tra quelle selezionabili.
        ArrayList<tipoCaratteristica> caratteristicheScelte=new ArrayList<tipoCaratteristica>();

        //Se esistono caratteristiche disponibili
        if (car.size()>0) {
            // Picks distinct characteristics until the count from em is reached. A count of 0
            // skips the loop and yields no cost.
            while (caratteristicheScelte.size() != numCaratteristiche) {
                tipoCaratteristica cara = car.get(Utility.getNumero(0, car.size()));
                if (!caratteristicheScelte.contains(cara)) {
                    caratteristicheScelte.add(cara);
                }
            }

            //genero i costi
            for (int idx = 0; idx < caratteristicheScelte.size(); idx++) {
                // All picked characteristics share the one value derived from the modifier.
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

        // Paying half adds -15 to army attrition cost, and paying a third adds -30. Option 1
        // changes nothing. The target id is 0 for the eserciti entity, and the label joins the
        // equipment and morale strings.
        switch (numeroScelta) {
            case 2: ie.add(new InfluenzaElementoGestionale(tipoEntitaCoda.eserciti, tipoVariabileGestionale.esercito_logoramento_costo, context.getString(R.string.mng_esercito_eti_equipaggiamento)+", "+context.getString(R.string.mng_esercito_eti_morale),-15,0));
                break;
            case 3: ie.add(new InfluenzaElementoGestionale(tipoEntitaCoda.eserciti, tipoVariabileGestionale.esercito_logoramento_costo, context.getString(R.string.mng_esercito_eti_equipaggiamento)+", "+context.getString(R.string.mng_esercito_eti_morale),-30,0));
                break;
        }


        return ie;
    }


}
