/*
 * Builds a one-scene sudden-death event classified as sfortuna, with a single event choice of type
 * mostraEsitoMorte followed by a go-back choice. getScene asks the generator methods for the
 * choice's success and failure texts and for the scene title, description and image while it
 * assembles the Scena. The title and the description are each picked from a small list of
 * localized strings by an index from Utility.getNumero, and then have the generated title put in
 * place of their placeholder. The class keeps no state of its own beyond what Evento holds, and
 * benefits, costs and characteristics are empty.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

//---------------- EvMorteimprovvisaSemplice ------------------------------------
public class EvMorteimprovvisaSemplice extends Evento {

    //-------------- EvMorteimprovvisaSemplice --------- costruttore
    public EvMorteimprovvisaSemplice(int idEvento, String urlImmagine, int primoValore, int secondoValore, int terzoValore, Context context) {
        // All values and the Context are passed to Evento unchanged.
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
        // This event is classified as sfortuna, while the battle and sovereign death events return
        // automatico.
        return tipoEvento.sfortuna;
    }

    //-------------- getTitolo ----------------------------------------------------------------
    @Override
    public String getTitolo() {  //Restituisce il titolo dell'evento
        return context.getString(R.string.morteimprovvisa_semplice_evento_titolo);
    }

    //-------------- getDescrizione ----------------------------------------------------------------
    @Override
    public String getDescrizione() { //Restituisce la descrizione dell'evento in stringa semplice

        return context.getString(R.string.morteimprovvisa_semplice_evento_descrizione);
    }

    //-------------- getImmagine ----------------------------------------------------------------
    @Override
    public String getImmagine() { // Restituisce la stringa contenente l'URL dell'immagine in formato stringa
        // The image name is also returned by generaImmagine, so the event card and its scene show
        // the same picture.
        return "evento_malattia_semplice";
    }


    //-------------- getSoundtrack ----------------------------------------------------------------
    @Override
    public String getSoundtrack() { // Restituisce la stringa contenente il nome della soundtrack
        // A new Suono is made on each call with the short negative sound type, and its url_suono
        // is returned.
        Suono suono = new Suono(tipoSuono.negativa_corta);

        return suono.url_suono;
    }

    //-------------- getScene ----------------------------------------------------------------
    @Override
    public ArrayList<Scena> getScene() { //Restituisce la lista delle scene con le scelte possibili
        // Only one scene is built; its locals are scoped inside the braced block.
        ArrayList<Scena> scene = new ArrayList<>();
        { // Scena 1
            int numScena = 1;
            ArrayList<Scelta> scelteTemp = new ArrayList<>();
            Scelta sceltaTemp;
            // The event choice has id 1 and type mostraEsitoMorte; its success and failure strings
            // are generated now and stored in the Scelta.
            sceltaTemp = new Scelta(1,
                    context.getString(R.string.morteimprovvisa_semplice_scena_1_scelta_1),
                    "",
                    false,
                    getBenefici(numScena),
                    getPossibiliCosti(numScena),
                    40,
                    generaDescrizioneFallimento(numScena),
                    generaDescrizioneSuccesso(numScena),
                    tipoScelta.mostraEsitoMorte,
                    "",
                    context);

            scelteTemp.add(sceltaTemp);

            // The event choices are copied into a second list so the go-back choice can be
            // appended last, after the event's own choice.
            ArrayList<Scelta> scelteDefinitive = new ArrayList<>();

            for (Scelta scelta : scelteTemp) {
                scelteDefinitive.add(scelta);
            }

            // The go-back choice has id 13; the benefit and cost lookups receive 13 too and return
            // empty lists.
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

            // The scene is built from the generator methods, with an empty string as the fourth
            // argument.
            scene.add(new Scena(generaTitoloScena(numScena), generaDescrizioneScena(numScena), generaImmagine(numScena), "", scelteDefinitive, context));

        }

        return scene;
    }

    //-------------- generaDescrizioneSuccesso ----------------------------------------------------------------
    @Override
    public String generaDescrizioneSuccesso(int numScena) {

        // Restituisce la stringa contenente la descrizione del successo della scelta
        String stringa = "";

        // numScena is not used; every scene number gets the scene 1 success text.
        stringa = context.getString(R.string.morteimprovvisa_semplice_scena_1_successo);

        return stringa;
    }

    //-------------- generaDescrizioneFallimento ----------------------------------------------------------------
    // Restituisce la stringa contenente la descrizione del fallimento della scelta
    @Override
    public String generaDescrizioneFallimento(int numScena) {
        String stringa = "";

        // numScena is not used; every scene number gets the scene 1 failure text.
        stringa = context.getString(R.string.morteimprovvisa_semplice_scena_1_fallimento);

        return stringa;
    }

    //-------------- generaTitoloScena ----------------------------------------------------------------
    @Override
    public String generaTitoloScena(int numScena) {   //Restituisce una stringa contenente il titolo della scena
        String stringa = "";
        ArrayList<String> stringhe = new ArrayList<>();
        // Only case 1 adds a title; for any other numScena the list stays empty and the get below
        // throws IndexOutOfBoundsException.
        switch (numScena) {

            case 1:
                stringhe.add(context.getString(R.string.morteimprovvisa_semplice_scena_1_titolo_1));

                break;
        }

        // With one title, only index 0 from Utility.getNumero(0, 1) lets the get succeed.
        stringa = stringhe.get(Utility.getNumero(0, stringhe.size()));
        // Every "_TITOLO" in the title is replaced with the text from Generatore.generaTitolo.
        stringa = stringa.replace("_TITOLO", Generatore.generaTitolo(context));
        return stringa;
    }

    //-------------- generaDescrizioneScena ----------------------------------------------------------------
    @Override
    public String generaDescrizioneScena(int numScena) { //Restituisce una stringa contenente la descrizione della scena
        String stringa = "";
        ArrayList<String> stringhe = new ArrayList<>();
        switch (numScena) {
            case 1:
                // Two descriptions are candidates for scene 1, so the drawn index picks one of the
                // two.
                stringhe.add(context.getString(R.string.morteimprovvisa_semplice_scena_1_descrizione_1));
                stringhe.add(context.getString(R.string.morteimprovvisa_semplice_scena_1_descrizione_2));
                break;
        }

        stringa = stringhe.get(Utility.getNumero(0, stringhe.size()));
        // All "_TITOLO_" tokens in the chosen description become the generated title.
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
        // The list is always empty, including for the 13 passed by the go-back choice.
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();

        //Nessuno

        return lista;
    }

    //-------------- getPossibiliCosti ----------------------------------------------------------------
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numScena) {// Restituisce un array contenente l'entita del costo della scelta
        // The list is always empty, so neither choice has a cost.
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();

        // Nessuno

        return lista;
    }

    //-------------- GenerazioneImmagini ------------------------------------------------
    @Override
    public String generaImmagine(int numScena) { // Restituisce uno stringa contenete l'url dell'immagine della scena
        String stringa = "";
        // The same image is used for every scene and matches getImmagine.
        stringa = "evento_malattia_semplice";
        return stringa;
    }

    //-------------- getSoggetto ------------------------------------------------
    @Override
    public String getSoggetto() { // Restituisce uno stringa contenete il soggettto del personaggio
        // There is no subject character for this event.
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
