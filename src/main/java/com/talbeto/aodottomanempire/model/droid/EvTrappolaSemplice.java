/*
 * Builds a one-scene construction event with three shuffled responses and a go-back option, each
 * response carrying rewards and costs from fixed pools. getScene creates the choices, calling
 * getBenefici and getPossibiliCosti for their effects and generaDescrizioneSuccesso for the shared
 * outcome text. It then puts them into one Scena whose title and description are each picked at
 * random from two resource strings. Choices 1 and 2 reward cibo and popolo and cost ferro, each
 * with its own getValore argument. Choice 3 rewards nothing and costs both cibo and popolo.
 * Description templates are filled with generated mountain and plain names from Generatore.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvTrappolaSemplice extends Evento {

    public EvTrappolaSemplice(int id, String nome, int fattoreRarita, int ripetizioniMin, int ripetizioniMax, Context context) {
        super(id, nome, fattoreRarita, ripetizioniMin, ripetizioniMax, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.costruzione;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.trappola_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.trappola_semplice_evento_descrizione);
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.negativa_corta).url_suono;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getImmagine() {
        return "evento_trappola_semplice";
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> result = new ArrayList<Scena>();
        ArrayList<Scelta> listaScelte = new ArrayList<Scelta>();

        // All three responses pass 100 in the same slot, so they differ only in text and in the
        // effects built by getBenefici and getPossibiliCosti.
        Scelta scelta1 = new Scelta(1, context.getString(R.string.trappola_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        listaScelte.add(scelta1);
        Scelta scelta2 = new Scelta(2, context.getString(R.string.trappola_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        listaScelte.add(scelta2);
        Scelta scelta3 = new Scelta(3, context.getString(R.string.trappola_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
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
        // Ids 13 match no branch in getBenefici or getPossibiliCosti, so both candidate lists stay
        // empty and the go-back option carries no effects.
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
        // The scelta argument is ignored, so all responses share one success text, and the failure
        // text below is always empty.
        return context.getString(R.string.trappola_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        return "";
    }

    @Override
    public String generaImmagine(int scena) {
        return "evento_trappola_semplice";
    }

    @Override
    public String generaTitoloScena(int scena) {
        ArrayList<String> listaStringhe = new ArrayList<String>();

        // Only scene 1 adds titles; any other value leaves the list empty and the get below has no
        // element to return.
        if (scena == 1) {
            listaStringhe.add(context.getString(R.string.trappola_semplice_scena_1_titolo_1));
            listaStringhe.add(context.getString(R.string.trappola_semplice_scena_1_titolo_2));
        }
        String descrizione = listaStringhe.get(Utility.getNumero(0, listaStringhe.size()));

        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        ArrayList<String> listaStringhe = new ArrayList<String>();

        if (scena == 1) {
            listaStringhe.add(context.getString(R.string.loc_ui_trappola_semplice_scena_1_descrizione_1));
            listaStringhe.add(context.getString(R.string.loc_ui_trappola_semplice_scena_1_descrizione_2));
        }
        String descrizione = listaStringhe.get(Utility.getNumero(0, listaStringhe.size()));

        // The three replacements are chained. Generatore is called for every token even when the
        // chosen template does not contain it, and a missing token simply leaves the text
        // unchanged.
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_MONTAGNA_", Generatore.generaNome(tipoNome.montagna, context)).replace("_PIANURA_", Generatore.generaNome(tipoNome.pianura, context));
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scelta) {
        return new ArrayList<tipoCaratteristica>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        ArrayList<InfluenzaCaratteristiche> listaBenifici = new ArrayList<InfluenzaCaratteristiche>();
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();
        // This default applies when scelta is not 1, 2 or 3, for example 13. The candidate list
        // then stays empty and no benefit is returned.
        int valoreBeneficio = Generatore.getValore(0);
        int numCaratteristiche = 1;

        // Choice 1 passes a larger argument to getValore than choice 2; both draw the two
        // candidates and so always get cibo and popolo, in random order.
        if (scelta == 1) {
            valoreBeneficio = Generatore.getValore(2);
            caratteristiche.add(tipoCaratteristica.cibo);
            caratteristiche.add(tipoCaratteristica.popolo);
            numCaratteristiche = 2;
        } else if (scelta == 2) {
            valoreBeneficio = Generatore.getValore(1);
            caratteristiche.add(tipoCaratteristica.cibo);
            caratteristiche.add(tipoCaratteristica.popolo);
            numCaratteristiche = 2;
        } else if (scelta == 3) {
            // Choice 3 adds no candidates and sets a count of 0. The size check below skips the
            // draw, so it gets no benefits and this value is unused.
            valoreBeneficio = Generatore.getValore(0);
            numCaratteristiche = 0;
        }

        /**
         * SELEZIONO UNA O DUE CARATTERISTICHE A CASO
         */
        ArrayList<tipoCaratteristica> listaCaratDefinitiva = new ArrayList<tipoCaratteristica>();
        if (caratteristiche.size() > 0) {
            // Draws until numCaratteristiche distinct entries are collected; the count must not
            // exceed the distinct candidates, or the loop never ends.
            while (listaCaratDefinitiva.size() != numCaratteristiche) {
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!listaCaratDefinitiva.contains(caratteristica)) {
                    listaCaratDefinitiva.add(caratteristica);
                }
            }
            for (int i = 0; i < listaCaratDefinitiva.size(); i++) {
                InfluenzaCaratteristiche ic = new InfluenzaCaratteristiche(0, valoreBeneficio, listaCaratDefinitiva.get(i));
                listaBenifici.add(ic);
            }
        }

        return listaBenifici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> listaCosti = new ArrayList<InfluenzaCaratteristiche>();
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();
        int valoreCosto = Generatore.getValore(0);
        // The default count of 1 serves choices 1 and 2, which list only ferro, so their draw ends
        // on the first pick.
        int numCaratteristiche = 1;

        if (scelta == 1) {
            // Cost arguments to getValore are negative; choice 1 uses -3, while choices 2 and 3
            // use -2.
            valoreCosto = Generatore.getValore(-3);
            caratteristiche.add(tipoCaratteristica.ferro);
        } else if (scelta == 2) {
            valoreCosto = Generatore.getValore(-2);
            caratteristiche.add(tipoCaratteristica.ferro);
        } else if (scelta == 3) {
            valoreCosto = Generatore.getValore(-2);
            caratteristiche.add(tipoCaratteristica.cibo);
            caratteristiche.add(tipoCaratteristica.popolo);
            // Choice 3 pays with both cibo and popolo, the same pair that choices 1 and 2 receive
            // as rewards.
            numCaratteristiche = 2;
        }

        /**
         * SELEZIONO UNA O DUE CARATTERISTICHE A CASO
         */
        ArrayList<tipoCaratteristica> listaCaratDefinitiva = new ArrayList<tipoCaratteristica>();
        if (caratteristiche.size() > 0) {
            while (listaCaratDefinitiva.size() != numCaratteristiche) {
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!listaCaratDefinitiva.contains(caratteristica)) {
                    listaCaratDefinitiva.add(caratteristica);
                }
            }
            // Every drawn characteristic gets the same cost value, and the first constructor
            // argument is always 0.
            for (int i = 0; i < listaCaratDefinitiva.size(); i++) {
                InfluenzaCaratteristiche ic = new InfluenzaCaratteristiche(0, valoreCosto, listaCaratDefinitiva.get(i));
                listaCosti.add(ic);
            }
        }

        return listaCosti;
    }
}
