/*
 * Defines a one-scene unlucky event (tipoEvento.sfortuna) on top of Evento. getScene builds nine
 * candidate choices, each with benefits from getBenefici and costs from getPossibiliCosti, then
 * draws three distinct ones at random and appends a fixed back choice with id 13. The scene title
 * and description come from string resources, whose tokens are filled by Generatore.generaTitolo
 * and by a freshly made cavaliere Personaggio. Every pick is random and is redone on each call, so
 * two calls to getScene or to its helpers can give different text and effect values. All text is
 * read through the inherited context, so it must be set before any getter runs.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvCavaliereIndegnoSemplice extends Evento {
    /**
     * Passes every argument unchanged to Evento; this class keeps no state of its own.
     */
    public EvCavaliereIndegnoSemplice(int id, String immagine, int priorita, int frequenza_prioritaImmagine, int frequenza_min, Context context) {
        super(id, immagine,priorita, frequenza_prioritaImmagine, frequenza_min, context);
    }

    public tipoScena getTipoScena(){return tipoScena.semplice;}
    public tipoEvento getTipoEvento(){return tipoEvento.sfortuna;}
    public String getTitolo(){return context.getString(R.string.loc_ui_cavaliereindegno_semplice_evento_titolo);}
    public String getDescrizione(){return context.getString(R.string.loc_ui_cavaliereindegno_semplice_evento_descrizione);}
    /**
     * Builds a new Suono on each call and returns only its url_suono.
     */
    public String getSoundtrack(){return new Suono(tipoSuono.negativa_corta).url_suono;}
    public boolean getEventoStorico() {return false;}
    public String getSoggetto() {return "";}
    /**
     * Delegates to generaImmagine with scene 1, so the event card and its scene always share one
     * resource name.
     */
    public String getImmagine(){return generaImmagine(1);}

    /**
     * The scena argument is ignored and the same fixed resource name is returned for any value.
     */
    public String generaImmagine(int scena) {
        String url_immagine = "evento_cavaliereindegno_semplice";
        return url_immagine;
    }

    /**
     * Always returns a list holding exactly one Scena. All nine Scelta objects are built eagerly,
     * so getBenefici and getPossibiliCosti run and draw random values for all nine, although only
     * three of them end up in the scene.
     */
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();

        ArrayList<Scelta> listaScelte = new ArrayList<>();
        Scelta nuovaScelta;
        // Every choice, the back choice included, is given the same percentage of 100.
        int percentuale = 100;

        // Ids 1 to 9 select the cases in getBenefici and getPossibiliCosti, so changing an id here
        // changes which effects that choice carries.
        nuovaScelta = new Scelta(1,context.getString(R.string.loc_ui_cavaliereindegno_semplice_scena_1_scelta_1),"",false,getBenefici(1),getPossibiliCosti(1),percentuale,generaDescrizioneFallimento(1),generaDescrizioneSuccesso(1),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);
        nuovaScelta = new Scelta(2,context.getString(R.string.loc_ui_cavaliereindegno_semplice_scena_1_scelta_2),"",false,getBenefici(2),getPossibiliCosti(2),percentuale,generaDescrizioneFallimento(2),generaDescrizioneSuccesso(2),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);
        nuovaScelta = new Scelta(3,context.getString(R.string.loc_ui_cavaliereindegno_semplice_scena_1_scelta_3),"",false,getBenefici(3),getPossibiliCosti(3),percentuale,generaDescrizioneFallimento(3),generaDescrizioneSuccesso(3),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);
        nuovaScelta = new Scelta(4,context.getString(R.string.loc_ui_cavaliereindegno_semplice_scena_1_scelta_4),"",false,getBenefici(4),getPossibiliCosti(4),percentuale,generaDescrizioneFallimento(4),generaDescrizioneSuccesso(4),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);
        nuovaScelta = new Scelta(5,context.getString(R.string.loc_ui_cavaliereindegno_semplice_scena_1_scelta_5),"",false,getBenefici(5),getPossibiliCosti(5),percentuale,generaDescrizioneFallimento(5),generaDescrizioneSuccesso(5),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);
        nuovaScelta = new Scelta(6,context.getString(R.string.loc_ui_cavaliereindegno_semplice_scena_1_scelta_6),"",false,getBenefici(6),getPossibiliCosti(6),percentuale,generaDescrizioneFallimento(6),generaDescrizioneSuccesso(6),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);
        nuovaScelta = new Scelta(7,context.getString(R.string.loc_ui_cavaliereindegno_semplice_scena_1_scelta_7),"",false,getBenefici(7),getPossibiliCosti(7),percentuale,generaDescrizioneFallimento(7),generaDescrizioneSuccesso(7),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);
        nuovaScelta = new Scelta(8,context.getString(R.string.loc_ui_cavaliereindegno_semplice_scena_1_scelta_8),"",false,getBenefici(8),getPossibiliCosti(8),percentuale,generaDescrizioneFallimento(8),generaDescrizioneSuccesso(8),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);
        nuovaScelta = new Scelta(9,context.getString(R.string.loc_ui_cavaliereindegno_semplice_scena_1_scelta_9),"",false,getBenefici(9),getPossibiliCosti(9),percentuale,generaDescrizioneFallimento(9),generaDescrizioneSuccesso(9),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);

        // pick three distinct random choices
        ArrayList<Scelta> listaNuovaScelte = new ArrayList<>();
        // Draws until three different choices are held, and a repeated draw is discarded and
        // retried. The loop ends only if listaScelte holds at least three distinct entries, and
        // get succeeds only if Utility.getNumero returns an index from 0 to size-1.
        while(listaNuovaScelte.size()<3){
            Scelta sceltaSelezionata = listaScelte.get(Utility.getNumero(0,listaScelte.size()));
            if(!listaNuovaScelte.contains(sceltaSelezionata)) listaNuovaScelte.add(sceltaSelezionata);
        }

        // Id 13 matches no case in either effect method, so this back choice carries empty benefit
        // and cost lists. It has empty outcome texts and uses tipoScelta.impegniStagionali with an
        // explanation string. Because it is added after the draw, it is always the fourth and last
        // entry.
        nuovaScelta = new Scelta(13,context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),percentuale,"","",tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione),context);
        listaNuovaScelte.add(nuovaScelta);

        // The title, the description and the knight's name are all drawn here, once per getScene
        // call.
        Scena prima_scena = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", listaNuovaScelte, context);
        scene.add(prima_scena);

        return scene;
    }

    /**
     * Only scena 1 fills the list. For any other value titoli stays empty, and get then throws
     * IndexOutOfBoundsException. Otherwise one of the two titles is picked and each _TITOLO in it
     * is replaced by a generated title.
     */
    public String generaTitoloScena(int scena){
        ArrayList<String> titoli = new ArrayList<>();
        if(scena == 1) {
            titoli.add(context.getString(R.string.loc_ui_cavaliereindegno_semplice_scena_1_titolo_1));
            titoli.add(context.getString(R.string.loc_ui_cavaliereindegno_semplice_scena_1_titolo_2));
        }

        return titoli.get(Utility.getNumero(0,titoli.size())).replace("_TITOLO",Generatore.generaTitolo(context));
    }

    public String generaDescrizioneScena(int scena){
        ArrayList<String> descrizioni = new ArrayList<>();
        if(scena == 1) {
            descrizioni.add(context.getString(R.string.loc_ui_cavaliereindegno_semplice_scena_1_descrizione_1));
            descrizioni.add(context.getString(R.string.loc_ui_cavaliereindegno_semplice_scena_1_descrizione_2));
        }
        // A new cavaliere Personaggio is made on every call, so the name in the text is not tied
        // to any stored character.
        String nome = new Personaggio(tipoPersonaggio.cavaliere, context).nomeCompleto;

        // Replaces _TITOLO_ first and then _NOME_ in the picked description. As with the title,
        // any scena other than 1 leaves the list empty and get throws.
        return descrizioni.get(Utility.getNumero(0,descrizioni.size())).replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_NOME_",nome);
    }

    /**
     * Returns a new empty list for every scene.
     */
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scena){
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();

        return caratteristiche;
    }

    /**
     * Maps a choice id to at most one positive effect. Each of ids 2 to 9 names a single
     * caratteristica, with a level of 1 or 2 passed to Generatore.getValore. Id 1, id 13 and any
     * other id hit no case and give an empty list. For example, scelta 4 takes valore from
     * getValore(2) and returns one InfluenzaCaratteristiche for oro.
     */
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta){
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();

        ArrayList<tipoCaratteristica> listaCaratteristiche = new ArrayList<>();
        tipoCaratteristica caratteristica;

        int valore = Generatore.getValore(0);

        switch (scelta) {
            case 2:
                valore = Generatore.getValore(1);
                caratteristica = tipoCaratteristica.popolo;
                listaCaratteristiche.add(caratteristica);
                break;
            case 3:
                valore = Generatore.getValore(1);
                caratteristica = tipoCaratteristica.chiesa;
                listaCaratteristiche.add(caratteristica);
                break;
            case 4:
                valore = Generatore.getValore(2);
                caratteristica = tipoCaratteristica.oro;
                listaCaratteristiche.add(caratteristica);
                break;
            case 5:
                valore = Generatore.getValore(1);
                caratteristica = tipoCaratteristica.oro;
                listaCaratteristiche.add(caratteristica);
                break;
            case 6:
                valore = Generatore.getValore(2);
                caratteristica = tipoCaratteristica.nobilta;
                listaCaratteristiche.add(caratteristica);
                break;
            case 7:
                valore = Generatore.getValore(2);
                caratteristica = tipoCaratteristica.barbari;
                listaCaratteristiche.add(caratteristica);
                break;
            case 8:
                valore = Generatore.getValore(1);
                caratteristica = tipoCaratteristica.ferro;
                listaCaratteristiche.add(caratteristica);
                break;
            case 9:
                valore = Generatore.getValore(1);
                caratteristica = tipoCaratteristica.fazioni;
                listaCaratteristiche.add(caratteristica);
                break;
        }

        ArrayList<tipoCaratteristica> listaNuoveCaratteristiche = new ArrayList<>();
        // Skipped when no case matched, which leaves lista empty.
        if(listaCaratteristiche.size()>0){

            // Every case adds a single candidate, so exactly one is taken and the loop below ends
            // on its first draw.
            int numeroCaratteristiche = 1;

            while(listaNuoveCaratteristiche.size()!=numeroCaratteristiche){
                tipoCaratteristica caratteristicaSelezionata = listaCaratteristiche.get(Utility.getNumero(0,listaCaratteristiche.size()));
                if(!listaNuoveCaratteristiche.contains(caratteristicaSelezionata)) listaNuoveCaratteristiche.add(caratteristicaSelezionata);
            }

            // Every entry shares the same valore, and the first constructor argument is always 0.
            for(int i = 0; i<listaNuoveCaratteristiche.size();i++){
                lista.add(new InfluenzaCaratteristiche(0,valore,listaNuoveCaratteristiche.get(i)));
            }
        }

        return lista;
    }

    /**
     * Maps a choice id to negative effects. Ids 4, 6 and 7 list two candidates and keep
     * numeroCaratteristiche at 2, so both are taken, in random order, with the same valore. For
     * example, scelta 6 draws valore from getValore(-2) and returns chiesa and popolo. Ids 1 to 9
     * otherwise give one entry, while unlisted ids such as 13 reach default and give an empty
     * list.
     */
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta){
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();

        ArrayList<tipoCaratteristica> listaCaratteristiche = new ArrayList<>();
        tipoCaratteristica caratteristica;

        int valore = Generatore.getValore(0);

        // Two fits the two-candidate cases only; every single-candidate case and default lower it
        // to 1. The draw loop below ends only when this count does not exceed the number of
        // distinct candidates.
        int numeroCaratteristiche = 2;

        switch (scelta) {
            case 1:
                valore = Generatore.getValore(-2);
                caratteristica = tipoCaratteristica.esercito;
                listaCaratteristiche.add(caratteristica);
                numeroCaratteristiche = 1;
                break;
            case 2:
                valore = Generatore.getValore(-3);
                caratteristica = tipoCaratteristica.esercito;
                listaCaratteristiche.add(caratteristica);
                numeroCaratteristiche = 1;
                break;
            case 3:
                valore = Generatore.getValore(-3);
                caratteristica = tipoCaratteristica.esercito;
                listaCaratteristiche.add(caratteristica);
                numeroCaratteristiche = 1;
                break;
            case 4:
                valore = Generatore.getValore(-2);
                caratteristica = tipoCaratteristica.esercito;
                listaCaratteristiche.add(caratteristica);
                caratteristica = tipoCaratteristica.nobilta;
                listaCaratteristiche.add(caratteristica);
                break;
            case 5:
                valore = Generatore.getValore(-3);
                caratteristica = tipoCaratteristica.chiesa;
                listaCaratteristiche.add(caratteristica);
                numeroCaratteristiche = 1;
                break;
            case 6:
                valore = Generatore.getValore(-2);
                caratteristica = tipoCaratteristica.chiesa;
                listaCaratteristiche.add(caratteristica);
                caratteristica = tipoCaratteristica.popolo;
                listaCaratteristiche.add(caratteristica);
                break;
            case 7:
                valore = Generatore.getValore(-2);
                caratteristica = tipoCaratteristica.nobilta;
                listaCaratteristiche.add(caratteristica);
                caratteristica = tipoCaratteristica.esercito;
                listaCaratteristiche.add(caratteristica);
                break;
            case 8:
                valore = Generatore.getValore(-3);
                caratteristica = tipoCaratteristica.nobilta;
                listaCaratteristiche.add(caratteristica);
                numeroCaratteristiche = 1;
                break;
            case 9:
                valore = Generatore.getValore(-3);
                caratteristica = tipoCaratteristica.vassalli;
                listaCaratteristiche.add(caratteristica);
                numeroCaratteristiche = 1;
                break;
            default:
                numeroCaratteristiche = 1;
                break;
        }

        ArrayList<tipoCaratteristica> listaNuoveCaratteristiche = new ArrayList<>();
        if(listaCaratteristiche.size()>0){

            // Draws until the target count of distinct entries is reached, ignoring repeated
            // picks.
            while(listaNuoveCaratteristiche.size()!=numeroCaratteristiche){
                tipoCaratteristica caratteristicaSelezionata = listaCaratteristiche.get(Utility.getNumero(0,listaCaratteristiche.size()));
                if(!listaNuoveCaratteristiche.contains(caratteristicaSelezionata)) listaNuoveCaratteristiche.add(caratteristicaSelezionata);
            }

            for(int i = 0; i<listaNuoveCaratteristiche.size();i++){
                lista.add(new InfluenzaCaratteristiche(0,valore,listaNuoveCaratteristiche.get(i)));
            }
        }

        return lista;
    }

    /**
     * The scena argument is ignored, so every choice gets the same success text with _TITOLO_
     * replaced by a newly generated title.
     */
    public String generaDescrizioneSuccesso(int scena){
        return context.getString(R.string.loc_ui_cavaliereindegno_semplice_scena_1_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    /**
     * Returns empty failure text for every choice.
     */
    public String generaDescrizioneFallimento(int scena){return "";}
}
