/*
 * How a faction leader stands toward the sovereign: alliance or war come from the faction's
 * diplomatic state, otherwise the leader's loyalty gives a friendly, neutral or hostile attitude.
 * etichetta is the label shown next to the leader; chiaveSaluto is the fragment of the greeting
 * keys wof_chat_saluto_leader_<chiaveSaluto>_<n>.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

public class LeaderAmicizia {

    // soglie di lealta' per l'atteggiamento amichevole e ostile
    private static final int LEALTA_AMICHEVOLE = 65;
    private static final int LEALTA_OSTILE = 35;

    public String etichetta;
    public String chiaveSaluto;

    public LeaderAmicizia(int lealta, int statoFazione, Context context) {
        if (statoFazione == Parametri.STATO_ALLEANZA()) {
            chiaveSaluto = "alleanza";
            etichetta = context.getString(R.string.evc_leader_amicizia_alleanza);
        } else if (statoFazione == Parametri.STATO_GUERRA()) {
            chiaveSaluto = "guerra";
            etichetta = context.getString(R.string.evc_leader_amicizia_guerra);
        } else if (lealta >= LEALTA_AMICHEVOLE) {
            chiaveSaluto = "amichevole";
            etichetta = context.getString(R.string.evc_leader_amicizia_amichevole);
        } else if (lealta <= LEALTA_OSTILE) {
            chiaveSaluto = "ostile";
            etichetta = context.getString(R.string.evc_leader_amicizia_ostile);
        } else {
            chiaveSaluto = "neutrale";
            etichetta = context.getString(R.string.evc_leader_amicizia_neutrale);
        }
    }
}
