/*
 * Degrees of kinship.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoParente {
    antenato,
    bisnonno,
    cugino,
    discendente,
    figlio,
    figlio_illegittimo,
    fratellastro,
    fratello,
    leader,
    madre,
    nipote,
    nipotino,
    nonno,
    padre,
    parente,
    partner,
    pronipotino,
    prozio,
    zio
}
