/*
 * Builds a one-scene event for the base Evento. getScene creates three choices, each carrying a
 * benefit list from getBenefici, a cost list from getPossibiliCosti and a success text, then lays
 * them out in random order and appends a back choice numbered 13. The scene title and description
 * are each picked at random from two string resources. They are filled with a generated title, and
 * the description also gets generated male and female names. Every helper draws fresh random
 * values, so each getScene call yields different amounts and effects.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Every override returns a fixed value except getScene and the text and effect generators, which
 * draw at random on each call.
 */
public class EvMatrimonioSemplice extends Evento {

    /**
     * All arguments go unchanged to Evento; this class keeps no state of its own and works only
     * through the inherited context.
     */
    public EvMatrimonioSemplice(int difficolta, String soggetto, int javaDifficolta, int ActipoGioco, int idStagioni, Context context ){
        super (difficolta, soggetto, javaDifficolta, ActipoGioco, idStagioni, context);

    }


    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.cerimonie;
    }



    @Override
    public String getSoggetto() {
        // The event has no subject; the scene description names its people through the _XXX_ and
        // _YYY_ tokens instead.
        return "";
    }


    @Override
    public String getTitolo() {
        return context.getString(R.string.matrimonio_semplice_evento_titolo);
    }


    @Override
    public String getDescrizione() {
        return context.getString(R.string.matrimonio_semplice_evento_descrizione);
    }


    @Override
    public String getImmagine() {
        return "evento_matrimonio_semplice";
    }


    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getSoundtrack() {
        Suono suono = new Suono (tipoSuono.chiesa_cerimonia_corta);

        return suono.url_suono;
    }

    /**
     * Dichiara le scene dell'evento
     */

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();

        ArrayList<Scelta> sceltePossibili = new ArrayList<>();
        // Reused for each of the three choices, which share tipoScelta.mostraEsito, the value 100
        // and empty extra texts, and differ only in number, label and the effects drawn for that
        // number.
        Scelta scelta;

        /**
         * Prima scena
         */


        scelta = new Scelta (1,context.getString(R.string.matrimonio_semplice_scena_1_scelta_1),
                "",false, getBenefici(1), getPossibiliCosti(1),100,generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        // Effects are drawn when the Scelta is constructed, so the amounts a choice carries are
        // fixed for this scene even though a later getBenefici call with the same number would
        // draw new ones.
        sceltePossibili.add(scelta);

        scelta = new Scelta (2,context.getString(R.string.matrimonio_semplice_scena_1_scelta_2),
                "",false, getBenefici(2), getPossibiliCosti(2),100,generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);

        scelta = new Scelta (3,context.getString(R.string.matrimonio_semplice_scena_1_scelta_3),
                "",false, getBenefici(3), getPossibiliCosti(3),100,generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);

        ArrayList<Scelta> sceltePerScena = new ArrayList<>();
        // Redraws indices until three different choices are taken; with exactly three in the pool
        // the result is all of them in shuffled order. The pool must hold at least three choices
        // that contains() tells apart, or the loop never ends.
        while (sceltePerScena.size()<3) {
            Scelta sceltaProvenienteDaScenaIniziale = sceltePossibili.get(Utility.getNumero(0, sceltePossibili.size()));
            if (!sceltePerScena.contains(sceltaProvenienteDaScenaIniziale))
                sceltePerScena.add(sceltaProvenienteDaScenaIniziale);
        }

        // Choice 13 is appended after the shuffle, so it always sits in the fourth slot. Number 13
        // reaches the default branch of getBenefici with an empty pool and no case of
        // getPossibiliCosti, so both its lists are empty.
        sceltePerScena.add(new Scelta (13,context.getString(R.string.scelta_torna_indietro),
                "",false, getBenefici(13), getPossibiliCosti(13),100,"", "", tipoScelta.impegniStagionali
                , context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        // Only scene 1 is generated; the title and description helpers have candidates for no
        // other number.
        scene.add(new Scena (generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",
                sceltePerScena, context));

        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        // One success text serves all three choices: the scelta argument is ignored and only
        // _TITOLO_ is filled.
        String temp= context.getString(R.string.matrimonio_semplice_scena_1_successo);

        temp=temp.replace("_TITOLO_", Generatore.generaTitolo(context));

        return temp;
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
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
        // importo comes from Generatore.getValore at the level chosen per case. Then
        // numeroMassimoCaratteristaVuol distinct characteristics are drawn from possibiliEffetti,
        // and each is paired with that same importo.
        ArrayList<InfluenzaCaratteristiche> temp = new ArrayList<>();

        ArrayList<tipoCaratteristica> possibiliEffetti = new ArrayList<>();

        int importo=Generatore.getValore(0);

        // This default of 2 stays in force for choice 3, whose case does not override it.
        int numeroMassimoCaratteristaVuol= 2;

        switch (numeroScelta) {
            case 1:

                // Choice 1: one characteristic out of six, at a level-1 amount.
                importo=Generatore.getValore(1);
                possibiliEffetti.add(tipoCaratteristica.popolo);
                possibiliEffetti.add(tipoCaratteristica.nobilta);
                possibiliEffetti.add(tipoCaratteristica.esercito);
                possibiliEffetti.add(tipoCaratteristica.vassalli);
                possibiliEffetti.add(tipoCaratteristica.fazioni);
                possibiliEffetti.add(tipoCaratteristica.chiesa);

                numeroMassimoCaratteristaVuol=1;
                break;

            case 2:
                // Choice 2: count 0 and an empty pool, so no benefit is produced.
                importo=Generatore.getValore(0);
                numeroMassimoCaratteristaVuol=0;
                break;

            case 3:
                // Choice 3: the default count of 2 applies, so two different characteristics out
                // of the same six each get a level-3 amount.
                importo=Generatore.getValore(3);
                possibiliEffetti.add(tipoCaratteristica.popolo);
                possibiliEffetti.add(tipoCaratteristica.nobilta);
                possibiliEffetti.add(tipoCaratteristica.esercito);
                possibiliEffetti.add(tipoCaratteristica.vassalli);
                possibiliEffetti.add(tipoCaratteristica.fazioni);
                possibiliEffetti.add(tipoCaratteristica.chiesa);

                break;

            default:
                // Other numbers, such as 13 for the back choice, set a count of 1 but leave the
                // pool empty, so the result is still empty.
                numeroMassimoCaratteristaVuol=1;
                break;

        }

        ArrayList<tipoCaratteristica> caratApplicate = new ArrayList<>();

        // Skipping the loop on an empty pool matters: with a count above zero and nothing to draw,
        // the loop could never reach its count.
        if (possibiliEffetti.size()>0) {
            // Repeats until exactly the count is held; the count must not exceed the distinct
            // entries in the pool. For choice 3, draws of popolo, popolo, chiesa stop at [popolo,
            // chiesa].
            while (caratApplicate.size() != numeroMassimoCaratteristaVuol) {
                tipoCaratteristica carat = possibiliEffetti.get(Utility.getNumero(0, possibiliEffetti.size()));
                if (!caratApplicate.contains(carat))
                    caratApplicate.add(carat);
            }

            for (int i = 0; i < caratApplicate.size(); i++) {
                // The first argument is always 0 and importo is shared, so both characteristics
                // picked for choice 3 change by the same amount.
                temp.add (new InfluenzaCaratteristiche (0,importo, caratApplicate.get(i)));
            }

        }

        return temp;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        // Costs are fixed per choice rather than drawn from a pool; only importo is random, taken
        // from negative levels of Generatore.getValore.
        ArrayList<InfluenzaCaratteristiche> temp = new ArrayList<>();

        int importo = Generatore.getValore(0);
        tipoCaratteristica carat;

        switch (numeroScelta) {
            case 1:

                // Choice 1 costs oro and cibo, both by the same level -1 amount.
                importo=Generatore.getValore(-1);

                carat = tipoCaratteristica.oro;
                temp.add(new InfluenzaCaratteristiche (0,importo,carat));

                carat = tipoCaratteristica.cibo;
                temp.add(new InfluenzaCaratteristiche (0,importo,carat));

                break;

            case 2:
                // Choice 2 costs only chiesa, at level -2.
                importo=Generatore.getValore(-2);

                carat = tipoCaratteristica.chiesa;
                temp.add(new InfluenzaCaratteristiche (0,importo,carat));
                break;

            case 3:
                // Choice 3 costs the same oro and cibo as choice 1 but at level -2.
                importo=Generatore.getValore(-2);

                carat = tipoCaratteristica.oro;
                temp.add(new InfluenzaCaratteristiche (0,importo,carat));

                carat = tipoCaratteristica.cibo;
                temp.add(new InfluenzaCaratteristiche (0,importo,carat));


                break;

        }

        // Numbers with no case, including 13, return the empty list.
        return temp;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {

        String temp="";

        ArrayList<String> possibiliDescrizioni=new ArrayList<>();

        // Candidates exist only for scene 1; any other number leaves the list empty, and
        // ArrayList.get then throws whatever index is asked for.
        switch (numeroScena){
            case 1:
                possibiliDescrizioni.add(context.getString(R.string.matrimonio_semplice_scena_1_titolo_1));
                possibiliDescrizioni.add(context.getString(R.string.matrimonio_semplice_scena_1_titolo_2));
                break;
        }

        // One candidate is chosen through Utility.getNumero, then its placeholder receives a
        // generated title.
        temp=possibiliDescrizioni.get(Utility.getNumero(0,possibiliDescrizioni.size()));

        temp=temp.replace("_TITOLO", Generatore.generaTitolo(context));

        return temp;
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {

        String temp="";

        ArrayList<String> possibiliDescrizioni=new ArrayList<>();

        switch (numeroScena){
            case 1:
                possibiliDescrizioni.add(context.getString(R.string.matrimonio_semplice_scena_1_descrizione_1));
                possibiliDescrizioni.add(context.getString(R.string.matrimonio_semplice_scena_1_descrizione_2));
                break;
        }

        // As with the title, only scene 1 has candidates; _TITOLO_ is filled before the names are
        // inserted.
        temp=possibiliDescrizioni.get(Utility.getNumero(0,possibiliDescrizioni.size())).replace("_TITOLO_", Generatore.generaTitolo(context));

        // Each full name is assembled from separate static Personaggio calls, and the male and
        // female names take separate getCognome results.
        String XXX= Personaggio.getNomeMaschile()+" "+Personaggio.getCognome();
        String YYY= Personaggio.getNomeFemminile()+" "+Personaggio.getCognome();

        // String.replace substitutes every occurrence, so a token repeated in the resource text
        // gets the same name each time.
        temp=temp.replace("_XXX_",XXX);
        temp=temp.replace("_YYY_",YYY);

        return temp;
    }

    @Override
    public String generaImmagine(int numeroScena) {
        // Returns the same image name as getImmagine, whatever the scene number.
        return "evento_matrimonio_semplice";
    }

}
