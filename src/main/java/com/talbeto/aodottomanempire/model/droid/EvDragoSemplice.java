/*
 * Defines a one-scene criminality event whose text, names and rewards are drawn at random from
 * string resources each time its methods run. getScene builds the only scene, asking getBenefici,
 * getPossibiliCosti and the two outcome generators for each of three choices, then appends a fixed
 * back choice. Choice 1 names a relative from getNomeParente and costs nobility, choice 2 names a
 * church character and costs church, and choice 3 costs army; all three grant stone, food and
 * iron. Placeholders such as _TITOLO_ and _TAVERNA_ are replaced with freshly generated titles and
 * the inherited soggetto value.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvDragoSemplice extends Evento {
    public EvDragoSemplice(int id, String ordine, int anno, int stagione, int ripetibile, Context context) {
        super(id, ordine, anno, stagione, ripetibile, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.criminalita;
    }

    /**
     * The subject is a generated name of the taverna kind, and a new name is produced on every
     * call.
     */
    @Override
    public String getSoggetto() {
        return Generatore.generaNome(tipoNome.taverna, context);
    }

    @Override
    public String getTitolo() {
        return this.context.getString(R.string.loc_ui_drago_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return this.context.getString(R.string.loc_ui_drago_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.udienza_corta).url_suono;
    }

    @Override
    public String getImmagine() {
        return "evento_drago_semplice";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

        /**
         * Picks a random relative's full name from DatiParente and falls back to a newly generated
         * noble's name when the list is empty. The noble is built on every call, even when a
         * relative is found. A new pick is made each call, so two calls may return different
         * names.
         */
        public String getNomeParente() {
        ArrayList<Parente> listaParenti = DatiParente.getDatiParenti(this.context, true);
        Personaggio pNobile = new Personaggio(tipoPersonaggio.nobile, this.context);
        String risultato = pNobile.nomeCompleto;
        if (listaParenti.size() > 0) {
            risultato = listaParenti.get(Utility.getNumero(0, listaParenti.size())).nomeCompleto;
        }
        return risultato;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        /* creazione scene */
        // scena 1
        ArrayList<Scelta> scelte = new ArrayList<>();

        ArrayList<Scelta> possibiliScelte = new ArrayList<>();
        // Each choice gets its random 40 to 60 value, rewards, costs and outcome texts computed
        // here, so they stay fixed once the scene is built.
        Scelta elemento = new Scelta(1, this.context.getString(R.string.loc_ui_drago_semplice_scena_1_scelta_1).replace("_NOME_", getNomeParente()), "", false,
                getBenefici(1), getPossibiliCosti(1), Utility.getNumero(40, 60), generaDescrizioneFallimento(1),
                generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", this.context);
        possibiliScelte.add(elemento);
        elemento = new Scelta(2, this.context.getString(R.string.loc_ui_drago_semplice_scena_1_scelta_2).replace("_NOME_", new Personaggio(tipoPersonaggio.chiesa, this.context).nomeCompleto),
                "", false,
                getBenefici(2), getPossibiliCosti(2), Utility.getNumero(40, 60), generaDescrizioneFallimento(2),
                generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", this.context);
        possibiliScelte.add(elemento);
        elemento = new Scelta(3, this.context.getString(R.string.loc_ui_drago_semplice_scena_1_scelta_3), "", false,
                getBenefici(3), getPossibiliCosti(3), Utility.getNumero(40, 60), generaDescrizioneFallimento(3),
                generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", this.context);
        possibiliScelte.add(elemento);
        // Keeps drawing random candidates and skips any already taken. With exactly three
        // candidates and a target of three, every choice ends up in the scene and only their order
        // is random. Adding candidates would turn this into a random subset of three, and the
        // target must never exceed the candidate count or the loop cannot end.
        while (scelte.size() < 3) {
            Scelta elementoTmp = possibiliScelte.get(Utility.getNumero(0, possibiliScelte.size()));
            if (!scelte.contains(elementoTmp)) {
                scelte.add(elementoTmp);
            }
        }
        // The back choice, code 13, is always appended last with a fixed 100 and type
        // impegniStagionali. Code 13 falls into the default branches, so it gets no benefits and
        // no costs.
        scelte.add(new Scelta(13, this.context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, this.context.getString(R.string.scelta_torna_indietro_spiegazione), this.context));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, this.context));
        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int codiceScelta) {
        // The same success text serves every choice because codiceScelta is ignored. Only _TITOLO_
        // changes, with a new title generated on each call.
        String descrizione = this.context.getString(R.string.loc_ui_drago_semplice_scena_1_successo);
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(this.context));
        return descrizione;
    }

    @Override
    public String generaDescrizioneFallimento(int codiceScelta) {
        // Mirrors generaDescrizioneSuccesso with the failure text: one text for all choices and a
        // fresh title per call.
        String descrizione = this.context.getString(R.string.loc_ui_drago_semplice_scena_1_fallimento);
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(this.context));
        return descrizione;
    }

    @Override
    public String generaTitoloScena(int codiceScena) {
        ArrayList<String> descrizioni = new ArrayList<>();
        // Only scene code 1 fills the list, and it is the only scene that getScene creates. One of
        // the two titles is then chosen at random.
        if (codiceScena == 1) {
            descrizioni.add(this.context.getString(R.string.loc_ui_drago_semplice_scena_1_titolo_1));
            descrizioni.add(this.context.getString(R.string.loc_ui_drago_semplice_scena_1_titolo_2));
        }
        String descrizione = descrizioni.get(Utility.getNumero(0, descrizioni.size()));
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(this.context));
        return descrizione;
    }

    @Override
    public String generaDescrizioneScena(int codiceScena) {
        ArrayList<String> descrizioni = new ArrayList<>();
        if (codiceScena == 1) {
            descrizioni.add(this.context.getString(R.string.loc_ui_drago_semplice_scena_1_descrizione_1));
            descrizioni.add(this.context.getString(R.string.loc_ui_drago_semplice_scena_1_descrizione_2));
        }
        String descrizione = descrizioni.get(Utility.getNumero(0, descrizioni.size()));
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(this.context));
        // _TAVERNA_ takes the inherited soggetto value rather than the result of a new getSoggetto
        // call.
        descrizione = descrizione.replace("_TAVERNA_", this.soggetto);
        return descrizione;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int codiceScelta) {
        // No choice declares any characteristics, whatever the code.
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int codiceScelta) {
        int valoreScelta = 0, numeroUscite = 0;
        ArrayList<tipoCaratteristica> listaCaratteristicheDisponibili = new ArrayList<>();
        ArrayList<tipoCaratteristica> listaCaratteristicheUscita = new ArrayList<>();
        ArrayList<InfluenzaCaratteristiche> risultato = new ArrayList<>();

        // This zero-based value survives only for codes outside 1 to 3. In those cases the list
        // stays empty, so the value is never used.
        valoreScelta = Generatore.getValore(0);

        switch (codiceScelta) {
            case 1:
                valoreScelta = Generatore.getValore(1);
                // numeroUscite equals the three available resources, so stone, food and iron are
                // all granted, each with the same getValore(1) amount and in random order.
                numeroUscite = 3;
                listaCaratteristicheDisponibili.add(tipoCaratteristica.pietra);
                listaCaratteristicheDisponibili.add(tipoCaratteristica.cibo);
                listaCaratteristicheDisponibili.add(tipoCaratteristica.ferro);
                break;
            case 2:
                valoreScelta = Generatore.getValore(1);
                numeroUscite = 3;
                listaCaratteristicheDisponibili.add(tipoCaratteristica.pietra);
                listaCaratteristicheDisponibili.add(tipoCaratteristica.cibo);
                listaCaratteristicheDisponibili.add(tipoCaratteristica.ferro);
                break;
            case 3:
                valoreScelta = Generatore.getValore(1);
                numeroUscite = 3;
                listaCaratteristicheDisponibili.add(tipoCaratteristica.pietra);
                listaCaratteristicheDisponibili.add(tipoCaratteristica.cibo);
                listaCaratteristicheDisponibili.add(tipoCaratteristica.ferro);
                break;

            default:
                numeroUscite = 1;
                break;
        }
        // An empty list, as for back choice 13, skips the draw and returns an empty list, so
        // numeroUscite = 1 from the default branch has no effect. The draw loop ends only once
        // numeroUscite distinct entries have been collected.
        if (listaCaratteristicheDisponibili.size() > 0) {
            while (listaCaratteristicheUscita.size() != numeroUscite) {
                tipoCaratteristica tmp = listaCaratteristicheDisponibili.get(Utility.getNumero(0, listaCaratteristicheDisponibili.size()));
                if (!listaCaratteristicheUscita.contains(tmp)) {
                    listaCaratteristicheUscita.add(tmp);
                }
            }
            for (int i = 0; i < listaCaratteristicheUscita.size(); i++) {
                risultato.add(new InfluenzaCaratteristiche(0, valoreScelta, listaCaratteristicheUscita.get(i)));
            }
        }
        return risultato;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int codiceScelta) {
        // Each of choices 1 to 3 risks exactly one characteristic, each with a getValore(-2)
        // amount. Choice 1 risks nobility and names a relative or noble, choice 2 risks church and
        // names a church character, and choice 3 risks army.
        int valoreScelta = 0, numeroUscite = 1;
        ArrayList<tipoCaratteristica> listaCaratteristicheDisponibili = new ArrayList<>();
        ArrayList<tipoCaratteristica> listaCaratteristicheUscita = new ArrayList<>();
        ArrayList<InfluenzaCaratteristiche> risultato = new ArrayList<>();

        valoreScelta = Generatore.getValore(0);
        switch (codiceScelta) {
            case 1:
                valoreScelta = Generatore.getValore(-2);
                listaCaratteristicheDisponibili.add(tipoCaratteristica.nobilta);
                break;
            case 2:
                valoreScelta = Generatore.getValore(-2);
                listaCaratteristicheDisponibili.add(tipoCaratteristica.chiesa);
                break;
            case 3:
                valoreScelta = Generatore.getValore(-2);
                listaCaratteristicheDisponibili.add(tipoCaratteristica.esercito);
                break;

            default:
                break;
        }
        // With a single candidate the loop finishes in one pass. Any other code returns an empty
        // list.
        if (listaCaratteristicheDisponibili.size() > 0) {
            while (listaCaratteristicheUscita.size() != numeroUscite) {
                tipoCaratteristica tmp = listaCaratteristicheDisponibili.get(Utility.getNumero(0, listaCaratteristicheDisponibili.size()));
                if (!listaCaratteristicheUscita.contains(tmp)) {
                    listaCaratteristicheUscita.add(tmp);
                }
            }
            for (int i = 0; i < listaCaratteristicheUscita.size(); i++) {
                risultato.add(new InfluenzaCaratteristiche(0, valoreScelta, listaCaratteristicheUscita.get(i)));
            }
        }
        return risultato;
    }

    @Override
    public String generaImmagine(int codScena) {
        // The scene image ignores codScena and is the same as the one getImmagine returns.
        String risultato = "evento_drago_semplice";
        return risultato;
    }
}
