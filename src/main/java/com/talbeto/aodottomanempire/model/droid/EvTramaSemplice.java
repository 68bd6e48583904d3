/*
 * Builds the automatic event for one phase of the plot held in the inherited trama. Every text is
 * read by a resource key assembled from trama.fase, and every reward or cost comes from trama's
 * per-choice lists, counts and values. getScene creates three choices and shuffles them; in phase
 * "2" it discards them for a single castle choice. It always appends a go-back option and puts
 * everything into one Scena. getBenefici and getPossibiliCosti share the same random draw of
 * distinct characteristics. trama must be set before any method here runs, since almost all of
 * them read it.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvTramaSemplice extends Evento {

    public EvTramaSemplice(int id, String nome, int fattoreRarita, int ripetizioniMin, int ripetizioniMax, Context context, boolean immediato) {
        super(id, nome, fattoreRarita, ripetizioniMin, ripetizioniMax, context, immediato);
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
        // The key depends on trama.fase, so the resource file needs an _evento_titolo entry for
        // each phase value that occurs; generaTitoloScena reads the same key.
        return Utility.getValoreDaChiaveRisorsaFile("loc_ui_trama_semplice_scena_" + trama.fase + "_evento_titolo", context);
    }

    @Override
    public String getDescrizione() {
        return Utility.getValoreDaChiaveRisorsaFile("loc_ui_trama_semplice_scena_" + trama.fase + "_evento_descrizione", context);
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.epica_corta).url_suono;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getImmagine() {
        return trama.url_immagine;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> result = new ArrayList<Scena>();
        ArrayList<Scelta> listaScelte = new ArrayList<Scelta>();

        // All three choices pass 100 in the same slot and differ in their phase-specific texts and
        // in the trama data that getBenefici and getPossibiliCosti return for ids 1 to 3.
        Scelta scelta1 = new Scelta(1, Utility.getValoreDaChiaveRisorsaFile("loc_ui_trama_semplice_scena_"+trama.fase+"_scelta_1", context), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        listaScelte.add(scelta1);
        Scelta scelta2 = new Scelta(2, Utility.getValoreDaChiaveRisorsaFile("loc_ui_trama_semplice_scena_"+trama.fase+"_scelta_2", context), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        listaScelte.add(scelta2);
        Scelta scelta3 = new Scelta(3, Utility.getValoreDaChiaveRisorsaFile("loc_ui_trama_semplice_scena_"+trama.fase+"_scelta_3", context), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
        listaScelte.add(scelta3);

        /**
         * METTO LE SCELTE IN ORDINE CASUALE
         */
        ArrayList<Scelta> listaScelteDefinitiva = new ArrayList<Scelta>();
        // Shuffles by rejection: a random index is kept only if its choice is not placed yet,
        // ending once all three distinct choices have been picked.
        while (listaScelteDefinitiva.size() < 3) {
            Scelta sceltaTemp = listaScelte.get(Utility.getNumero(0, listaScelte.size()));
            if (!listaScelteDefinitiva.contains(sceltaTemp)) {
                listaScelteDefinitiva.add(sceltaTemp);
            }
        }

        // In phase "2" the shuffled choices are dropped and replaced by one choice with id 0 and
        // tipoScelta.mostraEsitoCastello. The three discarded choices were still fully built
        // above, so their random draws have already happened. Id 0 matches no branch in
        // getBenefici or getPossibiliCosti, so this choice gets choice 1's lists, counts and
        // values.
        if(trama.fase.equals("2")){
            listaScelteDefinitiva.clear();
            listaScelteDefinitiva.add(new Scelta(0, context.getString(R.string.cst_palazzo_trama_semplice_scena_1_scelta_1), "", false, getBenefici(0), getPossibiliCosti(0), 100, generaDescrizioneFallimento(0), generaDescrizioneSuccesso(0), tipoScelta.mostraEsitoCastello, context.getString(R.string.cst_palazzo_trama_spiegazione), context));
        }

        // Appended last, so it always follows the other options in both phases. Because id 13 also
        // falls back to choice 1's trama data, this go-back option carries choice 1's benefits and
        // costs, unlike the go-back in events with empty default lists.
        Scelta sceltaIndietro = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        listaScelteDefinitiva.add(sceltaIndietro);

        /**
         * CREO LA SCENA PRINCIPALE
         */
        Scena scenaPrincipale = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", listaScelteDefinitiva, context);
        result.add(scenaPrincipale);

        return result;
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        // The scelta argument is ignored, so every choice shares one success text, and the failure
        // text below is always empty.
        return context.getString(R.string.trama_semplice_scena_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        return "";
    }

    @Override
    public String generaImmagine(int scena) {
        return trama.url_immagine;
    }

    @Override
    public String generaTitoloScena(int scena) {
        ArrayList<String> listaStringhe = new ArrayList<String>();

        // Only scene 1 adds a title; any other value leaves the list empty and the get below has
        // no element to return.
        if (scena == 1) {
            listaStringhe.add(Utility.getValoreDaChiaveRisorsaFile("loc_ui_trama_semplice_scena_"+trama.fase+"_evento_titolo", context));
        }
        String descrizione = listaStringhe.get(Utility.getNumero(0, listaStringhe.size()));

        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        ArrayList<String> listaStringhe = new ArrayList<String>();

        if (scena == 1) {
            String descrizione = Utility.getValoreDaChiaveRisorsaFile("loc_ui_trama_semplice_scena_"+trama.fase+"_descrizione", context);
            // In phase "1" every occurrence of the plain text "20" is replaced with
            // ANNO_FINE_CASTELLO() minus ANNO_INIZIO_CASTELLO(). For example, 1530 and 1500 turn
            // "20" into "30". A "20" inside a longer number in the same text is replaced as well.
            if(trama.fase.equals("1")){
                descrizione = descrizione.replace("20", String.valueOf(Parametri.ANNO_FINE_CASTELLO() - Parametri.ANNO_INIZIO_CASTELLO()));
            }
            listaStringhe.add(descrizione);
        }
        // The list holds at most one entry, so the random pick can only return it when scena is 1.
        String descrizione = listaStringhe.get(Utility.getNumero(0, listaStringhe.size()));

        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scelta) {
        return new ArrayList<tipoCaratteristica>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        ArrayList<InfluenzaCaratteristiche> listaBenifici = new ArrayList<InfluenzaCaratteristiche>();
        // Choice 1's fields are also the defaults, so any scelta other than 2 or 3, including 0
        // and 13 from getScene, gets choice 1's benefits.
        ArrayList<tipoCaratteristica> caratteristiche = trama.listaBenefici_scelta_1;
        int numCaratteristiche = trama.numCarBenefici_scelta_1;
        int valoreBeneficio = trama.valoreBenefici_scelta_1;

        if(scelta == 1){
            caratteristiche = trama.listaBenefici_scelta_1;
            numCaratteristiche = trama.numCarBenefici_scelta_1;
            valoreBeneficio = trama.valoreBenefici_scelta_1;
        }else if(scelta == 2){
            caratteristiche = trama.listaBenefici_scelta_2;
            numCaratteristiche = trama.numCarBenefici_scelta_2;
            valoreBeneficio = trama.valoreBenefici_scelta_2;
        }else if(scelta == 3){
            caratteristiche = trama.listaBenefici_scelta_3;
            numCaratteristiche = trama.numCarBenefici_scelta_3;
            valoreBeneficio = trama.valoreBenefici_scelta_3;
        }

        ArrayList<tipoCaratteristica> listaCaratDefinitiva = new ArrayList<tipoCaratteristica>();
        // An empty candidate list yields no benefits whatever the count. Otherwise
        // numCaratteristiche distinct entries are drawn at random, so the count set in trama must
        // lie between 0 and the number of distinct entries in its list, or this loop never ends. A
        // count of 0 ends it at once with nothing.
        if (caratteristiche.size() > 0) {
            while (listaCaratDefinitiva.size() != numCaratteristiche) {
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!listaCaratDefinitiva.contains(caratteristica)) {
                    listaCaratDefinitiva.add(caratteristica);
                }
            }
            for (int i = 0; i < listaCaratDefinitiva.size(); i++) {
                // Each drawn characteristic gets the same trama value, and the first constructor
                // argument is always 0.
                InfluenzaCaratteristiche ic = new InfluenzaCaratteristiche(0, valoreBeneficio, listaCaratDefinitiva.get(i));
                listaBenifici.add(ic);
            }
        }

        return listaBenifici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> listaCosti = new ArrayList<InfluenzaCaratteristiche>();
        // Mirrors getBenefici over the trama cost fields. Ids other than 2 and 3 fall back to
        // choice 1's costs, so ids 0 and 13 share them.
        ArrayList<tipoCaratteristica> caratteristiche = trama.listaCosti_scelta_1;
        int numCaratteristiche = trama.numCarCosti_scelta_1;
        int valoreCosto = trama.valoreCosti_scelta_1;

        if(scelta == 1){
            caratteristiche = trama.listaCosti_scelta_1;
            numCaratteristiche = trama.numCarCosti_scelta_1;
            valoreCosto = trama.valoreCosti_scelta_1;
        }else if(scelta == 2){
            caratteristiche = trama.listaCosti_scelta_2;
            numCaratteristiche = trama.numCarCosti_scelta_2;
            valoreCosto = trama.valoreCosti_scelta_2;
        }else if(scelta == 3){
            caratteristiche = trama.listaCosti_scelta_3;
            numCaratteristiche = trama.numCarCosti_scelta_3;
            valoreCosto = trama.valoreCosti_scelta_3;
        }

        ArrayList<tipoCaratteristica> listaCaratDefinitiva = new ArrayList<tipoCaratteristica>();
        if (caratteristiche.size() > 0) {
            // Same rule as for benefits: numCaratteristiche must not exceed the distinct entries
            // in the chosen cost list.
            while (listaCaratDefinitiva.size() != numCaratteristiche) {
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!listaCaratDefinitiva.contains(caratteristica)) {
                    listaCaratDefinitiva.add(caratteristica);
                }
            }
            for (int i = 0; i < listaCaratDefinitiva.size(); i++) {
                InfluenzaCaratteristiche ic = new InfluenzaCaratteristiche(0, valoreCosto, listaCaratDefinitiva.get(i));
                listaCosti.add(ic);
            }
        }

        return listaCosti;
    }
}
