/*
 * Holds a relative's six skills and three traits, loading them from stored data by character id,
 * or rolling and saving new ones when none exist. The constructor then adds the bonuses of a worn
 * heirloom and title to the base skills. It can also build a text summary that lists those worn
 * items, so the summary is made only after they are set. generaCaratteristiche scales random skill
 * ceilings by base loyalty and a dynasty monument setting, then saves what it rolled.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;
import java.util.Locale;

public class ParenteCaratteristiche {


    /**
     * Base loyalty passed to the constructor; generaCaratteristiche derives the skill ceilings and
     * the trait offset from it.
     */
    int personalita;
    public int Id;
    public int skill_difesa;
    public int skill_potere;
    public int skill_gestione;
    public int skill_tattica;
    public int skill_intrigo;
    public int skill_diplomazia;
    public int tratto_caratteriale;
    public int tratto_passione;
    public int tratto_sessuale;
    public int amante;
    public CastelloCimelio cimelioIndossato;
    public CastelloTitolo titoloIndossato;

    /**
     * Extra per-character values taken from storage; generaCaratteristiche sets all three to 0,
     * and ParenteChat turns a 0 in the first two into a wish.
     */
    public int parametro_1;
    public int parametro_2;
    public int parametro_3;

    /**
     * Filled only when the constructor is asked for it and the id is not 0; otherwise it stays
     * null.
     */
    public String riepilogo;

    Context context;

    //***********************************
    //*** COSTRUZIONE PERSONAGGIO
    //***********************************

    public ParenteCaratteristiche(int idPersonaggio, int lealtàBase, boolean getRiepilogo, Context contesto) {

        this.context = contesto;
        this.Id = idPersonaggio;
        this.personalita = lealtàBase;
        cimelioIndossato = null;
        titoloIndossato = null;

        // Recupero dati caratteristiche se esistenti, altrimenti li creo
        if (this.Id != 0) {

            DatiParenteCaratteristiche dpc = DatiParenteCaratteristiche.getDatiParenteCaratteristiche(contesto, idPersonaggio);
            // No stored record yet, so new values are rolled; generaCaratteristiche also saves
            // them, and the next construction for this id loads them instead.
            if (dpc == null) {
                generaCaratteristiche(personalita);
            } else {
                this.skill_difesa = dpc.skill_difesa;
                this.skill_potere = dpc.skill_potere;
                this.skill_gestione = dpc.skill_gestione;
                this.skill_tattica = dpc.skill_tattica;
                this.skill_intrigo = dpc.skill_intrigo;
                this.skill_diplomazia = dpc.skill_diplomazia;
                this.tratto_caratteriale = dpc.tratto_caratteriale;
                this.tratto_passione = dpc.tratto_passione;
                this.tratto_sessuale = dpc.tratto_sessuale;
                this.amante = dpc.amante;
                this.parametro_1 = dpc.parametro1;
                this.parametro_2 = dpc.parametro2;
                this.parametro_3 = dpc.parametro3;

            }

            // Verifico presenza o meno di cimeli / titoli indossati --> se trovati aggiungo quel bonus alle caratteristiche
            DatiCastelloElementi dcePresente = DatiCastelloElementi.getCimelioByIDPersonaggio(Id, context);
            // An heirloom counts only while its durata is above 0; at 0 it is neither attached nor
            // added to the skills.
            if (dcePresente != null && dcePresente.durata>0) {
                CastelloCimelio cimelio = new CastelloCimelio(dcePresente.Id, dcePresente.codice, dcePresente.id_soggetto_1, dcePresente.durata, context);

                this.cimelioIndossato = cimelio;
                // Bonuses are added to this object only, on top of the stored or freshly rolled
                // values, so each construction applies them once.
                this.skill_difesa +=  this.cimelioIndossato.difesa;
                this.skill_potere +=  this.cimelioIndossato.potere;
                this.skill_gestione +=  this.cimelioIndossato.gestione;
                this.skill_tattica +=  this.cimelioIndossato.tattica;
                this.skill_intrigo+=  this.cimelioIndossato.intrigo;
                this.skill_diplomazia+=  this.cimelioIndossato.diplomazia;
            }
            dcePresente = DatiCastelloElementi.getTitoloByIDPersonaggio(Id, context);
            // A title is applied without any durata check, and its bonuses stack on the
            // heirloom's.
            if (dcePresente != null) {
                CastelloTitolo titolo= new CastelloTitolo(dcePresente.Id, dcePresente.codice, dcePresente.id_soggetto_1, dcePresente.durata, context);
                this.titoloIndossato = titolo;
                this.skill_difesa +=  this.titoloIndossato.difesa;
                this.skill_potere +=  this.titoloIndossato.potere;
                this.skill_gestione +=  this.titoloIndossato.gestione;
                this.skill_tattica +=  this.titoloIndossato.tattica;
                this.skill_intrigo+=  this.titoloIndossato.intrigo;
                this.skill_diplomazia+=  this.titoloIndossato.diplomazia;
            }

            // Runs after both worn items are set, because the summary reads them.
            if (getRiepilogo){
                riepilogo = recuperaInformazioniRiepilogative();
            }
        }
    }


    /**
     * Looks up the character by Id, then its relative record by that character's Id, and builds a
     * Parente to read age, succession line, loyalty and trait share.
     */
    public String recuperaInformazioniRiepilogative() {


        String messaggio = "";
        DatiPersonaggio dpg = DatiPersonaggio.getDatiPersonaggio(Id, context);
        DatiParente dp = DatiParente.getDatiParente(context, dpg.Id);
        Parente parente = new Parente(dp, context);
        String anni = "";
        String attuale ="";
        String cimelio;
        String titolo;
        // Tipo 0: regnante in carica
        if (dpg.tipo == 0) {
            // The reigning character gets one line with its starting year put in place of _NUM1_,
            // and no role lookup.
            String regnanteVivo = context.getString(R.string.albgen_eti_regnante_vivo);
            regnanteVivo = regnanteVivo.replace("_NUM1_", String.valueOf(dp.anno_inizio));
            messaggio = regnanteVivo;
        } else {

            anni = parente.descEta + ", " + parente.linea_successione + "° " + context.getString(R.string.albgen_eti_successori);
            // Zero-padded to two digits with a fixed US locale, so a loyalty of 7 shows as 07
            // whatever the device language.
            String lealta = String.format(Locale.US, "%02d", parente.lealtà);
            lealta += "% " + context.getString(R.string.albgen_eti_lealta);
            anni += ", " + lealta;

            int tratti = parente.percTrattiPositivi;
            anni += ", " + String.format(Locale.US, "%02d", tratti) + context.getString(R.string.albgen_eti_tratti_positivi);

            attuale = context.getString(R.string.cst_incarico_attuale).toUpperCase();

            String carica;
            carica = context.getString(R.string.mng_citta_ag_sindaco_nessuno);

            //Recupero per sindaco
            ArrayList<Integer> sindaci;
            sindaci = DatiCitta.getListaIDSindaciAttuali(context);
            ArrayList<Integer> spie;
            spie = DatiCitta.getListaIDSpieAttuali(context);
            ArrayList<Integer> generali;
            generali = DatiEsercito.getListaIDGeneraliAttuali(context);
            ArrayList<Integer> spieMilitari;
            spieMilitari = DatiEsercito.getListaIDSpieAttuali(context);
            ArrayList<Integer> ambasciatori;
            ambasciatori = DatiFazione.getListaIDAmbasciatoriAttuali(context);
            // Lists are checked in the order sindaci, spie, generali, spieMilitari, ambasciatori,
            // and the first one holding the id wins; both spy lists share one label, and no match
            // keeps the default text.
            if (sindaci.contains(Id)) {

                carica = context.getString(R.string.mng_loc_citta_eti_sindaco);

            } else {
                if (spie.contains(Id)) {
                    carica = context.getString(R.string.mgn_spia_eti);
                } else {
                    if (generali.contains(Id)) {
                        carica = context.getString(R.string.mng_esercito_eti_generale);
                    } else {
                        if (spieMilitari.contains(Id)) {
                            carica = context.getString(R.string.mgn_spia_eti);
                        } else {
                            if (ambasciatori.contains(Id)) {
                                carica = context.getString(R.string.mng_fazione_eti_ambasciatore);
                            }
                        }
                    }
                }
            }
            messaggio = anni + "\n " + attuale + ": " + carica;
        }

        messaggio += "\n" + context.getString(R.string.cst_cimelio_eti).toUpperCase() + ": ";
        if (cimelioIndossato != null) {
            // The rarity label comes from the resource key cst_rarita_<rarita>_eti built at
            // runtime, so each rarity value needs a matching string.
            cimelio = this.cimelioIndossato.titolo + " (" + Utility.getValoreDaChiaveRisorsaFile("cst_rarita_" + String.valueOf(cimelioIndossato.rarita) + "_eti", context) + ")";
        } else {
            cimelio = context.getString(R.string.mng_citta_ag_sindaco_nessuno);
        }
        messaggio = messaggio + cimelio +"\n";
        messaggio += context.getString(R.string.cst_titolo_eti).toUpperCase() + ": ";
        if (titoloIndossato != null) {
            titolo = this.titoloIndossato.titolo ;
        } else {
            titolo = context.getString(R.string.mng_citta_ag_sindaco_nessuno);
        }
        messaggio = messaggio + titolo;

        return messaggio;

    }

    //***********************************
    //*** GENERA CARATTERISTICHE
    //***********************************
    public void generaCaratteristiche(int lealtàBase) {

        // Ceiling from loyalty: -20 or lower gives 5, -19 to 0 gives 10, 1 to 20 gives 15, above
        // 20 keeps 20. For example, loyalty -5 gives base 10.
        int base = 20;

        if (lealtàBase <= -20) {
            base = 5;
        } else if (lealtàBase > -20 && lealtàBase <= 0) {
            base = 10;
        } else if (lealtàBase > 0 && lealtàBase <= 20) {
            base = 15;
        }

        int maxDifesa = base;
        int maxGestione = base;
        int maxTattica = base;
        int maxIntrigo = base;
        int maxDiplomazia = base;

        // Il monumento della dinastia aumenta di 10 il massimo di una sola skill
        int bonusDinastia = appSettings.getset_integer(context, "Dinastia_Monumento", 0, false, 0);
        // Setting values 1, 3, 4, 5 and 6 each map to one ceiling; any other value, the default 0
        // included, raises none. Potere is always rolled against the plain base.
        if (bonusDinastia == 3) {
            maxGestione += 10;
        } else if (bonusDinastia == 4) {
            maxTattica += 10;
        } else if (bonusDinastia == 5) {
            maxIntrigo += 10;
        } else if (bonusDinastia == 6) {
            maxDiplomazia += 10;
        } else if (bonusDinastia == 1) {
            maxDifesa += 10;
        }
        skill_difesa = Utility.getNumero(1, maxDifesa);
        skill_potere =  Utility.getNumero(1, base);
        skill_gestione = Utility.getNumero(1, maxGestione);
        skill_tattica = Utility.getNumero(1, maxTattica);
        skill_intrigo = Utility.getNumero(1, maxIntrigo);
        skill_diplomazia = Utility.getNumero(1, maxDiplomazia);

        //*****************************************************************************************************
        // Personalità e passioni
        //*****************************************************************************************************
        tratto_caratteriale = Utility.getNumero(1, Parametri.NUM_TRATTI_CARATTERIALI());

        // Con lealtà base non positiva il tratto caratteriale è spostato di 100
        if (lealtàBase <= 0) {
            // A roll of 7 with loyalty 0 is stored as 107, so traits rolled at non-positive
            // loyalty sit in their own numeric range.
            tratto_caratteriale += 100;
        }

        tratto_passione = Utility.getNumero(1, Parametri.NUM_TRATTI_PASSIONI());

        tratto_sessuale = 1;
        // The roll picks the trait: up to 10 gives 2, 11 to 25 gives 3, and anything higher keeps
        // 1; a roll of 18, for example, gives 3.
        int random = Utility.getNumero(1, 100);
        if (random <= 10) {
            tratto_sessuale = 2;
        } else if (random > 10 && random <= 25) {
            tratto_sessuale = 3;
        }

        parametro_1 = 0;
        parametro_2 = 0;
        parametro_3 = 0;


        // Saves the values as rolled, before any heirloom or title bonus, with zeros for the
        // remaining fields.
        DatiParenteCaratteristiche dpc = new DatiParenteCaratteristiche(Id, skill_difesa, skill_potere, skill_gestione, skill_tattica,
                skill_intrigo, skill_diplomazia, tratto_caratteriale, tratto_passione, tratto_sessuale, 0, 0, 0, 0);

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT dataBaseBOT;
        // Reuses the activity's shared database when the activity exists; otherwise opens its own
        // handle and closes it after the insert, leaving the shared one open for the activity.
        if (mainActivity != null) {
            dataBaseBOT = mainActivity.getDb();
        } else {
            dataBaseBOT = new DataBaseBOT(context);
        }
        dataBaseBOT.inserisciDatiParenteCaratteristiche(dpc);
        if (mainActivity == null) {
            dataBaseBOT.closeDB();
        }

    }

}
