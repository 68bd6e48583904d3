/*
 * Builds the sixteen-scene introductory tutorial as one automatic event. Titles, descriptions and
 * choice labels are looked up by resource keys built from the scene number. Images are named after
 * that number as well. Each scene links forward with "next scene" choices. Scene 1's second choice
 * ends the tutorial at once, scenes 2 to 15 also offer an explicit exit, and scene 16 closes with
 * the outcome screen. No choice carries benefits or costs.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvTutorialSemplice extends Evento {


    public EvTutorialSemplice(int id, String titolo, int idje, int mese, int giorno, Context context) {
        super(id, titolo, idje, mese, giorno, context);

    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.automatico;
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.tutorial_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.tutorial_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        Suono tema = new Suono(tipoSuono.tutorial);
        return tema.url_suono;
    }

    @Override
    public String getImmagine() {
        return "evento_tutorial_semplice";
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte;

        // `idScena` runs from 1 to 16 inclusive. This count must match the "/16" added to each
        // title in `generaTitoloScena`.
        for (int idScena = 1; idScena<17; idScena++){
            scelte = new ArrayList<>();
            tipoScelta tipoUscitaS1 = tipoScelta.scenaSuccessiva;
            tipoScelta tipoUscitaS2 = tipoScelta.scenaSuccessiva;
            // The last scene has no successor, so both of its choices show the outcome instead of
            // advancing.
            if (idScena==16){tipoUscitaS1=tipoScelta.mostraEsito;tipoUscitaS2=tipoScelta.mostraEsito;}

            // Both explanations default to scene 1's first-choice text. Only scene 1 replaces the
            // second one below.
            String desc1 = context.getString(R.string.tutorial_semplice_scena_1_scelta_1_desc);
            String desc2 = context.getString(R.string.tutorial_semplice_scena_1_scelta_1_desc);

            if (idScena==1){
                desc1 = context.getString(R.string.tutorial_semplice_scena_1_scelta_1_desc);
                desc2 = context.getString(R.string.tutorial_semplice_scena_1_scelta_2_desc);
                // In scene 1 the second choice skips the tutorial, ending the event right away.
                tipoUscitaS2 = tipoScelta.mostraEsito;
            }

            // Keys follow "tutorial_semplice_scena_<n>_scelta_<1|2>". For scene 5 that is
            // "tutorial_semplice_scena_5_scelta_1", so every scene number needs both entries in
            // the resources.
            String titoloScelta = Utility.getValoreDaChiaveRisorsaFile("tutorial_semplice_scena_"+String.valueOf(idScena)+"_scelta_1",context);
            scelte.add(new Scelta(1,titoloScelta,"",false,getBenefici(idScena),getPossibiliCosti(idScena),100,generaDescrizioneFallimento(idScena),generaDescrizioneSuccesso(1), tipoUscitaS1,desc1,context));
            titoloScelta = Utility.getValoreDaChiaveRisorsaFile("tutorial_semplice_scena_"+String.valueOf(idScena)+"_scelta_2",context);
            // Scene 12's second label comes from a "loc_ui_"-prefixed key instead of the regular
            // one.
            if (idScena==12){
                titoloScelta = Utility.getValoreDaChiaveRisorsaFile("loc_ui_tutorial_semplice_scena_"+String.valueOf(idScena)+"_scelta_2",context);
            }
            scelte.add(new Scelta(2,titoloScelta,"",false,getBenefici(idScena),getPossibiliCosti(idScena),100,generaDescrizioneFallimento(idScena),generaDescrizioneSuccesso(2), tipoUscitaS2,desc2,context));

            // Middle scenes get a third choice that leaves the tutorial by showing the outcome.
            // Scene 1 already has its skip choice, and scene 16 already ends.
            if (idScena!=1 && idScena!=16){
                scelte.add(new Scelta(3,context.getString(R.string.tutoria_semplice_scelta_uscita),"",false,getBenefici(idScena),getPossibiliCosti(idScena),100,generaDescrizioneFallimento(idScena),generaDescrizioneSuccesso(idScena), tipoScelta.mostraEsito,context.getString(R.string.tutoria_semplice_scelta_uscita_desc),context));
            }
            scene.add(new Scena(generaTitoloScena(idScena), generaDescrizioneScena(idScena), generaImmagine(idScena),"",scelte,context));

        }

        return scene;
    }

    @Override
    public String generaTitoloScena(int idScena) {
        String titolo = Utility.getValoreDaChiaveRisorsaFile("tutorial_semplice_scena_"+String.valueOf(idScena)+"_titolo",context);
        // The position suffix makes scene 3's title read "<title> - 3/16".
        titolo+=" - "+String.valueOf(idScena)+"/16";
        return titolo.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int idScena) {
        String stringaDefault = Utility.getValoreDaChiaveRisorsaFile("tutorial_semplice_scena_"+String.valueOf(idScena)+"_descrizione_1",context);
        // Scenes 2 and 16 read their descriptions from "loc_ui_"-prefixed keys; all other scenes
        // use the plain key.
        if (idScena==2 || idScena==16){
            stringaDefault = Utility.getValoreDaChiaveRisorsaFile("loc_ui_tutorial_semplice_scena_"+String.valueOf(idScena)+"_descrizione_1",context);
        }

        return stringaDefault.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaImmagine(int idScena) {
        // Scene 7, for example, shows the image "evento_tutorial_semplice_7".
        return "evento_tutorial_semplice_"+String.valueOf(idScena);
    }
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        return costi;
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        // Every choice shares the same success text whatever `idScelta` is passed.
        String stringaDefault = context.getString(R.string.loc_ui_tutorial_semplice_successo);
        stringaDefault = stringaDefault.replace("_TITOLO_",Generatore.generaTitolo(context));
        return stringaDefault;
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        String stringaDefault = "";
        return stringaDefault;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }
}
