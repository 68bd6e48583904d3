/*
 * The subject of a catastrophe event.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoCatastrofe {
    alluvione,
    eruzione,
    rivolte,
    robinhood,
    siccita,
    spiritimalvagi,
    streghe,
    valanga,
    terremoto,
    peste,
    scissione,
    incendio,
    tornado,
    interdizione,
    invernorigido,
    barbari,
    vichinghi
}
