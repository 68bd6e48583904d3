/*
 * Builds a four-scene composite diplomatic event. Each scene offers a fixed list of choices tied
 * to a characteristic. Choices in scenes 1 to 3 are typed scenaCompostaSuccessiva and those in
 * scene 4 scenaCompostaEsito. getScene builds all four scenes at once, calling getBenefici,
 * getPossibiliCosti and generaDescrizioneSuccesso once per choice, so every value they return is
 * fixed in the returned list until getScene is called again. Choice ids are scene number times ten
 * plus position, and all three effect and text methods switch on them. Scene text comes from
 * generaDescrizioneScena, while titles and images are empty strings.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvFazioniAlleateComposto extends Evento {
    public EvFazioniAlleateComposto(int id, String titolo, int reparto, int anno, int storico, Context context) {
        super(id, titolo, reparto, anno, storico, context);
    }

    @Override
    public tipoScena getTipoScena() { return tipoScena.composta; }

    @Override
    public String getImmagine() {
        return "evento_fazioni_alleate_composto";
    }

    @Override
    public tipoEvento getTipoEvento() { return tipoEvento.diplomatico; }

    @Override
    public String getTitolo() {
        return context.getString(R.string.loc_ui_fazioni_alleate_composto_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.loc_ui_fazioni_alleate_composto_evento_descrizione);
    }

    @Override
    public String getSoggetto() {
        // Each call generates a fresh city name, so separate calls can return different subjects.
        return Generatore.generaNome(tipoNome.città, context);
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.decisioni_lunga).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();

        //region SCENA1
        //Region Scelte
        ArrayList<Scelta> sceltePossibili = new ArrayList<>();
        // Choice 11 is scene 1, position 1. Each scene 1 choice passes a number from
        // Utility.getNumero(10, 20) and the name of its characteristic as a string. It also gets
        // three benefits from getBenefici and no costs, because getPossibiliCosti has no cases 11
        // to 14.
        sceltePossibili.add(new Scelta(11, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_1_scelta_1), "", false, getBenefici(11), getPossibiliCosti(11), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.scienza), generaDescrizioneSuccesso(11), tipoScelta.scenaCompostaSuccessiva, "", context));
        sceltePossibili.add(new Scelta(12, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_1_scelta_2), "", false, getBenefici(12), getPossibiliCosti(12), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.cultura), generaDescrizioneSuccesso(12), tipoScelta.scenaCompostaSuccessiva, "", context));
        sceltePossibili.add(new Scelta(13, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_1_scelta_3), "", false, getBenefici(13), getPossibiliCosti(13), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.commercio), generaDescrizioneSuccesso(13), tipoScelta.scenaCompostaSuccessiva, "", context));
        sceltePossibili.add(new Scelta(14, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_1_scelta_4), "", false, getBenefici(14), getPossibiliCosti(14), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.infrastrutture), generaDescrizioneSuccesso(14), tipoScelta.scenaCompostaSuccessiva, "", context));
        // All four choices are shown in the order they were added, with no random selection and no
        // go-back option.
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", sceltePossibili, context));
        //endregion

        //region SCENA2
        //Region Scelte
        ArrayList<Scelta> sceltePossibili2 = new ArrayList<>();
        // Scene 2 choices only have costs, since getBenefici has no cases 21 to 25. The drawn
        // ranges vary per choice, for example 15 to 25 here and 25 to 35 for choice 25.
        sceltePossibili2.add(new Scelta(21, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_2_scelta_1), "", false, getBenefici(21), getPossibiliCosti(21), Utility.getNumero(15, 25), String.valueOf(tipoCaratteristica.chiesa), generaDescrizioneSuccesso(21), tipoScelta.scenaCompostaSuccessiva, "", context));
        sceltePossibili2.add(new Scelta(22, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_2_scelta_2), "", false, getBenefici(22), getPossibiliCosti(22), Utility.getNumero(10, 15), String.valueOf(tipoCaratteristica.fazioni), generaDescrizioneSuccesso(22), tipoScelta.scenaCompostaSuccessiva, "", context));
        // The _VASSALLO_ placeholder is replaced with the full name of a newly created vassal
        // Personaggio, generated once per getScene call.
        sceltePossibili2.add(new Scelta(23, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_2_scelta_3).replace("_VASSALLO_", new Personaggio(tipoPersonaggio.vassallo, context).nomeCompleto), "", false, getBenefici(23), getPossibiliCosti(23), Utility.getNumero(5, 10), String.valueOf(tipoCaratteristica.vassalli), generaDescrizioneSuccesso(23), tipoScelta.scenaCompostaSuccessiva, "", context));
        // The _REGNO_ placeholder is replaced with a generated kingdom name.
        sceltePossibili2.add(new Scelta(24, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_2_scelta_4).replace("_REGNO_", Generatore.generaNome(tipoNome.regno, context)), "", false, getBenefici(24), getPossibiliCosti(24), Utility.getNumero(5, 10), String.valueOf(tipoCaratteristica.nobilta), generaDescrizioneSuccesso(24), tipoScelta.scenaCompostaSuccessiva, "", context));
        sceltePossibili2.add(new Scelta(25, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_2_scelta_5), "", false, getBenefici(25), getPossibiliCosti(25), Utility.getNumero(25, 35), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(25), tipoScelta.scenaCompostaSuccessiva, "", context));
        scene.add(new Scena(generaTitoloScena(2), generaDescrizioneScena(2), generaImmagine(2), "", sceltePossibili2, context));
        //endregion

        //region SCENA3
        //Region Scelte
        ArrayList<Scelta> sceltePossibili3 = new ArrayList<>();
        // Scene 3 choices also carry costs only, all of them including cibo. Example: choice 31
        // costs cibo at Generatore.getValore(-3).
        sceltePossibili3.add(new Scelta(31, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_3_scelta_1), "", false, getBenefici(31), getPossibiliCosti(31), Utility.getNumero(20, 30), String.valueOf(tipoCaratteristica.cibo), generaDescrizioneSuccesso(31), tipoScelta.scenaCompostaSuccessiva, "", context));
        sceltePossibili3.add(new Scelta(32, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_3_scelta_2), "", false, getBenefici(32), getPossibiliCosti(32), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.oro), generaDescrizioneSuccesso(32), tipoScelta.scenaCompostaSuccessiva, "", context));
        sceltePossibili3.add(new Scelta(33, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_3_scelta_3), "", false, getBenefici(33), getPossibiliCosti(33), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.cultura), generaDescrizioneSuccesso(33), tipoScelta.scenaCompostaSuccessiva, "", context));
        sceltePossibili3.add(new Scelta(34, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_3_scelta_4), "", false, getBenefici(34), getPossibiliCosti(34), Utility.getNumero(5, 10), String.valueOf(tipoCaratteristica.esercito), generaDescrizioneSuccesso(34), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 35 passes 0 instead of a drawn number. It has no case in getBenefici or
        // getPossibiliCosti, so both of its effect lists are empty.
        sceltePossibili3.add(new Scelta(35, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_3_scelta_5), "", false, getBenefici(35), getPossibiliCosti(35), 0, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(35), tipoScelta.scenaCompostaSuccessiva, "", context));
        scene.add(new Scena(generaTitoloScena(3), generaDescrizioneScena(3), generaImmagine(3), "", sceltePossibili3, context));
        //endregion

        //region SCENA4
        //Region Scelte
        ArrayList<Scelta> sceltePossibili4 = new ArrayList<>();
        // Scene 4 choices use tipoScelta.scenaCompostaEsito rather than scenaCompostaSuccessiva,
        // which marks them as the event's final step.
        sceltePossibili4.add(new Scelta(41, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_4_scelta_1), "", false, getBenefici(41), getPossibiliCosti(41), Utility.getNumero(5, 10), String.valueOf(tipoCaratteristica.chiesa), generaDescrizioneSuccesso(41), tipoScelta.scenaCompostaEsito, "", context));
        sceltePossibili4.add(new Scelta(42, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_4_scelta_2), "", false, getBenefici(42), getPossibiliCosti(42), Utility.getNumero(5, 10), String.valueOf(tipoCaratteristica.nobilta), generaDescrizioneSuccesso(42), tipoScelta.scenaCompostaEsito, "", context));
        sceltePossibili4.add(new Scelta(43, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_4_scelta_3), "", false, getBenefici(43), getPossibiliCosti(43), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.esercito), generaDescrizioneSuccesso(43), tipoScelta.scenaCompostaEsito, "", context));
        // Choice 44 passes 0 and has no benefit or cost cases, so its effect lists are empty like
        // choice 35.
        sceltePossibili4.add(new Scelta(44, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_4_scelta_4), "", false, getBenefici(44), getPossibiliCosti(44), 0, String.valueOf(tipoCaratteristica.fazioni), generaDescrizioneSuccesso(44), tipoScelta.scenaCompostaEsito, "", context));
        sceltePossibili4.add(new Scelta(45, context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_4_scelta_5), "", false, getBenefici(45), getPossibiliCosti(45), Utility.getNumero(20, 30), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(45), tipoScelta.scenaCompostaEsito, "", context));
        // generaTitoloScena and generaImmagine return empty strings for every scene number, so all
        // four scenes get an empty title and image.
        scene.add(new Scena(generaTitoloScena(4), generaDescrizioneScena(4), generaImmagine(4), "", sceltePossibili4, context));
        //endregion

        return scene;
    }

    @Override
    public String generaTitoloScena(int scena) {
        // Scenes have no title for any scene number.
        return "";
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        String descrizione = "";
        ArrayList<String> possibili = new ArrayList<>();

        // Each scene has one candidate text, so the random pick below always lands on index 0. A
        // scene number outside 1 to 4 leaves the list empty, and the lookup cannot return an
        // element.
        switch (scena) {
            case 1:
                possibili.add(context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_1_descrizione_1));
                break;
            case 2:
                possibili.add(context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_2_descrizione_1));
                break;
            case 3:
                possibili.add(context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_3_descrizione_1));
                break;
            case 4:
                possibili.add(context.getString(R.string.loc_ui_fazioni_alleate_composto_scena_4_descrizione_1));
                break;
        }

        // The index from Utility.getNumero must fall between 0 and size - 1, so it is only usable
        // while a candidate exists.
        descrizione = possibili.get(Utility.getNumero(0, possibili.size()));
        // The _TITOLO_ placeholder in the chosen text is replaced with a generated title.
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));

        return descrizione;
    }

    @Override
    public String generaImmagine(int scena) {
        // No image name is given for any scene.
        return "";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scena) {
        // No characteristics are tied to any scene, so the list is always empty.
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        // Each case lists fixed effects rather than drawing one at random. Example: scelta 11
        // yields three entries: scienza at Generatore.getValore(3), and barbari and nobilta at
        // level 2. Choices 41 and 42 each add one entry at level 1. Every other id, including all
        // of scenes 2 and 3, returns an empty list.
        switch (scelta) {
            case 11:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.scienza));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.barbari));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.nobilta));
                break;
            case 12:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.cultura));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.servi));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.popolo));
                break;
            case 13:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.commercio));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.oro));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.ferro));
                break;
            case 14:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.infrastrutture));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.pietra));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.esercito));
                break;
            case 41:
                // Choice 41 gains fazioni and loses vassalli. Choice 42 reverses this, gaining
                // vassalli and losing fazioni.
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.fazioni));
                break;
            case 42:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.vassalli));
                break;
        }

        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();

        // Costs use negative levels. Example: scelta 25 yields oro and ferro, both at
        // Generatore.getValore(-2). Ids 11 to 14, 35 and 44 have no case, so they return an empty
        // list and carry no cost.
        switch (scelta) {
            case 21:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.chiesa));
                break;
            case 22:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.fazioni));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
            case 23:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.vassalli));
                break;
            case 24:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.fazioni));
                break;
            case 25:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.oro));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.ferro));
                break;
            case 31:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.cibo));
                break;
            case 32:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.cibo));
                break;
            case 33:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.cibo));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.cultura));
                break;
            case 34:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.cibo));
                break;
            case 41:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.vassalli));
                break;
            case 42:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.fazioni));
                break;
            case 43:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.vassalli));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.fazioni));
                break;
            // Choice 45 carries the largest scene 4 costs: vassalli and fazioni, each at level -2.
            case 45:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.vassalli));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.fazioni));
                break;
        }

        return costi;
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        String descrizione = "";

        // Only ids 11 and 13 get a resource string. Every other id keeps the empty string.
        switch (scelta) {
            case 11:
                descrizione = context.getString(R.string.loc_ui_fazioni_alleate_composto_successo);
                break;
            case 13:
                descrizione = context.getString(R.string.loc_ui_fazioni_alleate_composto_fallimento);
                break;
        }

        // Replacing _TITOLO_ in an empty string leaves it empty, so choices without a case get an
        // empty success text.
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        // No choice in this event has a failure text.
        return "";
    }

    @Override
    public boolean getEventoStorico() {
        // The event is not historical.
        return false;
    }
}
