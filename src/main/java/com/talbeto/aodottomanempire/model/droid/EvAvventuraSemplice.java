/*
 * Builds an automatic one-scene event about the ruler, with one action choice plus a go-back
 * choice. getSoggetto stores the ruler in dp, using the living sovereign if there is one and
 * otherwise the last dead one. getDescrizione and generaDescrizioneScena read dp.nome, so
 * getSoggetto must run before them. getScene checks network availability and offers either an
 * avventure choice or a mostraEsito choice with different text. Benefits, costs and
 * management-element changes are empty lists.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvAvventuraSemplice extends Evento{


    /**
     * Null until getSoggetto runs, and then the source of the name put into _NOME_.
     */
    DatiPersonaggio dp;

    public EvAvventuraSemplice(int gioco, String trama, int giorno_int, int mese_int, int anno_int, Context context){
        super(gioco, trama, giorno_int, mese_int, anno_int, context);
    }


    @Override
    public tipoScena getTipoScena(){
        return tipoScena.semplice;
    }
    @Override
    public tipoEvento getTipoEvento(){
        return tipoEvento.automatico;
    }

    @Override
    public String getSoggetto(){

        //recupero il sovrano dal gioco
        dp = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        // Fallback for when no living sovereign is returned. If this also returns null, reading
        // dp.nome throws a NullPointerException.
        if(dp == null) dp = DatiPersonaggio.getUltimoSovranoMorto(context);

        return(dp.nome);
    }


    @Override
    public String getTitolo(){
        return (context.getString(R.string.eof_ev_avventura_titolo) + " (" + context.getString(R.string.eof_ev_avventura_sottotitolo) + ") ");
    }
    @Override
    public String getDescrizione(){
        return (context.getString(R.string.eof_ev_avventura_evento_descrizione_breve).replace("_NOME_", dp.nome));
    }
    @Override
    public String getSoundtrack(){
        return (new Suono(tipoSuono.famigliareale_corta)).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene(){
        ArrayList<Scena> Scene=new ArrayList<>();

        ArrayList<Scelta> listaScelte=new ArrayList<>();

        Scelta scelta;

        // Exactly one of the two first choices is added, depending on Utility.isNetworkAvailable
        // at the moment getScene runs.
        if(Utility.isNetworkAvailable(context)){
            scelta = new Scelta(1,
                    context.getString(R.string.eof_ev_avventura_evento_scelta_1),
                    "",
                    false,
                    getBenefici(1),
                    getPossibiliCosti(1),
                    100,
                    generaDescrizioneFallimento(1),
                    generaDescrizioneSuccesso(1),
                    tipoScelta.avventure,
                    context.getString(R.string.eof_ev_avventura_evento_scelta_1_spiegazione),
                    getModificheElementiGestionale(1),
                    context);
            listaScelte.add(scelta);}
        else{
            // The offline choice has id 3 but uses choice 1's benefits, costs, outcome texts and
            // management changes, all of which do not depend on the choice.
            scelta = new Scelta(3,
                    context.getString(R.string.eof_ev_avventura_evento_scelta_0),
                    "",
                    false,
                    getBenefici(1),
                    getPossibiliCosti(1),
                    0,
                    generaDescrizioneFallimento(1),
                    generaDescrizioneSuccesso(1),
                    tipoScelta.mostraEsito,
                    context.getString(R.string.eof_ev_avventura_evento_scelta_0_spiegazione),
                    getModificheElementiGestionale(1),
                    context);
            listaScelte.add(scelta);}


        // The go-back choice is added last and uses the Scelta constructor without the
        // management-element list.
        scelta = new Scelta(13,
                context.getString(R.string.scelta_torna_indietro),
                "",
                false,
                getBenefici(13),
                getPossibiliCosti(13),
                100,
                "",
                "",
                tipoScelta.impegniStagionali,
                context.getString(R.string.scelta_torna_indietro_spiegazione),
                context);
        listaScelte.add(scelta);


        Scene.add(new Scena(generaTitoloScena(1),
                generaDescrizioneScena(1),
                generaImmagine(1),
                "",
                listaScelte,
                context));


        return (Scene);
    }



    @Override
    public String generaDescrizioneSuccesso(int i){
        String risposta = context.getString(R.string.eof_ev_avventura_evento_successo);
        return (risposta);
    }

    @Override
    public String generaDescrizioneFallimento(int i){
        String risposta = context.getString(R.string.eof_ev_avventura_evento_fallimento);
        return(risposta);
    }

    @Override
    public String generaTitoloScena(int i){
        // Builds the same title plus subtitle string as getTitolo; the i argument is ignored.
        String risposta = context.getString(R.string.eof_ev_avventura_titolo) + " (" + context.getString(R.string.eof_ev_avventura_sottotitolo) + ") ";
        return(risposta);
    }



    @Override
    public String generaDescrizioneScena(int i){
        // Needs dp to have been set by getSoggetto; the i argument is ignored.
        String risposta = context.getString(R.string.eof_ev_avventura_evento_descrizione_breve).replace("_NOME_", dp.nome);
        return(risposta);
    }

    /**
     * Returns a new empty list for any choice. It is passed to the constructor of whichever first
     * choice getScene builds.
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int scelta){


        ArrayList<InfluenzaElementoGestionale> lista = new ArrayList<>();

        return lista;
    }



    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numero_scena){

        ArrayList<tipoCaratteristica> lista = new ArrayList<>();
        return lista;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta){

        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();

        return lista;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta){

        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();

        return lista;
    }




    @Override
    public String generaImmagine(int scena){
        // Returns a fixed resource name, the same one getImmagine returns, whatever scena is.
        String risposta = "eof_ev_avventura_semplice";

        return risposta;

    }



    @Override
    public boolean getEventoStorico(){
        return false;
    }
    @Override
    public String getImmagine(){
        return ("eof_ev_avventura_semplice");
    }


}
