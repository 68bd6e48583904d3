/*
 * Builds a simple festivity event with one scene whose three choices each raise two
 * characteristics picked from a group specific to that choice, plus a fixed "go back" option.
 * getScene creates the three candidates, keeps all of them in a drawn order, adds choice 13 and
 * builds the scene from a randomly picked title and description. Descriptions substitute
 * "_TITOLO_" with a Generatore title and "_NOME_" with the full name of a newly created commoner
 * Personaggio. Choices have no costs and no failure text.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Evento semplice del ritratto. Influisce su nobili, servi ecc.
 */

public class EvRitrattoSemplice extends Evento {

    /**
     * Forwards all arguments to Evento; nothing else is stored, and later text lookups use the
     * inherited context.
     */
    public EvRitrattoSemplice(int _stagione, String stagione_descrizione, int turno_totale, int stagione_relativa, int subregno_ricompensa, Context _contesto) {
        super(_stagione, stagione_descrizione, turno_totale, stagione_relativa, subregno_ricompensa, _contesto);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.feste;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.loc_ui_ritratto_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.loc_ui_ritratto_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        Suono suono = new Suono(tipoSuono.festa_banchetto_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        //scena 1
        Scelta scelta;
        ArrayList<Scelta> scelte_disponibili = new ArrayList<>();
        // All three candidates pass 100 in the same slot, and each gets an empty failure text and
        // an empty cost list.
        scelta = new Scelta(1, context.getString(R.string.loc_ui_ritratto_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        scelte_disponibili.add(scelta);
        scelta = new Scelta(2, context.getString(R.string.loc_ui_ritratto_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        scelte_disponibili.add(scelta);
        scelta = new Scelta(3, context.getString(R.string.loc_ui_ritratto_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
        scelte_disponibili.add(scelta);
        // tre scelte distinte estratte a caso
        ArrayList<Scelta> scelte_scena = new ArrayList<>();
        Scelta scelta_tmp;
        // The pool has exactly three candidates and duplicates are skipped, so the loop always
        // ends with all three; only their order depends on the draws.
        do {
            scelta_tmp = scelte_disponibili.get(Utility.getNumero(0, scelte_disponibili.size()));
            if (!scelte_scena.contains(scelta_tmp))
                scelte_scena.add(scelta_tmp);
        } while (scelte_scena.size() < 3);
        // The return choice gets no benefits or costs: getBenefici leaves its pool empty for id 13
        // and getPossibiliCosti always returns an empty list.
        scelta = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        scelte_scena.add(scelta);
        Scena scena = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte_scena, context);
        scene.add(scena);
        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int id_scelta) {
        // Same success text for every choice; the id is not used.
        String descrizioneSuccesso = context.getString(R.string.loc_ui_ritratto_semplice_scena_1_successo);
        descrizioneSuccesso = descrizioneSuccesso.replace("_TITOLO_", Generatore.generaTitolo(this.context));
        return descrizioneSuccesso;
    }

    @Override
    public String generaDescrizioneFallimento(int id_scelta) {
        // Always empty, so the Scelta objects built in getScene carry no failure description.
        String descrizioneFallimento = "";
        return descrizioneFallimento;
    }

    @Override
    public String generaTitoloScena(int id_scena) {
        // Only scene id 1 fills the list; any other id leaves it empty and the get below throws.
        ArrayList<String> titoli = new ArrayList<>();
        if (id_scena == 1) {
            titoli.add(context.getString(R.string.loc_ui_ritratto_semplice_scena_1_titolo_1));
            titoli.add(context.getString(R.string.loc_ui_ritratto_semplice_scena_1_titolo_2));
        }
        String titolo = titoli.get(Utility.getNumero(0, titoli.size()));
        titolo = titolo.replace("_TITOLO", Generatore.generaTitolo(context));
        return titolo;
    }

    @Override
    public String generaDescrizioneScena(int id_scena) {
        ArrayList<String> descrizioni = new ArrayList<>();
        if (id_scena == 1) {
            descrizioni.add(context.getString(R.string.loc_ui_ritratto_semplice_scena_1_descrizione_1));
            descrizioni.add(context.getString(R.string.loc_ui_ritratto_semplice_scena_1_descrizione_2));
        }
        // A new commoner is created on every call, so each generated description can name a
        // different person.
        Personaggio personaggio = new Personaggio(tipoPersonaggio.popolano, this.context);
        String descrizione = descrizioni.get(Utility.getNumero(0, descrizioni.size()));
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
        descrizione = descrizione.replace("_NOME_", personaggio.nomeCompleto);
        return descrizione;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scena) {
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int id_scelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        ArrayList<tipoCaratteristica> selezione_caratteristiche = new ArrayList<>();
        int valore = Generatore.getValore(0);
        // Ids outside 1–3 keep these defaults but add nothing to the pool, so they end up with no
        // benefits.
        int numero_caratteristiche = 1;
        // Each choice has its own group of three characteristics and takes two of them at
        // Generatore.getValore(2); for example, id 2 yields two of chiesa, popolo and servi.
        switch (id_scelta) {
            case 1:
                valore = Generatore.getValore(2);
                selezione_caratteristiche.add(tipoCaratteristica.nobilta);
                selezione_caratteristiche.add(tipoCaratteristica.esercito);
                selezione_caratteristiche.add(tipoCaratteristica.barbari);
                numero_caratteristiche = 2;
                break;
            case 2:
                valore = Generatore.getValore(2);
                selezione_caratteristiche.add(tipoCaratteristica.chiesa);
                selezione_caratteristiche.add(tipoCaratteristica.popolo);
                selezione_caratteristiche.add(tipoCaratteristica.servi);
                numero_caratteristiche = 2;
                break;
            case 3:
                valore = Generatore.getValore(2);
                selezione_caratteristiche.add(tipoCaratteristica.commercio);
                selezione_caratteristiche.add(tipoCaratteristica.vassalli);
                selezione_caratteristiche.add(tipoCaratteristica.fazioni);
                numero_caratteristiche = 2;
                break;
        }


        // genero l'influenza da applicare a ciascun controllo del subregno
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        // Without this guard, an id with an empty pool would still try to collect one
        // characteristic, and ArrayList.get on the empty pool would throw.
        if (selezione_caratteristiche.size() > 0) {
            tipoCaratteristica caratteristica_tmp;
            // With three candidates and a target of two distinct ones, the loop ends once two
            // different characteristics have been drawn.
            while (caratteristiche.size() != numero_caratteristiche) {
                caratteristica_tmp = selezione_caratteristiche.get(Utility.getNumero(0, selezione_caratteristiche.size()));
                if (!caratteristiche.contains(caratteristica_tmp))
                    caratteristiche.add(caratteristica_tmp);
            }


            for (int i = 0; i < caratteristiche.size(); i++) {
                benefici.add(new InfluenzaCaratteristiche(0, valore, caratteristiche.get(i)));
            }
        }
        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int id_scelta) {
        // This event never has costs, whatever the choice id.
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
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
        // Same key as generaImmagine, so the event and its scene share one image.
        String immagine = "evento_ritratto_semplice";
        return immagine;
    }

    @Override
    public String generaImmagine(int id_scena) {
        String immagine = "evento_ritratto_semplice";
        return immagine;
    }

}
