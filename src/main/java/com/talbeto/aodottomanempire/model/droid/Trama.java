/*
 * The plot of the dynasty's palace, read by year. In the first year of the palace years
 * (Parametri.ANNO_INIZIO_CASTELLO()) phase "1" opens, in the second season: the court chooses how
 * the palace will be raised over the years until Parametri.ANNO_FINE_CASTELLO(). In that last
 * year phase "2" closes it, in the fourth season, when the finished palace is shown. Any other
 * year has no phase (""). For each of the three choices the plot holds the characteristics its
 * rewards and costs are drawn from, how many are drawn, and the amount of each.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;

import java.util.ArrayList;

public class Trama {

    public String fase;
    public int trimestre;
    public String url_immagine;

    public ArrayList<tipoCaratteristica> listaBenefici_scelta_1;
    public ArrayList<tipoCaratteristica> listaCosti_scelta_1;
    public int numCarBenefici_scelta_1;
    public int valoreBenefici_scelta_1;
    public int numCarCosti_scelta_1;
    public int valoreCosti_scelta_1;

    public ArrayList<tipoCaratteristica> listaBenefici_scelta_2;
    public ArrayList<tipoCaratteristica> listaCosti_scelta_2;
    public int numCarBenefici_scelta_2;
    public int valoreBenefici_scelta_2;
    public int numCarCosti_scelta_2;
    public int valoreCosti_scelta_2;

    public ArrayList<tipoCaratteristica> listaBenefici_scelta_3;
    public ArrayList<tipoCaratteristica> listaCosti_scelta_3;
    public int numCarBenefici_scelta_3;
    public int valoreBenefici_scelta_3;
    public int numCarCosti_scelta_3;
    public int valoreCosti_scelta_3;

    public Trama(int anno, Context context) {
        fase = "";
        trimestre = 0;
        url_immagine = "";
        listaBenefici_scelta_1 = new ArrayList<>();
        listaCosti_scelta_1 = new ArrayList<>();
        listaBenefici_scelta_2 = new ArrayList<>();
        listaCosti_scelta_2 = new ArrayList<>();
        listaBenefici_scelta_3 = new ArrayList<>();
        listaCosti_scelta_3 = new ArrayList<>();

        if (anno == Parametri.ANNO_INIZIO_CASTELLO()) {
            // The palace to be: a hall of audiences, walls and an armoury, or gardens, a mosque
            // and kitchens.
            fase = "1";
            trimestre = 2;
            url_immagine = "evento_castello_0";

            listaBenefici_scelta_1.add(tipoCaratteristica.nobilta);
            listaBenefici_scelta_1.add(tipoCaratteristica.cultura);
            listaBenefici_scelta_1.add(tipoCaratteristica.vassalli);
            listaCosti_scelta_1.add(tipoCaratteristica.oro);
            listaCosti_scelta_1.add(tipoCaratteristica.pietra);

            listaBenefici_scelta_2.add(tipoCaratteristica.esercito);
            listaBenefici_scelta_2.add(tipoCaratteristica.infrastrutture);
            listaCosti_scelta_2.add(tipoCaratteristica.ferro);
            listaCosti_scelta_2.add(tipoCaratteristica.pietra);

            listaBenefici_scelta_3.add(tipoCaratteristica.chiesa);
            listaBenefici_scelta_3.add(tipoCaratteristica.popolo);
            listaBenefici_scelta_3.add(tipoCaratteristica.servi);
            listaCosti_scelta_3.add(tipoCaratteristica.oro);
            listaCosti_scelta_3.add(tipoCaratteristica.cibo);

            numCarBenefici_scelta_1 = 2;
            numCarBenefici_scelta_2 = 2;
            numCarBenefici_scelta_3 = 2;
            numCarCosti_scelta_1 = 1;
            numCarCosti_scelta_2 = 1;
            numCarCosti_scelta_3 = 1;
            valoreBenefici_scelta_1 = Generatore.getValore(2);
            valoreBenefici_scelta_2 = Generatore.getValore(2);
            valoreBenefici_scelta_3 = Generatore.getValore(2);
            valoreCosti_scelta_1 = Generatore.getValore(-2);
            valoreCosti_scelta_2 = Generatore.getValore(-2);
            valoreCosti_scelta_3 = Generatore.getValore(-2);
        } else if (anno == Parametri.ANNO_FINE_CASTELLO()) {
            // The finished palace; the event offers a single choice, which takes choice 1's data.
            fase = "2";
            trimestre = 4;
            url_immagine = "evento_castello_1";

            listaBenefici_scelta_1.add(tipoCaratteristica.nobilta);
            listaBenefici_scelta_1.add(tipoCaratteristica.cultura);
            listaBenefici_scelta_1.add(tipoCaratteristica.chiesa);
            listaBenefici_scelta_1.add(tipoCaratteristica.vassalli);
            listaCosti_scelta_1.add(tipoCaratteristica.oro);

            listaBenefici_scelta_2.add(tipoCaratteristica.fazioni);
            listaBenefici_scelta_2.add(tipoCaratteristica.commercio);
            listaCosti_scelta_2.add(tipoCaratteristica.oro);

            listaBenefici_scelta_3.add(tipoCaratteristica.popolo);
            listaBenefici_scelta_3.add(tipoCaratteristica.servi);
            listaCosti_scelta_3.add(tipoCaratteristica.cibo);

            numCarBenefici_scelta_1 = 2;
            numCarBenefici_scelta_2 = 1;
            numCarBenefici_scelta_3 = 1;
            numCarCosti_scelta_1 = 1;
            numCarCosti_scelta_2 = 1;
            numCarCosti_scelta_3 = 1;
            valoreBenefici_scelta_1 = Generatore.getValore(3);
            valoreBenefici_scelta_2 = Generatore.getValore(2);
            valoreBenefici_scelta_3 = Generatore.getValore(2);
            valoreCosti_scelta_1 = Generatore.getValore(-1);
            valoreCosti_scelta_2 = Generatore.getValore(-1);
            valoreCosti_scelta_3 = Generatore.getValore(-1);
        }
    }
}
