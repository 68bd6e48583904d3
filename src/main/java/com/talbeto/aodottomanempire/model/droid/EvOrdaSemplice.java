/*
 * Builds a one-scene diplomatic event about a barbarian horde. getScene creates three answers,
 * with labels and descriptions that may contain _NOME_, filled from the inherited soggetto field.
 * It shuffles the answers, appends the back-out choice 13, and wraps them in a Scena. The
 * description variants fill a place name from Generatore.generaNome as well as _TITOLO_ and
 * _NOME_. Benefits and costs mostly move the barbari characteristic, with factions or gold as the
 * other costs.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvOrdaSemplice extends Evento {

    public EvOrdaSemplice(int idEvento, String percorsoImmagine, int anno, int durataEvento, int flag, Context cntx) {
        super(idEvento, percorsoImmagine, anno, durataEvento, flag, cntx);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.diplomatico;

    }

    @Override
    public String getSoggetto() {
        // Builds a new barbaro Personaggio on each call and returns only its nomeCompleto.
        return new Personaggio(tipoPersonaggio.barbaro, this.context).nomeCompleto;
    }

    @Override
    public String getTitolo() {

        return this.context.getString(R.string.loc_ui_orda_semplice_evento_titolo);
    }

    @Override
    public String getImmagine() {
        return "evento_orda_semplice";
    }

    @Override
    public String getDescrizione() {

        return this.context.getString(R.string.loc_ui_orda_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        String soundtrack;

        // The soundtrack is the url_suono of a Suono for the decisioni_corta sound type.
        Suono suono= new Suono(tipoSuono.decisioni_corta);

        soundtrack=suono.url_suono;




        return soundtrack;
    }

    @Override
    public ArrayList<Scena> getScene() {

        // One scene is returned. Its three choices are created first, with effects and texts
        // computed at construction.
        ArrayList<Scena> scene=new ArrayList<>();


        ArrayList<Scelta> scelte= new ArrayList<>();
        ArrayList<Scelta>sceltepassate=new ArrayList<>();
        Scelta scelta;

        // The labels of choices 1 and 2 have _NOME_ replaced by soggetto, which must be non-null
        // because String.replace rejects a null replacement. Choice 3's label is used as loaded.
        scelta = new Scelta(
                1,
                context.getString(R.string.orda_semplice_scena_1_scelta_1).replace("_NOME_", this.soggetto),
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

        // Choice 2 gains nothing and costs barbari at level -3. Choice 1 gains barbari at 3 and
        // costs factions at -2.
        scelte.add(new Scelta(
                2,
                context.getString(R.string.orda_semplice_scena_1_scelta_2).replace("_NOME_", this.soggetto),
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

        // Choice 3 gains barbari at level 2 and costs gold at level -2.
        scelte.add(new Scelta(
                3,
                context.getString(R.string.orda_semplice_scena_1_scelta_3),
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

        // Draws until all three distinct choices are held, which shuffles them. contains ignores
        // repeats, so the loop ends only after each index has been drawn.
        while (sceltepassate.size()<3 ) {

            scelta = scelte.get(Utility.getNumero(0,scelte.size()));

            if (!sceltepassate.contains(scelta)){
                sceltepassate.add(scelta);
            }
        }

        // The back-out choice 13 is always last. No case matches 13, so its benefits and costs are
        // empty.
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

        // Every choice shares this success text, with _TITOLO_ filled in.
        testo=context.getString(R.string.orda_semplice_scena_1_successo);

        testo=testo.replace(
                "_TITOLO_",
                Generatore.generaTitolo(context)
        );

        return testo;
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        String testo="";

        // Every choice shares this failure text, with _TITOLO_ filled in.
        testo=context.getString(R.string.orda_semplice_scena_1_fallimento);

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

        ArrayList<String> titoli = new ArrayList<>();

        // Only scene 1 adds titles. Any other number leaves the list empty, and the get call below
        // would fail.
        if (numeroScena==1) {
            titoli.add(
                    context.getString(R.string.orda_semplice_scena_1_titolo_1)
            );

            titoli.add(
                    context.getString(R.string.orda_semplice_scena_1_titolo_2)
            );
        }

        // One of the two titles is picked by the index from Utility.getNumero.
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




        if (numeroScena==1) {
            // Both variants are built, each calling Generatore.generaNome, before one is chosen.
            // Variant 1 fills _PIANURA_ with a tipoNome.pianura name, and variant 2 fills _FIUME_
            // with a tipoNome.fiume name.
            descrizioni.add(
                    context.getString(R.string.orda_semplice_scena_1_descrizione_1)
                    .replace(
                            "_PIANURA_",
                            Generatore.generaNome(
                                    tipoNome.pianura,
                                    this.context
                            )
                    )
            );

            descrizioni.add(
                    context.getString(R.string.orda_semplice_scena_1_descrizione_2)
                            .replace(
                                    "_FIUME_",
                                    Generatore.generaNome(
                                            tipoNome.fiume,
                                            this.context
                                    )
                            )
            );
        }

        testo= descrizioni.get(Utility.getNumero(0,descrizioni.size()));


        // The chosen text then has _TITOLO_ and _NOME_ filled in, the latter from the same
        // soggetto used in the choice labels.
        testo=testo.replace(
                "_TITOLO_",
                Generatore.generaTitolo(context)
        ).replace(
                "_NOME_",
                this.soggetto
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

        // Each case overwrites this. It is unused when the pool stays empty, as for choice 2 and
        // choice 13.
        int valore=Generatore.getValore(0);

        switch (numeroScelta){
            case 1:
                // Choice 1 gains barbari at level 3.
                numeroCaratteristiche=1;

                valore=Generatore.getValore(3);

                possibiliCaratteristiche.add(tipoCaratteristica.barbari);


                break;
            case 2:
                // Choice 2 has a count of 0 and an empty pool, so it gains nothing.
                numeroCaratteristiche=0;

                valore=Generatore.getValore(0);


                break;
            case 3:
                // Choice 3 gains barbari at level 2.
                numeroCaratteristiche=1;

                valore=Generatore.getValore(2);

                possibiliCaratteristiche.add(tipoCaratteristica.barbari);


                break;

        }




        // An empty pool skips drawing and returns an empty list.
        if (possibiliCaratteristiche.size()>0){

            // With a one-entry pool and a count of 1, the first draw always ends the loop.
            while (caratteristiche.size()!=numeroCaratteristiche){

                tipoCaratteristica possibileCaratteristica = possibiliCaratteristiche.get(Utility.getNumero(0,possibiliCaratteristiche.size()));

                if (!caratteristiche.contains(possibileCaratteristica)){
                    caratteristiche.add(possibileCaratteristica);
                }

            }


            // Each drawn characteristic is paired with the same valore.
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
                // Choice 1 costs factions at level -2.
                numeroCaratteristiche=1;

                valore=Generatore.getValore(-2);

                possibiliCaratteristiche.add(tipoCaratteristica.fazioni);


                break;
            case 2:
                // Choice 2 costs barbari at level -3.
                numeroCaratteristiche=1;

                valore=Generatore.getValore(-3);

                possibiliCaratteristiche.add(tipoCaratteristica.barbari);


                break;
            case 3:
                // Choice 3 costs gold at level -2.
                numeroCaratteristiche=1;

                valore=Generatore.getValore(-2);

                possibiliCaratteristiche.add(tipoCaratteristica.oro);



                break;

        }




        // Uses the same guard and draw as getBenefici. Every case has one entry and a count of 1,
        // so exactly one cost is returned for choices 1 to 3.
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
        // Returns the same image name as getImmagine, whatever the scene number.
        return "evento_orda_semplice";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }
}
