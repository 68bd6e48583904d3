/*
 * The builder of the one screen's pages that are not an event's own scenes (outcomes, lists, cards, reports):
 * each is a Scena with a title, the card's texts and the entries the player can take as Scelte, so MainActivity
 * shows them all alike. It also writes the text of a choice's button.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class Schermate {

    /**
     * A choice as its button shows it: its text, its gains and costs, its odds where it is rolled, and its
     * explanation.
     */
    public static String testoScelta(Scelta scelta, Context context) {
        StringBuilder testo = new StringBuilder(scelta.testo);
        String benefici = rappresentazione(scelta.listaBenefici, context);
        if (!benefici.equals("")) {
            testo.append('\n').append(context.getString(R.string.schermo_benefici, benefici));
        }
        String costi = rappresentazione(scelta.listaCosti, context);
        if (!costi.equals("")) {
            testo.append('\n').append(context.getString(R.string.schermo_costi, costi));
        }
        if (scelta.tipo == tipoScelta.scenaCompostaSuccessiva || scelta.tipo == tipoScelta.scenaCompostaEsito) {
            testo.append('\n').append(context.getString(R.string.schermo_probabilita_composta, scelta.percSuccesso));
        } else if (isEsito(scelta.tipo) && scelta.percSuccesso < 100) {
            testo.append('\n').append(context.getString(R.string.schermo_probabilita, scelta.percSuccesso));
        }
        if (scelta.spiegazione != null && !scelta.spiegazione.equals("")) {
            testo.append('\n').append(scelta.spiegazione);
        }
        return testo.toString();
    }

    private static boolean isEsito(tipoScelta tipo) {
        return tipo == tipoScelta.mostraEsito || tipo == tipoScelta.mostraEsitoMorte
                || tipo == tipoScelta.mostraEsitoMorteParente || tipo == tipoScelta.mostraEsitoCastello;
    }

    private static String rappresentazione(ArrayList<InfluenzaCaratteristiche> lista, Context context) {
        StringBuilder testo = new StringBuilder();
        if (lista != null) {
            for (InfluenzaCaratteristiche influenza : lista) {
                testo.append(InfluenzaCaratteristiche.getRappresentazioneGraficaTestuale(influenza, context));
            }
        }
        return testo.toString().trim();
    }

    /**
     * An event's outcome: whether it succeeded and its odds, the event's text for it, and each change made;
     * its only entry goes back to the season's menu.
     */
    public static Scena esito(Esito esito, Context context) {
        StringBuilder testo = new StringBuilder();
        if (!esito.testo.equals("")) {
            testo.append(esito.testo).append("\n\n");
        }
        testo.append(context.getString(R.string.esito_probabilita, Math.min(esito.percentuale, 100)));
        for (String riga : esito.modifiche) {
            testo.append('\n').append(riga);
        }
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(new Scelta(1, context.getString(R.string.esito_continua), "", false, null, null, 100, "", "",
                tipoScelta.impegniStagionali, "", context));
        return new Scena(context.getString(esito.successo ? R.string.esito_successo_titolo : R.string.esito_fallimento_titolo),
                testo.toString(), "", "", scelte, context);
    }
}
