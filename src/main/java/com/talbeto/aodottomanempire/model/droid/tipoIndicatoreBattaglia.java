/*
 * The indicators of a battle: the pre-battle statistics and the five fronts.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoIndicatoreBattaglia {
    schieramento_aladestra,
    schieramento_alasinistra,
    schieramento_avanguardia,
    schieramento_centrale,
    schieramento_retroguardia,
    statistica_prebattaglia
}
