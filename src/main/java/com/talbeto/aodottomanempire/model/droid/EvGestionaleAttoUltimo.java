/*
 * Sets up an automatic single-scene event tied to the current act. getTitolo reads the act number
 * from the stored parameters and builds an Atto, and that Atto's title later prefixes the scene
 * title. The scene offers one choice that shows an outcome and one that returns to seasonal
 * commitments. All text comes from string resources with placeholders filled in, and no choice
 * carries benefits, costs or management changes. getTitolo must run before getScene, because
 * generaTitoloScena reads the atto field that getTitolo sets.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Sottoclasse di Evento.
 */
public class EvGestionaleAttoUltimo extends Evento {
    /**
     * Null until getTitolo runs. generaTitoloScena dereferences it, so calling getScene first
     * would throw a NullPointerException.
     */
    Atto atto;
    /**
     * The initial 1 is always overwritten by the stored act parameter in getTitolo before atto is
     * built.
     */
    int numAtto=1;
    public EvGestionaleAttoUltimo(int valore,String paramentro, int identificativo,int priorita, int durata,Context cl) {
        super(valore,paramentro,identificativo,priorita,durata,cl);
    }
    @Override
    public tipoScena getTipoScena(){
        return tipoScena.semplice;
    }
    @Override
    public tipoEvento getTipoEvento(){
        return tipoEvento.automatico;
    }
    @Override
    public String getTitolo() {
        //1. recupero il numero di atto
        numAtto=DatiParametri.getValoreParametro(tipoParametro.atto,context);
        //2. instazio il dettaglio del numero di atto
        atto=new Atto(numAtto,context);
        return context.getString(R.string.mng_evs_atto_ultimo_titolo);

    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.mng_evs_atto_ultimo_descrizione);
    }
    @Override
    public String getImmagine() {
        return "evento_atto_6_semplice";
    }
    @Override
    public String getSoundtrack() {
        Suono suono=new Suono(tipoSuono.epica_corta);
        return suono.url_suono;
    }


    @Override
    public ArrayList<Scena> getScene(){
        ArrayList<Scena> scene=new ArrayList<Scena>();
        //scena 1
        ArrayList<Scelta> scelte_1=new ArrayList<Scelta>();
        // In choice 1's explanation, the _NUM_ placeholder is replaced with
        // ATTO_CONCLUSIONE_PUNTI_PROGRESSO_MAX(). Its success text fills _TITOLO_ with the
        // generated title, while its failure text is empty.
        scelte_1.add(new Scelta(1,context.getString(R.string.mng_evs_atto_ultimo_scelta_1),"",false,getBenefici(1),getPossibiliCosti(1),(int)40,generaDescrizioneFallimento(1),generaDescrizioneSuccesso(1),tipoScelta.mostraEsito,context.getString(R.string.mng_evs_atto_ultimo_scelta_1_spiegazione).replace("_NUM_",String.valueOf(Parametri.ATTO_CONCLUSIONE_PUNTI_PROGRESSO_MAX())),context));
        // Choice 13 is the standard way back: it has no effects, empty outcome texts and type
        // impegniStagionali.
        scelte_1.add(new Scelta(13,context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13), 100,"","", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",scelte_1,context));
        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int indiceScelta){
        return context.getString(R.string.mng_evs_atto_ultimo_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }
    @Override
    public String generaDescrizioneFallimento(int indiceScelta){
        return "".replace("_TITOLO_", Generatore.generaTitolo(context));
    }
    @Override
    public String generaTitoloScena(int indiceScena){
        // For example, an act whose titolo is "X" gives "X: " followed by the scene-title
        // resource. The scene index is ignored because only one scene exists.
        return atto.titolo+": "+context.getString(R.string.mng_evs_atto_ultimo_scena_1_titolo);
    }
    @Override
    public String generaDescrizioneScena(int indiceScena){
        return context.getString(R.string.mng_evs_atto_ultimo_scena_1_descrizione_1).replace("_TITOLO_", Generatore.generaTitolo(context));
    }
    @Override
    public String generaImmagine(int indiceScena){
        return "evento_atto_6_semplice";
    }

    /**
     * Returns a fresh empty list for every index, so no choice changes characteristics.
     * getPossibiliCosti, getCaratteristiche and getModificheElementiGestionale below behave the
     * same way.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int indiceScelta){
        ArrayList<InfluenzaCaratteristiche> caratteristiche=new ArrayList<InfluenzaCaratteristiche>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int indiceScelta){
        ArrayList<InfluenzaCaratteristiche> caratteristiche=new ArrayList<InfluenzaCaratteristiche>();
        return caratteristiche;
    }
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int indiceScelta){
        ArrayList<tipoCaratteristica> caratteristiche=new ArrayList<tipoCaratteristica>();
        return caratteristiche;
    }

    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int indiceScelta){
        ArrayList<InfluenzaElementoGestionale> influenze=new ArrayList<InfluenzaElementoGestionale>();
        return influenze;
    }

    @Override
    public String getSoggetto() {
        return "";
    }
    @Override
    public boolean getEventoStorico(){
        return false;
    }

}
