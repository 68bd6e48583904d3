/*
 * The kinds of production-queue row.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoCodaProduzione {
    citta_costruisci_edificio,
    citta_livello_difese,
    citta_livello_edificio,
    citta_produzione,
    citta_ripara_difese,
    citta_ripara_edificio,
    citta_sabotaggio,
    esercito_arruola_unita,
    esercito_livello,
    esercito_livello_unita,
    esercito_operazione,
    esercito_reintegra_unita,
    esercito_sabotaggio,
    fazione_missione
}
