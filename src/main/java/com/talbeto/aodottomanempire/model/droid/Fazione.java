/*
 * Builds the management-card view of one faction from a DatiFazione record. The constructor copies
 * the raw values and creates the diplomatic agreement. It then fills the cultural comparison text,
 * the military comparison text and finally the inherited card fields. The text builders query
 * cities, regions and armies through the static Dati* helpers with the inherited context.
 * generaDescrizioniCarta reads the intesa object, so it must run after that object exists. Faction
 * id 0 is the id the queries use for the player's own cities and armies, and it gets a different
 * title, image and no diplomatic fields.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Fazione extends ElementoGestionale {

    //dati elementari
    public int Id_fazione;
    public String nome;
    public String dinastia;
    public int politica_estera;
    public int stato;
    public int ambasciatore;
    public int missione;
    public int temperamento;
    public int liv_sfida;
    public int punti_conquista;
    public int punti_influenza;
    public int mod_conquista;
    public int mod_influenza;
    public int stemma;
    public int colore;
    public int punteggioIntesa;
    public int numCittaControllate;
    public int percCittaControllate;
    public int presenzaMilitare;
    public int dimensioneEsercito;
    public int conversioneCulturale;

    //dati aggiuntivi
    public FazioneIntesaDiplomatica intesa;
    /**
     * These text fields start empty and the builder methods append to them with +=, so each
     * builder is meant to run once per object; a second call would repeat the descriptor in the
     * same string.
     */
    public String descSupremaziaMilitare = "";
    public String dettaglioSupremaziaMilitare = "";
    /**
     * Player's share of the combined soldiers, from 0 to 100; it stays at its default 0 when
     * neither side has any troops.
     */
    public int rapportoSupremaziaMilitare;
    /**
     * These two totals sum only armies with tipologia 1, unlike forzaFazione and forzaGiocatore in
     * generaDatiForzeMilitari, which count every army in the list.
     */
    public int totaleEsercitoFazione;
    public int totaleEsercitoGiocatore;
    public String descConversioneCulturale = "";
    public String dettaglioConversioneCulturale = "";

    public Fazione(DatiFazione fazione, Context context) {
        super(context);

        //dati elementari
        this.Id_fazione = fazione.Id;
        // Names are stored uppercased, so the record must carry non-null nome and dinastia or the
        // constructor fails here.
        this.nome = fazione.nome.toUpperCase();
        this.dinastia = fazione.dinastia.toUpperCase();
        this.politica_estera = fazione.politica_estera;
        this.stato = fazione.stato;
        this.ambasciatore = fazione.ambasciatore;
        this.missione = fazione.missione;
        this.temperamento = fazione.temperamento;
        this.liv_sfida = fazione.liv_sfida;
        this.punti_conquista = fazione.punti_conquista;
        this.punti_influenza = fazione.punti_influenza;
        this.mod_conquista = fazione.mod_conquista;
        this.mod_influenza = fazione.mod_influenza;
        this.stemma = fazione.stemma;
        this.colore = fazione.colore;
        this.punteggioIntesa = fazione.punteggioIntesa;
        this.numCittaControllate = fazione.numCittaControllate;
        this.percCittaControllate = fazione.percCittaControllate;
        this.presenzaMilitare = fazione.presenza_militare;
        this.dimensioneEsercito = fazione.dimensione_esercito;
        this.conversioneCulturale = fazione.conversioneCulturale;

        //intesa diplomatica
        this.intesa = new FazioneIntesaDiplomatica(0, fazione.Id, fazione.stato, context);

        //calcola il dettaglio degli influenza
        generaInfluenzaGiocatore();

        //calcola i dati forza militare
        generaDatiForzeMilitari();

        //genera le altre info per la carta
        generaDescrizioniCarta();
    }


    //metodo che genera il dettaglio e la descrizione dell'influenza culturale
    public void generaInfluenzaGiocatore() {
        //prima vedo come e' ripartita l'influenza delle citta' di quella fazione
        dettaglioConversioneCulturale = context.getString(R.string.mng_fazione_ag_rapportocultura_fazione) +
                ":\n";

        // The first block lists every city of this faction with its region and influence,
        // zero-padded to two digits, so an influence of 7 is written as 07%.
        List<DatiCitta> citta = DatiCitta.getListaCittaByFazione(this.Id_fazione, context);
        for (DatiCitta c : citta) {
            dettaglioConversioneCulturale += c.nome.toUpperCase() + " (" + DatiRegione.getNomeRegione(c.regione, context) + "): " + String.format(Locale.US, "%02d", c.influenza) + "%\n";
        }

        dettaglioConversioneCulturale += "\n" + context.getString(R.string.mng_fazione_ag_rapportocultura_giocatore) +
                "\n";

        // The list variable is reused for faction 0, the player's cities, written in the same line
        // format after the second heading.
        citta = DatiCitta.getListaCittaByFazione(0, context);
        for (DatiCitta c : citta) {
            dettaglioConversioneCulturale += c.nome.toUpperCase() + " (" + DatiRegione.getNomeRegione(c.regione, context) + "): " + String.format(Locale.US, "%02d", c.influenza) + "%\n";
        }

        //calcolo
        if (conversioneCulturale <= 35) {
            descConversioneCulturale += " " + context.getString(R.string.mng_fazione_ag_conversione_bassa);
        } else if (conversioneCulturale > 35 && conversioneCulturale <= 70) {
            descConversioneCulturale += " " + context.getString(R.string.mng_fazione_ag_conversione_media);
        } else {
            descConversioneCulturale += " " + context.getString(R.string.mng_fazione_ag_conversione_alta);
        }
        descConversioneCulturale += " (" + String.format(Locale.US, "%02d", conversioneCulturale) + "%" + ")";
    }


    //metodo che calcola la forza di un esercito fornitagli in entrata
    public int calcolaForzaEsercito(ArrayList<DatiEsercito> listaEserciti) {
        int forza = 0;
        for (DatiEsercito esercito : listaEserciti) {
            forza += esercito.dimensione;
        }
        return forza;
    }


    //metodo invocato per determinare la preponderanza dell'esercito fra quello del giocatore e quello della fazione
    public void generaDatiForzeMilitari() {
        ArrayList<DatiEsercito> listaFazione = DatiEsercito.getDatiEsercitoByFazione(this.Id_fazione, context);
        ArrayList<DatiEsercito> listaGiocatore = DatiEsercito.getDatiEsercitoByFazione(0, context);

        //La supremazia e' un numero percentuale che indica quanto l'esercito del giocatore pesa sul totale dei soldati (giocatore+fazione)
        int forzaFazione = calcolaForzaEsercito(listaFazione);
        int forzaGiocatore = calcolaForzaEsercito(listaGiocatore);

        // Worked example: player 300 and faction 700 give 300 / 1000 * 100 = 30. The int cast
        // truncates, so 1 against 2 gives 33. When both are 0 the division is skipped and the
        // ratio keeps 0.
        int sommaForze = forzaFazione + forzaGiocatore;
        if (sommaForze != 0) {
            rapportoSupremaziaMilitare = (int) (((double) (forzaGiocatore)) / sommaForze * 100);
        }

        //calcolo il descrittore
        if (rapportoSupremaziaMilitare <= 20) {
            descSupremaziaMilitare += " " + context.getString(R.string.mng_esercito_supremazia_andamento_7);
        } else if (rapportoSupremaziaMilitare > 20 && rapportoSupremaziaMilitare <= 40) {
            descSupremaziaMilitare += " " + context.getString(R.string.mng_esercito_supremazia_andamento_6);
        } else if (rapportoSupremaziaMilitare > 40 && rapportoSupremaziaMilitare <= 60) {
            descSupremaziaMilitare += " " + context.getString(R.string.mng_esercito_supremazia_andamento_5);
        } else if (rapportoSupremaziaMilitare > 60 && rapportoSupremaziaMilitare <= 80) {
            descSupremaziaMilitare += " " + context.getString(R.string.mng_esercito_supremazia_andamento_4);
        } else {
            descSupremaziaMilitare += " " + context.getString(R.string.mng_esercito_supremazia_andamento_3);
        }
        descSupremaziaMilitare += " (" + String.format(Locale.US, "%02d", rapportoSupremaziaMilitare) + "%" + ")";

        //nome localizzato della fazione
        String etiTitoloEsercito;
        String nomeFazione = String.valueOf(this.Id_fazione);
        // The faction's display name comes from a resource key built from its numeric id, not from
        // the nome field. The soldier count in the header is forzaFazione over all armies, while
        // the rows below list only tipologia 1 armies.
        etiTitoloEsercito = Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_nome_" + nomeFazione, context).toUpperCase() + ": " + forzaFazione + " " + context.getString(R.string.mng_esercito_eti_soldati);
        dettaglioSupremaziaMilitare = etiTitoloEsercito + "\n";
        for (DatiEsercito esercito : listaFazione) {
            if (esercito.tipologia == 1) {
                totaleEsercitoFazione += esercito.dimensione;
                dettaglioSupremaziaMilitare += " " + esercito.nome.toUpperCase() + " " + String.valueOf(esercito.dimensione) + " " + context.getString(R.string.mng_esercito_eti_soldati) + ", " + context.getString(R.string.mng_eti_regione) + ": " + DatiRegione.getNomeRegione(esercito.regione, context) + "\n";
            }
        }

        //aggiungo l'esercito del giocatore al dettegli della supremazia militare
        dettaglioSupremaziaMilitare += "VS.\n";
        // The player's header uses the dynasty surname stored in the app settings rather than any
        // faction record.
        String nomeGiocatore = appSettings.getset_stringa(context, "Dinastia_Cognome", "", false, "");
        etiTitoloEsercito = nomeGiocatore.toUpperCase() + ": " + forzaGiocatore + " " + context.getString(R.string.mng_esercito_eti_soldati);
        // A newline is prepended to the whole faction block, including the VS. separator added
        // above, before the player's header is appended.
        dettaglioSupremaziaMilitare = "\n" + dettaglioSupremaziaMilitare + etiTitoloEsercito + "\n";
        for (DatiEsercito esercito : listaGiocatore) {
            if (esercito.tipologia == 1) {
                totaleEsercitoGiocatore += esercito.dimensione;
                dettaglioSupremaziaMilitare += " " + esercito.nome + " " + String.valueOf(esercito.dimensione) + " " + context.getString(R.string.mng_esercito_eti_soldati) + ", " + context.getString(R.string.mng_eti_regione) + ": " + DatiRegione.getNomeRegione(esercito.regione, context) + "\n";
            }
        }
    }


    //metodi
    @Override
    public tipoElementoGestionale setTipo() {
        return tipoElementoGestionale.fazione;
    }

    /**
     * Fills the inherited card fields: the header texts and images first, then six label, value
     * and help triples. For any faction other than 0 it relies on intesa having been set by the
     * constructor.
     */
    @Override
    public void generaDescrizioniCarta() {

        this.ID = this.Id_fazione;

        if (this.nome != null) {

            etiSuperiore = dinastia;

            // The player's faction takes its title from FazioneGiocatore and its image from the
            // heraldry set. Other factions show their own name, the diplomatic state label and a
            // small right icon chosen by stato.
            if (Id_fazione == 0) {
                titolo = (new FazioneGiocatore(context)).nomeRegno;
                descrizione = context.getString(R.string.mng_loc_fazione_eti_stato_giocatore);
                url_immagine = "araldica_" + String.valueOf(this.stemma);
            } else {
                titolo = nome.toUpperCase();
                descrizione = this.intesa.etichetta_stato;
                url_immagine_small_rigth = "fazione_stato_" + String.valueOf(this.stato);
                url_immagine = "fazione_" + String.valueOf(this.stemma);
            }

            //descrizione della carta
            if (stato != 4) {
                descrizione += " " + context.getString(R.string.mng_mappa_città_eti) + ": " + String.valueOf(numCittaControllate) + " (" + String.format(Locale.US, "%02d", conversioneCulturale) + "% " + context.getString(R.string.mng_fazione_eti_rapporto_cultura) + "). " + context.getString(R.string.caratteristica_esercito_titolo) + ": " + String.valueOf(dimensioneEsercito) + " " + context.getString(R.string.mng_esercito_eti_soldati) + ".";
            }
        }

        //scalare 1
        etiCampo1 = context.getString(R.string.mng_regione_progresso_eti) + ": ";
        valoreCampo1 = String.format(Locale.US, "%02d", this.percCittaControllate) + " %";
        aiutoCampo1 = context.getString(R.string.mng_fazione_progresso_desc);

        //scalare 2
        etiCampo2 = context.getString(R.string.mng_regione_presenza_militare_eti) + ": ";
        valoreCampo2 = String.format(Locale.US, "%02d", this.presenzaMilitare) + " %";
        aiutoCampo2 = context.getString(R.string.mng_fazione_presenza_militare_desc);

        //scalare 3 - intesa diplomatica
        if (Id_fazione == 0) {
            etiCampo3 = "";
            valoreCampo3 = "";
            aiutoCampo3 = "";
        } else {
            etiCampo3 = context.getString(R.string.mng_fazione_intesadiplomatica_titolo) + ": ";
            valoreCampo3 = String.format(Locale.US, "%02d", this.intesa.punteggio) + " %";
            aiutoCampo3 = context.getString(R.string.mng_fazione_intesadiplomatica_descrizione);
        }
        // Priority order: an intesa stato of 0 forces the hostile icon whatever the attitude.
        // Otherwise atteggiamento chooses the friendly, hostile or neutral icon, with neutral for
        // any other attitude.
        if ((this.intesa != null) && (Id_fazione != 0)) {
            if (this.intesa.stato == 0) {
                url_immagine_small_left = "fazione_ostile";
            } else if (this.intesa.atteggiamento == tipoAtteggiamento.amichevole) {
                url_immagine_small_left = "fazione_felice";
            } else if (this.intesa.atteggiamento == tipoAtteggiamento.ostile) {
                url_immagine_small_left = "fazione_ostile";
            } else {
                url_immagine_small_left = "fazione_neutra";
            }
            etiInferiore = this.intesa.etichetta_atteggiamento;
        }

        //scalare 4 - politica estera
        etiCampo4 = context.getString(R.string.mng_fazione_politicaestera_titolo) + ": ";
        // Value and help come from resource keys built from the number; for example a
        // politica_estera of 2 reads mng_fazione_politicaestera_2_titolo and
        // mng_fazione_politicaestera_2_descrizione. Field 5 builds temperamento keys the same way.
        valoreCampo4 = Utility.getValoreDaChiaveRisorsaFile("mng_fazione_politicaestera_" + String.valueOf(this.politica_estera) + "_titolo", context);
        aiutoCampo4 = Utility.getValoreDaChiaveRisorsaFile("mng_fazione_politicaestera_" + String.valueOf(this.politica_estera) + "_descrizione", context);

        //scalare 5 - temperamento
        etiCampo5 = context.getString(R.string.mng_fazione_temperamento_titolo) + ": ";
        valoreCampo5 = Utility.getValoreDaChiaveRisorsaFile("mng_fazione_temperamento_" + String.valueOf(this.temperamento) + "_titolo", context);
        aiutoCampo5 = Utility.getValoreDaChiaveRisorsaFile("mng_fazione_temperamento_" + String.valueOf(this.temperamento) + "_descrizione", context);

        //scalare 6 - ambasciatore
        etiCampo6 = context.getString(R.string.mng_fazione_eti_ambasciatore) + ": ";
        // An ambasciatore of 0 means none is assigned, and the field shows the none text with
        // instructions. Any other value is passed as an id to Personaggio for the name and to
        // Ambasciatore for the bonus description.
        if (this.ambasciatore == 0) {
            valoreCampo6 = context.getString(R.string.mng_fazione_ag_ambasciatore_nessuno);
            aiutoCampo6 = context.getString(R.string.mng_fazione_ag_ambasciatore_istruzioni);
        } else {
            valoreCampo6 = (new Personaggio(this.ambasciatore, context)).nomeCompleto;
            aiutoCampo6 = new Ambasciatore(this.ambasciatore, context).descBonus;
        }
    }

}
