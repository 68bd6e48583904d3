/*
 * Describes one game achievement by numeric code and keeps its stored progress in step with play.
 * The constructor fills fixed traits from a switch (image, rarity, category and target), reads the
 * localized title and description, then loads or creates the stored row through DataBaseBOT. From
 * that row it derives the display text, the completion date and the score.
 * verificaEdAggiornaStatoAchievement is the update path: it builds an Achievement so the row
 * exists, updates the stored quantity, and stamps today's date and the dynasty surname once the
 * count reaches the target. Both paths borrow MainActivity's database when an instance exists and
 * otherwise open and close their own.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Achievement {

    /**
     * Connection used only when no stored row exists; it is borrowed from MainActivity when an
     * instance exists, otherwise opened here, then closed and reset to null.
     */
    private DataBaseBOT db = null;

    public int codice;
    public String titolo;
    public String descrizione;
    public String dinastia;

    /**
     * Target count for this code: it replaces _NUM_ in the description and is compared with stored
     * progress to decide completion. It stays 0 for codes outside the switch.
     */
    public int riferimento;
    /**
     * Progress read from the stored row's parametro_1; reset to 0 before the lookup, so a newly
     * inserted row reports 0.
     */
    public int riferimento_conseguito;

    /**
     * Rarity 1 to 3 for known codes; the score is ten times this, so unknown codes score 0.
     */
    public int rarita;
    public int punteggio;

    /**
     * Year 1900 marks an incomplete achievement, because new rows are stored with the date
     * 19000101.
     */
    public DateTime dataCompletamento;

    public String descPunteggio;
    public String tipologia;
    public String spiegazione;
    public String spiegazioneDettagliata;
    public String url_immagine;
    public String descDinastia;

    Context context;

    public Achievement(int codice, Context c) {
        // The context must be set before initialisation, since every resource lookup below goes
        // through it.
        this.context = c;
        this.codice = codice;

        inizializzaDatiAchievement();
    }

    private void inizializzaDatiAchievement() {
        riferimento_conseguito = 0;
        // Each case fixes the image key, rarity, category label and target; unknown codes fall to
        // default and keep null and zero values.
        switch (codice) {
            case 1:
                this.url_immagine = "scelta_chiusura_tratti";
                this.rarita = 1;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_dinastia);
                this.riferimento = 5;
                break;
            case 2:
                this.url_immagine = "evento_famigliareale_semplice" + "_small";
                this.rarita = 1;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_dinastia);
                this.riferimento = 3;
                break;
            case 3:
                this.url_immagine = "evento_lettura_semplice" + "_small";
                this.rarita = 2;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_dinastia);
                this.riferimento = 100;
                break;
            case 4:
                this.url_immagine = "evento_invasione_composto" + "_small";
                this.rarita = 2;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_militare);
                this.riferimento = 50;
                break;
            case 5:
                this.url_immagine = "evento_assedio_composto" + "_small";
                this.rarita = 1;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_militare);
                this.riferimento = 10;
                break;
            case 6:
                this.url_immagine = "rapporto_cultura";
                this.rarita = 1;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_culturale);
                this.riferimento = 10;
                break;
            case 7:
                this.url_immagine = "evento_intrigo_semplice" + "_small";
                this.rarita = 1;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_gestionale);
                this.riferimento = 10;
                break;
            case 8:
                this.url_immagine = "evento_atto_6_semplice" + "_small";
                this.rarita = 3;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_gestionale);
                this.riferimento = 6;
                break;
            case 9:
                this.url_immagine = "evento_citta_5_semplice" + "_small";
                this.rarita = 1;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_gestionale);
                this.riferimento = 10;
                break;
            case 10:
                this.url_immagine = "evento_esercito_semplice" + "_small";
                this.rarita = 1;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_militare);
                this.riferimento = 10;
                break;
            case 11:
                this.url_immagine = "cimelio_13";
                this.rarita = 3;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_dinastia);
                this.riferimento = 50;
                break;
            case 12:
                this.url_immagine = "titolo_33";
                this.rarita = 3;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_dinastia);
                this.riferimento = 25;
                break;
            case 13:
                this.url_immagine = "ospite_13";
                this.rarita = 3;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_dinastia);
                this.riferimento = 15;
                break;
            case 14:
                this.url_immagine = "evento_matrimonio_composto" + "_small";
                this.rarita = 2;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_culturale);
                this.riferimento = 50;
                break;
            case 15:
                this.url_immagine = "edificio_16";
                this.rarita = 2;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_gestionale);
                this.riferimento = 50;
                break;
            case 16:
                this.url_immagine = "es_manovra_schieramento_4";
                this.rarita = 2;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_militare);
                this.riferimento = 10;
                break;
            case 17:
                this.url_immagine = "castello_small";
                this.rarita = 3;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_dinastia);
                this.riferimento = 10;
                break;
            case 18:
                this.url_immagine = "dailyreward";
                this.rarita = 2;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_dinastia);
                this.riferimento = 50;
                break;
            case 19:
                this.url_immagine = "consigliere_commercio";
                this.rarita = 2;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_gestionale);
                this.riferimento = 50;
                break;
            case 20:
                this.url_immagine = "talento_comando";
                this.rarita = 2;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_dinastia);
                this.riferimento = 30;
                break;
            case 21:
                this.url_immagine = "ricerca_matematica";
                this.rarita = 2;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_gestionale);
                this.riferimento = 30;
                break;
            case 22:
                this.url_immagine = "evento_fazioni_alleate_composto" + "_small";
                this.rarita = 3;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_culturale);
                this.riferimento = 10;
                break;
            case 23:
                this.url_immagine = "esercito_generale";
                this.rarita = 3;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_militare);
                this.riferimento = 10;
                break;
            case 24:
                this.url_immagine = "edificio_19";
                this.rarita = 2;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_culturale);
                this.riferimento = 10;
                break;
            case 25:
                this.url_immagine = "edificio_15";
                this.rarita = 2;
                this.tipologia = this.context.getString(R.string.cst_achievements_tipo_gestionale);
                this.riferimento = 10;
                break;
            default:
                break;
        }
        // Keys are built from the code: code 3 reads cst_achievements_3_titolo and
        // cst_achievements_3_desc, whose _NUM_ becomes 100.
        this.titolo = Utility.getValoreDaChiaveRisorsaFile("cst_achievements_" + String.valueOf(this.codice) + "_titolo", this.context);
        this.descrizione = Utility.getValoreDaChiaveRisorsaFile("cst_achievements_" + String.valueOf(this.codice) + "_desc", this.context).replace("_NUM_", String.valueOf(this.riferimento));

        // Runs after the title is set because a missing stored row is created with that title.
        verificaDatiAchievement();

        // Completed achievements show the date as month/day/year and the dynasty that earned it;
        // others show the no-date label and ---.
        if (this.dataCompletamento.getYear() != 1900) {
            DateTimeFormatter dfs;
            dfs = DateTimeFormat.forPattern("MM/dd/yyyy");
            spiegazione = this.dataCompletamento.toString(dfs);
            this.descDinastia = this.dinastia;
        } else {
            spiegazione = this.context.getString(R.string.cst_achievements_data_nessuna);
            this.descDinastia = "---";
        }
        // Appends stored progress in brackets, with _NUM2_ replaced by riferimento_conseguito.
        this.descrizione +=  " [" + this.context.getString(R.string.cst_achievements_conseguito_desc).replace("_NUM2_", String.valueOf(this.riferimento_conseguito)) + "]";
        // Rarity 2 gives 20 points, shown as +20 in descPunteggio.
        this.punteggio =  rarita * 10;
        this.descPunteggio =  this.context.getString(R.string.cst_achievements_punti_eti) + ": +" + String.valueOf(this.punteggio) + "";
    }

    private void verificaDatiAchievement() {
        ArrayList<DatiAchievements> lista = null;
        lista = DatiAchievements.getDatiAchievement(this.codice, this.context);
        // No stored row yet: one is created with the 1900 date and zero progress, so later
        // quantity updates have a row to work on.
        if (lista.size() ==0) {
            if(db == null) {
                MainActivity main = MainActivity.getInstance();
                if(main != null){
                    db = main.getDb();
                }else {
                    db = new DataBaseBOT(this.context);
                }
            }

            DatiAchievements da = new DatiAchievements(this.codice, this.titolo, "", "19000101", 0, riferimento,0);
            db.inserisciDatiAchievements( da);
            this.dataCompletamento = new DateTime(1900, 1, 1, 0, 0);
            this.dinastia = "---";

            // Closes only a connection opened here; the one borrowed from MainActivity stays open.
            if(db != null && MainActivity.getInstance() == null) {
                db.closeDB();
                db = null;
            }
        } else {
            // Stored dates use yyyyMMdd, the same form written at completion.
            this.dataCompletamento = DateTimeFormat.forPattern("yyyyMMdd").parseDateTime(lista.get(0).data);
            this.dinastia = lista.get(0).dinastia;
            this.riferimento_conseguito = lista.get(0).parametro_1;
        }
    }


    /**
     * Call after an action that counts toward achievement tipoAchievement. It updates the stored
     * quantity, re-reads the row and marks the achievement completed when the target is reached.
     */
    public static void verificaEdAggiornaStatoAchievement(int tipoAchievement, Context context) {
        //Verifico se una azione ha contribuito a completare un achievement

        DataBaseBOT db = null;
        MainActivity main = MainActivity.getInstance();
        if(main != null){
            db = main.getDb();
        }else {
            db = new DataBaseBOT(context);
        }

        // Built before the update so the stored row exists and riferimento is known for the
        // comparison below.
        Achievement ach = new Achievement(tipoAchievement, context);

        db.aggiornaQuantitaAchievement(tipoAchievement);

        ArrayList<DatiAchievements> lista = null;
        lista = DatiAchievements.getDatiAchievement(tipoAchievement, context);

        if(lista.size() > 0) {
            DateTimeFormatter dfs = DateTimeFormat.forPattern("yyyyMMdd");
            DateTime dataCompl = dfs.parseDateTime(lista.get(0).data);

            // Completes only once, since after a real date is stored the year is no longer 1900.
            // With target 10, a stored count of 10 completes and 9 does not.
            if(dataCompl.getYear() == 1900 && lista.get(0).parametro_1 >= ach.riferimento) {
                DateTime dtx = DateTime.now();
                int anno = dtx.year().get();
                int mese = dtx.monthOfYear().get();
                int giorno = dtx.dayOfMonth().get();

                // Today as yyyyMMdd with zero-padded month and day (month 3, day 7 become 03 and
                // 07); Locale.US keeps the digits ASCII.
                String strData = String.valueOf(anno)
                        + String.format(Locale.US, "%02d", mese)
                        + String.format(Locale.US, "%02d", giorno);

                db.impostaAchievementCompletato(tipoAchievement, appSettings.getset_stringa(context, "Dinastia_Cognome", "", false, ""), strData);
            }
        }

        // Closes the connection only when this method opened it.
        if(main == null) {
            db.closeDB();
        }
    }

}
