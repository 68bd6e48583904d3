/*
 * Builds a simple request event with one scene. The scene shows three outcome options in random
 * order, followed by a fixed back option. getScene drives the flow: it builds each option by
 * calling getBenefici, getPossibiliCosti and the success and failure text generators, then takes
 * the scene title, description and image from the genera* methods. Titles and descriptions are
 * picked from two string resources each, and their placeholders are filled through Generatore.
 * Effects and texts are rebuilt on every getScene call, so any variation from Utility and
 * Generatore gives a differently worded and weighted scene each time.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvAccoglienzaSemplice extends Evento {
    public EvAccoglienzaSemplice(int id, String nome, int livello, int priorita, int peso, Context context) {
        super(id, nome, livello, priorita, peso, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        // Marks the event as a request, unlike the automatic and catastrophe events built
        // alongside it.
        return tipoEvento.richieste;
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.accoglienza_semplice_evento_titolo);
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.accoglienza_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine() {
        return "evento_accoglienza_semplice";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.udienza_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();

        ArrayList<Scelta> scelte = new ArrayList<>();
        // Every candidate is built before the draw, so getBenefici, getPossibiliCosti and the text
        // generators run for all three. Each option passes its own number so the switch statements
        // return that option's effects.
        ArrayList<Scelta> sceltePossibili = new ArrayList<>();
        // Inizializzo le scelte possibili
        sceltePossibili.add(new Scelta(1, context.getString(R.string.accoglienza_semplice_scena_1_scelta_1), "",
                false, getBenefici(1), getPossibiliCosti(1), 100,
                generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context));
        sceltePossibili.add(new Scelta(2, context.getString(R.string.accoglienza_semplice_scena_1_scelta_2), "",
                false, getBenefici(2), getPossibiliCosti(2), 100,
                generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context));
        sceltePossibili.add(new Scelta(3, context.getString(R.string.accoglienza_semplice_scena_1_scelta_3), "",
                false, getBenefici(3), getPossibiliCosti(3), 100,
                generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context));
        // Inizializzo le scelte presenti
        while (scelte.size() < 3) {
            // There are exactly three candidates and the target is three, so the loop ends only
            // once every candidate is in. All three are always shown and only their order varies.
            // A repeated draw is discarded by the contains check, so the loop just draws again.
            Scelta scelta = sceltePossibili.get(Utility.getNumero(0, sceltePossibili.size()));
            if (!scelte.contains(scelta)) {
                scelte.add(scelta);
            }
        }
        // The back option is appended after the draw so it always comes last. Its id 13 falls into
        // the default branch of getBenefici and getPossibiliCosti, which leaves both lists empty,
        // and it passes empty outcome texts.
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "",
                false, getBenefici(13), getPossibiliCosti(13), 100,
                "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        // Inizializzo il titolo
        String titolo = generaTitoloScena(1);
        // La descrizione della scena
        String descrizione = generaDescrizioneScena(1);
        // L'immagine della scena
        String immagine = generaImmagine(1);

        // Exactly one scene is returned, and scene number 1 is the only one the genera* methods
        // provide content for.
        scene.add(new Scena(titolo, descrizione, immagine, "", scelte, context));

        return scene;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        String titolo;
        ArrayList<String> possibiliTitoli = new ArrayList<>();
        // Only scene 1 has candidate titles; the index from Utility.getNumero picks one of the
        // two.
        switch (numeroScena) {
            case 1 -> {
                possibiliTitoli.add(context.getString(R.string.accoglienza_semplice_scena_1_titolo_1));
                possibiliTitoli.add(context.getString(R.string.accoglienza_semplice_scena_1_titolo_2));
            }
        }
        // Scelgo un titolo a caso tra quelli possibili
        titolo = possibiliTitoli.get(Utility.getNumero(0, possibiliTitoli.size()));

        // String.replace swaps every occurrence of _TITOLO_ for the same generated title, so a
        // template that uses it twice stays consistent.
        return titolo.replace("_TITOLO_", Generatore.generaTitolo(context));
    }


    @Override
    public String generaDescrizioneScena(int numeroScena) {
        String descrizione;
        ArrayList<String> possibiliDescrizioni = new ArrayList<>();
        switch (numeroScena) {
            case 1 -> {
                possibiliDescrizioni.add(context.getString(R.string.accoglienza_semplice_scena_1_descrizione_1));
                possibiliDescrizioni.add(context.getString(R.string.accoglienza_semplice_scena_1_descrizione_2));
            }
        }
        // Scelgo una descrizione a caso tra quelle possibili
        descrizione = possibiliDescrizioni.get(Utility.getNumero(0, possibiliDescrizioni.size()));

        // The title and city are generated separately from the ones used in generaTitoloScena. If
        // Generatore varies between calls, the description may name a different title than the
        // scene heading.
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_CITTA_",
                Generatore.generaNome(tipoNome.città, context));
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScena) {
        String descrizione;
        // Every option gets this same success text regardless of numeroScena; only _TITOLO_ is
        // filled.
        descrizione = context.getString(R.string.accoglienza_semplice_scena_1_successo);
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
    }


    @Override
    public String generaDescrizioneFallimento(int numeroScena) {
        // Every drawn option receives an empty failure text.
        return "";
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_accoglienza_semplice";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        // numCarattDivise is how many distinct characteristics receive the effect, and valore is
        // the single amount each of them gets. Both are overridden per option below.
        int numCarattDivise = 1;
        int valore = Generatore.getValore(0);
        // Genero gli effetti della scelta della scena
        switch (numeroScelta) {
            // Options 1 and 2 both pick two of the four social characteristics and differ only in
            // the level passed to Generatore.getValore (3 versus 2). Option 3, and any other
            // number such as the back option 13, leave the candidate list empty, so no benefit is
            // produced.
            case 1:
                numCarattDivise = 2;
                valore = Generatore.getValore(3);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.esercito);
                caratteristiche.add(tipoCaratteristica.servi);
                break;
            case 2:
                numCarattDivise = 2;
                valore = Generatore.getValore(2);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.esercito);
                caratteristiche.add(tipoCaratteristica.servi);
                break;
            case 3:
                valore = Generatore.getValore(0);
                numCarattDivise = 0;
                break;
            default:
                break;
        }
        // Creo la lista delle influenze per le scelte presenti
        ArrayList<tipoCaratteristica> caratteristicheScelte = new ArrayList<>();
        // The size guard skips the draw when there are no candidates, as for option 3. Otherwise
        // the loop draws indices until numCarattDivise distinct entries are held. For example,
        // option 1 stops after two different characteristics out of popolo, nobilta, esercito and
        // servi.
        if (caratteristiche.size() > 0) {
            while (caratteristicheScelte.size() != numCarattDivise) {
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!caratteristicheScelte.contains(caratteristica)) {
                    caratteristicheScelte.add(caratteristica);
                }
            }
            for (int i = 0; i < caratteristicheScelte.size(); i++) {
                // All picked characteristics share the one valore computed in the switch, so
                // option 1 gives both of its picks the same getValore(3) amount.
                influenze.add(new InfluenzaCaratteristiche(0, valore, caratteristicheScelte.get(i)));
            }
        }
        return influenze;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        int numCarattDivise = 1;
        int valore = Generatore.getValore(0);
        // Option 1 charges two of the four resources at getValore(-2). Option 2 keeps the default
        // numCarattDivise of 1 and charges a single resource at getValore(-1). Option 3, which
        // gains nothing in getBenefici, still costs one social characteristic at getValore(-1).
        // Any other number yields no cost.
        switch (numeroScelta) {
            case 1:
                valore = Generatore.getValore(-2);
                caratteristiche.add(tipoCaratteristica.cibo);
                caratteristiche.add(tipoCaratteristica.ferro);
                caratteristiche.add(tipoCaratteristica.pietra);
                caratteristiche.add(tipoCaratteristica.oro);
                numCarattDivise = 2;
                break;
            case 2:
                valore = Generatore.getValore(-1);
                caratteristiche.add(tipoCaratteristica.cibo);
                caratteristiche.add(tipoCaratteristica.ferro);
                caratteristiche.add(tipoCaratteristica.pietra);
                caratteristiche.add(tipoCaratteristica.oro);
                break;
            case 3:
                valore = Generatore.getValore(-1);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.esercito);
                caratteristiche.add(tipoCaratteristica.servi);
                break;
            default:
                break;
        }
        // Creo la lista delle caratteristiche per le scelte presenti
        ArrayList<tipoCaratteristica> caratteristicheScelte = new ArrayList<>();
        if (caratteristiche.size() > 0) {
            // This is the same distinct-draw loop as in getBenefici, so numCarattDivise must not
            // exceed the number of candidates listed in the switch.
            while (caratteristicheScelte.size() != numCarattDivise) {
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!caratteristicheScelte.contains(caratteristica)) {
                    caratteristicheScelte.add(caratteristica);
                }
            }
            for (int i = 0; i < caratteristicheScelte.size(); i++) {
                costi.add(new InfluenzaCaratteristiche(0, valore, caratteristicheScelte.get(i)));
            }
        }
        return costi;
    }
}
