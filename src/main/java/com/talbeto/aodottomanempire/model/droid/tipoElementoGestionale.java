/*
 * The kinds of element a management card shows.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoElementoGestionale {
    citta,
    esercito,
    fazione,
    regione
}
