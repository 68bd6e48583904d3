/*
 * Turns a partner's happiness score into display data: a heart or broken-heart symbol, a label, an
 * image name and a signed trait modifier taken from Parametri.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.Locale;

// felicita' del partner e relativo modificatore sui tratti
public class PartnerFelicita {

    public String simboloFelicita; // simboli \u2764 / 💔
    public int modificatoreTratti; // quanto modifica gli effetti su tratti e caratteristiche del parente
    public String etichetta; // informazioni generiche di ritorno
    public int punteggio;
    public String url_immagine;
    public String modificatore;

    public PartnerFelicita(int fel, Context context) {
        this.punteggio = fel;
        this.url_immagine = "fazione_felice";
        this.etichetta = context.getString(R.string.wof_algen_relazioni_felice);
        this.modificatoreTratti = Parametri.RELAZIONI_MODIFICATORE_TRATTI();

        this.modificatore = " +" + String.format(Locale.US, "%02d", this.modificatoreTratti) + " %";

        this.simboloFelicita = "\u2764";

        if (this.punteggio < 50)
        {
            // Scores below 50 switch every field to the unhappy set, while 50 and above stay
            // happy. With a parameter of 5, the happy text is +05 % and the unhappy text is -5 %,
            // because %02d counts the minus sign in its width.
            this.modificatoreTratti = - Parametri.RELAZIONI_MODIFICATORE_TRATTI();
            this.modificatore = String.format(Locale.US, "%02d", this.modificatoreTratti) + " %";
            this.url_immagine = "fazione_ostile";
            this.etichetta = context.getString(R.string.wof_algen_relazioni_infelice);
            this.simboloFelicita = "💔";
        }
    }
}
