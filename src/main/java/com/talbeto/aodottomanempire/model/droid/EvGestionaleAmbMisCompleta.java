/*
 * Builds the automatic, single-scene event shown when an ambassador's mission has succeeded.
 * getSoggetto must run first: it loads the faction from valoreCar and caches its upper-cased name,
 * a dynasty and diplomatic-accord label, and the faction's Ambasciatore. getDescrizione and
 * generaDescrizioneScena read those cached fields. getScene builds one Scena from the same
 * template, offering the two mission choices in random order plus a fixed choice 13 that returns
 * to seasonal commitments. Benefits, costs and management changes are all empty lists, so no
 * choice alters any characteristic.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvGestionaleAmbMisCompleta extends Evento {

    /**
     * Cached by getSoggetto and substituted for _SOGGETTO_ in both description templates.
     */
    String soggettoTarget = "";
    String fazione = "";
    DatiFazione datiFazione;
    /**
     * Built from the faction's ambassador field by getSoggetto; its nomeCompleto and descSkill
     * fill the _NOME_ placeholder.
     */
    Ambasciatore ambasciatore;

    public EvGestionaleAmbMisCompleta(int ordineEvento, String categoriaEvento, int IDDatoCaratteristica, int IDEvento, int IDSoggetto, String tipoParametri, int idVar, Context context) {
        super(ordineEvento, categoriaEvento, IDDatoCaratteristica, IDEvento, IDSoggetto, tipoParametri, idVar, context);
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
        //recupero fazione e ambasciatore
        datiFazione = DatiFazione.getFazioneByID(this.valoreCar, context);
        soggettoTarget = datiFazione.nome.toUpperCase();
        // The accord score is zero-padded to two digits with Locale.US, so 5 becomes "05" while
        // 100 stays "100", inside a label of the form "DYNASTY (name, title: 05% )".
        fazione = datiFazione.dinastia.toUpperCase() + " (" + datiFazione.nome + ", " + context.getString(R.string.mng_fazione_intesadiplomatica_titolo) + ": " + String.format(Locale.US, "%02d", datiFazione.punteggioIntesa) + "% )";
        ambasciatore = new Ambasciatore(datiFazione.ambasciatore, context);
        // The subject itself is empty; the call matters only because it populates the fields
        // above.
        return "";
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.mng_evs_ambasciatore_miscompleta_riuscita_titolo);
    }

    @Override
    public String getDescrizione() {
        String s = context.getString(R.string.mng_evs_ambasciatore_miscompleta_scena_1_descrizione_1);
        s = s.replace("_SOGGETTO_", soggettoTarget);
        // Here the ambassador's full name is upper-cased and has no skill suffix, unlike the scene
        // description.
        s = s.replace("_NOME_", ambasciatore.nomeCompleto.toUpperCase());
        s = s.replace("_TITOLO_", Generatore.generaTitolo(context));
        return s;
    }

    @Override
    public String getImmagine() {
        return "evento_lettera_semplice";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.annuncio_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        //prep principale
        Scena scena;
        ArrayList<Scelta> sceltePossibili = new ArrayList<>();
        Scelta scelta;

        ArrayList<Scelta> sceltePossibiliGenerale = new ArrayList<>();
        // Choice 1 opens the faction management panel (gestionalePannelloFazione) and reuses the
        // spy explanation resource as its hint; its benefit, cost and change lists are all empty.
        scelta = new Scelta(1, context.getString(R.string.mng_evs_ambasciatore_miscompleta_scelta_1), "", false, this.getBenefici(1), this.getPossibiliCosti(1), 100, this.generaDescrizioneFallimento(1), this.generaDescrizioneSuccesso(1), tipoScelta.gestionalePannelloFazione, context.getString(R.string.mng_ag_spia_spiegazione), this.getModificheElementiGestionale(1), context);
        sceltePossibiliGenerale.add(scelta);

        scelta = new Scelta(2, context.getString(R.string.mng_evs_ambasciatore_miscompleta_scelta_2), "", false, this.getBenefici(2), this.getPossibiliCosti(2), 100, this.generaDescrizioneFallimento(2), this.generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", this.getModificheElementiGestionale(2), context);
        sceltePossibiliGenerale.add(scelta);

        Scelta sceltaTrovata = null;
        // Draws random indexes via Utility.getNumero until both general choices are collected
        // without duplicates, so the result always holds choices 1 and 2 and only their order
        // varies.
        while (sceltePossibili.size() < 2) {
            sceltaTrovata = (sceltePossibiliGenerale.get(Utility.getNumero(0, sceltePossibiliGenerale.size())));
            if (!sceltePossibili.contains(sceltaTrovata))
                sceltePossibili.add(sceltaTrovata);
        }

        // Back choice 13 is appended after the loop, so it is always the third option; this Scelta
        // overload takes no management-change list.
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
        return context.getString(R.string.mng_evs_ambasciatore_miscompleta_riuscita_titolo);
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        String s = context.getString(R.string.mng_evs_ambasciatore_miscompleta_scena_1_descrizione_1);
        s = s.replace("_SOGGETTO_", soggettoTarget);
        s = s.replace("_TITOLO_", Generatore.generaTitolo(context));
        // Unlike getDescrizione, the name keeps its case and is followed by the skill in
        // parentheses, e.g. "Name (skill)".
        s = s.replace("_NOME_", ambasciatore.nomeCompleto + " (" + ambasciatore.descSkill + ")");
        return s;
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_lettera_semplice";
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScena) {
        return context.getString(R.string.mng_evs_ambasciatore_miscompleta_riuscita_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScena) {
        return "".replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    /**
     * All four effect builders return a fresh empty list whatever numeroScelta is, so every choice
     * built in getScene carries no effects.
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
