/*
 * Builds a one-scene ceremony event with three choices, each pairing one random benefit with one
 * random cost. getSoggetto must run before getScene: it loads the living sovereign (or, if none is
 * alive, the last dead one) into parSovr. getScene then reads parSovr.isMaschio to pick female or
 * male portrait keys and, in the second case, different choice titles. Choice 1 draws the
 * strongest values (3 for the benefit, -3 for the cost) and choice 3 the weakest (1 and -1). The
 * three choices are put in random order and a "go back" choice is appended.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvHaremMatrimonioSemplice extends Evento
{
    /**
     * Null until getSoggetto runs; getScene dereferences it, so calling getScene first fails.
     */
    Parente parSovr;

    public tipoScena getTipoScena()
    {
        return tipoScena.semplice;
    }

    public tipoEvento getTipoEvento()
    {
        return tipoEvento.cerimonie;
    }

    public EvHaremMatrimonioSemplice(int idEvento, String accessKey, int durataScelte, int durataEvento, int giorniSubordinati, Context context)
    {
        super(idEvento, accessKey, durataScelte, durataEvento, giorniSubordinati, context);
    }

    public String getSoggetto()
    {
        DatiPersonaggio datiPersonaggioSovranoVivo= DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        // The fallback means one of the two lookups must return a non-null value, because its Id
        // is read on the next line.
        if (datiPersonaggioSovranoVivo==null)
            datiPersonaggioSovranoVivo= DatiPersonaggio.getUltimoSovranoMorto(context);

        DatiParente da= DatiParente.getDatiParente(context,datiPersonaggioSovranoVivo.Id);
        parSovr= new Parente(da,context);

        // The empty result is all callers get; the call matters only for filling parSovr.
        return "";
    }

    public String getTitolo()
    {
        return context.getString(R.string.harem_scelta_semplice_evento_titolo);
    }

    public String getDescrizione()
    {
        return context.getString(R.string.harem_scelta_semplice_evento_descrizione);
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
        return context.getString(R.string.harem_scelta_semplice_evento_titolo);
    }

    public String generaDescrizioneScena(int numeroScena)
    {
        // numeroScena is ignored; the text's _TITOLO_ and _NOME_ placeholders are filled from
        // Generatore and the static Personaggio name calls.
        return context.getString(R.string.harem_scelta_semplice_scena_1_descrizione_1)
            .replace("_TITOLO_", Generatore.generaTitolo(context))
            .replace("_NOME_", Personaggio.getNomeMaschile()+" "+Personaggio.getCognome());
    }

    public String generaDescrizioneSuccesso(int numeroScelta)
    {
        // numeroScelta is ignored, so all three choices show the same success text.
        return context.getString(R.string.harem_scelta_semplice_scena_1_successo)
                .replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    public String generaDescrizioneFallimento(int numero)
    {
        // Every number gives an empty string, so no choice has a failure text.
        switch (numero)
        {
            default: return "";
        }
    }

    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta)
    {
        ArrayList<tipoCaratteristica> caratteristiche= new ArrayList<>();
        // Always returns an empty list, whatever the number.
        switch (numeroScelta)
        {
            default: return caratteristiche;
        }
    }

    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta)
    {
        // Kept only for numbers outside 1..3, such as 13 for the back choice. There the list of
        // characteristics stays empty, so the result is empty and this level is never used.
        int livelloPositivo= Generatore.getValore(0);
        ArrayList<InfluenzaCaratteristiche> possibiliBenefici= new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche= new ArrayList<>();



        // Each choice has its own pair of characteristics and its own argument to getValore: 1
        // gives 3 with chiesa or fazioni, 2 gives 2 with esercito or nobilta, 3 gives 1 with
        // popolo or vassalli.
        switch (numeroScelta) {
            case 1: {
                livelloPositivo= Generatore.getValore(3);
                caratteristiche.add(tipoCaratteristica.chiesa);
                caratteristiche.add(tipoCaratteristica.fazioni);
            }break;
            case 2: {
                livelloPositivo= Generatore.getValore(2);
                caratteristiche.add(tipoCaratteristica.esercito);
                caratteristiche.add(tipoCaratteristica.nobilta);
            }break;
            case 3: {
                livelloPositivo= Generatore.getValore(1);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.vassalli);
            }break;
        }

        ArrayList<tipoCaratteristica> caratteristicheImpattate= new ArrayList<>();
        if (caratteristiche.size()>0)
        {
            // The loop stops once the list holds one distinct entry, so the first draw always ends
            // it. The effect is one of the two characteristics picked at random, used directly as
            // an index into caratteristiche.
            while(caratteristicheImpattate.size()!=1)
            {
                tipoCaratteristica caratteristica= caratteristiche.get(Utility.getNumero(0,caratteristiche.size()));
                if (!caratteristicheImpattate.contains(caratteristica))
                    caratteristicheImpattate.add(caratteristica);
            }


            // Builds one influence per picked characteristic, with 0 as the first argument and the
            // shared positive level.
            for (int j=0; j< caratteristicheImpattate.size(); j++)
                possibiliBenefici.add(new InfluenzaCaratteristiche(0, livelloPositivo, caratteristicheImpattate.get(j)));
        }



        return possibiliBenefici;
    }

    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta)
    {
        // As in getBenefici, numbers outside 1..3 (such as 13) leave the list empty and return no
        // costs.
        int livelloNegativo= Generatore.getValore(0);
        ArrayList<InfluenzaCaratteristiche> possibiliCosti= new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche= new ArrayList<>();

        // All three cases offer the same four resources. Only the getValore argument changes (-3,
        // -2, -1), so the choice with the larger benefit also carries the larger cost.
        switch (numeroScelta)
        {
            case 1:
            {
                livelloNegativo= Generatore.getValore(-3);
                caratteristiche.add(tipoCaratteristica.oro);
                caratteristiche.add(tipoCaratteristica.cibo);
                caratteristiche.add(tipoCaratteristica.infrastrutture);
                caratteristiche.add(tipoCaratteristica.servi);
            }break;

            case 2:
            {
                livelloNegativo= Generatore.getValore(-2);
                caratteristiche.add(tipoCaratteristica.oro);
                caratteristiche.add(tipoCaratteristica.cibo);
                caratteristiche.add(tipoCaratteristica.infrastrutture);
                caratteristiche.add(tipoCaratteristica.servi);
            }break;

            case 3:
            {
                livelloNegativo= Generatore.getValore(-1);
                caratteristiche.add(tipoCaratteristica.oro);
                caratteristiche.add(tipoCaratteristica.cibo);
                caratteristiche.add(tipoCaratteristica.infrastrutture);
                caratteristiche.add(tipoCaratteristica.servi);
            }break;
        }

        ArrayList<tipoCaratteristica> caratteristicheImpattate= new ArrayList<>();
        if (caratteristiche.size()>0)
        {
            // Exactly one of the four resources is picked at random, since the target size is 1.
            while(caratteristicheImpattate.size()!=1)
            {
                tipoCaratteristica caratteristica= caratteristiche.get(Utility.getNumero(0,caratteristiche.size()));
                if (!caratteristicheImpattate.contains(caratteristica))
                    caratteristicheImpattate.add(caratteristica);
            }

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
        String titolo1= context.getString(R.string.harem_sposa_reale);
        String titolo2= context.getString(R.string.harem_moglie_secondaria);
        String titolo3= context.getString(R.string.harem_concubina);
        String imgScelta1= "";
        String imgScelta2= "";
        String imgScelta3= "";
        // A value of 1 selects female portraits; the default titles were already loaded above. Any
        // other value selects male portraits and replaces the three titles with the rarita label
        // strings. Numbers are padded to two digits with Locale.US; for example, a draw of 7 gives
        // "partner_female_07".
        if (parSovr.isMaschio==1) {
            int sceltaImg1 = Utility.getNumero(1, 30);
            imgScelta1 = "partner_female_" + String.format(Locale.US, "%02d", sceltaImg1);
            int sceltaImg2 = Utility.getNumero(1, 120);
            imgScelta2 = "noble_female_" + String.format(Locale.US, "%02d", sceltaImg2);
            int sceltaImg3 = Utility.getNumero(1, 120);
            imgScelta3 = "villager_female_" + String.format(Locale.US, "%02d", sceltaImg3);
        }
        else
        {
            int sceltaImg1= Utility.getNumero(1,78);
            imgScelta1= "partner_male_"+String.format(Locale.US,"%02d", sceltaImg1);
            int sceltaImg2= Utility.getNumero(1,120);
            imgScelta2= "noble_male_"+String.format(Locale.US,"%02d", sceltaImg2);
            int sceltaImg3= Utility.getNumero(1,120);
            imgScelta3= "villager_male_"+String.format(Locale.US,"%02d", sceltaImg3);

            titolo1= context.getString(R.string.loc_ui_cst_loc_titoli_rarita_4_eti);
            titolo2= context.getString(R.string.loc_ui_cst_loc_titoli_rarita_3_eti);
            titolo3= context.getString(R.string.loc_ui_cst_loc_titoli_rarita_2_eti);
        }

        // Benefits and costs are drawn now, while the scene is built, so each choice's random
        // picks are fixed before the player sees them.
        sceltePossibili.add(new Scelta(1, titolo1, "1", false,
            getBenefici(1), getPossibiliCosti(1), 100, imgScelta1,
            generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context));

        sceltePossibili.add(new Scelta(2,titolo2, "1", false,
            getBenefici(2), getPossibiliCosti(2), 100, imgScelta2,
            generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context));

        sceltePossibili.add(new Scelta(3,titolo3, "1", false,
            getBenefici(3), getPossibiliCosti(3), 100, imgScelta3,
            generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context));

        ArrayList<Scelta> sceltePrescelte= new ArrayList<>();
        boolean ok=false;
        // Random draws are added only if not already present, and the loop ends when all three are
        // in. The result is the same three choices in random order; for example, draws 2, 2, 0, 1
        // give the order 2, 0, 1.
        do
        {
            Scelta scSc= sceltePossibili.get(Utility.getNumero(0, sceltePossibili.size()));
            if(!sceltePrescelte.contains(scSc))
            {
                sceltePrescelte.add(scSc);
                if (sceltePrescelte.size()==3)
                    ok=true;
            }
        }while(!ok);

        // The back choice (id 13) is appended after shuffling, so it always comes last. Its
        // benefit and cost lists are empty because 13 matches no case.
        sceltePrescelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "",
                false, getBenefici(13), getPossibiliCosti(13), 100, "", "",
                tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        // The event has one scene, built with scene number 1.
        scene.add(new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"", sceltePrescelte, context));

        return scene;
    }

}
