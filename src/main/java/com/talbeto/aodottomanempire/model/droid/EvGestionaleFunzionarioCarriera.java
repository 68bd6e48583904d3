/*
 * Models the automatic "official's career" event for a game character appointed to an office, as
 * one scene with an accept choice and a back choice. getSoggetto resolves the character from
 * valoreCar and the office from tipoPar, sets isParente, and caches the appointment record in dpi.
 * generaDescrizioneScena, getBenefici, getPossibiliCosti and getModificheElementiGestionale read
 * dpi, so getSoggetto must run first; without a found character they leave out the role and the
 * competence change, keep the default bonus pool and take the top band. The average of the
 * official's obedience and competence picks how many random bonuses and costs the accept choice
 * brings, and the office type picks which resources the bonuses come from.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvGestionaleFunzionarioCarriera extends Evento {
    /**
     * Set to true by getSoggetto when the character record has tipo 1, and never reset to false
     * here. A true value raises the bonus value level by one in getBenefici.
     */
    boolean isParente;
    
    /**
     * Appointment record of the character for the office. It stays unset when the character is not
     * found.
     */
    DatiPersonaggioIncarichi dpi;

    public EvGestionaleFunzionarioCarriera(int id, String nome, int tipo, int valore, int durata, String parametro, int probabilita, Context context) {
        super(id, nome, tipo, valore, durata, parametro, probabilita, context);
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
    public String getTitolo() {
        return this.context.getString(R.string.mng_evs_funzionario_carriera_semplice_titolo);
    }

    @Override
    public String getDescrizione() {
        // Uses the inherited soggetto field for the _NOME_ placeholder.
        return this.context.getString(R.string.mng_evs_funzionario_carriera_semplice_descrizione).replace("_NOME_", this.soggetto);
    }

    @Override
    public String getSoggetto() {
        DatiPersonaggio dp = DatiPersonaggio.getDatiPersonaggio(this.valoreCar, this.context);
        // tipoPar holds the office type as text. A non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        int incarico = Integer.parseInt(this.tipoPar);

        // A randomly generated noble's name is the fallback when no character matches valoreCar.
        String nomeSoggetto = new Personaggio(tipoPersonaggio.nobile, this.context).nomeCompleto;

        if (dp != null) {
            if (dp.tipo == 1) {
                this.isParente = true;
            }

            nomeSoggetto = dp.nomeCompleto;

            // The appointment is looked up by character id and office type, and becomes the dpi
            // used by every later method.
            dpi = DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(dp.Id, incarico, this.context);

        }

        return nomeSoggetto;
    }

    @Override
    public String getImmagine() {
        return "evento_diplomazia_semplice";
    }

    @Override
    public String getSoundtrack() {
        tipoSuono suono = tipoSuono.misteriosa_corta;
        Suono s = new Suono(suono);
        return s.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();

        // Choice 1 carries the benefits, the costs and the competence change for the official. Its
        // failure text is always empty.
        scelte.add(new Scelta(1, this.context.getString(R.string.mng_evs_funzionario_carriera_semplice_scelta_1), "", false,
                getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1),
                generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, this.context.getString(R.string.mng_evs_funzionario_carriera_spiegazione), getModificheElementiGestionale(1), this.context));

        // Choice 13 returns to the seasonal commitments. Because getBenefici and getPossibiliCosti
        // force scelta to 1, it receives the same kind of bonus and cost lists as choice 1, each
        // drawn randomly again.
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false,
                getBenefici(13), getPossibiliCosti(13), 100,
                "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), this.context));

        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1),
                generaImmagine(1), "", scelte, this.context));

        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        String desc = this.context.getString(R.string.mng_evs_funzionario_richiesta_semplice_scena_1_successo);

        desc = desc.replace("_TITOLO_", Generatore.generaTitolo(this.context));

        return desc;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        String desc = "";

        desc = desc.replace("_TITOLO_", Generatore.generaTitolo(context));

        return desc;
    }

    @Override
    public String generaImmagine(int scena) {
        String img = "";

        //unico default
        img = "evento_diplomazia_semplice";

        return img;
    }

    @Override
    public String generaTitoloScena(int scena) {
        String titoloScena = context.getString(R.string.mng_evs_funzionario_carriera_semplice_titolo);

        return titoloScena;
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        String descrizioneScena = "";

        String tipoInc = "";

        if (dpi != null) {
            // Maps the office type to its label. An office type outside these four leaves the label
            // empty, and only the statistics follow.
            if (dpi.id_tipo == Parametri.TIPO_PERS_SINDACO()) {
                tipoInc = context.getString(R.string.mng_loc_citta_eti_sindaco);
            } else if (dpi.id_tipo == Parametri.TIPO_PERS_GENERALE()) {
                tipoInc = context.getString(R.string.mng_esercito_eti_generale);
            } else if (dpi.id_tipo == Parametri.TIPO_PERS_SPIA()) {
                tipoInc = context.getString(R.string.mgn_spia_eti);
            } else if (dpi.id_tipo == Parametri.TIPO_PERS_AMBASCIATORE()) {
                tipoInc = context.getString(R.string.mng_fazione_eti_ambasciatore);
            }

            // Appends obedience and competence as two-digit percentages, e.g. obbedienza 7 and
            // competenza 85 give "07%" and "85%". Locale.US keeps the digits ASCII.
            tipoInc += " (" + context.getString(R.string.mng_funzionari_obbedienza_eti) + ": " + String.format(Locale.US,"%02d", this.dpi.obbedienza) + "%, " + context.getString(R.string.mng_funzionari_competenza_eti) + ": " + String.format(Locale.US,"%02d", this.dpi.competenza) + "%)";
        }

        descrizioneScena = context.getString(R.string.mng_evs_funzionario_carriera_semplice_scena_1_descrizione_1).replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_RUOLO_", tipoInc).replace("_NOME_", this.soggetto);

        return descrizioneScena;
    }

    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numScelta) {
        ArrayList<InfluenzaElementoGestionale> influenze = new ArrayList<>();
        if (dpi == null) {
            return influenze;
        }

        switch (numScelta) {
            case 1:
                // Choice 1 adds a competence change for the funzionari queue, created with the
                // arguments 5 and 0.
                InfluenzaElementoGestionale iegc = new InfluenzaElementoGestionale(tipoEntitaCoda.funzionari, tipoVariabileGestionale.funzionario_competenza, context.getString(R.string.mng_funzionari_competenza_eti), 5, 0);
                // The change is tied to one character by id and to one office by its type, carried
                // as a string.
                iegc.parametro1 = dpi.id_personaggio;
                iegc.parametro2 = String.valueOf(dpi.id_tipo);
                influenze.add(iegc);
                break;
        }

        return influenze;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        tipoCaratteristica car;
        ArrayList<InfluenzaCaratteristiche> corrispondenze = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristicheBenefici = new ArrayList<>();
        int valore = Generatore.getValore(0);
        int numBonus = 0;
        // Being a relative adds one to the Generatore level used for the bonus value.
        int fattore = (isParente) ? 1 : 0;
        // Integer average, so 35 and 36 give 35, which still falls in the lowest band.
        int media = (dpi != null) ? (dpi.obbedienza + dpi.competenza) / 2 : 100;

        // Overwrites the argument, so every choice gets the choice-1 bonuses.
        scelta = 1;

        //scelta 1: il valore aumenta se il funzionario è un parente
        if (scelta == 1) {
            // Every band uses the same value level and differs only in how many bonuses it gives.
            // For example, obedience 40 and competence 20 average 30, giving 1 bonus, while 60 and
            // 90 average 75, giving 3.
            if (media <= 35) {
                valore = Generatore.getValore(fattore + 1);
                numBonus = 1;
            } else if (media > 35 && media < 70) {
                valore = Generatore.getValore(fattore + 1);
                numBonus = 2;
            } else {
                valore = Generatore.getValore(fattore + 1);
                numBonus = 3;
            }

            //tipi diversi di funzionari generano differenti tipi di benefici
            tipoCaratteristica car1 = tipoCaratteristica.commercio;
            tipoCaratteristica car2 = tipoCaratteristica.infrastrutture;
            tipoCaratteristica car3 = tipoCaratteristica.cibo;
            tipoCaratteristica car4 = tipoCaratteristica.pietra;

            if (dpi != null && dpi.id_tipo == Parametri.TIPO_PERS_GENERALE()) {
                car1 = tipoCaratteristica.esercito;
                car2 = tipoCaratteristica.barbari;
                car3 = tipoCaratteristica.ferro;
                car4 = tipoCaratteristica.popolo;
            } else if (dpi != null && dpi.id_tipo == Parametri.TIPO_PERS_SPIA()) {
                car1 = tipoCaratteristica.scienza;
                car2 = tipoCaratteristica.oro;
                car3 = tipoCaratteristica.servi;
                car4 = tipoCaratteristica.nobilta;
            } else if (dpi != null && dpi.id_tipo == Parametri.TIPO_PERS_AMBASCIATORE()) {
                car1 = tipoCaratteristica.fazioni;
                car2 = tipoCaratteristica.vassalli;
                car3 = tipoCaratteristica.chiesa;
                car4 = tipoCaratteristica.nobilta;
            }

            //mando caratteristiche tutte, in modo che venga poi estratto un numero "numBonus" di beni
            caratteristiche.add(car1);
            caratteristiche.add(car2);
            caratteristiche.add(car3);
            caratteristiche.add(car4);
        }

        //seleziono le caratteristiche
        if (caratteristiche.size() > 0) {
            // Draws random indices until numBonus distinct characteristics are held. numBonus is
            // at most 3 and the pool has 4 entries, so the loop can finish.
            while (caratteristicheBenefici.size() != numBonus) {
                car = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!caratteristicheBenefici.contains(car)) {
                    caratteristicheBenefici.add(car);
                }
            }

            for (int i = 0; i < caratteristicheBenefici.size(); i++) {
                // Each selected bonus shares the same valore.
                corrispondenze.add(new InfluenzaCaratteristiche(0, valore, caratteristicheBenefici.get(i)));
            }
        }

        return corrispondenze;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> possibilita = new ArrayList<>();
        ArrayList<tipoCaratteristica> possCar = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristicheCosti = new ArrayList<>();
        tipoCaratteristica car;
        Generatore.getValore(0);
        // Every cost uses the penalty value from Generatore.getValore(-1).
        int valorePenalita = Generatore.getValore(-1);
        int costi = 0;

        int media = (dpi != null) ? (dpi.obbedienza + dpi.competenza) / 2 : 100;

        // As in getBenefici, the passed choice is ignored and choice-1 costs always apply.
        scelta = 1;

        if (scelta == 1) {

            // In each band the cost count equals the pool size: an average of 35 or less takes
            // food, gold and servants, 36 to 69 takes gold and servants, and 70 or more takes only
            // gold. The random draw below therefore only changes the order.
            if (media <= 35) {
                costi = 3;
                possCar.add(tipoCaratteristica.cibo);
                possCar.add(tipoCaratteristica.oro);
                possCar.add(tipoCaratteristica.servi);
            } else if (media > 35 && media < 70) {
                costi = 2;
                possCar.add(tipoCaratteristica.oro);
                possCar.add(tipoCaratteristica.servi);
            } else {
                costi = 1;
                possCar.add(tipoCaratteristica.oro);
            }
        }

        if (possCar.size() > 0) {
            //ora selezioniamo nello specifico i costi
            while (caratteristicheCosti.size() != costi) {
                car = possCar.get(Utility.getNumero(0, possCar.size()));
                if (!caratteristicheCosti.contains(car)) {
                    caratteristicheCosti.add(car);
                }
            }

            for (int i = 0; i < caratteristicheCosti.size(); i++) {
                possibilita.add(new InfluenzaCaratteristiche(0, valorePenalita, caratteristicheCosti.get(i)));
            }
        }

        return possibilita;
    }
}
