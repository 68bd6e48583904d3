/*
 * Models the automatic "faction defeated" event as a single scene with two choices: accept, or go
 * back to the seasonal commitments. getTitolo loads the faction by valoreCar and caches the
 * faction data, the display label, the ambassador name and a Fazione in fields. getDescrizione,
 * getImmagine, generaImmagine and generaDescrizioneScena then read those fields, so getTitolo must
 * run before any of them. The accept choice always grants three distinct random resource bonuses
 * and has no costs and no management changes.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvGestionaleFazioneSconfittaSemplice extends Evento {
    /**
     * Starts empty so the _NOME_ placeholder becomes blank when the faction has no ambassador.
     */
    String nomeAmbasciatore = "";
    String nomeFazioneDinastia = "";
    /**
     * Filled by getTitolo. getImmagine and generaImmagine dereference faz, so calling them before
     * getTitolo throws a NullPointerException.
     */
    DatiFazione df;
    Ambasciatore ambasciatore;
    Fazione faz;

    public EvGestionaleFazioneSconfittaSemplice(int id, String nome, int tipo, int valore, int durata, String parametro, int probabilita, Context context) {
        super(id, nome, tipo, valore, durata, parametro, probabilita, context);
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
        // The faction id travels in the inherited valoreCar field.
        df = DatiFazione.getFazioneByID(this.valoreCar, this.context);

        // Builds the label for _FAZIONE_ as the upper-cased dynasty followed by the faction name
        // in brackets, e.g. dinastia "Osman" and nome "Turks" give "OSMAN (Turks)".
        nomeFazioneDinastia = df.dinastia.toUpperCase() + " (" + df.nome + ")";

        // An ambassador id of 0 marks a faction without an ambassador. The name is reset here so a
        // value from an earlier call does not carry over.
        if (df.ambasciatore != 0) {
            ambasciatore = new Ambasciatore(df.ambasciatore, this.context);
            nomeAmbasciatore = ambasciatore.nome;
        } else {
            nomeAmbasciatore = "";
        }

        faz = new Fazione(df, this.context);

        return this.context.getString(R.string.mng_evs_fazione_sconfitta_titolo);
    }

    @Override
    public String getDescrizione() {
        return this.context.getString(R.string.mng_evs_fazione_sconfitta_descrizione).replace("_FAZIONE_", nomeFazioneDinastia);
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getImmagine() {
        // The image name is built from the faction's coat-of-arms number, e.g. stemma 4 gives
        // "evento_fazione_4_semplice".
        return "evento_fazione_" + String.valueOf(faz.stemma) + "_semplice";
    }

    @Override
    public String getSoundtrack() {
        tipoSuono suono = tipoSuono.epica_corta;
        Suono s = new Suono(suono);
        return s.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();

        // Choice 1 uses a value of 100 and the mostraEsito outcome display, and passes the success
        // and failure texts, the benefits and the empty costs built below.
        scelte.add(new Scelta(1, this.context.getString(R.string.mng_evs_fazione_sconfitta_scelta_1), "", false,
                getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1),
                generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, this.context.getString(R.string.mng_evs_fazione_sconfitta_scelta_1_spiegazione), getModificheElementiGestionale(1), this.context));

        // Choice 13 returns to the seasonal commitments. getBenefici and getPossibiliCosti return
        // empty lists for it.
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false,
                getBenefici(13), getPossibiliCosti(13), 100,
                "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), this.context));

        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1),
                generaImmagine(1), "", scelte, this.context));

        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        String desc = this.context.getString(R.string.mng_evs_fazione_sconfitta_scena_1_successo);

        // The _TITOLO_ placeholder is filled with a title from Generatore.
        desc = desc.replace("_TITOLO_", Generatore.generaTitolo(this.context));

        return desc;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        String desc = "";

        return desc;
    }

    @Override
    public String generaImmagine(int scena) {
        String img = "evento_fazione_" + String.valueOf(faz.stemma) + "_semplice";

        return img;
    }

    @Override
    public String generaTitoloScena(int scena) {
        String titoloScena = this.context.getString(R.string.mng_evs_fazione_sconfitta_titolo);

        return titoloScena;
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        // Fills three placeholders: the faction label and ambassador name cached by getTitolo, and
        // a generated title.
        String descrizioneScena = this.context.getString(R.string.mng_evs_fazione_sconfitta_scena_1_descrizione_1).replace("_FAZIONE_", this.nomeFazioneDinastia).replace("_NOME_", this.nomeAmbasciatore).replace("_TITOLO_", Generatore.generaTitolo(this.context));

        return descrizioneScena;
    }

    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numScelta) {
        ArrayList<InfluenzaElementoGestionale> influenze = new ArrayList<>();

        return influenze;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        tipoCaratteristica car;
        ArrayList<InfluenzaCaratteristiche> corrispondenze = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristicheBenefici = new ArrayList<>();
        // Only choice 1 changes valore and numBonus, so any other choice leaves the list empty and
        // the method returns nothing.
        int valore = Generatore.getValore(0);
        int numBonus = 0;

        //scelta 1
        if (scelta == 1) {
            // Choice 1 draws numBonus = 3 of the eight resources below, all sharing one value from
            // Generatore.getValore(3).
            valore = Generatore.getValore(3);
            numBonus = 3;

            caratteristiche.add(tipoCaratteristica.cultura);
            caratteristiche.add(tipoCaratteristica.infrastrutture);
            caratteristiche.add(tipoCaratteristica.scienza);
            caratteristiche.add(tipoCaratteristica.commercio);
            caratteristiche.add(tipoCaratteristica.cibo);
            caratteristiche.add(tipoCaratteristica.ferro);
            caratteristiche.add(tipoCaratteristica.pietra);
            caratteristiche.add(tipoCaratteristica.oro);
        }

        //seleziono le caratteristiche
        if (caratteristiche.size() > 0) {
            // Keeps drawing random indices and keeps only new characteristics. The loop ends once
            // numBonus distinct ones are collected, which requires numBonus to be no larger than
            // the pool: 3 of 8 here.
            while (caratteristicheBenefici.size() != numBonus) {
                car = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!caratteristicheBenefici.contains(car)) {
                    caratteristicheBenefici.add(car);
                }
            }

            for (int i = 0; i < caratteristicheBenefici.size(); i++) {
                // Each selected characteristic becomes an influence with the same valore.
                corrispondenze.add(new InfluenzaCaratteristiche(0, valore, caratteristicheBenefici.get(i)));
            }
        }

        return corrispondenze;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> corrispondenze = new ArrayList<>();

        return corrispondenze;
    }
}
