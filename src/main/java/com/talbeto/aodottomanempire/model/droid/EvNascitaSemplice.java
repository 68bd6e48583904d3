/*
 * Builds a one-scene automatic birth event whose one real choice has type creazioneDiscendente,
 * followed by a go-back choice. getScene first puts the candidate choices in a list, then draws
 * distinct entries from it with Utility.getNumero until one has been kept, and appends the go-back
 * choice last. The title and the description are each picked from two localized strings, and then
 * "_TITOLO_" is replaced by the title from Generatore.generaTitolo. Benefits, costs and
 * characteristics are empty, and the failure text is empty.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvNascitaSemplice extends Evento {

    //-------------- EvNascitaSemplice ---------------------------------------------------------
    public EvNascitaSemplice(int idEvento, String urlImmagine, int primoValore, int secondoValore, int terzoValore, Context context) {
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
        return context.getString(R.string.cst_nascita_semplice_evento_titolo);
    }

    //-------------- getDescrizione ----------------------------------------------------------------
    @Override
    public String getDescrizione() { //Restituisce la descrizione dell'evento in stringa semplice
        return context.getString(R.string.cst_nascita_semplice_evento_descrizione);
    }

    //-------------- getSoundtrack ----------------------------------------------------------------
    @Override
    public String getSoundtrack() { // Restituisce la stringa contenente il nome della soundtrack
        // A new Suono with the short royal-family sound type is created, and its url_suono is
        // returned.
        Suono eti_suono = new Suono(tipoSuono.famigliareale_corta);
        return eti_suono.url_suono;
    }

    //-------------- getScene ----------------------------------------------------------------
    @Override
    public ArrayList<Scena> getScene() { //Restituisce la lista delle scene con le scelte possibili
        ArrayList<Scena> scene = new ArrayList<>();

        { // Scena 1
            // Only one scene is built; its locals are scoped inside the braced block.
            int numScena = 1;

            ArrayList<Scelta> scelte = new ArrayList<>();

            // The only candidate choice uses id 0, and 0 is also what its benefit, cost and text
            // lookups receive; all of them ignore the value.
            Scelta scelta = new Scelta(0,
                    context.getString(R.string.cst_nascita_semplice_scena_1_scelta_1),
                    "",
                    false,
                    getBenefici(0),
                    getPossibiliCosti(0),
                    100,
                    generaDescrizioneFallimento(0),
                    generaDescrizioneSuccesso(0),
                    tipoScelta.creazioneDiscendente,
                    context.getString(R.string.cst_nascita_semplice_scena_1_scelta_1_spiegazione), context);


            scelte.add(scelta);


            // The draw loop keeps going until scelteTemp holds one entry; the contains check stops
            // the same choice from being kept twice.
            ArrayList<Scelta> scelteTemp = new ArrayList<>();

            // Estrae a caso scelte distinte finché non se ne ha una
            while (scelteTemp.size() < 1) {
                // An index from Utility.getNumero(0, scelte.size()) can only be used by get if it
                // lies between 0 and size minus 1.
                Scelta sceltaTemp = scelte.get(Utility.getNumero(0, scelte.size()));

                // If the target size were raised above the number of distinct candidates, no new
                // entry could ever be added and the loop would never end.
                if (!scelteTemp.contains(sceltaTemp)){
                    scelteTemp.add(sceltaTemp);
                }
            }


            // The go-back choice with id 13 is appended after the draw, so it always comes last.
            Scelta scelta6 = new Scelta(13,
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

            scelteTemp.add(scelta6);

            // The scene is given the drawn choice and then the go-back choice, with an empty
            // string as the fourth argument.
            scene.add(new Scena(generaTitoloScena(numScena),
                    generaDescrizioneScena(numScena),
                    generaImmagine(numScena),
                    "",
                    scelteTemp,
                    context));

        }
        return scene;
    }

    //-------------- generaDescrizioneSuccesso ----------------------------------------------------------------
    @Override
    public String generaDescrizioneSuccesso(int numScena) {  // Restituisce la stringa contenente la descrizione del successo della scelta
        String stringa = "";

        // numScena is ignored; the same success text is used for every scene.
        stringa = context.getString(R.string.cst_nascita_semplice_scena_1_successo);

        // Every "_TITOLO_" in the success text becomes the generated title.
        stringa = stringa.replace("_TITOLO_", Generatore.generaTitolo(context));

        return stringa;
    }

    //-------------- generaDescrizioneFallimento ----------------------------------------------------------------
    // Restituisce la stringa contenente la descrizione del fallimento della scelta
    @Override
    public String generaDescrizioneFallimento(int numScena) {

        // There is no failure text; an empty string is returned.
        String stringa = "";

        return stringa;
    }

    //-------------- generaTitoloScena ----------------------------------------------------------------
    @Override
    public String generaTitoloScena(int numScena) {   //Restituisce una stringa contenente il titolo della scena
        String stringa = "";
        ArrayList<String> stringhe = new ArrayList<>();
        // Only case 1 adds titles; any other numScena leaves the list empty and the get below
        // throws IndexOutOfBoundsException.
        switch (numScena) {

            case 1:
                stringhe.add(context.getString(R.string.cst_nascita_semplice_scena_1_titolo_1));
                stringhe.add(context.getString(R.string.cst_nascita_semplice_scena_1_titolo_2));
                break;

        }

        // The index drawn from Utility.getNumero(0, 2) picks one of the two titles.
        stringa = stringhe.get(Utility.getNumero(0, stringhe.size()));

        stringa = stringa.replace("_TITOLO_",
                Generatore.generaTitolo(context));

        return stringa;
    }

    //-------------- generaDescrizioneScena ----------------------------------------------------------------
    @Override
    public String generaDescrizioneScena(int numScena) { //Restituisce una stringa contenente la descrizione della scena
        String stringa = "";
        ArrayList<String> stringhe = new ArrayList<>();
        switch (numScena) {
            case 1:


                // Two candidate descriptions exist for scene 1, and one of them is chosen below.
                stringhe.add(context.getString(R.string.cst_nascita_semplice_scena_1_descrizione_1));
                stringhe.add(context.getString(R.string.cst_nascita_semplice_scena_1_descrizione_2));

                break;

        }

        // The description is picked the same way as the title, and then its "_TITOLO_" tokens are
        // filled in.
        stringa = stringhe.get(Utility.getNumero(0, stringhe.size()));
        stringa = stringa.replace("_TITOLO_",
                Generatore.generaTitolo(context));
        return stringa;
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
        // The list is always empty, including for ids 0 and 13.
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();
        // Nessuno
        return lista;
    }

    //-------------- getPossibiliCosti ----------------------------------------------------------------
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numScena) {// Restituisce un array contenente l'entita del costo della scelta
        // The list is always empty, so neither choice carries a cost.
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

    @Override
    public String getImmagine() {
        // This image name is shared with generaImmagine, so the card and the scene match.
        return "evento_nascita_semplice";
    }

    @Override
    public String generaImmagine(int numScena) { // Restituisce uno stringa contenete l'url dell'immagine della scena
        // The same image is returned for every scene number.
        return "evento_nascita_semplice";
    }

    @Override
    public String getSoggetto() { // Restituisce uno stringa contenete il soggettto del personaggio
        // There is no subject character for this event.
        return "";
    }
}
//---------------------------------------------------------------------------------------------------------------------------------------------
