/*
 * A guest staying at the dynasty's palace (a castle element of the guest kind). Each guest code
 * brings one lasting favour, measured by parametro1: a percentage for most guests, and for the
 * tutor of the young (15) the lowest personality a newborn relative can have.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

public class CastelloOspite {

    public int parametro1;

    public CastelloOspite(int Id, int codice, int idSoggetto1, int durata, Context context) {
        switch (codice) {
            case 1:
                // Quartermaster: army upkeep cut by this percentage.
                parametro1 = 15;
                break;
            case 3:
                // Veteran strategist: chance of victory raised (or the enemy's lowered) by this
                // percentage.
                parametro1 = 10;
                break;
            case 7:
                // Astronomer: research progress per season raised by this percentage.
                parametro1 = 25;
                break;
            case 9:
                // Master of ceremonies: XP price of officials cut by this percentage.
                parametro1 = 20;
                break;
            case 10:
                // Architect: points added to the chances of a city's accumulation plan.
                parametro1 = 15;
                break;
            case 11:
                // Captain of the guard: chance of plots and revolts cut by this percentage.
                parametro1 = 30;
                break;
            case 13:
                // Spymaster: points added to the success of spies.
                parametro1 = 10;
                break;
            case 14:
                // Court astrologer: chance of misfortunes cut by this percentage.
                parametro1 = 30;
                break;
            case 15:
                // Tutor of the princes: personality is drawn from here instead of -35.
                parametro1 = 0;
                break;
            default:
                parametro1 = 0;
                break;
        }
    }
}
