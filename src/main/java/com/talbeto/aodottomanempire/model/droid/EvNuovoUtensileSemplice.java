/*
 * Builds a one-scene improvement event about a new tool. getScene creates three answers with their
 * effects and outcome texts, shuffles them, appends the back-out choice 13, and wraps them in a
 * Scena. The scene title and description are each picked from two variants, with _TITOLO_ filled
 * from Generatore.generaTitolo. Choices 1 and 2 trade two benefits for one cost at different
 * strengths, and choice 3 changes nothing. Each call to getScene draws new effects and texts,
 * because the helpers run while each Scelta is built.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvNuovoUtensileSemplice extends Evento {
    public EvNuovoUtensileSemplice(int idEvento, String percorsoImmagine, int anno, int durataEvento, int flag, Context cntx) {
        super(idEvento, percorsoImmagine, anno, durataEvento, flag, cntx);
    }




    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.miglioramenti;
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getTitolo() {

        return this.context.getString(R.string.nuovoutensile_semplice_evento_titolo);
    }

    @Override
    public String getImmagine() {
        return "evento_nuovoutensile_semplice";
    }

    @Override
    public String getDescrizione() {

        return this.context.getString(R.string.nuovoutensile_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        String soundtrack="";

        // The soundtrack is the url_suono of a Suono for the decisioni_corta sound type.
        Suono suono= new Suono(tipoSuono.decisioni_corta);

        soundtrack=suono.url_suono;

        return soundtrack;
    }

    @Override
    public ArrayList<Scena> getScene() {

        // Exactly one scene is returned. Its choices are built first, each holding the lists and
        // texts computed at construction.
        ArrayList<Scena> scene=new ArrayList<>();


        ArrayList<Scelta> scelte= new ArrayList<>();
        ArrayList<Scelta>sceltepassate=new ArrayList<>();
        Scelta scelta;



        // Choice 1 gains two level-2 benefits for one level -1 cost. Choice 2 raises these to
        // level 3 and level -3. Choice 3 has empty benefit and cost lists.
        scelta = new Scelta(
                1,
                context.getString(R.string.nuovoutensile_semplice_scena_1_scelta_1),
                "",
                false,
                getBenefici(1),
                getPossibiliCosti(1),
                70,
                generaDescrizioneFallimento(1),
                generaDescrizioneSuccesso(1),
                tipoScelta.mostraEsito,
                "",
                context
        );
        scelte.add(scelta);

        scelte.add(new Scelta(
                2,
                context.getString(R.string.nuovoutensile_semplice_scena_1_scelta_2),
                "",
                false,
                getBenefici(2),
                getPossibiliCosti(2),
                40,
                generaDescrizioneFallimento(2),
                generaDescrizioneSuccesso(2),
                tipoScelta.mostraEsito,
                "",
                context
        ));

        scelte.add(new Scelta(
                3,
                context.getString(R.string.nuovoutensile_semplice_scena_1_scelta_3),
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

        // Keeps drawing until all three distinct choices are held. This puts them in shuffled
        // order, and it ends only once each index has come up. contains skips repeats.
        while (sceltepassate.size()<3 ) {

            scelta = scelte.get(Utility.getNumero(0,scelte.size()));

            if (!sceltepassate.contains(scelta)){
                sceltepassate.add(scelta);
            }
        }
        // The back-out choice 13 is always appended last. No case handles 13, so its benefits and
        // costs are empty lists.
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

        // The title and description are picked independently, so either title can appear with
        // either description.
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

        // Every choice gets the same success text, with _TITOLO_ filled in.
        testo=context.getString(R.string.nuovoutensile_semplice_scena_1_successo);

        testo=testo.replace(
                "_TITOLO_",
                Generatore.generaTitolo(context)
        );



        return testo;
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {


        String testo="";

        // Every choice also gets the same failure text, with _TITOLO_ filled in.
        testo=context.getString(R.string.nuovoutensile_semplice_scena_1_fallimento);

        testo=testo.replace(
                "_TITOLO_",
                Generatore.generaTitolo(context)
        );



        return testo;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        // sceglie in casualmente la scena tra quelle disponibili

        String testo="";

        // Only scene 1 fills this list. Any other number leaves it empty, and the get call below
        // would fail, so callers pass 1, as getScene does.
        ArrayList<String> titoli = new ArrayList<>();

        if (numeroScena==1) {
            titoli.add(
                    context.getString(R.string.nuovoutensile_semplice_scena_1_titolo_1)
            );

            titoli.add(
                    context.getString(R.string.nuovoutensile_semplice_scena_1_titolo_2)
            );
        }

        // Picks one of the two titles by the index from Utility.getNumero, then fills _TITOLO_.
        testo= titoli.get(Utility.getNumero(0,titoli.size()));


        testo=testo.replace(
                "_TITOLO_",
                Generatore.generaTitolo(context)
        );



        return testo;
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {

        String testo="";

        ArrayList<String> descrizioni = new ArrayList<>();




        // Both description strings are loaded before one is chosen. As with the titles, only scene
        // 1 is handled.
        if (numeroScena==1) {
            descrizioni.add(
                    context.getString(R.string.nuovoutensile_semplice_scena_1_descrizione_1)
            );

            descrizioni.add(
                    context.getString(R.string.nuovoutensile_semplice_scena_1_descrizione_2)
            );
        }

        testo= descrizioni.get(Utility.getNumero(0,descrizioni.size()));


        testo=testo.replace(
                "_TITOLO_",
                Generatore.generaTitolo(context)
        );


        return testo;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScena) {

        // Always returns an empty list.
        ArrayList<tipoCaratteristica>result= new ArrayList<>();


        return result;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {

        int numeroCaratteristiche=0;
        ArrayList<InfluenzaCaratteristiche> benefici=new ArrayList<>();
        ArrayList<tipoCaratteristica>possibiliCaratteristiche=new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche=new ArrayList<>();

        // Each case overwrites this. For choice 3 and for 13 the pool stays empty, so the value is
        // never used.
        int valore=Generatore.getValore(0);

        switch (numeroScelta){
            case 1:
                // Choices 1 and 2 both draw two of stone, food, trade, infrastructure and culture.
                // They differ only in level: 2 for choice 1, 3 for choice 2.
                numeroCaratteristiche=2;

                valore=Generatore.getValore(2);

                possibiliCaratteristiche.add(tipoCaratteristica.pietra);
                possibiliCaratteristiche.add(tipoCaratteristica.cibo);
                possibiliCaratteristiche.add(tipoCaratteristica.commercio);
                possibiliCaratteristiche.add(tipoCaratteristica.infrastrutture);
                possibiliCaratteristiche.add(tipoCaratteristica.cultura);


                break;
            case 2:
                numeroCaratteristiche=2;

                valore=Generatore.getValore(3);

                possibiliCaratteristiche.add(tipoCaratteristica.pietra);
                possibiliCaratteristiche.add(tipoCaratteristica.cibo);
                possibiliCaratteristiche.add(tipoCaratteristica.commercio);
                possibiliCaratteristiche.add(tipoCaratteristica.infrastrutture);
                possibiliCaratteristiche.add(tipoCaratteristica.cultura);
                break;
            case 3:
                // Choice 3 has a count of 0 and an empty pool, so the guard below skips drawing
                // and the result is empty.
                numeroCaratteristiche=0;

                valore=Generatore.getValore(0);


                break;

        }




        // An empty pool returns an empty list without entering the draw loop.
        if (possibiliCaratteristiche.size()>0){

            // The count must not exceed the pool size, or the loop never ends. For example, 2 of 5
            // stops after two distinct draws.
            while (caratteristiche.size()!=numeroCaratteristiche){

                tipoCaratteristica possibileCaratteristica = possibiliCaratteristiche.get(Utility.getNumero(0,possibiliCaratteristiche.size()));

                if (!caratteristiche.contains(possibileCaratteristica)){
                    caratteristiche.add(possibileCaratteristica);
                }

            }


            // All drawn characteristics share one valore.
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

        int valore=Generatore.getValore(0);

        switch (numeroScelta){
            case 1:
                // Choices 1 and 2 each cost one of iron, gold or science: choice 1 at level -1,
                // choice 2 at level -3.
                numeroCaratteristiche=1;

                valore=Generatore.getValore(-1);

                possibiliCaratteristiche.add(tipoCaratteristica.ferro);
                possibiliCaratteristiche.add(tipoCaratteristica.oro);
                possibiliCaratteristiche.add(tipoCaratteristica.scienza);

                break;
            case 2:
                numeroCaratteristiche=1;

                valore=Generatore.getValore(-3);

                possibiliCaratteristiche.add(tipoCaratteristica.ferro);
                possibiliCaratteristiche.add(tipoCaratteristica.oro);
                possibiliCaratteristiche.add(tipoCaratteristica.scienza);
                break;
            case 3:
                // Choice 3 has no cost. With a count of 0 and an empty pool, the list is returned
                // empty.
                numeroCaratteristiche=0;

                valore=Generatore.getValore(0);


                break;

        }




        // Uses the same guard and distinct-draw loop as getBenefici. With a count of 1, the first
        // draw ends the loop.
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
        return "evento_nuovoutensile_semplice";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }
}
