/*
 * Lets the player pick one of six mottos in a single scene, with a go-back choice as the seventh
 * entry. For each motto number from 1 to 6, getScene builds a Motto and turns its title, skill
 * text, description and monument name into a Scelta. Each Scelta also gets a one-entry list of
 * changes from getModificheElementiGestionale that carries that motto number. All mottos share one
 * success text and an empty failure text, and their benefit and cost lists are empty.
 * getDescrizione fills the dynasty label into the event description.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

//---------------- EvMottoSemplice ------------------------------------
public class EvMottoSemplice extends Evento {

    //-------------- EvMottoSemplice --------- costruttore
    public EvMottoSemplice(int idEvento, String urlImmagine, int primoValore, int secondoValore, int terzoValore, Context context) {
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
        return tipoEvento.automatico;
    }

    //-------------- getTitolo ----------------------------------------------------------------
    @Override
    public String getTitolo() {  //Restituisce il titolo dell'evento
        return context.getString(R.string.eof_ev_motto_titolo);
    }

    //-------------- getDescrizione ----------------------------------------------------------------
    @Override
    public String getDescrizione() { //Restituisce la descrizione dell'evento in stringa semplice

        String stringa = context.getString(R.string.eof_ev_motto_evento_descrizione);

        // Every "_NOME_" becomes the dinastia label in lower case; toLowerCase() without a Locale
        // uses the device's default locale.
        stringa = stringa.replace("_NOME_",
                context.getString(R.string.eti_dinastia_nome).toLowerCase());

        return stringa;
    }

    //-------------- getImmagine ----------------------------------------------------------------
    @Override
    public String getImmagine() { // Restituisce la stringa contenente l'URL dell'immagine in formato stringa
        // The same image name is returned by generaImmagine.
        return "eof_ev_motto_evento";
    }

    //-------------- getSoundtrack ----------------------------------------------------------------
    @Override
    public String getSoundtrack() { // Restituisce la stringa contenente il nome della soundtrack
        // The sound is the short royal-family type, the one also used by the birth event.
        Suono suono = new Suono(tipoSuono.famigliareale_corta);
        return suono.url_suono;
    }

    //-------------- getScene ----------------------------------------------------------------
    @Override
    public ArrayList<Scena> getScene() { //Restituisce la lista delle scene con le scelte possibili
        ArrayList<Scena> scene = new ArrayList<>();

        { // Scena 1
            int numScena = 1;
            ArrayList<Scelta> scelteTemp = new ArrayList<>();

            // The bound 7 is exclusive, so numMotto runs from 1 to 6 and gives six motto choices;
            // their ids 1 to 6 never clash with the go-back id 13.
            for (int numMotto = 1; numMotto < 7; numMotto++) {

                // A new Motto is built for each number, and its fields supply both the choice
                // label and the explanation text.
                Motto motto = new Motto(numMotto, context);

                // The label reads "title (desc_skill)", and the explanation reads "description
                // (MONUMENT LABEL: monument name)" with the label in upper case; this Scelta
                // constructor takes the change list as an extra argument before the Context.
                Scelta sceltaTemp = new Scelta(numMotto,
                        motto.titolo + " (" + motto.desc_skill + ")",
                        "",
                        false,
                        getBenefici(numMotto),
                        getPossibiliCosti(numMotto),
                        100,
                        generaDescrizioneFallimento(numMotto),
                        generaDescrizioneSuccesso(numMotto),
                        tipoScelta.mostraEsito,
                        motto.descrizione + " (" + context.getString(R.string.eof_ev_monumento_eti).toUpperCase() + ": " + motto.nomeMonumento + ")",
                        getModificheElementiGestionale(numMotto),
                        context);

                scelteTemp.add(sceltaTemp);
            }



            // The go-back choice is added after the loop, so it is always the seventh and last
            // entry.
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

            scelteTemp.add(scelta);

            // scelteTemp is passed to the Scena directly, with its six motto choices followed by
            // the go-back choice.
            scene.add(new Scena(generaTitoloScena(numScena), generaDescrizioneScena(numScena), generaImmagine(numScena), "", scelteTemp, context));
        }

        return scene;
    }

    //-------------- generaDescrizioneSuccesso ----------------------------------------------------------------
    @Override
    public String generaDescrizioneSuccesso(int numScena) {  // Restituisce la stringa contenente la descrizione del successo della scelta
        String stringa = "";

        stringa = context.getString(R.string.eof_ev_motto_evento_successo);
        // Every "_TITOLO_" in the shared success text becomes the generated title.
        stringa = stringa.replace("_TITOLO_", Generatore.generaTitolo(context));
        return stringa;
    }

    //-------------- generaTitoloScena ----------------------------------------------------------------
    @Override
    public String generaTitoloScena(int numScena) {   //Restituisce una stringa contenente il titolo della scena
        String stringa = "";

        // The scene title reuses the same string as the event title.
        stringa = context.getString(R.string.eof_ev_motto_titolo);

        return stringa;
    }

    //-------------- generaDescrizioneScena ----------------------------------------------------------------
    @Override
    public String generaDescrizioneScena(int numScena) { // Restituisce la stringa contenente la descrizione della scena
        String stringa = "";

        // A single fixed description is used, with no random pick and no substitution.
        stringa = context.getString(R.string.eof_ev_motto_scena_1_descrizione_1);

        return stringa;
    }

    /**
     * Returns a new one-entry list on each call, aimed at entity parenti and variable motto, with
     * an empty string and the motto number passed twice; for motto 3 the entry is built from
     * (parenti, motto, "", 3, 3).
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int motto) {

        ArrayList<InfluenzaElementoGestionale> lista = new ArrayList<>();

        InfluenzaElementoGestionale inf = new InfluenzaElementoGestionale(tipoEntitaCoda.parenti,
                tipoVariabileGestionale.motto,
                "",
                motto, motto);

        lista.add(inf);

        return lista;
    }

    //-------------- getCaratteristiche ----------------------------------------------------------------
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numScena) { // Restituisce un array contenente il tipo di caratteristiche coinvolte
        // No characteristics are involved in this event.
        return new ArrayList<>();
    }

    //-------------- getBenefici ----------------------------------------------------------------
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numScena) { // Restituisce un array contenente l'entita del beneficio ottenuto dalla scelta
        // The list is always empty, so no motto carries a benefit.
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();
        // Nessuno
        return lista;
    }

    //-------------- getPossibiliCosti ----------------------------------------------------------------
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numScena) {// Restituisce un array contenente l'entita del costo della scelta
        // The list is always empty, so no motto carries a cost.
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();

        // Nessuno
        return lista;
    }

    //-------------- getEventoStorico ------------------------------------------------
    @Override
    public boolean getEventoStorico() { // Restituisce vero se l'evento è storico
        // The event is never marked as historical.
        return false;
    }

    //-------------- generaDescrizioneFallimento ------------------------------------------------
    @Override
    public String generaDescrizioneFallimento(int numScena) { // Restituisce la stringa contenente la descrizione del fallimento della scelta
        // Every motto choice gets an empty failure text.
        return "";
    }

    @Override
    public String generaImmagine(int numScena) { // Restituisce uno stringa contenete l'url dell'immagine della scena
        // The scene image is the same as the event image.
        return "eof_ev_motto_evento";
    }

    @Override
    public String getSoggetto() { // Restituisce uno stringa contenete il soggettto del personaggio
        // There is no subject character for this event.
        return "";
    }
}
//---------------------------------------------------------------------------------------------------------------------------------------------
