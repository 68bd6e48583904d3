/*
 * The rows of TB_Dati_Parametri: game state values and the characteristics.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoParametro {
    anno,
    atto,
    barbari,
    castello,
    chiesa,
    cibo,
    commercio,
    cultura,
    dinastia,
    esercito,
    fazioni,
    ferro,
    infrastrutture,
    monumento,
    motto,
    nobilta,
    numero_sovrano,
    oro,
    pietra,
    popolo,
    progresso_scientifico,
    scienza,
    score_atti,
    servi,
    trimestre,
    vassalli,
    video
}
