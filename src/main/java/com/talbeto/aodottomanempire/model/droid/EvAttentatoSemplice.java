/*
 * Builds a one-scene event of type rivolta. getScene makes three choices, each with its own random
 * benefits and costs from getBenefici and getPossibiliCosti, puts them in random order, and adds a
 * fixed go-back choice at the end. Titles, descriptions and outcome texts come from string
 * resources, and each one fills _TITOLO_ with a new Generatore.generaTitolo call. Every random
 * draw happens while getScene runs, so each call gives a new set of effects and possibly different
 * text.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvAttentatoSemplice extends Evento{


    public EvAttentatoSemplice(int gioco, String trama, int giorno_int, int mese_int, int anno_int, Context context){
        super(gioco, trama, giorno_int, mese_int, anno_int, context);
    }



    @Override
    public tipoScena getTipoScena(){
        return tipoScena.semplice;
    }
    @Override
    public tipoEvento getTipoEvento(){
        return tipoEvento.rivolta;
    }

    @Override
    public String getSoggetto(){
        return "";
    }
    @Override
    public String getTitolo(){
        return (context.getString(R.string.attentato_semplice_evento_titolo));
    }
    @Override
    public String getDescrizione(){
        return (context.getString(R.string.attentato_semplice_evento_descrizione));
    }
    @Override
    public String getSoundtrack(){
        // Builds a new Suono for each call and returns only its url_suono field.
        return (new Suono(tipoSuono.battaglia_corta)).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene(){
        ArrayList<Scena> Scene=new ArrayList<>();
        Scelta scelta;


        /******** SCENA QUADRO UNICO ************/
        ArrayList<Scelta> listaScelte=new ArrayList<>();

        ArrayList<Scelta> listaScelteTempo=new ArrayList<>();

        // The benefit draws, cost draws and outcome texts run while each Scelta is built, so a
        // choice's effects are fixed once the scene is assembled.
        scelta = new Scelta(1,
                (context.getString(R.string.loc_ui_attentato_semplice_scena_1_scelta_1)),
                "",
                false,
                getBenefici(1),
                getPossibiliCosti(1),
                40,
                generaDescrizioneFallimento(1),
                generaDescrizioneSuccesso(1),
                tipoScelta.mostraEsitoMorte,
                "",
                context);
        listaScelteTempo.add(scelta);

        scelta = new Scelta(2,
                (context.getString(R.string.loc_ui_attentato_semplice_scena_1_scelta_2)),
                "",
                false,
                getBenefici(2),
                getPossibiliCosti(2),
                60,
                generaDescrizioneFallimento(2),
                generaDescrizioneSuccesso(2),
                tipoScelta.mostraEsitoMorte,
                "",
                context);
        listaScelteTempo.add(scelta);

        scelta = new Scelta(3,
                (context.getString(R.string.loc_ui_attentato_semplice_scena_1_scelta_3)),
                "",
                false,
                getBenefici(3),
                getPossibiliCosti(3),
                90,
                generaDescrizioneFallimento(3),
                generaDescrizioneSuccesso(3),
                tipoScelta.mostraEsitoMorte,
                "",
                context);
        listaScelteTempo.add(scelta);

        // Draws random indices into the three candidates and adds each only once, so the loop ends
        // when all three are present; the net result is a random order of choices 1 to 3. The
        // target of 3 must not exceed listaScelteTempo's size, or the loop never ends.
        while (listaScelte.size() < 3) {
            Scelta sceltaT = listaScelteTempo.get(Utility.getNumero(0, listaScelteTempo.size()));
            if (!listaScelte.contains(sceltaT))
                listaScelte.add(sceltaT);
        }

        // The go-back choice (id 13) is added after the shuffle, so it always comes last.
        // getBenefici(13) and getPossibiliCosti(13) take their default branches and return empty
        // lists.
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


        // Only one scene is produced, with index 1, which is the only index that generaTitoloScena
        // and generaDescrizioneScena fill.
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
        String risposta = context.getString(R.string.attentato_semplice_scena_1_successo);

        // The i argument is ignored, so all three choices share one success text except for the
        // title substituted here.
        return (risposta.replace("_TITOLO_", Generatore.generaTitolo(context)));
    }

    @Override
    public String generaDescrizioneFallimento(int i){
        String risposta = context.getString(R.string.attentato_semplice_scena_1_fallimento);

        return(risposta.replace("_TITOLO_", Generatore.generaTitolo(context)));
    }

    @Override
    public String generaTitoloScena(int i){
        ArrayList<String> lista = new ArrayList();
        // Only i == 1 adds candidates. Any other i leaves the list empty and the get below fails,
        // so callers must pass 1.
        if (i == 1){lista.add(context.getString(R.string.attentato_semplice_scena_1_titolo_1));
            lista.add(context.getString(R.string.attentato_semplice_scena_1_titolo_2));}

        // Picks one of the two titles at random, using Utility.getNumero as an index into the
        // list.
        String risposta = lista.get(Utility.getNumero(0, lista.size()));

        return(risposta.replace("_TITOLO_", Generatore.generaTitolo(context)));
    }



    @Override
    public String generaDescrizioneScena(int i){
        ArrayList<String> lista = new ArrayList();
        // The two descriptions come from resources with different prefixes, but they are chosen
        // the same way as the titles.
        if (i == 1){lista.add(context.getString(R.string.loc_ui_attentato_semplice_scena_1_descrizione_1));
            lista.add(context.getString(R.string.attentato_semplice_scena_1_descrizione_2));}

        String risposta = lista.get(Utility.getNumero(0, lista.size()));

        return(risposta.replace("_TITOLO_", Generatore.generaTitolo(context)));
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numero_scena){

        // Returns a new empty list each time, whatever the scene number.
        ArrayList<tipoCaratteristica> lista = new ArrayList<>();
        return lista;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta){

        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();

        //compilo lista benefici possibili per caratteristiche

        ArrayList<tipoCaratteristica> lista_possibilit = new ArrayList<>();
        int valore = Generatore.getValore(0);
        int numMin = 1;  //numero caratteristiche da modificare

        //seleziono numero benefici e i benefici in base alla scelta
        switch(scelta){
            case 1:
                numMin = 2;
                valore = Generatore.getValore(2);
                lista_possibilit.add(tipoCaratteristica.popolo);
                lista_possibilit.add(tipoCaratteristica.nobilta);
                lista_possibilit.add(tipoCaratteristica.esercito);
                lista_possibilit.add(tipoCaratteristica.servi);
                lista_possibilit.add(tipoCaratteristica.vassalli);
                lista_possibilit.add(tipoCaratteristica.fazioni);
                lista_possibilit.add(tipoCaratteristica.chiesa);
                lista_possibilit.add(tipoCaratteristica.barbari);
                numMin = 4;
                break;
            case 2:
                numMin = 2;
                valore = Generatore.getValore(1);
                lista_possibilit.add(tipoCaratteristica.popolo);
                lista_possibilit.add(tipoCaratteristica.nobilta);
                lista_possibilit.add(tipoCaratteristica.esercito);
                break;
            case 3:
                numMin = 0;
                valore = Generatore.getValore(0);
                break;
            default:
                numMin = 1;
                break;
        }


        InfluenzaCaratteristiche beneficio_p;
        //seleziono i benefici
        ArrayList<tipoCaratteristica> lista_beneficio = new ArrayList<>();
        // With no candidates the result is empty. This also covers the default branch, whose
        // numMin of 1 could never be reached with an empty candidate list.
        if (lista_possibilit.size() > 0) {
            // Redraws until numMin distinct traits are chosen and throws away duplicates, so
            // numMin must not exceed the number of candidates.
            while (lista_beneficio.size() != numMin) {
                tipoCaratteristica c = lista_possibilit.get(Utility.getNumero(0, lista_possibilit.size()));
                if (!lista_beneficio.contains(c)) {
                    lista_beneficio.add(c);
                }
            }

            for (int i = 0; i < lista_beneficio.size(); i++) {
                // Every selected trait gets the same valore, and the first argument is 0 for all
                // of them.
                beneficio_p = new InfluenzaCaratteristiche(0, valore, lista_beneficio.get(i));
                lista.add(beneficio_p);
            }
        }

        return lista;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta){

        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();

        //compilo lista costi possibili per caratteristiche

        ArrayList<tipoCaratteristica> lista_possibilit = new ArrayList<>();
        int valore = Generatore.getValore(0);
        int numMin = 1;  //numero caratteristiche da modificare

        //seleziono numero costi e i costi in base alla scelta
        switch(scelta){
            case 1:
                numMin = 0;
                valore = Generatore.getValore(0);
                break;
            case 2:
                numMin = 0;
                valore = Generatore.getValore(0);
                break;
            case 3:
                numMin = 2;
                valore = Generatore.getValore(-2);
                lista_possibilit.add(tipoCaratteristica.popolo);
                lista_possibilit.add(tipoCaratteristica.nobilta);
                lista_possibilit.add(tipoCaratteristica.esercito);
                lista_possibilit.add(tipoCaratteristica.vassalli);
                break;
            default:
                numMin = 1;
                break;
        }


        InfluenzaCaratteristiche beneficio_p;
        //seleziono i costi
        ArrayList<tipoCaratteristica> lista_beneficio = new ArrayList<>();
        if (lista_possibilit.size() > 0) {
            // Same distinct-draw loop as in getBenefici: it needs numMin to be no greater than the
            // number of candidates.
            while (lista_beneficio.size() != numMin) {
                tipoCaratteristica c = lista_possibilit.get(Utility.getNumero(0, lista_possibilit.size()));
                if (!lista_beneficio.contains(c)) {
                    lista_beneficio.add(c);
                }
            }

            for (int i = 0; i < lista_beneficio.size(); i++) {
                beneficio_p = new InfluenzaCaratteristiche(0, valore, lista_beneficio.get(i));
                lista.add(beneficio_p);
            }
        }

        return lista;
    }




    @Override
    public String generaImmagine(int scena){
        // Returns a fixed resource name, the same one getImmagine returns, whatever scena is.
        String risposta = "evento_attentato_semplice";

        return risposta;

    }



    @Override
    public boolean getEventoStorico(){
        return false;
    }
    @Override
    public String getImmagine(){
        return ("evento_attentato_semplice");
    }


}
