/*
 * The research lines; their names are rows of TB_Dati_Parametri and all start with ricerca_.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoRicerca {
    ricerca_addefficace,
    ricerca_addrapido,
    ricerca_amministrazione,
    ricerca_carrucola,
    ricerca_cartografia,
    ricerca_commercio,
    ricerca_costruzione,
    ricerca_esercito,
    ricerca_espansioneurbana,
    ricerca_favoredei,
    ricerca_flotta,
    ricerca_fortificazione,
    ricerca_leggi,
    ricerca_logistica,
    ricerca_matematica,
    ricerca_medicina,
    ricerca_muratura,
    ricerca_oratoria,
    ricerca_spettacoli,
    ricerca_spionaggio,
    ricerca_strade,
    ricerca_tattiche,
    ricerca_trattative
}
