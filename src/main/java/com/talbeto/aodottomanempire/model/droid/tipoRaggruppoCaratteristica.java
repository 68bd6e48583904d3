/*
 * The groups the characteristics fall into.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoRaggruppoCaratteristica {
    diplomazia,
    ricerca,
    risorse,
    sudditi,
    tutte
}
