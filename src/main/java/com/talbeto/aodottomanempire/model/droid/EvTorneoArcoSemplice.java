/*
 * Defines a one-scene archery tournament event of the festival type that the game shows as a
 * simple scene. getScene builds three outcome-reporting choices, puts them in random order and
 * appends a fixed go-back choice. Each choice gets its reward from getBenefici and its costs from
 * getPossibiliCosti, keyed by choice number. Choice texts, titles and descriptions are localized
 * strings with _NOME_ and _TITOLO_ placeholders, filled with freshly generated names and titles on
 * every call.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvTorneoArcoSemplice extends Evento {

    /**
     * All arguments go to Evento unchanged, but getTitolo below returns a resource string
     * regardless of the titolo passed here.
     */
    public EvTorneoArcoSemplice(int ID, String titolo, int durata, int frequenza, int importanza_iniziale, Context context) {
        super(ID, titolo, durata, frequenza, importanza_iniziale, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.feste;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.torneoarco_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.torneoarco_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine() {
        return "evento_torneoarco_semplice";
    }

    /**
     * The same image key is returned for every scene number, matching getImmagine.
     */
    @Override
    public String generaImmagine(int numeroScena){
        return "evento_torneoarco_semplice";
    }

    @Override
    public ArrayList<Scena> getScene(){
        ArrayList<Scena> scene = new ArrayList<Scena>();
        ArrayList<Scelta> scelte = new ArrayList<Scelta>();
        Scelta scelta;

        //Scena 1
        scelta = new Scelta(
                1,
                context.getString(R.string.torneoarco_semplice_scena_1_scelta_1).replace("_NOME_", new Personaggio(tipoPersonaggio.popolano, context).nomeCompleto),
                "",
                false,
                getBenefici(1),
                getPossibiliCosti(1),
                50,
                generaDescrizioneFallimento(1),
                generaDescrizioneSuccesso(1),
                tipoScelta.mostraEsito,
                "",  context
        );
        scelte.add(scelta);

        scelta = new Scelta(
                2,
                context.getString(R.string.torneoarco_semplice_scena_1_scelta_2).replace("_NOME_", new Personaggio(tipoPersonaggio.popolano, context).nomeCompleto),
                "",
                false,
                getBenefici(2),
                getPossibiliCosti(2),
                25,
                generaDescrizioneFallimento(2),
                generaDescrizioneSuccesso(2),
                tipoScelta.mostraEsito,
                "",  context
        );
        scelte.add(scelta);

        scelta = new Scelta(
                3,
                context.getString(R.string.torneoarco_semplice_scena_1_scelta_3).replace("_NOME_", new Personaggio(tipoPersonaggio.popolano, context).nomeCompleto),
                "",
                false,
                getBenefici(3),
                getPossibiliCosti(3),
                75,
                generaDescrizioneFallimento(3),
                generaDescrizioneSuccesso(3),
                tipoScelta.mostraEsito,
                "",  context
        );
        scelte.add(scelta);

        // Shuffle the three choices into a random order
        ArrayList<Scelta> scelteScena = new ArrayList<>();
        while (scelteScena.size() < 3){
            Scelta scelta1 = scelte.get(Utility.getNumero(0, scelte.size()));
            if (!scelteScena.contains(scelta1))
                scelteScena.add(scelta1);
        }

        // The go-back choice uses number 13 and is added after the shuffle, so it always sits
        // last. getBenefici and getPossibiliCosti have no case for 13, so it gets empty reward and
        // cost lists.
        scelteScena.add(new Scelta(
                13,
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
                context));
        // The scene list is still empty here, so scene.size()+1 is 1. Scene 1 is the only number
        // for which generaTitoloScena and generaDescrizioneScena have candidate strings.
        scene.add(new Scena(generaTitoloScena(scene.size()+1), generaDescrizioneScena(scene.size()+1), generaImmagine(scene.size()+1), "", scelteScena, context));

        return scene;
    }

    @Override
    public String getSoundtrack() {

        Suono suono = new Suono(tipoSuono.festa_banchetto_corta);
        return suono.url_suono;
    }


    @Override
    public String getSoggetto(){
        return "";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        // Each call picks a new generated title for _TITOLO_, independent of the one used in the
        // scene title.
        return context.getString(R.string.torneoarco_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        return context.getString(R.string.torneoarco_semplice_scena_1_fallimento).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaTitoloScena(int numeroScena){
        ArrayList<String> possibili = new ArrayList<>();
        // Only scene 1 adds candidates; getScene never asks for another number.
        if (numeroScena==1){
            possibili.add(context.getString(R.string.torneoarco_semplice_scena_1_titolo_1));
            possibili.add(context.getString(R.string.torneoarco_semplice_scena_1_titolo_2));
        }

        String titolo = possibili.get(Utility.getNumero(0, possibili.size()));
        return titolo.replace("_TITOLO_", Generatore.generaTitolo(context));
    }
    @Override
    public String generaDescrizioneScena(int numeroScena){
        ArrayList<String> possibili = new ArrayList<>();
        if (numeroScena==1){
            possibili.add(context.getString(R.string.torneoarco_semplice_scena_1_descrizione_1));
            possibili.add(context.getString(R.string.torneoarco_semplice_scena_1_descrizione_2));
        }

        String descrizione = possibili.get(Utility.getNumero(0, possibili.size()));
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
        // The description names a barbaro Personaggio, unlike the choice texts, which use popolano
        // names.
        descrizione = descrizione.replace("_NOME_", new Personaggio(tipoPersonaggio.barbaro, context).nomeCompleto);
        return descrizione;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta){

        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta){
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        // This default is overwritten in cases 1 to 3. Any other choice number leaves
        // caratteristiche empty, and the method returns an empty list.
        int valore = Generatore.getValore(0);
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();

        switch (numeroScelta){
            // Choice 1 draws getValore(3) and later applies it to one of four characteristics
            // picked at random; choices 2 and 3 always target oro, with getValore(5) and
            // getValore(1).
            case 1: valore = Generatore.getValore(3); caratteristiche.add(tipoCaratteristica.nobilta);  caratteristiche.add(tipoCaratteristica.fazioni); caratteristiche.add(tipoCaratteristica.popolo); caratteristiche.add(tipoCaratteristica.esercito); break;
            case 2: valore = Generatore.getValore(5); caratteristiche.add(tipoCaratteristica.oro); break;
            case 3: valore = Generatore.getValore(1); caratteristiche.add(tipoCaratteristica.oro); break;
        }


        ArrayList<tipoCaratteristica> caratteristicheScelte = new ArrayList<>();

        if (caratteristiche.size()>0) {
            // Picks exactly one characteristic at random; the contains check only matters if more
            // than one were required.
            while (caratteristicheScelte.size() != 1) {
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!caratteristicheScelte.contains(caratteristica))
                    caratteristicheScelte.add(caratteristica);
            }
            for (int indice=0; indice<caratteristicheScelte.size(); indice++)
                benefici.add(new InfluenzaCaratteristiche(0, valore, caratteristicheScelte.get(indice)));
        }
        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta){
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        int valore = Generatore.getValore(0);
        // Cases 1 to 3 set numero to 0, and nothing is ever added to caratteristiche in this
        // method. The block at 225 is therefore skipped and the result is empty for every choice.
        int numero = 1;
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        switch (numeroScelta){
            case 1: numero=0; valore = Generatore.getValore(0); break;
            case 2: numero=0; valore = Generatore.getValore(0); break;
            case 3: numero=0; valore = Generatore.getValore(0); break;

        }

        ArrayList<tipoCaratteristica> caratteristicheScelte = new ArrayList<>();

        if (caratteristiche.size()>0) {
            while (caratteristicheScelte.size() != numero) {
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!caratteristicheScelte.contains(caratteristica))
                    caratteristicheScelte.add(caratteristica);
            }
            for (int indice=0; indice<caratteristicheScelte.size(); indice++)
                costi.add(new InfluenzaCaratteristiche(0, valore, caratteristicheScelte.get(indice)));
        }
        return costi;
    }
}
