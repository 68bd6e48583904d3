/*
 * Builds the automatic one-scene event that closes the current act. getTitolo must run first. It
 * reads the act number from the stored parameters, builds the Atto, computes its progress and
 * closing score, and sets the key suffix "vittoria" or "sconfitta". The scene description and
 * choice 1 use that suffix in their resource lookups. getScene then offers a single close-act
 * choice, whose explanation shows the score against its maximum, followed by the back choice 13.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvGestionaleAttoFine extends Evento {

    /**
     * Stays 1 until getTitolo reads the act parameter; it also names the image, e.g. act 2 gives
     * "evento_atto_2_semplice".
     */
    int numAtto = 1;
    /**
     * Progress returned by calcolaProgressoAtto, shown zero-padded in the scene description.
     */
    int progressoAtto;
    Atto atto;
    String chiaveRisorse = "";

    public EvGestionaleAttoFine(int ordineEvento, String categoriaEvento, int IDDatoCaratteristica, int IDEvento, int IDSoggetto, Context context) {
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
        numAtto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        //estraggo i dati dell'atto
        atto = new Atto(numAtto, context);
        // Progress is computed first because the closing score is derived from it; getScene later
        // reads atto.scoreChiusuraAtto for _NUM1_.
        progressoAtto = atto.calcolaProgressoAtto();
        atto.calcolaPunteggioScoreChiusuraAtto(progressoAtto);

        // Victory needs at least as many objective cities conquered as required, e.g. 3 of 3 or 4
        // of 3; 2 of 3 is a defeat.
        if (atto.numCittaObiettivoConquistate >= atto.numCittaObiettivo) {
            //vittoria atto
            chiaveRisorse = "vittoria";
        } else {
            //sconfitta atto
            chiaveRisorse = "sconfitta";
        }
        String titolo = atto.titolo + ": " + context.getString(R.string.mng_evs_atto_fine_titolo);
        return titolo;
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.mng_evs_atto_fine_descrizione);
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
        // Highest possible closing score: each objective city is worth
        // ATTO_CONCLUSIONE_PUNTI_OBIETTIVO_CITTA points, plus the maximum progress bonus. With 3
        // objective cities it is three times the city points plus
        // ATTO_CONCLUSIONE_PUNTI_PROGRESSO_MAX.
        int max = (atto.numCittaObiettivo * Parametri.ATTO_CONCLUSIONE_PUNTI_OBIETTIVO_CITTA()) + Parametri.ATTO_CONCLUSIONE_PUNTI_PROGRESSO_MAX();
        ArrayList<Scena> scene = new ArrayList<>();
        //prep principale
        Scena scena;
        ArrayList<Scelta> sceltePossibili = new ArrayList<>();
        Scelta scelta;
        ArrayList<Scelta> sceltePossibiliGenerale = new ArrayList<>();
        // Choice 1 closes the act; its key-specific explanation fills _NUM1_ with the achieved
        // score and _NUM2_ with max, e.g. a score shown against its maximum.
        scelta = new Scelta(1, Utility.getValoreDaChiaveRisorsaFile("mng_evs_atto_fine_scelta_1_" + chiaveRisorse, context), "", false, this.getBenefici(1), this.getPossibiliCosti(1), 100, this.generaDescrizioneFallimento(1), this.generaDescrizioneSuccesso(1), tipoScelta.chiudiAtto, Utility.getValoreDaChiaveRisorsaFile("mng_evs_atto_fine_scena_1_" + chiaveRisorse+"_spiegazione",context).replace("_NUM1_",String.valueOf(atto.scoreChiusuraAtto)).replace("_NUM2_",String.valueOf(max)), context);
        sceltePossibiliGenerale.add(scelta);
        Scelta sceltaTrovata;
        // With a single candidate the random draw always returns choice 1, so the loop runs
        // exactly once.
        while (sceltePossibili.size() < 1) {
            sceltaTrovata = (sceltePossibiliGenerale.get(Utility.getNumero(0, sceltePossibiliGenerale.size())));
            if (!sceltePossibili.contains(sceltaTrovata))
                sceltePossibili.add(sceltaTrovata);
        }

        // Back choice 13 always follows, giving two options in total.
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
        return atto.titolo + ": " + context.getString(R.string.mng_evs_atto_fine_scena_1_titolo);
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        String s = Utility.getValoreDaChiaveRisorsaFile("mng_evs_atto_fine_scena_1_" + chiaveRisorse, context);
        // Progress is zero-padded with Locale.US: 7 becomes "07", and 85 stays "85".
        s = s.replace("_NUM_", String.format(Locale.US, "%02d", progressoAtto));
        s = s.replace("_TITOLO_", Generatore.generaTitolo(context));
        return s;
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_atto_" + String.valueOf(numAtto) + "_semplice";
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScena) {
        String s = context.getString(R.string.mng_evs_atto_fine_successo);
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
