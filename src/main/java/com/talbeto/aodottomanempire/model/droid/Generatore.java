/*
 * Random generators for the events: the signed amounts of benefits and costs, the per-quarter
 * modifiers of the help offers, the title by which the court addresses the ruler (_TITOLO_) and
 * the names of places, kingdoms and taverns. Titles and names are drawn from the string arrays
 * gen_* of the resources.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

public class Generatore {

    /**
     * Signed random amount for a change of a characteristic (scale 0-100). The size grows with
     * the absolute level and the sign follows it: level 1 gives 2 to 4, level 2 gives 5 to 8,
     * level 3 gives 8 to 12, level 5 gives 14 to 20; negative levels give the same amounts as
     * costs. Level 0 gives 0.
     */
    public static int getValore(int livello) {
        if (livello == 0) {
            return 0;
        }
        int l = Math.abs(livello);
        int valore = Utility.getNumero(3 * l - 1, 4 * l + 1);
        return (livello > 0) ? valore : -valore;
    }

    /**
     * Signed random modifier per quarter of an effect, from |livello| to 2*|livello|, with the
     * sign of the level (penalties use negative levels). Level 0 gives 0.
     */
    public static int getModificatoreCaratteristica(int livello) {
        if (livello == 0) {
            return 0;
        }
        int l = Math.abs(livello);
        int valore = Utility.getNumero(l, 2 * l + 1);
        return (livello > 0) ? valore : -valore;
    }

    /**
     * A fresh honorific for the ruler on every call.
     */
    public static String generaTitolo(Context context) {
        return estraiDaElenco(R.array.gen_titoli, context);
    }

    public static String generaNome(tipoNome tipo, Context context) {
        int elenco;
        switch (tipo) {
            case città:
                elenco = R.array.gen_nomi_citta;
                break;
            case fiume:
                elenco = R.array.gen_nomi_fiume;
                break;
            case lago:
                elenco = R.array.gen_nomi_lago;
                break;
            case montagna:
                elenco = R.array.gen_nomi_montagna;
                break;
            case pianura:
                elenco = R.array.gen_nomi_pianura;
                break;
            case regno:
                elenco = R.array.gen_nomi_regno;
                break;
            case taverna:
            default:
                elenco = R.array.gen_nomi_taverna;
                break;
        }
        return estraiDaElenco(elenco, context);
    }

    private static String estraiDaElenco(int idElenco, Context context) {
        String[] elenco = context.getResources().getStringArray(idElenco);
        return elenco[Utility.getNumero(0, elenco.length)];
    }
}
