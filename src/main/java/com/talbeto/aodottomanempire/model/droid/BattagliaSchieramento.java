/*
 * One deployment group of an army on a battle front (centre, a wing, vanguard or rearguard): its
 * soldiers (total, still fighting, fallen), how many of them are of each kind of unit, the summed
 * attack, defence, speed and range of those soldiers, and its morale. Battaglia moves soldiers
 * between groups as reinforcements and then calls aggiornaPercentualiComposizione.
 */
package com.talbeto.aodottomanempire.model.droid;

public class BattagliaSchieramento {

    public int numSoldatiTotali;
    public int numSoldatiRimasti;
    public int numSoldatiFeriti;

    // soldati per tipo di unità: fanteria pesante, tiratori, fanteria leggera, cavalleria, artiglieria
    public int numSoldati_PE;
    public int numSoldati_DI;
    public int numSoldati_LE;
    public int numSoldati_VE;
    public int numSoldati_AR;

    // percentuali della composizione, ricalcolate da aggiornaPercentualiComposizione
    public int perc_PE;
    public int perc_DI;
    public int perc_LE;
    public int perc_VE;
    public int perc_AR;

    // valori complessivi del gruppo (valore per soldato per numero di soldati)
    public int attacco;
    public int difesa;
    public int velocita;
    public int gittata;

    public int morale;

    public BattagliaSchieramento() {
        numSoldatiTotali = 0;
        numSoldatiRimasti = 0;
        numSoldatiFeriti = 0;
        numSoldati_PE = 0;
        numSoldati_DI = 0;
        numSoldati_LE = 0;
        numSoldati_VE = 0;
        numSoldati_AR = 0;
        attacco = 0;
        difesa = 0;
        velocita = 0;
        gittata = 0;
        morale = 0;
        aggiornaPercentualiComposizione();
    }

    /**
     * Share of each kind of unit in the group, truncated: 30 cavalry out of 120 soldiers give 25.
     * An empty group has every share at 0.
     */
    public void aggiornaPercentualiComposizione() {
        int totale = numSoldati_PE + numSoldati_DI + numSoldati_LE + numSoldati_VE + numSoldati_AR;
        if (totale > 0) {
            perc_PE = (int) ((double) numSoldati_PE / totale * 100);
            perc_DI = (int) ((double) numSoldati_DI / totale * 100);
            perc_LE = (int) ((double) numSoldati_LE / totale * 100);
            perc_VE = (int) ((double) numSoldati_VE / totale * 100);
            perc_AR = (int) ((double) numSoldati_AR / totale * 100);
        } else {
            perc_PE = 0;
            perc_DI = 0;
            perc_LE = 0;
            perc_VE = 0;
            perc_AR = 0;
        }
    }
}
