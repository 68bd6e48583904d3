/*
 * Builds a one-scene harem festival event with five choices. Every choice gives the same dynasty
 * benefit and differs only in its cost: choices 1 to 4 each cost one fixed resource at level -2,
 * and choice 5 costs all three of fazioni, vassalli and chiesa at -1. The scene title and
 * description are each picked at random from two variants. The description names a newly created
 * popolano character. getScene puts the five choices in random order and appends a "go back"
 * choice. Unlike the ceremony event, no earlier call is needed to set up state.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvHaremVitaSemplice extends Evento
{
    public tipoScena getTipoScena()
    {
        return tipoScena.semplice;
    }

    public tipoEvento getTipoEvento()
    {
        return tipoEvento.feste;
    }

    public EvHaremVitaSemplice(int idEvento, String accessKey, int durataScelte, int durataEvento, int giorniSubordinati, Context context)
    {
        super(idEvento, accessKey, durataScelte, durataEvento, giorniSubordinati, context);
    }

    public String getSoggetto()
    {
        // This event has no subject, so the result is always empty.
        return "";
    }

    public String getTitolo()
    {
        return context.getString(R.string.harem_vita_semplice_evento_titolo);
    }

    public String getDescrizione()
    {
        return context.getString(R.string.harem_vita_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        Suono suono= new Suono(tipoSuono.festa_banchetto_corta);
        return suono.url_suono;
    }

    public String getImmagine()
    {
        return "evento_harem_semplice";
    }

    public String generaImmagine(int numeroScena)
    {
        return "evento_harem_semplice";
    }

    public String generaTitoloScena(int numeroScena)
    {
        // Only scene number 1 fills the list, with two title variants; one of them is then picked
        // at random.
        ArrayList<String> titoli= new ArrayList<>();
        switch (numeroScena)
        {
            case 1:
                titoli.add(context.getString(R.string.harem_vita_semplice_scena_1_titolo_1));
                titoli.add(context.getString(R.string.harem_vita_semplice_scena_1_titolo_2));
                break;

            default:
                break;
        }
        return titoli.get(Utility.getNumero(0, titoli.size())).replace("_TITOLO", Generatore.generaTitolo(context));
    }

    public String generaDescrizioneScena(int numeroScena)
    {
        ArrayList<String> descrizioni= new ArrayList<>();

        switch (numeroScena)
        {
            case 1:
                // One name is generated and used in both variants, so whichever variant is picked
                // shows the same person.
                String nome= new Personaggio(tipoPersonaggio.popolano, context).nomeCompleto;
                descrizioni.add(context.getString(R.string.harem_vita_semplice_scena_1_descrizione_1).replace("_NOME_", nome));
                descrizioni.add(context.getString(R.string.harem_vita_semplice_scena_1_descrizione_2).replace("_NOME_", nome));
                break;

                default:
                break;
        }
        // One description is picked at random, then its _TITOLO_ placeholder is filled.
        return descrizioni.get(Utility.getNumero(0, descrizioni.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    public String generaDescrizioneSuccesso(int numero)
    {
        // The number is ignored; all choices share one success text.
        return context.getString(R.string.harem_vita_semplice_scena_1_successo)
                .replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    public String generaDescrizioneFallimento(int numero)
    {
        switch (numero)
        {
            default: return "";
        }
    }

    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta)
    {
        ArrayList<tipoCaratteristica> caratteristiche= new ArrayList<>();
        switch (numeroScelta)
        {
            default: return caratteristiche;
        }
    }

    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numero)
    {
        // Numbers outside 1..5, such as 13 for the back choice, match no case and get an empty
        // list.
        int livelloPositivo= Generatore.getValore(0);
        ArrayList<InfluenzaCaratteristiche> possibiliBenefici= new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche= new ArrayList<>();



        // All five cases are identical: dinastia with getValore(1).
        switch (numero) {
            case 1: {
                livelloPositivo= Generatore.getValore(1);
                caratteristiche.add(tipoCaratteristica.dinastia);
            }break;
            case 2: {
                livelloPositivo= Generatore.getValore(1);
                caratteristiche.add(tipoCaratteristica.dinastia);
            }break;
            case 3: {
                livelloPositivo= Generatore.getValore(1);
                caratteristiche.add(tipoCaratteristica.dinastia);
            }break;
            case 4: {
                livelloPositivo= Generatore.getValore(1);
                caratteristiche.add(tipoCaratteristica.dinastia);
            }break;
            case 5: {
                livelloPositivo= Generatore.getValore(1);
                caratteristiche.add(tipoCaratteristica.dinastia);
            }break;
        }

        ArrayList<tipoCaratteristica> caratteristicheImpattate= new ArrayList<>();
        if (caratteristiche.size()>0)
        {
            // With a single candidate, the loop always picks dinastia on its first draw.
            while(caratteristicheImpattate.size()!=1)
            {
                tipoCaratteristica caratteristica= caratteristiche.get(Utility.getNumero(0,caratteristiche.size()));
                if (!caratteristicheImpattate.contains(caratteristica))
                    caratteristicheImpattate.add(caratteristica);
            }


            for (int j=0; j< caratteristicheImpattate.size(); j++)
                possibiliBenefici.add(new InfluenzaCaratteristiche(0, livelloPositivo, caratteristicheImpattate.get(j)));
        }



        return possibiliBenefici;
    }

    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numero)
    {
        int livelloNegativo= Generatore.getValore(0);
        // The default of 3 survives only in case 5, where it equals the number of candidates.
        // Cases 1 to 4 set it to 1, matching their single resource.
        int numeroCaratteristiche=3;
        ArrayList<InfluenzaCaratteristiche> possibiliCosti= new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche= new ArrayList<>();

        switch (numero)
        {
            case 1:
            {
                livelloNegativo= Generatore.getValore(-2);
                caratteristiche.add(tipoCaratteristica.oro);
                numeroCaratteristiche=1;
            }break;

            case 2:
            {
                livelloNegativo= Generatore.getValore(-2);
                caratteristiche.add(tipoCaratteristica.servi);
                numeroCaratteristiche=1;
            }break;

            case 3:
            {
                livelloNegativo= Generatore.getValore(-2);
                caratteristiche.add(tipoCaratteristica.cultura);
                numeroCaratteristiche=1;
            }break;

            case 4:
            {
                livelloNegativo= Generatore.getValore(-2);
                caratteristiche.add(tipoCaratteristica.infrastrutture);
                numeroCaratteristiche=1;
            }break;

            case 5:
            {
                livelloNegativo= Generatore.getValore(-1);
                caratteristiche.add(tipoCaratteristica.fazioni);
                caratteristiche.add(tipoCaratteristica.vassalli);
                caratteristiche.add(tipoCaratteristica.chiesa);
            }break;
        }



        ArrayList<tipoCaratteristica> caratteristicheImpattate= new ArrayList<>();
        if (caratteristiche.size()>0)
        {
            // The loop ends only when the target count is no larger than the number of distinct
            // candidates, which holds in every case. In case 5, the draws chiesa, chiesa, fazioni,
            // vassalli yield the order chiesa, fazioni, vassalli, and each costs the same level.
            while(caratteristicheImpattate.size()!=numeroCaratteristiche)
            {
                tipoCaratteristica caratteristica= caratteristiche.get(Utility.getNumero(0,caratteristiche.size()));
                if (!caratteristicheImpattate.contains(caratteristica))
                    caratteristicheImpattate.add(caratteristica);
            }

            // Builds one cost per collected characteristic, all sharing livelloNegativo.
            for (int j=0; j< caratteristicheImpattate.size(); j++)
                possibiliCosti.add(new InfluenzaCaratteristiche(0, livelloNegativo, caratteristicheImpattate.get(j)));
        }

        return possibiliCosti;
    }

    public boolean getEventoStorico()
    {
        return false;
    }

    public ArrayList<Scena> getScene()
    {
        ArrayList<Scena> scene= new ArrayList<>();
        ArrayList<Scelta> sceltePossibili = new ArrayList<>();
        Scelta scelta;
        // Each choice's benefits and costs are drawn while the choice is built, so they are fixed
        // before display. The eighth argument gets generaDescrizioneFallimento, which returns an
        // empty string for every number.
        scelta= new Scelta(1, context.getString(R.string.harem_vita_semplice_scena_1_scelta_1), "", false,
            getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1),
            generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);
        scelta= new Scelta(2, context.getString(R.string.harem_vita_semplice_scena_1_scelta_2), "", false,
            getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2),
            generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);
        scelta= new Scelta(3, context.getString(R.string.harem_vita_semplice_scena_1_scelta_3), "", false,
            getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3),
            generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);
        scelta= new Scelta(4, context.getString(R.string.harem_vita_semplice_scena_1_scelta_4), "", false,
            getBenefici(4), getPossibiliCosti(4), 100, generaDescrizioneFallimento(4),
            generaDescrizioneSuccesso(4), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);
        scelta= new Scelta(5, context.getString(R.string.harem_vita_semplice_scena_1_scelta_5), "", false,
            getBenefici(5), getPossibiliCosti(5), 100, generaDescrizioneFallimento(5),
            generaDescrizioneSuccesso(5), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);

        ArrayList<Scelta> sceltePrescelte= new ArrayList<>();
        boolean ok=false;
        // The same draw-until-complete shuffle as the ceremony event, run until all five choices
        // are present, so the output is the five choices in random order.
        do
        {
            Scelta scSc= sceltePossibili.get(Utility.getNumero(0, sceltePossibili.size()));
            if(!sceltePrescelte.contains(scSc))
            {
                sceltePrescelte.add(scSc);
                if (sceltePrescelte.size()==5)
                    ok=true;
            }
        }while(!ok);

        // The back choice (id 13) is added after shuffling, so it is always last. Its benefit and
        // cost lists are empty.
        sceltePrescelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "",
                false, getBenefici(13), getPossibiliCosti(13), 100, "", "",
                tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        // The event has one scene, built with scene number 1, the only number that fills the title
        // and description lists.
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", sceltePrescelte, context));

        return scene;
    }

}
