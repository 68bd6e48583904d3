/*
 * A spy's sabotage mission against an army: codice 0 equipment, 1 vigour, 2 morale, against the
 * army idEsercito. EvGestionaleEsercitoSabotaggioSemplice builds it from its queue row and reads
 * the rest of the mission from the army and the spy.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

public class EsercitoSabotaggio {

    public int codice;
    public int idEsercito;
    Context context;

    public EsercitoSabotaggio(int idCodice, int idPadre, Context ctx) {
        this.context = ctx;
        this.codice = idCodice;
        this.idEsercito = idPadre;
    }
}
