/*
 * Builds an automatic, single-scene event for the death of an official, identified by valoreCar
 * and the role code in tipoPar. getSoggetto must run first: it loads the character, stores the
 * role record in dpi and writes the character back to the database. getScene, the scene
 * description and the benefit and cost builders all read dpi. The official's obedience sets how
 * many random characteristics the single choice raises or lowers. Which characteristics can be
 * picked depends on the official's role.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvGestionaleFunzionarioMorte extends Evento {

    /**
     * Role record (role type and obedience) of the dead official; it stays null until getSoggetto
     * finds the character, and every later builder dereferences it.
     */
    DatiPersonaggioIncarichi dpi;
    public EvGestionaleFunzionarioMorte(int Id, String Nome, int valoreCar, int valoreAlt, int valoreTerzo, String tipoPar, int valoreXP, Context c) {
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
        int tipo = dp != null ? dp.tipo : 0;
        // For a character that is not a relative, the role code comes from tipoPar; if tipoPar
        // does not parse as an integer, the catch falls back to the character's own type. A
        // relative always keeps dp.tipo.
        if(dp != null && dp.tipo != Parametri.TIPO_PERS_PARENTE())
            try {
                tipo = Integer.parseInt(tipoPar);
            }
            catch (Exception e){
                tipo = dp.tipo;
            }
        // A freshly generated nobleman's name is used only as a placeholder when no stored
        // character matches valoreCar; in that case dpi is not set.
        String nome_pers = new Personaggio(tipoPersonaggio.nobile,context).nomeCompleto;
        if(dp != null) {
            nome_pers = dp.nomeCompleto;
            dpi = DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(dp.Id,tipo,context);

            DataBaseBOT db;
            MainActivity main = MainActivity.getInstance();
            // The activity's shared database is reused when the activity exists; otherwise a
            // private connection is opened just for this update.
            if(main != null)
                db = main.getDb();
            else
                db = new DataBaseBOT(context);

            // Writes the character back with its current age and 0 as the third argument, so
            // loading the subject also changes stored data and is not a pure read.
            db.aggiornaPersonaggio(dp.Id, dp.eta, 0);

            // Only a connection opened here is closed; the activity's shared connection is left
            // open for the rest of the app.
            if(main == null)
                db.closeDB();
        }
        return nome_pers;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.mng_evs_funzionario_morte_semplice_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.mng_evs_funzionario_morte_semplice_descrizione);
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.chiesa_cerimonia_corta).url_suono;
    }

    @Override
    public String getImmagine() {
        return "evento_funerale_semplice";
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<Scena>();
        int scena = 1;
        int num_scelta = 2;
        int num_car = 3;
        // Lower obedience gives a higher choice-text variant and a higher num_car. For example,
        // obbedienza 60 falls in the 50–75 band, giving text variant 2 and num_car 3. num_car is
        // then passed as the choice number to getBenefici and getPossibiliCosti.
        if(dpi.obbedienza <= 0){
            num_scelta = 3;
            num_car = 6;
        }
        else if(dpi.obbedienza > 0 && dpi.obbedienza < 25){
            num_scelta = 3;
            num_car = 5;
        }
        else if(dpi.obbedienza >= 25 && dpi.obbedienza < 50){
            num_scelta = 3;
            num_car = 4;
        }
        else if(dpi.obbedienza >= 50 && dpi.obbedienza < 75){
            num_scelta = 2;
            num_car = 3;
        }
        else if(dpi.obbedienza >= 75 && dpi.obbedienza < 100){
            num_scelta = 2;
            num_car = 2;
        }
        else{
            num_scelta = 1;
            num_car = 1;
        }
        ArrayList<Scelta> scelte = new ArrayList<Scelta>();
        // The single real choice uses id 1, picks its text by the variant number, and deactivates
        // the official when taken; its benefits and costs are rolled once here from num_car.
        scelte.add(new Scelta(scena,Utility.getValoreDaChiaveRisorsaFile("mng_evs_funzionario_morte_semplice_scelta_"+String.valueOf(num_scelta),context),"",false,getBenefici(num_car),getPossibiliCosti(num_car),100,generaDescrizioneFallimento(1),generaDescrizioneSuccesso(1), tipoScelta.disattivaFunzionario,"",context));
        // Choice 13 leads back to the seasonal commitments; with 13, both builders fall into their
        // default branch.
        scelte.add(new Scelta(13,context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),100,"","",tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),context));
        scene.add(new Scena(generaTitoloScena(scena),generaDescrizioneScena(scena), generaImmagine(scena), "", scelte,context));

        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        return context.getString(R.string.mng_evs_funzionario_morte_semplice_scena_1_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        return "".replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaTitoloScena(int scena) {
        return context.getString(R.string.mng_evs_funzionario_morte_semplice_titolo);
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        String tipo = "";
        // Role label for the description: mayor, general, spy or ambassador; any other role type
        // leaves it empty.
        if(dpi.id_tipo == Parametri.TIPO_PERS_SINDACO())
            tipo = context.getString(R.string.mng_loc_citta_eti_sindaco);
        else if(dpi.id_tipo == Parametri.TIPO_PERS_GENERALE())
            tipo = context.getString(R.string.mng_esercito_eti_generale);
        else if(dpi.id_tipo == Parametri.TIPO_PERS_SPIA())
            tipo = context.getString(R.string.mgn_spia_eti);
        else if(dpi.id_tipo == Parametri.TIPO_PERS_AMBASCIATORE())
            tipo = context.getString(R.string.mng_fazione_eti_ambasciatore);

        // The template's _TITOLO_, _RUOLO_ and _NOME_ placeholders are filled with a generated
        // title, the role label and the inherited soggetto field.
        return context.getString(R.string.mng_evs_funzionario_morte_semplice_scena_1_descrizione_1).replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_RUOLO_",tipo).replace("_NOME_",soggetto);
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scelta) {
        return new ArrayList<tipoCaratteristica>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<InfluenzaCaratteristiche>();

        int valore = Generatore.getValore(0);
        int num_car_possibili = 1;
        ArrayList<tipoCaratteristica> possibili_car = new ArrayList<tipoCaratteristica>();
        tipoCaratteristica car_1 = tipoCaratteristica.commercio;
        tipoCaratteristica car_2 = tipoCaratteristica.infrastrutture;
        tipoCaratteristica car_3 = tipoCaratteristica.cibo;
        tipoCaratteristica car_4 = tipoCaratteristica.pietra;
        // Each role has four candidate characteristics; mayors and unknown roles keep the trade,
        // infrastructure, food and stone defaults.
        if(dpi.id_tipo == Parametri.TIPO_PERS_GENERALE()) {
            car_1 = tipoCaratteristica.esercito;
            car_2 = tipoCaratteristica.barbari;
            car_3 = tipoCaratteristica.ferro;
            car_4 = tipoCaratteristica.popolo;
        }
        else if(dpi.id_tipo == Parametri.TIPO_PERS_SPIA()){
            car_1 = tipoCaratteristica.scienza;
            car_2 = tipoCaratteristica.oro;
            car_3 = tipoCaratteristica.servi;
            car_4 = tipoCaratteristica.nobilta;
        }
        else if(dpi.id_tipo == Parametri.TIPO_PERS_AMBASCIATORE()){
            car_1 = tipoCaratteristica.fazioni;
            car_2 = tipoCaratteristica.vassalli;
            car_3 = tipoCaratteristica.chiesa;
            car_4 = tipoCaratteristica.nobilta;
        }
        possibili_car.add(car_1);
        possibili_car.add(car_2);
        possibili_car.add(car_3);
        possibili_car.add(car_4);

        // Here scelta is the num_car rank from getScene: 1 raises three characteristics, 2 raises
        // two and 3 raises one, all with getValore(1). Ranks 4–6 raise none. Any other value, such
        // as 13, keeps one characteristic at getValore(0).
        switch (scelta){
            case 1:
                num_car_possibili = 3;
                valore = Generatore.getValore(1);
                break;
            case 2:
                num_car_possibili = 2;
                valore = Generatore.getValore(1);
                break;
            case 3:
                valore = Generatore.getValore(1);
                break;
            case 4:
                num_car_possibili = 0;
                valore = Generatore.getValore(0);
                break;
            case 5:
                num_car_possibili = 0;
                valore = Generatore.getValore(0);
                break;
            case 6:
                num_car_possibili = 0;
                valore = Generatore.getValore(0);
                break;
            default:
        }
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();
        if(possibili_car.size() > 0) {
            // The loop draws random slots and skips repeats until it has num_car_possibili
            // distinct entries, so the count must not exceed the four candidates or the loop never
            // ends.
            while (caratteristiche.size() != num_car_possibili) {
                int random = Utility.getNumero(0, possibili_car.size());
                tipoCaratteristica car = possibili_car.get(random);
                if (!caratteristiche.contains(car))
                    caratteristiche.add(car);
            }

            for (int i = 0; i < caratteristiche.size(); i++) {
                // Every selected characteristic gets the same rolled value.
                benefici.add(new InfluenzaCaratteristiche(0,valore, caratteristiche.get(i)));
            }
        }

        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<InfluenzaCaratteristiche>();

        int valore = Generatore.getValore(0);
        int num_car_possibili = 1;
        ArrayList<tipoCaratteristica> possibili_car = new ArrayList<tipoCaratteristica>();
        tipoCaratteristica car_1 = tipoCaratteristica.commercio;
        tipoCaratteristica car_2 = tipoCaratteristica.infrastrutture;
        tipoCaratteristica car_3 = tipoCaratteristica.cibo;
        tipoCaratteristica car_4 = tipoCaratteristica.pietra;
        if(dpi.id_tipo == Parametri.TIPO_PERS_GENERALE()) {
            car_1 = tipoCaratteristica.esercito;
            car_2 = tipoCaratteristica.barbari;
            car_3 = tipoCaratteristica.ferro;
            car_4 = tipoCaratteristica.popolo;
        }
        else if(dpi.id_tipo == Parametri.TIPO_PERS_SPIA()){
            car_1 = tipoCaratteristica.scienza;
            car_2 = tipoCaratteristica.oro;
            car_3 = tipoCaratteristica.servi;
            car_4 = tipoCaratteristica.nobilta;
        }
        else if(dpi.id_tipo == Parametri.TIPO_PERS_AMBASCIATORE()){
            car_1 = tipoCaratteristica.fazioni;
            car_2 = tipoCaratteristica.vassalli;
            car_3 = tipoCaratteristica.chiesa;
            car_4 = tipoCaratteristica.nobilta;
        }
        possibili_car.add(car_1);
        possibili_car.add(car_2);
        possibili_car.add(car_3);
        possibili_car.add(car_4);

        // Costs mirror benefits. Ranks 1–3 cost nothing, while 4, 5 and 6 lower one, two and three
        // characteristics with getValore(-2). For example, obbedienza 10 gives num_car 5, so there
        // are no benefits and two random costs.
        switch (scelta){
            case 1:
                num_car_possibili = 0;
                valore = Generatore.getValore(0);
                break;
            case 2:
                num_car_possibili = 0;
                valore = Generatore.getValore(0);
                break;
            case 3:
                num_car_possibili = 0;
                valore = Generatore.getValore(0);
                break;
            case 4:
                num_car_possibili = 1;
                valore = Generatore.getValore(-2);
                break;
            case 5:
                num_car_possibili = 0 + 2;
                valore = Generatore.getValore(-2);
                break;
            case 6:
                num_car_possibili = 1 + 2;
                valore = Generatore.getValore(-2);
                break;
            default:
        }
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();
        if(possibili_car.size() > 0) {
            // Same distinct random draw as for benefits; at most three picks are requested here
            // from a pool of four.
            while (caratteristiche.size() != num_car_possibili) {
                int random = Utility.getNumero(0, possibili_car.size());
                tipoCaratteristica car = possibili_car.get(random);
                if (!caratteristiche.contains(car))
                    caratteristiche.add(car);
            }

            for (int i = 0; i < caratteristiche.size(); i++) {
                costi.add(new InfluenzaCaratteristiche(0,valore, caratteristiche.get(i)));
            }
        }

        return costi;
    }

    @Override
    public String generaImmagine(int num_scelta) {
        return "evento_funerale_semplice";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }
}
