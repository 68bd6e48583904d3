/*
 * Static helpers: uniform random numbers, string resources looked up by name, the network check
 * and the in-place shuffle of the season's events.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Utility {

    private static final Random random = new Random();

    /**
     * Uniform random int from min included to max excluded, so getNumero(0, lista.size()) is a
     * valid index. With max not greater than min it returns min.
     */
    public static int getNumero(int min, int max) {
        if (max <= min) {
            return min;
        }
        return min + random.nextInt(max - min);
    }

    /**
     * Text of the string resource with the given name, for keys built at run time. A missing key
     * is logged and gives "".
     */
    public static String getValoreDaChiaveRisorsaFile(String nomeRisorsa, Context context) {
        int id = context.getResources().getIdentifier(nomeRisorsa, "string", context.getPackageName());
        if (id == 0) {
            Log.e("RISORSA_MANCANTE", nomeRisorsa);
            return "";
        }
        return context.getString(id);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void ShuffleListDatiEvento(ArrayList<DatiEvento> lista) {
        Collections.shuffle(lista, random);
    }
}
