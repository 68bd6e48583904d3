/*
 * Builds a ceremony event with a single scene, where the player chooses among three options shown
 * in random order, followed by a fixed option to go back. getScene drives everything. For each
 * option it asks getBenefici and getPossibiliCosti for the stat changes and
 * generaDescrizioneSuccesso for the outcome text, then builds the scene from generaTitoloScena,
 * generaDescrizioneScena and generaImmagine. All text comes from Android string resources through
 * the inherited context, with _NOME_, _TITOLO_ and _CITTA_ filled by freshly generated values.
 * Nothing is cached, so every getter rebuilds its result and wording can differ between calls.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvDestrieroSemplice extends Evento {
    /**
     * The arguments go unchanged to the Evento constructor, and the context passed here is what
     * every later getString call reads.
     */
    public EvDestrieroSemplice(int id, String nome, int rapporto, int tempWin, int tempLose, Context contesto){
        super(id, nome, rapporto, tempWin, tempLose,contesto);
    }


    @Override
    public tipoScena getTipoScena()
    {
        return tipoScena.semplice;
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.cerimonie;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.loc_ui_destriero_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.loc_ui_destriero_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        // A new Suono is built on each call, and only its url_suono field is returned.
        Suono suono = new Suono(tipoSuono.chiesa_cerimonia_corta);
        return suono.url_suono;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getImmagine() {
        // This is the same name that generaImmagine returns for the scene, so the event and its
        // scene share one picture.
        return "evento_destriero_semplice";
    }

    @Override
    public ArrayList<Scena> getScene() {

        ArrayList<Scena> scene = new ArrayList<>();


        ArrayList<Scelta> scelte = new ArrayList<>();
        Scelta scelta;

        // The index passed to getBenefici, getPossibiliCosti and the description helpers must
        // equal the option id, because those methods switch on it. Each option gets a newly
        // generated character name for _NOME_: a nobile for options 1 and 3, and a vassallo for
        // option 2.
        scelta = new Scelta(1,
                context.getString(R.string.loc_ui_destriero_semplice_scena_1_scelta_1).replace("_NOME_",new Personaggio(tipoPersonaggio.nobile, context).nomeCompleto),
                "", false, getBenefici(1), getPossibiliCosti(1),
                100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito,"",context
        );
        scelte.add(scelta);

        scelta = new Scelta(2,
                context.getString(R.string.loc_ui_destriero_semplice_scena_1_scelta_2).replace("_NOME_",new Personaggio(tipoPersonaggio.vassallo, context).nomeCompleto),
                "", false, getBenefici(2), getPossibiliCosti(2),
                100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito,"",context
        );
        scelte.add(scelta);

        scelta = new Scelta(3,
                context.getString(R.string.loc_ui_destriero_semplice_scena_1_scelta_3).replace("_NOME_",new Personaggio(tipoPersonaggio.nobile, context).nomeCompleto),
                "", false, getBenefici(3), getPossibiliCosti(3),
                100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito,"",context
        );

        scelte.add(scelta);

        ArrayList<Scelta> scelte_presenti = new ArrayList<>();

        // Estrae in ordine casuale le scelte senza ripetizioni
        while(scelte_presenti.size()<3)
        {
            // The loop ends only once three distinct options are drawn, so the list must hold at
            // least three different entries or it never exits. With exactly three, the result
            // holds all of them in shuffled order, and any draw of an option already taken is
            // discarded. The number from getNumero is passed straight to get, so it must stay
            // below the list size.
            int indice = Utility.getNumero(0,scelte.size());
            Scelta scelta_temp = scelte.get(indice);

            if(!scelte_presenti.contains(scelta_temp))
            {
                scelte_presenti.add(scelta_temp);
            }
        }

        // The back option is always appended after the shuffled ones. With id 13 it reaches the
        // default branches of getBenefici and getPossibiliCosti, so it carries empty lists, and
        // its outcome texts are empty strings.
        scelta = new Scelta(13,
                context.getString(R.string.scelta_torna_indietro),
                "", false, getBenefici(13), getPossibiliCosti(13),
                100, "", "", tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione),context
        );

        scelte_presenti.add(scelta);

        // Scene index 1 is the only value the helper switches handle, and the fourth argument is
        // left empty.
        Scena scena = new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",scelte_presenti,context);

        scene.add(scena);

        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int indice) {
        // The index is ignored, so every option shares the same success text and differs only in
        // the generated title.
        String descrizione =
                context.getString(R.string.loc_ui_destriero_semplice_scena_1_successo)
                        .replace("_TITOLO_", Generatore.generaTitolo(context));

        return descrizione;
    }

    @Override
    public String generaDescrizioneFallimento(int indice) {
        // No failure text is produced for any option.
        return "";
    }

    @Override
    public String generaTitoloScena(int indice) {

        ArrayList<String> titoli = new ArrayList<>();

        // Only index 1 fills the list, and for any other index the list stays empty, so the get
        // below throws.
        switch (indice)
        {
            case 1:

                titoli.add(context.getString(R.string.loc_ui_destriero_semplice_scena_1_titolo_1));
                titoli.add(context.getString(R.string.loc_ui_destriero_semplice_scena_1_titolo_2));

                break;
        }

        // One of the two titles is drawn, for example a draw of 1 selects titolo_2. Its _TITOLO_
        // placeholder is then replaced by a generated title.
        int numero_scelto = Utility.getNumero(0,titoli.size());

        String titolo = titoli.get(numero_scelto)
                .replace("_TITOLO_", Generatore.generaTitolo(context));

        return titolo;
    }

    @Override
    public String generaDescrizioneScena(int indice) {
        ArrayList<String> descrizioni = new ArrayList<>();

        switch (indice)
        {
            case 1:

                descrizioni.add(context.getString(R.string.loc_ui_destriero_semplice_scena_1_descrizione_1));

                descrizioni.add(context.getString(R.string.loc_ui_destriero_semplice_scena_1_descrizione_2));


                break;

        }

        // The _NOME_ placeholder takes the name of a chiesa character created for this call, and
        // _CITTA_ takes a generated city name.
        Personaggio personaggio = new Personaggio(tipoPersonaggio.chiesa,context);

        int numero_scelto = Utility.getNumero(0,descrizioni.size());

        String descrizione = descrizioni.get(numero_scelto);
        descrizione = descrizione.replace("_TITOLO_",Generatore.generaTitolo(context))
                .replace("_NOME_",personaggio.nomeCompleto)
                .replace("_CITTA_", Generatore.generaNome(tipoNome.città,context));

        return descrizione;
    }

    @Override
    public String generaImmagine(int indice) {

        // The same image is returned whatever the index.
        String immagine = "evento_destriero_semplice";

        return immagine;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int indice) {
        // No option declares any characteristics, so the list is always empty.
        return new ArrayList<tipoCaratteristica>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int indice) {
        ArrayList<InfluenzaCaratteristiche> caratteristiche = new ArrayList<>();

        int valore;
        ArrayList<tipoCaratteristica> candidate_caratteristiche = new ArrayList<>();

        // Each of the three options offers exactly one candidate stat, so the selection below
        // always yields that stat. valore keeps the result of the last getValore call in the
        // branch, the one with argument 2.
        switch (indice)
        {
            case 1:

                valore = Generatore.getValore(0);
                valore = Generatore.getValore(2);

                candidate_caratteristiche.add(tipoCaratteristica.fazioni);

                break;

            case 2:

                valore = Generatore.getValore(0);
                valore = Generatore.getValore(2);

                candidate_caratteristiche.add(tipoCaratteristica.vassalli);

                break;

            case 3:

                valore = Generatore.getValore(0);
                valore = Generatore.getValore(2);

                candidate_caratteristiche.add(tipoCaratteristica.nobilta);

                break;
            // Any other index, such as the back option's 13, adds no candidates, so the method
            // returns an empty list and valore goes unused.
            default:

                valore = Generatore.getValore(0);
                break;

        }

        ArrayList<tipoCaratteristica> caratteristiche_selezionate = new ArrayList<>();

        // The loop stops once exactly one distinct stat is chosen. Without this size check, an
        // empty candidate list would never let it stop.
        if (candidate_caratteristiche.size() > 0) {
            while (caratteristiche_selezionate.size() != 1) {
                int indice_caratteristica = Utility.getNumero(0, candidate_caratteristiche.size());

                tipoCaratteristica caratteristica = candidate_caratteristiche.get(indice_caratteristica);
                if (!caratteristiche_selezionate.contains(caratteristica)) {
                    caratteristiche_selezionate.add(caratteristica);
                }
            }

            for(int i=0; i<caratteristiche_selezionate.size(); i++)
            {
                // Each chosen stat becomes one InfluenzaCaratteristiche that holds valore.
                caratteristiche.add(new InfluenzaCaratteristiche(0,valore,caratteristiche_selezionate.get(i)));
            }
        }

        return caratteristiche;

    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int indice) {
        ArrayList<InfluenzaCaratteristiche> caratteristiche = new ArrayList<>();

        int valore;
        ArrayList<tipoCaratteristica> candidate_caratteristiche = new ArrayList<>();

        // Each case lists the two stats that the same option does not raise. For example, option 1
        // raises fazioni and may cost vassalli or nobilta. valore keeps the result of the call
        // with -1.
        switch (indice)
        {
            case 1:

                valore = Generatore.getValore(0);
                valore = Generatore.getValore(-1);

                candidate_caratteristiche.add(tipoCaratteristica.vassalli);
                candidate_caratteristiche.add(tipoCaratteristica.nobilta);

                break;

            case 2:

                valore = Generatore.getValore(0);
                valore = Generatore.getValore(-1);

                candidate_caratteristiche.add(tipoCaratteristica.fazioni);
                candidate_caratteristiche.add(tipoCaratteristica.nobilta);

                break;

            case 3:

                valore = Generatore.getValore(0);
                valore = Generatore.getValore(-1);

                candidate_caratteristiche.add(tipoCaratteristica.vassalli);
                candidate_caratteristiche.add(tipoCaratteristica.fazioni);

                break;

            default:

                valore = Generatore.getValore(0);
                break;

        }

        ArrayList<tipoCaratteristica> caratteristiche_selezionate = new ArrayList<>();

        if (candidate_caratteristiche.size() > 0) {
            // One of the two candidates is picked at random, so each option's cost hits a single
            // stat, chosen afresh on every call.
            while (caratteristiche_selezionate.size() != 1) {
                int indice_caratteristica = Utility.getNumero(0, candidate_caratteristiche.size());

                tipoCaratteristica caratteristica = candidate_caratteristiche.get(indice_caratteristica);
                if (!caratteristiche_selezionate.contains(caratteristica)) {
                    caratteristiche_selezionate.add(caratteristica);
                }
            }

            for(int i=0; i<caratteristiche_selezionate.size(); i++)
            {
                caratteristiche.add(new InfluenzaCaratteristiche(0,valore,caratteristiche_selezionate.get(i)));
            }
        }

        return caratteristiche;

    }
}
