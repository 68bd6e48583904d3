/*
 * The kinds of castle element stored in TB_Dati_Castello_Elementi.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoElementoCastello {
    titolo
}
