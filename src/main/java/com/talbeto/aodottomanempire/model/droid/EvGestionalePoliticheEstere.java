/*
 * Defines an automatic foreign-policy faction event with one simple scene whose texts and image
 * come from Android string resources. getTitolo copies tipoPar into descEventi, and
 * generaDescrizioneScena appends that text below the scene description. The title must therefore
 * be read before getScene for the extra text to appear. getScene builds one closing choice, with
 * no benefits, costs or management changes, plus a back choice, and wraps both in a single Scena.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvGestionalePoliticheEstere extends Evento {

    /**
     * Holds the text appended to the scene description; it stays empty until getTitolo runs.
     */
    String descEventi="";
    public EvGestionalePoliticheEstere(int idEvento, String nomeEvento, int priorità, int durata, int ripetibilità, String testo, int gradoGravitàEvento, Context context) {
        super(idEvento, nomeEvento, priorità, durata, ripetibilità, testo, gradoGravitàEvento, context);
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
    public String getTitolo() {
        // Side effect: captures tipoPar here so that generaDescrizioneScena can show it later.
        descEventi=tipoPar;
        return this.context.getString(R.string.mng_evs_fazione_politicheestere_titolo);
    }

    @Override
    public String getDescrizione() {
        return this.context.getString(R.string.mng_evs_fazione_politicheestere_descrizione);
    }

    @Override
    public String getImmagine() {
        return "evento_fazioni_alleate_composto";
    }

    @Override
    public String getSoggetto() {
        return "";
    }



    @Override
    public String getSoundtrack() {
        // A new Suono is built on every call and only its url is returned.
        Suono soundtrack=new Suono(tipoSuono.udienza_corta);
        return soundtrack.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene=new ArrayList<>();


        ArrayList<Scelta> scelteIntegre=new ArrayList<>();

        // Choice 1 ends the event, and its benefit, cost and modification lists are all empty in
        // this class.
        scelteIntegre.add(new Scelta(1,this.context.getString(R.string.mng_evs_fazione_politicheestere_scelta_1),"",false,
                getBenefici(1),getPossibiliCosti(1),100,generaDescrizioneFallimento(1),generaDescrizioneSuccesso(1),
                tipoScelta.chiudiEvento,"",getModificheElementiGestionale(1),this.context));


        ArrayList<Scelta> scelte=new ArrayList<>();
        // Keeps drawing random candidates until one is selected; the contains check stops the same
        // Scelta from being added twice.
        while (scelte.size()<1){
            Scelta sceltaN=scelteIntegre.get(Utility.getNumero(0,scelteIntegre.size()));
            if (!scelte.contains(sceltaN)){
                scelte.add(sceltaN);
            }
        }
        // Id 13 is the back option: it uses impegniStagionali instead of chiudiEvento and passes
        // an explanation text in place of outcome descriptions.
        scelte.add(new Scelta(13, this.context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),
                getPossibiliCosti(13),100,"","", tipoScelta.impegniStagionali,this.context.getString(R.string.scelta_torna_indietro_spiegazione),this.context));
        scene.add(new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",scelte,this.context));
        return scene;
    }


    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String generaDescrizioneSuccesso(int sceltaPrecedente) {
        return  this.context.getString(R.string.mng_evs_spia_sabotaggio_fuga_riuscita_scena_1_successo).replace("_TITOLO_",Generatore.generaTitolo(this.context));
    }

    @Override
    public String generaDescrizioneFallimento(int sceltaPrecedente) {
        return  "".replace("_TITOLO_",Generatore.generaTitolo(this.context));
    }

    @Override
    public String generaTitoloScena(int i){
        return this.context.getString(R.string.mng_evs_fazione_politicheestere_titolo);
    }

    @Override
    public String generaImmagine(int i) {
        return "evento_fazioni_alleate_composto";
    }

    @Override
    public String generaDescrizioneScena(int i) {
        // Each _TITOLO_ is replaced by a freshly generated title, then descEventi follows on a new
        // line; if getTitolo never ran, only a trailing newline is added.
        return this.context.getString(R.string.mng_evs_fazione_politicheestere_scena_1_descrizione_1).replace("_TITOLO_",Generatore.generaTitolo(this.context)) + "\n" + descEventi;
    }
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int i) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int i) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int i) {
        return new ArrayList<>();
    }


    /**
     * Returns a new empty list on every call, so choice 1 changes no management element.
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int i){
        ArrayList<InfluenzaElementoGestionale> modifiche=new ArrayList<>();
        return modifiche;
    }


}
