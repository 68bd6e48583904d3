/*
 * Defines a single-scene event of type costruzione. Its three choices all raise esercito and all
 * cost ferro or oro, at levels that step down from choice 1 to choice 3. getScene builds the three
 * choices through getBenefici and getPossibiliCosti, shuffles them and adds a back choice. Texts
 * are Android string resources read through the inherited context, with _TITOLO_ filled by
 * Generatore.generaTitolo. Every call draws its picks again, and no state is kept beyond Evento.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvCatapultaSemplice extends Evento {

    /**
     * Arguments go unchanged to Evento, whose context field the text methods below read.
     */
    public EvCatapultaSemplice(int id, String nome, int tipoEvento, int immagine, int difficolta, Context contesto) {
        super(id, nome, tipoEvento, immagine, difficolta, contesto);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.costruzione;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.loc_ui_catapulta_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.loc_ui_catapulta_semplice_evento_descrizione);
    }

    @Override
    public String getSoggetto() {
        // No subject is named, so callers always get an empty string.
        return "";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getImmagine() {
        return "evento_catapulta_semplice";
    }

    @Override
    public String getSoundtrack() {
        // A new Suono is made per call, and only its url_suono string leaves the method.
        Suono suono = new Suono(tipoSuono.decisioni_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        //LISTA DI RISPOSTA
        ArrayList<Scena> scene = new ArrayList<>();

        //SCELTE DISPONIBILI
        Scelta scelta = null;
        // Each of the three pool entries runs getBenefici and getPossibiliCosti once with its own
        // number, so its gain and cost are fixed when it is built.
        ArrayList<Scelta> sceltePossibili = new ArrayList<>();

        //SCELTA 1
        scelta = new Scelta(1, context.getString(R.string.loc_ui_catapulta_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);
        //SCELTA 2
        scelta = new Scelta(2, context.getString(R.string.loc_ui_catapulta_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);
        //SCELTA 3
        scelta = new Scelta(3, context.getString(R.string.loc_ui_catapulta_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);

        //SCENA 1
        ArrayList<Scelta> sceltePerScena = new ArrayList<>();

        //COMPONGO LA SCENA PRESCEGLIENDO SCELTE DALLE SCELTE QUI SOPRA
        while (sceltePerScena.size() < 3) {
            // Draws indexes from Utility.getNumero(0, size) until all three distinct entries are
            // taken, which gives the pool in drawn order. With fewer than three entries the loop
            // would never finish.
            scelta = sceltePossibili.get(Utility.getNumero(0, sceltePossibili.size()));
            if (!sceltePerScena.contains(scelta)) {
                sceltePerScena.add(scelta);
            }
        }

        //vado indietro
        sceltePerScena.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        // The scene gets four choices: the three drawn ones plus the back choice with id 13. Its
        // getBenefici(13) and getPossibiliCosti(13) match no case and return empty lists.
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", sceltePerScena, context));

        return scene;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        // Numbers outside 1..3, such as 13, keep this default and an empty list, so no benefit is
        // returned.
        int valori = Generatore.getValore(0);
        switch (numeroScelta) {
            case 1:
                // Every choice benefits esercito alone, and only the level passed to
                // Generatore.getValore differs: 3, 2 and 1 for choices 1, 2 and 3.
                valori = Generatore.getValore(3);
                caratteristiche.add(tipoCaratteristica.esercito);
                break;
            case 2:
                valori = Generatore.getValore(2);
                caratteristiche.add(tipoCaratteristica.esercito);
                break;
            case 3:
                valori = Generatore.getValore(1);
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
                // The one entry carries valori. For example, choice 2 yields esercito at
                // Generatore.getValore(2).
                benefici.add(new InfluenzaCaratteristiche(0, valori, caratteristicheDaAssegnare.get(i)));
            }
        }
        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        // Any number outside 1..3 leaves no characteristic listed, so the cost list comes back
        // empty.
        int valori = Generatore.getValore(0);
        switch (numeroScelta) {
            case 1:
                // Cost levels mirror the benefit levels with the sign flipped: -3, -2 and -1 for
                // choices 1 to 3.
                valori = Generatore.getValore(-3);
                caratteristiche.add(tipoCaratteristica.ferro);
                caratteristiche.add(tipoCaratteristica.oro);
                break;
            case 2:
                valori = Generatore.getValore(-2);
                caratteristiche.add(tipoCaratteristica.ferro);
                caratteristiche.add(tipoCaratteristica.oro);
                break;
            case 3:
                valori = Generatore.getValore(-1);
                caratteristiche.add(tipoCaratteristica.ferro);
                caratteristiche.add(tipoCaratteristica.oro);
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
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        // A new empty list is returned for any numeroScelta.
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    @Override
    public String generaImmagine(int numeroScena) {
        // Same key as getImmagine, so the event and its scene use one image.
        return "evento_catapulta_semplice";
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        ArrayList<String> titoli = new ArrayList<>();
        // Only scene 1 has titles, and getScene only asks for scene 1. Any other number leaves
        // nothing to pick from.
        if (numeroScena == 1) {
            titoli.add(context.getString(R.string.loc_ui_catapulta_semplice_scena_1_titolo_1));
            titoli.add(context.getString(R.string.loc_ui_catapulta_semplice_scena_1_titolo_2));
        }
        // One of the two titles is picked, and its _TITOLO_ is replaced by a fresh
        // Generatore.generaTitolo(context) result.
        return titoli.get(Utility.getNumero(0, titoli.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        ArrayList<String> descrizioni = new ArrayList<>();
        if (numeroScena == 1) {
            descrizioni.add(context.getString(R.string.loc_ui_catapulta_semplice_scena_1_descrizione_1));
            descrizioni.add(context.getString(R.string.loc_ui_catapulta_semplice_scena_1_descrizione_2));
        }
        // Picked the same way as the title, but with its own generaTitolo call.
        return descrizioni.get(Utility.getNumero(0, descrizioni.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        // No choice has a failure text, so an empty string is always returned.
        return "";
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        // The same success text serves all three choices. Only the _TITOLO_ replacement is redone
        // on each call.
        return context.getString(R.string.loc_ui_catapulta_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }
}
