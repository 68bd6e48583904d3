/*
 * Runs a one-scene automatic event that ends a monument. Its image and motto text depend on a
 * motto number read from the game parameters. getSoggetto stores that number in the motto field,
 * and getImmagine, generaImmagine and getScene then read it, so getSoggetto must run first. Choice
 * 1 applies a single change to the monument state and shows the outcome, while choice 13 offers a
 * way back.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvMonumentoFineSemplice extends Evento {
    /**
     * Stays 0 until getSoggetto runs. It picks both the image name and the motto resource key.
     */
    int motto = 0;

    public EvMonumentoFineSemplice(int _id, String _nomeTabella, int _priorita, int _probabilitaBase, int _tipo, Context _context){
        super(_id, _nomeTabella, _priorita, _probabilitaBase, _tipo, _context);
    }

    @Override
    public tipoScena getTipoScena(){
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento(){
        return tipoEvento.automatico;
    }

    /**
     * Called for its side effect: it reads the motto parameter into the field. The returned
     * subject is always empty.
     */
    @Override
    public String getSoggetto() {
        motto = DatiParametri.getValoreParametro(tipoParametro.motto, context);
        return "";
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.eof_ev_monumento_fine_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.eof_ev_monumento_fine_evento_descrizione);
    }

    /**
     * If called before getSoggetto, this gives "eof_monumento_0".
     */
    @Override
    public String getImmagine() {
        return "eof_monumento_" + String.valueOf(motto);
    }

    @Override
    public String getSoundtrack() {
        return (new Suono(tipoSuono.famigliareale_corta)).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        // Choice 1 has a fixed value of 100 and type mostraEsito. Its explanation text is looked
        // up by the key "eof_motto_" plus motto. It is the only choice built with
        // getModificheElementiGestionale.
        ArrayList<Scelta> scelta1 = new ArrayList<>();
        //il motto si recupera mediante il parametro
        scelta1.add(new Scelta(1, context.getString(R.string.eof_ev_monumento_fine_scena_1_scelta_1), "", false, getBenefici(1),
                getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito,
                Utility.getValoreDaChiaveRisorsaFile("eof_motto_" + String.valueOf(motto), context), getModificheElementiGestionale(1), context));
        // Choice 13 uses the constructor without state changes and has empty outcome texts. Its
        // type is impegniStagionali.
        scelta1.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13),
                getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali,
                context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelta1, context));
        return scene;
    }

    @Override
    public String generaTitoloScena(int numeroScena){
        return context.getString(R.string.eof_ev_monumento_fine_titolo);
    }

    @Override
    public String generaImmagine(int numeroScena){
        return "eof_monumento_" + String.valueOf(motto);
    }

    @Override
    public String generaDescrizioneScena(int numeroScena){
        return context.getString(R.string.eof_ev_monumento_fine_scena_1_descrizione_1);
    }

    /**
     * Every id gets the same success text, with _TITOLO_ replaced.
     */
    @Override
    public String generaDescrizioneSuccesso(int idScelta){
        return context.getString(R.string.eof_ev_monumento_fine_evento_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta){
        return "";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta){
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta){
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta){
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        return costi;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    /**
     * Always adds one change of kind parenti on the monument variable. The change uses the value
     * of Parametri.MONUMENTO_ANNI_STATO_COSTRUITO() and passes idScelta through.
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int idScelta){
        ArrayList<InfluenzaElementoGestionale> modifiche = new ArrayList<>();
        modifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.monumento, "", Parametri.MONUMENTO_ANNI_STATO_COSTRUITO(), idScelta));
        return modifiche;
    }
}
