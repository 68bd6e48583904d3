/*
 * Builds a four-scene composite monument event whose every choice carries a localized text, a
 * numeric value, the name of a characteristic and a success text. getScene asks getBenefici,
 * getPossibiliCosti and generaDescrizioneSuccesso for each choice id, then asks generaTitoloScena,
 * generaDescrizioneScena and generaImmagine for each scene. The id's tens digit is its scene and
 * the units digit is its position, so 11–14 are scene 1 and 41–45 are scene 4. Benefits exist only
 * for scene 1 ids. Costs exist for most ids from 22 on.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvMonumentoComposto extends Evento {

    public EvMonumentoComposto(int _id, String _nomeTabella, int _priorita, int _probabilitaBase, int _tipo, Context _context){
        super(_id, _nomeTabella, _priorita, _probabilitaBase, _tipo, _context);
    }

    /**
     * Composita fits getScene, which returns four scenes chained by their choice types rather than
     * a single scene.
     */
    @Override
    public tipoScena getTipoScena(){
        return tipoScena.composta;
    }

    @Override
    public tipoEvento getTipoEvento(){
        return tipoEvento.costruzione;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.monumento_composto_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.monumento_composto_evento_descrizione);
    }

    @Override
    public String getImmagine() {
        return "evento_monumento_composto";
    }

    /**
     * Builds a new Suono on every call and returns only its url_suono.
     */
    @Override
    public String getSoundtrack() {
        return (new Suono(tipoSuono.decisioni_lunga)).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        // Scenes are added in order 1 to 4, so each scene's place in the list is its playing
        // order.
        ArrayList<Scena> scene = new ArrayList<>();
        //Scena 1, città
        ArrayList<Scelta> scelta1 = new ArrayList<>();
        // Each scene 1 choice makes its own Generatore.generaNome call for _CITTA_, so the four
        // texts each get the result of a separate call. Each choice also draws its value from
        // Utility.getNumero(10, 20).
        scelta1.add(new Scelta(11, context.getString(R.string.loc_ui_monumento_composto_scena_1_scelta_1).replace("_CITTA_", Generatore.generaNome(tipoNome.città, context)), "", false, getBenefici(11),
                getPossibiliCosti(11), Utility.getNumero(10, 20),
                String.valueOf(tipoCaratteristica.cultura), generaDescrizioneSuccesso(11),
                tipoScelta.scenaCompostaSuccessiva, "", context));
        scelta1.add(new Scelta(12, (context.getString(R.string.loc_ui_monumento_composto_scena_1_scelta_2).replace("_CITTA_", Generatore.generaNome(tipoNome.città, context))), "", false, getBenefici(12),
                getPossibiliCosti(12), Utility.getNumero(10, 20),
                String.valueOf(tipoCaratteristica.scienza), generaDescrizioneSuccesso(12),
                tipoScelta.scenaCompostaSuccessiva, "", context));
        scelta1.add(new Scelta(13, (context.getString(R.string.loc_ui_monumento_composto_scena_1_scelta_3).replace("_CITTA_", Generatore.generaNome(tipoNome.città, context))), "", false, getBenefici(13),
                getPossibiliCosti(13), Utility.getNumero(10, 20),
                String.valueOf(tipoCaratteristica.commercio), generaDescrizioneSuccesso(13),
                tipoScelta.scenaCompostaSuccessiva, "", context));
        scelta1.add(new Scelta(14, (context.getString(R.string.loc_ui_monumento_composto_scena_1_scelta_4).replace("_CITTA_", Generatore.generaNome(tipoNome.città, context))), "", false, getBenefici(14),
                getPossibiliCosti(14), Utility.getNumero(10, 20),
                String.valueOf(tipoCaratteristica.infrastrutture), generaDescrizioneSuccesso(14),
                tipoScelta.scenaCompostaSuccessiva, "", context));
        // Title and image are always empty strings, because generaTitoloScena and generaImmagine
        // return "" for every scene number.
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelta1, context));

        //Scena 2, monumento
        //Scelta 21 - oro
        ArrayList<Scelta> scelta2 = new ArrayList<>();
        // Choice 21 passes a fixed 0 where the other scene 2 choices draw from getNumero(20, 30).
        // getPossibiliCosti has no case for 21, so its cost list is empty.
        scelta2.add(new Scelta(21, context.getString(R.string.monumento_composto_scena_2_scelta_1), "", false, getBenefici(21),
                getPossibiliCosti(21), 0,
                String.valueOf(tipoCaratteristica.oro), generaDescrizioneSuccesso(21),
                tipoScelta.scenaCompostaSuccessiva, "", context));
        //Scelta 22 - servi
        scelta2.add(new Scelta(22, context.getString(R.string.monumento_composto_scena_2_scelta_2), "", false, getBenefici(22),
                getPossibiliCosti(22), Utility.getNumero(20, 30),
                String.valueOf(tipoCaratteristica.servi), generaDescrizioneSuccesso(22),
                tipoScelta.scenaCompostaSuccessiva, "", context));
        //Scelta 23 - vassalli
        scelta2.add(new Scelta(23, context.getString(R.string.monumento_composto_scena_2_scelta_3), "", false, getBenefici(23),
                getPossibiliCosti(23), Utility.getNumero(20, 30),
                String.valueOf(tipoCaratteristica.vassalli), generaDescrizioneSuccesso(23),
                tipoScelta.scenaCompostaSuccessiva, "", context));
        //Scelta 24 - barbari
        scelta2.add(new Scelta(24, context.getString(R.string.monumento_composto_scena_2_scelta_4), "", false, getBenefici(24),
                getPossibiliCosti(24), Utility.getNumero(20, 30),
                String.valueOf(tipoCaratteristica.barbari), generaDescrizioneSuccesso(24),
                tipoScelta.scenaCompostaSuccessiva, "", context));
        //Scelta 25 - dinastia
        scelta2.add(new Scelta(25, context.getString(R.string.monumento_composto_scena_2_scelta_5), "", false, getBenefici(25),
                getPossibiliCosti(25), Utility.getNumero(20, 30),
                String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(25),
                tipoScelta.scenaCompostaSuccessiva, "", context));
        scene.add(new Scena(generaTitoloScena(2), generaDescrizioneScena(2), generaImmagine(2), "", scelta2, context));

        //Scena 3
        //Scelta 31 - servi
        ArrayList<Scelta> scelta3 = new ArrayList<>();
        // Scene 3 costs come from the divide-by-4 cases in getPossibiliCosti, which give half the
        // base of the scene 2 cases.
        scelta3.add(new Scelta(31, context.getString(R.string.monumento_composto_scena_3_scelta_1), "", false, getBenefici(31),
                getPossibiliCosti(31), Utility.getNumero(10, 20),
                String.valueOf(tipoCaratteristica.servi), generaDescrizioneSuccesso(31),
                tipoScelta.scenaCompostaSuccessiva, "", context));
        //Scelta 32 - popolo
        scelta3.add(new Scelta(32, context.getString(R.string.monumento_composto_scena_3_scelta_2), "", false, getBenefici(32),
                getPossibiliCosti(32), Utility.getNumero(10, 20),
                String.valueOf(tipoCaratteristica.popolo), generaDescrizioneSuccesso(32),
                tipoScelta.scenaCompostaSuccessiva, "", context));
        //Scelta 33 - esercito
        scelta3.add(new Scelta(33, context.getString(R.string.monumento_composto_scena_3_scelta_3), "", false, getBenefici(33),
                getPossibiliCosti(33), Utility.getNumero(10, 20),
                String.valueOf(tipoCaratteristica.esercito), generaDescrizioneSuccesso(33),
                tipoScelta.scenaCompostaSuccessiva, "", context));
        //Scelta 34 - vassalli
        scelta3.add(new Scelta(34, context.getString(R.string.monumento_composto_scena_3_scelta_4), "", false, getBenefici(34),
                getPossibiliCosti(34), Utility.getNumero(10, 20),
                String.valueOf(tipoCaratteristica.vassalli), generaDescrizioneSuccesso(34),
                tipoScelta.scenaCompostaSuccessiva, "", context));
        //Scelta 35 - nobiltà
        scelta3.add(new Scelta(35, context.getString(R.string.monumento_composto_scena_3_scelta_5), "", false, getBenefici(35),
                getPossibiliCosti(35), Utility.getNumero(10, 20),
                String.valueOf(tipoCaratteristica.nobilta), generaDescrizioneSuccesso(35),
                tipoScelta.scenaCompostaSuccessiva, "", context));
        scene.add(new Scena(generaTitoloScena(3), generaDescrizioneScena(3), generaImmagine(3), "", scelta3, context));

        //Scena 4
        //Scelta 41 - infrastrutture
        ArrayList<Scelta> scelta4 = new ArrayList<>();
        // Scene 4 choices are the only ones typed scenaCompostaEsito; scenes 1–3 use
        // scenaCompostaSuccessiva. Choices 41–44 each build a new mercante Personaggio for _NOME_,
        // and choice 45 has no placeholder and a fixed value of 0. Value ranges drop from 30–40
        // for choice 41 to 5–10 for choice 44.
        scelta4.add(new Scelta(41, context.getString(R.string.monumento_composto_scena_4_scelta_1).replace("_NOME_", new Personaggio(tipoPersonaggio.mercante, context).nomeCompleto), "", false, getBenefici(41),
                getPossibiliCosti(41), Utility.getNumero(30, 40),
                String.valueOf(tipoCaratteristica.infrastrutture), generaDescrizioneSuccesso(41),
                tipoScelta.scenaCompostaEsito, "", context));
        //Scelta 42 - nobiltà
        scelta4.add(new Scelta(42, context.getString(R.string.monumento_composto_scena_4_scelta_2).replace("_NOME_", new Personaggio(tipoPersonaggio.mercante, context).nomeCompleto), "", false, getBenefici(42),
                getPossibiliCosti(42), Utility.getNumero(20, 30),
                String.valueOf(tipoCaratteristica.nobilta), generaDescrizioneSuccesso(42),
                tipoScelta.scenaCompostaEsito, "", context));
        //Scelta 43 - cultura
        scelta4.add(new Scelta(43, context.getString(R.string.monumento_composto_scena_4_scelta_3).replace("_NOME_", new Personaggio(tipoPersonaggio.mercante, context).nomeCompleto), "", false, getBenefici(43),
                getPossibiliCosti(43), Utility.getNumero(10, 20),
                String.valueOf(tipoCaratteristica.cultura), generaDescrizioneSuccesso(43),
                tipoScelta.scenaCompostaEsito, "", context));
        //Scelta 44 - popolo
        scelta4.add(new Scelta(44, context.getString(R.string.monumento_composto_scena_4_scelta_4).replace("_NOME_", new Personaggio(tipoPersonaggio.mercante, context).nomeCompleto), "", false, getBenefici(44),
                getPossibiliCosti(44), Utility.getNumero(5, 10),
                String.valueOf(tipoCaratteristica.popolo), generaDescrizioneSuccesso(44),
                tipoScelta.scenaCompostaEsito, "", context));
        //Scelta 45 - dinastia
        scelta4.add(new Scelta(45, context.getString(R.string.monumento_composto_scena_4_scelta_5), "", false, getBenefici(45),
                getPossibiliCosti(45), 0, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(45),
                tipoScelta.scenaCompostaEsito, "", context));
        scene.add(new Scena(generaTitoloScena(4), generaDescrizioneScena(4), generaImmagine(4), "", scelta4, context));
        return scene;
    }

    /**
     * Returns a freshly generated city name on each call. Nothing here stores it.
     */
    @Override
    public String getSoggetto() {
        return Generatore.generaNome(tipoNome.città, context);
    }

    /**
     * The same empty title is returned for every scene number.
     */
    @Override
    public String generaTitoloScena(int numeroScena){
        return "";
    }

    @Override
    public String generaImmagine(int numeroScena){
        return "";
    }

    /**
     * numeroScena must be 1 to 4. Any other number leaves the list empty, and the get below then
     * throws IndexOutOfBoundsException.
     */
    @Override
    public String generaDescrizioneScena(int numeroScena){
        ArrayList<String> descrizioni = new ArrayList<String>();
        switch (numeroScena){
            case 1: {
                descrizioni.add(context.getString(R.string.monumento_composto_scena_1_descrizione_1));
                break;
            }
            case 2:{
                descrizioni.add(context.getString(R.string.monumento_composto_scena_2_descrizione_1));
                break;
            }
            case 3:{
                descrizioni.add(context.getString(R.string.monumento_composto_scena_3_descrizione_1));
                break;
            }
            case 4:{
                descrizioni.add(context.getString(R.string.monumento_composto_scena_4_descrizione_1));
                break;
            }
        }
        // The index from getNumero(0, size) must fall in 0..size-1. Each case adds exactly one
        // text, so only index 0 is valid. Any _TITOLO_ in the chosen text is replaced with a
        // generated title.
        return descrizioni.get(Utility.getNumero(0, descrizioni.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta){
        // This default covers every id except 11–14, which means all choices of scenes 2, 3 and 4.
        // Its _TITOLO_ is already filled in here.
        String descrizioneSuccesso = context.getString(R.string.monumento_composto_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
        switch(idScelta){
            //prima scena
            case 11:{
                descrizioneSuccesso = context.getString(R.string.monumento_composto_successo);
                break;
            }
            case 12:{
                descrizioneSuccesso = context.getString(R.string.monumento_composto_registro_successo);
                break;
            }
            case 13:{
                descrizioneSuccesso = context.getString(R.string.monumento_composto_fallimento);
                break;
            }
            case 14:{
                descrizioneSuccesso = context.getString(R.string.monumento_composto_registro_fallimento);
                break;
            }
        }
        // _CITTA_ is replaced with the inherited soggetto field. The second _TITOLO_ replacement
        // fills the texts chosen for ids 11–14. On the default text it finds nothing left to
        // replace.
        return descrizioneSuccesso.replace("_CITTA_", soggetto).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    /**
     * Returns an empty string for every id.
     */
    @Override
    public String generaDescrizioneFallimento(int idScelta){
        String descrizioneFallimento = "";
        return descrizioneFallimento;
    }

    /**
     * Returns an empty list for every id.
     */
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta){
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    /**
     * Only ids 11–14 get a benefit. Every other id, including all of scenes 2–4, gets an empty
     * list.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta){
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        switch(idScelta){
            case 11:
            {
                int min = 1;
                int max = 4;
                // max - min + 1 = 4 - 1 + 1 = 4 is the argument to Generatore.getValore. The first
                // argument of each InfluenzaCaratteristiche is always 0.
                int modificatore = Generatore.getValore(max - min + 1);
                benefici.add(new InfluenzaCaratteristiche(0, modificatore, tipoCaratteristica.cultura));
                break;
            }
            case 12:
            {
                int min = 1;
                int max = 4;
                int modificatore = Generatore.getValore(max - min + 1);
                benefici.add(new InfluenzaCaratteristiche(0, modificatore, tipoCaratteristica.scienza));
                break;
            }
            case 13: {
                int min = 1;
                int max = 4;
                int modificatore = Generatore.getValore(max - min + 1);
                benefici.add(new InfluenzaCaratteristiche(0, modificatore, tipoCaratteristica.commercio));
                break;
            }
            case 14: {
                int min = 1;
                int max = 4;
                int modificatore = Generatore.getValore(max - min + 1);
                benefici.add(new InfluenzaCaratteristiche(0, modificatore, tipoCaratteristica.infrastrutture));
                break;
            }
        }
        return benefici;
    }

    /**
     * Ids 22–25, 31–35 and 41–44 get costs. Ids 11–14, 21 and 45 fall through the switch and get
     * an empty list.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta){
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        switch(idScelta){
            case 22:
            {
                int min = 1;
                int max = 4;
                // In integer arithmetic, -1 * (4 - 1 + 1) / 2 = -4 / 2 = -2, which is the argument
                // to getValore.
                int modificatore = Generatore.getValore(-1 * (max - min + 1) / 2);
                costi.add(new InfluenzaCaratteristiche(0, modificatore, tipoCaratteristica.pietra));
                break;
            }
            case 23:
            {
                int min = 1;
                int max = 4;
                int modificatore = Generatore.getValore(-1 * (max - min + 1) / 2);
                costi.add(new InfluenzaCaratteristiche(0, modificatore, tipoCaratteristica.vassalli));
                break;
            }
            case 24:
            {
                int min = 1;
                int max = 4;
                // Choice 24 adds two costs, stone and barbari, each using -4 / 4 = -1 instead of
                // the -2 of the single-cost cases. Each cost makes its own getValore call.
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1 * (max - min + 1) / 4), tipoCaratteristica.pietra));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1 * (max - min + 1) / 4), tipoCaratteristica.barbari));
                break;
            }
            case 25:{
                int min = 1;
                int max = 4;
                int modificatore = Generatore.getValore(-1 * (max - min + 1) / 2);
                costi.add(new InfluenzaCaratteristiche(0, modificatore, tipoCaratteristica.barbari));
                break;
            }
            case 31:{
                int min = 1;
                int max = 4;
                // Scene 3 divides by 4, so each cost passes -4 / 4 = -1 to getValore.
                int modificatore = Generatore.getValore(-1 * (max - min + 1) / 4);
                costi.add(new InfluenzaCaratteristiche(0, modificatore, tipoCaratteristica.servi));
                break;
            }
            case 32:{
                int min = 1;
                int max = 4;
                int modificatore = Generatore.getValore(-1 * (max - min + 1) / 4);
                costi.add(new InfluenzaCaratteristiche(0, modificatore, tipoCaratteristica.popolo));
                break;
            }
            case 33:{
                int min = 1;
                int max = 4;
                int modificatore = Generatore.getValore(-1 * (max - min + 1) / 4);
                costi.add(new InfluenzaCaratteristiche(0, modificatore, tipoCaratteristica.esercito));
                break;
            }
            case 34:{
                int min = 1;
                int max = 4;
                int modificatore = Generatore.getValore(-1 * (max - min + 1) / 4);
                costi.add(new InfluenzaCaratteristiche(0, modificatore, tipoCaratteristica.vassalli));
                break;
            }
            case 35:{
                int min = 1;
                int max = 4;
                int modificatore = Generatore.getValore(-1 * (max - min + 1) / 4);
                costi.add(new InfluenzaCaratteristiche(0, modificatore, tipoCaratteristica.nobilta));
                break;
            }
            // In scene 4, ids 41 and 42 use the -2 argument and ids 43 and 44 use -1.
            case 41:{
                int min = 1;
                int max = 4;
                int modificatore = Generatore.getValore(-1 * (max - min + 1) / 2);
                costi.add(new InfluenzaCaratteristiche(0, modificatore, tipoCaratteristica.infrastrutture));
                break;
            }
            case 42:{
                int min = 1;
                int max = 4;
                int modificatore = Generatore.getValore(-1 * (max - min + 1) / 2);
                costi.add(new InfluenzaCaratteristiche(0, modificatore, tipoCaratteristica.oro));
                break;
            }
            case 43:{
                int min = 1;
                int max = 4;
                int modificatore = Generatore.getValore(-1 * (max - min + 1) / 4);
                costi.add(new InfluenzaCaratteristiche(0, modificatore, tipoCaratteristica.infrastrutture));
                break;
            }
            case 44:{
                int min = 1;
                int max = 4;
                int modificatore = Generatore.getValore(-1 * (max - min + 1) / 4);
                costi.add(new InfluenzaCaratteristiche(0, modificatore, tipoCaratteristica.oro));
                break;
            }
        }
        return costi;
    }

    /**
     * This event reports true here; the start and end monument events in this package both return
     * false.
     */
    @Override
    public boolean getEventoStorico() {
        return true;
    }
}
