/*
 * Defines a one-scene lucky event (tipoEvento.fortuna) on top of Evento. getScene builds nine
 * candidate choices with benefits from getBenefici and no costs, draws three distinct ones at
 * random, and appends a fixed back choice with id 13. The title and description are picked from
 * string resources and filled with a generated title and a freshly made cavaliere's name. Every
 * pick is random and is redone on each call, so repeated calls can give different scenes.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvCavaliereVestizioneSemplice extends Evento {
    /**
     * Hands every argument unchanged to Evento and keeps no state of its own.
     */
    public EvCavaliereVestizioneSemplice(int id, String immagine, int priorita, int frequenza_prioritaImmagine, int frequenza_min, Context context) {
        super(id, immagine,priorita, frequenza_prioritaImmagine, frequenza_min, context);
    }

    public tipoScena getTipoScena(){return tipoScena.semplice;}
    public tipoEvento getTipoEvento(){return tipoEvento.fortuna;}
    public String getTitolo(){return context.getString(R.string.loc_ui_cavalierevestizione_semplice_evento_titolo);}
    public String getDescrizione(){return context.getString(R.string.loc_ui_cavalierevestizione_semplice_evento_descrizione);}
    /**
     * Builds a new Suono on each call and returns only its url_suono.
     */
    public String getSoundtrack(){return new Suono(tipoSuono.positiva_corta).url_suono;}
    public boolean getEventoStorico() {return false;}
    public String getSoggetto() {return "";}
    public String getImmagine(){return generaImmagine(1);}

    /**
     * Ignores scena and returns one fixed resource name, which getImmagine also uses.
     */
    public String generaImmagine(int scena) {
        String url_immagine = "evento_cavalierevestizione_semplice";
        return url_immagine;
    }

    /**
     * Always returns one Scena. All nine choices, and so all their random effect values, are built
     * before three of them are drawn.
     */
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();

        ArrayList<Scelta> listaScelte = new ArrayList<>();
        Scelta nuovaScelta;
        // The same percentage of 100 is passed to every choice, the back choice included.
        int percentuale = 100;

        // Ids 1 to 9 select the cases in getBenefici, so renumbering a choice changes its effects.
        nuovaScelta = new Scelta(1,context.getString(R.string.loc_ui_cavalierevestizione_semplice_scena_1_scelta_1),"",false,getBenefici(1),getPossibiliCosti(1),percentuale,generaDescrizioneFallimento(1),generaDescrizioneSuccesso(1),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);
        nuovaScelta = new Scelta(2,context.getString(R.string.loc_ui_cavalierevestizione_semplice_scena_1_scelta_2),"",false,getBenefici(2),getPossibiliCosti(2),percentuale,generaDescrizioneFallimento(2),generaDescrizioneSuccesso(2),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);
        nuovaScelta = new Scelta(3,context.getString(R.string.loc_ui_cavalierevestizione_semplice_scena_1_scelta_3),"",false,getBenefici(3),getPossibiliCosti(3),percentuale,generaDescrizioneFallimento(3),generaDescrizioneSuccesso(3),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);
        nuovaScelta = new Scelta(4,context.getString(R.string.loc_ui_cavalierevestizione_semplice_scena_1_scelta_4),"",false,getBenefici(4),getPossibiliCosti(4),percentuale,generaDescrizioneFallimento(4),generaDescrizioneSuccesso(4),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);
        nuovaScelta = new Scelta(5,context.getString(R.string.loc_ui_cavalierevestizione_semplice_scena_1_scelta_5),"",false,getBenefici(5),getPossibiliCosti(5),percentuale,generaDescrizioneFallimento(5),generaDescrizioneSuccesso(5),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);
        nuovaScelta = new Scelta(6,context.getString(R.string.loc_ui_cavalierevestizione_semplice_scena_1_scelta_6),"",false,getBenefici(6),getPossibiliCosti(6),percentuale,generaDescrizioneFallimento(6),generaDescrizioneSuccesso(6),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);
        nuovaScelta = new Scelta(7,context.getString(R.string.loc_ui_cavalierevestizione_semplice_scena_1_scelta_7),"",false,getBenefici(7),getPossibiliCosti(7),percentuale,generaDescrizioneFallimento(7),generaDescrizioneSuccesso(7),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);
        nuovaScelta = new Scelta(8,context.getString(R.string.loc_ui_cavalierevestizione_semplice_scena_1_scelta_8),"",false,getBenefici(8),getPossibiliCosti(8),percentuale,generaDescrizioneFallimento(8),generaDescrizioneSuccesso(8),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);
        nuovaScelta = new Scelta(9,context.getString(R.string.loc_ui_cavalierevestizione_semplice_scena_1_scelta_9),"",false,getBenefici(9),getPossibiliCosti(9),percentuale,generaDescrizioneFallimento(9),generaDescrizioneSuccesso(9),tipoScelta.mostraEsito,"",context);
        listaScelte.add(nuovaScelta);

        // pick three distinct random choices
        ArrayList<Scelta> listaNuovaScelte = new ArrayList<>();
        // Keeps drawing until three different choices are held, discarding repeats. The loop needs
        // at least three distinct entries to end, and the index from Utility.getNumero must lie
        // from 0 to size-1.
        while(listaNuovaScelte.size()<3){
            Scelta sceltaSelezionata = listaScelte.get(Utility.getNumero(0,listaScelte.size()));
            if(!listaNuovaScelte.contains(sceltaSelezionata)) listaNuovaScelte.add(sceltaSelezionata);
        }

        // Id 13 hits the default case of getBenefici, and getPossibiliCosti is always empty, so
        // this back choice has no effects. It uses tipoScelta.impegniStagionali with an
        // explanation string and is always the last of the four entries.
        nuovaScelta = new Scelta(13,context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),percentuale,"","",tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione),context);
        listaNuovaScelte.add(nuovaScelta);

        // Title, description and name are drawn once per getScene call.
        Scena prima_scena = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", listaNuovaScelte, context);
        scene.add(prima_scena);

        return scene;
    }

    /**
     * Only scena 1 fills titoli. Any other value leaves the list empty, so get throws
     * IndexOutOfBoundsException. Each _TITOLO in the chosen title is replaced with a generated
     * title.
     */
    public String generaTitoloScena(int scena){
        ArrayList<String> titoli = new ArrayList<>();
        if(scena == 1) {
            titoli.add(context.getString(R.string.loc_ui_cavalierevestizione_semplice_scena_1_titolo_1));
            titoli.add(context.getString(R.string.loc_ui_cavalierevestizione_semplice_scena_1_titolo_2));
        }

        return titoli.get(Utility.getNumero(0,titoli.size())).replace("_TITOLO",Generatore.generaTitolo(context));
    }

    public String generaDescrizioneScena(int scena){
        ArrayList<String> descrizioni = new ArrayList<>();
        if(scena == 1) {
            descrizioni.add(context.getString(R.string.loc_ui_cavalierevestizione_semplice_scena_1_descrizione_1));
            descrizioni.add(context.getString(R.string.loc_ui_cavalierevestizione_semplice_scena_1_descrizione_2));
        }
        // A new cavaliere is made on every call, so the name is not linked to any stored
        // character.
        String nome = new Personaggio(tipoPersonaggio.cavaliere, context).nomeCompleto;

        // Replaces _TITOLO_ and then _NOME_ in the picked description. Any scena other than 1
        // throws, as it does for the title.
        return descrizioni.get(Utility.getNumero(0,descrizioni.size())).replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_NOME_",nome);
    }

    /**
     * Always returns a new empty list.
     */
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scena){
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();

        return caratteristiche;
    }

    /**
     * Maps a choice id to positive effects that share one valore. Ids 1, 3, 8 and 9 list three
     * candidates and keep numeroCaratteristiche at 3, so all three are returned in random order.
     * For example, scelta 1 takes valore from getValore(1) and returns esercito, chiesa and
     * nobilta. Ids 2, 4, 5, 6 and 7 give one entry valued at getValore(3), and any other id gives
     * an empty list.
     */
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta){
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();

        ArrayList<tipoCaratteristica> listaCaratteristiche = new ArrayList<>();
        tipoCaratteristica caratteristica;

        int valore = Generatore.getValore(0);
        // Three fits the three-candidate cases only; single-candidate cases and default set it to
        // 1, because the draw loop ends only once that many distinct candidates are held.
        int numeroCaratteristiche = 3;

        switch (scelta) {
            case 1:
                valore = Generatore.getValore(1);
                caratteristica = tipoCaratteristica.esercito;
                listaCaratteristiche.add(caratteristica);
                caratteristica = tipoCaratteristica.chiesa;
                listaCaratteristiche.add(caratteristica);
                caratteristica = tipoCaratteristica.nobilta;
                listaCaratteristiche.add(caratteristica);
                break;
            case 2:
                valore = Generatore.getValore(3);
                caratteristica = tipoCaratteristica.chiesa;
                listaCaratteristiche.add(caratteristica);
                numeroCaratteristiche = 1;
                break;
            case 3:
                valore = Generatore.getValore(1);
                caratteristica = tipoCaratteristica.esercito;
                listaCaratteristiche.add(caratteristica);
                caratteristica = tipoCaratteristica.popolo;
                listaCaratteristiche.add(caratteristica);
                caratteristica = tipoCaratteristica.servi;
                listaCaratteristiche.add(caratteristica);
                break;
            case 4:
                valore = Generatore.getValore(3);
                caratteristica = tipoCaratteristica.cultura;
                listaCaratteristiche.add(caratteristica);
                numeroCaratteristiche = 1;
                break;
            case 5:
                valore = Generatore.getValore(3);
                caratteristica = tipoCaratteristica.esercito;
                listaCaratteristiche.add(caratteristica);
                numeroCaratteristiche = 1;
                break;
            case 6:
                valore = Generatore.getValore(3);
                caratteristica = tipoCaratteristica.barbari;
                listaCaratteristiche.add(caratteristica);
                numeroCaratteristiche = 1;
                break;
            case 7:
                valore = Generatore.getValore(3);
                caratteristica = tipoCaratteristica.nobilta;
                listaCaratteristiche.add(caratteristica);
                numeroCaratteristiche = 1;
                break;
            case 8:
                valore = Generatore.getValore(1);
                caratteristica = tipoCaratteristica.esercito;
                listaCaratteristiche.add(caratteristica);
                caratteristica = tipoCaratteristica.nobilta;
                listaCaratteristiche.add(caratteristica);
                caratteristica = tipoCaratteristica.fazioni;
                listaCaratteristiche.add(caratteristica);
                break;
            case 9:
                valore = Generatore.getValore(1);
                caratteristica = tipoCaratteristica.esercito;
                listaCaratteristiche.add(caratteristica);
                caratteristica = tipoCaratteristica.vassalli;
                listaCaratteristiche.add(caratteristica);
                caratteristica = tipoCaratteristica.chiesa;
                listaCaratteristiche.add(caratteristica);
                break;
            default:
                numeroCaratteristiche = 1;
                break;
        }

        ArrayList<tipoCaratteristica> listaNuoveCaratteristiche = new ArrayList<>();
        // Skipped for ids with no case, so lista stays empty.
        if(listaCaratteristiche.size()>0){

            // Repeats draws until numeroCaratteristiche distinct candidates are taken; repeated
            // picks are ignored.
            while(listaNuoveCaratteristiche.size()!=numeroCaratteristiche){
                tipoCaratteristica caratteristicaSelezionata = listaCaratteristiche.get(Utility.getNumero(0,listaCaratteristiche.size()));
                if(!listaNuoveCaratteristiche.contains(caratteristicaSelezionata)) listaNuoveCaratteristiche.add(caratteristicaSelezionata);
            }

            // Every entry gets the same valore, and the first constructor argument is always 0.
            for(int i = 0; i<listaNuoveCaratteristiche.size();i++){
                lista.add(new InfluenzaCaratteristiche(0,valore,listaNuoveCaratteristiche.get(i)));
            }
        }

        return lista;
    }

    /**
     * No choice in this event has costs, whatever the id.
     */
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta){
        return new ArrayList<>();
    }

    /**
     * Ignores scena, so every choice shows the same success text with _TITOLO_ replaced by a fresh
     * generated title.
     */
    public String generaDescrizioneSuccesso(int scena){
        return context.getString(R.string.loc_ui_cavalierevestizione_semplice_scena_1_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    /**
     * Returns empty failure text for every choice.
     */
    public String generaDescrizioneFallimento(int scena){return "";}
}
