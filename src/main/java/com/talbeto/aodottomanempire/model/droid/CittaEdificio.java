/*
 * One building standing in a city, with what it gives the city. Its level comes from the city's
 * building row; while the building is active (or being upgraded) its code gives the productions
 * it unlocks or speeds up (a percentage of the turns per level) and its share in the city's
 * accumulation plan (a turn bonus per level and the characteristics it may add, with their
 * chance). The governor's building bonus raises every turn bonus of the building by its
 * percentage. Damaged or unfinished buildings give nothing.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;

import java.util.ArrayList;

public class CittaEdificio {

    public int livello;
    public ArrayList<EdificioBonusProduzione> listaBonusProduzione;
    public EdificioBonusPianoAccumulo bonusPianoAccumulo;

    private int percSindaco;

    public CittaEdificio(int idCitta, int codiceEdificio, int idSindaco, int stato, Context context) {
        listaBonusProduzione = new ArrayList<>();
        bonusPianoAccumulo = new EdificioBonusPianoAccumulo();

        // The row must exist: callers take the code from the city's own building rows.
        livello = DatiCittaEdifici.getEdificioCitta(codiceEdificio, idCitta, context).livello;

        if (stato == Parametri.STATO_EDIFICIO_ATTIVO() || stato == Parametri.STATO_EDIFICIO_POTENZIAMENTO()) {
            percSindaco = 0;
            if (idSindaco != 0) percSindaco = new Sindaco(idSindaco, context).bonusPercTurniEdifici;

            ArrayList<tipoCaratteristica> effetti = new ArrayList<>();
            int turniPiano = 2;

            // Production codes are those of CittaProduzione: 2 state of emergency, 3 public
            // order, 4 cultural influence, 5 new army, 6 exploration, 7 trade route, 8 research,
            // 9 influence over the province.
            switch (codiceEdificio) {
                case 1:
                    effetti.add(tipoCaratteristica.cibo);
                    turniPiano = 3;
                    break;
                case 2:
                    effetti.add(tipoCaratteristica.pietra);
                    break;
                case 3:
                    effetti.add(tipoCaratteristica.ferro);
                    break;
                case 4:
                    effetti.add(tipoCaratteristica.oro);
                    break;
                case 5:
                    aggiungiProduzione(5, 0, true);
                    effetti.add(tipoCaratteristica.esercito);
                    break;
                case 6:
                    aggiungiProduzione(3, 3, false);
                    effetti.add(tipoCaratteristica.barbari);
                    break;
                case 7:
                    aggiungiProduzione(3, 2, false);
                    effetti.add(tipoCaratteristica.popolo);
                    break;
                case 8:
                    aggiungiProduzione(2, 0, true);
                    effetti.add(tipoCaratteristica.commercio);
                    break;
                case 9:
                    aggiungiProduzione(4, 3, false);
                    effetti.add(tipoCaratteristica.chiesa);
                    break;
                case 10:
                    aggiungiProduzione(8, 5, false);
                    effetti.add(tipoCaratteristica.scienza);
                    break;
                case 11:
                    aggiungiProduzione(8, 3, false);
                    effetti.add(tipoCaratteristica.cultura);
                    break;
                case 12:
                    effetti.add(tipoCaratteristica.infrastrutture);
                    turniPiano = 3;
                    break;
                case 13:
                    aggiungiProduzione(3, 2, false);
                    effetti.add(tipoCaratteristica.nobilta);
                    break;
                case 14:
                    aggiungiProduzione(4, 5, true);
                    effetti.add(tipoCaratteristica.popolo);
                    effetti.add(tipoCaratteristica.cultura);
                    break;
                case 15:
                    aggiungiProduzione(6, 0, true);
                    aggiungiProduzione(7, 0, true);
                    effetti.add(tipoCaratteristica.commercio);
                    break;
                case 16:
                    aggiungiProduzione(3, 5, true);
                    effetti.add(tipoCaratteristica.vassalli);
                    break;
                case 17:
                    aggiungiProduzione(9, 5, true);
                    effetti.add(tipoCaratteristica.commercio);
                    effetti.add(tipoCaratteristica.oro);
                    break;
                case 18:
                    effetti.add(tipoCaratteristica.popolo);
                    effetti.add(tipoCaratteristica.servi);
                    break;
                case 19:
                    aggiungiProduzione(9, 3, true);
                    aggiungiProduzione(4, 3, false);
                    effetti.add(tipoCaratteristica.chiesa);
                    effetti.add(tipoCaratteristica.cultura);
                    break;
                case 20:
                    aggiungiProduzione(9, 3, false);
                    effetti.add(tipoCaratteristica.fazioni);
                    effetti.add(tipoCaratteristica.vassalli);
                    break;
                default:
                    turniPiano = 0;
                    break;
            }

            // Each added characteristic is worth more, and more likely, at higher levels.
            ArrayList<InfluenzaCaratteristiche> listaEffetti = new ArrayList<>();
            for (tipoCaratteristica car : effetti) {
                listaEffetti.add(new InfluenzaCaratteristiche(0, Generatore.getValore(livello), car));
            }
            int probabilita = Math.min(100, 20 + 10 * livello);
            bonusPianoAccumulo = new EdificioBonusPianoAccumulo(probabilita, listaEffetti.size(), listaEffetti, conSindaco(turniPiano * livello));
        }
    }

    private void aggiungiProduzione(int codiceProduzione, int percTurniPerLivello, boolean attivaProduzione) {
        listaBonusProduzione.add(new EdificioBonusProduzione(codiceProduzione, conSindaco(percTurniPerLivello), attivaProduzione));
    }

    /**
     * A turn bonus raised by the governor's building percentage, e.g. 4 with 25% gives 5.
     */
    private int conSindaco(int perc) {
        return perc + (perc * percSindaco) / 100;
    }

    /**
     * The building's name for a code.
     */
    public static String recuperaLocalizzazioneTitolo(int codiceEdificio, Context context) {
        return Utility.getValoreDaChiaveRisorsaFile("dom_edificio_" + String.valueOf(codiceEdificio) + "_titolo", context);
    }
}
