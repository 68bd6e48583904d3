/*
 * One of the six mottos the dynasty can choose (numMotto 1 to 6): 1 the fortress, 2 the
 * bloodline, 3 good government, 4 the sword, 5 the shadows, 6 the olive branch. It gives the words
 * of the motto, the gift it brings to the heirs, the description of its blessing (eof_motto_<n>)
 * and the monument that will carry it.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

public class Motto {

    public String titolo;
    public String desc_skill;
    public String descrizione;
    public String nomeMonumento;

    public Motto(int numMotto, Context context) {
        titolo = Utility.getValoreDaChiaveRisorsaFile("evc_motto_" + numMotto + "_titolo", context);
        desc_skill = Utility.getValoreDaChiaveRisorsaFile("evc_motto_" + numMotto + "_skill", context);
        descrizione = Utility.getValoreDaChiaveRisorsaFile("eof_motto_" + numMotto, context);
        nomeMonumento = Utility.getValoreDaChiaveRisorsaFile("evc_motto_" + numMotto + "_monumento", context);
    }
}
