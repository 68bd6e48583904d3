/*
 * A percentage influence of an effect. Only the element type of Effetto.listaInfluenzaPercentuali:
 * no code builds or reads one (Aiuto passes null for the list).
 */
package com.talbeto.aodottomanempire.model.droid;

public class InfluenzaPercentuali {
}
