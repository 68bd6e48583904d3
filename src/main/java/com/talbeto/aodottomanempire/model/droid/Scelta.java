/*
 * One choice of a scene. percSuccesso is the chance of success (0 for menu entries that are not
 * rolled). The eighth constructor argument, kept in descrizioneFallimento, is overloaded by the
 * events: the failure text in simple events, the name of the characteristic the roll depends on in
 * composite events, or the name of the image to show when immagine is "1". tipo tells the
 * interface what the choice does, and can be changed after construction.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import java.util.ArrayList;

public class Scelta {

    public int id;
    public String testo;
    public String immagine;
    public boolean selezionata;
    public ArrayList<InfluenzaCaratteristiche> listaBenefici;
    public ArrayList<InfluenzaCaratteristiche> listaCosti;
    public int percSuccesso;
    public String descrizioneFallimento;
    public String descrizioneSuccesso;
    public tipoScelta tipo;
    public String spiegazione;
    public ArrayList<InfluenzaElementoGestionale> listaModificheElementiGestionale;

    public Scelta(int id, String testo, String immagine, boolean selezionata,
                  ArrayList<InfluenzaCaratteristiche> listaBenefici, ArrayList<InfluenzaCaratteristiche> listaCosti,
                  int percSuccesso, String descrizioneFallimento, String descrizioneSuccesso,
                  tipoScelta tipo, String spiegazione, Context context) {
        this(id, testo, immagine, selezionata, listaBenefici, listaCosti, percSuccesso, descrizioneFallimento,
                descrizioneSuccesso, tipo, spiegazione, new ArrayList<InfluenzaElementoGestionale>(), context);
    }

    public Scelta(int id, String testo, String immagine, boolean selezionata,
                  ArrayList<InfluenzaCaratteristiche> listaBenefici, ArrayList<InfluenzaCaratteristiche> listaCosti,
                  int percSuccesso, String descrizioneFallimento, String descrizioneSuccesso,
                  tipoScelta tipo, String spiegazione, ArrayList<InfluenzaElementoGestionale> listaModificheElementiGestionale,
                  Context context) {
        this.id = id;
        this.testo = testo;
        this.immagine = immagine;
        this.selezionata = selezionata;
        this.listaBenefici = listaBenefici;
        this.listaCosti = listaCosti;
        this.percSuccesso = percSuccesso;
        this.descrizioneFallimento = descrizioneFallimento;
        this.descrizioneSuccesso = descrizioneSuccesso;
        this.tipo = tipo;
        this.spiegazione = spiegazione;
        this.listaModificheElementiGestionale = listaModificheElementiGestionale;
    }
}
