/*
 * The soundtrack moods that Suono turns into file names.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoSuono {
    annuncio_corta,
    battaglia_corta,
    battaglia_lunga,
    caratteristicaAlta,
    caratteristicaBassa,
    caratteristicaZero,
    chiesa_cerimonia_corta,
    chiesa_cerimonia_lunga,
    decisioni_corta,
    decisioni_lunga,
    epica_corta,
    epica_lunga,
    famigliareale_corta,
    famigliareale_lunga,
    festa_banchetto_corta,
    festa_banchetto_lunga,
    generica_corta,
    generica_lunga,
    giustizia_corta,
    giustizia_lunga,
    malinconica_corta,
    malinconica_lunga,
    misteriosa_corta,
    misteriosa_lunga,
    morteSovrano,
    negativa_corta,
    nuovoSovrano,
    pannelloDinastia,
    positiva_corta,
    tutorial,
    udienza_corta,
    udienza_lunga
}
