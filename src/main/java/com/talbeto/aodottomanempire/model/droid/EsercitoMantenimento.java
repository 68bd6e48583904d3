/*
 * Computes army upkeep in two modes. The one-army constructor stores only that army's unit cost in
 * costoMantenimentoEsercito and leaves the faction totals at zero. The other constructor loads
 * every city and army of faction 0 and sets army cost against city sustenance. It then picks a
 * message and calls inizializzaCosti, which turns the net cost into a penalty modificatore and a
 * count of affected characteristics. Both paths price units through calcolaCostoMantenimentoUnita.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EsercitoMantenimento
{
    /**
     * Army cost minus city sustenance; negative when the cities cover more than the armies cost.
     * inizializzaCosti recomputes it.
     */
    public int totaleCostoMantenimento;
    public int totaleCostoEserciti;
    public int totaleSostentamentoCitta;
    /**
     * Share of army cost covered by the cities, from 0 to 100.
     */
    public int percCostoMantenimento;
    public String descrizione;
    private int numCittà;
    private int numEserciti;
    private ArrayList<DatiCitta> listaCitta;
    private ArrayList<DatiEsercito> listaEserciti;

    /**
     * Set only by the single-army constructor.
     */
    public int costoMantenimentoEsercito;
    /**
     * Outputs of inizializzaCosti: modificatore runs from -1 down to -5 as the net cost rises.
     */
    public int modificatore;
    public int numCaratteristiche;

    Context context;



        // *****************************************************************************************************************
        // ** COSTRUTTORE DI UN ESERCITO
        // *****************************************************************************************************************
    public EsercitoMantenimento(int id_esercito, Context ctx)
    {
        this.context = ctx;
        DatiEsercito esercito = DatiEsercito.getDatiEsercitoByID(id_esercito,context);
        // Armies with stato 7 cost nothing; the faction total skips them with the same test.
        if (esercito.stato == 7)
            this.costoMantenimentoEsercito = 0;
        else
            this.costoMantenimentoEsercito = calcolaCostoMantenimentoUnita(esercito.Id);
    }


        // *****************************************************************************************************************
        // ** COSTRUTTORE DEI COSTI
        // *****************************************************************************************************************
    public EsercitoMantenimento(Context ctx)
    {
        this.context = ctx;
        listaCitta = DatiCitta.getListaCittaByFazione(0,context);
        numCittà = listaCitta.size();
        listaEserciti = DatiEsercito.getDatiEsercitoByFazione(0,context);
        numEserciti = listaEserciti.size();

        totaleCostoEserciti = 0;
        for (DatiEsercito item : this.listaEserciti)
            if (item.stato != 7)
                totaleCostoEserciti += calcolaCostoMantenimentoUnita(item.Id);


        totaleSostentamentoCitta = 0;
        // Each city gives a fixed amount per level: with a per-level value of 10, cities at levels
        // 2 and 3 give 50.
        for (DatiCitta citta : this.listaCitta)
            totaleSostentamentoCitta += citta.livello * Parametri.CITTA_SOSTENTAMENTO_ESERCITO_PER_LIVELLO();

        totaleCostoMantenimento = totaleCostoEserciti - totaleSostentamentoCitta;

        // The _NUM_ placeholders in both strings are replaced by the current parameter values.
        if (totaleCostoMantenimento > 0)
            descrizione = this.context.getString(R.string.mng_esercito_ag_costi_eccessivi).replace("_NUM_", String.valueOf(Parametri.ESERCITO_SOSTENTAMENTO_RICORRENZA())) + " " + this.context.getString(R.string.mng_esercito_ag_costi_citta_spiegazione).replace("_NUM_", String.valueOf(Parametri.CITTA_SOSTENTAMENTO_ESERCITO_PER_LIVELLO()));
        else
            descrizione = this.context.getString(R.string.mng_esercito_ag_costi_assorbiti) + " " + this.context.getString(R.string.mng_esercito_ag_costi_citta_spiegazione).replace("_NUM_", String.valueOf(Parametri.CITTA_SOSTENTAMENTO_ESERCITO_PER_LIVELLO()));

        // Example: sustenance 600 against cost 800 gives 75. With no army cost the division is
        // skipped, and the field keeps its default 0 unless the check below sets 100.
        if (totaleCostoEserciti > 0)
            percCostoMantenimento = (int) (((double) totaleSostentamentoCitta / (double) totaleCostoEserciti) * 100);

        // Caps the value at 100, since the ratio would pass 100 when sustenance exceeds cost.
        if (totaleSostentamentoCitta > totaleCostoEserciti)
            percCostoMantenimento = 100;

        // Called with 100, it recomputes the same net total and then sets modificatore and
        // numCaratteristiche.
        inizializzaCosti(100);
    }


        // ******************************************************************
        // ** CALCOLA IL COSTO DI MANTENIMENTO DELLE UNITA' DI UN ESERCITO
        // ******************************************************************
        public int calcolaCostoMantenimentoUnita(int id_esercito)
        {
            int costoTotale = 0;
            int costoUnita = 0;

            // Each unit costs its EsercitoUnita costo times its record's livello, summed over
            // every unit of the army.
            ArrayList<DatiEsercitoUnita> listaA = DatiEsercitoUnita.getDatiUnitaEsercitoByEsercito(id_esercito,0,this.context);
            for (DatiEsercitoUnita itemA : listaA)
            {
                EsercitoUnita euA = new EsercitoUnita(id_esercito,itemA.codice,0,itemA.Id,false,this.context);
                costoUnita = euA.costo * itemA.livello;
                costoTotale += costoUnita;
            }

            // When guest 1 is present, its parametro1 is a percent discount on the whole total:
            // 500 with parametro1 20 drops by 100 to 400, and the cut is truncated.
            if (DatiCastelloElementi.verificaEsistenzaOspite(1,context))
            {
                CastelloOspite co = new CastelloOspite(0, 1,0,0,context);
                costoTotale -= (int) (((double) costoTotale * co.parametro1) / 100.0);
            }

            return costoTotale;
        }


        // *****************************************************************************************************************
        // ** RIPARAMETRA IL COSTO DI MANTENIMENTO E NE RICAVA MODIFICATORE E NUMERO DI CARATTERISTICHE
        // *****************************************************************************************************************
        public void inizializzaCosti(double percentuale)
        {
            // percentuale scales the net cost, so 100 leaves it unchanged; a negative net cost
            // falls into the first band.
            totaleCostoMantenimento = (int) (((totaleCostoEserciti - totaleSostentamentoCitta) * percentuale) / 100);
            // Each band divides by its own step: 100 gives -1 and 100 / 37 = 2. The count is
            // floored to 1 when the quotient is 0, as for costs under 37 or negative ones.
            if (totaleCostoMantenimento < 185)
            {
                modificatore = -1;
                numCaratteristiche = (int) (totaleCostoMantenimento / 37);
                if (numCaratteristiche < 1)
                    numCaratteristiche = 1;
            }
            else if (totaleCostoMantenimento >= 185 && totaleCostoMantenimento < 375)
            {
                modificatore = -2;
                // Across 185 to 374 this yields 2 to 4.
                numCaratteristiche = (int) (totaleCostoMantenimento / 75);
            }
            else if (totaleCostoMantenimento >= 375 && totaleCostoMantenimento < 625)
            {
                modificatore = -3;
                numCaratteristiche = (int) (totaleCostoMantenimento / 125);
                if (numCaratteristiche > 5)
                    numCaratteristiche = 5;
            }
            else if (totaleCostoMantenimento >= 625 && totaleCostoMantenimento < 875)
            {
                modificatore = -4;
                numCaratteristiche = (int) (totaleCostoMantenimento / 175);
                if (numCaratteristiche > 5)
                    numCaratteristiche = 5;
            }
            else
            {
                modificatore = -5;
                // From 875 the quotient starts at 3, and the cap of 5 applies from 1350 (1350 /
                // 225 = 6).
                numCaratteristiche = (int) (totaleCostoMantenimento / 225);
                if (numCaratteristiche > 5)
                    numCaratteristiche = 5;
            }
        }


}
