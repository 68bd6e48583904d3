/*
 * Four-scene composite event of type diplomatico: an embassy from a distant kingdom (soggetto, a
 * generated kingdom name for _REGNO_) comes to the Porte. The scenes are the reception, the king's
 * proposals, the intrigue of a rival envoy and the terms of the treaty. Choice ids are scene times
 * ten plus position. Scenes one to three lead on with scenaCompostaSuccessiva and the fourth ends
 * with scenaCompostaEsito.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Builds a diplomacy event, handing getScene the per-id results of getBenefici, getPossibiliCosti
 * and generaDescrizioneSuccesso. Its scene and success texts fill _REGNO_ from the soggetto field.
 */
public class EvDiplomaziaComposto extends Evento {

    /**
     * Forwards every constructor argument to Evento and adds no fields.
     */
    public EvDiplomaziaComposto(int id, String titolo, int anno, int stagione, int archivio, Context context) {
        super(id, titolo, anno, stagione, archivio, context);
    }

    @Override
    public tipoScena getTipoScena() {
        // A composite scene type, as the four scenes of getScene require.
        return tipoScena.composta;
    }

    @Override
    public tipoEvento getTipoEvento() {
        // Filed as diplomatico, unlike the militare crusade.
        return tipoEvento.diplomatico;
    }

    @Override
    public String getTitolo() {
        // Returned as stored, with no _REGNO_ or _TITOLO_ replaced.
        return context.getString(R.string.diplomazia_composto_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        // Also returned without placeholder substitution.
        return context.getString(R.string.diplomazia_composto_evento_descrizione);
    }

    /**
     * Returns a newly generated kingdom name and does not touch the soggetto field.
     */
    @Override
    public String getSoggetto() {
        // A generated kingdom name for _REGNO_. The texts read the inherited soggetto field, so all
        // four scenes show the name stored by the constructor.
        return Generatore.generaNome(tipoNome.regno, context);
    }

    @Override
    public String getImmagine() {
        // The only image key in this event, because generaImmagine returns "" for each scene.
        return "evento_diplomazia_composto";
    }

    @Override
    public String getSoundtrack() {
        // The soundtrack is the URL of a new decisioni_lunga Suono.
        return new Suono(tipoSuono.decisioni_lunga).url_suono;
    }

    @Override
    public boolean getEventoStorico() {
        // This event is not marked historical.
        return false;
    }

    /**
     * Building all scenes here means each text's _TITOLO_ is drawn once, at this point, from the
     * stored soggetto.
     */
    @Override
    public ArrayList<Scena> getScene() {
        // Four scenes in order, each with its own list of choices; no shuffle and no back choice.
        ArrayList<Scena> scene = new ArrayList<Scena>();
        // The variable gets a new list per scene, so each Scena receives a separate list object.
        ArrayList<Scelta> scelte;

        // scena 1
        scelte = new ArrayList<Scelta>();
        // Scene-one choices have no benefit cases. Choice 11 is tied to fazioni over a range of 15
        // to 25 and costs one gold level.
        scelte.add(new Scelta(11, context.getString(R.string.diplomazia_composto_scena_1_scelta_1), "", false, getBenefici(11), getPossibiliCosti(11), Utility.getNumero(15, 25), String.valueOf(tipoCaratteristica.fazioni), generaDescrizioneSuccesso(11), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 12 is tied to dinastia and costs one level of fazioni.
        scelte.add(new Scelta(12, context.getString(R.string.diplomazia_composto_scena_1_scelta_2), "", false, getBenefici(12), getPossibiliCosti(12), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(12), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Id 13 appears in neither getBenefici nor getPossibiliCosti, so this choice has no
        // benefit and no cost.
        scelte.add(new Scelta(13, context.getString(R.string.diplomazia_composto_scena_1_scelta_3), "", false, getBenefici(13), getPossibiliCosti(13), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.fazioni), generaDescrizioneSuccesso(13), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 14 is tied to nobilta and costs one level of fazioni.
        scelte.add(new Scelta(14, context.getString(R.string.diplomazia_composto_scena_1_scelta_4), "", false, getBenefici(14), getPossibiliCosti(14), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.nobilta), generaDescrizioneSuccesso(14), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Title and image come back "" from generaTitoloScena and generaImmagine.
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));

        // scena 2
        scelte = new ArrayList<Scelta>();
        // As in scene one, ids 21 to 25 have no benefits; choice 21 costs one gold level.
        scelte.add(new Scelta(21, context.getString(R.string.diplomazia_composto_scena_2_scelta_1), "", false, getBenefici(21), getPossibiliCosti(21), Utility.getNumero(15, 25), String.valueOf(tipoCaratteristica.fazioni), generaDescrizioneSuccesso(21), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(22, context.getString(R.string.diplomazia_composto_scena_2_scelta_2), "", false, getBenefici(22), getPossibiliCosti(22), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.commercio), generaDescrizioneSuccesso(22), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 23 is tied to dinastia and costs one level of nobilta.
        scelte.add(new Scelta(23, context.getString(R.string.diplomazia_composto_scena_2_scelta_3), "", false, getBenefici(23), getPossibiliCosti(23), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(23), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 24 has the narrowest range of this scene (5 to 15) and the heaviest cost, two
        // levels of fazioni.
        scelte.add(new Scelta(24, context.getString(R.string.diplomazia_composto_scena_2_scelta_4), "", false, getBenefici(24), getPossibiliCosti(24), Utility.getNumero(5, 15), String.valueOf(tipoCaratteristica.vassalli), generaDescrizioneSuccesso(24), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Id 25 has no cost case, so this choice is free.
        scelte.add(new Scelta(25, context.getString(R.string.diplomazia_composto_scena_2_scelta_5), "", false, getBenefici(25), getPossibiliCosti(25), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.nobilta), generaDescrizioneSuccesso(25), tipoScelta.scenaCompostaSuccessiva, "", context));
        // The second scene keeps index 1 in the returned list.
        scene.add(new Scena(generaTitoloScena(2), generaDescrizioneScena(2), generaImmagine(2), "", scelte, context));

        // scena 3
        scelte = new ArrayList<Scelta>();
        // Choice 31 is tied to fazioni and costs one level of fazioni.
        scelte.add(new Scelta(31, context.getString(R.string.diplomazia_composto_scena_3_scelta_1), "", false, getBenefici(31), getPossibiliCosti(31), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.fazioni), generaDescrizioneSuccesso(31), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Id 32 has no cost case, and the same is true of 35 below.
        scelte.add(new Scelta(32, context.getString(R.string.diplomazia_composto_scena_3_scelta_2), "", false, getBenefici(32), getPossibiliCosti(32), Utility.getNumero(15, 25), String.valueOf(tipoCaratteristica.fazioni), generaDescrizioneSuccesso(32), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 33 is tied to oro but costs a level of vassalli.
        scelte.add(new Scelta(33, context.getString(R.string.diplomazia_composto_scena_3_scelta_3), "", false, getBenefici(33), getPossibiliCosti(33), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.oro), generaDescrizioneSuccesso(33), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 34 costs two levels of fazioni, over a range of 5 to 15.
        scelte.add(new Scelta(34, context.getString(R.string.diplomazia_composto_scena_3_scelta_4), "", false, getBenefici(34), getPossibiliCosti(34), Utility.getNumero(5, 15), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(34), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(35, context.getString(R.string.diplomazia_composto_scena_3_scelta_5), "", false, getBenefici(35), getPossibiliCosti(35), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.nobilta), generaDescrizioneSuccesso(35), tipoScelta.scenaCompostaSuccessiva, "", context));
        // The third scene sits at index 2.
        scene.add(new Scena(generaTitoloScena(3), generaDescrizioneScena(3), generaImmagine(3), "", scelte, context));

        // scena 4
        scelte = new ArrayList<Scelta>();
        // The last scene closes the event with scenaCompostaEsito.
        scelte.add(new Scelta(41, context.getString(R.string.diplomazia_composto_scena_4_scelta_1), "", false, getBenefici(41), getPossibiliCosti(41), Utility.getNumero(15, 25), String.valueOf(tipoCaratteristica.fazioni), generaDescrizioneSuccesso(41), tipoScelta.scenaCompostaEsito, "", context));
        // Choice 42 gains two levels of commercio and one of oro, with no cost.
        scelte.add(new Scelta(42, context.getString(R.string.diplomazia_composto_scena_4_scelta_2), "", false, getBenefici(42), getPossibiliCosti(42), Utility.getNumero(15, 25), String.valueOf(tipoCaratteristica.commercio), generaDescrizioneSuccesso(42), tipoScelta.scenaCompostaEsito, "", context));
        // Choice 43 gains one level each of dinastia and nobilta and is free.
        scelte.add(new Scelta(43, context.getString(R.string.diplomazia_composto_scena_4_scelta_3), "", false, getBenefici(43), getPossibiliCosti(43), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(43), tipoScelta.scenaCompostaEsito, "", context));
        // Choice 44 has the highest range in the event (20 to 30) and gains one level of fazioni
        // at no cost.
        scelte.add(new Scelta(44, context.getString(R.string.diplomazia_composto_scena_4_scelta_4), "", false, getBenefici(44), getPossibiliCosti(44), Utility.getNumero(20, 30), String.valueOf(tipoCaratteristica.fazioni), generaDescrizioneSuccesso(44), tipoScelta.scenaCompostaEsito, "", context));
        // Choice 45 gains two levels of vassalli and pays one of fazioni.
        scelte.add(new Scelta(45, context.getString(R.string.diplomazia_composto_scena_4_scelta_5), "", false, getBenefici(45), getPossibiliCosti(45), Utility.getNumero(5, 15), String.valueOf(tipoCaratteristica.vassalli), generaDescrizioneSuccesso(45), tipoScelta.scenaCompostaEsito, "", context));
        // The closing scene is added last, at index 3.
        scene.add(new Scena(generaTitoloScena(4), generaDescrizioneScena(4), generaImmagine(4), "", scelte, context));

        // The list order is the order in which the scenes are played.
        return scene;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        // Every scene title is empty.
        return "";
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        // One text per scene; numeroScena outside 1 to 4 leaves the list empty and the get fails.
        ArrayList<String> possibilita = new ArrayList<String>();

        // Each valid scene number adds one resource text, so the list has size 1.
        switch (numeroScena) {
            case 1:
                possibilita.add(context.getString(R.string.diplomazia_composto_scena_1_descrizione_1));
                break;
            case 2:
                possibilita.add(context.getString(R.string.diplomazia_composto_scena_2_descrizione_1));
                break;
            case 3:
                possibilita.add(context.getString(R.string.diplomazia_composto_scena_3_descrizione_1));
                break;
            case 4:
                possibilita.add(context.getString(R.string.diplomazia_composto_scena_4_descrizione_1));
                break;
        }

        // With one candidate, the code relies on Utility.getNumero(0, 1) giving index 0. _TITOLO_
        // is generated per call, and _REGNO_ comes from soggetto.
        return possibilita.get(Utility.getNumero(0, possibilita.size())).replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_REGNO_", soggetto);
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        // Only the four choices of the first scene carry a text; every other id gets "".
        String descrizione = "";

        // The four resources go to ids 11 to 14 in turn, so only first-scene choices get a success
        // text.
        switch (idScelta) {
            case 11:
                descrizione = context.getString(R.string.diplomazia_composto_successo);
                break;
            case 12:
                descrizione = context.getString(R.string.diplomazia_composto_registro_successo);
                break;
            case 13:
                descrizione = context.getString(R.string.diplomazia_composto_fallimento);
                break;
            case 14:
                descrizione = context.getString(R.string.diplomazia_composto_registro_fallimento);
                break;
        }

        // Any other id keeps "", which both replacements leave unchanged.
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_REGNO_", soggetto);
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        // No choice carries a failure text.
        return "";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        // Returns an empty characteristics list for every id.
        return new ArrayList<tipoCaratteristica>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        // Ids without a case get an empty list.
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<InfluenzaCaratteristiche>();

        // Benefits exist only for ids 41 to 45; for example, 42 gives commercio at level 2 and oro
        // at level 1.
        switch (idScelta) {
            case 41:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.fazioni));
                break;
            case 42:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.commercio));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.oro));
                break;
            case 43:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.dinastia));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.nobilta));
                break;
            case 44:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.fazioni));
                break;
            case 45:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.vassalli));
                break;
        }

        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        // Costs use negative levels; ids without a case cost nothing.
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<InfluenzaCaratteristiche>();

        // The ids with no case here cost nothing: 13, 25, 32, 35, 42, 43 and 44. Choice 41 is the
        // only one to pay esercito, one level, against its two-level fazioni benefit.
        switch (idScelta) {
            case 11:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
            case 12:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.fazioni));
                break;
            case 14:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.fazioni));
                break;
            case 21:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
            case 22:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.fazioni));
                break;
            case 23:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.nobilta));
                break;
            case 24:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.fazioni));
                break;
            case 31:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.fazioni));
                break;
            case 33:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.vassalli));
                break;
            case 34:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.fazioni));
                break;
            case 41:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.esercito));
                break;
            case 45:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.fazioni));
                break;
        }

        return costi;
    }

    @Override
    public String generaImmagine(int numeroScena) {
        // Each scene's image is "", so getImmagine supplies the event's only image key.
        return "";
    }

}// evento diplomazia_composto
