/*
 * Describes one research line for the management screens. It holds a fixed point cap and a
 * per-point modifier, the current score read from the game parameters, and localized title, label,
 * description and effect text. The constructor must run inizializzaParametri first, because the
 * title and effect strings embed max_punti and modificatore. The resource keys and the image name
 * all derive from the type's string form, so one stem per type ties them together. getRicerche
 * supplies the list and order of research types to show.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import java.util.ArrayList;

// Ricerca con punteggio massimo e modificatore per punto
public class Ricerca  {

    Context context;

    public String url_immagine;
    public tipoRicerca tipo;
    public String titolo;
    public String descrizione;
    public String descrizioneEffetti;
    public String etichetta;

    public int punteggio; // punteggio lo inizializzo da DatiParametri
    public int max_punti;
    /**
     * Effect per point. The effect text shows it both alone and multiplied by max_punti.
     */
    public int modificatore;
    public int punti_disponibili;

    public Ricerca(tipoRicerca tipoRicerca, Context ctx) {
        this.context = ctx;
        this.tipo = tipoRicerca;

        inizializzaParametri();

        // The image name is the type's string form, the same stem used in the resource keys below.
        this.url_immagine = String.valueOf(this.tipo);

        this.punteggio = DatiParametri.getValoreParametro(this.tipo, this.context);

        // The title shows progress against the cap, so a score of 2 on muratura reads [2/5].
        this.titolo = Utility.getValoreDaChiaveRisorsaFile("mng_loc_"+tipoRicerca+"_titolo", this.context) + " [" + String.valueOf(this.punteggio) + "/" + String.valueOf(this.max_punti) + "]";
        this.etichetta = Utility.getValoreDaChiaveRisorsaFile("mng_loc_"+tipoRicerca+"_titolo", this.context).toUpperCase();
        this.descrizione = Utility.getValoreDaChiaveRisorsaFile("mng_loc_"+tipoRicerca+"_descrizione", this.context);
        // _NUM1_ is the per-point effect and _NUM2_ the effect at the full cap. Muratura gives 5
        // and 25, and fortificazione gives 1 and 4.
        this.descrizioneEffetti = Utility.getValoreDaChiaveRisorsaFile("mng_loc_"+tipoRicerca+"_effetto", this.context).replace("_NUM1_", String.valueOf(this.modificatore)).replace("_NUM2_", String.valueOf(this.max_punti * this.modificatore));
    }

    /**
     * Sets the cap and per-point step for each type. Most types use 5 and 5, fortificazione uses 4
     * and 1, and leggi and spettacoli use 3 and 1. A type without a case keeps both at 0, giving a
     * title ending in /0] and effect values of 0.
     */
    private void inizializzaParametri() {
        switch (this.tipo) {
            case ricerca_muratura:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_fortificazione:
                this.max_punti = 4;
                this.modificatore = 1;
                break;
            case ricerca_costruzione:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_leggi:
                this.max_punti = 3;
                this.modificatore = 1;
                break;
            case ricerca_spettacoli:
                this.max_punti = 3;
                this.modificatore = 1;
                break;
            case ricerca_strade:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_esercito:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_flotta:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_favoredei:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_carrucola:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_matematica:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_addefficace:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_addrapido:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_medicina:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_commercio:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_espansioneurbana:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_spionaggio:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_cartografia:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_logistica:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_tattiche:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_oratoria:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_trattative:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case ricerca_amministrazione:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
        }
    }

    /**
     * Returns a new list on each call, in display order. That order differs in places from the
     * switch order; for example, addrapido precedes addefficace.
     */
    public static ArrayList<tipoRicerca> getRicerche() {
        ArrayList<tipoRicerca> listaRicerche = new ArrayList<>();

        listaRicerche.add(tipoRicerca.ricerca_muratura);
        listaRicerche.add(tipoRicerca.ricerca_fortificazione);
        listaRicerche.add(tipoRicerca.ricerca_costruzione);
        listaRicerche.add(tipoRicerca.ricerca_leggi);
        listaRicerche.add(tipoRicerca.ricerca_spettacoli);
        listaRicerche.add(tipoRicerca.ricerca_strade);
        listaRicerche.add(tipoRicerca.ricerca_esercito);
        listaRicerche.add(tipoRicerca.ricerca_flotta);
        listaRicerche.add(tipoRicerca.ricerca_carrucola);
        listaRicerche.add(tipoRicerca.ricerca_matematica);
        listaRicerche.add(tipoRicerca.ricerca_addrapido);
        listaRicerche.add(tipoRicerca.ricerca_addefficace);
        listaRicerche.add(tipoRicerca.ricerca_medicina);
        listaRicerche.add(tipoRicerca.ricerca_spionaggio);
        listaRicerche.add(tipoRicerca.ricerca_espansioneurbana);
        listaRicerche.add(tipoRicerca.ricerca_cartografia);
        listaRicerche.add(tipoRicerca.ricerca_commercio);
        listaRicerche.add(tipoRicerca.ricerca_logistica);
        listaRicerche.add(tipoRicerca.ricerca_tattiche);
        listaRicerche.add(tipoRicerca.ricerca_oratoria);
        listaRicerche.add(tipoRicerca.ricerca_trattative);
        listaRicerche.add(tipoRicerca.ricerca_amministrazione);

        return listaRicerche;
    }

}
