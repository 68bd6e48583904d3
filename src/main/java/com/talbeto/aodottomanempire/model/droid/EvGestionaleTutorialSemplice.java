/*
 * Automatic one-scene event that offers the management tutorial of the current act, raised in the
 * last quarter of the act's tutorial year. getTitolo must run first: it reads the stored act number
 * and builds the Atto whose title, remaining years and detailed description (objective cities and
 * progress) fill the texts. Choice 1 opens the acts tutorial, choice 2 declines it and 13 goes
 * back; none changes anything by itself.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvGestionaleTutorialSemplice extends Evento {

    /**
     * Filled by getTitolo; no initializers, because getTitolo runs inside the Evento constructor.
     */
    int numAtto;
    Atto atto;

    public EvGestionaleTutorialSemplice(int posizione, String classeEvento, int annoCorrente, int trimestreCorrente, int idDatiEvento, Context context) {
        super(posizione, classeEvento, annoCorrente, trimestreCorrente, idDatiEvento, context);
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
        numAtto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        atto = new Atto(numAtto, context);
        return atto.titolo + ": " + context.getString(R.string.mng_evs_tutorialatti_titolo);
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.mng_evs_tutorialatti_descrizione);
    }

    @Override
    public String getImmagine() {
        return "evento_atto_" + String.valueOf(numAtto) + "_semplice";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.tutorial).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(new Scelta(1, context.getString(R.string.mng_evs_tutorialatti_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, "", "", tipoScelta.tutorialAtti, context.getString(R.string.mng_evs_tutorialatti_scelta_1_spiegazione), context));
        scelte.add(new Scelta(2, context.getString(R.string.mng_evs_tutorialatti_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", getModificheElementiGestionale(2), context));
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));
        return scene;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return atto.titolo + ": " + context.getString(R.string.mng_evs_tutorialatti_titolo);
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        // The lesson's opening, then the act's own story with its objectives and progress.
        String s = context.getString(R.string.mng_evs_tutorialatti_scena_1_descrizione_1)
                .replace("_NUM_", String.valueOf(atto.calcolaAnniRestanti()))
                + "\n\n" + atto.generaDescrizioneAtto(true);
        return s.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_atto_" + String.valueOf(numAtto) + "_semplice";
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        return context.getString(R.string.mng_evs_tutorialatti_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        return "";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        return new ArrayList<>();
    }

    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numeroScelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        return new ArrayList<>();
    }
}
