/*
 * Runs a one-scene automatic event that starts building a monument. It shows fixed texts and a
 * fixed image. Its success text reports the building time taken from
 * Parametri.MONUMENTO_ANNI_COSTRUZIONE(). Choice 1 shows the outcome and choice 13 offers a way
 * back; no benefits, costs or characteristics are attached to either.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvMonumentoInizioSemplice extends Evento {

    public EvMonumentoInizioSemplice(int _id, String _nomeTabella, int _priorita, int _probabilitaBase, int _tipo, Context _context){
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

    @Override
    public String getTitolo() {
        return context.getString(R.string.eof_ev_monumento_inizio_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.eof_ev_monumento_inizio_evento_descrizione);
    }

    @Override
    public String getImmagine() {
        return "eof_ev_monumento_evento";
    }

    @Override
    public String getSoundtrack() {
        return (new Suono(tipoSuono.famigliareale_corta)).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        // Choice 1 has a fixed value of 100 and type mostraEsito. It passes the list from
        // getModificheElementiGestionale(1), which this class leaves empty, so the choice changes
        // no state element.
        ArrayList<Scelta> scelta1 = new ArrayList<>();
        scelta1.add(new Scelta(1, context.getString(R.string.eof_ev_monumento_inizio_scena_1_scelta_1), "", false, getBenefici(1),
                getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito,
                context.getString(R.string.eof_ev_monumento_inizio_scena_1_spiegazione), getModificheElementiGestionale(1), context));
        // Choice 13 matches the one in the end event: empty outcome texts and type
        // impegniStagionali.
        scelta1.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13),
                getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali,
                context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelta1, context));
        return scene;
    }

    @Override
    public String getSoggetto(){
        return "";
    }

    @Override
    public String generaTitoloScena(int numeroScena){
        return context.getString(R.string.eof_ev_monumento_inizio_titolo);
    }

    @Override
    public String generaImmagine(int numeroScena){
        return "eof_ev_monumento_evento";
    }

    @Override
    public String generaDescrizioneScena(int numeroScena){
        return context.getString(R.string.eof_ev_monumento_inizio_scena_1_descrizione_1);
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta){
        // _NUM_ becomes the construction time from Parametri.MONUMENTO_ANNI_COSTRUZIONE().
        // _TITOLO_ becomes a generated title, and every id gets the same text.
        return context.getString(R.string.eof_ev_monumento_inizio_evento_successo).replace("_NUM_", String.valueOf(Parametri.MONUMENTO_ANNI_COSTRUZIONE())).replace("_TITOLO_", Generatore.generaTitolo(context));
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
     * Always returns an empty list, unlike the end event, which adds a monument change.
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int idScelta){
        ArrayList<InfluenzaElementoGestionale> modifiche = new ArrayList<>();
        return modifiche;
    }
}
