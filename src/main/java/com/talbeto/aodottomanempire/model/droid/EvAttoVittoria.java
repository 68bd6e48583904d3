/*
 * Builds an automatic one-scene event that offers to force the current act to close or to carry
 * on. getSoggetto loads an Atto from the stored atto parameter and saves its remaining years in
 * numAnniProssimoAtto. The scene description and the failure text then insert that number for
 * _NUM_, so getSoggetto must run before getScene or the number shown is 0. getScene puts its two
 * choices in random order and adds the go-back choice last. Benefits and costs are empty for every
 * choice.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvAttoVittoria extends Evento{

    /**
     * Set only by getSoggetto, and read when the failure text and scene description are generated.
     */
    int numAnniProssimoAtto = 0;


    public EvAttoVittoria(int id, String trama, int giorno_int, int mese_int, int anno_int, Context context){
        super(id, trama, giorno_int, mese_int, anno_int, context);
    }


    @Override
    public tipoScena getTipoScena(){
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento(){
        return tipoEvento.automatico;
    }

    /**
     * Called for its side effect: it refreshes numAnniProssimoAtto from the current Atto and
     * returns an empty subject.
     */
    @Override
    public String getSoggetto(){
        //recupero atto
        Atto atto = new Atto(DatiParametri.getValoreParametro(tipoParametro.atto, context), context);
        //calcolo anni alla prossima scadenza
        numAnniProssimoAtto = atto.calcolaAnniRestanti();

        return "";
    }

    @Override
    public String getTitolo(){
        return (context.getString(R.string.rr_evs_atto_vittoria_titolo));
    }

    @Override
    public String getDescrizione(){
        return (context.getString(R.string.rr_evs_atto_vittoria_descrizione));
    }

    @Override
    public String getSoundtrack(){
        return (new Suono(tipoSuono.epica_corta)).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene(){
        ArrayList<Scena> Scene=new ArrayList<>();
        Scelta scelta;



        /******** SCENA QUADRO UNICO ************/
        ArrayList<Scelta> listaScelte=new ArrayList<>();

        ArrayList<Scelta> listaScelteTempo=new ArrayList<>();

        // This choice's failure text is built here, so its _NUM_ holds whatever
        // numAnniProssimoAtto contains at this moment.
        scelta = new Scelta(1,
                (context.getString(R.string.rr_evs_atto_vittoria_scena_1_scelta_1)),
                "",
                false,
                getBenefici(1),
                getPossibiliCosti(1),
                100,
                generaDescrizioneFallimento(1),
                generaDescrizioneSuccesso(1),
                tipoScelta.forzaChiusuraAtto,
                context.getString(R.string.rr_evs_atto_vittoria_scena_1_scelta_1_spiegazione),
                context);
        listaScelteTempo.add(scelta);

        // The explanation fills _NUM_ with Parametri.VITTORIA_ATTO_ANNI_RICORRENZA(), not with
        // numAnniProssimoAtto.
        scelta = new Scelta(2,
                context.getString(R.string.rr_evs_atto_vittoria_scena_1_scelta_2),
                "",
                false,
                getBenefici(2),
                getPossibiliCosti(2),
                0,
                generaDescrizioneFallimento(2),
                generaDescrizioneSuccesso(2),
                tipoScelta.mostraEsito,
                context.getString(R.string.rr_evs_atto_vittoria_scena_1_scelta_2_spiegazione).replace("_NUM_", String.valueOf(Parametri.VITTORIA_ATTO_ANNI_RICORRENZA())),
                context);
        listaScelteTempo.add(scelta);

        // Adds the two choices in random order. It stops once both distinct objects are in the
        // list, and the target of 2 matches the candidate count.
        while (listaScelte.size() < 2){
            Scelta sceltaT  = listaScelteTempo.get(Utility.getNumero(0, listaScelteTempo.size()));
            if (!listaScelte.contains(sceltaT))
                listaScelte.add(sceltaT);
        }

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
        String risposta = context.getString(R.string.rr_ev_atto_vittoria_successo);

        return (risposta.replace("_TITOLO_", Generatore.generaTitolo(context)));
    }

    @Override
    public String generaDescrizioneFallimento(int i){
        String risposta = context.getString(R.string.rr_ev_atto_vittoria_fallimento);

        // Replaces _NUM_ first and then _TITOLO_; the i argument is ignored.
        return(risposta.replace("_NUM_", String.valueOf(numAnniProssimoAtto)).replace("_TITOLO_", Generatore.generaTitolo(context)));
    }

    @Override
    public String generaTitoloScena(int i){

        // Reuses the event title resource as the scene title, whatever i is.
        return(context.getString(R.string.rr_evs_atto_vittoria_titolo));
    }



    @Override
    public String generaDescrizioneScena(int i){

        String risposta = context.getString(R.string.rr_evs_atto_vittoria_descrizione_1);

        // Same two substitutions as the failure text, in the opposite order.
        return(risposta.replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_NUM_", String.valueOf(numAnniProssimoAtto)));
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numero_scena){

        ArrayList<tipoCaratteristica> lista = new ArrayList<>();
        return lista;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta){

        // Returns a new empty list for every choice, as getPossibiliCosti does below.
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
        String risposta = "evento_atto_vittoria";

        return risposta;

    }



    @Override
    public boolean getEventoStorico(){
        return false;
    }
    @Override
    public String getImmagine(){
        return ("evento_atto_vittoria");
    }


}
