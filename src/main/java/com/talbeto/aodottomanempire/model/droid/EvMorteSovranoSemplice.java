/*
 * Builds the automatic event shown when the sovereign dies: one scene with a single proceed choice
 * of type nuovoSovrano and no go-back choice. getDescrizione puts the recorded cause of death from
 * DatiEventoPartita.getMotivoMorteSovrano in front of a fixed explanation. generaDescrizioneScena
 * names the last dead sovereign from DatiPersonaggio.getUltimoSovranoMorto. Both lookups go
 * through the inherited context, and when they return null the code falls back to fixed text
 * instead of failing. Benefits, costs and characteristics are empty.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

//---------------- EvMorteSovranoSemplice ------------------------------------
public class EvMorteSovranoSemplice extends Evento {

    //-------------- EvMorteSovranoSemplice --------- costruttore
    public EvMorteSovranoSemplice(int idEvento, String urlImmagine, int primoValore, int secondoValore, int terzoValore, Context context) {
        // All values and the Context are handed to Evento unchanged.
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
        return context.getString(R.string.loc_ui_mortesovrano_evento_semplice_titolo);
    }

    //-------------- getDescrizione ----------------------------------------------------------------
    @Override
    public String getDescrizione() { //Restituisce la descrizione dell'evento in stringa semplice

        String descrizione = "";
        // The cause-of-death record may be null, and in that case descrizione stays empty.
        DatiEventoPartita datiEventoPartita = DatiEventoPartita.getMotivoMorteSovrano(context);

        if (datiEventoPartita != null) {
            descrizione = datiEventoPartita.descrizione;
        }

        // A record whose descrizione field is null is turned into an empty string, so the equals
        // call below cannot throw a NullPointerException.
        if (descrizione == null) {
            descrizione = "";
        }
        String spiegazione = context.getString(R.string.loc_ui_mortesovrano_evento_descrizione);

        // The cause comes first, then one space, then the explanation; for example, a cause "A."
        // and an explanation "B." give "A. B.", and with no cause only "B." is returned.
        if (!descrizione.equals("")) {
            descrizione = descrizione + " " + spiegazione;
        } else {
            descrizione = spiegazione;
        }

        return descrizione;
    }

    //-------------- getImmagine ----------------------------------------------------------------
    @Override
    public String getImmagine() { // Restituisce la stringa contenente l'URL dell'immagine in formato stringa
        return "evento_morte_sovrano";
    }

    //-------------- getSoundtrack ----------------------------------------------------------------
    @Override
    public String getSoundtrack() { // Restituisce la stringa contenente il nome della soundtrack
        // This uses the morteSovrano sound type, not the short negative sound used by the battle
        // and sudden-death events.
        Suono suono = new Suono(tipoSuono.morteSovrano);

        return suono.url_suono;
    }

    //-------------- getScene ----------------------------------------------------------------
    @Override
    public ArrayList<Scena> getScene() { //Restituisce la lista delle scene con le scelte possibili
        ArrayList<Scena> scene = new ArrayList<>();
        Scelta sceltaTemp;

        { // Scena 1
            int numScena = 1;
            ArrayList<Scelta> scelteTemp = new ArrayList<>();

            // This is the only choice in the scene; because no go-back choice is added, the player
            // can only proceed, and its explanation string is passed as the last text argument.
            sceltaTemp = new Scelta(1,
                    context.getString(R.string.eti_proseguiamo),
                    "",
                    false,
                    getBenefici(numScena),
                    getPossibiliCosti(numScena),
                    100,
                    generaDescrizioneFallimento(numScena),
                    generaDescrizioneSuccesso(numScena),
                    tipoScelta.nuovoSovrano,
                    context.getString(R.string.loc_ui_mortesovrano_evento_spiegazione), context);

            scelteTemp.add(sceltaTemp);

            // scelteTemp goes to the Scena as it is, with no copy into a second list.
            scene.add(new Scena(generaTitoloScena(numScena), generaDescrizioneScena(numScena), generaImmagine(numScena), "", scelteTemp, context));
        }

        return scene;
    }

    //-------------- generaDescrizioneSuccesso ----------------------------------------------------------------
    @Override
    public String generaDescrizioneSuccesso(int numScena) {  // Restituisce la stringa contenente la descrizione del successo della scelta
        String stringa = "";

        // The success text is built when getScene creates the choice, with every "_TITOLO_"
        // replaced by the generated title.
        stringa = context.getString(R.string.loc_ui_mortesovrano_evento_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
        return stringa;
    }

    //-------------- generaDescrizioneFallimento ----------------------------------------------------------------
    @Override
    public String generaDescrizioneFallimento(int numScena) {
        // There is no failure text; an empty string is returned for every scene.
        String stringa = "";

        return stringa;
    }

    //-------------- generaTitoloScena ----------------------------------------------------------------
    @Override
    public String generaTitoloScena(int numScena) {   //Restituisce una stringa contenente il titolo della scena
        String stringa = "";

        // The scene title is fixed: there is no random pick and no placeholder substitution, and
        // numScena is ignored.
        stringa = context.getString(R.string.mortesovrano_evento_semplice_titolo);
        return stringa;
    }

    //-------------- generaDescrizioneScena ----------------------------------------------------------------
    @Override
    public String generaDescrizioneScena(int numScena) { // Restituisce la stringa contenente la descrizione della scena
        String stringa = "";

        // The result may be null, which is handled below.
        DatiPersonaggio personaggio = DatiPersonaggio.getUltimoSovranoMorto(context);

        stringa = context.getString(R.string.loc_ui_mortesovrano_evento_scena_1_descrizione_1);
        // "_NOME_" is first filled with "..." so the text still reads when no sovereign is found.
        stringa = stringa.replace("_NOME_", "...");

        // When a sovereign is found, the template is loaded again and "_NOME_" becomes the full
        // name, a space and the nickname; for example, "A" and "B" give "A B".
        if (personaggio != null) {
            stringa = context.getString(R.string.loc_ui_mortesovrano_evento_scena_1_descrizione_1);
            stringa = stringa.replace("_NOME_", personaggio.nomeCompleto + " " + personaggio.soprannome);
        }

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
        // The list is always empty, so the proceed choice carries no benefit.
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();
        // Nessuno
        return lista;
    }

    //-------------- getPossibiliCosti ----------------------------------------------------------------
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numScena) {// Restituisce un array contenente l'entita del costo della scelta
        // The list is always empty, so the proceed choice carries no cost.
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();

        // Nessuno
        return lista;
    }

    //-------------- GenerazioneImmagini ------------------------------------------------
    @Override
    public String generaImmagine(int numScena) { // Restituisce uno stringa contenete l'url dell'immagine della scena
        String stringa = "";

        // The name is the same as the one getImmagine returns, whatever numScena is.
        stringa = "evento_morte_sovrano";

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
