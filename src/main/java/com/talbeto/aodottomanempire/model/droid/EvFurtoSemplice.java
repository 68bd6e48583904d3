/*
 * Builds a single-scene misfortune event in which the player answers a theft with one of three
 * randomly ordered choices plus a fixed back option. getScene is the entry point. It asks
 * getBenefici, getPossibiliCosti and the description generators for each choice id, so every
 * random trait, value and text is fixed once the list is built. Choice ids 1–3 select both the
 * traits at stake and the values from Generatore.getValore. The "_TITOLO_" and "_CITTA_"
 * placeholders in localized strings are filled at generation time. Texts come from the Context
 * held by the Evento superclass.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvFurtoSemplice extends Evento {

    public EvFurtoSemplice(int id, String nome, int dinastia, int popolo, int esercito, Context context) {
        super(id, nome, dinastia, popolo, esercito, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.sfortuna;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.loc_ui_furto_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.loc_ui_furto_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        // A new Suono is built on every call and only its url_suono is kept.
        return new Suono(tipoSuono.giustizia_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        // Calling this again builds a new scene list with freshly rolled benefits, costs, texts
        // and choice order.
        ArrayList<Scena> scene_furto_semplice = new ArrayList<>();

        ArrayList<Scelta> scelte_furto_semplice = new ArrayList<>();

        // All three choices use tipoScelta.mostraEsito and an empty explanation. The numeric
        // argument is 70 for choices 1 and 2 and 100 for choice 3.
        Scelta scelta_01 = new Scelta(1, context.getString(R.string.loc_ui_furto_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1),70, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1),tipoScelta.mostraEsito,"", context);
        scelte_furto_semplice.add(scelta_01);
        Scelta scelta_02 = new Scelta(2,context.getString(R.string.loc_ui_furto_semplice_scena_1_scelta_2),"", false, getBenefici(2),getPossibiliCosti(2),70,generaDescrizioneFallimento(2),generaDescrizioneSuccesso(2),tipoScelta.mostraEsito,"", context );
        scelte_furto_semplice.add(scelta_02);
        Scelta scelta_03 = new Scelta(3,context.getString(R.string.loc_ui_furto_semplice_scena_1_scelta_3),"", false, getBenefici(3),getPossibiliCosti(3),100,generaDescrizioneFallimento(3),generaDescrizioneSuccesso(3),tipoScelta.mostraEsito,"", context );
        scelte_furto_semplice.add(scelta_03);

        // pick the choices in random order, without repetitions
        ArrayList<Scelta> scelte_furto_semplice_selezionate = new ArrayList<>();
        // Draws random indexes until each of the three choices has been taken once, which yields a
        // random permutation. The target of 3 must not exceed the number of choices built above,
        // or the loop never finishes.
        while (scelte_furto_semplice_selezionate.size() < 3){
            // Relies on Utility.getNumero(0, n) returning a valid index into a list of n elements.
            Scelta scelta_casuale = scelte_furto_semplice.get(Utility.getNumero(0,scelte_furto_semplice.size()));
            if (!scelte_furto_semplice_selezionate.contains(scelta_casuale)){
                scelte_furto_semplice_selezionate.add(scelta_casuale);
            }
        }
        // The back choice is appended after the shuffle, so it is always the last of the four. Id
        // 13 matches no branch in getBenefici or getPossibiliCosti, so both give it empty lists.
        scelte_furto_semplice_selezionate.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro),"",false, getBenefici(13), getPossibiliCosti(13),100,"",""
                ,tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),context));

        // The title and description are rolled here for scene 1, and the same image is used as
        // getImmagine.
        Scena scena_01_furto = new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",scelte_furto_semplice_selezionate,context);
        scene_furto_semplice.add(scena_01_furto);
        return scene_furto_semplice;
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        // idScelta is ignored, so every choice gets the same success text with a freshly generated
        // title.
        return context.getString(R.string.loc_ui_furto_semplice_scena_1_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        return context.getString(R.string.loc_ui_furto_semplice_scena_1_fallimento).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaTitoloScena(int idScena) {
        ArrayList<String> titoli_scena = new ArrayList<>();
        if (idScena == 1){
            titoli_scena.add(context.getString(R.string.loc_ui_furto_semplice_scena_1_titolo_1));
            titoli_scena.add(context.getString(R.string.loc_ui_furto_semplice_scena_1_titolo_2));
        }
        // Only idScena 1 adds entries, so callers must pass 1. With any other id the list is empty
        // and there is nothing to pick.
        return titoli_scena.get(Utility.getNumero(0,titoli_scena.size())).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int idScena) {
        ArrayList<String> descrizioni_scena = new ArrayList<>();
        if (idScena == 1){
            descrizioni_scena.add(context.getString(R.string.loc_ui_furto_semplice_scena_1_descrizione_1));
            descrizioni_scena.add(context.getString(R.string.loc_ui_furto_semplice_scena_1_descrizione_2));
        }
        // Each placeholder is replaced through its own Generatore call, so the title and the city
        // name are new for every description.
        return descrizioni_scena.get(Utility.getNumero(0,descrizioni_scena.size())).replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_CITTA_", Generatore.generaNome(tipoNome.città,context));
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        ArrayList<tipoCaratteristica> possibile_caratteristica = new ArrayList<>();
        // This default only survives for ids other than 1–3, and for those no trait is added, so
        // the value is never used.
        int valore = Generatore.getValore(0);
        int quanteSomme = 1;
        // Choices 1 and 2 both draw two of the same four traits and differ only in the
        // Generatore.getValore argument (1 versus 2). Choice 3 gives no benefit at all.
        if (idScelta == 1){
            valore = Generatore.getValore(1);
            possibile_caratteristica.add(tipoCaratteristica.cultura);
            possibile_caratteristica.add(tipoCaratteristica.scienza);
            possibile_caratteristica.add(tipoCaratteristica.infrastrutture);
            possibile_caratteristica.add(tipoCaratteristica.commercio);
            quanteSomme = 2;
        } else if (idScelta == 2){
            valore = Generatore.getValore(2);
            possibile_caratteristica.add(tipoCaratteristica.cultura);
            possibile_caratteristica.add(tipoCaratteristica.scienza);
            possibile_caratteristica.add(tipoCaratteristica.infrastrutture);
            possibile_caratteristica.add(tipoCaratteristica.commercio);
            quanteSomme = 2;
        } else if (idScelta == 3){
            valore = Generatore.getValore(0);
        }

        ArrayList<tipoCaratteristica> caratteristiche_da_applicare = new ArrayList<>();
        if (possibile_caratteristica.size() > 0){
            // Rejection sampling picks quanteSomme distinct traits. With quanteSomme 2 and four
            // candidates it might draw commercio, commercio, scienza and end with [commercio,
            // scienza]. quanteSomme must not exceed the candidate count.
            while (caratteristiche_da_applicare.size() != quanteSomme) {
                tipoCaratteristica caratteristica_casuale = possibile_caratteristica.get(Utility.getNumero(0,possibile_caratteristica.size()));
                if (!caratteristiche_da_applicare.contains(caratteristica_casuale)) caratteristiche_da_applicare.add(caratteristica_casuale);
            }
            for (int i = 0; i < caratteristiche_da_applicare.size(); i++) {
                // Every selected trait receives the same value, since valore is drawn once before
                // the loop.
                benefici.add(new InfluenzaCaratteristiche(0,valore,caratteristiche_da_applicare.get(i)));
            }
        }
        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        ArrayList<tipoCaratteristica> possibile_caratteristica = new ArrayList<>();
        int valore = Generatore.getValore(0);
        int quanteSomme = 1;
        if (idScelta == 1){
            // Choice 1 always costs esercito and choice 2 always costs oro. Each is a single trait
            // because quanteSomme stays 1.
            valore = Generatore.getValore(-3);
            possibile_caratteristica.add(tipoCaratteristica.esercito);
        } else if (idScelta == 2){
            valore = Generatore.getValore(-4);
            possibile_caratteristica.add(tipoCaratteristica.oro);
        } else if (idScelta == 3){
            // Choice 3 costs two distinct traits out of the four that choices 1 and 2 can reward,
            // each with the same getValore(-4) value.
            valore = Generatore.getValore(-4);
            possibile_caratteristica.add(tipoCaratteristica.cultura);
            possibile_caratteristica.add(tipoCaratteristica.scienza);
            possibile_caratteristica.add(tipoCaratteristica.infrastrutture);
            possibile_caratteristica.add(tipoCaratteristica.commercio);
            quanteSomme = 2;
        }

        ArrayList<tipoCaratteristica> caratteristiche_da_applicare = new ArrayList<>();
        if (possibile_caratteristica.size() > 0){
            while (caratteristiche_da_applicare.size() != quanteSomme) {
                tipoCaratteristica caratteristica_casuale = possibile_caratteristica.get(Utility.getNumero(0,possibile_caratteristica.size()));
                if (!caratteristiche_da_applicare.contains(caratteristica_casuale)) caratteristiche_da_applicare.add(caratteristica_casuale);
            }
            for (int i = 0; i < caratteristiche_da_applicare.size(); i++) {
                costi.add(new InfluenzaCaratteristiche(0,valore,caratteristiche_da_applicare.get(i)));
            }
        }
        return costi;
    }

    @Override
    public String generaImmagine(int idScena) {
        // The same image name as getImmagine, whatever the scene id.
        return "evento_furto_semplice";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getImmagine() {
        return "evento_furto_semplice";
    }

    @Override
    public String getSoggetto() {
        return "";
    }

}
