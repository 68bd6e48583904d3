/*
 * Builds a single-scene event with three choices, each trading a gain in one characteristic for a
 * loss in another, plus a fixed option to go back. getScene drives the whole flow. For each choice
 * id it calls getBenefici and getPossibiliCosti to get the effects and the two generaDescrizione
 * methods to get the outcome texts. It then calls generaTitoloScena, generaDescrizioneScena and
 * generaImmagine to fill in the one scene. All text is read from string resources through the
 * inherited context, with the _TITOLO_ placeholder replaced by Generatore.generaTitolo.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvFamigliarealeSemplice extends Evento {
    public EvFamigliarealeSemplice(int id, String titolo, int reparto, int anno, int storico, Context context) {
        super(id, titolo, reparto, anno, storico, context);
    }

    @Override
    public tipoScena getTipoScena() { return tipoScena.semplice; }

    @Override
    public tipoEvento getTipoEvento() { return tipoEvento.feste; }

    @Override
    public String getTitolo() {
        return context.getString(R.string.famigliareale_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.famigliareale_semplice_evento_descrizione);
    }

    @Override
    public String getSoggetto() {
        // No subject is generated for this event, so an empty string is returned.
        return "";
    }

    @Override
    public String getImmagine() { return "evento_famigliareale_semplice"; }

    @Override
    public String generaImmagine(int scena) {
        // Every scene number maps to the same image name that getImmagine returns.
        return "evento_famigliareale_semplice";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.famigliareale_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();

        //region SCENA 1
        ArrayList<Scelta> sceltePossibili = new ArrayList<>();

        //Region Scelte
        sceltePossibili.add(new Scelta(1, context.getString(R.string.famigliareale_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context));
        // Choice ids 1 to 3 are the keys that getBenefici and getPossibiliCosti switch on, so a
        // new choice needs a matching case in both.
        sceltePossibili.add(new Scelta(2, context.getString(R.string.famigliareale_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context));
        sceltePossibili.add(new Scelta(3, context.getString(R.string.famigliareale_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context));
        //endregion

        //Creo il set di scelte senza ripetizioni
        ArrayList<Scelta> scelteDaMostrare = new ArrayList<>();
        // Picks random entries until three distinct ones are collected. With exactly three
        // candidates, this shows all of them in random order. The loop ends only if
        // sceltePossibili holds at least three distinct choices.
        while (scelteDaMostrare.size() != 3) {
            Scelta scelta = sceltePossibili.get(Utility.getNumero(0, sceltePossibili.size()));
            if (!scelteDaMostrare.contains(scelta)) { scelteDaMostrare.add(scelta); }
        }

        // The go-back choice uses id 13, which has no case in getBenefici or getPossibiliCosti.
        // Both of its effect lists are therefore empty, and its outcome texts are empty strings.
        // It is appended after the shuffle, so it is always the fourth entry.
        scelteDaMostrare.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false,  getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));//torna indietro

        // The event has one scene, so scene number 1 is passed to every generator method.
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelteDaMostrare, context));
        //endregion

        return scene;
    }

    @Override
    public String generaTitoloScena(int scena) {
        String descrizione = "";
        ArrayList<String> possibili = new ArrayList<>();

        // Only scene 1 fills the candidate list. Any other number leaves it empty, and the lookup
        // below cannot return an element.
        if(scena == 1)
        {
            possibili.add(context.getString(R.string.famigliareale_semplice_scena_1_titolo_1));
            possibili.add(context.getString(R.string.famigliareale_semplice_scena_1_titolo_2));
        }

        // The value from Utility.getNumero is used directly as an index, so it must fall between 0
        // and size - 1. One of the two titles is taken this way.
        descrizione = possibili.get(Utility.getNumero(0,possibili.size()));
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));

        return descrizione;
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        String descrizione = "";
        ArrayList<String> possibili = new ArrayList<>();

        // Same scheme as generaTitoloScena: two candidate texts for scene 1, one picked at random,
        // and _TITOLO_ replaced.
        if(scena == 1)
        {
            possibili.add(context.getString(R.string.famigliareale_semplice_scena_1_descrizione_1));
            possibili.add(context.getString(R.string.famigliareale_semplice_scena_1_descrizione_2));
        }

        descrizione = possibili.get(Utility.getNumero(0,possibili.size()));
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));

        return descrizione;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scena) {
        // No characteristics are tied to any scene, so the list is always empty.
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        // This default is only kept when scelta is not 1, 2 or 3. In that case caratteristiche
        // stays empty and an empty list is returned, so the value is never used.
        int valore = Generatore.getValore(0);

        // Example: scelta 1 gives one entry on oro with value Generatore.getValore(3). Scelta 2
        // uses oro at level 1, and scelta 3 uses nobilta at level 3.
        switch (scelta)
        {
            case 1:
                valore = Generatore.getValore(3);
                caratteristiche.add(tipoCaratteristica.oro);
                break;
            case 2:
                valore = Generatore.getValore(1);
                caratteristiche.add(tipoCaratteristica.oro);
                break;
            case 3:
                valore = Generatore.getValore(3);
                caratteristiche.add(tipoCaratteristica.nobilta);
                break;
        }

        //Creo le caratteristiche
        ArrayList<tipoCaratteristica> caratteristicheUsate = new ArrayList<>(); //Mi serve caso mai fosse più di una
        if(caratteristiche.size() > 0)
        {
            // Draws at random until one characteristic is chosen. Every case adds exactly one, so
            // the first draw ends the loop. If a case listed several, one of them would be picked
            // at random.
            while (caratteristicheUsate.size() != 1)
            {
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if(!caratteristicheUsate.contains(caratteristica))
                {
                    caratteristicheUsate.add(caratteristica);
                }
            }

            for (int i = 0; i < caratteristicheUsate.size(); i++) {
                // Each chosen characteristic becomes one InfluenzaCaratteristiche carrying the
                // value set by the switch.
                InfluenzaCaratteristiche influenza = new InfluenzaCaratteristiche(0, valore, caratteristicheUsate.get(i));
                benefici.add(influenza);
            }
        }

        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        int valore = Generatore.getValore(0);

        // Costs mirror the benefits with negative levels. Example: scelta 1 costs nobilta at
        // Generatore.getValore(-2), scelta 2 costs nobilta at -1, and scelta 3 costs oro at -2.
        // Any other id returns an empty list.
        switch (scelta)
        {
            case 1:
                valore = Generatore.getValore(-2);
                caratteristiche.add(tipoCaratteristica.nobilta);
                break;
            case 2:
                valore = Generatore.getValore(-1);
                caratteristiche.add(tipoCaratteristica.nobilta);
                break;
            case 3:
                valore = Generatore.getValore(-2);
                caratteristiche.add(tipoCaratteristica.oro);
                break;
        }

        //Creo le caratteristiche
        ArrayList<tipoCaratteristica> caratteristicheUsate = new ArrayList<>(); //Mi serve caso mai fosse più di una
        if(caratteristiche.size() > 0)
        {
            while (caratteristicheUsate.size() != 1)
            {
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if(!caratteristicheUsate.contains(caratteristica))
                {
                    caratteristicheUsate.add(caratteristica);
                }
            }

            for (int i = 0; i < caratteristicheUsate.size(); i++) {
                InfluenzaCaratteristiche influenza = new InfluenzaCaratteristiche(0, valore, caratteristicheUsate.get(i));
                costi.add(influenza);
            }
        }

        return costi;
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) { return context.getString(R.string.famigliareale_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context)); }

    /**
     * None of the choices has a failure text.
     */
    @Override
    public String generaDescrizioneFallimento(int scelta) { return ""; }

    @Override
    public boolean getEventoStorico() { return false; }
}
