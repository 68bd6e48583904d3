/*
 * Plain holder for an adventure's title, summary and scene texts, with no behaviour.
 */
package com.talbeto.aodottomanempire.model.droid;

public class Avventura {

    public String titolo;
    public String riassunto;

    public String antefatto;
    public String scenaIniziale;
    public String scenaCentrale;
    public String scenaFinale;
    public String eventiPassati;
}
