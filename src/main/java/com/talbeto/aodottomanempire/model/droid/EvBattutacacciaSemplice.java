/*
 * A simple one-scene hunting event builds its content fresh on every getScene call. It shows one
 * scene with a title and a description, each drawn at random from two localized variants, with
 * "_TITOLO_" filled by Generatore.generaTitolo. The scene offers three choices. Each takes its
 * benefit list from getBenefici and its cost list from getPossibiliCosti, so which characteristics
 * a choice touches varies from call to call. A fixed go-back choice, number 13, always comes last.
 * Title, description, image and soundtrack are plain lookups.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvBattutacacciaSemplice extends Evento {
    /**
     * Hands every argument to Evento unchanged; this class adds no state of its own.
     */
    public EvBattutacacciaSemplice(int numero_utilizzi, String data_massima, int tipo_evento, int data_minima, int probabilita, Context current) {
        super(numero_utilizzi, data_massima, tipo_evento, data_minima, probabilita, current);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        // The event category returned here is feste.
        return tipoEvento.feste;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.loc_ui_battutacaccia_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.loc_ui_battutacaccia_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        // Builds a throwaway Suono of type decisioni_corta just to read its url_suono field.
        return new Suono(tipoSuono.decisioni_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        int numeroScelta;
        ArrayList<Scena> scene = new ArrayList<>();
        Scena scena;
        ArrayList<Scelta> scelte = new ArrayList<>();
        ArrayList<Scelta> scelteTotali = new ArrayList<>();
        Scelta scelta;
//Scelta 1
        scelta = new Scelta(1, context.getString(R.string.loc_ui_battutacaccia_semplice_scena_1_scelta_1),
                "", false, getBenefici(1), getPossibiliCosti(1), 40, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsitoMorte, "", context);
        // The seventh Scelta argument differs per choice: 40 here, 60 for choice 2 and 90 for
        // choice 3. Benefits and costs are drawn now, so the same choice can differ between two
        // getScene calls.
        scelteTotali.add(scelta);
//Scelta 2
        scelteTotali.add(new Scelta(2, context.getString(R.string.loc_ui_battutacaccia_semplice_scena_1_scelta_2),
                "", false, getBenefici(2), getPossibiliCosti(2), 60, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsitoMorte, "", context));
//Scelta 3
        scelteTotali.add(new Scelta(3, context.getString(R.string.loc_ui_battutacaccia_semplice_scena_1_scelta_3),
                "", false, getBenefici(3), getPossibiliCosti(3), 90, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsitoMorte, "", context));

        // Draws random indices until three distinct choices are taken. scelteTotali holds exactly
        // three, so all of them end up in scelte in a random order. The loop needs at least three
        // candidates in scelteTotali, or it never ends. It also relies on getNumero(0, size)
        // returning a valid index from 0 to size-1.
        while (scelte.size() < 3) {
            numeroScelta = Utility.getNumero(0, scelteTotali.size());
            scelta = scelteTotali.get(numeroScelta);
            // Skips a choice that was already drawn, so none appears twice. With three candidates,
            // the loop keeps going until the last missing one comes up.
            if (!scelte.contains(scelta)) {
                scelte.add(scelta);
            }
        }
        //Annulla scelta
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro),
                "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        // Only one scene is ever built. It uses the scene-1 texts, and its choice list holds the
        // three shuffled choices plus the go-back entry.
        scena = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context);
        scene.add(scena);

        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int quale) {
        // quale is ignored, so every choice shares one success text. The same holds for the
        // failure text below.
        return context.getString(R.string.loc_ui_battutacaccia_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int quale) {
        return context.getString(R.string.loc_ui_battutacaccia_semplice_scena_1_fallimento).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaTitoloScena(int quale) {
        ArrayList<String> titoli = new ArrayList<>();
        String titolo = "";
        switch (quale) {
//Scena 1
            case 1:
                titoli.add(context.getString(R.string.battutacaccia_semplice_scena_1_titolo_1));
                titoli.add(context.getString(R.string.battutacaccia_semplice_scena_1_titolo_2));

                break;
        }
        // Only quale 1 fills the list; getScene only ever passes 1. Example: if getNumero returns
        // 1, the second title variant is used.
        titolo = titoli.get(Utility.getNumero(0, titoli.size()));
        return titolo.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int quale) {
        ArrayList<String> descrizioni = new ArrayList<>();
        String descrizione = "";
        switch (quale) {
//Scena 1
            case 1:
                descrizioni.add(context.getString(R.string.loc_ui_battutacaccia_semplice_scena_1_descrizione_1));
                descrizioni.add(context.getString(R.string.loc_ui_battutacaccia_semplice_scena_1_descrizione_2));
                break;
        }
        descrizione = descrizioni.get(Utility.getNumero(0, descrizioni.size()));
        // Each call to Generatore.generaTitolo happens separately from the one in
        // generaTitoloScena, so the two texts are filled independently.
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scelta) {
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        // No choice of this event is tied to any characteristic; the list is always empty.
        return caratteristiche;
    }


    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        ArrayList<InfluenzaCaratteristiche> caratteristiche = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche_disponibili = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche_selezionate = new ArrayList<>();
        tipoCaratteristica caratteristica = null;
        int valore = Generatore.getValore(0);
        int caratteristiche_necessarie = 1;
        // Choices 1 and 2 each raise two distinct characteristics out of four, with values from
        // getValore(3) and getValore(1). Choice 3 asks for none. Choice 13 keeps the default count
        // of 1, but its candidate list stays empty, so it also gets an empty list.
        switch (scelta) {
            case 1:
                valore = Generatore.getValore(3);
                caratteristiche_necessarie = 2;
                caratteristiche_disponibili.add(tipoCaratteristica.nobilta);
                caratteristiche_disponibili.add(tipoCaratteristica.vassalli);
                caratteristiche_disponibili.add(tipoCaratteristica.chiesa);
                caratteristiche_disponibili.add(tipoCaratteristica.fazioni);
                break;
            case 2:
                valore = Generatore.getValore(1);
                caratteristiche_necessarie = 2;
                caratteristiche_disponibili.add(tipoCaratteristica.nobilta);
                caratteristiche_disponibili.add(tipoCaratteristica.vassalli);
                caratteristiche_disponibili.add(tipoCaratteristica.chiesa);
                caratteristiche_disponibili.add(tipoCaratteristica.fazioni);
                break;
            case 3:
                valore = Generatore.getValore(0);
                caratteristiche_necessarie = 0;
                break;

        }
        // An empty candidate list skips selection entirely. This guard keeps the loop below from
        // spinning forever when the required count is above zero but there is nothing to draw.
        if (caratteristiche_disponibili.size() > 0) {
            // Repeats random draws until the required number of distinct characteristics is
            // collected, and needs that number to be no larger than the candidate count. Example:
            // the draws chiesa, chiesa, vassalli give [chiesa, vassalli].
            while (caratteristiche_selezionate.size() != caratteristiche_necessarie) {
                caratteristica = caratteristiche_disponibili.get(Utility.getNumero(0, caratteristiche_disponibili.size()));
                if (caratteristiche_selezionate.contains(caratteristica)) {
                } else {
                    caratteristiche_selezionate.add(caratteristica);
                }
            }
            for (int i = 0; i < caratteristiche_selezionate.size(); i++) {
                // Every selected characteristic gets the same valore, with 0 as the first
                // argument.
                caratteristiche.add(new InfluenzaCaratteristiche(0, valore, caratteristiche_selezionate.get(i)));
            }

        }
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche_disponibili = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche_selezionate = new ArrayList<>();
        tipoCaratteristica caratteristica = null;
        int valore = Generatore.getValore(0);
        int caratteristiche_necessarie = 1;
        // Only choice 3 carries a cost: two distinct characteristics at getValore(-2). Choices 1,
        // 2 and 13 return an empty list.
        switch (scelta) {
//Scelta 1
            case 1:
                valore = Generatore.getValore(0);
                caratteristiche_necessarie = 0;
                break;
//Scelta 2
            case 2:
                valore = Generatore.getValore(0);
                caratteristiche_necessarie = 0;
                break;
            case 3:
                valore = Generatore.getValore(-2);
                caratteristiche_necessarie = 2;
                caratteristiche_disponibili.add(tipoCaratteristica.nobilta);
                caratteristiche_disponibili.add(tipoCaratteristica.vassalli);
                caratteristiche_disponibili.add(tipoCaratteristica.chiesa);
                caratteristiche_disponibili.add(tipoCaratteristica.fazioni);
                break;


        }
        // Uses the same distinct random selection as getBenefici, guarded by the same empty-list
        // check.
        if (caratteristiche_disponibili.size() > 0) {
            while (caratteristiche_selezionate.size() != caratteristiche_necessarie) {
                caratteristica = caratteristiche_disponibili.get(Utility.getNumero(0, caratteristiche_disponibili.size()));
                if (caratteristiche_selezionate.contains(caratteristica)) {
                } else {
                    caratteristiche_selezionate.add(caratteristica);
                }
            }
            for (int i = 0; i < caratteristiche_selezionate.size(); i++) {
                costi.add(new InfluenzaCaratteristiche(0, valore, caratteristiche_selezionate.get(i)));
            }

        }

        return costi;
    }

    @Override
    public String generaImmagine(int quale) {
        // The same image name is used for every quale, and it matches getImmagine.
        return "evento_battutacaccia_semplice";
    }

    @Override
    public boolean getEventoStorico() {
        // Reports this as a non-historical event.
        return false;
    }

    @Override
    public String getImmagine() {
        return "evento_battutacaccia_semplice";
    }

    @Override
    public String getSoggetto() {
        // The event has no subject, so an empty string is returned.
        return "";
    }


}
