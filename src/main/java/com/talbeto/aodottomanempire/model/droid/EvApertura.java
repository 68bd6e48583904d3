/*
 * Builds the automatic season-opening event, typed tipoScena.apertura. getScene builds its one
 * scene directly from string resources and offers a single option to move on, with no benefits or
 * costs. The genera* hooks, image and soundtrack all return empty strings because getScene never
 * calls them.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvApertura extends Evento {
    public EvApertura(int id, String nome, int livello, int priorita, int peso, Context context) {
        super(id, nome, livello, priorita, peso, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.apertura;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.automatico;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.apertura_stagione_titolo);
    }
    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getDescrizione() {
        // _TITOLO_ is filled on each call, so the description can differ between calls if
        // Generatore varies.
        return context.getString(R.string.apertura_stagione_descrizione).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String getImmagine() {
        return "";
    }

    @Override
    public String getSoundtrack() {
        return "";
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();
        // The only option reuses the season-closing label and explanation strings and is typed
        // impegniStagionali. Its benefit and cost lists come back empty because both methods
        // ignore their argument.
        scelte.add(new Scelta(1, context.getString(R.string.chiusura_stagione_prossimo_trimestre), "",
                false, getBenefici(1), getPossibiliCosti(1), 100,
                "", "", tipoScelta.impegniStagionali, context.getString(R.string.chiusura_stagione_fineturno), context));
        // The title and description come straight from resources here rather than through
        // generaTitoloScena and generaDescrizioneScena, and the scene image is empty.
        scene.add(new Scena( context.getString(R.string.apertura_stagione_scena_1_titolo),
                context.getString(R.string.apertura_stagione_scena_1_descrizione_1).replace("_TITOLO_", Generatore.generaTitolo(context)),
                "", "", scelte, context));
        return scene;
    }

    /**
     * These hooks return empty strings because getScene builds its text inline and does not use
     * them.
     */
    @Override
    public String generaTitoloScena(int numeroScena) {
        return "";
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        return "";
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScena) {
        return "";
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScena) {
        return "";
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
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
