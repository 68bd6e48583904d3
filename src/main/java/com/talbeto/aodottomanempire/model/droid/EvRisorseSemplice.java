/*
 * Builds a simple economy event in which the player picks one of three randomly chosen treasury
 * actions plus a fixed "go back" option. getScene builds ten candidate choices, each combining the
 * localized label, the benefits from getBenefici, the costs from getPossibiliCosti and the outcome
 * texts from generaDescrizioneFallimento and generaDescrizioneSuccesso. It keeps three distinct
 * candidates, appends choice 13 and wraps them in a single scene. Benefits target a random subset
 * of food, iron, gold and stone with one shared value per choice. Costs always hit fixed
 * characteristics. Titles, descriptions and outcome texts substitute "_TITOLO_" with a title from
 * Generatore.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Evento di tipo semplice dove è necessario gestire le risorse del tesoro
 */

public class EvRisorseSemplice extends Evento{
    /**
     * Passes all arguments to Evento unchanged; the class keeps no state of its own and reads the
     * inherited context in every text lookup.
     */
    public EvRisorseSemplice(int _stagione, String stagione_descrizione, int turno_totale, int stagione_relativa, int subregno_ricompensa, Context _contesto) {
        super(_stagione, stagione_descrizione, turno_totale, stagione_relativa, subregno_ricompensa, _contesto);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.economia;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.risorse_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.risorse_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        // Builds a Suono for the short generic track only to return its url_suono.
        Suono suono = new Suono(tipoSuono.generica_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        // Returns a list with exactly one scene; every call rebuilds all choices, so benefits,
        // costs and generated titles are drawn afresh each time.
        ArrayList<Scena> scene = new ArrayList<>();
        //scena 1
        Scelta scelta;
        // The pool holds ten candidates with ids 1–10; each id is passed to getBenefici,
        // getPossibiliCosti and the outcome generators, so the id ties a choice's label to its
        // effects and texts.
        ArrayList<Scelta> scelte_disponibili = new ArrayList<>();
        scelta = new Scelta(1, context.getString(R.string.risorse_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        scelte_disponibili.add(scelta);
        scelta = new Scelta(2, context.getString(R.string.risorse_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 70, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        scelte_disponibili.add(scelta);
        scelta = new Scelta(3, context.getString(R.string.risorse_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 40, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
        scelte_disponibili.add(scelta);
        scelta = new Scelta(4, context.getString(R.string.risorse_semplice_scena_1_scelta_4), "", false, getBenefici(4), getPossibiliCosti(4), 100, generaDescrizioneFallimento(4), generaDescrizioneSuccesso(4), tipoScelta.mostraEsito, "", context);
        scelte_disponibili.add(scelta);
        scelta = new Scelta(5, context.getString(R.string.risorse_semplice_scena_1_scelta_5), "", false, getBenefici(5), getPossibiliCosti(5), 100, generaDescrizioneFallimento(5), generaDescrizioneSuccesso(5), tipoScelta.mostraEsito, "", context);
        scelte_disponibili.add(scelta);
        scelta = new Scelta(6, context.getString(R.string.risorse_semplice_scena_1_scelta_6), "", false, getBenefici(6), getPossibiliCosti(6), 100, generaDescrizioneFallimento(6), generaDescrizioneSuccesso(6), tipoScelta.mostraEsito, "", context);
        scelte_disponibili.add(scelta);
        scelta = new Scelta(7, context.getString(R.string.risorse_semplice_scena_1_scelta_7), "", false, getBenefici(7), getPossibiliCosti(7), 75, generaDescrizioneFallimento(7), generaDescrizioneSuccesso(7), tipoScelta.mostraEsito, "", context);
        scelte_disponibili.add(scelta);
        scelta = new Scelta(8, context.getString(R.string.risorse_semplice_scena_1_scelta_8), "", false, getBenefici(8), getPossibiliCosti(8), 50, generaDescrizioneFallimento(8), generaDescrizioneSuccesso(8), tipoScelta.mostraEsito, "", context);
        scelte_disponibili.add(scelta);
        scelta = new Scelta(9, context.getString(R.string.risorse_semplice_scena_1_scelta_9), "", false, getBenefici(9), getPossibiliCosti(9), 25, generaDescrizioneFallimento(9), generaDescrizioneSuccesso(9), tipoScelta.mostraEsito, "", context);
        scelte_disponibili.add(scelta);
        scelta = new Scelta(10, context.getString(R.string.risorse_semplice_scena_1_scelta_10), "", false, getBenefici(10), getPossibiliCosti(10), 100, generaDescrizioneFallimento(10), generaDescrizioneSuccesso(10), tipoScelta.mostraEsito, "", context);
        scelte_disponibili.add(scelta);
        // tre scelte distinte estratte a caso
        ArrayList<Scelta> scelte_scena = new ArrayList<>();
        // Candidates already taken are skipped by contains, so the loop runs until three different
        // entries are collected; it needs at least three candidates in the pool or it would never
        // end.
        Scelta scelta_tmp;
        do {
            scelta_tmp = scelte_disponibili.get(Utility.getNumero(0, scelte_disponibili.size()));
            if (!scelte_scena.contains(scelta_tmp))
                scelte_scena.add(scelta_tmp);
        } while (scelte_scena.size() < 3);
        // Choice 13 is always appended as the fourth entry, with its own explanation text and no
        // outcome texts. getBenefici falls to its default branch for it (two resources at
        // Generatore.getValore(0)). getPossibiliCosti matches no case, so it carries no costs.
        scelta = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        scelte_scena.add(scelta);
        // Only scene id 1 has titles and descriptions, so the scene must be built with id 1.
        Scena scena = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte_scena, context);
        scene.add(scena);
        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int id_scelta) {
        // The id is ignored: every choice shares the same success text, with only the title
        // substituted.
        String descrizioneSuccesso;
        descrizioneSuccesso = context.getString(R.string.risorse_semplice_scena_1_successo);
        descrizioneSuccesso = descrizioneSuccesso.replace("_TITOLO_", Generatore.generaTitolo(this.context));
        return descrizioneSuccesso;
    }

    @Override
    public String generaDescrizioneFallimento(int id_scelta) {
        String descrizioneFallimento;
        // Only ids 2, 3, 7, 8 and 9 have a failure text; 2/3 and 7/8 share one each. Every other
        // id gets an empty string, on which the replace below has no effect.
        switch (id_scelta) {
            case 2:
            case 3:
                descrizioneFallimento = context.getString(R.string.risorse_semplice_scena_1_scelta_2_3_fallimento);
                break;
            case 7:
            case 8:
                descrizioneFallimento = context.getString(R.string.risorse_semplice_scena_1_scelta_7_8_fallimento);
                break;
            case 9:
                descrizioneFallimento = context.getString(R.string.risorse_semplice_scena_1_scelta_9_fallimento);
                break;
            default:
                descrizioneFallimento = "";
        }
        descrizioneFallimento = descrizioneFallimento.replace("_TITOLO_", Generatore.generaTitolo(this.context));
        return descrizioneFallimento;
    }

    @Override
    public String generaTitoloScena(int id_scena) {
        // Two candidate titles are offered for scene 1 and one is picked through
        // Utility.getNumero. For any other id the list stays empty and ArrayList.get throws.
        ArrayList<String> titoli = new ArrayList<>();
        if (id_scena == 1) {
            titoli.add(context.getString(R.string.risorse_semplice_scena_1_titolo_1));
            titoli.add(context.getString(R.string.risorse_semplice_scena_1_titolo_2));
        }
        String titolo = titoli.get(Utility.getNumero(0, titoli.size()));
        titolo = titolo.replace("_TITOLO", Generatore.generaTitolo(context));
        return titolo;
    }

    @Override
    public String generaDescrizioneScena(int id_scena) {
        // Same pattern as the titles: scene 1 offers two descriptions, and any other id leaves the
        // list empty so the get fails.
        ArrayList<String> descrizioni = new ArrayList<>();
        if (id_scena == 1) {
            descrizioni.add(context.getString(R.string.risorse_semplice_scena_1_descrizione_1));
            descrizioni.add(context.getString(R.string.risorse_semplice_scena_1_descrizione_2));
        }
        String descrizione = descrizioni.get(Utility.getNumero(0, descrizioni.size()));
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
        return descrizione;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scena) {
        // Always returns a new empty list whatever the scene id.
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int id_scelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        // Defaults are Generatore.getValore(0) and three resources; every case overrides the
        // value, and the cases that don't set a count (8 and 9) keep three resources.
        int valore = Generatore.getValore(0);
        int numero_caratteristiche = 3;
        switch (id_scelta) {
            case 1:
                valore = Generatore.getValore(1);
                numero_caratteristiche = 2;
                break;
            case 2:
                valore = Generatore.getValore(2);
                numero_caratteristiche = 2;
                break;
            case 3:
                valore = Generatore.getValore(3);
                numero_caratteristiche = 2;
                break;
            case 4:
                valore = Generatore.getValore(2);
                numero_caratteristiche = 2;
                break;
            case 5:
                valore = Generatore.getValore(2);
                numero_caratteristiche = 2;
                break;
            case 6:
                valore = Generatore.getValore(2);
                numero_caratteristiche = 1;
                break;
            case 7:
                valore = Generatore.getValore(1);
                numero_caratteristiche = 2;
                break;
            case 8:
                valore = Generatore.getValore(2);
                break;
            case 9:
                valore = Generatore.getValore(4);
                break;
            // Id 10 asks for zero resources, so the selection loop below never runs and the
            // benefit list comes back empty.
            case 10:
                valore = Generatore.getValore(0);
                numero_caratteristiche = 0;
                break;
            // Reached by ids outside 1–10, such as the return choice 13: two resources, with the
            // value left at Generatore.getValore(0).
            default:
                numero_caratteristiche = 2;
                break;
        }

        // scelgo le risorse su cui agisce l'evento (da nessuna a tre)
        ArrayList<tipoCaratteristica> selezione_caratteristiche = new ArrayList<>();
        selezione_caratteristiche.add(tipoCaratteristica.cibo);
        selezione_caratteristiche.add(tipoCaratteristica.ferro);
        selezione_caratteristiche.add(tipoCaratteristica.oro);
        selezione_caratteristiche.add(tipoCaratteristica.pietra);
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        tipoCaratteristica caratteristica_tmp;
        // Draws from the four resources until the wanted count of distinct ones is reached; counts
        // never exceed three here, which keeps the loop finite. For example, id 6 stops after one
        // resource, and id 9 picks three of the four.
        while (caratteristiche.size() != numero_caratteristiche) {
            caratteristica_tmp = selezione_caratteristiche.get(Utility.getNumero(0, selezione_caratteristiche.size()));
            if (!caratteristiche.contains(caratteristica_tmp))
                caratteristiche.add(caratteristica_tmp);
        }

        // genero l'influenza da applicare a ciascun controllo del subregno
        for (int i = 0; i < caratteristiche.size(); i++) {
            // Every selected resource receives the same value computed above, so a choice's
            // benefits differ only in which resources they touch.
            benefici.add(new InfluenzaCaratteristiche(0, valore, caratteristiche.get(i)));
        }
        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int id_scelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        // Costs have no random targets: ids 1–9 always lower infrastrutture by
        // Generatore.getValore(-1), and most add a second cost at getValore(-2). For example, id 4
        // yields three costs (cultura, scienza, infrastrutture) at -1 each. Ids 10 and 13 match no
        // case and return an empty list.
        switch (id_scelta) {
            case 1:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.infrastrutture));
                break;
            case 2:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.scienza));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.infrastrutture));
                break;
            case 3:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.scienza));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.infrastrutture));
                break;
            case 4:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.cultura));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.scienza));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.infrastrutture));
                break;
            case 5:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.esercito));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.infrastrutture));
                break;
            case 6:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.servi));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.infrastrutture));
                break;
            case 7:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.commercio));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.infrastrutture));
                break;
            case 8:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.commercio));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.infrastrutture));
                break;
            case 9:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.commercio));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.infrastrutture));
                break;
        }
        return costi;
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
    public String getImmagine() {
        // Returns the same image key as generaImmagine, so the event and its only scene share one
        // picture.
        String immagine = "evento_risorse_semplice";
        return immagine;
    }

    @Override
    public String generaImmagine(int id_scena) {
        String immagine = "evento_risorse_semplice";
        return immagine;
    }
}
