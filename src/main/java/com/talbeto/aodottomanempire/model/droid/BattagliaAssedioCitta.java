/*
 * The siege of one city, read from the database. The attacker is the largest army besieging the
 * city; the defender is the largest army garrisoning it or, without a garrison, the largest army
 * guarding the city's region for its owner or for an ally at war with the attacker. Army and
 * attacking faction ids are -1 when there is no such army. A battle must be fought
 * (attivazioneBattaglia) while both an attacker and a defender are there; otherwise the siege
 * wears the walls down by danniDifesePerTurno each quarter, and turniAssedio is the number of
 * quarters until they fall.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import java.util.ArrayList;

public class BattagliaAssedioCitta {

    /**
     * Besieging soldiers needed for one point of damage to the walls each quarter.
     */
    private static final int SOLDATI_PER_PUNTO_DANNO = 50;
    /**
     * Besieging gunners (artillery units) needed for one more point of damage each quarter.
     */
    private static final int ARTIGLIERI_PER_PUNTO_DANNO = 5;

    public DatiCitta dc;
    public int idEsercitoAttacco;
    public int idEsercitoDifesa;
    public int idFazioneAttacco;
    public int idFazioneDifesa;
    public int turniAssedio;
    public int danniDifesePerTurno;
    public boolean battagliaGiocatore;
    public boolean attivazioneBattaglia;

    public BattagliaAssedioCitta(int idCitta, int idRegione, Context context) {
        dc = DatiCitta.getCittaByID(idCitta, context);

        idEsercitoAttacco = -1;
        idFazioneAttacco = -1;
        idEsercitoDifesa = -1;
        idFazioneDifesa = dc.fazione;

        //eserciti che assediano la città, il più grande per primo
        ArrayList<DatiEsercito> listaAssedianti = DatiEsercito.getEsercitiAssedianti(idCitta, context);
        if (listaAssedianti.size() > 0) {
            idEsercitoAttacco = listaAssedianti.get(0).Id;
            idFazioneAttacco = listaAssedianti.get(0).fazione;
        }

        //eserciti a difesa della città; in mancanza, quelli che difendono la regione per il proprietario o i suoi alleati
        ArrayList<DatiEsercito> listaDifensori = DatiEsercito.getEsercitiDifensoriCitta(idCitta, context);
        if (listaDifensori.size() == 0 && idFazioneAttacco != -1) {
            listaDifensori = DatiEsercito.getEsercitiDifensoriRegione(idRegione, idFazioneDifesa, idFazioneAttacco, context);
        }
        if (listaDifensori.size() > 0) {
            idEsercitoDifesa = listaDifensori.get(0).Id;
        }

        // Faction 0 is the player; otherwise the siege is fought between AI factions.
        battagliaGiocatore = (idFazioneAttacco == 0) || (idFazioneDifesa == 0);

        attivazioneBattaglia = (idEsercitoAttacco != -1) && (idEsercitoDifesa != -1);

        danniDifesePerTurno = calcolaDanniDifesePerTurno(listaAssedianti, context);

        // The walls lose the damage stored on the city each quarter (the value written when the
        // siege began); before that is stored, the damage computed here. Integrity 100 and damage
        // 30 give 4 quarters.
        int danniApplicati = dc.danni_assedio_per_turno;
        if (danniApplicati <= 0) {
            danniApplicati = danniDifesePerTurno;
        }
        turniAssedio = 0;
        if (danniApplicati > 0 && dc.difese_integrita > 0) {
            turniAssedio = (dc.difese_integrita + danniApplicati - 1) / danniApplicati;
        }
    }

    // Damage to the walls per quarter: one point every 50 besieging soldiers plus one every 5
    // gunners, divided by the level of the defences, and at least 1 while anyone besieges the
    // city. 1200 soldiers with 60 gunners against level 2 defences give (24 + 12) / 2 = 18.
    private int calcolaDanniDifesePerTurno(ArrayList<DatiEsercito> listaAssedianti, Context context) {
        if (listaAssedianti.size() == 0) {
            return 0;
        }

        int soldati = 0;
        int artiglieri = 0;
        for (DatiEsercito esercito : listaAssedianti) {
            soldati += esercito.dimensione;
            // Gunners count with their health, as dimensione does.
            for (DatiEsercitoUnita unita : DatiEsercitoUnita.getDatiUnitaEsercitoByEsercito(esercito.Id, esercito.fazione, context)) {
                if (unita.codice_tipo == 5) {
                    artiglieri += unita.unita * unita.salute / 100;
                }
            }
        }

        int livelloDifese = Math.max(dc.difese_livello, 1);
        int danni = (soldati / SOLDATI_PER_PUNTO_DANNO + artiglieri / ARTIGLIERI_PER_PUNTO_DANNO) / livelloDifese;
        if (danni < 1) {
            danni = 1;
        }
        return danni;
    }
}
