/*
 * The player's own faction, seen from outside: the name of the realm the dynasty rules. The realm
 * rises with the acts, from a frontier beylik to a sultanate and then an empire, and always bears
 * the dynasty's surname from the settings.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

public class FazioneGiocatore {

    /**
     * Never null: with no surname stored the realm still gets its rank.
     */
    public String nomeRegno;

    public FazioneGiocatore(Context context) {
        String cognome = appSettings.getset_stringa(context, "Dinastia_Cognome", "", false, "");
        int atto = DatiParametri.getValoreParametro(tipoParametro.atto, context);

        // Beylik up to the first act, sultanate in acts 2 and 3, empire from act 4 on.
        int chiave = R.string.dom_regno_beylik;
        if (atto >= 4)
            chiave = R.string.dom_regno_impero;
        else if (atto >= 2)
            chiave = R.string.dom_regno_sultanato;

        nomeRegno = context.getString(chiave).replace("_NOME_", cognome);
    }
}
