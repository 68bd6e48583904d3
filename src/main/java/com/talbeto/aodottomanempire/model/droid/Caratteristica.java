/*
 * One characteristic of the realm as shown to the player: its current score (never below 0), its
 * localized title and its group (risorse, sudditi, ricerca, diplomazia). When built with
 * calcolaModificatore true it also reads the quarterly modifier summed from the active effects,
 * and the indicator shows its trend; with false the modifier stays 0 and the indicator is the
 * steady one.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class Caratteristica {

    public tipoCaratteristica tipo;
    public int punteggio;
    public String titolo;
    public tipoRaggruppoCaratteristica raggruppo;
    public String indicatore;
    public int modificatoreTrimestrale;

    public Caratteristica(tipoCaratteristica tipo, boolean calcolaModificatore, Context context) {
        this.tipo = tipo;
        this.punteggio = DatiParametri.getValoreCaratteristica(tipo, context);
        this.titolo = getTitolo(tipo, context);
        this.raggruppo = getRaggruppo(tipo);

        this.modificatoreTrimestrale = 0;
        if (calcolaModificatore) {
            this.modificatoreTrimestrale = DatiEffettoModifiche.getModificaCaratteristica(tipo, context);
        }

        if (this.modificatoreTrimestrale > 0) {
            this.indicatore = context.getString(R.string.car_indicatore_crescita);
        } else if (this.modificatoreTrimestrale < 0) {
            this.indicatore = context.getString(R.string.car_indicatore_calo);
        } else {
            this.indicatore = context.getString(R.string.car_indicatore_stabile);
        }
    }

    /**
     * The characteristics of a group, in the order of tipoCaratteristica; tutte gives all sixteen
     * characteristics that belong to a group.
     */
    public static ArrayList<tipoCaratteristica> getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica raggruppo) {
        ArrayList<tipoCaratteristica> lista = new ArrayList<>();
        for (tipoCaratteristica tipo : tipoCaratteristica.values()) {
            tipoRaggruppoCaratteristica raggruppoTipo = getRaggruppo(tipo);
            if (raggruppoTipo != null && (raggruppo == tipoRaggruppoCaratteristica.tutte || raggruppo == raggruppoTipo)) {
                lista.add(tipo);
            }
        }
        return lista;
    }

    public static String getTitolo(tipoCaratteristica tipo, Context context) {
        return Utility.getValoreDaChiaveRisorsaFile("car_" + String.valueOf(tipo) + "_titolo", context);
    }

    /**
     * The constant whose name is the given text (as stored in the tipo column of the parameters),
     * or nessuna when no constant has that name.
     */
    public static tipoCaratteristica getClasseTipoDaStringaTipo(String tipo) {
        for (tipoCaratteristica t : tipoCaratteristica.values()) {
            if (t.toString().equals(tipo)) {
                return t;
            }
        }
        return tipoCaratteristica.nessuna;
    }

    /**
     * Group of a characteristic; dinastia, nessuna, tutte and xp belong to none and give null.
     */
    private static tipoRaggruppoCaratteristica getRaggruppo(tipoCaratteristica tipo) {
        switch (tipo) {
            case cibo:
            case ferro:
            case pietra:
            case oro:
                return tipoRaggruppoCaratteristica.risorse;
            case popolo:
            case nobilta:
            case esercito:
            case servi:
                return tipoRaggruppoCaratteristica.sudditi;
            case scienza:
            case cultura:
            case commercio:
            case infrastrutture:
                return tipoRaggruppoCaratteristica.ricerca;
            case vassalli:
            case fazioni:
            case chiesa:
            case barbari:
                return tipoRaggruppoCaratteristica.diplomazia;
            default:
                return null;
        }
    }
}
