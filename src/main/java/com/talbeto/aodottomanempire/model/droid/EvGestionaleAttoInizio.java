/*
 * Builds the automatic one-scene event that opens a new act. getTitolo must run first, because it
 * reads the current act number from the stored parameters and builds the Atto that the scene
 * title, description and image rely on. getScene offers two choices in random order, one leading
 * to the strategic map and one only showing the outcome, then appends the back choice 13. The
 * description joins a remaining-years template with the act's own description, and no choice
 * alters any characteristic.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvGestionaleAttoInizio extends Evento {

    /**
     * Starts at 1 and is overwritten by getTitolo; it selects art such as
     * "evento_atto_1_semplice".
     */
    int numAtto = 1;
    Atto atto;

    public EvGestionaleAttoInizio(int ordineEvento, String categoriaEvento, int IDDatoCaratteristica, int IDEvento, int IDSoggetto, Context context) {
        super(ordineEvento, categoriaEvento, IDDatoCaratteristica, IDEvento, IDSoggetto, context);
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
        return "";
    }

    @Override
    public String getTitolo() {
        // The act number comes from the persisted atto parameter, not from the constructor
        // arguments.
        numAtto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        //estraggo i dati dell'atto
        atto = new Atto(numAtto, context);
        atto.calcolaProgressoAtto();
        String titolo = atto.titolo + ": " + context.getString(R.string.mng_evs_atto_inizio_titolo);
        return titolo;
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.mng_evs_atto_inizio_descrizione);
    }

    @Override
    public String getImmagine() {
        return "evento_atto_" + String.valueOf(numAtto) + "_semplice";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.epica_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();

        //prep principale
        Scena scena;
        ArrayList<Scelta> sceltePossibili = new ArrayList<>();
        Scelta scelta = null;
        ArrayList<Scelta> sceltePossibiliGenerale = new ArrayList<>();
        // Choice 1 has type inizioAttoMappaStrategica and choice 2 has mostraEsito; each has its
        // own explanation resource, and neither has any effects.
        scelta = new Scelta(1, context.getString(R.string.mng_evs_atto_inizio_scelta_1), "", false, this.getBenefici(1), this.getPossibiliCosti(1), 100, this.generaDescrizioneFallimento(1), this.generaDescrizioneSuccesso(1), tipoScelta.inizioAttoMappaStrategica, context.getString(R.string.mng_evs_atto_inizio_scelta_1_spiegazione), context);
        sceltePossibiliGenerale.add(scelta);
        scelta = new Scelta(2, context.getString(R.string.mng_evs_atto_inizio_scelta_2), "", false, this.getBenefici(2), this.getPossibiliCosti(2), 100, this.generaDescrizioneFallimento(2), this.generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, context.getString(R.string.mng_evs_atto_inizio_scelta_2_spiegazione), context);
        sceltePossibiliGenerale.add(scelta);

        Scelta sceltaTrovata = null;
        // Draws random indexes until both candidates are collected without duplicates, so both
        // choices always appear and only their order varies.
        while (sceltePossibili.size() < 2) {
            sceltaTrovata = (sceltePossibiliGenerale.get(Utility.getNumero(0, sceltePossibiliGenerale.size())));
            if (!sceltePossibili.contains(sceltaTrovata))
                sceltePossibili.add(sceltaTrovata);
        }

        // Back choice 13 is appended last, giving three options.
        scelta = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, this.getBenefici(13), this.getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        sceltePossibili.add(scelta);


        scena = new Scena(this.generaTitoloScena(1), this.generaDescrizioneScena(1), generaImmagine(1), "", sceltePossibili, context);
        scene.add(scena);

        return scene;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return atto.titolo + ": " + context.getString(R.string.mng_evs_atto_inizio_scena_1_titolo);
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        // _NUM_ becomes the years left from calcolaAnniRestanti, e.g. 12, and the act description
        // generated with true is appended after a space. _TITOLO_ is replaced afterwards, so it is
        // also filled inside the appended text.
        String s = context.getString(R.string.mng_evs_atto_inizio_scena_1_descrizione_1).replace("_NUM_", String.valueOf(atto.calcolaAnniRestanti())) + " " + atto.generaDescrizioneAtto(true);
        s = s.replace("_TITOLO_", Generatore.generaTitolo(context));
        return s;
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_atto_" + String.valueOf(numAtto) + "_semplice";
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScena) {
        // Success text shown for choices 1 and 2, with _TITOLO_ freshly generated.
        String s = context.getString(R.string.mng_evs_atto_inizio_scena_1_successo);
        s = s.replace("_TITOLO_", Generatore.generaTitolo(context));
        return s;
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScena) {
        String s = "";
        s = s.replace("_TITOLO_", Generatore.generaTitolo(context));
        return s;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    /**
     * Every effect builder returns a new empty list for any choice number.
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numeroScelta) {
        ArrayList<InfluenzaElementoGestionale> influenze = new ArrayList<>();
        return influenze;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();
        return influenze;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();
        return influenze;
    }
}
