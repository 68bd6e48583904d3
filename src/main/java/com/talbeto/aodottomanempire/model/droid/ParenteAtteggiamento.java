/*
 * A relative's attitude toward the living sovereign: 50 moved by the modifiers of every relation
 * record between the two, kept within 0 and 100. The score picks one of five labels and one of
 * three portraits; the attitude is amichevole from 50 up and ostile below, since the chat builds
 * its greeting keys from it. The no-argument form is the even attitude used for the sovereign
 * himself and when no sovereign is alive.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

public class ParenteAtteggiamento {

    public String etichetta_atteggiamento;
    public int punteggio;
    public String url_immagine_atteggiamento;
    public tipoAtteggiamento atteggiamento;

    public ParenteAtteggiamento(int idSovrano, int idPersonaggio, Context context) {
        punteggio = 50 + DatiParenteRelazioni.calcolaIntesaEventiConParente(idSovrano, idPersonaggio, context);
        punteggio = Math.max(0, Math.min(100, punteggio));
        assegnaAtteggiamento(context);
    }

    public ParenteAtteggiamento(Context context) {
        punteggio = 50;
        assegnaAtteggiamento(context);
    }

    private void assegnaAtteggiamento(Context context) {
        if (punteggio >= 50)
            atteggiamento = tipoAtteggiamento.amichevole;
        else
            atteggiamento = tipoAtteggiamento.ostile;

        // Bands of 20 points: 0-19, 20-39, 40-59, 60-79, 80-100.
        if (punteggio < 20)
            etichetta_atteggiamento = context.getString(R.string.dom_parente_atteggiamento_1);
        else if (punteggio < 40)
            etichetta_atteggiamento = context.getString(R.string.dom_parente_atteggiamento_2);
        else if (punteggio < 60)
            etichetta_atteggiamento = context.getString(R.string.dom_parente_atteggiamento_3);
        else if (punteggio < 80)
            etichetta_atteggiamento = context.getString(R.string.dom_parente_atteggiamento_4);
        else
            etichetta_atteggiamento = context.getString(R.string.dom_parente_atteggiamento_5);

        if (punteggio < 40)
            url_immagine_atteggiamento = "parente_ostile";
        else if (punteggio < 60)
            url_immagine_atteggiamento = "parente_neutro";
        else
            url_immagine_atteggiamento = "parente_felice";
    }
}
