/*
 * Deploys an analysed army on the five battle fronts (centre, right wing, left wing, vanguard,
 * rearguard) according to a formation. Each kind of unit is split by the formation's shares, the
 * soldiers left over by the rounding go to the centre, and every group receives the attack,
 * defence, speed and range of the soldiers it gets and the morale of the army.
 */
package com.talbeto.aodottomanempire.model.droid;

public class BattagliaFormazione {

    public BattagliaSchieramento centro;
    public BattagliaSchieramento alaDestra;
    public BattagliaSchieramento alaSinistra;
    public BattagliaSchieramento avanguardia;
    public BattagliaSchieramento retroguardia;

    /**
     * idFazione is the faction the analysis ea was made for (the army's own); the deployment
     * depends only on the formation and on the army's composition.
     */
    public BattagliaFormazione(tipoFormazione tipo, EsercitoAnalisi ea, int idFazione) {
        centro = new BattagliaSchieramento();
        alaDestra = new BattagliaSchieramento();
        alaSinistra = new BattagliaSchieramento();
        avanguardia = new BattagliaSchieramento();
        retroguardia = new BattagliaSchieramento();

        // Fronts in the order of the columns of quote.
        BattagliaSchieramento[] fronti = {centro, alaDestra, alaSinistra, avanguardia, retroguardia};

        // quote[tipo unità][fronte] = percentuale dei soldati di quel tipo schierata su quel fronte;
        // tipi: PE, DI, LE, VE, AR; fronti: centro, ala destra, ala sinistra, avanguardia, retroguardia
        int[][] quote = new int[5][5];
        switch (tipo) {
            case attacco_bilanciato:
                // Heavy infantry holds the centre, cavalry the wings, light infantry leads the
                // vanguard, archers and guns fire from the rear; every front gets a share of most
                // kinds so that none is left without support.
                quote = new int[][]{
                        {40, 15, 15, 20, 10},  //fanteria pesante
                        {20, 15, 15, 10, 40},  //tiratori
                        {20, 20, 20, 30, 10},  //fanteria leggera
                        {10, 35, 35, 15, 5},   //cavalleria
                        {20, 10, 10, 0, 60}    //artiglieria
                };
                break;
        }

        int[] unita = {ea.unita_PE, ea.unita_DI, ea.unita_LE, ea.unita_VE, ea.unita_AR};
        int[] attacco = {ea.attacco_PE, ea.attacco_DI, ea.attacco_LE, ea.attacco_VE, ea.attacco_AR};
        int[] difesa = {ea.difesa_PE, ea.difesa_DI, ea.difesa_LE, ea.difesa_VE, ea.difesa_AR};
        int[] velocita = {ea.velocita_PE, ea.velocita_DI, ea.velocita_LE, ea.velocita_VE, ea.velocita_AR};
        int[] gittata = {ea.gittata_PE, ea.gittata_DI, ea.gittata_LE, ea.gittata_VE, ea.gittata_AR};

        for (int t = 0; t < 5; t++) {
            if (unita[t] <= 0) continue;

            // Example: 95 janissaries at 40/15/15/20/10 give 38, 14, 14, 19, 9; the 1 left over
            // goes to the centre, which ends with 39.
            int[] soldati = new int[5];
            int assegnati = 0;
            for (int f = 0; f < 5; f++) {
                soldati[f] = unita[t] * quote[t][f] / 100;
                assegnati += soldati[f];
            }
            soldati[0] += unita[t] - assegnati;

            for (int f = 0; f < 5; f++) {
                if (soldati[f] == 0) continue;
                BattagliaSchieramento s = fronti[f];
                aggiungiSoldati(s, t, soldati[f]);
                // Stats follow the soldiers: the group gets its share of the kind's totals.
                s.attacco += (int) ((long) attacco[t] * soldati[f] / unita[t]);
                s.difesa += (int) ((long) difesa[t] * soldati[f] / unita[t]);
                s.velocita += (int) ((long) velocita[t] * soldati[f] / unita[t]);
                s.gittata += (int) ((long) gittata[t] * soldati[f] / unita[t]);
            }
        }

        for (BattagliaSchieramento s : fronti) {
            s.numSoldatiTotali = s.numSoldati_PE + s.numSoldati_DI + s.numSoldati_LE + s.numSoldati_VE + s.numSoldati_AR;
            s.numSoldatiRimasti = s.numSoldatiTotali;
            s.numSoldatiFeriti = 0;
            s.morale = ea.deEsercito.morale;
            s.aggiornaPercentualiComposizione();
        }
    }

    private void aggiungiSoldati(BattagliaSchieramento s, int tipo, int soldati) {
        switch (tipo) {
            case 0:
                s.numSoldati_PE += soldati;
                break;
            case 1:
                s.numSoldati_DI += soldati;
                break;
            case 2:
                s.numSoldati_LE += soldati;
                break;
            case 3:
                s.numSoldati_VE += soldati;
                break;
            case 4:
                s.numSoldati_AR += soldati;
                break;
        }
    }
}
