/*
 * Builds, in one constructor pass, the preview of a city's accumulation plan. It produces a text
 * report of the city's indicators sorted by score, the base benefits of the plan's characteristic
 * group, and the turns the plan needs after the mayor, building and research reductions. The inner
 * comparator orders the indicators before both the report and the benefit list are built, so both
 * follow descending score. Building bonus effects are drawn at random while the object is built,
 * so two instances for the same city can differ in listaBeneficiBonus. All results are left in
 * public fields for callers to read.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CittaPianoAccumulo {

    public int id_citta;
    public int id_piano;
    public String nome;
    public String descrizione;
    public String benefici;
    public String descBenefici;
    public String rapportoStatoIndicatori;
    Context context;
    public int turniStandard;
    public int id_decurione;
    /**
     * Success percentages of the three choices, 60, 40 and 20 before the mayor bonus raises each
     * one.
     */
    public int percScelta1;
    public int percScelta2;
    public int percScelta3;
    public int turniBonusDecurione;
    public int turniBonusEdifici;
    public int turniBonusRicerca;
    /**
     * Standard turns minus the mayor, building and research reductions, set at the end of the
     * constructor.
     */
    public int turniCompletamento;
    /**
     * One entry per characteristic of the plan's group; stays empty for a plan id outside 0 to 3.
     */
    public ArrayList<InfluenzaCaratteristiche> listaBeneficiBase;
    /**
     * Building effects that passed their probability roll during construction.
     */
    public ArrayList<InfluenzaCaratteristiche> listaBeneficiBonus;
    public String descBeneficiEdifici;
    public String informazioni;

    //----------------<CLASSE COMPARATORE>-----------------------
    public class caratteristicheComparator_PUNTEGGIO implements Comparator<Caratteristica> {

        @Override
        public int compare(final Caratteristica o1, final Caratteristica o2) {
            // Compares o2 to o1, so higher scores come first: scores 3 and 7 sort as 7, 3.
            return Integer.valueOf(o2.punteggio).compareTo(o1.punteggio);
        }
    }
    //--------------------------------------------------------------------------------------------------------

    public CittaPianoAccumulo(int piano, int decurione, int citta, Context tcontext){
        context = tcontext;
        descBenefici = "";
        rapportoStatoIndicatori = "";
        id_piano = piano;
        id_decurione = decurione;
        id_citta = citta;

        //indicatori della città
        ArrayList<tipoCaratteristica> listaCaratteristiche = Caratteristica.getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica.tutte);
        // Every characteristic of every group is loaded with Boolean.TRUE and feeds both the
        // report and the benefit selection.
        ArrayList<Caratteristica> lista = new ArrayList<>();
        listaBeneficiBase = new ArrayList<InfluenzaCaratteristiche>();
        listaBeneficiBonus = new ArrayList<InfluenzaCaratteristiche>();

        // The list is filled and then sorted descending by score, so the report lines and the
        // benefits below list the highest-scoring indicator first.
        for (tipoCaratteristica c :listaCaratteristiche) {
            lista.add(new Caratteristica(c, Boolean.TRUE, context));
        }

        //ordina comparator
        Collections.sort(lista, new caratteristicheComparator_PUNTEGGIO());

        nome = Utility.getValoreDaChiaveRisorsaFile("mng_citta_ag_piano_" + String.valueOf(id_piano), context);
        descrizione = Utility.getValoreDaChiaveRisorsaFile("mng_citta_ag_piano_" + String.valueOf(id_piano) + "_desc", context);
        benefici = context.getString(R.string.mng_citta_ag_piano_indicatori);

        for (Caratteristica car : lista){
            // One line per indicator: title, score out of the maximum, indicator and quarterly
            // modifier; a score of 40 with a maximum of 100 shows as 40/100.
            rapportoStatoIndicatori += car.titolo + " (" + String.valueOf(car.punteggio) + "/" + String.valueOf(Parametri.MAX_PUNTI_CARATTERISTICA())
                    + " " + car.indicatore + " " + String.valueOf(car.modificatoreTrimestrale) + " )" + "\n";
        }

        // The plan id picks one characteristic group: 0 resources, 1 subjects, 2 research, 3
        // diplomacy. Any other id leaves descBenefici and listaBeneficiBase empty. Each title is
        // followed by "; ", so a non-empty list ends with a trailing separator.
        switch (id_piano){
            case 0:
                for (Caratteristica car : lista) {
                    if (car.raggruppo == tipoRaggruppoCaratteristica.risorse) {
                        descBenefici += car.titolo.toUpperCase() + "; ";
                        listaBeneficiBase.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), car.tipo));
                    }
                }
                break;
            case 1:
                for (Caratteristica car : lista) {
                    if (car.raggruppo == tipoRaggruppoCaratteristica.sudditi) {
                        descBenefici += car.titolo.toUpperCase() + "; ";
                        listaBeneficiBase.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), car.tipo));
                    }
                }
                break;
            case 2:
                for (Caratteristica car : lista) {
                    if (car.raggruppo == tipoRaggruppoCaratteristica.ricerca) {
                        descBenefici += car.titolo.toUpperCase() + "; ";
                        listaBeneficiBase.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), car.tipo));
                    }
                }
                break;
            case 3:
                for (Caratteristica car : lista) {
                    if (car.raggruppo == tipoRaggruppoCaratteristica.diplomazia) {
                        descBenefici += car.titolo.toUpperCase() + "; ";
                        listaBeneficiBase.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), car.tipo));
                    }
                }
                break;
        }

        // The label from resources, followed by the chosen group's titles.
        benefici = benefici + " " + descBenefici;

        turniStandard = Parametri.PIANO_ACCUMULO_TURNI_STANDARD();
        // When the monument setting reads 3, the plan runs seven turns shorter before any
        // percentage bonus is taken, so every reduction below shrinks with it.
        if (appSettings.getset_integer(context, "Dinastia_Monumento", 0, false, 0) == 3){
            turniStandard -= 7;
        }

        percScelta1 = 60;
        percScelta2 = 40;
        percScelta3 = 20;

        //controllo il bonus dal sindaco
        if (id_decurione != 0) {
            Sindaco sin = new Sindaco(id_decurione, context);
            // Integer arithmetic: with a 25% mayor bonus the three chances become 60+15=75,
            // 40+10=50 and 20+5=25.
            percScelta1 = percScelta1 + (percScelta1 * (sin.bonusPercSuccessoPianoAccumulo) / 100);
            percScelta2 = percScelta2 + (percScelta2 * (sin.bonusPercSuccessoPianoAccumulo) / 100);
            percScelta3 = percScelta3 + (percScelta3 * (sin.bonusPercSuccessoPianoAccumulo) / 100);
            turniBonusDecurione = (turniStandard * sin.bonusPercTurniPianoAccumulo) / 100;
        }else {
            // A mayor id of 0 means no mayor and no turn reduction.
            turniBonusDecurione = 0;
        }

        turniBonusEdifici = 0;
        double percBonusEdifici = 0;
        for (DatiCittaEdifici cEdi : DatiCittaEdifici.getListaSlotByCitta(citta, context)){
            CittaEdificio edifElenco = new CittaEdificio(citta, cEdi.edificio, id_decurione, cEdi.stato, context);
            // Percentages of every building slot add up as a double, and a single cast below
            // truncates the total: 30 turns with 15% gives 4.5, stored as 4.
            percBonusEdifici += edifElenco.bonusPianoAccumulo.turniPercBonus;
            if (edifElenco.bonusPianoAccumulo.listaEffetti.size() > 0){
                for (InfluenzaCaratteristiche bonusEff : edifElenco.bonusPianoAccumulo.listaEffetti) {
                    // Each effect gets its own roll from 1 to 100 and is kept when the roll does
                    // not exceed the building's probability, so 100 keeps every effect and 0 keeps
                    // none.
                    if (Utility.getNumero(1, 100) <= edifElenco.bonusPianoAccumulo.probabilita) {
                        listaBeneficiBonus.add(bonusEff);
                    }
                }
            }
        }
        turniBonusEdifici = (int) (turniStandard * percBonusEdifici / 100);

        //le ricerche
        turniBonusRicerca = 0;
        Ricerca ric = new Ricerca(tipoRicerca.ricerca_amministrazione, context);
        // Research counts only with a positive score; the reduction is standard turns × score ×
        // modifier / 100, truncated.
        if (ric.punteggio > 0) {
            turniBonusRicerca = (turniStandard * ric.punteggio * ric.modificatore) / 100;
        }

        // All three reductions are computed from turniStandard, not from each other, so the order
        // of subtraction does not change the result.
        turniCompletamento = turniStandard - turniBonusDecurione - turniBonusEdifici - turniBonusRicerca;
        descBeneficiEdifici = context.getString(R.string.mng_citta_ag_piano_bonus_edifici_nessuno);
        informazioni = context.getString(R.string.mng_citta_ag_piano_turni_descrizione);
    }




}
