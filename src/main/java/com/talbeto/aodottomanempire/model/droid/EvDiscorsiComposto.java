/*
 * Builds a four-step "composite" event: getScene assembles four scenes in order, each with four or
 * five choices. Each choice has a two-digit id whose first digit is its scene (11–14, 21–25,
 * 31–35, 41–45). That same id is passed to getBenefici, getPossibiliCosti and
 * generaDescrizioneSuccesso, so the cases in those switches must use the same numbers. Scene texts
 * fill the _TITOLO_ placeholder with Generatore.generaTitolo, and effect sizes come from
 * Generatore.getValore on every call. Calling getScene again therefore builds new Scelta objects
 * with freshly drawn values rather than reusing earlier ones.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvDiscorsiComposto extends Evento {

    /**
     * Passes every argument unchanged to Evento and keeps no state of its own; all later methods
     * read the inherited context field.
     */
    public EvDiscorsiComposto(int id, String nome, int idEvento, int idFazioneAutrice, int idFazioneBersaglio, Context context) {
        super(id, nome, idEvento, idFazioneAutrice, idFazioneBersaglio, context);
    }

    @Override
    public String getSoggetto() {
        // Generates a new city name on each call and stores nothing, so two calls can return
        // different subjects.
        return Generatore.generaNome(tipoNome.città, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.composta;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.giustizia;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.loc_ui_discorsi_composto_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.loc_ui_discorsi_composto_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        // A Suono is built only to read its url_suono field; the object itself is not kept.
        Suono sfondo = new Suono(tipoSuono.famigliareale_lunga);
        return sfondo.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        // Scenes are appended in order 1 to 4, so a scene's list position is always scenaIndice
        // minus one.
        ArrayList<Scena> scene = new ArrayList<Scena>();

        Scena scena;
        Scelta scelta;
        ArrayList<Scelta> scelte;

        // scenaIndice is passed to generaTitoloScena, generaDescrizioneScena and generaImmagine,
        // which pick their output by this number.
        int scenaIndice = 1;
        scelte = new ArrayList<>();
        // For id 11, the same number selects the benefit, the cost and the success text. The value
        // 100 and the dinastia string are identical for every choice in this event; only the id
        // and label change.
        scelta = new Scelta(11, context.getString(R.string.loc_ui_discorsi_composto_scena_1_scelta_1), "", false, getBenefici(11), getPossibiliCosti(11), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(11), tipoScelta.scenaCompostaSuccessiva, "", context);
        scelte.add(scelta);
        scelta = new Scelta(12, context.getString(R.string.loc_ui_discorsi_composto_scena_1_scelta_2), "", false, getBenefici(12), getPossibiliCosti(12), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(12), tipoScelta.scenaCompostaSuccessiva, "", context);
        scelte.add(scelta);
        scelta = new Scelta(13, context.getString(R.string.loc_ui_discorsi_composto_scena_1_scelta_3), "", false, getBenefici(13), getPossibiliCosti(13), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(13), tipoScelta.scenaCompostaSuccessiva, "", context);
        scelte.add(scelta);
        scelta = new Scelta(14, context.getString(R.string.loc_ui_discorsi_composto_scena_1_scelta_4), "", false, getBenefici(14), getPossibiliCosti(14), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(14), tipoScelta.scenaCompostaSuccessiva, "", context);
        scelte.add(scelta);

        // generaTitoloScena and generaImmagine return an empty string for every index here, so the
        // description is the only scene text that differs.
        scena = new Scena(generaTitoloScena(scenaIndice), generaDescrizioneScena(scenaIndice), generaImmagine(scenaIndice), "", scelte, context);
        scene.add(scena);

        scenaIndice = 2;

        // A new list is created instead of clearing the old one, so each Scena gets its own list
        // object and the scene-1 choices are left as they were.
        scelte = new ArrayList<>();
        scelta = new Scelta(21, context.getString(R.string.loc_ui_discorsi_composto_scena_2_scelta_1), "", false, getBenefici(21), getPossibiliCosti(21), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(21), tipoScelta.scenaCompostaSuccessiva, "",context);
        scelte.add(scelta);
        scelta = new Scelta(22, context.getString(R.string.loc_ui_discorsi_composto_scena_2_scelta_2), "", false, getBenefici(22), getPossibiliCosti(22), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(22), tipoScelta.scenaCompostaSuccessiva, "", context);
        scelte.add(scelta);
        scelta = new Scelta(23, context.getString(R.string.loc_ui_discorsi_composto_scena_2_scelta_3), "", false, getBenefici(23), getPossibiliCosti(23), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(23), tipoScelta.scenaCompostaSuccessiva, "", context);
        scelte.add(scelta);
        scelta = new Scelta(24, context.getString(R.string.loc_ui_discorsi_composto_scena_2_scelta_4), "", false, getBenefici(24), getPossibiliCosti(24), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(24), tipoScelta.scenaCompostaSuccessiva, "", context);
        scelte.add(scelta);
        // Id 25 has no case in getBenefici or getPossibiliCosti, so both lists come back empty.
        // The same holds for ids 14, 35 and 45.
        scelta = new Scelta(25, context.getString(R.string.loc_ui_discorsi_composto_scena_2_scelta_5), "", false, getBenefici(25), getPossibiliCosti(25), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(25), tipoScelta.scenaCompostaSuccessiva, "", context);
        scelte.add(scelta);

        scena = new Scena(generaTitoloScena(scenaIndice), generaDescrizioneScena(scenaIndice), generaImmagine(scenaIndice), "", scelte, context);
        scene.add(scena);

        scenaIndice = 3;

        scelte = new ArrayList<>();
        // From scene 3 on, the string resources use the discorsi_composto_ prefix without loc_ui_.
        // The R.string names must match the resource file exactly as written.
        scelta = new Scelta(31, context.getString(R.string.discorsi_composto_scena_3_scelta_1), "", false, getBenefici(31), getPossibiliCosti(31), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(31), tipoScelta.scenaCompostaSuccessiva, "",context);
        scelte.add(scelta);
        scelta = new Scelta(32, context.getString(R.string.discorsi_composto_scena_3_scelta_2), "", false, getBenefici(32), getPossibiliCosti(32), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(32), tipoScelta.scenaCompostaSuccessiva, "", context);
        scelte.add(scelta);
        scelta = new Scelta(33, context.getString(R.string.discorsi_composto_scena_3_scelta_3), "", false, getBenefici(33), getPossibiliCosti(33), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(33), tipoScelta.scenaCompostaSuccessiva, "", context);
        scelte.add(scelta);
        scelta = new Scelta(34, context.getString(R.string.discorsi_composto_scena_3_scelta_4), "", false, getBenefici(34), getPossibiliCosti(34), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(34), tipoScelta.scenaCompostaSuccessiva, "", context);
        scelte.add(scelta);
        scelta = new Scelta(35, context.getString(R.string.discorsi_composto_scena_3_scelta_5), "", false, getBenefici(35), getPossibiliCosti(35), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(35), tipoScelta.scenaCompostaSuccessiva, "", context);
        scelte.add(scelta);

        scena = new Scena(generaTitoloScena(scenaIndice), generaDescrizioneScena(scenaIndice), generaImmagine(scenaIndice), "", scelte, context);
        scene.add(scena);

        scenaIndice = 4;

        scelte = new ArrayList<>();
        // Scene 4 choices use tipoScelta.scenaCompostaEsito, while scenes 1–3 use
        // scenaCompostaSuccessiva; scene 4 is the last one appended.
        scelta = new Scelta(41, context.getString(R.string.discorsi_composto_scena_4_scelta_1), "", false, getBenefici(41), getPossibiliCosti(41), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(41), tipoScelta.scenaCompostaEsito, "",context);
        scelte.add(scelta);
        scelta = new Scelta(42, context.getString(R.string.discorsi_composto_scena_4_scelta_2), "", false, getBenefici(42), getPossibiliCosti(42), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(42), tipoScelta.scenaCompostaEsito, "",context);
        scelte.add(scelta);
        scelta = new Scelta(43, context.getString(R.string.discorsi_composto_scena_4_scelta_3), "", false, getBenefici(43), getPossibiliCosti(43), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(43), tipoScelta.scenaCompostaEsito, "",context);
        scelte.add(scelta);
        scelta = new Scelta(44, context.getString(R.string.discorsi_composto_scena_4_scelta_4), "", false, getBenefici(44), getPossibiliCosti(44), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(44), tipoScelta.scenaCompostaEsito, "",context);
        scelte.add(scelta);
        scelta = new Scelta(45, context.getString(R.string.discorsi_composto_scena_4_scelta_5), "", false, getBenefici(45), getPossibiliCosti(45), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(45), tipoScelta.scenaCompostaEsito, "",context);
        scelte.add(scelta);

        scena = new Scena(generaTitoloScena(scenaIndice), generaDescrizioneScena(scenaIndice), generaImmagine(scenaIndice), "", scelte, context);
        scene.add(scena);

        // Always returns exactly four scenes, holding 4, 5, 5 and 5 choices.
        return scene;
    }

    @Override
    public String generaTitoloScena(int scena) {
        // Returns an empty title for every scene number, including numbers outside 1–4.
        return "";
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        // Each case adds one candidate string, then one is picked by index. Scene 3, for example,
        // gives a list of size 1 and an index drawn by Utility.getNumero(0, 1).
        String titoloFinale;
        ArrayList<String> titoli = new ArrayList<>();
        switch (scena) {
            case 1:
                titoli.add(context.getString(R.string.loc_ui_discorsi_composto_scena_1_descrizione_1));
                break;
            case 2:
                titoli.add(context.getString(R.string.loc_ui_discorsi_composto_scena_2_descrizione_1));
                break;
            case 3:
                titoli.add(context.getString(R.string.discorsi_composto_scena_3_descrizione_1));
                break;
            case 4:
                titoli.add(context.getString(R.string.discorsi_composto_scena_4_descrizione_1));
                break;
        }
        // The index range passed in is 0 to the list size; only scenes 1–4 put an entry in the
        // list.
        String titoloScelto = titoli.get(Utility.getNumero(0, titoli.size()));
        // String.replace swaps every occurrence of _TITOLO_, so a template that uses the
        // placeholder twice gets the same generated title in both places.
        titoloFinale = titoloScelto.replace("_TITOLO_", Generatore.generaTitolo(context));
        return titoloFinale;
    }

    @Override
    public boolean getEventoStorico() {
        // Marks the event as non-historical for whatever code branches on getEventoStorico.
        return false;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int sceltaNumerica) {
        // Returns a new empty list for every id; no choice here lists extra characteristics.
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int sceltaNumerica) {
        // Each matched case adds one or two InfluenzaCaratteristiche, all with first argument 0.
        // The amount comes from Generatore.getValore with a level argument of 1 to 3. For example,
        // id 21 yields two entries: cultura at level 2 and servi at level 1.
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        int valoreBeneficio;
        // Ids without a case (14, 25, 35, 45 and any other number) skip the switch and return an
        // empty list.
        switch (sceltaNumerica) {
            case 11:
                // In scene 1 the benefit level falls 3, 2, 1 across ids 11–13, paired with cost
                // levels −2, −1, −1 in getPossibiliCosti.
                valoreBeneficio = Generatore.getValore(3);
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.chiesa));
                break;
            case 12:
                valoreBeneficio = Generatore.getValore(2);
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.chiesa));
                break;
            case 13:
                valoreBeneficio = Generatore.getValore(1);
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.chiesa));
                break;
            case 21:
                valoreBeneficio = Generatore.getValore(2);
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.cultura));
                valoreBeneficio = Generatore.getValore(1);
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.servi));
                break;
            case 22:
                valoreBeneficio = Generatore.getValore(2);
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.nobilta));
                break;
            case 23:
                valoreBeneficio = Generatore.getValore(1);
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.popolo));
                valoreBeneficio = Generatore.getValore(1);
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.nobilta));
                break;
            case 24:
                valoreBeneficio = Generatore.getValore(1);
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.chiesa));
                valoreBeneficio = Generatore.getValore(1);
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.popolo));
                break;
            case 31:
                valoreBeneficio = Generatore.getValore(3);
                // All of scene 3's direct benefits go to esercito except id 34, which goes to
                // popolo and instead has its cost taken from esercito.
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.esercito));
                break;
            case 32:
                valoreBeneficio = Generatore.getValore(2);
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.esercito));
                break;
            case 33:
                valoreBeneficio = Generatore.getValore(1);
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.esercito));
                break;
            case 34:
                valoreBeneficio = Generatore.getValore(2);
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.popolo));
                break;
            case 41:
                valoreBeneficio = Generatore.getValore(2);
                // In scene 4 every benefit goes to popolo. The choices differ only in level and in
                // which resource getPossibiliCosti charges: esercito, ferro or pietra.
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.popolo));
                break;
            case 42:
                valoreBeneficio = Generatore.getValore(1);
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.popolo));
                break;
            case 43:
                valoreBeneficio = Generatore.getValore(2);
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.popolo));
                break;
            case 44:
                valoreBeneficio = Generatore.getValore(2);
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, tipoCaratteristica.popolo));
                break;
        }
        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int sceltaNumerica) {
        // Costs mirror getBenefici but pass negative levels and add exactly one entry per matched
        // case. For example, id 41 yields a single esercito entry from Generatore.getValore(-2).
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        int valoreCosto;
        switch (sceltaNumerica) {
            case 11:
                valoreCosto = Generatore.getValore(-2);
                costi.add(new InfluenzaCaratteristiche(0, valoreCosto, tipoCaratteristica.popolo));
                break;
            case 12:
                valoreCosto = Generatore.getValore(-1);
                costi.add(new InfluenzaCaratteristiche(0, valoreCosto, tipoCaratteristica.popolo));
                break;
            case 13:
                valoreCosto = Generatore.getValore(-1);
                costi.add(new InfluenzaCaratteristiche(0, valoreCosto, tipoCaratteristica.servi));
                break;
            case 21:
                valoreCosto = Generatore.getValore(-2);
                // Id 21 is the only scene-2 choice charged in oro; the others cost popolo or
                // servi.
                costi.add(new InfluenzaCaratteristiche(0, valoreCosto, tipoCaratteristica.oro));
                break;
            case 22:
                valoreCosto = Generatore.getValore(-1);
                costi.add(new InfluenzaCaratteristiche(0, valoreCosto, tipoCaratteristica.popolo));
                break;
            case 23:
                valoreCosto = Generatore.getValore(-1);
                costi.add(new InfluenzaCaratteristiche(0, valoreCosto, tipoCaratteristica.servi));
                break;
            case 24:
                valoreCosto = Generatore.getValore(-1);
                costi.add(new InfluenzaCaratteristiche(0, valoreCosto, tipoCaratteristica.servi));
                break;
            case 31:
                valoreCosto = Generatore.getValore(-2);
                costi.add(new InfluenzaCaratteristiche(0, valoreCosto, tipoCaratteristica.popolo));
                break;
            case 32:
                valoreCosto = Generatore.getValore(-1);
                costi.add(new InfluenzaCaratteristiche(0, valoreCosto, tipoCaratteristica.popolo));
                break;
            case 33:
                valoreCosto = Generatore.getValore(-1);
                costi.add(new InfluenzaCaratteristiche(0, valoreCosto, tipoCaratteristica.oro));
                break;
            case 34:
                valoreCosto = Generatore.getValore(-1);
                costi.add(new InfluenzaCaratteristiche(0, valoreCosto, tipoCaratteristica.esercito));
                break;
            case 41:
                valoreCosto = Generatore.getValore(-2);
                costi.add(new InfluenzaCaratteristiche(0, valoreCosto, tipoCaratteristica.esercito));
                break;
            case 42:
                valoreCosto = Generatore.getValore(-1);
                costi.add(new InfluenzaCaratteristiche(0, valoreCosto, tipoCaratteristica.esercito));
                break;
            case 43:
                valoreCosto = Generatore.getValore(-2);
                costi.add(new InfluenzaCaratteristiche(0, valoreCosto, tipoCaratteristica.ferro));
                break;
            case 44:
                valoreCosto = Generatore.getValore(-1);
                costi.add(new InfluenzaCaratteristiche(0, valoreCosto, tipoCaratteristica.pietra));
                break;
        }
        return costi;
    }

    @Override
    public String generaDescrizioneFallimento(int sceltaNumerica) {
        // Returns an empty string for every id. In this event getScene never calls this method and
        // passes the dinastia string in that constructor slot instead.
        return "";
    }

    @Override
    public String generaDescrizioneSuccesso(int sceltaNumerica) {
        // Uses one shared template for all choices and ignores sceltaNumerica; only the generated
        // title in it varies.
        String descrizione = context.getString(R.string.loc_ui_discorsi_composto_successo);
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
        return descrizione;
    }

    @Override
    public String generaImmagine(int sceltaNumerica) {
        // Every scene gets an empty image name; the event image comes from getImmagine instead.
        String immagine = "";
        return immagine;
    }

    @Override
    public String getImmagine() {
        // A fixed resource-style key for the whole event, independent of scene or choice.
        return "evento_discorsi_composto";
    }
}
