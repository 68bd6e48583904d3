/*
 * Builds an automatic, historical event of the simple kind with a single scene, whose choices are
 * typed finePartita and finePartitaXP, followed by a return choice. getScene drives the whole
 * object. For each choice it asks getBenefici, getPossibiliCosti, generaDescrizioneFallimento and
 * generaDescrizioneSuccesso for effects and texts, then shuffles the two main choices and appends
 * the return choice. Finally it wraps them in one Scena built from the scene-1 title, description
 * and image. All texts are read from string resources through the context field inherited from
 * Evento, so that context must be set before any getter runs.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;

public class EvFinePartitaSemplice  extends Evento {


    public EvFinePartitaSemplice(int id, String nome, int livello, int difficolta, int evaso, Context context) {

        super(id, nome, livello, difficolta, evaso, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.automatico;
    }

    @Override
    public boolean getEventoStorico() {
        return true;
    }


    @Override
    public String getSoggetto() {
        return "";
    }


    @Override
    public String getTitolo() {
        return context.getString(R.string.cst_fine_partita_evento_titolo);
    }


    @Override
    public String getDescrizione() {
        return context.getString(R.string.cst_fine_partita_evento_descrizione);
    }


    @Override
    public String getImmagine() {
        // The same image name that generaImmagine returns, so the event and its only scene show
        // one picture; change both together.
        return "evento_monumento_composto";
    }


    @Override
    public String getSoundtrack() {

        /* suono */
        Suono sound = new Suono(tipoSuono.negativa_corta);
        // The track comes from a Suono built for the short negative sound type, and only its
        // url_suono is read.
        String url_suono = sound.url_suono;
        /* ************************************************ */

        return url_suono;

    }


    /**
     * The number is ignored, so choices 1 and 2 get the same success text, with only _TITOLO_
     * filled from Generatore.generaTitolo.
     */
    @Override
    public String generaDescrizioneFallimento(int numeroscena) {
        return context.getString(R.string.cst_fine_partita_evento_fallimento).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroscena) {

        /* testo di successo con il titolo del sovrano */
            return context.getString(R.string.cst_fine_partita_evento_successo).replace("_TITOLO_", Generatore.generaTitolo(context));



    }


    @Override
    public String generaTitoloScena(int numeroscena) {

        return context.getString(R.string.cst_fine_partita_evento_titolo);
    }


    @Override
    public String generaDescrizioneScena(int numeroscena) {

        // Fills three placeholders in turn: _TITOLO_ from Generatore.generaTitolo, _NUM1_ with
        // PUNTI_DINASTICI_X_NUOVO_SOVRANO() as decimal text, and _YYY_ with the dynasty's name
        // (the Dinastia_Cognome setting) upper-cased. numeroscena is ignored.
        return context.getString(R.string.cst_fine_partita_scena_1_descrizione_1)
                .replace("_TITOLO_", Generatore.generaTitolo(context))
                .replace("_NUM1_", String.valueOf(Parametri.PUNTI_DINASTICI_X_NUOVO_SOVRANO()))
                .replace("_YYY_", appSettings.getset_stringa(context, "Dinastia_Cognome", "", false, "").toUpperCase());
    }


    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numero) {

        /* creo gli elenchi delle caratteristiche coinvolte  */
        ArrayList<tipoCaratteristica> percentuali_caratteristiche = new ArrayList<tipoCaratteristica>();



        // No characteristics are added, so the result is always empty.
        return percentuali_caratteristiche;
    }


    @Override
    public String generaImmagine(int numeroscena) {

        String imm = "evento_monumento_composto";

        return imm;
    }


    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numero) {

        /* creo gli elenchi delle caratteristiche coinvolte  */
        ArrayList<InfluenzaCaratteristiche> effetti_benefici = new ArrayList<InfluenzaCaratteristiche>();


        // case 1 adds nothing, so the result is empty for every number, including 1, 2 and 13
        // requested by getScene.
        switch (numero) {
            case 1:

                break;
        }

        return effetti_benefici;
    }


    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numero) {
         /* creo gli elenchi delle caratteristiche coinvolte  */
         ArrayList<InfluenzaCaratteristiche> effetti_costi = new ArrayList<InfluenzaCaratteristiche>();


         // No case adds a cost, so all three choices built in getScene carry an empty cost list.
         switch (numero) {


             case 1:


                 break;


         }

         return effetti_costi;
     }


    @Override
    public ArrayList<Scena> getScene() {


        /* ***************************************************** */
        /* CREO LA struttura di base: LA SCENA E LE SCELTE */
        ArrayList<Scena> elemento_scene = new ArrayList<Scena>();

        ArrayList<Scelta> elemento_scelte = new ArrayList<Scelta>();
        ArrayList<Scelta> elemento_scelte_possibili = new ArrayList<Scelta>();

        /* ***************************************************** */
        /* CREO LE SCELTE: */
        Scelta scelta;

        /* ***************************************************** */
        /* creo 2 scelte e le aggiungo a un elenco, da cui le pesco in ordine casuale  */

             scelta = new Scelta(1, context.getString(R.string.cst_fine_partita_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 70, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.finePartita, context.getString(R.string.cst_fine_partita_scelta_1_spiegazione), context);
            elemento_scelte_possibili.add(scelta);

            /* ***************************************************** */

            scelta = new Scelta(2, context.getString(R.string.cst_fine_partita_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 70, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.finePartitaXP, context.getString(R.string.cst_fine_partita_scelta_2_spiegazione).replace("_NUM1_", String.valueOf(Parametri.PUNTI_DINASTICI_X_NUOVO_SOVRANO() * Parametri.PUNTI_XP_SCAMBIO_PUNTI_DINASTICI())).replace("_NUM2_", String.valueOf(Parametri.PUNTI_DINASTICI_X_NUOVO_SOVRANO())), context);
            // In the choice-2 explanation, _NUM1_ is PUNTI_DINASTICI_X_NUOVO_SOVRANO() times
            // PUNTI_XP_SCAMBIO_PUNTI_DINASTICI(), and _NUM2_ is the first factor alone; with
            // values 5 and 10 the text shows 50 and 5.
            elemento_scelte_possibili.add(scelta);



            /* ***************************************************** */
            /* allora posso generare le scelte vere e proprie:  */
            int chosen = 0;

            /* pesco a caso finché non ho 2 scelte diverse */
            while (elemento_scelte.size() < 2) {

                // There are two candidates and the target is two, and the contains check skips
                // repeats, so the loop ends only once both candidates are in, in whichever order
                // they were drawn. This relies on Utility.getNumero eventually returning every
                // candidate's index.
                chosen = Utility.getNumero(0, elemento_scelte_possibili.size());
                scelta = elemento_scelte_possibili.get(chosen);
                if (!elemento_scelte.contains(scelta)) {
                    elemento_scelte.add(scelta);
                }
            }

        /* aggiungo in ogni caso, una scelta di chiusura "torna indietro" */
        scelta = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        // Added after the shuffle, so the return choice is always last; the lookups for 13 fall
        // through both switches and return empty lists.
        elemento_scelte.add(scelta);

        /* allora aggiungo la scena, la  relativa descrizione e le scelte */
        Scena scena = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", elemento_scelte, context);


        // The event holds exactly one scene, built with scene number 1.
        elemento_scene.add(scena);

        /* ***************************************************** */
        /* restituisco l'elenco di scene (elemento_scene)  dell'evento:   finito */
        return elemento_scene;

    }


}
