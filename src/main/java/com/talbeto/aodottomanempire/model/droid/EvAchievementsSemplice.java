/*
 * Builds an automatic simple event in which the player picks one of three resource rewards, shown
 * in random order, followed by a back option. getScene assembles the options from getBenefici and
 * the outcome texts, then takes the scene title, description and image from the genera* methods.
 * The description reports how many years have passed since the starting year, read from the stored
 * parameters. No option ever costs anything, and, unlike the request event, each option carries a
 * filled failure text.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvAchievementsSemplice extends Evento {
    public EvAchievementsSemplice(int id, String nome, int livello, int priorita, int peso, Context context) {
        super(id, nome, livello, priorita, peso, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        // Automatic type, whereas the request and catastrophe events use other tipoEvento values.
        return tipoEvento.automatico;
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.achievements_semplice_evento_titolo);
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.achievements_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine() {
        return "evento_achievements_semplice";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.positiva_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();

        ArrayList<Scelta> scelte = new ArrayList<>();
        ArrayList<Scelta> sceltePossibili = new ArrayList<>();
        // Inizializzo le scelte possibili
        sceltePossibili.add(new Scelta(1, context.getString(R.string.achievements_semplice_scena_1_scelta_1), "",
                false, getBenefici(1), getPossibiliCosti(1), 100,
                generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context));
        // Option 2 passes 70 to Scelta where option 1 passes 100, and option 3 passes 40.
        // Alongside this, the benefit level in getBenefici rises from 1 to 3 to 5.
        sceltePossibili.add(new Scelta(2, context.getString(R.string.achievements_semplice_scena_1_scelta_2), "",
                false, getBenefici(2), getPossibiliCosti(2), 70,
                generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context));
        sceltePossibili.add(new Scelta(3, context.getString(R.string.achievements_semplice_scena_1_scelta_3), "",
                false, getBenefici(3), getPossibiliCosti(3), 40,
                generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context));
        // Inizializzo le scelte presenti
        while (scelte.size() < 3) {
            // Three candidates and a target of three means all of them are always shown; the draw
            // only shuffles their order, and repeats are dropped by the contains check.
            Scelta scelta = sceltePossibili.get(Utility.getNumero(0, sceltePossibili.size()));
            if (!scelte.contains(scelta)) {
                scelte.add(scelta);
            }
        }
        // The back option always comes last. Id 13 hits the default branch of getBenefici and
        // getPossibiliCosti ignores its argument, so both of its effect lists are empty.
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "",
                false, getBenefici(13), getPossibiliCosti(13), 100,
                "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),context));
        // Inizializzo il titolo
        String titolo = generaTitoloScena(1);
        // La descrizione della scena
        String descrizione = generaDescrizioneScena(1);
        // L'immagine della scena
        String immagine = generaImmagine(1);

        scene.add(new Scena(titolo, descrizione, immagine, "", scelte, context));

        return scene;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        String titolo;
        ArrayList<String> possibiliTitoli = new ArrayList<>();
        switch (numeroScena) {
            case 1 -> {
                possibiliTitoli.add(context.getString(R.string.achievements_semplice_scena_1_titolo_1));
                possibiliTitoli.add(context.getString(R.string.achievements_semplice_scena_1_titolo_2));
            }
        }
        // Scelgo un titolo a caso tra quelli possibili
        titolo = possibiliTitoli.get(Utility.getNumero(0, possibiliTitoli.size()));

        // Every _TITOLO_ in the chosen template receives the same generated title.
        return titolo.replace("_TITOLO_", Generatore.generaTitolo(context));
    }


    @Override
    public String generaDescrizioneScena(int numeroScena) {
        String descrizione;
        ArrayList<String> possibiliDescrizioni = new ArrayList<>();
        switch (numeroScena) {
            case 1 -> {
                possibiliDescrizioni.add(context.getString(R.string.achievements_semplice_scena_1_descrizione_1));
                possibiliDescrizioni.add(context.getString(R.string.achievements_semplice_scena_1_descrizione_2));
            }
        }
        // Scelgo una descrizione a caso tra quelle possibili
        descrizione = possibiliDescrizioni.get(Utility.getNumero(0, possibiliDescrizioni.size()));
        // The elapsed years are the stored anno parameter minus Parametri.ANNO_INIZIALE(). For
        // example, a stored year 12 above the starting year turns _NUM_ into "12".
        int numeroAnni = DatiParametri.getValoreParametro(tipoParametro.anno, context) - Parametri.ANNO_INIZIALE();

        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_NUM_", String.valueOf(numeroAnni));
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScena) {
        String descrizione;
        descrizione = context.getString(R.string.achievements_semplice_scena_1_successo);
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
    }


    @Override
    public String generaDescrizioneFallimento(int numeroScena) {
        String descrizione;
        // The same failure text is passed to all three options, with only _TITOLO_ filled.
        descrizione = context.getString(R.string.achievements_semplice_scena_1_fallimento);
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_achievements_semplice";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        // numCarattDivise counts how many distinct resources are rewarded, and valore is the
        // amount each one gets.
        int numCarattDivise = 1;
        int valore = Generatore.getValore(0);
        // Genero gli effetti della scelta della scena
        switch (numeroScelta) {
            // All three options reward three of the four resources and differ only in the
            // getValore level (1, 3, 5). For example, option 2 might give the same getValore(3)
            // amount to cibo, oro and ferro while leaving pietra untouched. Any other number, such
            // as 13, leaves the candidate list empty.
            case 1:
                numCarattDivise = 3;
                valore = Generatore.getValore(1);
                caratteristiche.add(tipoCaratteristica.cibo);
                caratteristiche.add(tipoCaratteristica.ferro);
                caratteristiche.add(tipoCaratteristica.pietra);
                caratteristiche.add(tipoCaratteristica.oro);
                break;
            case 2:
                numCarattDivise = 3;
                valore = Generatore.getValore(3);
                caratteristiche.add(tipoCaratteristica.cibo);
                caratteristiche.add(tipoCaratteristica.ferro);
                caratteristiche.add(tipoCaratteristica.pietra);
                caratteristiche.add(tipoCaratteristica.oro);
                break;
            case 3:
                valore = Generatore.getValore(5);
                numCarattDivise = 3;
                caratteristiche.add(tipoCaratteristica.cibo);
                caratteristiche.add(tipoCaratteristica.ferro);
                caratteristiche.add(tipoCaratteristica.pietra);
                caratteristiche.add(tipoCaratteristica.oro);
                break;
            default:
                break;
        }
        // Creo la lista delle influenze per le scelte presenti
        ArrayList<tipoCaratteristica> caratteristicheScelte = new ArrayList<>();
        // The guard skips the draw for unknown option numbers. Otherwise indices are drawn until
        // three distinct resources are held, which requires numCarattDivise to stay at or below
        // the four candidates.
        if (caratteristiche.size() > 0) {
            while (caratteristicheScelte.size() != numCarattDivise) {
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!caratteristicheScelte.contains(caratteristica)) {
                    caratteristicheScelte.add(caratteristica);
                }
            }
            for (int i = 0; i < caratteristicheScelte.size(); i++) {
                // Each picked resource receives the single valore computed in the switch.
                influenze.add(new InfluenzaCaratteristiche(0, valore, caratteristicheScelte.get(i)));
            }
        }
        return influenze;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        // Every option, including the back option, carries an empty cost list.
        return new ArrayList<>();
    }
}
