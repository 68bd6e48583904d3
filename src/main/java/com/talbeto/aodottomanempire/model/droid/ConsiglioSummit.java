/*
 * The summit of rulers called by the sovereign. The leaders of the factions that are neither at
 * war with the empire nor defeated take part, and each votes on the proposed accord: allies always
 * in favour, the others in favour when their loyalty is high enough. The share of favourable votes
 * is the chance that the accord is approved.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;

import java.util.ArrayList;

public class ConsiglioSummit {

    // lealta' minima perche' un leader non alleato voti a favore dell'accordo
    private static final int LEALTA_VOTO_FAVOREVOLE = 50;

    public int percSuccesso;
    public int votiFavorevoli;
    public int votiContrari;

    public ConsiglioSummit(Context context) {
        votiFavorevoli = 0;
        votiContrari = 0;

        ArrayList<DatiPersonaggio> leaders = DatiPersonaggio.getLeadersFazioni(context);
        for (DatiPersonaggio leader : leaders) {
            // il leader e' legato alla sua fazione tramite indiceTrattiSovrano
            DatiFazione fazione = DatiFazione.getFazioneByID(leader.indiceTrattiSovrano, context);
            // chi e' in guerra con l'impero o e' stato sconfitto non siede al summit
            if (fazione.stato == Parametri.STATO_GUERRA() || fazione.stato == Parametri.STATO_SCONFITTA()) {
                continue;
            }
            DatiParente datiLeader = DatiParente.getDatiParente(context, leader.Id);
            if (datiLeader == null) {
                continue;
            }
            if (fazione.stato == Parametri.STATO_ALLEANZA() || datiLeader.lealta >= LEALTA_VOTO_FAVOREVOLE) {
                votiFavorevoli++;
            } else {
                votiContrari++;
            }
        }

        int votanti = votiFavorevoli + votiContrari;
        percSuccesso = 0;
        if (votanti > 0) {
            percSuccesso = votiFavorevoli * 100 / votanti;
        }
    }
}
