/*
 * Holds one production code, its per-level bonus value and whether that production is active.
 */
package com.talbeto.aodottomanempire.model.droid;

public class EdificioBonusProduzione {

    //produzione che da bonus
    public int codice_produzione;

    //bonus per turno di produzione
    public int percTurniBonusPerLivello;

    public boolean attivaProduzione;

    /**
     * All three values are stored exactly as given, with no range check.
     */
    public EdificioBonusProduzione(int codice_produzione,int percTurniBonusPerLivello,boolean attivaProduzione)
    {
        this.codice_produzione=codice_produzione;
        this.percTurniBonusPerLivello=percTurniBonusPerLivello;
        this.attivaProduzione=attivaProduzione;
    }
}
