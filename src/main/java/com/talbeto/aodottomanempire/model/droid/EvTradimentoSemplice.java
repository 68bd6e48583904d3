/*
 * Builds a one-scene intrigue event in which the player picks one of three shuffled responses or a
 * fixed go-back option. getScene drives everything. It asks getBenefici and getPossibiliCosti for
 * each choice's effects and generaDescrizioneSuccesso and generaDescrizioneFallimento for its
 * outcome texts. It then wraps the choices in a single Scena whose title, text and image come from
 * the genera methods. Each response rewards a random pair drawn from vassalli, fazioni, chiesa and
 * barbari and carries no costs. Texts come from Android string resources through the inherited
 * context, with placeholder tokens filled by Generatore and by a freshly made spy Personaggio.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvTradimentoSemplice extends Evento {

    public EvTradimentoSemplice(int id, String nome, int fattoreRarita, int ripetizioniMin, int ripetizioniMax, Context context) {
        super(id, nome, fattoreRarita, ripetizioniMin, ripetizioniMax, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.intrigo;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.tradimento_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.tradimento_semplice_evento_descrizione);
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.malinconica_corta).url_suono;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getImmagine() {
        return "evento_tradimento_semplice";
    }

    @Override
    public ArrayList<Scena> getScene() {
        // Every method call in the Scelta arguments below runs now, so each choice's rewards and
        // outcome texts are fixed when getScene is called, and a second call rolls new ones.
        ArrayList<Scena> result = new ArrayList<Scena>();
        ArrayList<Scelta> listaScelte = new ArrayList<Scelta>();

        // Apart from their texts and reward sizes, the three responses differ only in the number
        // passed after the cost list: 70, 80 and 100.
        Scelta scelta1 = new Scelta(1, context.getString(R.string.tradimento_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 70, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        listaScelte.add(scelta1);
        Scelta scelta2 = new Scelta(2, context.getString(R.string.tradimento_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 80, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        listaScelte.add(scelta2);
        Scelta scelta3 = new Scelta(3, context.getString(R.string.tradimento_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
        listaScelte.add(scelta3);

        /**
         * METTO LE SCELTE IN ORDINE CASUALE
         */
        ArrayList<Scelta> listaScelteDefinitiva = new ArrayList<Scelta>();
        // Shuffles by rejection: a random index is drawn and the choice is kept only if it is not
        // placed yet, so the loop ends once all three choices have been picked. For example, draws
        // 2, 2, 0, 1 give the order scelta3, scelta1, scelta2.
        while (listaScelteDefinitiva.size() < 3) {
            Scelta sceltaTemp = listaScelte.get(Utility.getNumero(0, listaScelte.size()));
            if (!listaScelteDefinitiva.contains(sceltaTemp)) {
                listaScelteDefinitiva.add(sceltaTemp);
            }
        }
        // Built after the shuffle and appended last, so the go-back option always follows the
        // three responses. Its id 13 matches no branch in getBenefici, so it gets no benefits, and
        // getPossibiliCosti returns an empty list for every id.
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
        // The scelta argument is ignored, so every response shares one success text, and likewise
        // one failure text below; only _TITOLO_ is filled in.
        return context.getString(R.string.tradimento_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        return context.getString(R.string.tradimento_semplice_scena_1_fallimento).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaImmagine(int scena) {
        return "evento_tradimento_semplice";
    }

    @Override
    public String generaTitoloScena(int scena) {
        ArrayList<String> listaStringhe = new ArrayList<String>();

        // Only scene 1 fills the list; for any other value the list stays empty and the get below
        // has no element to return.
        if (scena == 1) {
            listaStringhe.add(context.getString(R.string.tradimento_semplice_scena_1_titolo_1));
            listaStringhe.add(context.getString(R.string.tradimento_semplice_scena_1_titolo_2));
        }
        // Picks one of the two titles, using the value from Utility.getNumero as an index, so it
        // must be below the list size.
        String descrizione = listaStringhe.get(Utility.getNumero(0, listaStringhe.size()));

        return descrizione.replace("_TITOLO", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        ArrayList<String> listaStringhe = new ArrayList<String>();

        if (scena == 1) {
            listaStringhe.add(context.getString(R.string.tradimento_semplice_scena_1_descrizione_1));
            listaStringhe.add(context.getString(R.string.tradimento_semplice_scena_1_descrizione_2));
        }
        String descrizione = listaStringhe.get(Utility.getNumero(0, listaStringhe.size()));

        // A new spy Personaggio is created on every call only to supply its nomeCompleto for the
        // _NOME_ token.
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_NOME_", new Personaggio(tipoPersonaggio.spia, context).nomeCompleto);
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scelta) {
        return new ArrayList<tipoCaratteristica>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        ArrayList<InfluenzaCaratteristiche> listaBenifici = new ArrayList<InfluenzaCaratteristiche>();
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();
        // This default applies when scelta is not 1, 2 or 3, for example the go-back id 13. The
        // candidate list then stays empty and no benefit is returned, whatever this value is.
        int valoreBeneficio = Generatore.getValore(0);
        int numCaratteristiche = 1;

        // All three responses share the same four candidates and draw two of them; only the
        // argument to Generatore.getValore changes, stepping down 3, 2, 1 from choice 1 to choice
        // 3.
        if (scelta == 1) {
            valoreBeneficio = Generatore.getValore(3);
            caratteristiche.add(tipoCaratteristica.vassalli);
            caratteristiche.add(tipoCaratteristica.fazioni);
            caratteristiche.add(tipoCaratteristica.chiesa);
            caratteristiche.add(tipoCaratteristica.barbari);
            numCaratteristiche = 2;
        } else if (scelta == 2) {
            valoreBeneficio = Generatore.getValore(2);
            caratteristiche.add(tipoCaratteristica.vassalli);
            caratteristiche.add(tipoCaratteristica.fazioni);
            caratteristiche.add(tipoCaratteristica.chiesa);
            caratteristiche.add(tipoCaratteristica.barbari);
            numCaratteristiche = 2;
        } else if (scelta == 3) {
            valoreBeneficio = Generatore.getValore(1);
            caratteristiche.add(tipoCaratteristica.vassalli);
            caratteristiche.add(tipoCaratteristica.fazioni);
            caratteristiche.add(tipoCaratteristica.chiesa);
            caratteristiche.add(tipoCaratteristica.barbari);
            numCaratteristiche = 2;
        }

        /**
         * SELEZIONO UNA O DUE CARATTERISTICHE A CASO
         */
        ArrayList<tipoCaratteristica> listaCaratDefinitiva = new ArrayList<tipoCaratteristica>();
        if (caratteristiche.size() > 0) {
            // Draws until numCaratteristiche distinct entries are collected, so the count must not
            // exceed the number of distinct candidates or the loop never ends. With 4 candidates
            // and 2 wanted, the draws vassalli, vassalli, chiesa yield [vassalli, chiesa].
            while (listaCaratDefinitiva.size() != numCaratteristiche) {
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!listaCaratDefinitiva.contains(caratteristica)) {
                    listaCaratDefinitiva.add(caratteristica);
                }
            }
            // Every picked characteristic gets the same value, and the first constructor argument
            // is always 0 here.
            for (int i = 0; i < listaCaratDefinitiva.size(); i++) {
                InfluenzaCaratteristiche ic = new InfluenzaCaratteristiche(0, valoreBeneficio, listaCaratDefinitiva.get(i));
                listaBenifici.add(ic);
            }
        }

        return listaBenifici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        return new ArrayList<InfluenzaCaratteristiche>();
    }
}
