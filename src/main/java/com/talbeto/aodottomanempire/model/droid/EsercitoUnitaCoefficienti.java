/*
 * Climate and terrain coefficients of one kind of unit, as percentage modifiers of its fighting
 * strength (negative = malus). Both lists are indexed by the battle codes: index 0 is "no
 * climate/terrain" and is always 0; climate 1 clear, 2 rain, 3 snow and frost; terrain 1 plain,
 * 2 hills, 3 woodland. The kinds are the codiceTipoUnita of EsercitoUnita: 1 heavy infantry (PE),
 * 2 ranged troops (DI), 3 light infantry (LE), 4 cavalry (VE), 5 artillery (AR).
 */
package com.talbeto.aodottomanempire.model.droid;

import java.util.ArrayList;

public class EsercitoUnitaCoefficienti {

    public ArrayList<Integer> coeffClima;
    public ArrayList<Integer> coeffTipoTerreno;

    public EsercitoUnitaCoefficienti(int codiceTipoUnita) {
        coeffClima = new ArrayList<>();
        coeffTipoTerreno = new ArrayList<>();

        // valori per: nessuno, sereno, pioggia, neve
        int[] clima = {0, 0, 0, 0};
        // valori per: nessuno, pianura, collina, bosco
        int[] terreno = {0, 0, 0, 0};

        switch (codiceTipoUnita) {
            case 1: //fanteria pesante: lenta nel fango e nel bosco
                clima = new int[]{0, 0, -5, -10};
                terreno = new int[]{0, 0, -5, -10};
                break;
            case 2: //tiratori: corde bagnate e polvere umida, tiro impedito dagli alberi
                clima = new int[]{0, 0, -15, -10};
                terreno = new int[]{0, 0, 10, -15};
                break;
            case 3: //fanteria leggera: a suo agio dove la cavalleria non passa
                clima = new int[]{0, 0, 0, -5};
                terreno = new int[]{0, -5, 5, 15};
                break;
            case 4: //cavalleria: regina della pianura, impacciata nel fango, nella neve e nel bosco
                clima = new int[]{0, 0, -10, -20};
                terreno = new int[]{0, 15, -10, -25};
                break;
            case 5: //artiglieria: la pioggia bagna la polvere, il bosco nasconde i bersagli
                clima = new int[]{0, 0, -25, -20};
                terreno = new int[]{0, 5, 5, -20};
                break;
        }

        for (int i = 0; i < clima.length; i++) {
            coeffClima.add(clima[i]);
        }
        for (int i = 0; i < terreno.length; i++) {
            coeffTipoTerreno.add(terreno[i]);
        }
    }
}
