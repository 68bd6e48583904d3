/*
 * The kind of scene an event opens with.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoScena {
    apertura,
    chiusura,
    composta,
    semplice
}
