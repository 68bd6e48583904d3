/*
 * One indicator of a battle between army G1 and army G2. Either the pre-battle statistic of one
 * unit code (how many soldiers of that unit each side brings), or one of the five fronts, where a
 * deployment group of G1 faces one of G2 under the battle's climate and terrain.
 * punteggio is G1's share of the fighting strength on the indicator (50 = even) and feeds the
 * victory chance; punteggioSupremazia stretches that share so that 4 to 1 in strength gives 100
 * (the front breaks in G1's favour) and 1 to 4 gives 0 (G1 is routed there).
 * stato: 0 still being fought, 1 won by G1, 2 lost by G1; Battaglia sets it during the rounds.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

public class BattagliaIndicatore {

    public BattagliaSchieramento schieramentoG1;
    public BattagliaSchieramento schieramentoG2;
    public int stato;
    public String titolo;
    public int punteggioSupremazia;
    public int punteggio;

    // 0 for the pre-battle statistic: no climate or terrain effect
    private int codiceClima;
    private int codiceTerreno;

    Context context;

    // *****************************************************************************************************************
    // ** STATISTICA PRE-BATTAGLIA DI UN'UNITA' (codice 1..10)
    // *****************************************************************************************************************
    public BattagliaIndicatore(tipoIndicatoreBattaglia tipo, int codiceUnita, Integer qtaG1, Integer qtaG2, Context ctx) {
        this.context = ctx;
        this.stato = 0;
        this.codiceClima = 0;
        this.codiceTerreno = 0;

        this.titolo = Utility.getValoreDaChiaveRisorsaFile("mng_btl_unita_" + String.valueOf(codiceUnita) + "_nome", context);

        // Both sides field the same unit, so the scores only compare the two quantities: 300
        // against 100 give punteggio 75.
        EsercitoUnita eu = new EsercitoUnita(codiceUnita, context);
        this.schieramentoG1 = creaSchieramentoUnita(eu, qtaG1);
        this.schieramentoG2 = creaSchieramentoUnita(eu, qtaG2);

        aggiornaPunteggiIndicatore();
    }

    // *****************************************************************************************************************
    // ** FRONTE DI BATTAGLIA (centro, ali, avanguardia, retroguardia)
    // *****************************************************************************************************************
    public BattagliaIndicatore(tipoIndicatoreBattaglia tipo, BattagliaSchieramento g1, BattagliaSchieramento g2, int codiceClima, int codiceTerreno, Context ctx) {
        this.context = ctx;
        this.stato = 0;
        this.codiceClima = codiceClima;
        this.codiceTerreno = codiceTerreno;

        this.titolo = Utility.getValoreDaChiaveRisorsaFile("mng_btl_" + String.valueOf(tipo) + "_titolo", context);

        this.schieramentoG1 = g1;
        this.schieramentoG2 = g2;
        this.schieramentoG1.aggiornaPercentualiComposizione();
        this.schieramentoG2.aggiornaPercentualiComposizione();

        aggiornaPunteggiIndicatore();
    }

    /**
     * Brings the scores in line with a closed stato: a front won by G1 scores 100, a lost one 0.
     * An open front (stato 0) keeps its scores.
     */
    public void aggiornaStato() {
        if (stato == 1) {
            punteggioSupremazia = 100;
            punteggio = 100;
        } else if (stato == 2) {
            punteggioSupremazia = 0;
            punteggio = 0;
        }
    }

    /**
     * Recomputes both scores from the soldiers still fighting on each side. A closed indicator keeps
     * the scores of its outcome.
     */
    public void aggiornaPunteggiIndicatore() {
        if (stato != 0) {
            aggiornaStato();
            return;
        }

        double forzaG1 = calcolaForza(schieramentoG1, schieramentoG2);
        double forzaG2 = calcolaForza(schieramentoG2, schieramentoG1);

        // Two empty groups count as an even fight.
        double quotaG1 = 50;
        if (forzaG1 + forzaG2 > 0) {
            quotaG1 = forzaG1 / (forzaG1 + forzaG2) * 100.0;
        }
        punteggio = (int) quotaG1;

        // A share of 20 maps to 0 and a share of 80 to 100: 65 gives 75.
        int supremazia = (int) ((quotaG1 - 20.0) * 100.0 / 60.0);
        if (supremazia > 100) {
            supremazia = 100;
        }
        if (supremazia < 0) {
            supremazia = 0;
        }
        punteggioSupremazia = supremazia;
    }

    /**
     * Effect, in percent, of holding the given share of a quality both sides have (morale,
     * equipment): an even share gives 0, and the bands are symmetric, so 75 gives +10 and 25
     * gives -10. 90 or more gives +20, 10 or less gives -20.
     */
    public static int calcolaCoefficienteEfficienza(int percentuale) {
        int coeff;
        if (percentuale >= 90) {
            coeff = 20;
        } else if (percentuale >= 75) {
            coeff = 10;
        } else if (percentuale >= 60) {
            coeff = 5;
        } else if (percentuale > 40) {
            coeff = 0;
        } else if (percentuale > 25) {
            coeff = -5;
        } else if (percentuale > 10) {
            coeff = -10;
        } else {
            coeff = -20;
        }
        return coeff;
    }

    // Strength of a group still on the field: its summed attack and defence plus half its speed
    // and range, scaled by the share of soldiers still fighting, then by its morale against the
    // enemy's and by how its kinds of unit suit the climate and terrain.
    private double calcolaForza(BattagliaSchieramento s, BattagliaSchieramento avversario) {
        if (s.numSoldatiTotali <= 0 || s.numSoldatiRimasti <= 0) {
            return 0;
        }

        double forza = s.attacco + s.difesa + (s.velocita + s.gittata) / 2.0;
        forza = forza * s.numSoldatiRimasti / s.numSoldatiTotali;

        int morale = Math.max(s.morale, 0);
        int moraleAvversario = Math.max(avversario.morale, 0);
        int quotaMorale = 50;
        if (morale + moraleAvversario > 0) {
            quotaMorale = (int) ((double) morale / (morale + moraleAvversario) * 100);
        }
        forza = forza * (100 + calcolaCoefficienteEfficienza(quotaMorale)) / 100.0;

        forza = forza * (100 + calcolaModificatoreClimaTerreno(s)) / 100.0;

        return forza;
    }

    // Average of the kinds' climate and terrain coefficients weighted by the group's composition:
    // half cavalry (-25 in woodland) and half light infantry (+15) in woodland give -5.
    private int calcolaModificatoreClimaTerreno(BattagliaSchieramento s) {
        int[] percentuali = {s.perc_PE, s.perc_DI, s.perc_LE, s.perc_VE, s.perc_AR};
        int modificatore = 0;
        for (int tipoUnita = 1; tipoUnita <= 5; tipoUnita++) {
            EsercitoUnitaCoefficienti c = new EsercitoUnitaCoefficienti(tipoUnita);
            int coeff = c.coeffClima.get(codiceClima) + c.coeffTipoTerreno.get(codiceTerreno);
            modificatore += percentuali[tipoUnita - 1] * coeff;
        }
        return modificatore / 100;
    }

    // Group made of qta soldiers of a single unit, with morale 100 on both sides.
    private BattagliaSchieramento creaSchieramentoUnita(EsercitoUnita eu, int qta) {
        BattagliaSchieramento s = new BattagliaSchieramento();
        switch (eu.codiceTipoUnita) {
            case 1:
                s.numSoldati_PE = qta;
                break;
            case 2:
                s.numSoldati_DI = qta;
                break;
            case 3:
                s.numSoldati_LE = qta;
                break;
            case 4:
                s.numSoldati_VE = qta;
                break;
            case 5:
                s.numSoldati_AR = qta;
                break;
        }
        s.numSoldatiTotali = qta;
        s.numSoldatiRimasti = qta;
        s.numSoldatiFeriti = 0;
        s.attacco = eu.attacco * qta;
        s.difesa = eu.difesa * qta;
        s.velocita = eu.velocita * qta;
        s.gittata = eu.gittata * qta;
        s.morale = 100;
        s.aggiornaPercentualiComposizione();
        return s;
    }
}
