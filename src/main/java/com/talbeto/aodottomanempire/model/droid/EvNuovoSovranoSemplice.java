/*
 * Builds a one-scene automatic event that announces a new ruler. getScene creates three answers,
 * each carrying the benefits from getBenefici, the costs from getPossibiliCosti and a success
 * text. It puts the answers in an order drawn with Utility.getNumero, appends the back-out choice
 * 13, and wraps everything in a single Scena whose description names the living ruler from
 * DatiPersonaggio. The helpers run as each Scelta is constructed, so every call to getScene draws
 * fresh effects and texts. The other getters return fixed resource strings, image names and type
 * flags.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvNuovoSovranoSemplice extends Evento {
    public EvNuovoSovranoSemplice(int idEvento, String percorsoImmagine, int anno, int durataEvento, int flag, Context cntx) {
        super(idEvento, percorsoImmagine, anno, durataEvento, flag, cntx);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.automatico;
    }

    @Override
    public String getSoggetto() {
        // There is no subject, and none of the texts here contain a _NOME_ placeholder to fill, so
        // an empty string is returned.
        return "";
    }

    @Override
    public String getTitolo() {

        return this.context.getString(R.string.loc_ui_nuovosovrano_evento_semplice_titolo);
    }

    @Override
    public String getImmagine() {
        return "evento_azioni_sovrano";
    }

    @Override
    public String getDescrizione() {

        return this.context.getString(R.string.loc_ui_nuovosovrano_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        String soundtrack="";

        // The soundtrack is the url_suono of a Suono built for the nuovoSovrano sound type. The
        // empty initial value is always overwritten.
        Suono suono= new Suono(tipoSuono.nuovoSovrano);

        soundtrack=suono.url_suono;

        return soundtrack;
    }

    @Override
    public ArrayList<Scena> getScene() {

        // Exactly one scene is produced. Each choice is fully built, with its effect lists and
        // outcome texts, before it is added.
        ArrayList<Scena> scene=new ArrayList<>();


        ArrayList<Scelta> scelte= new ArrayList<>();
        ArrayList<Scelta>sceltepassate=new ArrayList<>();
        Scelta scelta;

        // Choice 1 gains three of the six social groups at level 2. It must draw two costs from a
        // two-entry pool, so it always costs both food and gold.
        scelta = new Scelta(
                1,
                context.getString(R.string.loc_ui_nuovosovrano_semplice_scena_1_scelta_1),
                "",
                false,
                getBenefici(1),
                getPossibiliCosti(1),
                100,
                generaDescrizioneFallimento(1),
                generaDescrizioneSuccesso(1),
                tipoScelta.mostraEsito,
                "",
                context
        );
        scelte.add(scelta);

        scelte.add(new Scelta(
                2,
                context.getString(R.string.loc_ui_nuovosovrano_semplice_scena_1_scelta_2),
                "",
                false,
                getBenefici(2),
                getPossibiliCosti(2),
                100,
                generaDescrizioneFallimento(2),
                generaDescrizioneSuccesso(2),
                tipoScelta.mostraEsito,
                "",
                context
        ));

        scelte.add(new Scelta(
                3,
                context.getString(R.string.loc_ui_nuovosovrano_semplice_scena_1_scelta_3),
                "",
                false,
                getBenefici(3),
                getPossibiliCosti(3),
                100,
                generaDescrizioneFallimento(3),
                generaDescrizioneSuccesso(3),
                tipoScelta.mostraEsito,
                "",
                context
        ));

        // Draws from scelte until all three distinct choices are held, so the loop shuffles them.
        // With three options and a target of three, it ends only after every index has been drawn.
        // contains stops a redrawn choice from being added twice.
        while (sceltepassate.size()<3 ) {

            scelta = scelte.get(Utility.getNumero(0,scelte.size()));

            if (!sceltepassate.contains(scelta)){
                sceltepassate.add(scelta);
            }
        }
        // The back-out choice 13 always comes last, after the shuffle. The number 13 matches no
        // case in getBenefici or getPossibiliCosti, so both lists come back empty, and its outcome
        // texts are blank.
        sceltepassate.add(new Scelta(13,
                context.getString(R.string.scelta_torna_indietro),
                "",
                false,
                getBenefici(13),
                getPossibiliCosti(13),
                100,
                "",
                "",
                tipoScelta.impegniStagionali,
                context.getString(R.string.scelta_torna_indietro_spiegazione),
                context));

        scene.add(new Scena(
                generaTitoloScena(1),
                generaDescrizioneScena(1),
                generaImmagine(1),
                "",
                sceltepassate,
                context
        ));


        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {

        String testo="";

        // Every choice number gets the same success text, with _TITOLO_ replaced by a title from
        // Generatore.generaTitolo.
        testo=context.getString(R.string.loc_ui_nuovosovrano_evento_scena_1_successo);

        testo=testo.replace(
                "_TITOLO_",
                Generatore.generaTitolo(context)
        );



        return testo;
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {

        // The failure text is empty for every choice.
        return "";
    }

    @Override
    public String generaTitoloScena(int numeroScelta) {

        String testo="";


        // The scene title reuses the event title string, whatever number is passed.
        testo=context.getString(R.string.loc_ui_nuovosovrano_evento_semplice_titolo);



        return testo;
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {

        String testo="";



        String nomecompleto="...";
        String soprannome="";

        // When no living ruler's data is returned, the name stays "..." and the nickname stays
        // empty.
        DatiPersonaggio datiSovrano=DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);

        if (datiSovrano!=null){
            nomecompleto=datiSovrano.nomeCompleto;
            soprannome=datiSovrano.soprannome;
        }

        // The text is the new-ruler prefix, the full name, the nickname and a period, then the
        // fixed scene description.
        testo=context.getString(R.string.loc_ui_morte_sovrano_descrizione_nuovo_sovrano)+" "+nomecompleto +" "+soprannome+". ";


        testo=testo+context.getString(R.string.loc_ui_nuovosovrano_evento_scena_1_descrizione_1);






        return testo;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScena) {

        // No characteristics are listed, whatever the scene number.
        ArrayList<tipoCaratteristica>result= new ArrayList<>();


        return result;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {

        int numeroCaratteristiche=0;
        ArrayList<InfluenzaCaratteristiche> benefici=new ArrayList<>();
        ArrayList<tipoCaratteristica>possibiliCaratteristiche=new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche=new ArrayList<>();

        // Each case below overwrites this value. When no case matches, the pool stays empty and
        // the value is never used.
        int valore=Generatore.getValore(0);

        switch (numeroScelta){
            case 1:
                // Choice 1 draws three of the six social groups at level 2.
                numeroCaratteristiche=3;

                valore=Generatore.getValore(2);

                possibiliCaratteristiche.add(tipoCaratteristica.popolo);
                possibiliCaratteristiche.add(tipoCaratteristica.nobilta);
                possibiliCaratteristiche.add(tipoCaratteristica.vassalli);
                possibiliCaratteristiche.add(tipoCaratteristica.fazioni);
                possibiliCaratteristiche.add(tipoCaratteristica.chiesa);
                possibiliCaratteristiche.add(tipoCaratteristica.servi);

                break;
            case 2:
                // Choice 2 draws three of seven resource and economy characteristics at level 2.
                numeroCaratteristiche=3;

                valore=Generatore.getValore(2);

                possibiliCaratteristiche.add(tipoCaratteristica.cibo);
                possibiliCaratteristiche.add(tipoCaratteristica.ferro);
                possibiliCaratteristiche.add(tipoCaratteristica.pietra);
                possibiliCaratteristiche.add(tipoCaratteristica.oro);
                possibiliCaratteristiche.add(tipoCaratteristica.scienza);
                possibiliCaratteristiche.add(tipoCaratteristica.commercio);
                possibiliCaratteristiche.add(tipoCaratteristica.cultura);

                break;
            case 3:
                // Choice 3 uses the same social pool as choice 1, but at level 1.
                numeroCaratteristiche=3;

                valore=Generatore.getValore(1);

                possibiliCaratteristiche.add(tipoCaratteristica.popolo);
                possibiliCaratteristiche.add(tipoCaratteristica.nobilta);
                possibiliCaratteristiche.add(tipoCaratteristica.vassalli);
                possibiliCaratteristiche.add(tipoCaratteristica.fazioni);
                possibiliCaratteristiche.add(tipoCaratteristica.chiesa);
                possibiliCaratteristiche.add(tipoCaratteristica.servi);

                break;

        }




        // An empty pool, as for any unmatched choice number, skips drawing and returns an empty
        // list.
        if (possibiliCaratteristiche.size()>0){

            // Draws distinct characteristics until numeroCaratteristiche of them are held. That
            // count must not exceed the pool size, or the loop never ends. For example, choice 2
            // needs 3 of 7, and any duplicate draw is simply repeated.
            while (caratteristiche.size()!=numeroCaratteristiche){

                tipoCaratteristica possibileCaratteristica = possibiliCaratteristiche.get(Utility.getNumero(0,possibiliCaratteristiche.size()));

                if (!caratteristiche.contains(possibileCaratteristica)){
                    caratteristiche.add(possibileCaratteristica);
                }

            }


            // Every drawn characteristic gets the same valore, so one Generatore.getValore result
            // applies to all of them.
            for (int index=0;index< caratteristiche.size(); index++) {
                benefici.add(new InfluenzaCaratteristiche(
                        0,
                        valore,
                        caratteristiche.get(index)
                ));
            }
        }


        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {

        int numeroCaratteristiche=0;
        ArrayList<InfluenzaCaratteristiche> costi=new ArrayList<>();
        ArrayList<tipoCaratteristica>possibiliCaratteristiche=new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche=new ArrayList<>();

        // Overwritten by each case. It is unused for choice 13, whose pool stays empty.
        int valore=Generatore.getValore(0);

        switch (numeroScelta){
            case 1:
                // Choice 1 needs 2 of a 2-entry pool, so food and gold are both always costs, at
                // level -2.
                numeroCaratteristiche=2;

                valore=Generatore.getValore(-2);



                possibiliCaratteristiche.add(tipoCaratteristica.cibo);

                possibiliCaratteristiche.add(tipoCaratteristica.oro);



                break;
            case 2:
                // Choice 2 costs two of nobility, vassals, church and factions, at level -2.
                numeroCaratteristiche=2;

                valore=Generatore.getValore(-2);

                possibiliCaratteristiche.add(tipoCaratteristica.nobilta);
                possibiliCaratteristiche.add(tipoCaratteristica.vassalli);
                possibiliCaratteristiche.add(tipoCaratteristica.chiesa);
                possibiliCaratteristiche.add(tipoCaratteristica.fazioni);



                break;
            case 3:
                // Choice 3 costs its only entry, culture, at level -2.
                numeroCaratteristiche=1;

                valore=Generatore.getValore(-2);

                possibiliCaratteristiche.add(tipoCaratteristica.cultura);


                break;

        }




        // Uses the same draw-then-build steps as getBenefici, but with negative levels.
        if (possibiliCaratteristiche.size()>0){

            while (caratteristiche.size()!=numeroCaratteristiche){

                tipoCaratteristica possibileCaratteristica = possibiliCaratteristiche.get(Utility.getNumero(0,possibiliCaratteristiche.size()));

                if (!caratteristiche.contains(possibileCaratteristica)){
                    caratteristiche.add(possibileCaratteristica);
                }

            }


            for (int index=0;index< caratteristiche.size(); index++) {
                costi.add(new InfluenzaCaratteristiche(
                        0,
                        valore,
                        caratteristiche.get(index)
                ));
            }
        }


        return costi;
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_azioni_sovrano";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }
}
