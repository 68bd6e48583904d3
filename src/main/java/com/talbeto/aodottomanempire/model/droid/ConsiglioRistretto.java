/*
 * The privy council (the divan) of the realm. Its members are the living relatives who hold a
 * court title granted at the palace; each one casts a vote on the sovereign's decree, in favour
 * when loyal to the throne and against otherwise. The share of favourable votes is the chance that
 * a decree passes, and the council sits (attivo) only when at least one title has a living holder.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import java.util.ArrayList;

public class ConsiglioRistretto {

    // lealta' minima perche' un consigliere voti a favore del decreto
    private static final int LEALTA_VOTO_FAVOREVOLE = 50;

    public int percSuccesso;
    public int votiFavorevoli;
    public int votiContrari;
    public boolean attivo;

    public ConsiglioRistretto(ArrayList<DatiCastelloElementi> titoli, Context context) {
        votiFavorevoli = 0;
        votiContrari = 0;

        for (DatiCastelloElementi titolo : titoli) {
            // un titolo non assegnato non ha seggio nel consiglio
            if (titolo.id_soggetto_1 == 0) {
                continue;
            }
            DatiParente consigliere = DatiParente.getDatiParente(context, titolo.id_soggetto_1);
            // siedono nel consiglio solo i parenti ancora in vita (anno_fine 0)
            if (consigliere == null || consigliere.anno_fine != 0) {
                continue;
            }
            if (consigliere.lealta >= LEALTA_VOTO_FAVOREVOLE) {
                votiFavorevoli++;
            } else {
                votiContrari++;
            }
        }

        int votanti = votiFavorevoli + votiContrari;
        attivo = votanti > 0;
        percSuccesso = 0;
        if (attivo) {
            percSuccesso = votiFavorevoli * 100 / votanti;
        }
    }
}
