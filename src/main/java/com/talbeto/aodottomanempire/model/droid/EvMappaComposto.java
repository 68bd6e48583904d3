/*
 * Builds a four-scene composite event that walks through a map conquest and ends with a reward or
 * a penalty depending on its outcome. getScene chains scenes 1–3 with one "continue" choice each.
 * Scene 4 offers five choices whose benefits or costs come from getBenefici or getPossibiliCosti,
 * keyed by scene number times ten plus choice level. The victory or defeat decision is not stored:
 * getScene, generaDescrizioneScena and generaImmagine each build a fresh MappaConquista and
 * compare fase_conquista_aggiornata against fase_conquista_attuale. Choices, texts and images stay
 * consistent only while those instances agree.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvMappaComposto extends  Evento {

    /**
     * Forwards all arguments to Evento unchanged.
     */
    public EvMappaComposto(int es, String path, int probabilita, int valore_minimo, int categoria, Context context) {
        super(es, path, probabilita, valore_minimo, categoria, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.composta;
    }

    @Override
    public tipoEvento getTipoEvento() {
        // Marked automatico rather than sfortuna, unlike the single-scene illness event.
        return tipoEvento.automatico;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.mappa_composto_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.mappa_composto_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        // A new Suono is created on every call; only its url is kept.
        return  new Suono(tipoSuono.epica_lunga).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();

        //scelte
        ArrayList<Scelta> scelte = new ArrayList<>();
        Scelta scelta;

        // Choice keys are numero_scena*10+livello_scelta, for example scene 2, level 1 gives 21.
        // That is why the ids here are 11, 21 and 31.
        int livello_scelta = 1;
        int numero_scena = 1;
        // Key 11 matches no case in getBenefici or getPossibiliCosti, so this step carries empty
        // benefit and cost lists. The slot after 100 receives String.valueOf of a
        // tipoCaratteristica constant instead of a failure text.
        scelta = new Scelta(11,context.getString(R.string.mappa_composto_scena_1_scelta_1),
                "",false,getBenefici(numero_scena*10+livello_scelta),
                getPossibiliCosti(numero_scena*10+livello_scelta),
                100,String.valueOf(tipoCaratteristica.dinastia),
                generaDescrizioneSuccesso(numero_scena*10+livello_scelta),
                tipoScelta.scenaCompostaSuccessiva,"",context);
        scelte.add(scelta);

        // generaTitoloScena returns an empty string for every scene, so only the description and
        // image vary.
        Scena scena = new Scena(generaTitoloScena(numero_scena), generaDescrizioneScena(numero_scena),
                generaImmagine(numero_scena),"", scelte,
                context);
        scene.add(scena);

        //scelte
        scelte = new ArrayList<>();

        livello_scelta = 1;
        numero_scena = 2;
        // Same shape as scene 1 with key 21, which also yields empty benefit and cost lists.
        scelta = new Scelta(21,context.getString(R.string.mappa_composto_scena_2_scelta_1),
                "",false,getBenefici(numero_scena*10+livello_scelta),
                getPossibiliCosti(numero_scena*10+livello_scelta),
                100,String.valueOf(tipoCaratteristica.dinastia),
                generaDescrizioneSuccesso(numero_scena*10+livello_scelta),
                tipoScelta.scenaCompostaSuccessiva,"",context);
        scelte.add(scelta);

        scena = new Scena(generaTitoloScena(numero_scena), generaDescrizioneScena(numero_scena),
                generaImmagine(numero_scena),"", scelte,
                context);
        scene.add(scena);

        //scelte
        scelte = new ArrayList<>();
        livello_scelta = 1;
        numero_scena = 3;
        // Key 31 again gives empty lists; scene 3 only shows the updated map and the outcome
        // description.
        scelta = new Scelta(31,context.getString(R.string.mappa_composto_scena_3_scelta_1),
                "",false,getBenefici(numero_scena*10+livello_scelta),
                getPossibiliCosti(numero_scena*10+livello_scelta),
                100,String.valueOf(tipoCaratteristica.dinastia),
                generaDescrizioneSuccesso(numero_scena*10+livello_scelta),
                tipoScelta.scenaCompostaSuccessiva,"",context);
        scelte.add(scelta);

        scena = new Scena(generaTitoloScena(numero_scena), generaDescrizioneScena(numero_scena),
                generaImmagine(numero_scena),"", scelte,
                context);
        scene.add(scena);

        //scelte
        MappaConquista mc = new MappaConquista(context);
        scelte = new ArrayList<>();

        livello_scelta = 1;
        numero_scena = 4;
        // Only a strict increase of the conquest phase counts as victory; equal phases take the
        // defeat branch.
        if (mc.fase_conquista_aggiornata>mc.fase_conquista_attuale) {
            //vittoria
            scelta = new Scelta(41, context.getString(R.string.mappa_composto_scena_4_scelta_1_vittoria),
                    "", false, getBenefici(numero_scena * 10 + livello_scelta),
                    getPossibiliCosti(0),
                    100, String.valueOf(tipoCaratteristica.cultura),
                    generaDescrizioneSuccesso(numero_scena * 10 + livello_scelta),
                    tipoScelta.scenaCompostaEsito, "", context);
            scelte.add(scelta);
            // Level 2 is written as the literal 2 rather than through livello_scelta, which stays
            // 1 throughout scene 4.
            scelta = new Scelta(42, context.getString(R.string.loc_ui_mappa_composto_scena_4_scelta_2_vittoria),
                    "", false, getBenefici(numero_scena * 10 + 2),
                    getPossibiliCosti(0),
                    100, String.valueOf(tipoCaratteristica.chiesa),
                    generaDescrizioneSuccesso(numero_scena * 10 + 2),
                    tipoScelta.scenaCompostaEsito, "", context);
            scelte.add(scelta);
            scelta = new Scelta(43, context.getString(R.string.mappa_composto_scena_4_scelta_3_vittoria),
                    "", false, getBenefici(numero_scena * 10 + 3),
                    getPossibiliCosti(0),
                    100, String.valueOf(tipoCaratteristica.esercito),
                    generaDescrizioneSuccesso(numero_scena * 10 + 3),
                    tipoScelta.scenaCompostaEsito, "", context);
            scelte.add(scelta);
            scelta = new Scelta(44, context.getString(R.string.mappa_composto_scena_4_scelta_4_vittoria),
                    "", false, getBenefici(numero_scena * 10 + 4),
                    getPossibiliCosti(0),
                    100, String.valueOf(tipoCaratteristica.vassalli),
                    generaDescrizioneSuccesso(numero_scena * 10 + 4),
                    tipoScelta.scenaCompostaEsito, "", context);
            scelte.add(scelta);
            scelta = new Scelta(45, context.getString(R.string.mappa_composto_scena_4_scelta_5_vittoria),
                    "", false, getBenefici(numero_scena * 10 + 5),
                    getPossibiliCosti(0),
                    100, String.valueOf(tipoCaratteristica.commercio),
                    generaDescrizioneSuccesso(numero_scena * 10 + 5),
                    tipoScelta.scenaCompostaEsito, "", context);
            scelte.add(scelta);
        }
        else {
            //sconfitta
            scelta = new Scelta(41, context.getString(R.string.mappa_composto_scena_4_scelta_1_sconfitta),
                    "", false, getBenefici(0),
                    getPossibiliCosti(numero_scena * 10 + livello_scelta),
                    100, String.valueOf(tipoCaratteristica.scienza),
                    generaDescrizioneSuccesso(numero_scena * 10 + livello_scelta),
                    tipoScelta.scenaCompostaEsito, "", context);
            scelte.add(scelta);
            scelta = new Scelta(42, context.getString(R.string.mappa_composto_scena_4_scelta_2_sconfitta),
                    "", false, getBenefici(0),
                    getPossibiliCosti(numero_scena * 10 + 2),
                    100, String.valueOf(tipoCaratteristica.esercito),
                    generaDescrizioneSuccesso(numero_scena * 10 + 2),
                    tipoScelta.scenaCompostaEsito, "", context);
            scelte.add(scelta);
            scelta = new Scelta(43, context.getString(R.string.mappa_composto_scena_4_scelta_3_sconfitta),
                    "", false, getBenefici(0),
                    getPossibiliCosti(numero_scena * 10 + 3),
                    100, String.valueOf(tipoCaratteristica.barbari),
                    generaDescrizioneSuccesso(numero_scena * 10 + 3),
                    tipoScelta.scenaCompostaEsito, "", context);
            scelte.add(scelta);
            scelta = new Scelta(44, context.getString(R.string.mappa_composto_scena_4_scelta_4_sconfitta),
                    "", false, getBenefici(0),
                    getPossibiliCosti(numero_scena * 10 + 4),
                    100, String.valueOf(tipoCaratteristica.popolo),
                    generaDescrizioneSuccesso(numero_scena * 10 + 4),
                    tipoScelta.scenaCompostaEsito, "", context);
            scelte.add(scelta);
            scelta = new Scelta(45, context.getString(R.string.mappa_composto_scena_4_scelta_5_sconfitta),
                    "", false, getBenefici(0),
                    getPossibiliCosti(numero_scena * 10 + 5),
                    100, String.valueOf(tipoCaratteristica.fazioni),
                    generaDescrizioneSuccesso(numero_scena * 10 + 5),
                    tipoScelta.scenaCompostaEsito, "", context);
            scelte.add(scelta);
        }

        // The final scene uses the updated map image and an outcome-specific description through
        // scene id 4.
        scena = new Scena(generaTitoloScena(numero_scena), generaDescrizioneScena(numero_scena),
                generaImmagine(numero_scena),"", scelte,
                context);
        scene.add(scena);

        return scene;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        // Handles only keys 41–45; every other key, including the 0 used on defeat and the 11, 21
        // and 31 of the earlier scenes, returns an empty list.
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();

        // ogni caratteristica riceve un proprio valore casuale
        switch (idScelta) {
            case 41:
                // Each entry calls Generatore.getValore(2) separately, so the four characteristics
                // of one choice can receive different values.
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.cibo));
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.popolo));
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.nobilta));
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.cultura));
                break;
            case 42:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.pietra));
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.ferro));
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.servi));
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.chiesa));
                break;
            case 43:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.ferro));
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.esercito));
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.barbari));
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.fazioni));
                break;
            case 44:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.oro));
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.fazioni));
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.vassalli));
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.scienza));
                break;
            case 45:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.cibo));
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.oro));
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.commercio));
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2), tipoCaratteristica.infrastrutture));
                break;
        }

        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        // Same key scheme as getBenefici, with getValore(-2) as the minimum. Keys other than
        // 41–45, including the 0 used on victory, give an empty list.
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();

        // ogni caratteristica riceve un proprio valore casuale
        switch (idScelta) {
            case 41:
                // Popolo and nobilta appear here and also in the 41 benefits, but the two lists
                // are never both filled for the same choice, since getScene asks for only one of
                // them per outcome.
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.servi));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.popolo));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.nobilta));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.chiesa));
                break;
            case 42:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.esercito));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.ferro));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.infrastrutture));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.pietra));

                break;
            case 43:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.ferro));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.oro));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.cibo));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.pietra));
                break;
            case 44:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.scienza));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.infrastrutture));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.cultura));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.commercio));
                break;
            case 45:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.nobilta));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.vassalli));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.fazioni));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.chiesa));
                break;
        }
        return costi;
    }


    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        // The choice key is ignored, so every choice in every scene shares the same success text,
        // differing only in the generated title.
        return context.getString(R.string.mappa_composto_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        // Always empty; getScene fills that constructor slot with a tipoCaratteristica string
        // instead of calling this.
        return "";
    }


    @Override
    public String generaTitoloScena(int idScena) {
        // Every scene gets an empty title.
        return "";
    }

    @Override
    public String generaDescrizioneScena(int idScena) {
        // Each case adds exactly one candidate, so the random pick can only return it. An idScena
        // outside 1–4 leaves the list empty, and the get would throw IndexOutOfBoundsException.
        ArrayList<String> possibili = new ArrayList<>();
        MappaConquista mc = new MappaConquista(context);
        switch (idScena) {
            case 1:
                possibili.add(context.getString(R.string.mappa_composto_scena_1_descrizione_1));
                break;
            case 2:
                possibili.add(context.getString(R.string.mappa_composto_scena_2_descrizione_1));
                break;
            case 3:
                // Scenes 3 and 4 repeat the strict-increase test on this method's own
                // MappaConquista, so their text must agree with the branch taken in getScene.
                if (mc.fase_conquista_aggiornata>mc.fase_conquista_attuale) {
                    //vittoria
                    possibili.add(context.getString(R.string.mappa_composto_scena_3_descrizione_1_vittoria));
                }
                else {
                    //sconfitta
                    possibili.add(context.getString(R.string.mappa_composto_scena_3_descrizione_1_sconfitta));
                }
                break;
            case 4:
                if (mc.fase_conquista_aggiornata>mc.fase_conquista_attuale) {
                    //vittoria
                    possibili.add(context.getString(R.string.mappa_composto_scena_4_descrizione_1_vittoria));
                }
                else {
                    //sconfitta
                    possibili.add(context.getString(R.string.mappa_composto_scena_4_descrizione_1_sconfitta));
                }
                break;
        }
        return possibili.get(Utility.getNumero(0,possibili.size())).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        return new ArrayList<>();
    }

    @Override
    public String generaImmagine(int idScena) {
        // Scenes 2 and 3 contrast the map before and after the conquest step, and scene 4 keeps
        // showing the updated one.
        MappaConquista mc = new MappaConquista(context);

        switch (idScena) {
            case 1:
                return "evento_mappa_composto";
            case 2:
                return mc.url_mappa_attuale;
            case 3:
                return mc.url_mappa_aggiornata;
            case 4:
                return mc.url_mappa_aggiornata;
        }

        // Reached only for ids outside 1–4, which get an empty image name.
        return "";
    }

    @Override
    public String getImmagine() {
        // Matches the image of scene 1 from generaImmagine.
        return "evento_mappa_composto";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getSoggetto(){return "";}
}
