/*
 * The host's part of ./start: starts MainActivity under Robolectric, presses the next-quarter button
 * the number of times given in the system property avvio.passi (default 0), and prints the screen's
 * texts after each step. Its name keeps it out of the test run; ./start runs it alone.
 */
package com.talbeto.aodottomanempire;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Avvio {

    @Test
    public void avvia() {
        int passi = Integer.parseInt(System.getProperty("avvio.passi", "0"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        stampa(activity, 0);
        Button prossimo = activity.findViewById(R.id.btnProssimoTrimestre);
        for (int i = 1; i <= passi && prossimo.isEnabled(); i++) {
            premiProssimo(activity);
            stampa(activity, i);
        }
    }

    /**
     * Presses the next-quarter button. The quarter runs on the activity's executor: this waits until
     * the button is back or the screen tells the end of the game.
     */
    public static void premiProssimo(MainActivity activity) {
        Button prossimo = activity.findViewById(R.id.btnProssimoTrimestre);
        TextView eventi = activity.findViewById(R.id.txtEventi);
        CharSequence prima = eventi.getText();
        prossimo.performClick();
        long limite = System.currentTimeMillis() + 120000;
        while (!prossimo.isEnabled() && eventi.getText().equals(prima) && System.currentTimeMillis() < limite) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private void stampa(MainActivity activity, int passo) {
        System.out.println("=== " + passo + " ===");
        System.out.println(((TextView) activity.findViewById(R.id.txtAnnoCorrente)).getText());
        System.out.println(((TextView) activity.findViewById(R.id.txtSovrano)).getText());
        System.out.println(((TextView) activity.findViewById(R.id.txtEventi)).getText());
    }
}
