/*
 * Defines a simple crime event with one scene. The player sees three choices in random order plus
 * a fixed go-back choice, and each choice carries randomly drawn benefit and cost effects.
 * getScene drives everything: for each choice id it calls getBenefici, getPossibiliCosti and the
 * outcome text generators, then it calls generaTitoloScena and generaDescrizioneScena for the
 * scene itself. Choice ids 1 to 3 map to the switch cases in the effect methods, and id 13 falls
 * to their default branches. Random picks come from Utility.getNumero, while Generatore supplies
 * both the percentage values and the title text put into localized strings.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Every string is read through the context held by Evento, so an instance is only usable once that
 * context is set by the constructor.
 */
public class EvLadricorteSemplice extends Evento {

    public EvLadricorteSemplice(int id, String titolo, int anno, int estensione, int turno, Context context) {
        super(id, titolo, anno, estensione, turno, context);
    };

    public tipoScena getTipoScena() { return tipoScena.semplice; }

    public tipoEvento getTipoEvento() { return tipoEvento.criminalita; }

    public String getTitolo() {
        return context.getString(R.string.ladricorte_semplice_evento_titolo);
    }

    public String getDescrizione() {
        return context.getString(R.string.loc_ui_ladricorte_semplice_evento_descrizione);
    }

    public String getSoggetto() { return ""; }


    public String getSoundtrack() {
        // A Suono is built only to read its url_suono for the short melancholic track.
        Suono suono = new Suono(tipoSuono.malinconica_corta);
        return suono.url_suono;
    }

    public String getImmagine() {
        return "evento_ladriacorte_semplice";
    }

    public boolean getEventoStorico() {
        return false;
    }

    /**
     * Builds a single scene. Three candidate choices are created, all of them are shuffled into
     * the proposed list, and the go-back choice is appended.
     */
    public ArrayList<Scena> getScene() {

        ArrayList<Scena> scene = new ArrayList<>();

        ArrayList<Scelta> possibiliScelte = new ArrayList<>();
        ArrayList<Scelta> sceltePropostePerLaScena = new ArrayList<>();
        Scelta scelta;

        //SCENA 1

        scelta = new Scelta(1, context.getString(R.string.ladricorte_semplice_scena_1_scelta_1), "", false,
                getBenefici(1), getPossibiliCosti(1), 100,
                generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1),
                tipoScelta.mostraEsito, "", context);
        // Choices 1 and 3 pass 100 as the seventh argument and choice 2 passes 80. Apart from id
        // and text, that is the only difference between the three constructions.
        possibiliScelte.add(scelta);

        scelta = new Scelta(2, context.getString(R.string.ladricorte_semplice_scena_1_scelta_2), "", false,
                getBenefici(2), getPossibiliCosti(2), 80,
                generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2),
                tipoScelta.mostraEsito, "", context);
        possibiliScelte.add(scelta);

        scelta = new Scelta(3, context.getString(R.string.ladricorte_semplice_scena_1_scelta_3), "", false,
                getBenefici(3), getPossibiliCosti(3), 100,
                generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3),
                tipoScelta.mostraEsito, "", context);
        possibiliScelte.add(scelta);

        // Draws indexes until three distinct choices are taken. The pool holds exactly three, so
        // the result is all of them in random order; draws 2, 2, 0, 1 give choices 3, 1, 2. A
        // smaller pool would make this loop endless, and a larger one would turn it into a random
        // subset.
        while (sceltePropostePerLaScena.size() < 3) {
            int numero = Utility.getNumero(0, possibiliScelte.size());//Logica splitta ad oggi scelgo un numero tra 0 e DB.size-1
            scelta = possibiliScelte.get(numero);
            if (sceltePropostePerLaScena.contains(scelta)==false){
                sceltePropostePerLaScena.add(scelta);
            };
        }
        // The go-back choice is added after the shuffle, so it is always present and always last.
        // Id 13 reaches the default branches, so it gets an empty benefit list and an empty cost
        // list.
        scelta = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false,
                getBenefici(13), getPossibiliCosti(13), 100,
                "", "", tipoScelta.impegniStagionali,
                context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        sceltePropostePerLaScena.add(scelta);
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1),
                generaImmagine(1),"", sceltePropostePerLaScena, context));


        return scene;
    }


    /**
     * numeroScelta is ignored, so every choice shares one success text with _TITOLO_ replaced by a
     * freshly generated title.
     */
    public String generaDescrizioneSuccesso(int numeroScelta) {

        return context.getString(R.string.ladricorte_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    /**
     * Like the success text, this shared failure text ignores numeroScelta.
     */
    public String generaDescrizioneFallimento(int numeroScelta) {

        return context.getString(R.string.ladricorte_semplice_scena_1_fallimento).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    /**
     * Scene 1 has two candidate titles, and one is picked at random. For any other scene number
     * the list stays empty and listaBase.get throws, so callers must pass 1.
     */
    public String generaTitoloScena(int numeroScena) {
        ArrayList<String> listaBase = new ArrayList<>();
        String titolo;

        if (numeroScena == 1) {
            listaBase.add(context.getString(R.string.ladricorte_semplice_scena_1_titolo_1));
            listaBase.add(context.getString(R.string.ladricorte_semplice_scena_1_titolo_2));

        }

        int numero = Utility.getNumero(0, listaBase.size());//Logica splitta ad oggi scelgo un numero tra 0 e DB.size-1
        titolo = listaBase.get(numero);

        return titolo.replace("_TITOLO", Generatore.generaTitolo(context));
    }

    /**
     * Each candidate has _TITOLO_ substituted as it is added, and then one of the two is picked at
     * random. As with the title, only scene 1 fills the list.
     */
    public String generaDescrizioneScena(int numeroScena) {
        ArrayList<String> listaBase = new ArrayList<>();
        String descrizione;
        if (numeroScena == 1) {
            listaBase.add(context.getString(R.string.loc_ui_ladricorte_semplice_scena_1_descrizione_1).replace("_TITOLO_", Generatore.generaTitolo(context)));
            listaBase.add(context.getString(R.string.loc_ui_ladricorte_semplice_scena_1_descrizione_2).replace("_TITOLO_", Generatore.generaTitolo(context)));
        }
        int numero = Utility.getNumero(0, listaBase.size());//Logica splitta ad oggi scelgo un numero tra 0 e DB.size-1
        descrizione = listaBase.get(numero);

        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        return new ArrayList<>();
    }


    /**
     * Maps a choice id to a percentage and a pool of resources, then draws quantiBenefici distinct
     * resources and makes one InfluenzaCaratteristiche for each, all with the same percentage.
     * Choice 1 and unknown ids give an empty list. Choice 2 gives one of oro or cultura at
     * getValore(2), and choice 3 does the same at getValore(3).
     */
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> influssi = new ArrayList<>();
        int valorePercentuale = Generatore.getValore(0);
        int quantiBenefici = 1;
        ArrayList<tipoCaratteristica> caratteristichePossibili = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche =  new ArrayList<>();

        switch (numeroScelta) {
            case 1:
                valorePercentuale = Generatore.getValore(0);
                // No benefit here; the pool is also left empty, so the draw below is skipped
                // entirely.
                quantiBenefici = 0;
                break;

            case 2:
                valorePercentuale = Generatore.getValore(2);
                caratteristichePossibili.add(tipoCaratteristica.oro);
                caratteristichePossibili.add(tipoCaratteristica.cultura);
                break;

            case 3:
                valorePercentuale= Generatore.getValore(3);
                caratteristichePossibili.add(tipoCaratteristica.oro);
                caratteristichePossibili.add(tipoCaratteristica.cultura);
                break;

            default:
                break; }

        // The guard keeps the draw off an empty pool, where the while loop could never reach a
        // non-zero target.
        if (caratteristichePossibili.size()>0){


        // The pool must hold at least quantiBenefici distinct values, or this loop never ends. The
        // contains check keeps repeated draws from producing duplicate effects.
        while (caratteristiche.size() != quantiBenefici) {
            int numero = Utility.getNumero(0, caratteristichePossibili.size());//Logica splitta ad oggi scelgo un numero tra 0 e DB.size-1
            tipoCaratteristica caratteristica = caratteristichePossibili.get(numero);
            if (caratteristiche.contains(caratteristica) == false) {
                caratteristiche.add(caratteristica);
            };
        }

        for (int i = 0; i< caratteristiche.size(); i++) {
            InfluenzaCaratteristiche influenza = new InfluenzaCaratteristiche(0, valorePercentuale, caratteristiche.get(i));
            influssi.add(influenza);
        }
        }
        return influssi;
    }

    /**
     * Same scheme as getBenefici, but one cost is always drawn for choices 1 to 3. Choice 1 hits
     * one of cibo, ferro, pietra, oro or cultura at getValore(-3). Choices 2 and 3 hit one of
     * popolo, nobilta, esercito or servi at getValore(-1) and getValore(-2), so choice 2 might
     * yield a single influence on nobilta.
     */
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> influssi = new ArrayList<>();
        int valorePercentuale = Generatore.getValore(0);
        int quantiCosti = 1;
        ArrayList<tipoCaratteristica> caratteristichePossibili = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche =  new ArrayList<>();

        switch (numeroScelta) {
            case 1:
                valorePercentuale = Generatore.getValore(-3);
                caratteristichePossibili.add(tipoCaratteristica.cibo);
                caratteristichePossibili.add(tipoCaratteristica.ferro);
                caratteristichePossibili.add(tipoCaratteristica.pietra);
                caratteristichePossibili.add(tipoCaratteristica.oro);
                caratteristichePossibili.add(tipoCaratteristica.cultura);
                break;

            case 2:
                valorePercentuale = Generatore.getValore(-1);
                caratteristichePossibili.add(tipoCaratteristica.popolo);
                caratteristichePossibili.add(tipoCaratteristica.nobilta);
                caratteristichePossibili.add(tipoCaratteristica.esercito);
                caratteristichePossibili.add(tipoCaratteristica.servi);
                break;

            case 3:
                valorePercentuale= Generatore.getValore(-2);
                caratteristichePossibili.add(tipoCaratteristica.popolo);
                caratteristichePossibili.add(tipoCaratteristica.nobilta);
                caratteristichePossibili.add(tipoCaratteristica.esercito);
                caratteristichePossibili.add(tipoCaratteristica.servi);
                break;

            // Unknown ids, including the go-back id 13, leave the pool empty and get no cost.
            default:
                break; }

        if (caratteristichePossibili.size()>0){
        while (caratteristiche.size() != quantiCosti) {
            int numero = Utility.getNumero(0, caratteristichePossibili.size());//Logica splitta ad oggi scelgo un numero tra 0 e DB.size-1
            tipoCaratteristica caratteristica = caratteristichePossibili.get(numero);
            if (caratteristiche.contains(caratteristica) == false) {
                caratteristiche.add(caratteristica);
            };
        }

        for (int i = 0; i< caratteristiche.size(); i++) {
            InfluenzaCaratteristiche influenza = new InfluenzaCaratteristiche(0, valorePercentuale, caratteristiche.get(i));
            influssi.add(influenza);
        }
        }
        return influssi;
    }


    /**
     * The image is the same for every scene number, matching getImmagine.
     */
    public String generaImmagine(int numeroScena){
        return "evento_ladriacorte_semplice";
    }



}
