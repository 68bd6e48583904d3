/*
 * The character trait of a relative (tratto_caratteriale): 1 to 11 are virtues, and 101 to 111
 * the vice of the same nature (the virtue + 100, given to relatives born disloyal). It gives the
 * trait's name and the characteristics of the realm the relative's deeds touch, with how many of
 * them and how strongly a good deed raises (bonus) or a bad deed lowers (malus): a virtuous
 * relative does much good and little harm, a vicious one the opposite.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import java.util.ArrayList;

public class ParenteCarattere {

    public ArrayList<tipoCaratteristica> listaCaratterisstiche;
    public String titolo;
    public int numBonus;
    public int valoreBonus;
    public int numMalus;
    public int valoreMalus;

    public ParenteCarattere(int trattoCaratteriale, Context context) {
        listaCaratterisstiche = new ArrayList<tipoCaratteristica>();

        // virtu' e vizio della stessa natura toccano le stesse caratteristiche
        switch (trattoCaratteriale % 100) {
            case 1: // generoso / scialacquatore
                listaCaratterisstiche.add(tipoCaratteristica.popolo);
                listaCaratterisstiche.add(tipoCaratteristica.servi);
                listaCaratterisstiche.add(tipoCaratteristica.chiesa);
                listaCaratterisstiche.add(tipoCaratteristica.oro);
                break;
            case 2: // pio / fanatico
                listaCaratterisstiche.add(tipoCaratteristica.chiesa);
                listaCaratterisstiche.add(tipoCaratteristica.cultura);
                listaCaratterisstiche.add(tipoCaratteristica.popolo);
                break;
            case 3: // valoroso / temerario
                listaCaratterisstiche.add(tipoCaratteristica.esercito);
                listaCaratterisstiche.add(tipoCaratteristica.barbari);
                listaCaratterisstiche.add(tipoCaratteristica.nobilta);
                break;
            case 4: // dotto / arrogante
                listaCaratterisstiche.add(tipoCaratteristica.scienza);
                listaCaratterisstiche.add(tipoCaratteristica.cultura);
                listaCaratterisstiche.add(tipoCaratteristica.infrastrutture);
                break;
            case 5: // accorto / avido
                listaCaratterisstiche.add(tipoCaratteristica.commercio);
                listaCaratterisstiche.add(tipoCaratteristica.oro);
                listaCaratterisstiche.add(tipoCaratteristica.cibo);
                listaCaratterisstiche.add(tipoCaratteristica.ferro);
                break;
            case 6: // ambizioso / intrigante
                listaCaratterisstiche.add(tipoCaratteristica.nobilta);
                listaCaratterisstiche.add(tipoCaratteristica.fazioni);
                listaCaratterisstiche.add(tipoCaratteristica.vassalli);
                break;
            case 7: // affascinante / vanitoso
                listaCaratterisstiche.add(tipoCaratteristica.nobilta);
                listaCaratterisstiche.add(tipoCaratteristica.popolo);
                listaCaratterisstiche.add(tipoCaratteristica.fazioni);
                listaCaratterisstiche.add(tipoCaratteristica.cultura);
                break;
            case 8: // giusto / crudele
                listaCaratterisstiche.add(tipoCaratteristica.popolo);
                listaCaratterisstiche.add(tipoCaratteristica.vassalli);
                listaCaratterisstiche.add(tipoCaratteristica.servi);
                listaCaratterisstiche.add(tipoCaratteristica.chiesa);
                break;
            case 9: // operoso / costruttore stravagante
                listaCaratterisstiche.add(tipoCaratteristica.infrastrutture);
                listaCaratterisstiche.add(tipoCaratteristica.pietra);
                listaCaratterisstiche.add(tipoCaratteristica.ferro);
                listaCaratterisstiche.add(tipoCaratteristica.commercio);
                break;
            case 10: // diplomatico / doppiogiochista
                listaCaratterisstiche.add(tipoCaratteristica.fazioni);
                listaCaratterisstiche.add(tipoCaratteristica.barbari);
                listaCaratterisstiche.add(tipoCaratteristica.vassalli);
                break;
            case 11: // avventuroso / dissoluto
                listaCaratterisstiche.add(tipoCaratteristica.esercito);
                listaCaratterisstiche.add(tipoCaratteristica.cibo);
                listaCaratterisstiche.add(tipoCaratteristica.nobilta);
                listaCaratterisstiche.add(tipoCaratteristica.popolo);
                break;
        }

        // ad es. 3 -> evc_parente_carattere_3_titolo, 103 -> evc_parente_carattere_103_titolo
        titolo = Utility.getValoreDaChiaveRisorsaFile("evc_parente_carattere_" + trattoCaratteriale + "_titolo", context);

        // i valori sono livelli per Generatore.getValore, negativi per il malus
        if (trattoCaratteriale < 100) {
            numBonus = 2;
            valoreBonus = 2;
            numMalus = 1;
            valoreMalus = -1;
        } else {
            numBonus = 1;
            valoreBonus = 1;
            numMalus = 2;
            valoreMalus = -2;
        }
    }
}
