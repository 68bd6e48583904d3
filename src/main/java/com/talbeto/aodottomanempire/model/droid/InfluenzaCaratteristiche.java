/*
 * The influence of a choice or of an effect on one characteristic: valore is a one-shot signed
 * change (event benefits and costs), modificatore a signed change applied every quarter while an
 * effect lasts.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

public class InfluenzaCaratteristiche {

    public tipoCaratteristica tipoCar;
    public int modificatore;
    public int valore;

    public InfluenzaCaratteristiche(int modificatore, int valore, tipoCaratteristica tipoCar) {
        this.modificatore = modificatore;
        this.valore = valore;
        this.tipoCar = tipoCar;
    }

    /**
     * The title of the characteristic followed by one "+" (or "-" for a loss) for every four
     * points of valore, at most five, and "; ". For example a valore of 6 on food gives
     * "Food ++; ", and 0 gives "Food =; ".
     */
    public static String getRappresentazioneGraficaTestuale(InfluenzaCaratteristiche influenza, Context context) {
        String simboli = "";
        int numSimboli = (Math.abs(influenza.valore) + 3) / 4;
        if (numSimboli > 5) {
            numSimboli = 5;
        }
        for (int i = 0; i < numSimboli; i++) {
            simboli += (influenza.valore > 0) ? "+" : "-";
        }
        if (numSimboli == 0) {
            simboli = "=";
        }
        return Caratteristica.getTitolo(influenza.tipoCar, context) + " " + simboli + "; ";
    }
}
