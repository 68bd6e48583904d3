/*
 * One of a relative's four skills, turned into the competence it brings to each office. Every
 * skill serves one office fully and a second one by half: administration the governor (and a
 * general's supply lines), tactics the general (and a spy's ventures), intrigue the spy (and an
 * envoy's dealings), diplomacy the envoy (and a governor's dealings with his subjects).
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

public class Abilita {

    public int bonusCompetenzaSindaco;
    public int bonusCompetenzaGenerale;
    public int bonusCompetenzaSpia;
    public int bonusCompetenzaAmbasciatore;

    /**
     * punteggio is the skill value; bonus is added to it before it is shared out.
     */
    public Abilita(tipoAbilita tipo, int punteggio, int bonus, Context context) {
        int pieno = punteggio + bonus;
        int mezzo = pieno / 2;

        switch (tipo) {
            case gestione:
                bonusCompetenzaSindaco = pieno;
                bonusCompetenzaGenerale = mezzo;
                break;
            case tattica:
                bonusCompetenzaGenerale = pieno;
                bonusCompetenzaSpia = mezzo;
                break;
            case intrigo:
                bonusCompetenzaSpia = pieno;
                bonusCompetenzaAmbasciatore = mezzo;
                break;
            case diplomazia:
                bonusCompetenzaAmbasciatore = pieno;
                bonusCompetenzaSindaco = mezzo;
                break;
        }
    }
}
