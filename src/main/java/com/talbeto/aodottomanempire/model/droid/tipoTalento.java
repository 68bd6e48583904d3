/*
 * The dynasty talents; their names are rows of TB_Dati_Parametri.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoTalento {
    talento_amministrazione,
    talento_arteguerra,
    talento_comando,
    talento_diplomazia,
    talento_discendenza,
    talento_fortuna,
    talento_geometria,
    talento_logistica,
    talento_longevita,
    talento_negoziazione,
    talento_resistenza,
    talento_retorica,
    talento_spionaggio,
    talento_strategia
}
