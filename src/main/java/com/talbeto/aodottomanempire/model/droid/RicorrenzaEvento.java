/*
 * How often an event may recur: the minimum number of quarters between two occurrences
 * (DatiEvento copies it into ricorrenzaTrimestri).
 */
package com.talbeto.aodottomanempire.model.droid;

public class RicorrenzaEvento {

    public int trimestri;

    public RicorrenzaEvento(int trimestri) {
        this.trimestri = trimestri;
    }
}
