/*
 * A court title granted at the palace (a castle element of the title kind) and worn by a relative.
 * The title's code gives its name and the points it adds to the wearer's six skills.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

/**
 * Maps a court-title code to a localized name and the points it adds to each of six skills, all
 * set once in the constructor by a switch on codice; Id, idSoggetto1 and durata do not change the
 * values. Skills that a case leaves out keep Java's default 0. Unlike CastelloCimelio there is no
 * rarity, and any code outside 1 to 9 gives an honorary title worth nothing.
 */
public class CastelloTitolo {

    public int difesa;
    public int potere;
    public int gestione;
    public int tattica;
    public int intrigo;
    public int diplomazia;
    public String titolo;

    /**
     * Total points per code: 1 gives 10, 2 gives 7, codes 3, 7, 8 and 9 give 6, and codes 4, 5 and
     * 6 give 5.
     */
    public CastelloTitolo(int Id, int codice, int idSoggetto1, int durata, Context context) {
        switch (codice) {
            case 1:
                titolo = context.getString(R.string.dom_castello_titolo_1);
                potere = 3;
                gestione = 4;
                diplomazia = 3;
                break;
            case 2:
                titolo = context.getString(R.string.dom_castello_titolo_2);
                difesa = 2;
                potere = 2;
                tattica = 3;
                break;
            case 3:
                titolo = context.getString(R.string.dom_castello_titolo_3);
                difesa = 3;
                tattica = 3;
                break;
            case 4:
                titolo = context.getString(R.string.dom_castello_titolo_4);
                // Code 4 is the only title that puts all its points, 5, into a single skill.
                gestione = 5;
                break;
            case 5:
                titolo = context.getString(R.string.dom_castello_titolo_5);
                gestione = 2;
                diplomazia = 3;
                break;
            case 6:
                titolo = context.getString(R.string.dom_castello_titolo_6);
                potere = 3;
                gestione = 2;
                break;
            case 7:
                titolo = context.getString(R.string.dom_castello_titolo_7);
                difesa = 4;
                tattica = 2;
                break;
            case 8:
                titolo = context.getString(R.string.dom_castello_titolo_8);
                intrigo = 2;
                diplomazia = 4;
                break;
            case 9:
                titolo = context.getString(R.string.dom_castello_titolo_9);
                potere = 2;
                intrigo = 4;
                break;
            default:
                // An honorary title with no skill.
                titolo = context.getString(R.string.dom_castello_titolo_onorario);
                break;
        }
    }
}
