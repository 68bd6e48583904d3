/*
 * Builds the management card for one map region from its city data. The constructor copies
 * identity fields from DatiRegione, then generaDatiRegione aggregates the region's cities for the
 * given act. It produces control counts, average political influence, the factions present and an
 * order weight. generaDescrizioniCarta then turns those values into the inherited card labels,
 * image names and scores. That order matters, because the card text reads idFazioni, the
 * influences and percentualeControllo, which only the first step fills.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;
import java.util.Locale;

public class Regione extends ElementoGestionale {

    /**
     * Mean of the ordine values of the first city seen for each faction, not of all cities. For
     * example, first cities with ordine 2 and 5 give (2+5)/2 = 3 after truncation. With no cities
     * the division is 0.0/0, which is NaN, and the int cast turns it into 0.
     */
    public int ordine;
    public int Id_regione;
    public String descNomiFazioni;
    public String nome;

    public int area;
    public int numAtto;

    public int numCittaControllate;
    public int numCittaRegione;

    public int slot; // Per le regioni

    public int influenzaPolitica;
    public int influenzaMilitare;

    public int percentualeControllo; // percentuale di controllo

    public ArrayList<Integer> idFazioni;

    public Regione(DatiRegione datiRegione, int atto, Context ctx) {
        super(ctx);
        this.nome = datiRegione.nomeRegione;
        this.numAtto = atto;
        this.area = datiRegione.area;
        this.Id_regione = datiRegione.Id;
        this.slot = datiRegione.slotMappa;
        this.idFazioni = new ArrayList<>();

        generaDatiRegione();
        generaDescrizioniCarta();
    }

    @Override
    public tipoElementoGestionale setTipo() {
        return tipoElementoGestionale.regione;
    }

    /**
     * Recomputes everything from scratch on each call, resetting lists and counters first.
     * influenzaMilitare is the exception: it keeps its prior value, 0 on a new object, when
     * faction 0 has no presence entry.
     */
    public void generaDatiRegione() {
        // Calcolo il numero di punti totali etc. etc. della regione
        ArrayList<DatiCitta> listaCitta = DatiCitta.getListaCittaByRegione(this.Id_regione, this.numAtto, 0, this.context);
        this.numCittaRegione = listaCitta.size();
        this.numCittaControllate = 0;
        this.idFazioni = new ArrayList<>();
        this.descNomiFazioni = "";
        ArrayList<Integer> pesiLista = new ArrayList<>();
        int sommaPesi = 0;
        this.influenzaPolitica = 0;

        for (DatiCitta citta : listaCitta) {

            // Faction 0 is the one counted as controlled. Its name comes from the dynasty surname
            // setting instead of a resource key.
            if (citta.fazione == 0) {
                this.numCittaControllate++; // conto citta ottomane
            }

            this.influenzaPolitica += citta.influenza; // sommo le influenze

            // Registro tutte le fazioni presenti
            if (!this.idFazioni.contains(citta.fazione)) {
                // Only a faction's first city adds to the weights and to descNomiFazioni, so each
                // name appears once, followed by "; ".
                pesiLista.add(citta.ordine);
                sommaPesi += citta.ordine;

                this.idFazioni.add(citta.fazione);
                if (citta.fazione == 0) {
                    this.descNomiFazioni += appSettings.getset_stringa(this.context, "Dinastia_Cognome", "", false, "").toUpperCase() + "; ";
                }
                else {
                    this.descNomiFazioni += Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_nome_" + String.valueOf(citta.fazione), this.context) + "; ";
                }
            }
        }

        // Il peso e' la media degli indici
        this.ordine = (int) ((double) sommaPesi / pesiLista.size());

        if (this.influenzaPolitica > 0) {
            // Dividing the sum by cities times 100 and scaling back by 100 yields the mean
            // influence. For example, 40, 60 and 80 give 180/300*100 = 60.
            this.influenzaPolitica = (int) (((double)this.influenzaPolitica / (listaCitta.size() * 100)) * 100);
        }

        // Truncated share of controlled cities: 2 of 3 gives 66, and an empty region gives 0
        // through the same NaN cast.
        this.percentualeControllo = (int) (((double)this.numCittaControllate / numCittaRegione) * 100);

        ArrayList<PresenzaMilitare> listaPres = DatiEsercito.getPresenzaMilitareFazioniByRegione(this.Id_regione, this.context);

        // Only faction 0's percentage is kept; entries for other factions are ignored.
        for (PresenzaMilitare pre : listaPres) {
            if (pre.id_fazione == 0) {
                this.influenzaMilitare = pre.percentuale;
                break;
            }
        }


    }

    @Override
    public void generaDescrizioniCarta() {
        this.ID = this.Id_regione;

        // Etichetta Superiore
        this.etiSuperiore = context.getString(R.string.mng_eti_regione).toUpperCase();

        // Nome regione
        this.titolo = this.nome;

        // Immagine
        if (this.slot == 1) {
            // Only slot 1 varies with the current act read from the parameters, so act 2 gives
            // regione_1_atto_2. Other slots use regione_ plus the slot number.
            int atto = DatiParametri.getValoreParametro(tipoParametro.atto, this.context);
            this.url_immagine = "regione_" + String.valueOf(this.slot) + "_atto_" + String.valueOf(atto);
        }
        else
            this.url_immagine = "regione_" + String.valueOf(this.slot);

        // Stemma
        this.url_immagine_small_rigth = "";
        // Exactly one faction present shows the conquered text and that faction's crest. Zero or
        // several factions fall through to the contested text and image.
        if (this.idFazioni != null && this.idFazioni.size() == 1) {
            if (this.idFazioni.get(0) == 0)
                this.descrizione = context.getString(R.string.mng_regioni_stato_conquistata);
            else
                this.descrizione = context.getString(R.string.mng_regioni_stato_conquistata);

            this.url_immagine_small_left = "fazione_" + DatiFazione.getStemmaFazione(this.idFazioni.get(0),this.context);
        }
        else {
            this.descrizione = context.getString(R.string.mng_regioni_stato_contesa);
            this.url_immagine_small_left = "regione_contesa";
        }

        this.descrizione += " " + this.descNomiFazioni;

        // Valori
            this.etiCampo1 = context.getString(R.string.mng_regione_influenza_politica_eti) + ": ";
            // %02d pads to two digits, so 7 shows as 07 %.
            this.valoreCampo1 = String.format(Locale.US, "%02d", this.influenzaPolitica) + " %";

            this.etiCampo2 = context.getString(R.string.mng_regione_presenza_militare_eti) + ": ";
            this.valoreCampo2 = String.format(Locale.US, "%02d", this.influenzaMilitare) + " %";

            this.etiCampo3 = context.getString(R.string.mng_regioni_conquista_eti);
            // _NUM1_ and _NUM2_ become the controlled and total city counts, and the bottom label
            // repeats the control percentage.
            this.valoreCampo3 = context.getString(R.string.mng_regioni_conquista_desc).replace("_NUM1_", String.valueOf(this.numCittaControllate)).replace("_NUM2_", String.valueOf(this.numCittaRegione));
            this.punteggio3 = this.percentualeControllo;

            this.etiInferiore = String.format(Locale.US, "%02d", this.punteggio3) + " %";
    }

}
