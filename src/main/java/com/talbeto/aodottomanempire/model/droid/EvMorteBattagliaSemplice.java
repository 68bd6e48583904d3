/*
 * Builds a one-scene automatic event for a death in battle, with every text taken from localized
 * R.string resources through the Context that Evento holds. getScene makes one Scena whose choice
 * list has the event's own choice first and a go-back choice last. It gets the scene title,
 * description, image and the choice's success and failure texts by calling the generator methods
 * below while the scene is built. The class keeps no state of its own, so each call to getScene
 * builds new Scelta and Scena objects and reruns the text selection. Benefits, costs and
 * characteristics are empty for every scene.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

//---------------- EvMorteBattagliaSemplice ------------------------------------
public class EvMorteBattagliaSemplice extends Evento {

    //-------------- EvMorteBattagliaSemplice --------- costruttore
    public EvMorteBattagliaSemplice(int idEvento, String urlImmagine, int primoValore, int secondoValore, int terzoValore, Context context) {
        // All five values and the Context go straight to Evento; this class adds no fields and
        // reads the inherited context member in every text method.
        super(idEvento, urlImmagine, primoValore, secondoValore, terzoValore, context);
    }

    //-------------- getTipoScena ----------------------------------------------------------------
    @Override
    public tipoScena getTipoScena() { // Restituisce il tipo di scena
        return tipoScena.semplice;
    }

    //-------------- getTipoEvento ----------------------------------------------------------------
    @Override
    public tipoEvento getTipoEvento() { // Restituisce il tipo di evento
        return tipoEvento.automatico;
    }

    //-------------- getTitolo ----------------------------------------------------------------
    @Override
    public String getTitolo() {  //Restituisce il titolo dell'evento
        return context.getString(R.string.mortebattaglia_semplice_evento_titolo);
    }

    //-------------- getDescrizione ----------------------------------------------------------------
    @Override
    public String getDescrizione() { //Restituisce la descrizione dell'evento in stringa semplice

        return context.getString(R.string.mortebattaglia_semplice_evento_descrizione);
    }

    //-------------- getImmagine ----------------------------------------------------------------
    @Override
    public String getImmagine() { // Restituisce la stringa contenente l'URL dell'immagine in formato stringa
        // This is the same name that generaImmagine returns, so the event card and its only scene
        // use one image.
        return "evento_morte_sovrano";
    }

    //-------------- getSoundtrack ----------------------------------------------------------------
    @Override
    public String getSoundtrack() { // Restituisce la stringa contenente il nome della soundtrack
        // A new Suono is built on each call with the short negative sound type, and only its
        // url_suono is returned.
        Suono suono = new Suono(tipoSuono.negativa_corta);
        return suono.url_suono;
    }

    //-------------- getScene ----------------------------------------------------------------
    @Override
    public ArrayList<Scena> getScene() { //Restituisce la lista delle scene con le scelte possibili
        // Only one scene is built; the braced block below scopes its locals so that another scene
        // block could reuse the same names.
        ArrayList<Scena> scene = new ArrayList<>();
        Scelta sceltaTemp;

        { // Scena 1
            int numScena = 1;
            ArrayList<Scelta> scelteTemp = new ArrayList<>();

            // The event's own choice has id 1 and type mostraEsitoMorte; its success and failure
            // texts are produced here, while the scene is being built, and handed to the Scelta as
            // plain strings.
            sceltaTemp = new Scelta(1,
                    context.getString(R.string.mortebattaglia_semplice_scena_1_scelta_1),
                    "",
                    false,
                    getBenefici(numScena),
                    getPossibiliCosti(numScena),
                    30,
                    generaDescrizioneFallimento(numScena),
                    generaDescrizioneSuccesso(numScena),
                    tipoScelta.mostraEsitoMorte,
                    "", context);

            scelteTemp.add(sceltaTemp);


            // Copies the event choices into a second list so the go-back choice can be appended
            // after them, which keeps the order as event choice first and go-back last.
            ArrayList<Scelta> scelteDefinitive = new ArrayList<>();

            for (Scelta scelta : scelteTemp) {
                scelteDefinitive.add(scelta);
            }

            // The go-back choice uses id 13; getBenefici and getPossibiliCosti receive 13 as well
            // but ignore it here and return empty lists.
            Scelta scelta = new Scelta(13,
                    context.getString(R.string.scelta_torna_indietro),
                    "",
                    false,
                    getBenefici(13),
                    getPossibiliCosti(13),
                    100,
                    "",
                    "",
                    tipoScelta.impegniStagionali,
                    context.getString(R.string.scelta_torna_indietro_spiegazione), context);

            scelteDefinitive.add(scelta);

            // The scene's title, description and image come from the generator methods; the fourth
            // argument is passed as an empty string.
            scene.add(new Scena(generaTitoloScena(numScena), generaDescrizioneScena(numScena), generaImmagine(numScena), "", scelteDefinitive, context));
        }
        return scene;
    }

    //-------------- generaDescrizioneSuccesso ----------------------------------------------------------------
    @Override
    public String generaDescrizioneSuccesso(int numScena) {  // Restituisce la stringa contenente la descrizione del successo della scelta
        String stringa = "";
        // numScena is ignored, so every scene number gets the scene 1 success text.
        stringa = context.getString(R.string.mortebattaglia_semplice_scena_1_successo);
        return stringa;
    }

    //-------------- generaDescrizioneFallimento ----------------------------------------------------------------
    @Override
    public String generaDescrizioneFallimento(int numScena) {
        String stringa = "";
        // numScena is ignored here too, and the scene 1 failure text is returned for any value.
        stringa = context.getString(R.string.mortebattaglia_semplice_scena_1_fallimento);
        return stringa;
    }

    //-------------- generaTitoloScena ----------------------------------------------------------------
    @Override
    public String generaTitoloScena(int numScena) {   //Restituisce una stringa contenente il titolo della scena
        String stringa = "";
        ArrayList<String> stringhe = new ArrayList<>();
        // Only numScena 1 fills the list; any other value leaves it empty, and the get below then
        // throws IndexOutOfBoundsException because an empty list has no valid index.
        switch (numScena) {

            case 1:
                stringhe.add(context.getString(R.string.mortebattaglia_semplice_scena_1_titolo_1));
                break;
        }

        // The index comes from Utility.getNumero(0, stringhe.size()); with the single title here,
        // the get succeeds only for index 0.
        stringa = stringhe.get(Utility.getNumero(0, stringhe.size()));
        // String.replace substitutes every occurrence of "_TITOLO" with the title from
        // Generatore.generaTitolo, not just the first one.
        stringa = stringa.replace("_TITOLO", Generatore.generaTitolo(context));
        return stringa;
    }

    //-------------- generaDescrizioneScena ----------------------------------------------------------------
    @Override
    public String generaDescrizioneScena(int numScena) { // Restituisce la stringa contenente la descrizione della scena
        String stringa = "";
        ArrayList<String> stringhe = new ArrayList<>();
        switch (numScena) {
            case 1:
                // Scene 1 has two candidate descriptions, so the index drawn from
                // Utility.getNumero(0, 2) picks between them.
                stringhe.add(context.getString(R.string.mortebattaglia_semplice_scena_1_descrizione_1));
                stringhe.add(context.getString(R.string.mortebattaglia_semplice_scena_1_descrizione_2));
                break;
        }

        stringa = stringhe.get(Utility.getNumero(0, stringhe.size()));
        // Every "_TITOLO_" in the chosen description becomes the generated title.
        stringa = stringa.replace("_TITOLO_", Generatore.generaTitolo(context));

        return stringa;
    }

    //-------------- getCaratteristiche ----------------------------------------------------------------
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numScena) { // Restituisce un array contenente il tipo di caratteristiche coinvolte
        // No characteristics are involved, whatever the scene number.
        return new ArrayList<>();
    }

    //-------------- getBenefici ----------------------------------------------------------------
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numScena) { // Restituisce un array contenente l'entita del beneficio ottenuto dalla scelta
        // This returns an empty list for every argument, including the 13 passed for the go-back
        // choice, so no choice here carries a benefit.
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();

        // Nessuno
        return lista;
    }

    //-------------- getPossibiliCosti ----------------------------------------------------------------
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numScena) {// Restituisce un array contenente l'entita del costo della scelta
        // This also returns an empty list for every argument, so neither the event choice nor the
        // go-back choice carries a cost.
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();

        // Nessuno
        return lista;
    }

    //-------------- GenerazioneImmagini ------------------------------------------------
    @Override
    public String generaImmagine(int numScena) { // Restituisce uno stringa contenete l'url dell'immagine della scena
        String stringa = "";
        // The same image name is returned for every scene and matches getImmagine.
        stringa = "evento_morte_sovrano";
        return stringa;
    }

    //-------------- getSoggetto ------------------------------------------------
    @Override
    public String getSoggetto() { // Restituisce uno stringa contenete il soggettto del personaggio
        // The event has no subject character, so an empty string is returned.
        String stringa = "";

        return stringa;
    }

    //-------------- getEventoStorico ------------------------------------------------
    @Override
    public boolean getEventoStorico() { // Restituisce vero se l'evento è storico
        // The event is never marked as historical.
        return false;
    }

}
//--------------------------------------------------------------------------------------------------------------------------------------
