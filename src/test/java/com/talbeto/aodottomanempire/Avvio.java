/*
 * The host's part of ./start: starts MainActivity under Robolectric, then takes in turn each tap given in the
 * system property avvio.tocchi (separated by the unit separator, U+001F), and after them each line read from the
 * file named by the system property avvio.ingresso (./start's standard input), until its end; blank lines are
 * skipped. A number taps the choice with that id on the screen shown, the word "next" presses the next-quarter
 * button, "type:" followed by a line types the line into the chat's text field. It prints the screen after each
 * tap, before it reads the next line. It starts the chat service's stand-in and points the game's setting at it.
 * Its name keeps it out of the test run; ./start runs it alone.
 */
package com.talbeto.aodottomanempire;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbeto.aodottomanempire.model.droid.Conversazione;
import com.talbeto.aodottomanempire.stubs.ServizioChatFinto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class Avvio {

    private int passo = 1;

    @Test
    public void avvia() throws Exception {
        ServizioChatFinto chat = new ServizioChatFinto(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        appSettings.getset_stringa(activity, Conversazione.CHIAVE_INDIRIZZO, "", true, chat.getIndirizzo());
        stampa(activity, "0");
        String tocchi = System.getProperty("avvio.tocchi", "").trim();
        for (String tocco : tocchi.isEmpty() ? new String[0] : tocchi.split("\u001f")) {
            tocca(activity, tocco);
        }
        String ingresso = System.getProperty("avvio.ingresso", "");
        if (!ingresso.isEmpty()) {
            try (BufferedReader righe = new BufferedReader(new InputStreamReader(new FileInputStream(ingresso), StandardCharsets.UTF_8))) {
                String riga;
                while ((riga = righe.readLine()) != null) {
                    if (!riga.trim().isEmpty()) {
                        tocca(activity, riga.trim());
                    }
                }
            }
        }
        chat.ferma();
    }

    /**
     * Takes one tap and prints the screen it leads to.
     */
    private void tocca(MainActivity activity, String tocco) {
        String avviso = "";
        if (tocco.equals("next")) {
            // A disabled button cannot be pressed (the throne is empty, or the game is over).
            if (activity.findViewById(R.id.btnProssimoTrimestre).isEnabled()) {
                premiProssimo(activity);
            } else {
                avviso = activity.getString(R.string.main_prossimo_disattivo);
            }
        } else if (tocco.startsWith("type:")) {
            EditText campo = activity.findViewById(R.id.txtRigaChat);
            if (campo.getVisibility() == View.VISIBLE) {
                campo.setText(tocco.substring(5));
            } else {
                avviso = activity.getString(R.string.servizi_campo_assente);
            }
        } else {
            Button pulsante = pulsanteScelta(activity, tocco);
            if (pulsante == null) {
                avviso = activity.getString(R.string.schermo_scelta_sconosciuta, tocco);
            } else {
                attendiTrimestre(activity, pulsante);
            }
        }
        stampa(activity, passo++ + ": " + tocco);
        if (!avviso.isEmpty()) {
            System.out.println("! " + avviso);
        }
        System.out.flush();
    }

    /**
     * The button of the choice with this id on the screen shown, or null. Where two choices of a page share an
     * id, the second is called id/2 (the third id/3...), as the page is printed.
     */
    public static Button pulsanteScelta(MainActivity activity, String id) {
        LinearLayout lista = activity.findViewById(R.id.listaScelte);
        for (int i = 0; i < lista.getChildCount(); i++) {
            if (etichetta(lista, i).equals(id)) {
                return (Button) lista.getChildAt(i);
            }
        }
        return null;
    }

    private static String etichetta(LinearLayout lista, int indice) {
        Object id = lista.getChildAt(indice).getTag();
        int volta = 1;
        for (int i = 0; i < indice; i++) {
            if (id.equals(lista.getChildAt(i).getTag())) {
                volta++;
            }
        }
        return volta == 1 ? String.valueOf(id) : id + "/" + volta;
    }

    /**
     * Presses the next-quarter button and waits for the quarter to end.
     */
    public static void premiProssimo(MainActivity activity) {
        attendiTrimestre(activity, activity.findViewById(R.id.btnProssimoTrimestre));
    }

    /**
     * Clicks the view; when the click starts a quarter (on the activity's executor), waits until the
     * next-quarter button is back or the screen tells the end of the game.
     */
    public static void attendiTrimestre(MainActivity activity, View v) {
        Button prossimo = activity.findViewById(R.id.btnProssimoTrimestre);
        TextView testo = activity.findViewById(R.id.txtTesto);
        TextView sovrano = activity.findViewById(R.id.txtSovrano);
        CharSequence prima = testo.getText();
        CharSequence sovranoPrima = sovrano.getText();
        boolean attivo = prossimo.isEnabled();
        v.performClick();
        long limite = System.currentTimeMillis() + 120000;
        // The quarter is over when the button is back, or the screen or the ruler's line has changed (a death
        // leaves the button off, and the new season's page may read as the last one did).
        while (attivo && !prossimo.isEnabled() && testo.getText().equals(prima) && sovrano.getText().equals(sovranoPrima)
                && System.currentTimeMillis() < limite) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private void stampa(MainActivity activity, String passo) {
        System.out.println("=== " + passo + " ===");
        System.out.println(((TextView) activity.findViewById(R.id.txtAnnoCorrente)).getText());
        System.out.println(((TextView) activity.findViewById(R.id.txtSovrano)).getText());
        System.out.println(((TextView) activity.findViewById(R.id.txtPuntiXP)).getText());
        System.out.println();
        System.out.println(((TextView) activity.findViewById(R.id.txtTitolo)).getText());
        System.out.println(((TextView) activity.findViewById(R.id.txtTesto)).getText());
        EditText campo = activity.findViewById(R.id.txtRigaChat);
        if (campo.getVisibility() == View.VISIBLE) {
            System.out.println("> " + campo.getText());
        }
        LinearLayout lista = activity.findViewById(R.id.listaScelte);
        for (int i = 0; i < lista.getChildCount(); i++) {
            System.out.println("[" + etichetta(lista, i) + "] " + ((Button) lista.getChildAt(i)).getText().toString().replace("\n", "\n      "));
        }
    }
}
