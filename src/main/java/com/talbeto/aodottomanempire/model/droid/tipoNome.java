/*
 * The kinds of place name that Generatore.generaNome draws.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoNome {
    città,
    fiume,
    lago,
    montagna,
    pianura,
    regno,
    taverna
}
