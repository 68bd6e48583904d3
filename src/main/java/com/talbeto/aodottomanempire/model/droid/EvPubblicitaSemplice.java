/*
 * Builds a one-scene automatic event that offers a video reward. The first choice, of type
 * videoRewardDinastia, adds 50 to the dinastia characteristic, while the other two just show an
 * outcome and carry no benefits or costs. getScene puts the three choices in random order and adds
 * a go-back choice at the end. The titles and texts take the _PPP_ value from
 * Parametri.PUNTI_DINASTICI_VIDEO_REWARD(). Nothing else varies per event, so getSoggetto returns
 * an empty string.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvPubblicitaSemplice extends Evento{
    public EvPubblicitaSemplice(int id, String titolo, int attributoMinimo, int attributoMassimo, int peso, Context context){super(id, titolo, attributoMinimo, attributoMassimo, peso, context);}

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
        return "";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.pubblicita_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.pubblicita_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine() {
        return "evento_pubblicita_semplice";
    }

    @Override
    public String getSoundtrack() {
        Suono bs = new Suono(tipoSuono.positiva_corta);
        return bs.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {

        ArrayList<Scena> scene = new ArrayList<Scena>();

        //Selezione casuale di 3 scelte
        ArrayList<Scelta> sceltePossibili = new ArrayList<Scelta>();

        // Only choice 1 has the video-reward type, and it is paired with the dinastia benefit from
        // getBenefici(1).
        Scelta sceltaUno     = new Scelta(1, context.getString(R.string.pubblicita_semplice_scena_1_scelta_1),"", false, getBenefici(1), getPossibiliCosti(1), 100, this.generaDescrizioneFallimento(1), this.generaDescrizioneSuccesso(1), tipoScelta.videoRewardDinastia,"", context);
        sceltePossibili.add(sceltaUno);
        sceltePossibili.add(new Scelta(2, context.getString(R.string.pubblicita_semplice_scena_1_scelta_2),"", false, getBenefici(2), getPossibiliCosti(2), 0, this.generaDescrizioneFallimento(2), this.generaDescrizioneSuccesso(2), tipoScelta.mostraEsito,"", context));
        sceltePossibili.add(new Scelta(3, context.getString(R.string.pubblicita_semplice_scena_1_scelta_3),"", false, getBenefici(3), getPossibiliCosti(3), 0, this.generaDescrizioneFallimento(3), this.generaDescrizioneSuccesso(3), tipoScelta.mostraEsito,"", context));

        ArrayList<Scelta> sceltePresentate = new ArrayList<Scelta>();
        // All three candidates are always drawn, so this loop only shuffles their order.
        while(sceltePresentate.size()<3){
            Scelta s = sceltePossibili.get(Utility.getNumero(0, sceltePossibili.size()));
            if(!sceltePresentate.contains(s)){
                sceltePresentate.add(s);
            }
        }

        // The go-back choice, id 13, stays last and has no benefits or costs, because neither
        // getBenefici nor getPossibiliCosti handles id 13.
        sceltePresentate.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),context));

        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1),generaImmagine(1),"",sceltePresentate, context));

        return scene;


    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScena){
        String dess = context.getString(R.string.pubblicita_semplice_scena_1_successo);
        // The success text shows the reward points read from Parametri at call time, while the
        // failure text only gets a generated title.
        dess = dess.replace("_PPP_", String.valueOf(Parametri.PUNTI_DINASTICI_VIDEO_REWARD()));
        dess = dess.replace("_TITOLO_", Generatore.generaTitolo(context));
        return dess;
    }


    @Override
    public String generaDescrizioneFallimento(int numeroScena){
        String dess = context.getString(R.string.pubblicita_semplice_scena_1_fallimento);
        dess = dess.replace("_TITOLO_", Generatore.generaTitolo(context));
        return dess;
    }
    @Override
    public String generaTitoloScena(int idScena) {

        ArrayList<String> titoli = new ArrayList<String>();

        if(idScena==1){

            // Only scene 1 has a title, and it already has _PPP_ filled in before the random pick.
            titoli.add(context.getString(R.string.pubblicita_semplice_scena_1_titolo_1).replace("_PPP_", String.valueOf(Parametri.PUNTI_DINASTICI_VIDEO_REWARD())));

        }

        String titolo = titoli.get(Utility.getNumero(0, titoli.size()));
        titolo = titolo.replace("_TITOLO", Generatore.generaTitolo(context));
        return titolo;
    }
    @Override
    public String generaDescrizioneScena(int idScena) {

        ArrayList<String> descrizioni = new ArrayList<String>();

        if(idScena==1){

            // Both candidate descriptions get _PPP_ filled in before one is picked, so whichever
            // is shown states the reward.
            descrizioni.add(context.getString(R.string.pubblicita_semplice_scena_1_descrizione_1).replace("_PPP_", String.valueOf(Parametri.PUNTI_DINASTICI_VIDEO_REWARD())));
            descrizioni.add(context.getString(R.string.pubblicita_semplice_scena_1_descrizione_2).replace("_PPP_", String.valueOf(Parametri.PUNTI_DINASTICI_VIDEO_REWARD())));

        }

        String desc = descrizioni.get(Utility.getNumero(0, descrizioni.size()));
        desc = desc.replace("_TITOLO_", Generatore.generaTitolo(context));


        return desc;
    }
    @Override
    public String generaImmagine(int idScena) {
        return "evento_pubblicita_semplice";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta){
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();

        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta){
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<InfluenzaCaratteristiche>();

        Generatore.getValore(0);
        // Only choice 1 produces a benefit: a single dinastia influence with value 50. Choices 2,
        // 3 and 13 get an empty list.
        if(idScelta==1){
            influenze.add(new InfluenzaCaratteristiche(0, 50, tipoCaratteristica.dinastia));

        }

        return influenze;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        // No choice in this event costs anything, so every id gets an empty list.
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<InfluenzaCaratteristiche>();

        return costi;

    }

}
