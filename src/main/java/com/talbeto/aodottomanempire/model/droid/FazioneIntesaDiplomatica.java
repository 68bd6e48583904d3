/*
 * The diplomatic understanding between two factions (the first is always the player, 0): the
 * stored diplomatic state sets a base score, and the modifiers of their recent relation records
 * move it. The score, from 0 to 100, gives the attitude (friendly, hostile, or neither) and the
 * labels shown on the faction cards.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

public class FazioneIntesaDiplomatica {

    public int punteggio;
    /**
     * The diplomatic state passed in, the faction's stored state toward the player.
     */
    public int stato;
    /**
     * amichevole from 65, ostile up to 35, null in between (neutral).
     */
    public tipoAtteggiamento atteggiamento;
    public String etichetta_atteggiamento;
    public String etichetta_stato;

    public FazioneIntesaDiplomatica(int idFazioneDa, int idFazione, int stato, Context context) {
        this.stato = stato;

        // Base from the state: war 20, alliance 80, defeat 0, any other state 50.
        int base = 50;
        if (stato == Parametri.STATO_GUERRA()) {
            base = 20;
            etichetta_stato = context.getString(R.string.dom_intesa_stato_guerra);
        } else if (stato == Parametri.STATO_ALLEANZA()) {
            base = 80;
            etichetta_stato = context.getString(R.string.dom_intesa_stato_alleanza);
        } else if (stato == Parametri.STATO_SCONFITTA()) {
            base = 0;
            etichetta_stato = context.getString(R.string.dom_intesa_stato_sconfitta);
        } else {
            etichetta_stato = context.getString(R.string.dom_intesa_stato_pace);
        }

        // Gifts, treaties, battles and sieges of the last years, both directions.
        punteggio = base + DatiFazioneRelazioni.calcolaIntesaEventiConFazione(idFazioneDa, idFazione, context);
        punteggio = Math.max(0, Math.min(100, punteggio));

        if (punteggio >= 65) {
            atteggiamento = tipoAtteggiamento.amichevole;
            etichetta_atteggiamento = context.getString(R.string.dom_intesa_atteggiamento_amichevole);
        } else if (punteggio <= 35) {
            atteggiamento = tipoAtteggiamento.ostile;
            etichetta_atteggiamento = context.getString(R.string.dom_intesa_atteggiamento_ostile);
        } else {
            atteggiamento = null;
            etichetta_atteggiamento = context.getString(R.string.dom_intesa_atteggiamento_neutrale);
        }
    }
}
