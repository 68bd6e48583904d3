/*
 * An heirloom of the dynasty kept at the palace (a castle element of the heirloom kind) and worn
 * by a relative. The heirloom's code gives its name, its rarity (1 common to 4 legendary) and the
 * points it adds to the wearer's six skills.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

/**
 * Maps an heirloom code to a localized name, a rarity and skill bonuses, all fixed once in the
 * constructor by a switch on codice; only codice and context decide the values. Skills that a case
 * does not set keep Java's default 0, so each heirloom adds points to just the skills it names.
 * Any code outside 1 to 9 gives the keepsake.
 */
public class CastelloCimelio {

    /**
     * Skill bonuses: code 3 sets only gestione, to 2, and the other five stay 0.
     */
    public int difesa;
    public int potere;
    public int gestione;
    public int tattica;
    public int intrigo;
    public int diplomazia;
    public String titolo;
    /**
     * From 1 to 4, and higher rarity brings more total points: code 1 gives 2, the rarity 2 codes
     * give 2 or 3, the rarity 3 codes give 5 and the rarity 4 codes give 8.
     */
    public int rarita;

    public CastelloCimelio(int Id, int codice, int idSoggetto1, int durata, Context context) {
        switch (codice) {
            case 1:
                titolo = context.getString(R.string.dom_castello_cimelio_1);
                rarita = 1;
                potere = 1;
                diplomazia = 1;
                break;
            case 2:
                titolo = context.getString(R.string.dom_castello_cimelio_2);
                rarita = 2;
                difesa = 1;
                tattica = 2;
                break;
            case 3:
                titolo = context.getString(R.string.dom_castello_cimelio_3);
                rarita = 2;
                gestione = 2;
                break;
            case 4:
                titolo = context.getString(R.string.dom_castello_cimelio_4);
                rarita = 2;
                potere = 1;
                diplomazia = 2;
                break;
            case 5:
                titolo = context.getString(R.string.dom_castello_cimelio_5);
                rarita = 2;
                intrigo = 3;
                break;
            case 6:
                titolo = context.getString(R.string.dom_castello_cimelio_6);
                rarita = 3;
                potere = 3;
                gestione = 2;
                break;
            case 7:
                titolo = context.getString(R.string.dom_castello_cimelio_7);
                rarita = 3;
                difesa = 2;
                tattica = 3;
                break;
            case 8:
                titolo = context.getString(R.string.dom_castello_cimelio_8);
                rarita = 4;
                potere = 3;
                intrigo = 3;
                diplomazia = 2;
                break;
            case 9:
                titolo = context.getString(R.string.dom_castello_cimelio_9);
                rarita = 4;
                difesa = 3;
                potere = 2;
                tattica = 3;
                break;
            // Any codice outside 1 to 9, such as 0 or a negative, lands here with rarity 1, the
            // same rarity as code 1, but it adds no points.
            default:
                // A keepsake of no power.
                titolo = context.getString(R.string.dom_castello_cimelio_ricordo);
                rarita = 1;
                break;
        }
    }
}
