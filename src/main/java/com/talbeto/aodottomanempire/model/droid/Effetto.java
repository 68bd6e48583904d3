/*
 * Describes one effect: its subject id, title, description, image, duration in numTrimestri and
 * tipoEffetto kind, plus one list of InfluenzaCaratteristiche entries and one of
 * InfluenzaPercentuali entries.
 */
package com.talbeto.aodottomanempire.model.droid;

import java.util.ArrayList;

public class Effetto {

    public ArrayList<InfluenzaPercentuali> listaInfluenzaPercentuali;
    public ArrayList<InfluenzaCaratteristiche> listaInfluenzaCaratteristiche;
    public String id_soggetto;
    public String titolo;
    public String descrizione;
    public String url_immagine;
    public int numTrimestri;
    public tipoEffetto tipo;

    /**
     * The constructor takes the characteristic list before the percentage list, the reverse of the
     * field declarations. It stores both lists by reference, so later changes the caller makes to
     * them show through.
     */
    public Effetto(String id_soggetto, String titolo, String descrizione, String url_immagine,int numTrimestri,
                   ArrayList<InfluenzaCaratteristiche> listaInfluenzaCaratteristiche,
                   ArrayList<InfluenzaPercentuali> listaInfluenzaPercentuali,
                   tipoEffetto tipo)
    {
        this.id_soggetto=id_soggetto;
        this.titolo=titolo;
        this.descrizione=descrizione;
        this.url_immagine=url_immagine;
        this.numTrimestri=numTrimestri;
        this.tipo=tipo;
        this.listaInfluenzaCaratteristiche=listaInfluenzaCaratteristiche;
        this.listaInfluenzaPercentuali=listaInfluenzaPercentuali;
    }
}
