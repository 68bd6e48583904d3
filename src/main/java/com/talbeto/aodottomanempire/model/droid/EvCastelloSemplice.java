/*
 * Builds a single-scene event of type investimenti. getScene creates three choices, each taking
 * its gains from getBenefici and its costs from getPossibiliCosti, shuffles them, appends a back
 * choice and wraps them in one Scena. All text comes from Android string resources through the
 * inherited context, and any _TITOLO_ placeholder is filled by Generatore.generaTitolo. Benefits
 * and costs are drawn again on every call, so each Scelta built by getScene carries its own pick
 * of characteristics. The class keeps no state beyond what Evento holds.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvCastelloSemplice extends Evento {

    /**
     * All arguments go to Evento unchanged; the context used by every text method below is the one
     * held there.
     */
    public EvCastelloSemplice(int id, String nome, int tipoEvento, int immagine, int difficolta, Context contesto) {
        super(id, nome, tipoEvento, immagine, difficolta, contesto);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.investimenti;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.loc_ui_castello_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.loc_ui_castello_semplice_evento_descrizione);
    }

    @Override
    public String getSoggetto() {
        // The event names no subject, so callers always get an empty string.
        return "";
    }

    @Override
    public String getImmagine() {
        // Same image key that generaImmagine returns for the scene, so the event and its only
        // scene share one picture.
        return "evento_castello_semplice";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getSoundtrack() {
        // A fresh Suono is built on each call and only its url_suono is passed on.
        Suono suono = new Suono(tipoSuono.chiesa_cerimonia_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        //LISTA DI RISPOSTA
        ArrayList<Scena> scene = new ArrayList<>();

        //SCELTE DISPONIBILI
        Scelta scelta = null;
        // The pool holds the three real choices; each constructor call runs getBenefici and
        // getPossibiliCosti once for that choice number.
        ArrayList<Scelta> sceltePossibili = new ArrayList<>();

        //SCELTA 1
        scelta = new Scelta(1, context.getString(R.string.loc_ui_castello_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);
        //SCELTA 2
        scelta = new Scelta(2, context.getString(R.string.loc_ui_castello_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);
        //SCELTA 3
        scelta = new Scelta(3, context.getString(R.string.loc_ui_castello_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);

        //SCENA 1
        ArrayList<Scelta> sceltePerScena = new ArrayList<>();

        //COMPONGO LA SCENA PRESCEGLIENDO SCELTE DALLE SCELTE QUI SOPRA
        while (sceltePerScena.size() < 3) {
            // Draws indexes from Utility.getNumero(0, size) and drops repeats, so the loop ends
            // only once all three pool entries are taken; the result is the pool in drawn order.
            // It needs at least three distinct entries in the pool, or it never ends.
            scelta = sceltePossibili.get(Utility.getNumero(0, sceltePossibili.size()));
            if (!sceltePerScena.contains(scelta)) {
                sceltePerScena.add(scelta);
            }
        }

        //vado indietro
        sceltePerScena.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        // The scene always ends with four choices: the three drawn above and the back choice with
        // id 13. Since 13 matches no case, getBenefici(13) and getPossibiliCosti(13) give it empty
        // lists.
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", sceltePerScena, context));

        return scene;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        // A new empty list is returned whatever numeroScelta is.
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        // These defaults apply to any number outside 1..3, such as 13. The list stays empty, so
        // the method returns no benefits.
        int valori = Generatore.getValore(0);
        int numeroCaratteristiche = 1;
        switch (numeroScelta) {
            case 1:
                // Choice 1 picks two of the four listed characteristics. For example, nobilta and
                // chiesa would each get an entry at level Generatore.getValore(2).
                numeroCaratteristiche = 2;
                valori = Generatore.getValore(2);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.vassalli);
                caratteristiche.add(tipoCaratteristica.fazioni);
                caratteristiche.add(tipoCaratteristica.chiesa);
                break;
            case 2:
                // Choice 2 picks two of three, so one of barbari, esercito and ferro is always
                // left out.
                numeroCaratteristiche = 2;
                valori = Generatore.getValore(2);
                caratteristiche.add(tipoCaratteristica.barbari);
                caratteristiche.add(tipoCaratteristica.esercito);
                caratteristiche.add(tipoCaratteristica.ferro);
                break;
            case 3:
                // Choice 3 adds no characteristics, so it yields no benefit at all. Only its cost
                // applies.
                numeroCaratteristiche = 0;
                valori = Generatore.getValore(0);
                break;
        }

        //questo lo faccio sempre
        ArrayList<tipoCaratteristica> caratteristicheDaAssegnare = new ArrayList<>();
        tipoCaratteristica caratteristica = null;
        //li seleziono
        if (caratteristiche.size() > 0) {
            //quanti ne dovrei avere
            while (caratteristicheDaAssegnare.size() != numeroCaratteristiche) {
                caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!caratteristicheDaAssegnare.contains(caratteristica)) {
                    caratteristicheDaAssegnare.add(caratteristica);
                }
            }
            //li assegno
            for (int i = 0; i < caratteristicheDaAssegnare.size(); i++) {
                // Every chosen characteristic gets the same valori, because it was computed once
                // before the loop.
                benefici.add(new InfluenzaCaratteristiche(0, valori, caratteristicheDaAssegnare.get(i)));
            }
        }
        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        // A number outside 1..3 leaves the list empty, so no cost is returned.
        int valori = Generatore.getValore(0);
        switch (numeroScelta) {
            case 1:
                // Choices 1 and 2 cost the same level, Generatore.getValore(-3), paid in either
                // oro or pietra.
                valori = Generatore.getValore(-3);
                caratteristiche.add(tipoCaratteristica.oro);
                caratteristiche.add(tipoCaratteristica.pietra);
                break;
            case 2:
                valori = Generatore.getValore(-3);
                caratteristiche.add(tipoCaratteristica.oro);
                caratteristiche.add(tipoCaratteristica.pietra);
                break;
            case 3:
                // Choice 3 has the lighter level -1, but it falls on one of six characteristics,
                // which include the ones choices 1 and 2 can raise.
                valori = Generatore.getValore(-1);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.vassalli);
                caratteristiche.add(tipoCaratteristica.fazioni);
                caratteristiche.add(tipoCaratteristica.chiesa);
                caratteristiche.add(tipoCaratteristica.barbari);
                caratteristiche.add(tipoCaratteristica.esercito);
                break;
        }

        //questo lo faccio sempre
        ArrayList<tipoCaratteristica> caratteristicheDaAssegnare = new ArrayList<>();
        tipoCaratteristica caratteristica = null;
        //li seleziono
        if (caratteristiche.size() > 0) {
            //quanti ne dovrei avere
            while (caratteristicheDaAssegnare.size() != 1) {
                caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!caratteristicheDaAssegnare.contains(caratteristica)) {
                    caratteristicheDaAssegnare.add(caratteristica);
                }
            }
            //li assegno
            for (int i = 0; i < caratteristicheDaAssegnare.size(); i++) {
                costi.add(new InfluenzaCaratteristiche(0, valori, caratteristicheDaAssegnare.get(i)));
            }
        }
        return costi;
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_castello_semplice";
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        ArrayList<String> titoli = new ArrayList<>();
        // Only scene 1 fills the list, and getScene only asks for scene 1. Any other number would
        // leave nothing to pick from.
        if (numeroScena == 1) {
            titoli.add(context.getString(R.string.loc_ui_castello_semplice_scena_1_titolo_1));
            titoli.add(context.getString(R.string.loc_ui_castello_semplice_scena_1_titolo_2));
        }
        // One of the two titles is picked, and every _TITOLO_ in it is replaced by a fresh
        // Generatore.generaTitolo(context) result.
        return titoli.get(Utility.getNumero(0, titoli.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        ArrayList<String> descrizioni = new ArrayList<>();
        if (numeroScena == 1) {
            descrizioni.add(context.getString(R.string.loc_ui_castello_semplice_scena_1_descrizione_1));
            descrizioni.add(context.getString(R.string.loc_ui_castello_semplice_scena_1_descrizione_2));
        }
        // Same picking as the title, with its own separate generaTitolo call.
        return descrizioni.get(Utility.getNumero(0, descrizioni.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        // Failure text is empty for every choice.
        return "";
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        // All three choices share one success text. Only the _TITOLO_ replacement is made again on
        // each call.
        return context.getString(R.string.loc_ui_castello_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }
}
