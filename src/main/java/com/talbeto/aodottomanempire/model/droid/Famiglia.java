/*
 * The family of a sovereign: the relatives alive with him, the sovereign himself left out. Stagione
 * compares their number with the relatives the dynasty points call for, to raise a birth event.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import java.util.ArrayList;

public class Famiglia {

    public ArrayList<Parente> listaParenti;

    public Famiglia(Sovrano sovrano, Context context) {
        listaParenti = new ArrayList<>();

        //parenti vivi insieme al sovrano, escluso il sovrano stesso
        for (Parente parente : DatiParente.getDatiParentiViviConSovrano(context)) {
            if (parente.id_personaggio != sovrano.id) {
                listaParenti.add(parente);
            }
        }
    }
}
