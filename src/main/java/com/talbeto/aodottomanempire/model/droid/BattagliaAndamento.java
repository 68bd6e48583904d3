/*
 * The course of one round of fighting on a battle front, from the front's supremacy score (G1's
 * point of view, 0..100) and the soldiers each side still has there: whether the front is
 * decided (stato 1 won by G1 at 100 or more, 2 lost by G1 at 0 or less, 0 still open), a
 * description of the fighting, and for each side the range of soldiers it loses this round, to
 * be drawn with Utility.getNumero(min, max).
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

public class BattagliaAndamento {

    public int stato;
    public String descrizione;
    public int minCadutiG1;
    public int maxCadutiG1;
    public int minCadutiG2;
    public int maxCadutiG2;

    public BattagliaAndamento(int punteggioSupremazia, int rimastiG1, int rimastiG2, Context context) {

        stato = 0;
        if (punteggioSupremazia >= 100) {
            stato = 1;
        } else if (punteggioSupremazia <= 0) {
            stato = 2;
        }

        if (punteggioSupremazia >= 100) {
            descrizione = context.getString(R.string.mng_btl_andamento_1);
        } else if (punteggioSupremazia >= 75) {
            descrizione = context.getString(R.string.mng_btl_andamento_2);
        } else if (punteggioSupremazia >= 55) {
            descrizione = context.getString(R.string.mng_btl_andamento_3);
        } else if (punteggioSupremazia > 45) {
            descrizione = context.getString(R.string.mng_btl_andamento_4);
        } else if (punteggioSupremazia > 25) {
            descrizione = context.getString(R.string.mng_btl_andamento_5);
        } else if (punteggioSupremazia > 0) {
            descrizione = context.getString(R.string.mng_btl_andamento_6);
        } else {
            descrizione = context.getString(R.string.mng_btl_andamento_7);
        }

        // The side losing ground loses more: each side loses at most 5% of its remaining soldiers
        // plus up to 15% more as the supremacy turns against it, and at least half of that. At
        // supremacy 75, G1 (300 left) loses 12..24 and G2 (200 left) loses 16..32 (upper bound
        // excluded).
        int supremazia = Math.max(0, Math.min(100, punteggioSupremazia));
        int percMaxG1 = 5 + (100 - supremazia) * 15 / 100;
        int percMaxG2 = 5 + supremazia * 15 / 100;

        int[] cadutiG1 = calcolaIntervalloCaduti(rimastiG1, percMaxG1);
        minCadutiG1 = cadutiG1[0];
        maxCadutiG1 = cadutiG1[1];

        int[] cadutiG2 = calcolaIntervalloCaduti(rimastiG2, percMaxG2);
        minCadutiG2 = cadutiG2[0];
        maxCadutiG2 = cadutiG2[1];
    }

    // {min, max} with max excluded, as Utility.getNumero draws. A side with soldiers left always
    // loses at least one, so every open front moves towards a decision; a side with none loses
    // none.
    private int[] calcolaIntervalloCaduti(int rimasti, int percMax) {
        int[] intervallo = {0, 0};
        if (rimasti > 0) {
            int max = rimasti * percMax / 100;
            int min = max / 2;
            if (min < 1) {
                min = 1;
            }
            if (max <= min) {
                max = min + 1;
            }
            intervallo[0] = min;
            intervallo[1] = max;
        }
        return intervallo;
    }
}
