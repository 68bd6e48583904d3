/*
 * The attitude of a faction or a relative.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoAtteggiamento {
    amichevole,
    ostile
}
