/*
 * Builds a one-scene event whose choices pay oro for an esercito gain, or do nothing. getScene
 * creates three choices with effects from getBenefici and getPossibiliCosti and texts from
 * generaDescrizioneSuccesso and generaDescrizioneFallimento. It shuffles them and appends back
 * choice 13. Both effect helpers draw from pools of one entry, so each choice always touches the
 * same characteristics and only the amounts vary. This event also fills a failure text, and the
 * scene description names a newly built barbaro.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvMercenariSemplice extends Evento {

    public EvMercenariSemplice(int difficolta, String soggetto, int javaDifficolta, int ActipoGioco, int idStagioni, Context context ){
        super (difficolta, soggetto, javaDifficolta, ActipoGioco, idStagioni, context);

    }


    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.richieste;
    }



    @Override
    public String getSoggetto() {
        // The event has no subject; the description gets its name from a barbaro Personaggio
        // instead.
        return "";
    }


    @Override
    public String getTitolo() {
        return context.getString(R.string.mercenari_semplice_evento_titolo);
    }


    @Override
    public String getDescrizione() {
        return context.getString(R.string.mercenari_semplice_evento_descrizione);
    }


    @Override
    public String getImmagine() {
        return "evento_mercenari_semplice";
    }


    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getSoundtrack() {
        Suono suono = new Suono (tipoSuono.udienza_corta);

        return suono.url_suono;
    }

    /**
     * Dichiara le scene dell'evento
     */

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();

        ArrayList<Scelta> sceltePossibili = new ArrayList<>();
        // The three choices pass different values in the slot after the cost list: 0 for choice 1,
        // 100 for choice 2 and 50 for choice 3. They also all carry the failure text.
        Scelta scelta;

        /**
         * Prima scena
         */


        scelta = new Scelta (1,context.getString(R.string.mercenari_semplice_scena_1_scelta_1),
                "",false, getBenefici(1), getPossibiliCosti(1),0,generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        // Effects and texts are drawn while the Scelta is built, fixing them for this scene.
        sceltePossibili.add(scelta);

        scelta = new Scelta (2,context.getString(R.string.mercenari_semplice_scena_1_scelta_2),
                "",false, getBenefici(2), getPossibiliCosti(2),100,generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);

        scelta = new Scelta (3,context.getString(R.string.mercenari_semplice_scena_1_scelta_3),
                "",false, getBenefici(3), getPossibiliCosti(3),50,generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);

        ArrayList<Scelta> sceltePerScena = new ArrayList<>();
        // Redraws until three different choices are held, which with a pool of three is a shuffle.
        // Fewer than three choices that contains() tells apart would keep it looping forever.
        while (sceltePerScena.size()<3) {
            Scelta sceltaProvenienteDaScenaIniziale = sceltePossibili.get(Utility.getNumero(0, sceltePossibili.size()));
            if (!sceltePerScena.contains(sceltaProvenienteDaScenaIniziale))
                sceltePerScena.add(sceltaProvenienteDaScenaIniziale);
        }

        // Choice 13 always comes last. Both effect helpers have no case for 13 and keep their
        // pools empty, so its benefit and cost lists are empty.
        sceltePerScena.add(new Scelta (13,context.getString(R.string.scelta_torna_indietro),
                "",false, getBenefici(13), getPossibiliCosti(13),100,"", "", tipoScelta.impegniStagionali
                , context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        scene.add(new Scena (generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",
                sceltePerScena, context));

        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        // One success text for all choices, with only _TITOLO_ filled.
        String temp= context.getString(R.string.mercenari_semplice_scena_1_successo);

        temp=temp.replace("_TITOLO_", Generatore.generaTitolo(context));

        return temp;
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        // One failure text is shared by every choice; the scelta argument is unused and only
        // _TITOLO_ is filled.
        String temp= context.getString(R.string.mercenari_semplice_scena_1_fallimento);

        temp=temp.replace("_TITOLO_", Generatore.generaTitolo(context));

        return temp;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        // Returns an empty list for every choice number.
        ArrayList<tipoCaratteristica> temp = new ArrayList<>();

        return temp;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> temp = new ArrayList<>();

        ArrayList<tipoCaratteristica> possibiliEffetti = new ArrayList<>();

        int importo=Generatore.getValore(0);

        // A count of 1 is what choices 2 and 3 use, since their cases leave it unchanged.
        int numeroMassimoCaratteristaVuol= 1;

        switch (numeroScelta) {
            case 1:
                // Choice 1 gains nothing: count 0 and an empty pool.
                numeroMassimoCaratteristaVuol=0;
                break;
            case 2:
                // Choices 2 and 3 both raise esercito by a level-3 amount; they differ only in
                // what they cost.
                importo=Generatore.getValore(3);
                possibiliEffetti.add(tipoCaratteristica.esercito);

                break;

            case 3:
                importo=Generatore.getValore(3);
                possibiliEffetti.add(tipoCaratteristica.esercito);
                break;

        }

        ArrayList<tipoCaratteristica> caratApplicate = new ArrayList<>();

        // With a pool of only esercito, the loop ends once that entry is drawn. A count above 1
        // here could never be reached.
        if (possibiliEffetti.size()>0) {
            while (caratApplicate.size() != numeroMassimoCaratteristaVuol) {
                tipoCaratteristica carat = possibiliEffetti.get(Utility.getNumero(0, possibiliEffetti.size()));
                if (!caratApplicate.contains(carat))
                    caratApplicate.add(carat);
            }

            for (int i = 0; i < caratApplicate.size(); i++) {
                // One entry, with first argument 0 and the drawn importo.
                temp.add (new InfluenzaCaratteristiche (0,importo, caratApplicate.get(i)));
            }

        }

        return temp;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        // Same drawing scheme as getBenefici, with negative levels for importo.
        ArrayList<InfluenzaCaratteristiche> temp = new ArrayList<>();

        ArrayList<tipoCaratteristica> possibiliEffetti = new ArrayList<>();

        int importo=Generatore.getValore(0);

        // No numbered case keeps this default of 3. Numbers such as 13 leave the pool empty, so
        // the result is empty.
        int numeroMassimoCaratteristaVuol=3;

        switch (numeroScelta) {
            case 1:
                // Choice 1 costs nothing, matching its empty benefit list.
                numeroMassimoCaratteristaVuol=0;
                break;
            case 2:

                numeroMassimoCaratteristaVuol=1;
                // Choice 2 costs oro at level -3.
                importo=Generatore.getValore(-3);
                possibiliEffetti.add(tipoCaratteristica.oro);

                break;

            case 3:

                numeroMassimoCaratteristaVuol=1;
                // Choice 3 costs oro at the lighter level -1, for the same esercito gain as choice
                // 2.
                importo=Generatore.getValore(-1);

                possibiliEffetti.add(tipoCaratteristica.oro);

                break;

        }

        ArrayList<tipoCaratteristica> caratApplicate = new ArrayList<>();

        if (possibiliEffetti.size()>0) {
            while (caratApplicate.size() != numeroMassimoCaratteristaVuol) {
                tipoCaratteristica carat = possibiliEffetti.get(Utility.getNumero(0, possibiliEffetti.size()));
                if (!caratApplicate.contains(carat))
                    caratApplicate.add(carat);
            }

            for (int i = 0; i < caratApplicate.size(); i++) {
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
        // below throws.
        switch (numeroScena){
            case 1:
                possibiliDescrizioni.add(context.getString(R.string.mercenari_semplice_scena_1_titolo_1));
                possibiliDescrizioni.add(context.getString(R.string.mercenari_semplice_scena_1_titolo_2));
                break;
        }

        // One candidate is chosen through Utility.getNumero, then _TITOLO_ is filled.
        temp=possibiliDescrizioni.get(Utility.getNumero(0,possibiliDescrizioni.size()));

        temp=temp.replace("_TITOLO_", Generatore.generaTitolo(context));

        return temp;
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {

        String temp="";

        ArrayList<String> possibiliDescrizioni=new ArrayList<>();

        switch (numeroScena){
            case 1:
                possibiliDescrizioni.add(context.getString(R.string.mercenari_semplice_scena_1_descrizione_1));
                possibiliDescrizioni.add(context.getString(R.string.mercenari_semplice_scena_1_descrizione_2));
                break;
        }

        // After _TITOLO_ is filled, _NOME_ gets the full name of a barbaro Personaggio built anew
        // on every call.
        temp=possibiliDescrizioni.get(Utility.getNumero(0,possibiliDescrizioni.size())).replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_NOME_", (new Personaggio(tipoPersonaggio.barbaro,context).nomeCompleto));

        return temp;
    }

    @Override
    public String generaImmagine(int numeroScena) {
        // Returns the same image name as getImmagine, whatever the scene number.
        return "evento_mercenari_semplice";
    }

}
