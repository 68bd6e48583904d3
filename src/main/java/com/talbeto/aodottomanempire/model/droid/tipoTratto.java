/*
 * The virtues and vices of a ruler.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoTratto {
    accidia,
    avarizia,
    carita,
    fede,
    fortezza,
    giustizia,
    gola,
    invidia,
    ira,
    lussuria,
    prudenza,
    speranza,
    superbia,
    temperanza
}
