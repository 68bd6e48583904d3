/*
 * Holds one effect definition: the subject type it applies to, its kind, texts, duration in turns
 * and icon. Static lookups delegate to SingletonDati. The single-result lookup takes the first
 * entry of the list for a subject type, or null.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import java.util.ArrayList;

public class DatiEffetto {

    /**
     * Left at 0 by the constructor that takes no Id.
     */
    public int Id;
    public String id_tipoSoggetto;
    public String tipo;
    public String titolo;       //titolo dell'effetto
    public String descrizione;
    public int turni;           //Durata dell'effetto in turni
    public String url_immagine; //L'immagine con l'icona
    public String descrizioneEffetti; //La descrizione sugli effetti


    public DatiEffetto(String id_tipoSoggetto, tipoEffetto tipo, String titolo,
                       String descrizione, int turni,
                       String url_immagine, String descrizioneEffetti) {
        this.id_tipoSoggetto = id_tipoSoggetto;
        // The tipoEffetto value is stored as its text form; a null tipo becomes the string "null".
        this.tipo = String.valueOf(tipo);
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.turni = turni;
        this.url_immagine = url_immagine;
        this.descrizioneEffetti = descrizioneEffetti;
    }

    /**
     * Same as the first constructor but also records the Id.
     */
    public DatiEffetto(int Id, String id_tipoSoggetto, tipoEffetto tipo, String titolo,
                       String descrizione, int turni,
                       String url_immagine, String descrizioneEffetti) {
        this.Id = Id;
        this.id_tipoSoggetto = id_tipoSoggetto;
        this.tipo = String.valueOf(tipo);
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.turni = turni;
        this.url_immagine = url_immagine;
        this.descrizioneEffetti = descrizioneEffetti;
    }



    //QUERY



    public static ArrayList<DatiEffetto> getListaDatiEffetto(Context contesto){
        // All effect rows, as returned by the singleton.
        return SingletonDati.getInstance().getListaDatiEffetto(contesto);
    }

    public static DatiEffetto getDatiEffetto_PerTipoSoggetto(String tipoSoggetto, Context contesto){
        ArrayList<DatiEffetto> datiEffettoList = getListaDatiEffetto_PerTipoSoggetto(tipoSoggetto,contesto);

        // Guards against both a null and an empty list, returning null in either case.
        if (datiEffettoList!=null && datiEffettoList.size()>0){
            return datiEffettoList.get(0);
        }

        return null;
    }


    /**
     * Filters by the subject-type text; the matching itself is done inside the singleton.
     */
    public static ArrayList<DatiEffetto> getListaDatiEffetto_PerTipoSoggetto(String tipoSoggetto, Context contesto){
        return SingletonDati.getInstance().getListaDatiEffetto_PerTipoSoggetto(tipoSoggetto,contesto);
    }

}
