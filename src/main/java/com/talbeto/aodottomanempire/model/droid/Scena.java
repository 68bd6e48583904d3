/*
 * One scene of an event: title, description, image, soundtrack and the choices offered.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import java.util.ArrayList;

/**
 * Holds one displayed page: its title, description text, image and soundtrack URLs, and the
 * choices offered, all as public mutable fields; the constructor stores each argument as given,
 * keeping the caller's list itself rather than a copy.
 */
public class Scena {

    public String titolo;
    public String descrizione;
    public String url_immagine;
    public String url_soundtrack;
    public ArrayList<Scelta> listaScelte;

    public Scena(String titolo, String descrizione, String url_immagine, String url_soundtrack, ArrayList<Scelta> listaScelte, Context context) {
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.url_immagine = url_immagine;
        this.url_soundtrack = url_soundtrack;
        this.listaScelte = listaScelte;
    }
}
