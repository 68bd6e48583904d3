/*
 * Four-scene composite event (militare): raiders from the northern shores land in light boats near
 * a coastal city, besiege it and try to escape with their plunder; the sovereign may fall in the
 * last fight.
 * Choice ids are scene number times ten plus position (11-14, 21-25, 31-35, 41-45); scenes 1 to 3
 * lead on with scenaCompostaSuccessiva and the choices of scene 4 end the event with
 * mostraEsitoMorte. Texts are the vichinghi_composto_* strings; _CITTA_ takes the soggetto field
 * (a city name).
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Supplies the engine, through the Evento overrides, with a military event whose four scenes
 * getScene builds in one pass. Each choice is built at that moment from its text, its benefit and
 * cost lists from getBenefici and getPossibiliCosti, a number drawn by Utility.getNumero, a
 * characteristic name as a string and a success text. Every _CITTA_ placeholder is filled from the
 * inherited soggetto field, so that field must already hold a city name when getScene or the text
 * generators run. In scenes 1 to 3 most choices carry only a cost, and benefits there come only
 * with choices 13, 23 and 34.
 */
public class EvVichinghiComposto extends Evento {

    /**
     * Hands every argument unchanged to the Evento constructor; nothing is stored here, and the
     * inherited context field is what all the string lookups below read.
     */
    public EvVichinghiComposto(int id, String idClasse, int anno, int trimestre, int idDatiEvento, Context context) {
        super(id, idClasse, anno, trimestre, idDatiEvento, context);
    }

    @Override
    public tipoScena getTipoScena() {
        // composta goes with the four Scena objects getScene returns, whose first three scenes
        // link on through scenaCompostaSuccessiva.
        return tipoScena.composta;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.militare;
    }

    @Override
    public String getTitolo() {
        // The event title and the description below are returned as stored, without the _CITTA_
        // replacement the scene texts get.
        return context.getString(R.string.vichinghi_composto_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.vichinghi_composto_evento_descrizione);
    }

    /**
     * Each call asks Generatore for a new city name, so the texts read the field that holds the
     * first one instead of calling this method again.
     */
    @Override
    public String getSoggetto() {
        // The texts read the inherited soggetto field, so the same name is kept in all four scenes.
        return Generatore.generaNome(tipoNome.città, context);
    }

    @Override
    public String getImmagine() {
        // This is the only image name the event gives, since generaImmagine returns an empty name
        // for every scene.
        return "evento_vichinghi_composto";
    }

    @Override
    public String getSoundtrack() {
        // Only the url_suono of a battaglia_lunga Suono is returned.
        return new Suono(tipoSuono.battaglia_lunga).url_suono;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    /**
     * Each call makes fresh Scelta objects, so the drawn numbers and the Generatore values in the
     * benefit and cost lists are fixed for this list only and are drawn again on the next call.
     */
    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<Scena>();
        // scelte gets a new list before each scene because each Scena is handed the list object
        // itself, so sharing one list would mix the scenes' choices.
        ArrayList<Scelta> scelte;

        // scena 1
        scelte = new ArrayList<Scelta>();
        // Choice 11 only costs esercito at level -1, but it is one of two ids, with 13, for which
        // generaDescrizioneSuccesso returns text.
        scelte.add(new Scelta(11, context.getString(R.string.vichinghi_composto_scena_1_scelta_1), "", false, getBenefici(11), getPossibiliCosti(11), Utility.getNumero(15, 25), String.valueOf(tipoCaratteristica.esercito), generaDescrizioneSuccesso(11), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 12 only costs oro at level -1.
        scelte.add(new Scelta(12, context.getString(R.string.vichinghi_composto_scena_1_scelta_2), "", false, getBenefici(12), getPossibiliCosti(12), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.esercito), generaDescrizioneSuccesso(12), tipoScelta.scenaCompostaSuccessiva, "", context));
        // The city name fills _CITTA_. The choice gains esercito at level 1 and costs popolo at
        // level -1.
        scelte.add(new Scelta(13, context.getString(R.string.vichinghi_composto_scena_1_scelta_3).replace("_CITTA_", soggetto), "", false, getBenefici(13), getPossibiliCosti(13), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.popolo), generaDescrizioneSuccesso(13), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 14 only costs oro at level -2, and its number range of 5 to 15 is the lowest in
        // this scene.
        scelte.add(new Scelta(14, context.getString(R.string.vichinghi_composto_scena_1_scelta_4), "", false, getBenefici(14), getPossibiliCosti(14), Utility.getNumero(5, 15), String.valueOf(tipoCaratteristica.oro), generaDescrizioneSuccesso(14), tipoScelta.scenaCompostaSuccessiva, "", context));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));

        // scena 2
        scelte = new ArrayList<Scelta>();
        // Choice 21 only costs esercito at level -1.
        scelte.add(new Scelta(21, context.getString(R.string.vichinghi_composto_scena_2_scelta_1), "", false, getBenefici(21), getPossibiliCosti(21), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.esercito), generaDescrizioneSuccesso(21), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 22 only costs cibo at level -1.
        scelte.add(new Scelta(22, context.getString(R.string.vichinghi_composto_scena_2_scelta_2), "", false, getBenefici(22), getPossibiliCosti(22), Utility.getNumero(15, 25), String.valueOf(tipoCaratteristica.popolo), generaDescrizioneSuccesso(22), tipoScelta.scenaCompostaSuccessiva, "", context));
        // barbari appears only as this choice's characteristic name. Its effects are esercito at
        // level 1 for oro at level -1.
        scelte.add(new Scelta(23, context.getString(R.string.vichinghi_composto_scena_2_scelta_3), "", false, getBenefici(23), getPossibiliCosti(23), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.barbari), generaDescrizioneSuccesso(23), tipoScelta.scenaCompostaSuccessiva, "", context));
        // The city name fills _CITTA_ again. The choice only costs pietra at level -1.
        scelte.add(new Scelta(24, context.getString(R.string.vichinghi_composto_scena_2_scelta_4).replace("_CITTA_", soggetto), "", false, getBenefici(24), getPossibiliCosti(24), Utility.getNumero(15, 25), String.valueOf(tipoCaratteristica.infrastrutture), generaDescrizioneSuccesso(24), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 25 only costs oro at level -1.
        scelte.add(new Scelta(25, context.getString(R.string.vichinghi_composto_scena_2_scelta_5), "", false, getBenefici(25), getPossibiliCosti(25), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.fazioni), generaDescrizioneSuccesso(25), tipoScelta.scenaCompostaSuccessiva, "", context));
        scene.add(new Scena(generaTitoloScena(2), generaDescrizioneScena(2), generaImmagine(2), "", scelte, context));

        // scena 3
        scelte = new ArrayList<Scelta>();
        // Choice 31 only costs esercito at level -1.
        scelte.add(new Scelta(31, context.getString(R.string.vichinghi_composto_scena_3_scelta_1), "", false, getBenefici(31), getPossibiliCosti(31), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.esercito), generaDescrizioneSuccesso(31), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 32 only costs cibo at level -1.
        scelte.add(new Scelta(32, context.getString(R.string.vichinghi_composto_scena_3_scelta_2), "", false, getBenefici(32), getPossibiliCosti(32), Utility.getNumero(15, 25), String.valueOf(tipoCaratteristica.ferro), generaDescrizioneSuccesso(32), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 33 only costs oro at level -1.
        scelte.add(new Scelta(33, context.getString(R.string.vichinghi_composto_scena_3_scelta_3), "", false, getBenefici(33), getPossibiliCosti(33), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.esercito), generaDescrizioneSuccesso(33), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 34 is the one choice in this scene with a benefit, esercito at level 1, and it
        // costs popolo at level -1.
        scelte.add(new Scelta(34, context.getString(R.string.vichinghi_composto_scena_3_scelta_4), "", false, getBenefici(34), getPossibiliCosti(34), Utility.getNumero(15, 25), String.valueOf(tipoCaratteristica.popolo), generaDescrizioneSuccesso(34), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 35 has the heaviest cost in the event, popolo at level -2 plus commercio at level
        // -1, and no benefit.
        scelte.add(new Scelta(35, context.getString(R.string.vichinghi_composto_scena_3_scelta_5), "", false, getBenefici(35), getPossibiliCosti(35), Utility.getNumero(5, 15), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(35), tipoScelta.scenaCompostaSuccessiva, "", context));
        scene.add(new Scena(generaTitoloScena(3), generaDescrizioneScena(3), generaImmagine(3), "", scelte, context));

        // scena 4
        scelte = new ArrayList<Scelta>();
        // The last scene closes the event, and its outcome may cost the sovereign his life.
        scelte.add(new Scelta(41, context.getString(R.string.vichinghi_composto_scena_4_scelta_1), "", false, getBenefici(41), getPossibiliCosti(41), Utility.getNumero(5, 15), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(41), tipoScelta.mostraEsitoMorte, "", context));
        // Choice 42 has the narrowest number range, 5 to 10. It gains esercito at level 3, the
        // highest level in this event, with no cost.
        scelte.add(new Scelta(42, context.getString(R.string.vichinghi_composto_scena_4_scelta_2), "", false, getBenefici(42), getPossibiliCosti(42), Utility.getNumero(5, 10), String.valueOf(tipoCaratteristica.esercito), generaDescrizioneSuccesso(42), tipoScelta.mostraEsitoMorte, "", context));
        // Choice 43 gains popolo at level 2 and costs commercio at level -1.
        scelte.add(new Scelta(43, context.getString(R.string.vichinghi_composto_scena_4_scelta_3), "", false, getBenefici(43), getPossibiliCosti(43), Utility.getNumero(20, 30), String.valueOf(tipoCaratteristica.popolo), generaDescrizioneSuccesso(43), tipoScelta.mostraEsitoMorte, "", context));
        // Choice 44 gains commercio and esercito at level 1 each and costs oro at level -1.
        scelte.add(new Scelta(44, context.getString(R.string.vichinghi_composto_scena_4_scelta_4), "", false, getBenefici(44), getPossibiliCosti(44), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.commercio), generaDescrizioneSuccesso(44), tipoScelta.mostraEsitoMorte, "", context));
        // Choice 45 gains esercito and nobilta at level 1 each, with no cost.
        scelte.add(new Scelta(45, context.getString(R.string.vichinghi_composto_scena_4_scelta_5), "", false, getBenefici(45), getPossibiliCosti(45), Utility.getNumero(15, 25), String.valueOf(tipoCaratteristica.esercito), generaDescrizioneSuccesso(45), tipoScelta.mostraEsitoMorte, "", context));
        scene.add(new Scena(generaTitoloScena(4), generaDescrizioneScena(4), generaImmagine(4), "", scelte, context));

        // The list is in scene order 1 to 4, the same order as the tens digit of the choice ids.
        return scene;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return "";
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        // The draw picks an index of possibilita. Each case adds one text, so the draw always
        // lands on that text.
        ArrayList<String> possibilita = new ArrayList<String>();

        // One text per scene; numeroScena must be 1 to 4.
        switch (numeroScena) {
            case 1:
                possibilita.add(context.getString(R.string.vichinghi_composto_scena_1_descrizione_1));
                break;
            case 2:
                possibilita.add(context.getString(R.string.vichinghi_composto_scena_2_descrizione_1));
                break;
            case 3:
                possibilita.add(context.getString(R.string.vichinghi_composto_scena_3_descrizione_1));
                break;
            case 4:
                possibilita.add(context.getString(R.string.vichinghi_composto_scena_4_descrizione_1));
                break;
        }

        // Every scene description takes its city name from the shared soggetto field, while
        // _TITOLO_ is requested from Generatore anew on each call.
        return possibilita.get(Utility.getNumero(0, possibilita.size())).replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_CITTA_", soggetto);
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "";
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        String descrizione = "";

        // Only ids 11 and 13 select a text. For any other id the description stays "", and the
        // replacements leave it empty.
        switch (idScelta) {
            case 11:
                descrizione = context.getString(R.string.vichinghi_composto_successo);
                break;
            case 13:
                descrizione = context.getString(R.string.vichinghi_composto_fallimento);
                break;
        }

        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_CITTA_", soggetto);
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        // Every id gets an empty failure text.
        return "";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        // No choice lists characteristics here; the two tables below carry each choice's effects.
        return new ArrayList<tipoCaratteristica>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<InfluenzaCaratteristiche>();

        // Only eight ids have a case. All other choice ids return an empty list, including every
        // choice in scenes 1 to 3 except 13, 23 and 34.
        switch (idScelta) {
            case 13:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.esercito));
                break;
            case 23:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.esercito));
                break;
            case 34:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.esercito));
                break;
            // Choice 41 gains esercito at level 2 and popolo at level 1, and it has no case in
            // getPossibiliCosti, so it costs nothing.
            case 41:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.esercito));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.popolo));
                break;
            case 42:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.esercito));
                break;
            case 43:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.popolo));
                break;
            case 44:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.commercio));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.esercito));
                break;
            case 45:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.esercito));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.nobilta));
                break;
        }

        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<InfluenzaCaratteristiche>();

        // Every choice in scenes 1 to 3 has a cost case. In scene 4 only 43 and 44 do, so 41, 42
        // and 45 return an empty list.
        switch (idScelta) {
            case 11:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.esercito));
                break;
            case 12:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
            case 13:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.popolo));
                break;
            case 14:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.oro));
                break;
            case 21:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.esercito));
                break;
            case 22:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.cibo));
                break;
            case 23:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
            case 24:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.pietra));
                break;
            case 25:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
            case 31:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.esercito));
                break;
            case 32:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.cibo));
                break;
            case 33:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
            case 34:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.popolo));
                break;
            case 35:
                // Choice 35 is the only one with two costs.
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.popolo));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.commercio));
                break;
            case 43:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.commercio));
                break;
            case 44:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
        }

        return costi;
    }

}// evento vichinghi_composto
