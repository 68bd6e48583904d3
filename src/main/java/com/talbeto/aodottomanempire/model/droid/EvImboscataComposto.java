/*
 * Defines a four-scene compound event of type rivolta whose scenes, choices, effects and texts
 * come from string resources, Generatore and Utility. getScene builds every scene in order. Each
 * choice gets a two-digit id, scene number then position, and that id is the key getBenefici,
 * getPossibiliCosti and generaDescrizioneSuccesso switch on. So a choice added or renumbered in
 * getScene needs matching cases in those three methods, or it silently gets no effect and no text.
 * Scenes one to three pass on with scenaCompostaSuccessiva, while the fourth scene's choices carry
 * mostraEsitoMorte.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvImboscataComposto extends Evento {

    public EvImboscataComposto(int id, String soggetto, int durata, int importanza, int dinastia, Context context) {
        super(id, soggetto, durata, importanza, dinastia, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.composta;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.rivolta;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.imboscata_composto_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.imboscata_composto_evento_descrizione);
    }

    @Override
    public String getSoggetto() {
        // Returns a city name from Generatore.generaNome on every call. Scene descriptions read
        // the inherited soggetto field instead, so they show whatever name the constructor stored,
        // not a fresh one from here.
        return Generatore.generaNome(tipoNome.città, context);
    }

    @Override
    public String getImmagine() {
        return "evento_imboscata_composto";
    }

    @Override
    public String getSoundtrack() {
        Suono suono = new Suono(tipoSuono.battaglia_lunga);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        // One list of choices is built for each scene, in order, because the index of a scene in
        // the returned list follows its number. The scelte variable is reassigned before each
        // scene rather than cleared, since the previous list is already owned by the Scena it was
        // passed to.
        ArrayList<Scena> scene = new ArrayList<Scena>();
        ArrayList<Scelta> scelte;

        // scena 1
        scelte = new ArrayList<Scelta>();
        // Every choice takes its benefits, costs and success text from the id-keyed methods below.
        // The random value drawn by Utility.getNumero changes per choice, for example 20 to 30
        // here against 5 to 15 for choices 12 to 14.
        scelte.add(new Scelta(11, context.getString(R.string.imboscata_composto_scena_1_scelta_1), "", false, getBenefici(11), getPossibiliCosti(11), Utility.getNumero(20,30), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(11), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(12, context.getString(R.string.loc_ui_imboscata_composto_scena_1_scelta_2), "", false, getBenefici(12), getPossibiliCosti(12), Utility.getNumero(5,15), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(12), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(13, context.getString(R.string.imboscata_composto_scena_1_scelta_3), "", false, getBenefici(13), getPossibiliCosti(13), Utility.getNumero(5,15), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(13), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(14, context.getString(R.string.imboscata_composto_scena_1_scelta_4), "", false, getBenefici(14), getPossibiliCosti(14), Utility.getNumero(5,15), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(14), tipoScelta.scenaCompostaSuccessiva, "", context));
        // The scene number passed to the three genera methods must match the choice ids above:
        // scene 1 pairs with ids 11 to 14. generaDescrizioneScena fails on any number outside 1 to
        // 4.
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));

        //scena 2
        scelte = new ArrayList<Scelta>();
        scelte.add(new Scelta(21, context.getString(R.string.loc_ui_imboscata_composto_scena_2_scelta_1), "", false, getBenefici(21), getPossibiliCosti(21), Utility.getNumero(10,20), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(21), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(22, context.getString(R.string.loc_ui_imboscata_composto_scena_2_scelta_2), "", false, getBenefici(22), getPossibiliCosti(22), Utility.getNumero(15,25), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(22), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(23, context.getString(R.string.loc_ui_imboscata_composto_scena_2_scelta_3), "", false, getBenefici(23), getPossibiliCosti(23), Utility.getNumero(1,10), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(23), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(24, context.getString(R.string.loc_ui_imboscata_composto_scena_2_scelta_4), "", false, getBenefici(24), getPossibiliCosti(24), Utility.getNumero(5,15), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(24), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(25, context.getString(R.string.imboscata_composto_scena_2_scelta_5), "", false, getBenefici(25), getPossibiliCosti(25), Utility.getNumero(20,30), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(25), tipoScelta.scenaCompostaSuccessiva, "", context));
        scene.add(new Scena(generaTitoloScena(2), generaDescrizioneScena(2), generaImmagine(2), "", scelte, context));

        //scena 3
        scelte = new ArrayList<Scelta>();
        scelte.add(new Scelta(31, context.getString(R.string.imboscata_composto_scena_3_scelta_1), "", false, getBenefici(31), getPossibiliCosti(31), Utility.getNumero(1,5), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(31), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(32, context.getString(R.string.imboscata_composto_scena_3_scelta_2), "", false, getBenefici(32), getPossibiliCosti(32), Utility.getNumero(15,25), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(32), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(33, context.getString(R.string.imboscata_composto_scena_3_scelta_3), "", false, getBenefici(33), getPossibiliCosti(33), Utility.getNumero(5,15), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(33), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(34, context.getString(R.string.imboscata_composto_scena_3_scelta_4), "", false, getBenefici(34), getPossibiliCosti(34), Utility.getNumero(15,25), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(34), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(35, context.getString(R.string.imboscata_composto_scena_3_scelta_5), "", false, getBenefici(35), getPossibiliCosti(35), Utility.getNumero(5,15), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(35), tipoScelta.scenaCompostaSuccessiva, "", context));
        scene.add(new Scena(generaTitoloScena(3), generaDescrizioneScena(3), generaImmagine(3), "", scelte, context));

        //scena 4
        scelte = new ArrayList<Scelta>();
        // Only this last scene's choices use mostraEsitoMorte instead of scenaCompostaSuccessiva,
        // so picking any of them ends the chain of scenes.
        scelte.add(new Scelta(41, context.getString(R.string.loc_ui_imboscata_composto_scena_4_scelta_1), "", false, getBenefici(41), getPossibiliCosti(41), Utility.getNumero(10,20), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(41), tipoScelta.mostraEsitoMorte, "", context));
        scelte.add(new Scelta(42, context.getString(R.string.imboscata_composto_scena_4_scelta_2), "", false, getBenefici(42), getPossibiliCosti(42), Utility.getNumero(1,10), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(42), tipoScelta.mostraEsitoMorte, "", context));
        scelte.add(new Scelta(43, context.getString(R.string.imboscata_composto_scena_4_scelta_3), "", false, getBenefici(43), getPossibiliCosti(43), Utility.getNumero(5,15), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(43), tipoScelta.mostraEsitoMorte, "", context));
        scelte.add(new Scelta(44, context.getString(R.string.imboscata_composto_scena_4_scelta_4), "", false, getBenefici(44), getPossibiliCosti(44), Utility.getNumero(5,15), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(44), tipoScelta.mostraEsitoMorte, "", context));
        scelte.add(new Scelta(45, context.getString(R.string.imboscata_composto_scena_4_scelta_5), "", false, getBenefici(45), getPossibiliCosti(45), Utility.getNumero(25,35), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(45), tipoScelta.mostraEsitoMorte, "", context));
        scene.add(new Scena(generaTitoloScena(4), generaDescrizioneScena(4), generaImmagine(4), "", scelte, context));

        // The returned list always holds exactly four scenes, with four choices in the first and
        // five in each of the others.
        return scene;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        String descrizione = "";

        return descrizione;
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        // Builds a list of candidate texts and returns one picked at random. Each case adds a
        // single candidate, so the pick draws from a list of size one.
        ArrayList<String> possibilita = new ArrayList<String>();

        // numeroScena must be 1 to 4. Any other value leaves the list empty, and the later get on
        // an empty ArrayList throws IndexOutOfBoundsException.
        switch (numeroScena) {
            // Scene 1 fills its _FIUME_ placeholder here with a river name, before the shared
            // replacements below run.
            case 1: possibilita.add(context.getString(R.string.imboscata_composto_scena_1_descrizione_1).replace("_FIUME_", Generatore.generaNome(tipoNome.fiume, context)));
                    break;
            case 2: possibilita.add(context.getString(R.string.loc_ui_imboscata_composto_scena_2_descrizione_1));
                    break;
            case 3: possibilita.add(context.getString(R.string.imboscata_composto_scena_3_descrizione_1));
                    break;
            case 4: possibilita.add(context.getString(R.string.imboscata_composto_scena_4_descrizione_1));
                    break;
        } // switch

        // The placeholders are filled after the pick, so every candidate can use _TITOLO_ and
        // _CITTA_. _CITTA_ takes the stored soggetto field, which keeps the same city in all four
        // scene texts.
        return possibilita.get(Utility.getNumero(0, possibilita.size())).replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_CITTA_", this.soggetto);
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        String descrizione = "";

        // Only ids 11 and 13 have text here. Every other choice id keeps the empty string, and the
        // replace call on an empty string returns it unchanged.
        switch (idScelta) {
            case 11: descrizione = context.getString(R.string.imboscata_composto_successo);
                     break;
            case 13: descrizione = context.getString(R.string.imboscata_composto_fallimento);
                     break;
        } // switch

        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        return "";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        // A new empty list is returned for every id, so no choice in this event names
        // characteristics through this method.
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        // Each listed choice id gets exactly one beneficio. For example, 23 and 42 raise esercito
        // by Generatore.getValore(2), while 13 and 44 use getValore(1). Ids without a case, such
        // as 11, 14, 21, 22 and 25, return an empty list.
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<InfluenzaCaratteristiche>();
        InfluenzaCaratteristiche beneficio;

        // The cases share no code path. Each builds a new InfluenzaCaratteristiche and adds it, so
        // a new beneficio needs its own case with its own break.
        switch (idScelta) {
            case 12: beneficio = new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.chiesa);
                     benefici.add(beneficio);
                     break;
            case 13: beneficio = new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.esercito);
                     benefici.add(beneficio);
                     break;
            case 23: beneficio = new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.esercito);
                     benefici.add(beneficio);
                     break;
            case 24: beneficio = new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.chiesa);
                     benefici.add(beneficio);
                     break;
            case 31: beneficio = new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.nobilta);
                     benefici.add(beneficio);
                     break;
            case 33: beneficio = new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.nobilta);
                     benefici.add(beneficio);
                     break;
            case 35: beneficio = new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.chiesa);
                     benefici.add(beneficio);
                     break;
            case 41: beneficio = new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.chiesa);
                     benefici.add(beneficio);
                     break;
            case 42: beneficio = new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.esercito);
                     benefici.add(beneficio);
                     break;
            case 43: beneficio = new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.nobilta);
                     benefici.add(beneficio);
                     break;
            case 44: beneficio = new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.esercito);
                     benefici.add(beneficio);
                     break;
        } // switch

        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        // A new list is built for every call, so the costs of one choice never share objects with
        // another choice.
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<InfluenzaCaratteristiche>();
        InfluenzaCaratteristiche costo;

        // Costs mirror the benefits: each listed id adds one negative influence. For example, 25
        // lowers nobilta by getValore(-2), and 14, 22 and 32 lower esercito by getValore(-1). Ids
        // 12, 13 and 43 break without adding anything, the same as ids with no case at all.
        switch (idScelta) {
            case 11: costo = new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.nobilta);
                     costi.add(costo);
                     break;
            case 12: break;
            case 13: break;
            case 14: costo = new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.esercito);
                     costi.add(costo);
                     break;
            case 21: costo = new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.nobilta);
                     costi.add(costo);
                     break;
            case 22: costo = new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.esercito);
                     costi.add(costo);
                     break;
            case 25: costo = new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.nobilta);
                     costi.add(costo);
                     break;
            case 32: costo = new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.esercito);
                     costi.add(costo);
                     break;
            case 34: costo = new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.nobilta);
                     costi.add(costo);
                     break;
            case 45: costo = new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.nobilta);
                     costi.add(costo);
                     break;
            case 43: break;
        } // switch
        return costi;
    }

    @Override
    public String generaImmagine(int numeroScena) {
        String immagine = "";

        return immagine;
    }

}// evento imboscata_composto
