/*
 * Automatic one-scene alert about one characteristic of the realm, named by the inherited tipoPar
 * and tipoCar. valoreCar is the value the generator stored, or (when 0 was passed) the current
 * stored value loaded by Evento. getSoggetto must run first (the characteristic constructor calls
 * it before getTitolo): it sets the state, "zero" at 0 or below, "alta" at or above
 * PUNTI_CARATTERISTICA_ALERTPOSITIVO and "bassa" otherwise, and the state picks every text
 * ("valorecaratteristica_semplice_<state>_..."), the image and the sound. For zero and bassa the
 * choices move strength from two or one other characteristics into this one; for alta they spend
 * this one's surplus on two or one others; the third choice leaves things as they are.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvValoreCaratteristica extends Evento {

    /**
     * Filled by getSoggetto; no initializers, because getSoggetto runs inside the Evento
     * constructor.
     */
    String stato;
    String nomeCaratteristica;

    public EvValoreCaratteristica(int idEv, String classe, int annoEv, int trimEv, int idPartita, String tipoParametro, int valore, Context context) {
        super(idEv, classe, annoEv, trimEv, idPartita, tipoParametro, valore, context);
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
        if (valoreCar <= 0) {
            stato = "zero";
        } else if (valoreCar >= Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO()) {
            stato = "alta";
        } else {
            stato = "bassa";
        }
        nomeCaratteristica = Caratteristica.getTitolo(tipoCar, context);
        return nomeCaratteristica;
    }

    @Override
    public String getTitolo() {
        return testo("evento_titolo");
    }

    @Override
    public String getDescrizione() {
        return testo("evento_descrizione");
    }

    @Override
    public String getImmagine() {
        return "evento_caratteristica_" + stato;
    }

    @Override
    public String getSoundtrack() {
        tipoSuono tipo = tipoSuono.caratteristicaBassa;
        if (stato.equals("zero")) {
            tipo = tipoSuono.caratteristicaZero;
        } else if (stato.equals("alta")) {
            tipo = tipoSuono.caratteristicaAlta;
        }
        return new Suono(tipo).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            scelte.add(new Scelta(i, testo("scena_1_scelta_" + i), "", false, getBenefici(i), getPossibiliCosti(i), 100, generaDescrizioneFallimento(i), generaDescrizioneSuccesso(i), tipoScelta.mostraEsito, "", context));
        }
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));
        return scene;
    }

    /**
     * Text of the current state for the given key part, with the characteristic's name in _NOME_,
     * its value in _NUM_ and a ruler's title in _TITOLO_.
     */
    private String testo(String parte) {
        return Utility.getValoreDaChiaveRisorsaFile("valorecaratteristica_semplice_" + stato + "_" + parte, context)
                .replace("_NOME_", nomeCaratteristica)
                .replace("_NUM_", String.valueOf(valoreCar))
                .replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return testo("evento_titolo");
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        // Two variants per state, drawn at random.
        return testo("scena_1_descrizione_" + Utility.getNumero(1, 3));
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_caratteristica_" + stato;
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        return testo("scena_1_successo_" + numeroScelta);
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

    /**
     * Zero and bassa: choice 1 raises this characteristic at level 3 (zero) or 2 (bassa), choice
     * 2 one level lower. Alta: choices 1 and 2 raise two or one other characteristics at level 1.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        if (numeroScelta == 1 || numeroScelta == 2) {
            if (stato.equals("alta")) {
                int valore = Generatore.getValore(1);
                for (tipoCaratteristica altra : estraiAltreCaratteristiche(3 - numeroScelta)) {
                    benefici.add(new InfluenzaCaratteristiche(0, valore, altra));
                }
            } else {
                int livello = stato.equals("zero") ? 3 : 2;
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(livello + 1 - numeroScelta), tipoCar));
            }
        }
        return benefici;
    }

    /**
     * Zero and bassa: choice 1 costs two other characteristics at level -2, choice 2 one at level
     * -1. Alta: choice 1 costs this characteristic at level -2, choice 2 at level -1.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        if (numeroScelta == 1 || numeroScelta == 2) {
            int valore = Generatore.getValore(numeroScelta - 3);
            if (stato.equals("alta")) {
                costi.add(new InfluenzaCaratteristiche(0, valore, tipoCar));
            } else {
                for (tipoCaratteristica altra : estraiAltreCaratteristiche(3 - numeroScelta)) {
                    costi.add(new InfluenzaCaratteristiche(0, valore, altra));
                }
            }
        }
        return costi;
    }

    /**
     * Draws the given number of distinct characteristics other than this one.
     */
    private ArrayList<tipoCaratteristica> estraiAltreCaratteristiche(int numero) {
        ArrayList<tipoCaratteristica> possibili = Caratteristica.getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica.tutte);
        possibili.remove(tipoCar);
        ArrayList<tipoCaratteristica> scelte = new ArrayList<>();
        while (scelte.size() < numero) {
            tipoCaratteristica estratta = possibili.get(Utility.getNumero(0, possibili.size()));
            if (!scelte.contains(estratta)) {
                scelte.add(estratta);
            }
        }
        return scelte;
    }
}
