/*
 * Builds a four-scene family-dinner feast event whose scenes are returned in order. Choices in
 * scenes 1-3 use tipoScelta.scenaCompostaSuccessiva, and those in scene 4 use scenaCompostaEsito.
 * Each choice id is the scene number times ten plus its position (11-14, 21-25, 31-35, 41-45).
 * getBenefici and getPossibiliCosti switch on these ids to give each choice fixed characteristic
 * gains and costs, scaled by Generatore.getValore. Scene descriptions come from string resources,
 * filled with a generated title, a relative's name from getNomeParente and the inherited soggetto
 * field. Scene titles, scene images and failure texts are all empty.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvCenaFamigliaComposto extends Evento {

    public EvCenaFamigliaComposto(int id_evento, String tipo_evento, int rand1, int rand2, int rand3, Context context) {
        super(id_evento, tipo_evento, rand1, rand2, rand3, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.composta;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.feste;
    }

    @Override
    public String getImmagine() {
        return "evento_cenafamiglia_composto";
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.cenafamiglia_composto_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.cenafamiglia_composto_evento_descrizione);
    }

    @Override
    public String getSoggetto() {
        // A new Personaggio of type chiesa is built on every call, so repeated calls can return
        // different names.
        Personaggio patriarca = new Personaggio(tipoPersonaggio.chiesa, context);
        return patriarca.nomeCompleto;
    }

    @Override
    public String getSoundtrack() {
        // Each call builds a new Suono of the long banquet type and returns its url_suono field.
        Suono suono = new Suono(tipoSuono.festa_banchetto_lunga);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<Scena>();

        // These locals are reused for all four scenes. sceltePerScena gets a fresh list before
        // each scene, so one scene's choices never end up in the next scene's list.
        ArrayList<Scelta> sceltePerScena;
        Scelta scelta;
        Scena nuovaScena;

        //SCENA 1
        sceltePerScena = new ArrayList<>();
        // Every choice passes the name of tipoCaratteristica.dinastia where EvCavalieriSemplice
        // passes a failure text. Benefits, costs and the success text are computed now, at build
        // time. Choice 11 gives cultura at getValore(1) for oro at getValore(-1).
        scelta = new Scelta(11, context.getString(R.string.cenafamiglia_composto_scena_1_scelta_1), "", false, this.getBenefici(11), this.getPossibiliCosti(11), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(11), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePerScena.add(scelta);
        scelta = new Scelta(12, context.getString(R.string.cenafamiglia_composto_scena_1_scelta_2), "", false, this.getBenefici(12), this.getPossibiliCosti(12), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(12), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePerScena.add(scelta);
        // Choice 13 is the costly option of scene 1: cultura at getValore(3) against oro at
        // getValore(-3).
        scelta = new Scelta(13, context.getString(R.string.cenafamiglia_composto_scena_1_scelta_3), "", false, this.getBenefici(13), this.getPossibiliCosti(13), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(13), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePerScena.add(scelta);
        // Choice 14 has no case in getBenefici and an empty case in getPossibiliCosti, so it
        // carries no effects at all.
        scelta = new Scelta(14, context.getString(R.string.cenafamiglia_composto_scena_1_scelta_4), "", false, this.getBenefici(14), this.getPossibiliCosti(14), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(14), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePerScena.add(scelta);
        nuovaScena = new Scena(this.generaTitoloScena(1), generaDescrizioneScena(1), this.generaImmagine(1), "", sceltePerScena, context);
        scene.add(nuovaScena);

        //SCENA 2
        sceltePerScena = new ArrayList<>();
        // In scene 2, choices 21-24 each give nobilta at getValore(1) and differ only in cost:
        // servi, oro, esercito and cultura, each at getValore(-1). Choice 25 has neither benefit
        // nor cost.
        scelta = new Scelta(21, context.getString(R.string.cenafamiglia_composto_scena_2_scelta_1), "", false, this.getBenefici(21), this.getPossibiliCosti(21), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(21), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePerScena.add(scelta);
        scelta = new Scelta(22, context.getString(R.string.cenafamiglia_composto_scena_2_scelta_2), "", false, this.getBenefici(22), this.getPossibiliCosti(22), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(22), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePerScena.add(scelta);
        scelta = new Scelta(23, context.getString(R.string.loc_ui_cenafamiglia_composto_scena_2_scelta_3), "", false, this.getBenefici(23), this.getPossibiliCosti(23), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(23), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePerScena.add(scelta);
        scelta = new Scelta(24, context.getString(R.string.cenafamiglia_composto_scena_2_scelta_4), "", false, this.getBenefici(24), this.getPossibiliCosti(24), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(24), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePerScena.add(scelta);
        scelta = new Scelta(25, context.getString(R.string.cenafamiglia_composto_scena_2_scelta_5), "", false, this.getBenefici(25), this.getPossibiliCosti(25), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(25), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePerScena.add(scelta);
        nuovaScena = new Scena(this.generaTitoloScena(2), generaDescrizioneScena(2), this.generaImmagine(2), "", sceltePerScena, context);
        scene.add(nuovaScena);

        //SCENA 3
        sceltePerScena = new ArrayList<>();
        // In scene 3, choice 31 gives nobilta at getValore(3) for vassalli at -1. Choice 32 gives
        // vassalli at 2 for nobilta at -1. Choices 33 and 34 give oro and esercito at 2, each for
        // vassalli at -2. Choice 35 only costs nobilta at -1.
        scelta = new Scelta(31, context.getString(R.string.cenafamiglia_composto_scena_3_scelta_1), "", false, this.getBenefici(31), this.getPossibiliCosti(31), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(31), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePerScena.add(scelta);
        scelta = new Scelta(32, context.getString(R.string.cenafamiglia_composto_scena_3_scelta_2), "", false, this.getBenefici(32), this.getPossibiliCosti(32), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(32), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePerScena.add(scelta);
        scelta = new Scelta(33, context.getString(R.string.cenafamiglia_composto_scena_3_scelta_3), "", false, this.getBenefici(33), this.getPossibiliCosti(33), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(33), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePerScena.add(scelta);
        scelta = new Scelta(34, context.getString(R.string.cenafamiglia_composto_scena_3_scelta_4), "", false, this.getBenefici(34), this.getPossibiliCosti(34), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(34), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePerScena.add(scelta);
        scelta = new Scelta(35, context.getString(R.string.cenafamiglia_composto_scena_3_scelta_5), "", false, this.getBenefici(35), this.getPossibiliCosti(35), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(35), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePerScena.add(scelta);
        nuovaScena = new Scena(this.generaTitoloScena(3), generaDescrizioneScena(3), this.generaImmagine(3), "", sceltePerScena, context);
        scene.add(nuovaScena);

        //SCENA 4
        sceltePerScena = new ArrayList<>();
        // The labels of choices 41-43 have _NOME_ replaced with the inherited soggetto field. This
        // is the last scene, so its choices use tipoScelta.scenaCompostaEsito.
        scelta = new Scelta(41, context.getString(R.string.loc_ui_cenafamiglia_composto_scena_4_scelta_1).replace("_NOME_", soggetto), "", false, this.getBenefici(41), this.getPossibiliCosti(41), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(41), tipoScelta.scenaCompostaEsito, "", context);
        sceltePerScena.add(scelta);
        scelta = new Scelta(42, context.getString(R.string.loc_ui_cenafamiglia_composto_scena_4_scelta_2).replace("_NOME_", soggetto), "", false, this.getBenefici(42), this.getPossibiliCosti(42), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(42), tipoScelta.scenaCompostaEsito, "", context);
        sceltePerScena.add(scelta);
        scelta = new Scelta(43, context.getString(R.string.loc_ui_cenafamiglia_composto_scena_4_scelta_3).replace("_NOME_", soggetto), "", false, this.getBenefici(43), this.getPossibiliCosti(43), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(43), tipoScelta.scenaCompostaEsito, "", context);
        sceltePerScena.add(scelta);
        // The labels of choices 44 and 45 are used as stored, with no _NOME_ substitution.
        scelta = new Scelta(44, context.getString(R.string.loc_ui_cenafamiglia_composto_scena_4_scelta_4), "", false, this.getBenefici(44), this.getPossibiliCosti(44), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(44), tipoScelta.scenaCompostaEsito, "", context);
        sceltePerScena.add(scelta);
        scelta = new Scelta(45, context.getString(R.string.loc_ui_cenafamiglia_composto_scena_4_scelta_5), "", false, this.getBenefici(45), this.getPossibiliCosti(45), 100, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(45), tipoScelta.scenaCompostaEsito, "", context);
        sceltePerScena.add(scelta);
        // Scenes appear in the list in the order they are added, so this fourth scene is always
        // last.
        nuovaScena = new Scena(this.generaTitoloScena(4), generaDescrizioneScena(4), this.generaImmagine(4), "", sceltePerScena, context);
        scene.add(nuovaScena);

        return scene;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scena) {
        //si inizializza un arraylist di caratteristiche utilizzate

        return new ArrayList<tipoCaratteristica>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();

        // Each id yields at most one entry. Ids with no case, such as 14, and the empty cases 25,
        // 35 and 45 return an empty list. Cases 11 and 12 match each other, as do 21 through 24.
        switch(scelta){
            case 11:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.cultura));
                break;
            case 12:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.cultura));
                break;
            case 13:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.cultura));
                break;
            case 21:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.nobilta));
                break;
            case 22:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.nobilta));
                break;
            case 23:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.nobilta));
                break;
            case 24:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.nobilta));
                break;
            case 25:

                break;
            case 31:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.nobilta));
                break;
            case 32:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.vassalli));
                break;
            case 33:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.oro));
                break;
            case 34:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.esercito));
                break;
            case 35:

                break;
            case 41:
                // Scene 4 benefits all go to nobilta except choice 44, which gives oro. Each of
                // 41-44 costs chiesa, paired as 41 nobilta 2 for chiesa -2, 42 nobilta 1 for -1,
                // 43 nobilta 3 for -3, and 44 oro 1 for -1.
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.nobilta));
                break;
            case 42:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.nobilta));
                break;
            case 43:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.nobilta));
                break;
            case 44:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.oro));
                break;
            case 45:

                break;
        }

        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        // Costs pass negative arguments to Generatore.getValore. An id with no case returns an
        // empty list. Choices 14, 25 and 45 have empty cases, while 35 costs nobilta even though
        // it has no benefit.
        switch(scelta){
            case 11:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
            case 12:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
            case 13:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.oro));
                break;
            case 14:

                break;
            case 21:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.servi));
                break;
            case 22:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
            case 23:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.esercito));
                break;
            case 24:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.cultura));
                break;
            case 25:

                break;
            case 31:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.vassalli));
                break;
            case 32:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.nobilta));
                break;
            case 33:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.vassalli));
                break;
            case 34:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.vassalli));
                break;
            case 35:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.nobilta));
                break;
            case 41:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.chiesa));
                break;
            case 42:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.chiesa));
                break;
            case 43:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.chiesa));
                break;
            case 44:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.chiesa));
                break;
            case 45:

                break;
        }

        return costi;
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        // The same success text is used for every choice and ignores scelta. A fresh title fills
        // _TITOLO_ on each call.
        String descrizione = context.getString(R.string.cenafamiglia_composto_successo);

        String titolo = Generatore.generaTitolo(context);
        descrizione = descrizione.replace("_TITOLO_", titolo);

        return  descrizione;
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        // Always empty. getScene passes the dinastia name in the failure position instead of
        // calling this method.
        String descrizione = "";

        return  descrizione;
    }

    @Override
    public String generaTitoloScena(int scena) {
        // Every scene gets an empty title, whatever the scene number.
        String titolo = "";

        return titolo;
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        // Scenes 1-4 each list a single candidate text. getScene asks only for these four scene
        // numbers.
        ArrayList<String> stringhe = new ArrayList<>();
        switch(scena){
            case 1:
                stringhe.add(context.getString(R.string.cenafamiglia_composto_scena_1_descrizione_1));

                break;
            case 2:
                stringhe.add(context.getString(R.string.cenafamiglia_composto_scena_2_descrizione_1));
                break;
            case 3:
                stringhe.add(context.getString(R.string.cenafamiglia_composto_scena_3_descrizione_1));
                break;
            case 4:
                stringhe.add(context.getString(R.string.loc_ui_cenafamiglia_composto_scena_4_descrizione_1));

                break;
        }
        String descrizione = stringhe.get(Utility.getNumero(0, stringhe.size()));
        String titolo = Generatore.generaTitolo(context);
        descrizione = descrizione.replace("_TITOLO_", titolo);
        // getNomeParente runs on every call, even when the chosen text has no _PARENTE_
        // placeholder. So every scene description reads the succession data again and can name a
        // different relative.
        descrizione = descrizione.replace("_PARENTE_", this.getNomeParente());
        descrizione = descrizione.replace("_NOME_", soggetto);
        return  descrizione;
    }

    public String getNomeParente(){
        // The candidates are the relatives returned by DatiParente.getDatiParentePerSuccessione
        // for this context.
        ArrayList<DatiParente> datiParentePerSuccessione = DatiParente.getDatiParentePerSuccessione(context);
        // A nobile Personaggio's name is the fallback, used when there are no succession
        // relatives.
        String nomeCompleto = new Personaggio(tipoPersonaggio.nobile, context).nomeCompleto;
        if(datiParentePerSuccessione.size() > 0){

            // The same random index picks the record whose id_personaggio is looked up and the
            // record passed to Parente, so both refer to one relative.
            int casuale = Utility.getNumero(0, datiParentePerSuccessione.size());

            DatiPersonaggio datiPersonaggioParente = DatiPersonaggio.getDatiPersonaggio(datiParentePerSuccessione.get(casuale).id_personaggio, context);
            new Parente(datiParentePerSuccessione.get(casuale), context);
            // The returned name comes from the DatiPersonaggio looked up by that relative's
            // id_personaggio.
            nomeCompleto = datiPersonaggioParente.nomeCompleto;
        }
        return  nomeCompleto;
    }

    @Override
    public String generaImmagine(int scena) {
        // Scene images are empty for every scene; the event image comes from getImmagine.
        return "";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }
}
