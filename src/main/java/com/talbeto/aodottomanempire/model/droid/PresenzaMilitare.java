/*
 * Per-faction military total and percentage; Regione reads the entry for faction 0.
 */
package com.talbeto.aodottomanempire.model.droid;

public class PresenzaMilitare {

    public int id_fazione;
    public int totale;
    public int percentuale;
}
