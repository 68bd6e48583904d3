/*
 * The characteristics of the realm. The first sixteen can be drawn (EventoStore takes values().length - 4); the last four are not characteristics to draw.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoCaratteristica {
    cibo,
    ferro,
    pietra,
    oro,
    popolo,
    nobilta,
    esercito,
    servi,
    scienza,
    cultura,
    commercio,
    infrastrutture,
    vassalli,
    fazioni,
    chiesa,
    barbari,
    dinastia,
    nessuna,
    tutte,
    xp
}
