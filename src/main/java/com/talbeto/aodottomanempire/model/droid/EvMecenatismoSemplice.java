/*
 * Builds a one-scene event whose three choices trade resources for gains, or do neither. getScene
 * builds the choices with lists from getBenefici and getPossibiliCosti, shuffles them and appends
 * back choice 13. Here both benefits and costs are drawn at random from pools of characteristics,
 * so each choice varies in which characteristics it touches as well as by how much. The scene
 * description names someone through _NOME_ taken from the inherited soggetto field, while
 * getSoggetto builds a new popolano on every call.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Only getScene, the text generators and the two effect helpers draw at random; the other
 * overrides return constants.
 */
public class EvMecenatismoSemplice extends Evento {

    public EvMecenatismoSemplice(int difficolta, String soggetto, int javaDifficolta, int ActipoGioco, int idStagioni, Context context ){
        super (difficolta, soggetto, javaDifficolta, ActipoGioco, idStagioni, context);

    }


    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.investimenti;
    }

    /**
     * Il soggetto dell'evento è un popolano generico
     */

    @Override
    public String getSoggetto() {
        // A new Personaggio is built on each call, so nothing here keeps one name across calls;
        // generaDescrizioneScena reads the soggetto field instead of calling this method.
        Personaggio p = new Personaggio(tipoPersonaggio.popolano, context);
        return p.nomeCompleto;
    }


    @Override
    public String getTitolo() {
        return context.getString(R.string.mecenatismo_semplice_evento_titolo);
    }


    @Override
    public String getDescrizione() {
        return context.getString(R.string.mecenatismo_semplice_evento_descrizione);
    }


    @Override
    public String getImmagine() {
        return "evento_mecenatismo_semplice";
    }

    @Override
    public String getSoundtrack() {
        Suono suono = new Suono (tipoSuono.decisioni_corta);

        return suono.url_suono;
    }


    @Override
    public boolean getEventoStorico() {
        return false;
    }

    /**
     * Dichiara le scene dell'evento
     */

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();

        ArrayList<Scelta> sceltePossibili = new ArrayList<>();
        // Reused for the three choices, which all take tipoScelta.mostraEsito, the value 100 and
        // an empty failure text from generaDescrizioneFallimento.
        Scelta scelta;

        /**
         * Prima scena
         */


        scelta = new Scelta (1,context.getString(R.string.mecenatismo_semplice_scena_1_scelta_1),
                "",false, getBenefici(1), getPossibiliCosti(1),100,generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        // Benefits and costs are drawn as each Scelta is built, so they stay fixed for this scene
        // while fresh calls would draw new ones.
        sceltePossibili.add(scelta);

        scelta = new Scelta (2,context.getString(R.string.mecenatismo_semplice_scena_1_scelta_2),
                "",false, getBenefici(2), getPossibiliCosti(2),100,generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);

        scelta = new Scelta (3,context.getString(R.string.mecenatismo_semplice_scena_1_scelta_3),
                "",false, getBenefici(3), getPossibiliCosti(3),100,generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);

        ArrayList<Scelta> sceltePerScena = new ArrayList<>();
        // Redraws until three different choices are held; with three in the pool this is a shuffle
        // of all of them. A pool with fewer than three choices that contains() tells apart would
        // keep the loop running forever.
        while (sceltePerScena.size()<3) {
            Scelta sceltaProvenienteDaScenaIniziale = sceltePossibili.get(Utility.getNumero(0, sceltePossibili.size()));
            if (!sceltePerScena.contains(sceltaProvenienteDaScenaIniziale))
                sceltePerScena.add(sceltaProvenienteDaScenaIniziale);
        }

        // Choice 13 always lands fourth. getBenefici(13) matches no case and getPossibiliCosti(13)
        // reaches its default with an empty pool, so both of its lists are empty.
        sceltePerScena.add(new Scelta (13,context.getString(R.string.scelta_torna_indietro),
                "",false, getBenefici(13), getPossibiliCosti(13),100,"", "", tipoScelta.impegniStagionali
                , context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        scene.add(new Scena (generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",
                sceltePerScena, context));

        return scene;
    }


    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        // One success text for every choice; the scelta argument is ignored and only _TITOLO_ is
        // filled.
        String temp= context.getString(R.string.mecenatismo_semplice_scena_1_successo);

        temp=temp.replace("_TITOLO_", Generatore.generaTitolo(context));

        return temp;
    }


    @Override
    public String generaDescrizioneFallimento(int scelta) {
        // No choice in this event has a failure text.
        return "";
    }


    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        // Returns an empty list for every choice number.
        ArrayList<tipoCaratteristica> temp = new ArrayList<>();

        return temp;
    }


    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        // importo comes from Generatore.getValore at the level set per case. Then
        // numeroMassimoCaratteristaVuol distinct characteristics are drawn from possibiliEffetti,
        // each with the same importo.
        ArrayList<InfluenzaCaratteristiche> temp = new ArrayList<>();

        ArrayList<tipoCaratteristica> possibiliEffetti = new ArrayList<>();

        int importo=Generatore.getValore(0);

        // This default of 2 is what choice 1 uses, since its case leaves the count alone.
        int numeroMassimoCaratteristaVuol= 2;

        switch (numeroScelta) {
            case 1:
                // Choice 1: two different characteristics out of cultura, scienza, commercio and
                // infrastrutture, each at a level-3 amount.
                importo=Generatore.getValore(3);

                possibiliEffetti.add(tipoCaratteristica.cultura);

                possibiliEffetti.add(tipoCaratteristica.scienza);

                possibiliEffetti.add(tipoCaratteristica.commercio);

                possibiliEffetti.add(tipoCaratteristica.infrastrutture);
                break;

            case 2:
                // Choice 2: same pool and level as choice 1, but only one characteristic is drawn.
                importo=Generatore.getValore(3);

                possibiliEffetti.add(tipoCaratteristica.cultura);

                possibiliEffetti.add(tipoCaratteristica.scienza);

                possibiliEffetti.add(tipoCaratteristica.commercio);

                possibiliEffetti.add(tipoCaratteristica.infrastrutture);

                numeroMassimoCaratteristaVuol=1;

                break;

            case 3:
                // Choice 3 gains nothing: count 0 and an empty pool. Numbers with no case, such as
                // 13, also keep the pool empty.
                numeroMassimoCaratteristaVuol=0;
                importo=Generatore.getValore(0);
                break;

        }

        ArrayList<tipoCaratteristica> caratApplicate = new ArrayList<>();

        // The loop runs only with a non-empty pool, since otherwise it could never reach a count
        // above zero.
        if (possibiliEffetti.size()>0) {
            while (caratApplicate.size() != numeroMassimoCaratteristaVuol) {
                // Duplicates are redrawn, so for choice 1 draws of scienza, scienza, cultura stop
                // at [scienza, cultura]; the count must not exceed the pool's distinct entries.
                tipoCaratteristica carat = possibiliEffetti.get(Utility.getNumero(0, possibiliEffetti.size()));
                if (!caratApplicate.contains(carat))
                    caratApplicate.add(carat);
            }

            for (int i = 0; i < caratApplicate.size(); i++) {
                // Each entry uses 0 as its first argument and the shared importo, so picked
                // characteristics all move by the same amount.
                temp.add (new InfluenzaCaratteristiche (0,importo, caratApplicate.get(i)));
            }

        }

        return temp;
    }


    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        // Works like getBenefici, but the starting count is 3 and importo comes from negative
        // levels of Generatore.getValore.
        ArrayList<InfluenzaCaratteristiche> temp = new ArrayList<>();

        ArrayList<tipoCaratteristica> possibiliEffetti = new ArrayList<>();

        int importo=Generatore.getValore(0);

        int numeroMassimoCaratteristaVuol=3;

        switch (numeroScelta) {
            case 1:

                possibiliEffetti.add(tipoCaratteristica.oro);

                possibiliEffetti.add(tipoCaratteristica.servi);

                possibiliEffetti.add(tipoCaratteristica.ferro);

                possibiliEffetti.add(tipoCaratteristica.pietra);

                possibiliEffetti.add(tipoCaratteristica.cibo);

                // Choice 1: two of the five resources, each at a level -2 amount.
                importo=Generatore.getValore(-2);
                numeroMassimoCaratteristaVuol=2;

                break;

            case 2:

                // Choice 2 keeps the default count of 3, so three of the five resources are drawn.
                // That is more kinds than choice 1, each at the lighter level -1.
                importo=Generatore.getValore(-1);

                possibiliEffetti.add(tipoCaratteristica.oro);

                possibiliEffetti.add(tipoCaratteristica.servi);

                possibiliEffetti.add(tipoCaratteristica.ferro);

                possibiliEffetti.add(tipoCaratteristica.pietra);

                possibiliEffetti.add(tipoCaratteristica.cibo);

                break;

            case 3:

                // Choice 3 draws its cost from the pool that choices 1 and 2 gain from: one of
                // four characteristics at level -1.
                importo=Generatore.getValore(-1);

                possibiliEffetti.add(tipoCaratteristica.cultura);

                possibiliEffetti.add(tipoCaratteristica.scienza);

                possibiliEffetti.add(tipoCaratteristica.commercio);

                possibiliEffetti.add(tipoCaratteristica.infrastrutture);

                numeroMassimoCaratteristaVuol=1;

                break;

            default:
                // Other numbers, including 13, set count 1 but leave the pool empty, so the result
                // is empty.
                numeroMassimoCaratteristaVuol=1;
                break;

        }

        ArrayList<tipoCaratteristica> caratApplicate = new ArrayList<>();

        if (possibiliEffetti.size()>0) {
            // With count 3 and five entries, the loop ends as soon as three different resources
            // have been drawn, however many repeats come first.
            while (caratApplicate.size() != numeroMassimoCaratteristaVuol) {
                tipoCaratteristica carat = possibiliEffetti.get(Utility.getNumero(0, possibiliEffetti.size()));
                if (!caratApplicate.contains(carat))
                    caratApplicate.add(carat);
            }

            for (int i = 0; i < caratApplicate.size(); i++) {
                // Every cost entry carries the same negative importo.
                temp.add (new InfluenzaCaratteristiche (0,importo, caratApplicate.get(i)));
            }

        }

        return temp;
    }


    @Override
    public String generaTitoloScena(int numeroScena) {

        String temp="";

        ArrayList<String> possibiliDescrizioni=new ArrayList<>();

        // Candidates exist only for scene 1; any other number leaves the list empty, and the get
        // below then throws.
        switch (numeroScena){
            case 1:
                possibiliDescrizioni.add(context.getString(R.string.mecenatismo_semplice_scena_1_titolo_1));
                possibiliDescrizioni.add(context.getString(R.string.mecenatismo_semplice_scena_1_titolo_2));
                break;
        }

        temp=possibiliDescrizioni.get(Utility.getNumero(0,possibiliDescrizioni.size()));

        // The chosen candidate's placeholder receives a generated title.
        temp=temp.replace("_TITOLO", Generatore.generaTitolo(context));

        return temp;
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {

        String temp="";

        ArrayList<String> possibiliDescrizioni=new ArrayList<>();

        switch (numeroScena){
            case 1:
                // _TITOLO_ is filled in both candidates before one is picked, each with its own
                // generaTitolo call, so one generated title is thrown away.
                possibiliDescrizioni.add(context.getString(R.string.mecenatismo_semplice_scena_1_descrizione_1).replace("_TITOLO_", Generatore.generaTitolo(context)));
                possibiliDescrizioni.add(context.getString(R.string.mecenatismo_semplice_scena_1_descrizione_2).replace("_TITOLO_", Generatore.generaTitolo(context)));
                break;
        }

        // _NOME_ is replaced with the inherited soggetto field, not with a call to getSoggetto.
        temp=possibiliDescrizioni.get(Utility.getNumero(0,possibiliDescrizioni.size())).replace("_NOME_",soggetto);

        return temp;
    }

    @Override
    public String generaImmagine(int numeroScena) {
        // Returns the same image name as getImmagine, whatever the scene number.
        return "evento_mecenatismo_semplice";
    }

}
