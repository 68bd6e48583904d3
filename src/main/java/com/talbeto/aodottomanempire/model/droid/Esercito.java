/*
 * Builds and saves armies and turns one saved army into the strings and image names of a display
 * card. The constructor copies a DatiEsercito record into public fields and then fills the
 * inherited card fields from them: faction label, images, status text, title, morale, equipment
 * and vigour, size, level, and a general or spy slot. The static creators insert a new army row,
 * then make its units with random unit codes and insert those rows tagged with the new army id.
 * Every creator borrows MainActivity's database when an instance exists and otherwise opens its
 * own DataBaseBOT, which only it then closes.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Questa classe rappresenta un Esercito, si comunicano al contenitore stringhe e
 * immagini in grado di rappresentarlo al meglio.
 */
public class Esercito extends ElementoGestionale {

    public int Id, numero, livello, esperienza, fazione, tipologia, generale,
            stato, operazione, regione, citta, num_vittorie, num_battaglie,
            dimensione, equipaggiamento, vigore, morale;
    public int perc_vittorie, spia;
    public String nome;

    /**
     * Every field must be copied before generaDescrizioniCarta runs, because that method reads
     * them to build the card text; moving the call earlier would leave the card with default zero
     * values.
     */
    public Esercito(DatiEsercito datiEsercito, Context context) {
        super(context);

        Id = datiEsercito.Id;
        numero = datiEsercito.numero;
        nome = datiEsercito.nome;
        livello = datiEsercito.livello;
        esperienza = datiEsercito.esperienza;
        fazione = datiEsercito.fazione;
        tipologia = datiEsercito.tipologia;
        generale = datiEsercito.generale;
        stato = datiEsercito.stato;
        operazione = datiEsercito.operazione;
        regione = datiEsercito.regione;
        citta = datiEsercito.citta;
        num_vittorie = datiEsercito.num_vittorie;
        num_battaglie = datiEsercito.num_battaglie;
        dimensione = datiEsercito.dimensione;
        equipaggiamento = datiEsercito.equipaggiamento;
        vigore = datiEsercito.vigore;
        morale = datiEsercito.morale;
        perc_vittorie = datiEsercito.perc_vittorie;
        spia = datiEsercito.spia;

        generaDescrizioniCarta();

    }

    // ********************************************************************************************
    // Static Function
    // ********************************************************************************************

    public static String getEtichettaTipologia(int fazione, int tipologia, Context context) {
        // The result is the same uppercased label whatever faction and type are passed.
        String etichetta = context.getString(R.string.mng_esercito_eti_esercito).toUpperCase();
        return etichetta;
    }

    /**
     * Numbers armies per faction and type as the current count plus one: with two armies of that
     * type already in the faction, the new one is number 3.
     */
    public static int ottieniNumeroEsercito(int fazione, int tipologia, Context context) {
        int numero;
        numero = DatiEsercito.contaTipologiaEsercitoByFazione(fazione, tipologia, context) + 1;
        return numero;
    }
    // ********************************************************************************************
    // Virtual Function
    // ********************************************************************************************

    @Override
    public tipoElementoGestionale setTipo() {
        return tipoElementoGestionale.esercito;
    }

    @Override
    public void generaDescrizioniCarta() {
        // Copies the army id into the inherited card id so the card and its army share one
        // identifier.
        ID = Id;
        // ETICHETTA SUPERIORE
        if (fazione != 0) {
            // A faction value of 0 means the player's own army, so the label comes from the
            // player's kingdom name; other factions look up a resource key built from the faction
            // number, for example "loc_ui_mng_loc_fazione_descrizione_3".
            etiSuperiore = Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_descrizione_" + String.valueOf(fazione), context).toUpperCase();
        } else {
            FazioneGiocatore fg = new FazioneGiocatore(context);
            etiSuperiore = fg.nomeRegno;
        }
        // IMMAGINE SOPRA
        url_immagine_small_left = "esercito_tipo_" + String.valueOf(tipologia);
        // IMMAGINE SOTTO
        url_immagine_small_rigth = "esercito_stato_" + String.valueOf(stato);
        // DESCRIZIONE IN RILIEVO
        descrizione = Utility.getValoreDaChiaveRisorsaFile("mng_esercito_stato_" + String.valueOf(stato), context).replace("_NOME_", DatiRegione.getNomeRegione(regione, context).toUpperCase());
        // Armies of other factions replace the status text set just above with the opponent
        // variant of the same status key, so both keys must exist for each status number used.
        if (this.fazione != 0) {
            descrizione = Utility.getValoreDaChiaveRisorsaFile("mng_esercito_avversario_stato_" + String.valueOf(stato), context).replace("_NOME_", DatiRegione.getNomeRegione(regione, context).toUpperCase());

            // A spy is attached only when spia is non-zero; the spy's task of type 4 reports
            // codice_missione -1, which picks the state 0 suffix, and any other value picks state
            // 1.
            if (this.spia != 0) {
                // 4: incarico di spionaggio su un esercito
                if (DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(this.spia, 4, context).codice_missione == -1) {
                    descrizione = descrizione + " - " + context.getString(R.string.mng_spia_esercito_stato_0);
                } else {
                    descrizione = descrizione + " - " + context.getString(R.string.mng_spia_esercito_stato_1);
                }
            }

        }

        // Only statuses 4 and 6 fill the _CITTA_ placeholder; if the city lookup returns null the
        // placeholder stays in the text.
        if (stato == 4 || stato == 6) {
            DatiCitta dc = DatiCitta.getCittaByID(citta, context);
            if (dc != null) {
                descrizione = descrizione.replace("_CITTA_", dc.nome.toUpperCase());
            }
        }
        // TITOLO
        titolo = nome;

        // IMMAGINE
        if (fazione != 0) {
            // Other factions show their coat of arms from the faction data, while the player's
            // army uses the dynasty heraldry index from app settings, with 0 as default.
            url_immagine = "fazione_" + String.valueOf(DatiFazione.getStemmaFazione(fazione, context));
        } else {
            url_immagine = "araldica_" + String.valueOf(appSettings.getset_integer(context,
                    "Dinastia_Araldica", 0, false, 0));
        }

        // CAMPO 1
        etiCampo1 = context.getString(R.string.mng_esercito_eti_morale) + ": ";
        // Pads to at least two digits with US locale so digits stay ASCII: morale 7 shows as "07
        // %", morale 100 as "100 %".
        valoreCampo1 = String.format(Locale.US, "%02d", morale) + " %";
        aiutoCampo1 = context.getString(R.string.mng_esercito_morale_spiegazione);

        // CAMPO 2
        etiCampo2 = context.getString(R.string.mng_esercito_eti_equipaggiamento) + ": ";
        valoreCampo2 = String.format(Locale.US, "%02d", equipaggiamento) + " %";
        aiutoCampo2 = context.getString(R.string.mng_esercito_equipaggiamento_spiegazione);

        // CAMPO 3
        etiCampo3 = context.getString(R.string.mng_esercito_eti_vigore) + ": ";
        valoreCampo3 = String.format(Locale.US, "%02d", vigore) + " %";
        aiutoCampo3 = context.getString(R.string.mng_esercito_vigore_spiegazione);

        // DIMENSIONE
        etiInferiore = String.valueOf(dimensione);
        // The size line reads like "850 " plus the soldiers label; it is reused as the value of
        // field 5 below, so it must be built first.
        etiInferiore = etiInferiore + " " + context.getString(R.string.mng_esercito_eti_soldati);

        // CAMPO LIVELLO
        etiCampo4 = context.getString(R.string.mng_esercito_eti_livello);
        // Shows level against the configured maximum, e.g. "2/" followed by that maximum; the help
        // text replaces _NUM_ with the unit slots granted per level.
        valoreCampo4 = String.valueOf(livello) + "/" + String.valueOf(Parametri.ESERCITO_MAX_LIVELLO());
        aiutoCampo4 = context.getString(R.string.mng_esercito_livello_spiegazione).replace("_NUM_", String.valueOf(Parametri.ESERCITO_SLOT_UNITA_PER_LIVELLO()));

        // CAMPO DIMENSIONE
        etiCampo5 = context.getString(R.string.mng_esercito_eti_dimensione);
        valoreCampo5 = etiInferiore;
        aiutoCampo5 = context.getString(R.string.mng_esercito_dimensione_spiegazione);

        // CAMPO GENERALE / SPIA
        if (this.fazione == 0) {
            etiCampo6 = context.getString(R.string.mng_esercito_eti_generale) + ": ";
            if (this.generale == 0) {
                valoreCampo6 = context.getString(R.string.mng_esercito_ag_generale_nessuno);
                aiutoCampo6 = context.getString(R.string.mng_esercito_ag_generale_istruzioni);
            } else {
                // Name and bonus text come from two separate objects built from the same character
                // id.
                Personaggio pers = new Personaggio(generale, context);
                valoreCampo6 = pers.nomeCompleto;
                Generale generale_c = new Generale(generale, context);
                aiutoCampo6 = generale_c.descBonus;
            }
        } else {
            etiCampo6 = context.getString(R.string.mgn_spia_eti) + ": ";

            if (this.spia == 0) {
                valoreCampo6 = context.getString(R.string.mng_ag_spia_nessuna);
                aiutoCampo6 = context.getString(R.string.mng_ag_spia_istruzioni);
            } else {
                Personaggio pers = new Personaggio(this.spia, context);
                valoreCampo6 = pers.nomeCompleto;
                Spia s = new Spia(this.spia, context);
                aiutoCampo6 = s.descBonus;
            }
        }

    }

    // ********************************************************************************************
    // Creazione di eserciti
    // ********************************************************************************************

    public static int creaEsercitoMercenariGiocatore(int tipologia, int morale, int equipaggiamento, int vigore,
                                              int dimensione_esercito, int categoria_principale_idx, int livello, Context context) {

        // Returns the new army's database id, used below to tie each unit row to this army.
        int esercito;
        MainActivity ma;
        DataBaseBOT db;

        // When the activity instance exists its database is borrowed and left open; otherwise a
        // private connection is opened here and closed before return.
        ma = MainActivity.getInstance();
        if (ma != null) {
            db = ma.getDb();
        } else {
            db = new DataBaseBOT(context);
        }


        // Faction 0 marks the army as the player's, so it is numbered among the player's armies of
        // this type.
        int numero_esercito = ottieniNumeroEsercito(0, tipologia, context);
        // Creo l'esercito
        DatiEsercito de = new DatiEsercito(numero_esercito, livello,
                0, 0, tipologia,
                0, 0,
                1, 0, 0, 0, morale, vigore, equipaggiamento, 0,
                0, context);

        // The long returned by the insert is narrowed to int and used as the army key for its
        // units.
        esercito = (int) db.inserisciDatiEsercito(de);

        int codice_min = Parametri.ESERCITO_COD_MIN_UNITA_MILITARI();
        int codice_max = Parametri.ESERCITO_COD_MAX_UNITA_MILITARI();

        ArrayList<DatiEsercitoUnita> listaEU = new ArrayList<>();
        // Unit ids are handed out in sequence, starting from the value this returns and rising by
        // one per unit.
        int maxID = DatiEsercitoUnita.getMaxIDDatiEsercitoUnita(context);


        for (int i = 0; i < dimensione_esercito; i++) {
            // Each unit draws a random code between the configured limits for military units; the
            // code decides the EsercitoUnita template whose type, level and state are copied.
            int cod = Utility.getNumero(codice_min, codice_max);
            EsercitoUnita eu = new EsercitoUnita(cod, context);

            // All mercenary units share the same value, the main category index times 100; index 3
            // gives 300 for every unit.
            int unita = categoria_principale_idx * 100;

            DatiEsercitoUnita deu = new DatiEsercitoUnita();
            deu.Id = maxID;
            deu.esercito = esercito;
            deu.fazione = 0;
            deu.unita = unita;
            deu.codice = eu.codice;
            deu.codice_tipo = eu.codiceTipoUnita;
            deu.livello = eu.livello;
            deu.salute = 100;
            deu.stato = eu.stato;

            maxID = maxID + 1;
            listaEU.add(deu);
        }
        // All unit rows are written in one call after the loop, so an empty list is passed when
        // dimensione_esercito is 0 or less.
        db.inserisciDatiEsercitoUnita(listaEU);

        if (ma == null) {
            db.closeDB();
        }

        return esercito;
    }

    public static int creaEsercito(DatiFazione fazione, DatiCitta citta, int tipo_esercito, int dimensione_esercito,
                            int tot_unita, Context context) {
        int esercito, bonus_lv, unita;
        MainActivity ma;
        DataBaseBOT db;

        ma = MainActivity.getInstance();
        if (ma != null) {
            db = ma.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        // The army is placed in the given city and its region, and starts at level 1.
        int ls_edificio = citta.Id;
        int ls_regione = citta.regione;

        int numero_esercito = ottieniNumeroEsercito(fazione.Id, tipo_esercito, context);

        // dimensione_esercito is passed three times, so the three stats in those positions start
        // with the same value.
        DatiEsercito de = new DatiEsercito(numero_esercito, 1,
                0, fazione.Id, tipo_esercito,
                0, 0, ls_regione, ls_edificio, 0,
                0, dimensione_esercito, dimensione_esercito, dimensione_esercito, 0, 0, context);

        esercito = (int) db.inserisciDatiEsercito(de);

        // CREA UNITA' DI ESERCITO
        int codice_min = Parametri.ESERCITO_COD_MIN_UNITA_MILITARI();
        int codice_max = Parametri.ESERCITO_COD_MAX_UNITA_MILITARI();

        ArrayList<DatiEsercitoUnita> listaEU = new ArrayList<>();
        int maxID = DatiEsercitoUnita.getMaxIDDatiEsercitoUnita(context);

        // The number of units comes from tot_unita, separate from dimensione_esercito.
        for (int i = 0; i < tot_unita; i++) {
            int cod = Utility.getNumero(codice_min, codice_max);
            EsercitoUnita eu = new EsercitoUnita(cod, context);

            // BONUS
            unita = eu.unitàBase;
            // Levels above 1 add a per-level bonus to the base unit value: base 10, bonus 2, level
            // 3 gives 10 + 6 = 16; level 1 keeps the base.
            if (eu.livello > 1) {
                bonus_lv = eu.unitàBonusLivello * eu.livello;
                unita = unita + bonus_lv;
            }

            DatiEsercitoUnita deu = new DatiEsercitoUnita();
            deu.Id = maxID;
            deu.esercito = esercito;
            deu.fazione = fazione.Id;
            deu.unita = unita;
            deu.codice = eu.codice;
            deu.codice_tipo = eu.codiceTipoUnita;
            deu.livello = eu.livello;
            deu.salute = 100;
            deu.stato = eu.stato;
            maxID = maxID + 1;

            listaEU.add(deu);
        }

        // Units are inserted as one batch, then a private connection, if opened, is closed.
        db.inserisciDatiEsercitoUnita(listaEU);

        if (ma == null) {
            db.closeDB();
        }

        return esercito;

    }

    /**
     * idLUOCA plus one becomes the new army's number; valore feeds both the search for undefended
     * cities and regions and the unit count and level range below.
     */
    public static int creaEsercito(DatiFazione fazione, int livello, int tipo_esercito, int valore, int idLUOCA,
                            boolean accampato, Context context) {
        int esercito, idEdificio, edificio_limite = 0, regione, stato, operazione;
        MainActivity ma;
        DataBaseBOT db;

        // APPOGGIO
        ma = MainActivity.getInstance();
        if (ma != null) {
            db = ma.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        // PARTE INIZIALE
        stato = Parametri.ES_STATO_DIFESA_REGIONE();
        // Prefers a city of the faction with no defending army; if one is found the army defends
        // it, otherwise it looks for an undefended region of the faction.
        DatiCitta dc = DatiCitta.getCittaSenzaDifesaEsercitoByFazione(fazione.Id,
                valore, context);
        if (dc != null) {
            stato = Parametri.ES_STATO_DIFESA_CITTA();
            edificio_limite = dc.Id;
            idEdificio = edificio_limite;
            regione = dc.regione;
            operazione = Parametri.ES_OPER_DIFENDI_CITTA();
        } else {
            regione = DatiCitta.getRegioneSenzaDifesaEsercitoByFazione(fazione.Id,
                    valore, context);
            operazione = Parametri.ES_OPER_DIFENDI_TERRITORIO();
            idEdificio = 0;

            // A region result of 0 for a non-player faction means nothing is left to defend, so
            // the army waits and is placed in region 1.
            if (regione == 0 && fazione.Id != 0) {
                // ALZO L'ESERCITO PERCHÉ NON HA AREE DA DIFENDERE!
                operazione = Parametri.ES_OPER_INATTESA();
                stato = Parametri.ES_STATO_INATTESA();
                regione = 1;
            }
        }

        // A camped army always ends up in the waiting camp state, whatever target was chosen
        // above.
        if (accampato) {
            stato = Parametri.ES_STATO_ACCAMPATO_INATTESA();
            operazione = Parametri.ES_OPER_ACCAMPAMENTO();
        }

        // CALCOLI
        int esperienze = Utility.getNumero(0, 10) + fazione.temperamento + livello;
        int vittorie = Utility.getNumero(0, esperienze);
        int sconfitte = esperienze - vittorie;
        int vig = 100;
        int dime = Utility.getNumero(90, 100);
        if (sconfitte > vittorie) {
            dime = Utility.getNumero(80, 100);
            dime = dime - sconfitte * 2;
        }

        int equi = 100 - esperienze * 2;
        vig = vig - esperienze;

        // Stored experience weights each victory and defeat by the configured per-result
        // experience values.
        int esp = (vittorie * Parametri.ESERCITO_ESPERIENZA_VITTORIA()) + (sconfitte * Parametri.ESERCITO_ESPERIENZA_SCONFITTA());
        // CREA L'ESERCITO
        DatiEsercito de = new DatiEsercito(idLUOCA + 1, livello,
                esp, fazione.Id, tipo_esercito, 0, stato, regione,
                idEdificio, vittorie, esperienze, dime, equi, vig, 0, operazione, context);

        esercito = (int) db.inserisciDatiEsercito(de);
        // CREA LE SUE UNITA'

        // INIZIO CREAZIONE ARMATA
        int codice_min = Parametri.ESERCITO_COD_MIN_UNITA_MILITARI();
        int codice_max = Parametri.ESERCITO_COD_MAX_UNITA_MILITARI();
        int tot_unita = 0, liv_min, liv_max, cod, liv, bonus_lv, id_unit;
        EsercitoUnita eu;
        DatiEsercitoUnita deu;
        ArrayList<DatiEsercitoUnita> leu = new ArrayList<>();
        int IDMax = DatiEsercitoUnita.getMaxIDDatiEsercitoUnita(context);

        // Player armies get four units per level; other factions get (valore + 1) per level, e.g.
        // valore 2 and level 3 give 9; either way no more than 20.
        tot_unita = livello * 4;

        if (fazione.Id != 0) {
            tot_unita = (valore + 1) * livello;
        }

        if (tot_unita > 20) {
            tot_unita = 20;
        }

        for (int i = 0; i < tot_unita; i++) {
            // The unit level range is half the army level minus one, at least 1, up to level plus
            // valore minus one, at most 5: army level 4 with valore 2 gives 1 to 5.
            liv_min = livello / 2 - 1;
            if (liv_min < 1) {
                liv_min = 1;
            }
            liv_max = livello + valore - 1;
            if (liv_max > 5) {
                liv_max = 5;
            }
            liv = Utility.getNumero(liv_min, liv_max);

            // The upper bound passed here is one above the configured maximum code, unlike the
            // other creators.
            cod = Utility.getNumero(codice_min, codice_max + 1);

            eu = new EsercitoUnita(cod, context);
            // Here the level bonus uses the unit's own random level, and that level is stored in
            // the row instead of the template's.
            id_unit = eu.unitàBase;
            if (liv > 1) {
                bonus_lv = eu.unitàBonusLivello * liv;
                id_unit = id_unit + bonus_lv;
            }

            deu = new DatiEsercitoUnita();
            deu.Id = IDMax;
            deu.esercito = esercito;
            deu.fazione = fazione.Id;
            deu.unita = id_unit;
            deu.codice = eu.codice;
            deu.codice_tipo = eu.codiceTipoUnita;
            deu.livello = liv;
            deu.salute = 100;
            deu.stato = eu.stato;
            IDMax = IDMax + 1;
            leu.add(deu);

        }

        // All unit rows are inserted in one call before the optional close.
        db.inserisciDatiEsercitoUnita(leu);

        // SALVA E CHIUDI
        if (ma == null) {
            db.closeDB();
        }
        return esercito;
    }

    /**
     * Creates a level-based army for faction 99 already besieging the given city, and returns its
     * new database id.
     */
    public static int creaEsercitoRibelliEdImpostaAssedio(int livello, int tipo_esercito, DatiCitta edificio,
                                                   int idLUOCA, Context context) {
        int esercito_rb = 0;
        MainActivity ma;
        DataBaseBOT db;

        // APPOGGIO
        ma = MainActivity.getInstance();
        if (ma != null) {
            db = ma.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        // PARTE INIZIALE
        int stato = Parametri.ES_STATO_ASSEDIO_CITTA();
        int edificio_limite = edificio.Id;
        int regione = edificio.regione;
        int operazione = Parametri.ES_OPER_ATTACCA_CITTA();

        // CALCOLI
        int dime = Utility.getNumero(90, 100);
        int equi = Utility.getNumero(90, 100);
        int vig = Utility.getNumero(90, 100);

        // CREA L'ESERCITO (fazione 99: ribelli)
        DatiEsercito de = new DatiEsercito(idLUOCA + 1, livello, 0,
                99, tipo_esercito, 0, stato, regione, edificio_limite,
                0, 0, dime, equi, vig, 0, operazione, context);

        esercito_rb = (int) db.inserisciDatiEsercito(de);
        // CREA LE SUE UNITA'

        int codice_min = Parametri.ESERCITO_COD_MIN_UNITA_MILITARI();
        int codice_max = Parametri.ESERCITO_COD_MAX_UNITA_MILITARI();

        // Always four units per level; level 0 or below produces no units.
        int tot_unita = livello * 4;
        int idLUOCA_2 = idLUOCA + 1;
        for (int i = 0; i < tot_unita; i++) {
            // The unit level range upper bound is passed as livello + 1; with level 3 the roll
            // covers a bound of 1 to 4.
            int liv = Utility.getNumero(1, livello + 1);
            int cod = Utility.getNumero(codice_min, codice_max + 1);
            // This unit constructor also receives the army number idLUOCA + 1, with zero and false
            // for its other inputs.
            EsercitoUnita eu = new EsercitoUnita(idLUOCA_2, cod, 0, 0, false, context);
            int id_unit = eu.unitàBase;
            if (liv > 1) {
                int bonus_lv = eu.unitàBonusLivello * liv;
                id_unit = id_unit + bonus_lv;
            }
            // This row constructor sets no explicit Id, and each row is inserted as soon as it is
            // built instead of in one batch.
            DatiEsercitoUnita deu = new DatiEsercitoUnita(esercito_rb, 99, id_unit, eu.codice,
                    eu.codiceTipoUnita, liv, 100,
                    eu.stato);
            db.inserisciDatiEsercitoUnita(deu);
        }

        // SALVA E CHIUDI
        if (ma == null) {
            db.closeDB();
        }
        // A private connection, if one was opened, is closed before the army id is returned.
        return esercito_rb;
    }


}
