/*
 * Builds an automatic, single-scene event in which an official makes a request and the player
 * answers. getSoggetto must run first, because it stores the official's role record in dpi, which
 * the scene text, costs and obedience changes all read. The three answers change the official's
 * obedience by +30, +15 or −30. They are shown in random order, followed by a back choice. Costs
 * hit food, gold and servants, or one role-linked characteristic, and lower obedience means more
 * characteristics are hit.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvGestionaleFunzionarioRichiesta extends Evento {

    /**
     * Official's role record; it stays null if no character matches valoreCar, and later builders
     * then skip the parts that need it.
     */
    DatiPersonaggioIncarichi dpi;

    public EvGestionaleFunzionarioRichiesta(int Id, String Nome, int valoreCar, int valoreAlt, int valoreTerzo, String tipoPar, int valoreXP, Context c) {
        super(Id, Nome, valoreCar, valoreAlt, valoreTerzo, tipoPar, valoreXP, c);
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
        DatiPersonaggio dp = DatiPersonaggio.getDatiPersonaggio(valoreCar,context);
        // Unlike the death event, tipoPar is parsed with no fallback, so a non-numeric value
        // throws NumberFormatException here.
        int tipo = Integer.parseInt(tipoPar);
        String nome_pers = new Personaggio(tipoPersonaggio.nobile,context).nomeCompleto;
        if(dp != null){
            nome_pers = dp.nomeCompleto;
            dpi = DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(dp.Id,tipo,context);
        }
        return nome_pers;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.mng_evs_funzionario_richiesta_semplice_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.mng_evs_funzionario_richiesta_semplice_descrizione).replace("_NOME_",soggetto);
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.udienza_corta).url_suono;
    }

    @Override
    public String getImmagine() {
        return "evento_tasse_composto";
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<Scena>();
        int scena = 1;
        int scelta = 1;
        ArrayList<Scelta> scelte_tot = new ArrayList<Scelta>();
        // Each choice is built fully up front, with its rolled costs and its obedience change,
        // before the order is randomised.
        scelte_tot.add(new Scelta(scelta,context.getString(R.string.mng_evs_funzionario_richiesta_semplice_scelta_1),"",false,getBenefici(scelta),getPossibiliCosti(scelta),100,generaDescrizioneFallimento(scelta),generaDescrizioneSuccesso(scelta),tipoScelta.mostraEsito,"",getModificheElementiGestionale(scelta),context));
        scelta = 2;
        scelte_tot.add(new Scelta(scelta,context.getString(R.string.mng_evs_funzionario_richiesta_semplice_scelta_2),"",false,getBenefici(scelta),getPossibiliCosti(scelta),100,generaDescrizioneFallimento(scelta),generaDescrizioneSuccesso(scelta),tipoScelta.mostraEsito,"",getModificheElementiGestionale(scelta),context));
        scelta = 3;
        scelte_tot.add(new Scelta(scelta,context.getString(R.string.mng_evs_funzionario_richiesta_semplice_scelta_3),"",false,getBenefici(scelta),getPossibiliCosti(scelta),100,generaDescrizioneFallimento(scelta),generaDescrizioneSuccesso(scelta),tipoScelta.mostraEsito,"",getModificheElementiGestionale(scelta),context));
        ArrayList<Scelta> scelte = new ArrayList<Scelta>();
        // Random draws, skipping choices already taken, continue until all three are in, so this
        // only shuffles their order; the target 3 must match the size of scelte_tot.
        while (scelte.size() < 3){
            int num_scelta = Utility.getNumero(0,scelte_tot.size());
            Scelta scel = scelte_tot.get(num_scelta);
            if(!scelte.contains(scel))
                scelte.add(scel);
        }
        // The back choice is always appended last, after the shuffled answers.
        scelte.add(new Scelta(13,context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),100,"","",tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione),context));

        scene.add(new Scena(generaTitoloScena(scena),generaDescrizioneScena(scena), generaImmagine(scena), "", scelte,context));

        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        return context.getString(R.string.mng_evs_funzionario_richiesta_semplice_scena_1_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        return "".replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaTitoloScena(int scena) {
        return context.getString(R.string.mng_evs_funzionario_richiesta_semplice_titolo);
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        String tipo = "";
        if(dpi != null) {
            tipo = (dpi.id_tipo == Parametri.TIPO_PERS_SINDACO() ? context.getString(R.string.mng_loc_citta_eti_sindaco) : dpi.id_tipo == Parametri.TIPO_PERS_GENERALE() ? context.getString(R.string.mng_esercito_eti_generale) : dpi.id_tipo == Parametri.TIPO_PERS_SPIA() ? context.getString(R.string.mgn_spia_eti) : dpi.id_tipo == Parametri.TIPO_PERS_AMBASCIATORE() ? context.getString(R.string.mng_fazione_eti_ambasciatore) : "");
            // Obedience and competence are zero-padded to two digits with US locale, so obedience 7
            // shows as "07%".
            tipo +=  " ("+context.getString(R.string.mng_funzionari_obbedienza_eti)+": " + String.format(Locale.US,"%02d",dpi.obbedienza) + "%, " + context.getString(R.string.mng_funzionari_competenza_eti)+": " + String.format(Locale.US,"%02d",dpi.competenza) + "%)";
        }

        return context.getString(R.string.mng_evs_funzionario_richiesta_semplice_scena_1_descrizione_1).replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_RUOLO_",tipo).replace("_NOME_",soggetto);
    }

    /**
     * Returns the obedience change for the chosen answer, queued for the officials entity; other
     * choice numbers, such as 13, get an empty list.
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int scelta) {
        ArrayList<InfluenzaElementoGestionale> list = new ArrayList<InfluenzaElementoGestionale>();
        if(dpi == null)
            return list;
        switch (scelta) {
            case 1:
                InfluenzaElementoGestionale mod_1 = new InfluenzaElementoGestionale(tipoEntitaCoda.funzionari, tipoVariabileGestionale.funzionario_obbedienza, context.getString(R.string.mng_funzionari_obbedienza_eti), 30, 0);
                // parametro1 and parametro2 identify the official by character id and by role type
                // as a string, so that the change reaches this exact post.
                mod_1.parametro1 = dpi.id_personaggio;
                mod_1.parametro2 = String.valueOf(dpi.id_tipo);
                list.add(mod_1);
                break;
            case 2:
                InfluenzaElementoGestionale mod_2 = new InfluenzaElementoGestionale(tipoEntitaCoda.funzionari, tipoVariabileGestionale.funzionario_obbedienza, context.getString(R.string.mng_funzionari_obbedienza_eti), 15, 0);
                mod_2.parametro1 = dpi.id_personaggio;
                mod_2.parametro2 = String.valueOf(dpi.id_tipo);
                list.add(mod_2);
                break;
            case 3:
                InfluenzaElementoGestionale mod_3 = new InfluenzaElementoGestionale(tipoEntitaCoda.funzionari, tipoVariabileGestionale.funzionario_obbedienza, context.getString(R.string.mng_funzionari_obbedienza_eti), -30, 0);
                mod_3.parametro1 = dpi.id_personaggio;
                mod_3.parametro2 = String.valueOf(dpi.id_tipo);
                list.add(mod_3);
                break;
            default:
        }
        return list;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scelta) {
        return new ArrayList<tipoCaratteristica>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        // Answers never give benefits; all their effect is in costs and the obedience change.
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<InfluenzaCaratteristiche>();
        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<InfluenzaCaratteristiche>();

        int num_car = 1;
        int valore = Generatore.getValore(0);
        int num_car_possibili = 0;
        ArrayList<tipoCaratteristica> possibili_car = new ArrayList<tipoCaratteristica>();
        // Obedience sets how many of food, gold and servants are hit: 35 or less hits all three,
        // 36–69 hits two, and 70 or more hits one. For example, obbedienza 40 gives two.
        if(dpi != null && dpi.obbedienza <= 35){
            num_car_possibili = 3;
            possibili_car.add(tipoCaratteristica.cibo);
            possibili_car.add(tipoCaratteristica.oro);
            possibili_car.add(tipoCaratteristica.servi);
        }
        else if(dpi != null && dpi.obbedienza > 35 && dpi.obbedienza < 70){
            num_car_possibili = 2;
            possibili_car.add(tipoCaratteristica.cibo);
            possibili_car.add(tipoCaratteristica.oro);
            possibili_car.add(tipoCaratteristica.servi);
        }
        else{
            num_car_possibili = 1;
            possibili_car.add(tipoCaratteristica.cibo);
            possibili_car.add(tipoCaratteristica.oro);
            possibili_car.add(tipoCaratteristica.servi);
        }

        // Answer 1 hits the obedience-based count with getValore(-2), and answer 2 hits the same
        // count with getValore(-1).
        switch (scelta){
            case 1:
                valore = Generatore.getValore(-2);
                num_car = num_car_possibili;
                break;
            case 2:
                valore = Generatore.getValore(-1);
                num_car = num_car_possibili;
                break;
            case 3:
                // only the characteristic tied to the official's role is affected
                valore = Generatore.getValore(-1);
                // Answer 3 keeps num_car at 1 with getValore(-1); for a role outside the four
                // listed, the pool is left empty and no cost is produced.
                possibili_car.clear();
                if(dpi == null)
                    break;
                if(dpi.id_tipo == Parametri.TIPO_PERS_SINDACO())
                    possibili_car.add(tipoCaratteristica.popolo);
                else if(dpi.id_tipo == Parametri.TIPO_PERS_GENERALE())
                    possibili_car.add(tipoCaratteristica.esercito);
                else if(dpi.id_tipo == Parametri.TIPO_PERS_SPIA())
                    possibili_car.add(tipoCaratteristica.nobilta);
                else if(dpi.id_tipo == Parametri.TIPO_PERS_AMBASCIATORE())
                    possibili_car.add(tipoCaratteristica.fazioni);
                break;
            default:
                // Other choice numbers, such as 13, use the obedience-based count with
                // getValore(0).
                num_car = num_car_possibili;
        }
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();
        if(possibili_car.size() > 0) {
            // The target num_car never exceeds the three-entry pool, so the distinct draw always
            // ends.
            while (caratteristiche.size() != num_car) {
                int random = Utility.getNumero(0, possibili_car.size());
                tipoCaratteristica car = possibili_car.get(random);
                if (!caratteristiche.contains(car))
                    caratteristiche.add(car);
            }

            for (int i = 0; i < caratteristiche.size(); i++) {
                costi.add(new InfluenzaCaratteristiche(0, valore, caratteristiche.get(i)));
            }
        }

        return costi;
    }

    @Override
    public String generaImmagine(int num_scelta) {
        return "evento_tasse_composto";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }
}
