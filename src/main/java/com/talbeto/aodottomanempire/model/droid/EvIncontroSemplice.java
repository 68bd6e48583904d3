/*
 * Defines a diplomatic event with a single simple scene. Its three choices are shuffled into
 * random order and followed by a fixed go-back choice with id 13. The subject is always empty, so
 * the names in texts come from freshly generated nobles and kingdoms rather than stored
 * characters. getScene builds each choice from getBenefici, getPossibiliCosti and the outcome
 * generators, keyed by choice numbers 1–3 and 13. Benefits and costs draw distinct characteristics
 * at random from small pools, and all picks in one list share one value from Generatore.getValore.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvIncontroSemplice extends Evento{
    public EvIncontroSemplice(int id, String soggetto, int stagione, int livelloSegretezza, int livelloProgetto, Context context) {
        super(id, soggetto, stagione, livelloSegretezza, livelloProgetto, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.diplomatico;
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.incontro_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.incontro_semplice_evento_descrizione);
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getImmagine() {
        return "evento_incontro_semplice";
    }

    @Override
    public String getSoundtrack() {
        return (new Suono(tipoSuono.misteriosa_corta)).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();

        Scelta scelta;
        int URnum = 1;
        ArrayList<Scelta> sceltePossibili = new ArrayList<>();
        // The numeric argument differs per choice: 40, 80 and 60. Choices 1 and 3 use
        // mostraEsitoMorte, choice 2 mostraEsito.
        scelta = new Scelta(URnum++, context.getString(R.string.incontro_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 40, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsitoMorte, "", context);
        sceltePossibili.add(scelta);
        // The noble named in choice 2's label is generated here and is independent of the noble
        // that generaDescrizioneScena inserts into the scene text.
        scelta = new Scelta(URnum++, context.getString(R.string.incontro_semplice_scena_1_scelta_2).replace("_NOME_", new Personaggio(tipoPersonaggio.nobile, context).nomeCompleto), "", false, getBenefici(2), getPossibiliCosti(2), 80, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(URnum++, context.getString(R.string.incontro_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 60, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsitoMorte, "", context);
        sceltePossibili.add(scelta);


        ArrayList<Scelta> scelte = new ArrayList<>();
        Scelta sceltaScelta;
        // Draws repeat until all three distinct choices are taken, giving a random order. This
        // requires sceltePossibili to hold at least three distinct entries, or the loop never
        // ends.
        while (scelte.size() < 3) {
            sceltaScelta = sceltePossibili.get(Utility.getNumero(0, sceltePossibili.size()));
            if (!scelte.contains(sceltaScelta)) {
                scelte.add(sceltaScelta);
            }
        }
        // Added after the shuffle so it is always last. Id 13 falls through every branch of
        // getBenefici and getPossibiliCosti, giving no benefit and no cost.
        scelta = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        scelte.add(scelta);

        Scena scena = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context);
        scene.add(scena);
        return scene;
     }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        // The scelta argument is ignored, so all choices share this success text with a new title
        // per call.
        return context.getString(R.string.incontro_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        return context.getString(R.string.incontro_semplice_scena_1_fallimento).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaImmagine(int scena) {
        return "evento_incontro_semplice";
    }

    @Override
    public String generaTitoloScena(int scena) {
        ArrayList<String> possibilita = new ArrayList<>();
        if(scena == 1) {
            possibilita.add(context.getString(R.string.incontro_semplice_scena_1_titolo_1));
            possibilita.add(context.getString(R.string.incontro_semplice_scena_1_titolo_2));
        }
        // Only scene 1 has texts; any other scene number leaves the list empty and this get
        // throws.
        String titolo = possibilita.get(Utility.getNumero(0, possibilita.size()));
        return titolo.replace("_TITOLO", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        ArrayList<String> possibilita = new ArrayList<>();
        if(scena == 1) {
            possibilita.add(context.getString(R.string.incontro_semplice_scena_1_descrizione_1));
            possibilita.add(context.getString(R.string.incontro_semplice_scena_1_descrizione_2));
        }
        String descrizione = possibilita.get(Utility.getNumero(0, possibilita.size()));
        // Each call generates a new title, noble name and kingdom name, so two calls give
        // different text.
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_NOME_", new Personaggio(tipoPersonaggio.nobile, context).nomeCompleto).replace("_REGNO_", Generatore.generaNome(tipoNome.regno, context));
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scelta) {
        // Choices carry no characteristics; the result is empty for any input.
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        // Defaults are one characteristic at getValore(0); choices 1 and 3 raise the count to two.
        // Choice 13 matches no branch, so its list stays empty.
        int maxCaratteristiche = 1;
        int valore = Generatore.getValore(0);
        ArrayList<InfluenzaCaratteristiche> influssi = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristicheDaProbare = new ArrayList<>();

        if(scelta == 1){
            // Example: choice 1 gains two of oro, cibo, pietra at getValore(3), and its cost takes
            // two of scienza, cultura, commercio at getValore(-2).
            valore = Generatore.getValore(3);
            caratteristicheDaProbare.add(tipoCaratteristica.oro);
            caratteristicheDaProbare.add(tipoCaratteristica.cibo);
            caratteristicheDaProbare.add(tipoCaratteristica.pietra);
            maxCaratteristiche = 2;
        }
        else if (scelta == 2) {
            valore = Generatore.getValore(2);
            caratteristicheDaProbare.add(tipoCaratteristica.scienza);
            caratteristicheDaProbare.add(tipoCaratteristica.cultura);
            caratteristicheDaProbare.add(tipoCaratteristica.commercio);
        }
        else if (scelta == 3) {
            valore = Generatore.getValore(2);
            caratteristicheDaProbare.add(tipoCaratteristica.scienza);
            caratteristicheDaProbare.add(tipoCaratteristica.cultura);
            caratteristicheDaProbare.add(tipoCaratteristica.commercio);
            maxCaratteristiche = 2;
        }
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        if(caratteristicheDaProbare.size() > 0) {
            // Random picks repeat until maxCaratteristiche distinct ones are held. The count must
            // not exceed the pool size; here it is 1 or 2 against a pool of 3.
            while (caratteristiche.size() != maxCaratteristiche) {
                tipoCaratteristica caratteristica = caratteristicheDaProbare.get(Utility.getNumero(0, caratteristicheDaProbare.size()));
                if (!caratteristiche.contains(caratteristica)) {
                    caratteristiche.add(caratteristica);
                }
            }
            for (int iii = 0; iii < caratteristiche.size(); iii++) {
                // All picks share the single valore chosen by the branch.
                influssi.add(new InfluenzaCaratteristiche(0, valore, caratteristiche.get(iii)));
            }
        }
        return influssi;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> influssi = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristicheDaProbare = new ArrayList<>();
        // Costs default to two characteristics, and choice 2 lowers this to one. Each choice pays
        // from the pool it does not gain from: choice 1 pays in scienza, cultura, commercio, and
        // choices 2 and 3 pay in oro, cibo, pietra.
        int maxCaratteristiche = 2;
        int valore = Generatore.getValore(0);
        if (scelta == 1) {
            valore = Generatore.getValore(-2);
            caratteristicheDaProbare.add(tipoCaratteristica.scienza);
            caratteristicheDaProbare.add(tipoCaratteristica.cultura);
            caratteristicheDaProbare.add(tipoCaratteristica.commercio);
        }
        else if(scelta == 2){
            valore = Generatore.getValore(-1);
            caratteristicheDaProbare.add(tipoCaratteristica.oro);
            caratteristicheDaProbare.add(tipoCaratteristica.cibo);
            caratteristicheDaProbare.add(tipoCaratteristica.pietra);
            maxCaratteristiche = 1;
        }
        else if(scelta == 3){
            valore = Generatore.getValore(-1);
            caratteristicheDaProbare.add(tipoCaratteristica.oro);
            caratteristicheDaProbare.add(tipoCaratteristica.cibo);
            caratteristicheDaProbare.add(tipoCaratteristica.pietra);
        }
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        if(caratteristicheDaProbare.size() > 0) {
            // Same distinct-pick loop as getBenefici; with a pool of three, at most three picks
            // can ever finish.
            while (caratteristiche.size() != maxCaratteristiche) {
                tipoCaratteristica caratteristica = caratteristicheDaProbare.get(Utility.getNumero(0, caratteristicheDaProbare.size()));
                if (!caratteristiche.contains(caratteristica)) {
                    caratteristiche.add(caratteristica);
                }
            }
            for (int iii = 0; iii < caratteristiche.size(); iii++) {
                // Every cost entry carries the same negative-based valore, drawn once above.
                influssi.add(new InfluenzaCaratteristiche(0, valore, caratteristiche.get(iii)));
            }
        }
        return influssi;
    }
}
