/*
 * Builds a simple ceremony event as a single scene with three choices in random order, followed by
 * a fixed "go back" choice. getScene drives everything: for each choice it calls getBenefici,
 * getPossibiliCosti and the success and failure text generators, then draws the three choices in
 * random order and appends choice 13. Benefits and costs are drawn afresh from Generatore on every
 * call, so two calls to getScene yield different values. Scene texts substitute the _TITOLO_,
 * _NOME_ and _CITTA_ placeholders with generated names.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvCerimoniaSemplice extends Evento {

    public EvCerimoniaSemplice(int min_periodo, String min_descrizione, int min_livello, int max_livello, int max_periodi, Context contesto) {
        super(min_periodo, min_descrizione, min_livello, max_livello, max_periodi, contesto);
    }

    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    public tipoEvento getTipoEvento() {
        return tipoEvento.cerimonie;
    }

    public String getTitolo() {
        String titolo =  context.getString(R.string.loc_ui_cerimonia_semplice_evento_titolo);
        return titolo;
    }

    public String getDescrizione() {
        String descrizione =  context.getString(R.string.loc_ui_cerimonia_semplice_evento_descrizione);
        return descrizione;
    }

    /**
     * A Suono is built only to read its url_suono field.
     */
    public String getSoundtrack() {
        return new Suono(tipoSuono.chiesa_cerimonia_corta).url_suono;
    }

    /**
     * Returns the same image key that generaImmagine gives the scene.
     */
    public String getImmagine() {
        return "evento_cerimonia_semplice";
    }

    public boolean getEventoStorico() {
        return false;
    }

    public String getSoggetto() {
        return "";
    }

    /**
     * Every call rebuilds the choices from scratch, so the random benefits, costs and texts are
     * fixed into each Scelta when it is constructed, not when it is shown.
     */
    public ArrayList<Scena> getScene() {

        ArrayList<Scena> scene = new ArrayList<Scena>();

        // inizializza le possibili scelte ed inseriscile nell'arraylist scelte
        ArrayList<Scelta> scelte = new ArrayList<>();
        int numero_scelta;

        numero_scelta = 1;
        // The arguments are evaluated in order, so the benefits for a choice are drawn before its
        // costs.
        Scelta scelta = new Scelta(numero_scelta,
                context.getString(R.string.loc_ui_cerimonia_semplice_scena_1_scelta_1),
                "",
                false,
                getBenefici(numero_scelta),
                getPossibiliCosti(numero_scelta),
                100,
                generaDescrizioneFallimento(numero_scelta),
                generaDescrizioneSuccesso(numero_scelta),
                tipoScelta.mostraEsito,
                "",
                context);
        scelte.add(scelta);

        numero_scelta = 2;
        scelta = new Scelta(numero_scelta,
                context.getString(R.string.loc_ui_cerimonia_semplice_scena_1_scelta_2),
                "",
                false,
                getBenefici(numero_scelta),
                getPossibiliCosti(numero_scelta),
                100,
                generaDescrizioneFallimento(numero_scelta),
                generaDescrizioneSuccesso(numero_scelta),
                tipoScelta.mostraEsito,
                "",
                context);
        scelte.add(scelta);

        numero_scelta = 3;
        scelta = new Scelta(numero_scelta,
                context.getString(R.string.loc_ui_cerimonia_semplice_scena_1_scelta_3),
                "",
                false,
                getBenefici(numero_scelta),
                getPossibiliCosti(numero_scelta),
                100,
                generaDescrizioneFallimento(numero_scelta),
                generaDescrizioneSuccesso(numero_scelta),
                tipoScelta.mostraEsito,
                "",
                context);
        scelte.add(scelta);

        // seleziona 3 scelte per dare l'effetto casuale
        ArrayList<Scelta> scelte_scene = new ArrayList<>();
        // This loop only ends if scelte holds at least three distinct choices. With exactly three,
        // as here, it keeps all of them and only shuffles their order. A draw already in
        // scelte_scene is rejected and repeated.
        while (scelte_scene.size() < 3) {
            // The index from Utility.getNumero(0, size) is used directly with get, so it must stay
            // below scelte.size().
            Scelta scelta_singola = scelte.get(Utility.getNumero(0, scelte.size()));
            if (!scelte_scene.contains(scelta_singola)) {
                scelte_scene.add(scelta_singola);
            }
        }

        // aggiungi la scelta per tornare indietro
        numero_scelta = 13;
        scelta = new Scelta(numero_scelta,
                context.getString(R.string.scelta_torna_indietro),
                "",
                false,
                getBenefici(numero_scelta),
                getPossibiliCosti(numero_scelta),
                100,
                "",
                "",
                tipoScelta.impegniStagionali,
                context.getString(R.string.scelta_torna_indietro_spiegazione),
                context);
        scelte_scene.add(scelta);

        // Only scene type 1 is defined, and the title, description and image generators are all
        // called with 1.
        Scena scena = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte_scene, context);
        scene.add(scena);

        return scene;
    }

    /**
     * Always returns a new empty list and ignores numero_scelta.
     */
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numero_scelta) {
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();

        return caratteristiche;
    }

    /**
     * Fills a candidate list according to the choice, picks numero distinct entries at random, and
     * gives each of them the same valore.
     */
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numero_scelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();

        int valore;
        int numero;
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();

        // imposta il numero della caratteristiche da scegliere, le possibili caratteristiche scelta e il valore
        valore = Generatore.getValore(0);
        numero = 1;
        switch (numero_scelta) {
            case 1:
                // Choice 1 yields exactly one influence on chiesa, with the value from
                // Generatore.getValore(1). Choice 2 does the same with getValore(3).
                valore = Generatore.getValore(1);
                caratteristiche.add(tipoCaratteristica.chiesa);
                break;
            case 2:
                valore = Generatore.getValore(3);
                caratteristiche.add(tipoCaratteristica.chiesa);
                break;
            case 3:
                valore = Generatore.getValore(0);
                // Choice 3 sets numero to 0 and adds no candidates, so the size check skips the
                // selection and no benefit is returned.
                numero = 0;
                break;
        }

        // verifica di sicurezza la presenza di caratteristiche
        if (caratteristiche.size() > 0) {
            // seleziona il numero richiesto di caratteristiche casuali fra quelle possibili
            ArrayList<tipoCaratteristica> caratteristiche_selezionate = new ArrayList<>();
            // The loop needs numero to be no greater than the number of distinct candidates.
            // Otherwise it never ends. For example, with numero 1 and one candidate it ends after
            // the first draw.
            while (caratteristiche_selezionate.size() != numero) {
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!caratteristiche_selezionate.contains(caratteristica))
                    caratteristiche_selezionate.add(caratteristica);
            }
            // genera le influenze relative alle caratteristiche scelte
            for (int i = 0; i < caratteristiche_selezionate.size(); i++) {
                // Every influence built here gets 0 as its first argument and shares the single
                // valore drawn above.
                InfluenzaCaratteristiche influenza = new InfluenzaCaratteristiche(0, valore, caratteristiche_selezionate.get(i));
                influenze.add(influenza);
            }
        }

        return influenze;
    }

    /**
     * Same selection scheme as getBenefici, but with its own candidate lists. Here the default for
     * numero is 2 rather than 1.
     */
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numero_scelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();

        int valore;
        int numero;
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();

        // imposta il numero della caratteristiche da scegliere, le possibili caratteristiche scelta e il valore
        valore = Generatore.getValore(0);
        numero = 2;
        switch (numero_scelta) {
            case 1:
                valore = Generatore.getValore(-2);
                numero = 1;
                caratteristiche.add(tipoCaratteristica.oro);
                break;
            // Choice 2 leaves valore at the getValore(0) default and keeps the default numero 2.
            // It picks two distinct entries out of the seven candidates, for example popolo and
            // scienza, and both get the same value.
            case 2:
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.cultura);
                caratteristiche.add(tipoCaratteristica.commercio);
                caratteristiche.add(tipoCaratteristica.scienza);
                caratteristiche.add(tipoCaratteristica.vassalli);
                caratteristiche.add(tipoCaratteristica.fazioni);
                break;
            case 3:
                // Choice 3 costs one influence on chiesa with getValore(-3). Choice 1 costs one on
                // oro with getValore(-2).
                valore = Generatore.getValore(-3);
                numero = 1;
                caratteristiche.add(tipoCaratteristica.chiesa);
                break;
        }

        // verifica di sicurezza la presenza di caratteristiche
        if (caratteristiche.size() > 0) {
            // seleziona il numero richiesto di caratteristiche casuali fra quelle possibili
            ArrayList<tipoCaratteristica> caratteristiche_selezionate = new ArrayList<>();
            while (caratteristiche_selezionate.size() != numero) {
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!caratteristiche_selezionate.contains(caratteristica))
                    caratteristiche_selezionate.add(caratteristica);
            }
            // genera le influenze relative alle caratteristiche scelte
            for (int i = 0; i < caratteristiche_selezionate.size(); i++) {
                InfluenzaCaratteristiche influenza = new InfluenzaCaratteristiche(0, valore, caratteristiche_selezionate.get(i));
                influenze.add(influenza);
            }
        }

        return influenze;
    }

    public String generaTitoloScena(int numero_tipo) {
        String titolo = "";
        ArrayList<String> possibili_titoli = new ArrayList<>();

        // Only numero_tipo 1 fills the list. Any other value leaves it empty, and the get below
        // cannot succeed on an empty list.
        if (numero_tipo == 1) {
            possibili_titoli.add(context.getString(R.string.loc_ui_cerimonia_semplice_scena_1_titolo_1));
            possibili_titoli.add(context.getString(R.string.loc_ui_cerimonia_semplice_scena_1_titolo_2));
        }

        titolo = possibili_titoli.get(Utility.getNumero(0, possibili_titoli.size()));
        // _TITOLO_ is replaced with a fresh Generatore.generaTitolo result. This is a separate
        // call from the one made in the description.
        titolo = titolo.replace("_TITOLO_", Generatore.generaTitolo(context));
        return titolo;
    }

    public String generaDescrizioneScena(int numero_tipo) {
        String descrizione = "";
        ArrayList<String> possibili_descrizioni = new ArrayList<>();

        if (numero_tipo == 1) {
            possibili_descrizioni.add(context.getString(R.string.loc_ui_cerimonia_semplice_scena_1_descrizione_1));
            possibili_descrizioni.add(context.getString(R.string.loc_ui_cerimonia_semplice_scena_1_descrizione_2));
        }

        // A new chiesa-type Personaggio is created on every call, just to supply the name that
        // replaces _NOME_.
        Personaggio personaggio = new Personaggio(tipoPersonaggio.chiesa, context);
        String nome_completo = personaggio.nomeCompleto;

        descrizione = possibili_descrizioni.get(Utility.getNumero(0, possibili_descrizioni.size()));
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
        descrizione = descrizione.replace("_NOME_", nome_completo);
        descrizione = descrizione.replace("_CITTA_", Generatore.generaNome(tipoNome.città, context));

        return descrizione;
    }

    public String generaImmagine(int numero_scena) {
        return "evento_cerimonia_semplice";
    }

    /**
     * numero_tipo is ignored, so every choice gets the same success string, each with its own
     * generated _TITOLO_.
     */
    public String generaDescrizioneSuccesso(int numero_tipo) {
        String descrizione =  context.getString(R.string.loc_ui_cerimonia_semplice_scena_1_successo);
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
        return descrizione;
    }

    /**
     * Always an empty string, whatever the choice.
     */
    public String generaDescrizioneFallimento(int numero_tipo) {
        String descrizione =  "";
        return descrizione;
    }
}
