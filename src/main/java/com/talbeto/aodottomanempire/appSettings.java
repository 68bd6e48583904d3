/*
 * Game settings kept in the application's SharedPreferences. Each method reads the value of a key
 * (or the default when the key was never written) when scrivi is false, and stores and returns the
 * new value when scrivi is true.
 */
package com.talbeto.aodottomanempire;

import android.content.Context;
import android.content.SharedPreferences;

public class appSettings {

    private static SharedPreferences getPreferenze(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static int getset_integer(Context context, String chiave, int valoreDefault, boolean scrivi, int nuovoValore) {
        SharedPreferences preferenze = getPreferenze(context);
        if (scrivi) {
            preferenze.edit().putInt(chiave, nuovoValore).apply();
            return nuovoValore;
        }
        return preferenze.getInt(chiave, valoreDefault);
    }

    public static String getset_stringa(Context context, String chiave, String valoreDefault, boolean scrivi, String nuovoValore) {
        SharedPreferences preferenze = getPreferenze(context);
        if (scrivi) {
            preferenze.edit().putString(chiave, nuovoValore).apply();
            return nuovoValore;
        }
        return preferenze.getString(chiave, valoreDefault);
    }
}
