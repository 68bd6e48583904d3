/*
 * The kinds of character; the f_ ones are officials.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoPersonaggio {
    barbaro,
    cavaliere,
    chiesa,
    esercito,
    f_ambasciatore,
    f_generale,
    f_sindaco,
    f_spia,
    mercante,
    nobile,
    parente,
    popolano,
    re,
    sovrano,
    spia,
    vassallo
}
