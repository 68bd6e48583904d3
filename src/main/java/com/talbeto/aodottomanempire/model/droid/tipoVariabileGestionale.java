/*
 * The management value that an InfluenzaElementoGestionale changes.
 * The constant names are stored and compared as text, so they are spelled as the code uses them.
 */
package com.talbeto.aodottomanempire.model.droid;

public enum tipoVariabileGestionale {
    citta_creaesercito,
    citta_influenzaculturale,
    citta_ordinepubblico,
    citta_ricerca,
    citta_sabotaggio_difese,
    citta_sabotaggio_fallimento,
    citta_sabotaggio_influenzaculturale,
    citta_sabotaggio_ordinepubblico,
    citta_spettacoli,
    esercito_logoramento_costo,
    esercito_sabotaggio_equipaggiamento,
    esercito_sabotaggio_fallimento,
    esercito_sabotaggio_morale,
    esercito_sabotaggio_vigore,
    fazione_accordocommerciale,
    fazione_accordoricerca,
    fazione_alleanza,
    fazione_annessione,
    fazione_armistizio,
    fazione_denuncia,
    fazione_dono,
    fazione_guerra,
    fazione_guerracongiunta,
    fazione_matrimonio,
    fazione_nessuna,
    fazione_pace,
    fazione_scambioculturale,
    fazione_sottomissione,
    fazione_tributo,
    funzionario_competenza,
    funzionario_obbedienza,
    leader_atteggiamento,
    leader_funerale,
    leader_summit,
    monumento,
    motto,
    parenti_atteggiamento_sovrano,
    parenti_lealta,
    parenti_matrimonio,
    parenti_relazione,
    partner_anniversario
}
