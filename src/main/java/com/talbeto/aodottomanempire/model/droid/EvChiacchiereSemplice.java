/*
 * Builds a simple intrigue event as a single scene: three choices are shuffled into a random order
 * and a fixed "go back" choice is added at the end. getScene creates each Scelta by asking
 * getBenefici and getPossibiliCosti for freshly drawn influences and generaDescrizioneSuccesso for
 * its text. It then shuffles the three and appends choice 13. Every choice benefits servi plus one
 * other group and costs two other groups, each with its own set of values from Generatore. Only
 * the _TITOLO_ placeholder is filled into the scene texts.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvChiacchiereSemplice extends Evento {

    public EvChiacchiereSemplice(int min_periodo, String min_descrizione, int min_livello, int max_livello, int max_periodi, Context contesto) {
        super(min_periodo, min_descrizione, min_livello, max_livello, max_periodi, contesto);
    }

    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    public tipoEvento getTipoEvento() {
        return tipoEvento.intrigo;
    }

    public String getTitolo() {
        String titolo =  context.getString(R.string.loc_ui_chiacchiere_semplice_evento_titolo);
        return titolo;
    }

    public String getDescrizione() {
        String descrizione =  context.getString(R.string.loc_ui_chiacchiere_semplice_evento_descrizione);
        return descrizione;
    }

    /**
     * A Suono is built only to read its url_suono field.
     */
    public String getSoundtrack() {
        return new Suono(tipoSuono.misteriosa_corta).url_suono;
    }

    /**
     * Returns the same image key that generaImmagine gives the scene.
     */
    public String getImmagine() {
        return "evento_chiacchiere_semplice";
    }

    public boolean getEventoStorico() {
        return false;
    }

    public String getSoggetto() {
        return "";
    }

    /**
     * Each call rebuilds all choices, so the randomly drawn values and texts are fixed into each
     * Scelta at construction time.
     */
    public ArrayList<Scena> getScene() {

        ArrayList<Scena> scene = new ArrayList<Scena>();

        // inizializza le possibili scelte ed inseriscile nell'arraylist scelte
        ArrayList<Scelta> scelte = new ArrayList<>();
        int numero_scelta;

        numero_scelta = 1;
        // Arguments are evaluated left to right, so the benefits for each choice are drawn before
        // its costs.
        Scelta scelta = new Scelta(numero_scelta,
                context.getString(R.string.loc_ui_chiacchiere_semplice_scena_1_scelta_1),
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
                context.getString(R.string.loc_ui_chiacchiere_semplice_scena_1_scelta_2),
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
                context.getString(R.string.loc_ui_chiacchiere_semplice_scena_1_scelta_3),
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
        // This loop ends only once three distinct choices have been picked. It needs at least
        // three in scelte, and with exactly three it just shuffles them. Repeated draws are
        // discarded.
        while (scelte_scene.size() < 3) {
            // The index from Utility.getNumero(0, size) goes straight into get, so it must be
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

        // Only scene type 1 exists, so every generator is called with 1.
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
     * Fills a candidate list according to the choice, draws numero distinct entries at random, and
     * gives all of them the same valore.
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
                // Each choice asks for 2 of exactly 2 candidates, so both always get the benefit
                // and only their order is random. For example, choice 1 always benefits servi and
                // popolo with the value from getValore(2).
                valore = Generatore.getValore(2);
                numero = 2;
                caratteristiche.add(tipoCaratteristica.servi);
                caratteristiche.add(tipoCaratteristica.popolo);
                break;
            case 2:
                valore = Generatore.getValore(2);
                numero = 2;
                caratteristiche.add(tipoCaratteristica.servi);
                caratteristiche.add(tipoCaratteristica.esercito);
                break;
            case 3:
                valore = Generatore.getValore(2);
                numero = 2;
                caratteristiche.add(tipoCaratteristica.servi);
                caratteristiche.add(tipoCaratteristica.nobilta);
                break;
        }

        // verifica di sicurezza la presenza di caratteristiche
        if (caratteristiche.size() > 0) {
            // seleziona il numero richiesto di caratteristiche casuali fra quelle possibili
            ArrayList<tipoCaratteristica> caratteristiche_selezionate = new ArrayList<>();
            // Terminates only while numero does not exceed the number of distinct candidates. With
            // 2 of 2, it stops once both have been drawn, however many repeat draws that takes.
            while (caratteristiche_selezionate.size() != numero) {
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!caratteristiche_selezionate.contains(caratteristica))
                    caratteristiche_selezionate.add(caratteristica);
            }
            // genera le influenze relative alle caratteristiche scelte
            for (int i = 0; i < caratteristiche_selezionate.size(); i++) {
                // Every influence gets 0 as its first argument and the single valore drawn for
                // this choice.
                InfluenzaCaratteristiche influenza = new InfluenzaCaratteristiche(0, valore, caratteristiche_selezionate.get(i));
                influenze.add(influenza);
            }
        }

        return influenze;
    }

    /**
     * Same scheme as getBenefici: each choice has two cost candidates, both selected, and both
     * share the value from getValore(-1).
     */
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numero_scelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();

        int valore;
        int numero;
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();

        // imposta il numero della caratteristiche da scegliere, le possibili caratteristiche scelta e il valore
        valore = Generatore.getValore(0);
        numero = 1;
        switch (numero_scelta) {
            case 1:
                // Choice 1 costs nobilta and esercito. The pairs for choices 2 and 3 each leave
                // out the group that the matching benefit rewards besides servi.
                valore = Generatore.getValore(-1);
                numero = 2;
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.esercito);
                break;
            case 2:
                valore = Generatore.getValore(-1);
                numero = 2;
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                break;
            case 3:
                valore = Generatore.getValore(-1);
                numero = 2;
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.esercito);
                break;
        }

        // verifica di sicurezza la presenza di caratteristiche
        if (caratteristiche.size() > 0) {
            // seleziona il numero richiesto di caratteristiche casuali fra quelle possibili
            ArrayList<tipoCaratteristica> caratteristiche_selezionate = new ArrayList<>();
            // With numero equal to the number of candidates, this loop always returns both entries
            // of the pair.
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
            possibili_titoli.add(context.getString(R.string.loc_ui_chiacchiere_semplice_scena_1_titolo_1));
            possibili_titoli.add(context.getString(R.string.loc_ui_chiacchiere_semplice_scena_1_titolo_2));
        }

        titolo = possibili_titoli.get(Utility.getNumero(0, possibili_titoli.size()));
        // _TITOLO_ gets its own Generatore.generaTitolo call here, separate from the calls made
        // for the description and the success text.
        titolo = titolo.replace("_TITOLO_", Generatore.generaTitolo(context));
        return titolo;
    }

    public String generaDescrizioneScena(int numero_tipo) {
        String descrizione = "";
        ArrayList<String> possibili_descrizioni = new ArrayList<>();

        if (numero_tipo == 1) {
            possibili_descrizioni.add(context.getString(R.string.loc_ui_chiacchiere_semplice_scena_1_descrizione_1));
            possibili_descrizioni.add(context.getString(R.string.loc_ui_chiacchiere_semplice_scena_1_descrizione_2));
        }

        // Unlike the title, the description fills only _TITOLO_ and adds no character or city
        // names.
        descrizione = possibili_descrizioni.get(Utility.getNumero(0, possibili_descrizioni.size()));
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));

        return descrizione;
    }

    public String generaImmagine(int numero_scena) {
        return "evento_chiacchiere_semplice";
    }

    /**
     * numero_tipo is ignored, so all three choices share one success string, each with its own
     * generated _TITOLO_.
     */
    public String generaDescrizioneSuccesso(int numero_tipo) {
        String descrizione =  context.getString(R.string.loc_ui_chiacchiere_semplice_scena_1_successo);
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
        return descrizione;
    }

    /**
     * Always returns an empty string, whatever the choice.
     */
    public String generaDescrizioneFallimento(int numero_tipo) {
        String descrizione =  "";
        return descrizione;
    }
}
