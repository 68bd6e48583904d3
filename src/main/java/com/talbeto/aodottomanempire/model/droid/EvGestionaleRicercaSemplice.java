/*
 * Automatic one-scene reminder raised in the fourth quarter when research points are still
 * unspent. getTitolo must run first: it computes the unspent points the same way the generator
 * does (progresso_scientifico / 100 minus the points already assigned) and picks the least
 * advanced research line to name in the scene. Choice 1 opens the research list, choice 2 puts the
 * matter off and 13 goes back; none changes anything by itself.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvGestionaleRicercaSemplice extends Evento {

    /**
     * Filled by getTitolo; no initializers, because getTitolo runs inside the Evento constructor.
     */
    int puntiDaAssegnare;
    Ricerca ricercaSuggerita;

    public EvGestionaleRicercaSemplice(int sequenzaEvento, String idClasseEvento, int annoEvento, int trimestreEvento, int idEventoPartita, Context context) {
        super(sequenzaEvento, idClasseEvento, annoEvento, trimestreEvento, idEventoPartita, context);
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
        int puntiDisponibili = DatiParametri.getValoreParametro(tipoParametro.progresso_scientifico, context) / 100;
        puntiDaAssegnare = puntiDisponibili - DatiParametri.getPuntiRicercaUsati(context);

        // The line with the lowest score is suggested; with equal scores the first in the list
        // order of getRicerche wins.
        for (tipoRicerca tipo : Ricerca.getRicerche()) {
            Ricerca ricerca = new Ricerca(tipo, context);
            if (ricercaSuggerita == null || ricerca.punteggio < ricercaSuggerita.punteggio) {
                ricercaSuggerita = ricerca;
            }
        }
        return context.getString(R.string.mng_evs_ricerca_titolo);
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.mng_evs_ricerca_descrizione).replace("_NUM_", String.valueOf(puntiDaAssegnare));
    }

    @Override
    public String getImmagine() {
        return "evento_gestionale_ricerca_semplice";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.misteriosa_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(new Scelta(1, context.getString(R.string.mng_evs_ricerca_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, "", "", tipoScelta.listaRicerca, context.getString(R.string.mng_evs_ricerca_scelta_1_spiegazione), context));
        scelte.add(new Scelta(2, context.getString(R.string.mng_evs_ricerca_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", getModificheElementiGestionale(2), context));
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));
        return scene;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return context.getString(R.string.mng_evs_ricerca_titolo);
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        return context.getString(R.string.mng_evs_ricerca_scena_1_descrizione_1)
                .replace("_NUM_", String.valueOf(puntiDaAssegnare))
                .replace("_NOME_", ricercaSuggerita.etichetta)
                .replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_gestionale_ricerca_semplice";
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        return context.getString(R.string.mng_evs_ricerca_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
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
