/*
 * Builds a one-scene revolt event with three main responses in random order and a back option.
 * getScene creates choices 1–3 with fixed values 70, 80 and 100 and tipoScelta.mostraEsito, each
 * taking its benefits and costs from getBenefici and getPossibiliCosti for its id. It then
 * shuffles them and appends choice 13 with tipoScelta.impegniStagionali. Benefit and cost lists
 * are built by drawing distinct characteristics at random from a per-choice candidate list and
 * giving each one the same impact.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvRibellioneSemplice extends Evento{
    public EvRibellioneSemplice(int id_scena_iniziale, String titolo_scena, int cultura, int relazioni_diplomatiche, int popolarità, Context context) {
        super(id_scena_iniziale, titolo_scena, cultura, relazioni_diplomatiche, popolarità, context);
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public tipoScena getTipoScena() {
        // Simple type, matching the single scene built by getScene.
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.rivolta;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.ribellione_semplice_evento_titolo);
    }
    @Override
    public String getDescrizione() {
        return context.getString(R.string.ribellione_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        // Builds a Suono only to read its url_suono.
        Suono s = new Suono(tipoSuono.battaglia_corta);
        return s.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte_1_principali = new ArrayList<>();
        // The three main choices are built in fixed order; their order in the scene is randomised
        // below.
        Scelta scelta_1 = new Scelta(1, context.getString(R.string.ribellione_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 70, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito,"",context);
        scelte_1_principali.add(scelta_1);
        Scelta scelta_2 = new Scelta(2, context.getString(R.string.ribellione_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 80, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito,"",context);
        scelte_1_principali.add(scelta_2);
        Scelta scelta_3 = new Scelta(3, context.getString(R.string.ribellione_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito,"",context);
        scelte_1_principali.add(scelta_3);
        // scelte principali in ordine casuale
        ArrayList<Scelta> scelte_definitive = new ArrayList<>();
        // Rejection sampling: it draws random indices and keeps only objects not yet taken, so it
        // stops once all three are placed. Draws 1,1,0,2, for example, give [scelta_2, scelta_1,
        // scelta_3]. The target of 3 must equal the number of distinct choices, or the loop never
        // ends.
        while(scelte_definitive.size()<3){
            int indice = Utility.getNumero(0, scelte_1_principali.size());
            Scelta s_scelta = scelte_1_principali.get(indice);
            if(!scelte_definitive.contains(s_scelta)){
                scelte_definitive.add(s_scelta);
            }
        }
        // Added after the shuffle, so the back option is always last. getBenefici(13) and
        // getPossibiliCosti(13) hit their default cases and return empty lists. Its success and
        // failure texts are empty, and an explanation string is passed instead.
        scelte_definitive.add(new Scelta(13,context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13),100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte_definitive, context));


        return scene;
    }

    @Override
    public String generaImmagine(int id_scena) {
        // Every scene id gets the same image.
        String immagine_scena = "evento_ribellione_semplice";
        return  immagine_scena;
    }

    @Override
    public String generaTitoloScena(int id_scena) {
        String titolo_scena = "";
        ArrayList<String> titoli = new ArrayList<>();
        // Only scene 1 has title variants; any other id leaves the list empty before the indexed
        // get.
        switch (id_scena){
            case 1:
                titoli.add(context.getString(R.string.ribellione_semplice_scena_1_titolo_1));
                titoli.add(context.getString(R.string.ribellione_semplice_scena_1_titolo_2));
                break;

            default:
                break;
        }
        // One of the two title variants is picked at random, then its placeholder is replaced with
        // a generated title.
        titolo_scena = titoli.get(Utility.getNumero(0, titoli.size())).replace("_TITOLO", Generatore.generaTitolo(context));
        return  titolo_scena;
    }

    @Override
    public String generaDescrizioneScena(int id_scena) {
        ArrayList<String> stringhe_descrizioni = new ArrayList<>();
        switch (id_scena){
            case 1:
                stringhe_descrizioni.add(context.getString(R.string.ribellione_semplice_scena_1_descrizione_1));
                stringhe_descrizioni.add(context.getString(R.string.ribellione_semplice_scena_1_descrizione_2));

                break;

        }
        // Picks one of the two variants at random and fills _TITOLO_ and _CITTA_ with a new title
        // and a new city name.
        return stringhe_descrizioni.get(Utility.getNumero(0, stringhe_descrizioni.size())).replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_CITTA_",Generatore.generaNome(tipoNome.città, context));

    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int id_scelta) {
        // Always empty, whatever the id.
        ArrayList<tipoCaratteristica> benefici = new ArrayList<>();
        return  benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int id_scelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        ArrayList<tipoCaratteristica> tipo_caratteristiche = new ArrayList<>();
        ArrayList<tipoCaratteristica> scelta_caratteristica = new ArrayList<>();
        // These defaults apply to unknown ids. Those ids add no candidates, so the method returns
        // an empty list.
        int impatto_benefici = Generatore.getValore(0);
        int numero_di_benefici = 1;
        switch (id_scelta){
            case 1:
                impatto_benefici = Generatore.getValore(2);
                tipo_caratteristiche.add(tipoCaratteristica.nobilta);
                tipo_caratteristiche.add(tipoCaratteristica.vassalli);
                numero_di_benefici = 2;
                break;
            case 2:
                impatto_benefici = Generatore.getValore(2);
                tipo_caratteristiche.add(tipoCaratteristica.popolo);
                tipo_caratteristiche.add(tipoCaratteristica.esercito);
                numero_di_benefici = 2;
                break;
            // Choice 3 has no candidates and a count of 0, so it grants no benefits.
            case 3:
                impatto_benefici = Generatore.getValore(0);
                numero_di_benefici = 0;
                break;
            default:
                break;
        }
        // The guard also matters for unknown ids. Their count stays at 1 with no candidates, and
        // the loop below could never reach it.
        if(tipo_caratteristiche.size()>0){
            // estrazione casuale di caratteristiche distinte
            while(scelta_caratteristica.size()!= numero_di_benefici){
                int indice = Utility.getNumero(0, tipo_caratteristiche.size());
                tipoCaratteristica tp = tipo_caratteristiche.get(indice);
                if(!scelta_caratteristica.contains(tp)){
                    scelta_caratteristica.add(tp);
                }
            }
            // Every picked characteristic gets the same impact. Case 2, for example, gives popolo
            // and esercito both the value of Generatore.getValore(2).
            for(int con=0; con<scelta_caratteristica.size(); con++){
                InfluenzaCaratteristiche ic = new InfluenzaCaratteristiche(0, impatto_benefici, scelta_caratteristica.get(con));
                benefici.add(ic);
            }
        }
        return  benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int id_scelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        ArrayList<tipoCaratteristica> lista_totale = new ArrayList<>();
        ArrayList<tipoCaratteristica> tipo_caratteristiche = new ArrayList<>();
        // Default count of 2, which cases 1 and 2 keep with two candidates each.
        int impatto_costi = Generatore.getValore(0);
        int numero_di_benefici = 2;
        switch (id_scelta){
            case 1:
                lista_totale.add(tipoCaratteristica.popolo);
                lista_totale.add(tipoCaratteristica.esercito);
                impatto_costi = Generatore.getValore(-2);
                break;
            case 2:
                lista_totale.add(tipoCaratteristica.vassalli);
                lista_totale.add(tipoCaratteristica.nobilta);
                impatto_costi = Generatore.getValore(-2);
                break;
            // Choice 3 has a single candidate, so its count is lowered to 1 to keep the drawing
            // loop finite.
            case 3:
                lista_totale.add(tipoCaratteristica.servi);
                numero_di_benefici = 1;
                impatto_costi = Generatore.getValore(-2);
                break;
            default:
                break;
        }
        // For unknown ids, skipping the draw avoids looping forever toward a count of 2 with no
        // candidates.
        if(lista_totale.size()>0){
            // estrazione casuale di caratteristiche distinte
            while(tipo_caratteristiche.size()!= numero_di_benefici){
                int indice = Utility.getNumero(0, lista_totale.size());
                tipoCaratteristica tp = lista_totale.get(indice);
                if(!tipo_caratteristiche.contains(tp)){
                    tipo_caratteristiche.add(tp);
                }
            }
            // All drawn costs share one impact: getValore(-2) in every case.
            for(int con=0; con<tipo_caratteristiche.size(); con++){
                InfluenzaCaratteristiche ic = new InfluenzaCaratteristiche(0, impatto_costi, tipo_caratteristiche.get(con));
                costi.add(ic);
            }
        }
        return  costi;
    }

    @Override
    public String generaDescrizioneFallimento(int id_scena) {
        // id_scena is ignored, so every choice shares one failure text with a newly generated
        // title.
        return context.getString(R.string.ribellione_semplice_scena_1_fallimento).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneSuccesso(int id_scena) {
         // Likewise one shared success text for all choices.
         return context.getString(R.string.ribellione_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public boolean getEventoStorico() {
        // Marks the event as not historical.
        return false;
    }

    @Override
    public String getImmagine() {
        // Same name as the per-scene image from generaImmagine.
        return "evento_ribellione_semplice";
    }
}
