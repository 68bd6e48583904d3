/*
 * Builds a four-stage military event about a general. Each stage offers its own set of choices and
 * moves the player on to the next stage, and the last stage ends with a mostraEsitoMorte outcome.
 * Choice ids encode their stage in the tens digit (11–14, 21–25, 31–35, 41–45). getBenefici,
 * getPossibiliCosti and generaDescrizioneSuccesso switch on those ids, and any unlisted id yields
 * an empty list or empty text. Scene descriptions and the stage-1 success text insert the
 * inherited soggetto value for "_NOME_". getScene calls everything at build time, so the rolled
 * values stay fixed for that list.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvGeneraleComposto extends Evento{


   public EvGeneraleComposto(int id, String nome, int dinastia, int popolo, int esercito, Context context) {
        super(id, nome, dinastia, popolo, esercito,context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.composta;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.militare;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.generale_composto_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.generale_composto_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.battaglia_lunga).url_suono;
    }

    @Override
    public String getSoggetto() {
        // Creates a new popolano Personaggio on every call, so two calls can return different
        // names.
        Personaggio generale = new Personaggio(tipoPersonaggio.popolano, context);
        String generale_composto = generale.nomeCompleto;
        return generale_composto;

    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        String descrizione = "";
        // Only ids 11 and 13 have text. Every other choice, including all of stages 2–4, gets an
        // empty success description.
        switch (idScelta){
            case 11:
                descrizione = context.getString(R.string.generale_composto_successo).replace("_NOME_", soggetto);
                break;

            // Choice 13 is given the generale_composto_fallimento string as its success
            // description.
            case 13:
                descrizione = context.getString(R.string.generale_composto_fallimento);
                break;

            default:
                descrizione = "";
                break;
        }

        // Replacing "_TITOLO_" in an empty string leaves it empty, so the default case still
        // returns "".
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        // Unused by getScene, which passes the string form of tipoCaratteristica.dinastia in the
        // failure slot instead.
        return "";
    }

    @Override
    public String generaTitoloScena(int idScena) {
        // Every scene therefore has an empty title.
        return "";
    }

    @Override
    public String generaDescrizioneScena(int idScena) {
        ArrayList<String> descrizioniScena = new ArrayList<>();
        // Each stage has exactly one description, so the random pick below always returns it. Any
        // idScena outside 1–4 leaves the list empty and there is nothing to pick.
        switch (idScena){
            case 1:
                descrizioniScena.add(context.getString(R.string.generale_composto_scena_1_descrizione_1));
                break;
            case 2:
                descrizioniScena.add(context.getString(R.string.loc_ui_generale_composto_scena_2_descrizione_1));
                break;
            case 3:
                descrizioniScena.add(context.getString(R.string.loc_ui_generale_composto_scena_3_descrizione_1));
                break;
            case 4:
                descrizioniScena.add(context.getString(R.string.generale_composto_scena_4_descrizione_1));
                break;
        }

        // A new title is generated on each call, while "_NOME_" takes the inherited soggetto
        // value.
        return descrizioniScena.get(Utility.getNumero(0,descrizioniScena.size())).replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_NOME_",soggetto);
    }

    @Override
    public String generaImmagine(int idScena) {
        return "";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        // Benefit values come from Generatore.getValore(1), except choice 32, which uses
        // getValore(2) for chiesa. Choices 14 and 31 each raise two traits (popolo and nobilta),
        // in opposite order.
        switch (idScelta){
            case 14:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1),tipoCaratteristica.popolo));
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(1),tipoCaratteristica.nobilta));
                break;
            case 25:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(1),tipoCaratteristica.esercito));
                break;
            case 31:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(1),tipoCaratteristica.nobilta));
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(1),tipoCaratteristica.popolo));
                break;
            case 32:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2),tipoCaratteristica.chiesa));
                break;
            case 35:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(1),tipoCaratteristica.esercito));
                break;
            case 41:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(1),tipoCaratteristica.esercito));
                break;
            case 42:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(1),tipoCaratteristica.nobilta));
                break;
            case 43:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(1),tipoCaratteristica.chiesa));
                break;
            case 45:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(1),tipoCaratteristica.popolo));
                break;
           }

        // Ids without a case, such as 11, 12 or 13, return an empty list, so those choices carry
        // costs only.
        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        // Costs mostly use Generatore.getValore(-1). Choice 13 is the only one using -2, charged
        // to oro. Choices 11 and 12 each cost two traits.
        switch (idScelta){
            case 11:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1), tipoCaratteristica.esercito));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1), tipoCaratteristica.popolo));
                break;
            case 12:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1), tipoCaratteristica.popolo));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1), tipoCaratteristica.chiesa));
                break;
            case 13:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.oro));
                break;
            case 21:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1), tipoCaratteristica.vassalli));
                break;
            case 22:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1), tipoCaratteristica.fazioni));
                break;
            case 23:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1), tipoCaratteristica.chiesa));
                break;
            case 24:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1), tipoCaratteristica.ferro));
                break;
            case 33:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1), tipoCaratteristica.nobilta));
                break;
            case 34:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1), tipoCaratteristica.esercito));
                break;
            case 44:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1), tipoCaratteristica.nobilta));
                break;
        }

        return costi;
    }

    @Override
    public ArrayList<Scena> getScene() {
        // Scenes are added in stage order 1–4, and that list order is the only link between stages
        // in this method.
        ArrayList<Scena> scene_generale_composto = new ArrayList<>();

        ArrayList<Scelta> scelte_scena_1 = new ArrayList<>();

        // The argument order is: id, text, empty string, false, benefits, costs, a number from
        // Utility.getNumero, the string form of tipoCaratteristica.dinastia in the
        // failure-description slot, the success text, the choice type, an empty explanation, and
        // the context.
        scelte_scena_1.add(new Scelta(11, context.getString(R.string.generale_composto_scena_1_scelta_1), "", false, getBenefici(11), getPossibiliCosti(11), Utility.getNumero(15,25), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(11),tipoScelta.scenaCompostaSuccessiva,"", context ));
        scelte_scena_1.add(new Scelta(12,context.getString(R.string.loc_ui_generale_composto_scena_1_scelta_2),"", false, getBenefici(12),getPossibiliCosti(12),Utility.getNumero(15,25),String.valueOf(tipoCaratteristica.dinastia),generaDescrizioneSuccesso(12),tipoScelta.scenaCompostaSuccessiva,"", context ));
        scelte_scena_1.add(new Scelta(13,context.getString(R.string.generale_composto_scena_1_scelta_3),"", false, getBenefici(13),getPossibiliCosti(13),Utility.getNumero(15,25),String.valueOf(tipoCaratteristica.dinastia),generaDescrizioneSuccesso(13),tipoScelta.scenaCompostaSuccessiva,"", context ));
        // Choice 14 draws its number from the narrower range 1–5, instead of the 15–25 used by the
        // other stage-1 choices.
        scelte_scena_1.add(new Scelta(14,context.getString(R.string.generale_composto_scena_1_scelta_4),"", false, getBenefici(14),getPossibiliCosti(14),Utility.getNumero(1,5),String.valueOf(tipoCaratteristica.dinastia),generaDescrizioneSuccesso(14),tipoScelta.scenaCompostaSuccessiva,"", context ));

        // The title and image are both empty strings, because generaTitoloScena and generaImmagine
        // return "" for every id.
        Scena scena_1 = new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",scelte_scena_1,context);
        scene_generale_composto.add(scena_1);




        ArrayList<Scelta> scelte_scena_2 = new ArrayList<>();
        // Stage 2's texts are built by generaDescrizioneSuccesso from its default case, so they
        // are all empty.
        scelte_scena_2.add(new Scelta(21, context.getString(R.string.generale_composto_scena_2_scelta_1), "", false, getBenefici(21), getPossibiliCosti(21), Utility.getNumero(15,25), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(21),tipoScelta.scenaCompostaSuccessiva,"", context ));
        scelte_scena_2.add(new Scelta(22,context.getString(R.string.generale_composto_scena_2_scelta_2),"", false, getBenefici(22),getPossibiliCosti(22),Utility.getNumero(15,25),String.valueOf(tipoCaratteristica.dinastia),generaDescrizioneSuccesso(22),tipoScelta.scenaCompostaSuccessiva,"", context ));
        scelte_scena_2.add(new Scelta(23,context.getString(R.string.loc_ui_generale_composto_scena_2_scelta_3),"", false, getBenefici(23),getPossibiliCosti(23),Utility.getNumero(15,25),String.valueOf(tipoCaratteristica.dinastia),generaDescrizioneSuccesso(23),tipoScelta.scenaCompostaSuccessiva,"", context ));
        scelte_scena_2.add(new Scelta(24,context.getString(R.string.loc_ui_generale_composto_scena_2_scelta_4),"", false, getBenefici(24),getPossibiliCosti(24),Utility.getNumero(15,25),String.valueOf(tipoCaratteristica.dinastia),generaDescrizioneSuccesso(24),tipoScelta.scenaCompostaSuccessiva,"", context ));
        // Choice 25 is the only stage-2 choice with a benefit (esercito) and no cost, and it draws
        // from 5–15.
        scelte_scena_2.add(new Scelta(25,context.getString(R.string.generale_composto_scena_2_scelta_5),"", false, getBenefici(25),getPossibiliCosti(25),Utility.getNumero(5,15),String.valueOf(tipoCaratteristica.dinastia),generaDescrizioneSuccesso(25),tipoScelta.scenaCompostaSuccessiva,"", context ));

        Scena scena_2 = new Scena(generaTitoloScena(2),generaDescrizioneScena(2),generaImmagine(2),"",scelte_scena_2,context);
        scene_generale_composto.add(scena_2);




        ArrayList<Scelta> scelte_scena_3 = new ArrayList<>();
        // In stage 3, choices 31, 32 and 35 draw from 1–10, while the cost-bearing choices 33 and
        // 34 draw from 15–25.
        scelte_scena_3.add(new Scelta(31, context.getString(R.string.generale_composto_scena_3_scelta_1), "", false, getBenefici(31), getPossibiliCosti(31), Utility.getNumero(1,10), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(31),tipoScelta.scenaCompostaSuccessiva,"", context ));
        scelte_scena_3.add(new Scelta(32,context.getString(R.string.loc_ui_generale_composto_scena_3_scelta_2),"", false, getBenefici(32),getPossibiliCosti(32),Utility.getNumero(1,10),String.valueOf(tipoCaratteristica.dinastia),generaDescrizioneSuccesso(32),tipoScelta.scenaCompostaSuccessiva,"", context ));
        scelte_scena_3.add(new Scelta(33,context.getString(R.string.generale_composto_scena_3_scelta_3),"", false, getBenefici(33),getPossibiliCosti(33),Utility.getNumero(15,25),String.valueOf(tipoCaratteristica.dinastia),generaDescrizioneSuccesso(33),tipoScelta.scenaCompostaSuccessiva,"", context ));
        scelte_scena_3.add(new Scelta(34,context.getString(R.string.generale_composto_scena_3_scelta_4),"", false, getBenefici(34),getPossibiliCosti(34),Utility.getNumero(15,25),String.valueOf(tipoCaratteristica.dinastia),generaDescrizioneSuccesso(34),tipoScelta.scenaCompostaSuccessiva,"", context ));
        scelte_scena_3.add(new Scelta(35,context.getString(R.string.loc_ui_generale_composto_scena_3_scelta_5),"", false, getBenefici(35),getPossibiliCosti(35),Utility.getNumero(1,10),String.valueOf(tipoCaratteristica.dinastia),generaDescrizioneSuccesso(35),tipoScelta.scenaCompostaSuccessiva,"", context ));

        Scena scena_3 = new Scena(generaTitoloScena(3),generaDescrizioneScena(3),generaImmagine(3),"",scelte_scena_3,context);
        scene_generale_composto.add(scena_3);






        ArrayList<Scelta> scelte_scena_4 = new ArrayList<>();
        // Stage 4 switches every choice to mostraEsitoMorte. Choice 44, the only one with a cost
        // here (nobilta), draws from 15–25. The others draw from 1–5 or, for choice 42, from 1–10.
        scelte_scena_4.add(new Scelta(41, context.getString(R.string.generale_composto_scena_4_scelta_1), "", false, getBenefici(41), getPossibiliCosti(41), Utility.getNumero(1,5), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(41),tipoScelta.mostraEsitoMorte,"", context ));
        scelte_scena_4.add(new Scelta(42,context.getString(R.string.loc_ui_generale_composto_scena_4_scelta_2),"", false, getBenefici(42),getPossibiliCosti(42),Utility.getNumero(1,10),String.valueOf(tipoCaratteristica.dinastia),generaDescrizioneSuccesso(42),tipoScelta.mostraEsitoMorte,"", context ));
        scelte_scena_4.add(new Scelta(43,context.getString(R.string.loc_ui_generale_composto_scena_4_scelta_3),"", false, getBenefici(43),getPossibiliCosti(43),Utility.getNumero(1,5),String.valueOf(tipoCaratteristica.dinastia),generaDescrizioneSuccesso(43),tipoScelta.mostraEsitoMorte,"", context ));
        scelte_scena_4.add(new Scelta(44,context.getString(R.string.generale_composto_scena_4_scelta_4),"", false, getBenefici(44),getPossibiliCosti(44),Utility.getNumero(15,25),String.valueOf(tipoCaratteristica.dinastia),generaDescrizioneSuccesso(44),tipoScelta.mostraEsitoMorte,"", context ));
        scelte_scena_4.add(new Scelta(45,context.getString(R.string.generale_composto_scena_4_scelta_5),"", false, getBenefici(45),getPossibiliCosti(45),Utility.getNumero(1,5),String.valueOf(tipoCaratteristica.dinastia),generaDescrizioneSuccesso(45),tipoScelta.mostraEsitoMorte, "", context));

        Scena scena_4 = new Scena(generaTitoloScena(4),generaDescrizioneScena(4),generaImmagine(4),"",scelte_scena_4,context);
        scene_generale_composto.add(scena_4);



        // The returned list always holds four scenes, with four choices in the first and five in
        // each of the others.
        return scene_generale_composto;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getImmagine() {
        return "evento_generale_composto";
    }

}
