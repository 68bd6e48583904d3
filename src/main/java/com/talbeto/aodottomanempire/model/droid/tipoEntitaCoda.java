/*
 * What a production-queue row or a management change is about.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoEntitaCoda {
    citta,
    eserciti,
    fazioni,
    funzionari,
    matrimonio,
    parenti,
    tutte
}
