/*
 * The family of an event; DatiEvento turns it into a base probability.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoEvento {
    automatico,
    catastrofe,
    cerimonie,
    costruzione,
    criminalita,
    diplomatico,
    economia,
    feste,
    fortuna,
    giustizia,
    intrigo,
    investimenti,
    miglioramenti,
    militare,
    pubblicita,
    richieste,
    rivolta,
    sfortuna
}
