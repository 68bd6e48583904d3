/*
 * Builds a strength profile of one army from its stored unit records. The constructor loads the
 * army and its units and scales each unit's headcount by its health. It adds attack, defence,
 * speed and range, each multiplied by that headcount, into five per-type buckets and then into
 * grand totals. The same pass fills a per-unit-code headcount map and keeps one EsercitoUnita per
 * record in datiListaUnita. The two coefficient methods iterate that list, so they rely on the
 * constructor having run. Finally it derives each type's share of the army's nominal size and
 * formats a localised composition report.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EsercitoAnalisi
{

    /**
     * Per-type stat totals: the plain field is the sum of the five suffixed ones. Each suffixed
     * field sums the unit stat times the health-scaled headcount of every unit whose codice_tipo
     * maps to it (1 PE, 2 DI, 3 LE, 4 VE, 5 AR).
     */
    public int attacco;
    public int attacco_LE;
    public int attacco_PE;
    public int attacco_DI;
    public int attacco_VE;
    public int attacco_AR;
    public int difesa;
    public int difesa_LE;
    public int difesa_PE;
    public int difesa_DI;
    public int difesa_VE;
    public int difesa_AR;
    public int velocita;
    public int velocita_LE;
    public int velocita_PE;
    public int velocita_DI;
    public int velocita_VE;
    public int velocita_AR;
    public int gittata;
    public int gittata_LE;
    public int gittata_PE;
    public int gittata_DI;
    public int gittata_VE;
    public int gittata_AR;
    /**
     * Health-scaled headcounts; unita is set only after the loop, as the sum of the five per-type
     * counts.
     */
    public int unita;
    public int unita_LE;
    public int unita_PE;
    public int unita_DI;
    public int unita_VE;
    public int unita_AR;
    /**
     * Health-scaled headcount per unit code; keys 1 to 10 are seeded with 0 so the lookup-and-add
     * in the loop finds a value for those codes.
     */
    public Map<Integer, Integer> quantitaUnita;
    /**
     * Whole-number share of the army's nominal dimensione held by each type, truncated, so the
     * five need not add up to 100.
     */
    public int perc_LE;
    public int perc_PE;
    public int perc_DI;
    public int perc_VE;
    public int perc_AR;

    public DatiEsercito deEsercito;
    public ArrayList<DatiEsercitoUnita> listaUnita;
    /**
     * One EsercitoUnita per record of listaUnita, in the same order; the coefficient methods read
     * their datiCoefficienti.
     */
    public ArrayList<EsercitoUnita> datiListaUnita;

    /**
     * rapportoEsercito is the heading and description followed by dettagliComposizione, which
     * holds the size line and one line per type.
     */
    public String rapportoEsercito;
    public String dettagliComposizione;
    public String tipoSoldati;

    Context context;


    // *****************************************************************************************************************
    // ** COSTRUTTORE
    // *****************************************************************************************************************
    public EsercitoAnalisi(int id_esercito, int id_fazione, Context ctx)
    {
        // The context must be set first, because every data lookup and resource string below goes
        // through it.
        this.context = ctx;

        // Java already starts int fields at 0; the accumulators in the loop depend on starting
        // from zero.
        this.attacco = 0;
        this.difesa = 0;
        this.velocita = 0;
        this.gittata = 0;

        this.attacco_LE = 0;
        this.attacco_PE = 0;
        this.attacco_DI = 0;
        this.attacco_VE = 0;
        this.attacco_AR = 0;

        this.gittata_LE = 0;
        this.gittata_PE = 0;
        this.gittata_DI = 0;
        this.gittata_VE = 0;
        this.gittata_AR = 0;

        this.difesa_LE = 0;
        this.difesa_PE = 0;
        this.difesa_DI = 0;
        this.difesa_VE = 0;
        this.difesa_AR = 0;

        this.velocita_LE = 0;
        this.velocita_PE = 0;
        this.velocita_DI = 0;
        this.velocita_VE = 0;
        this.velocita_AR = 0;

        this.unita = 0;
        this.unita_LE = 0;
        this.unita_PE = 0;
        this.unita_DI = 0;
        this.unita_VE = 0;
        this.unita_AR = 0;

        this.perc_LE = 0;
        this.perc_PE = 0;
        this.perc_DI = 0;
        this.perc_VE = 0;
        this.perc_AR = 0;

        // deEsercito supplies generale, which is passed to each EsercitoUnita, and tipologia and
        // dimensione for the report.
        this.deEsercito = DatiEsercito.getDatiEsercitoByID(id_esercito, context);
        this.quantitaUnita = new HashMap<>();
        quantitaUnita.put(1,0);
        quantitaUnita.put(2,0);
        quantitaUnita.put(3,0);
        quantitaUnita.put(4,0);
        quantitaUnita.put(5,0);
        quantitaUnita.put(6,0);
        quantitaUnita.put(7,0);
        quantitaUnita.put(8,0);
        quantitaUnita.put(9,0);
        quantitaUnita.put(10,0);

        // RECUPERO LA LISTA DELLE UNITA' DELL'ESERCITO
        this.listaUnita = DatiEsercitoUnita.getDatiUnitaEsercitoByEsercito(id_esercito,id_fazione,context);
        this.datiListaUnita = new ArrayList<>();
        for (DatiEsercitoUnita item : listaUnita)
        {
            // CREO UN OGGETTO PER CIASCUNA UNITA' DELL'ESERCITO
            EsercitoUnita datiUnita = new EsercitoUnita(item.esercito, item.codice, deEsercito.generale, item.Id, false, context);
            // The unit is kept even when its type matches none of the buckets below, so the
            // coefficient methods still count it.
            datiListaUnita.add(datiUnita);

            // MODIFICO I PUNTEGGI DELL'UNITA' CON LA PERCENTUALE DI SALUTE
            // PER FAR SI CHE LE UNITA' CHE HANNO AVUTO DELLE PERDITE IN PRECEDENTI BATTAGLIE
            // CONTRIBUISCANO IN MINORE
            double perc_salute = item.salute / 100.0;
            // The cast truncates toward zero: 120 soldiers at salute 75 give 90, while 10 soldiers
            // at salute 33 give 3 (3.3 cut down).
            int numUnita_Salutari = (int) (item.unita * perc_salute);
            // Precondition: item.codice is one of the seeded keys 1 to 10, otherwise get returns
            // null and unboxing it throws. Several records with the same code add up.
            int numUnitaItem = quantitaUnita.get(item.codice) + numUnita_Salutari;
            quantitaUnita.put(item.codice,numUnitaItem);

            // RIPARTISCO I PUNTEGGI IN BASE AL TIPO DI UNITA'
            if (item.codice_tipo == 1)
            {
                // Stats are weighted by the scaled headcount: attack 4 with 90 soldiers adds 360
                // to attacco_PE.
                this.unita_PE += numUnita_Salutari;
                this.attacco_PE += (datiUnita.attacco * numUnita_Salutari);
                this.difesa_PE += (datiUnita.difesa * numUnita_Salutari);
                this.velocita_PE += (datiUnita.velocita * numUnita_Salutari);
                this.gittata_PE += (datiUnita.gittata * numUnita_Salutari);
            }
            else if (item.codice_tipo == 2)
            {
                this.unita_DI += numUnita_Salutari;
                this.attacco_DI += (datiUnita.attacco * numUnita_Salutari);
                this.difesa_DI += (datiUnita.difesa * numUnita_Salutari);
                this.velocita_DI += (datiUnita.velocita * numUnita_Salutari);
                this.gittata_DI += (datiUnita.gittata * numUnita_Salutari);
            }
            else if (item.codice_tipo == 3)
            {
                this.unita_LE += numUnita_Salutari;
                this.attacco_LE += (datiUnita.attacco * numUnita_Salutari);
                this.difesa_LE += (datiUnita.difesa * numUnita_Salutari);
                this.velocita_LE += (datiUnita.velocita * numUnita_Salutari);
                this.gittata_LE += (datiUnita.gittata * numUnita_Salutari);
            }
            else if (item.codice_tipo == 4)
            {
                this.unita_VE += numUnita_Salutari;
                this.attacco_VE += (datiUnita.attacco * numUnita_Salutari);
                this.difesa_VE += (datiUnita.difesa * numUnita_Salutari);
                this.velocita_VE += (datiUnita.velocita * numUnita_Salutari);
                this.gittata_VE += (datiUnita.gittata * numUnita_Salutari);
            }
            else if (item.codice_tipo == 5)
            {
                this.unita_AR += numUnita_Salutari;
                this.attacco_AR += (datiUnita.attacco * numUnita_Salutari);
                this.difesa_AR += (datiUnita.difesa * numUnita_Salutari);
                this.velocita_AR += (datiUnita.velocita * numUnita_Salutari);
                this.gittata_AR += (datiUnita.gittata * numUnita_Salutari);
            }
        }

        // Totals are summed from the per-type fields after the loop, so a unit with codice_tipo
        // outside 1 to 5 counts in quantitaUnita but in none of these totals.
        this.unita = this.unita_PE + this.unita_DI + this.unita_LE + this.unita_VE + this.unita_AR;

        this.attacco = this.attacco_PE + this.attacco_DI + this.attacco_LE + this.attacco_VE + this.attacco_AR;
        this.gittata = this.gittata_PE + this.gittata_DI + this.gittata_LE + this.gittata_VE + this.gittata_AR;
        this.difesa = this.difesa_PE + this.difesa_DI + this.difesa_LE + this.difesa_VE + this.difesa_AR;
        this.velocita = this.velocita_PE + this.velocita_DI + this.velocita_LE + this.velocita_VE + this.velocita_AR;

        // CREO IL REPORT
        rapportoEsercito = "";
        tipoSoldati = "";
        // Only tipologia 1 adds the soldiers label after the size; for any other value tipoSoldati
        // stays empty.
        if (deEsercito.tipologia == 1)
            tipoSoldati = context.getString(R.string.mng_esercito_eti_soldati);

        dettagliComposizione = context.getString(R.string.mng_esercito_eti_dimensione).toUpperCase() + ": " + String.valueOf(deEsercito.dimensione) + " " + tipoSoldati + "\n";
        // This is a share of the nominal size, not of the counted units: 90 scaled soldiers in a
        // dimensione of 400 give 22.5, truncated to 22.
        perc_PE = (int) (((double) unita_PE / (double) deEsercito.dimensione) * 100);
        perc_DI = (int) (((double) unita_DI / (double) deEsercito.dimensione) * 100);
        perc_LE = (int) (((double) unita_LE / (double) deEsercito.dimensione) * 100);
        perc_VE = (int) (((double) unita_VE / (double) deEsercito.dimensione) * 100);
        perc_AR = (int) (((double) unita_AR / (double) deEsercito.dimensione) * 100);
        // %02d pads to at least two digits, so 5 shows as 05; Locale.US keeps ASCII digits
        // whatever the device locale.
        dettagliComposizione += " - " + context.getString(R.string.mng_unita_esercito_tipo_1) + ": " + String.valueOf(unita_PE) + " " + context.getString(R.string.mng_esercito_eti_soldati) + " [ " + String.format(Locale.US, "%02d", perc_PE) + " %]" + "\n";
        dettagliComposizione += " - " + context.getString(R.string.mng_unita_esercito_tipo_2) + ": " + String.valueOf(unita_DI) + " " + context.getString(R.string.mng_esercito_eti_soldati) + " [ " + String.format(Locale.US, "%02d", perc_DI) + " %]" + "\n";
        dettagliComposizione += " - " + context.getString(R.string.mng_unita_esercito_tipo_3) + ": " + String.valueOf(unita_LE) + " " + context.getString(R.string.mng_esercito_eti_soldati) + " [ " + String.format(Locale.US, "%02d", perc_LE) + " %]" + "\n";
        dettagliComposizione += " - " + context.getString(R.string.mng_unita_esercito_tipo_4) + ": " + String.valueOf(unita_VE) + " " + context.getString(R.string.mng_esercito_eti_soldati) + " [ " + String.format(Locale.US, "%02d", perc_VE) + " %]" + "\n";
        dettagliComposizione += " - " + context.getString(R.string.mng_unita_esercito_tipo_5) + ": " + String.valueOf(unita_AR) + " " + context.getString(R.string.mng_esercito_eti_soldati) + " [ " + String.format(Locale.US, "%02d", perc_AR) + " %]" + "\n";

        // Built last because dettagliComposizione must be complete before it is appended.
        rapportoEsercito += context.getString(R.string.mng_esercito_rapporto_composizione_eti).toUpperCase() + "\n" + context.getString(R.string.mng_esercito_rapporto_composizione_desc) + "\n" + dettagliComposizione;
    }


    // *****************************************************************************************************************
    // ** CALCOLA IL COEFFICIENTE DI MALUS PER QUESTO ESERCITO
    // *****************************************************************************************************************
    public int calcolaCoefficienteClima(int id_clima)
    {
        // Adds each unit record's climate coefficient for id_clima once per record. The sum is not
        // weighted by headcount and, unlike the terrain version, not divided by army size.
        int coeff = 0;
        for (EsercitoUnita datiUnita : this.datiListaUnita)
            coeff += datiUnita.datiCoefficienti.coeffClima.get(id_clima);

        return coeff;
    }


    // *****************************************************************************************************************
    // ** CALCOLA IL COEFFICIENTE DI MALUS PER QUESTO ESERCITO
    // *****************************************************************************************************************
    public int calcolaCoefficienteTerreno(int id_terreno)
    {
        // Adds the terrain coefficient of each unit record, then divides by the army's nominal
        // dimensione and truncates: coefficients 30 and 50 in an army of size 40 give 80 / 40 = 2.
        int coeff = 0;

        for (EsercitoUnita datiUnita : this.datiListaUnita)
            coeff += datiUnita.datiCoefficienti.coeffTipoTerreno.get(id_terreno);

        return (int) ((double) coeff / this.deEsercito.dimensione);
    }

}
