/*
 * The application class. Its logEvent_* methods are a plain stand-in for the analytics services
 * (FIRE_ and APFL_ name the two services the events were meant for): each event is only written to
 * the log with its parameters.
 */
package com.talbeto.aodottomanempire;

import android.app.Application;
import android.util.Log;

public class MyApplication extends Application {

    private static final String TAG = "ANALYTICS_LOG";

    public void logEvent_FIRE_inizioAtto(int atto, int punteggioDinastico, int numeroStagioni) {
        Log.i(TAG, "FIRE inizio_atto atto=" + atto + " punteggio_dinastico=" + punteggioDinastico + " numero_stagioni=" + numeroStagioni);
    }

    public void logEvent_APFL_inizioAtto(int atto, int punteggioDinastico, int numeroStagioni) {
        Log.i(TAG, "APFL inizio_atto atto=" + atto + " punteggio_dinastico=" + punteggioDinastico + " numero_stagioni=" + numeroStagioni);
    }

    public void logEvent_FIRE_fineAtto(int atto, int scoreChiusuraAtto, int punteggioDinastico, int numeroStagioni) {
        Log.i(TAG, "FIRE fine_atto atto=" + atto + " score_chiusura_atto=" + scoreChiusuraAtto + " punteggio_dinastico=" + punteggioDinastico + " numero_stagioni=" + numeroStagioni);
    }

    public void logEvent_APFL_fineAtto(int atto, int scoreChiusuraAtto, int punteggioDinastico, int numeroStagioni) {
        Log.i(TAG, "APFL fine_atto atto=" + atto + " score_chiusura_atto=" + scoreChiusuraAtto + " punteggio_dinastico=" + punteggioDinastico + " numero_stagioni=" + numeroStagioni);
    }
}
