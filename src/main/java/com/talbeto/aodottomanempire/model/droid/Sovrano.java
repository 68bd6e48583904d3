/*
 * Creates a sovereign character from stored data, as a freshly rolled ruler, or as a fixed
 * placeholder, and maps a trait index from 1 to 47 to a list of tipoTratto values plus a localized
 * nickname. The two generating constructors update the numero_sovrano counter in the database and
 * draw indiceTratti from a range chosen by a score: the father's age plus a hereditary bonus in
 * one, an era-based base plus the command talent in the other. Indices 1–16 use only traits from
 * the ira, superbia, invidia, avarizia, gola, accidia, lussuria group, 17–31 pair one of those
 * with one from the fortezza, temperanza, giustizia, prudenza, fede, speranza, carita group, and
 * 32–47 use only the latter group, so the chosen range sets the character.
 * getRelazioniSentimentaliSovrano is a separate static query listing the current or last
 * sovereign's partners.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class Sovrano extends Personaggio {

    /**
     * Upper age bound, taken from stored data, from generaEtaFinale or from a fixed random range.
     */
    public int etàMax;
    /**
     * generaTratti handles values 1 to 47; any other value leaves listaTratti empty.
     */
    public int indiceTratti;
    public ArrayList<tipoTratto> listaTratti;
    public String soprannome;
    Context context;

    /**
     * Builds a successor from its stored data; etàPadre is the previous sovereign's age and
     * decides which index range is rolled.
     */
    public Sovrano(DatiPersonaggio dati, int etàPadre, Context context) {
        super(tipoPersonaggio.sovrano, context);
        this.context = context;

        id = dati.Id;
        cognome = dati.cognome;
        nome = dati.nome;
        nomeCompleto = dati.nomeCompleto;
        età = dati.eta;
        etàIniziale = dati.etaIniziale;
        etàMax = dati.etaMax;
        isMaschio = dati.sesso;
        titolo = dati.titolo;
        vivo = dati.vivo;
        tipo = tipoPersonaggio.sovrano;
        int randroll;
        int rand;
        int fatod100;
        // Uses the activity's database when the activity exists, otherwise opens a new DataBaseBOT
        // on the given context, so construction also works without the activity.
        MainActivity activity = MainActivity.getInstance();
        DataBaseBOT db = (activity != null ) ? activity.getDb() : new DataBaseBOT(context);
        // Read, add one and write back the sovereign count, so each call of this constructor
        // advances it by one.
        int sovrano = DatiParametri.getValoreParametro(tipoParametro.numero_sovrano, context);
        sovrano++;
        db.aggiornaParametro(tipoParametro.numero_sovrano, sovrano);
        int bonusgenetral1 = 0;
        DatiPersonaggio sovranoPadre = DatiPersonaggio.getUltimoSovranoMorto(context);

        // A last dead sovereign whose index is 16 or less, meaning all its traits come from the
        // ira…lussuria group, raises the score by 40 if etàPadre is under 30, otherwise by 20; no
        // dead sovereign, or a higher index, adds nothing.
        if (sovranoPadre != null && sovranoPadre.indiceTrattiSovrano <= 16 ) {
            //Se il sovrano morto è malato crei un probabile pazzoide
            if(etàPadre<30){
                bonusgenetral1 += 40;
            }else{
                bonusgenetral1 += 20;
            };

        }


        // A roll at or below the score takes this table, where a higher score moves the range up:
        // below 20 draws 17–31, 20–49 draws 17–38, 50–69 draws 32–47, 70 and above draws 39–47.
        // Example: etàPadre 45 plus bonus 20 gives 65; a roll of 50 draws between 32 and 47.
        int tiro = Utility.getNumero(1, 100);
        if (tiro <= etàPadre + bonusgenetral1) {
            rand = etàPadre + bonusgenetral1;
            if (rand >= 20 && rand < 50) {
                fatod100 = 38;
                randroll = 17;
            } else if (rand >= 50 && rand < 70) {
                fatod100 = 47;
                randroll = 32;
            } else if (rand >= 70) {
                fatod100 = 47;
                randroll = 39;
            } else {
                fatod100 = 31;
                randroll = 17;
            }
        } else {
            //non ha ereditato la pazzia del sovrano precedente qualcosa di normale genera casualmente

            if(etàPadre + bonusgenetral1 < - 15){//Basso indice
                // A roll above the score uses this table, keyed by the same score: under -15 draws
                // 1–9, -15 to -1 draws 1–16, 0 to 14 draws 1–31, 15 and above draws 10–31.
                // Example: score 65 with a roll of 80 lands here and draws between 10 and 31.
                fatod100 = 9;
                randroll = 1;
            }
            else  if( etàPadre + bonusgenetral1 >= - 15 && etàPadre + bonusgenetral1 < 0){//Basso indice
                fatod100 = 16;
                randroll = 1;
            }
            else  if( etàPadre + bonusgenetral1 >= 0 && etàPadre + bonusgenetral1 < 15){
                fatod100 = 31;
                randroll = 1;
            }
            else {
                fatod100 = 31;
                randroll = 10;
            };
        }
        // randroll is the lower and fatod100 the upper bound; every branch above assigns both.
        indiceTratti = Utility.getNumero(randroll, fatod100);

        // generaTratti must run after indiceTratti is set, since it builds listaTratti from it;
        // its return value becomes the nickname.
        soprannome = generaTratti();
    }

    /**
     * Creates a new sovereign from a surname and a sex flag, where 1 picks a male name and later
     * the male nickname suffix.
     */
    public Sovrano( String cogn, int isMaschio, Context context) {
        super(tipoPersonaggio.sovrano, context);
        // Assigned first because generaEtaFinale and generaTratti, called later here, read this
        // field rather than the parameter.
        this.context = context;

        cognome = cogn;
        tipo = tipoPersonaggio.sovrano;
        this.isMaschio = isMaschio;
        nome = (isMaschio == 1) ? getNomeMaschile() : getNomeFemminile();
        int rand, randroll, fatod100;
        // etàMax is derived from whatever età holds now, as this constructor sets no age before
        // it; the first-sovereign branch below replaces both values.
        etàMax = generaEtaFinale(età);

        inizializzaNomeCompleto();

        // The command talent adds punteggio × modificatore only when punteggio is positive; 3 × 2
        // adds 6, while 0 adds nothing.
        Talento t = new Talento(tipoTalento.talento_comando, context);
        int personalitaSovrano = 0;
        if (t.punteggio > 0) {
            personalitaSovrano = t.punteggio * t.modificatore;
        }

        MainActivity activity = MainActivity.getInstance();
        DataBaseBOT db = (activity != null ) ? activity.getDb() : new DataBaseBOT(context);
        // With sovereigns already stored, the counter is advanced and the traits are rolled; with
        // none, the else branch creates the first sovereign.
        int numAttuale = DatiPersonaggio.contaSovrani(context);
        if (numAttuale != 0) {
            int sovrano = DatiParametri.getValoreParametro(tipoParametro.numero_sovrano, this.context);
            sovrano++;
            db.aggiornaParametro(tipoParametro.numero_sovrano, sovrano);

            int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);

            // Base score 40 shifts with the year parameter: before 500 it is 50, 500–749 keeps 40,
            // 750–999 gives 30, 1000 and later gives 20.
            int bonusgenetral1 = 40;
            if (anno < 500)
                bonusgenetral1 += 10;
            else if (anno >= 750 && anno < 1000)
                bonusgenetral1 -= 10;
            else if (anno >= 1000)
                bonusgenetral1 -= 20;

            // Same two tables as the other constructor, keyed by base plus personality. Example:
            // year 800 and no talent give 30; a roll of 25 draws 17–38, a roll of 60 draws 10–31.
            int tiro = Utility.getNumero(1, 100);
            if (tiro <= bonusgenetral1 + personalitaSovrano) {
                rand = bonusgenetral1 + personalitaSovrano;
                if (rand >= 20 && rand < 50) {
                    fatod100 = 38;
                    randroll = 17;
                } else if (rand >= 50 && rand < 70) {
                    fatod100 = 47;
                    randroll = 32;
                } else if (rand >= 70) {
                    fatod100 = 47;
                    randroll = 39;
                } else {
                    fatod100 = 31;
                    randroll = 17;
                }
            } else {
                if(bonusgenetral1 + personalitaSovrano  < - 15){//Basso indice
                    fatod100 = 9;
                    randroll = 1;
                }
                else  if( bonusgenetral1 + personalitaSovrano  >= - 15 && bonusgenetral1 + personalitaSovrano < 0){//Basso indice
                    fatod100 = 16;
                    randroll = 1;
                }
                else  if( bonusgenetral1 + personalitaSovrano  >= 0 && bonusgenetral1 + personalitaSovrano < 15){
                    fatod100 = 31;
                    randroll = 1;
                }
                else {
                    fatod100 = 31;
                    randroll = 10;
                };
            }
        } else {
            // The first sovereign skips the roll: traits come from 32–38, each a single trait from
            // the fortezza…carita group, age is drawn from 30–40 and etàMax from 60–80, and the
            // counter is set to 1 instead of incremented.
            fatod100 = 38;
            randroll = 32;
            età = Utility.getNumero(30, 40);
            etàMax = Utility.getNumero(60, 80);
            db.aggiornaParametro(tipoParametro.numero_sovrano, 1);
        }
        indiceTratti = Utility.getNumero(randroll, fatod100);

        soprannome = generaTratti();
    }



    /**
     * Reloads a sovereign by id. generaTratti is called only to rebuild listaTratti from the
     * stored index; its returned nickname is discarded, so the stored soprannome is kept.
     */
    public Sovrano(int id, Context context) {
        super(tipoPersonaggio.sovrano, context);
        this.context = context;

        DatiPersonaggio dati = DatiPersonaggio.getDatiPersonaggio(id, context);
        this.id = id;
        cognome = dati.cognome;
        nome = dati.nome;
        nomeCompleto = dati.nomeCompleto;
        età = dati.eta;
        etàIniziale = dati.etaIniziale;
        etàMax = dati.etaMax;
        indiceTratti = dati.indiceTrattiSovrano;
        isMaschio = dati.sesso;
        soprannome = dati.soprannome;
        titolo = dati.titolo;

        generaTratti();
    }

    /**
     * Builds a placeholder with id 0 and constant values and touches no database; generaTratti is
     * not called, so listaTratti stays null.
     */
    public Sovrano(String cognomesovrano, Context context) {
        super(tipoPersonaggio.sovrano, context);
        this.context = context;

        id = 0;
        cognome = cognomesovrano;
        nome = "Unknown";
        nomeCompleto = "Uknown " + cognomesovrano;
        età = 30;
        etàIniziale = 30;
        etàMax = 40;
        indiceTratti = 15;
        isMaschio = 1;
        soprannome = "";
        titolo = "";
        soprannome = "";
    }


    /**
     * Rebuilds listaTratti on every call and returns the nickname read by resource key; index 33
     * with isMaschio 1 uses titolo_sovrano_giusto_mas. Any isMaschio other than 1 gets the _fem
     * suffix. An index outside 1–47 matches no case, leaving the list empty and the key made of
     * the suffix alone.
     */
    public String generaTratti() {
        listaTratti = new ArrayList<>();
        String lbltitolosovrano = "";

        // Cases 21 and 22 hold the same pair, as do 24 and 29; only their nickname keys differ.
        switch (indiceTratti) {

            case 1:
                listaTratti.add(tipoTratto.ira);
                listaTratti.add(tipoTratto.superbia);
                listaTratti.add(tipoTratto.invidia);
                listaTratti.add(tipoTratto.avarizia);
                listaTratti.add(tipoTratto.gola);
                //Il Terribile
                lbltitolosovrano = "titolo_sovrano_terribile";
                break;
            case 2:
                listaTratti.add(tipoTratto.ira);
                listaTratti.add(tipoTratto.superbia);
                listaTratti.add(tipoTratto.invidia);
                listaTratti.add(tipoTratto.avarizia);
                //Il tiranno
                lbltitolosovrano = "titolo_sovrano_tiranno";
                break;
            case 3:
                listaTratti.add(tipoTratto.gola);
                listaTratti.add(tipoTratto.accidia);
                listaTratti.add(tipoTratto.lussuria);
                //Il folle
                lbltitolosovrano = "titolo_sovrano_folle";
                break;

            case 4:
                listaTratti.add(tipoTratto.accidia);
                listaTratti.add(tipoTratto.superbia);
                //Il maldestro
                lbltitolosovrano = "titolo_sovrano_maldestro";
                break;

            case 5:
                listaTratti.add(tipoTratto.gola);
                listaTratti.add(tipoTratto.lussuria);
                //L'egoista
                lbltitolosovrano = "titolo_sovrano_egoista";
                break;

            case 6:
                listaTratti.add(tipoTratto.superbia);
                listaTratti.add(tipoTratto.ira);
                //Lo spietato
                lbltitolosovrano = "titolo_sovrano_spietato";
                break;

            case 7:
                listaTratti.add(tipoTratto.accidia);
                listaTratti.add(tipoTratto.avarizia);
                //L'inetto
                lbltitolosovrano = "titolo_sovrano_inetto";
                break;
            case 8:
                listaTratti.add(tipoTratto.ira);
                listaTratti.add(tipoTratto.invidia);
                //Sanguinario
                lbltitolosovrano = "titolo_sovrano_sanguinario";
                break;
            case 9:
                listaTratti.add(tipoTratto.lussuria);
                listaTratti.add(tipoTratto.gola);
                //Il vigliacco
                lbltitolosovrano = "titolo_sovrano_vigliacco";
                break;
            case 10:
                listaTratti.add(tipoTratto.accidia);
                //Il nullafacente
                lbltitolosovrano = "titolo_sovrano_nullafacente";
                break;
            case 11:
                listaTratti.add(tipoTratto.avarizia);
                //L'avaro
                lbltitolosovrano = "titolo_sovrano_avaro";
                break;
            case 12:
                listaTratti.add(tipoTratto.gola);
                //L'ingordo
                lbltitolosovrano = "titolo_sovrano_ingordo";
                break;
            case 13:
                listaTratti.add(tipoTratto.invidia);
                //L'invidioso
                lbltitolosovrano = "titolo_sovrano_invidioso";
                break;
            case 14:
                listaTratti.add(tipoTratto.ira);
                //L'iracondo
                lbltitolosovrano = "titolo_sovrano_iracondo";
                break;
            case 15:
                listaTratti.add(tipoTratto.lussuria);
                //Il lussurioso
                lbltitolosovrano = "titolo_sovrano_lussurioso";
                break;
            case 16:
                listaTratti.add(tipoTratto.superbia);
                //Il superbo
                lbltitolosovrano = "titolo_sovrano_superbo";
                break;
            case 17:
                listaTratti.add(tipoTratto.accidia);
                listaTratti.add(tipoTratto.temperanza);
                //L'enigmatico
                lbltitolosovrano = "titolo_sovrano_enigmatico";
                break;
            case 18:
                listaTratti.add(tipoTratto.ira);
                listaTratti.add(tipoTratto.fede);
                //L'incompreso
                lbltitolosovrano = "titolo_sovrano_incompreso";
                break;
            case 19:
                listaTratti.add(tipoTratto.superbia);
                listaTratti.add(tipoTratto.fortezza);
                //Il conquistatore
                lbltitolosovrano = "titolo_sovrano_conquistatore";
                break;
            case 20:
                listaTratti.add(tipoTratto.lussuria);
                listaTratti.add(tipoTratto.prudenza);
                //Il Bello
                lbltitolosovrano = "titolo_sovrano_bello";
                break;
            case 21:
                listaTratti.add(tipoTratto.gola);
                listaTratti.add(tipoTratto.carita);
                //Il Brutto
                lbltitolosovrano = "titolo_sovrano_brutto";
                break;
            case 22:
                listaTratti.add(tipoTratto.gola);
                listaTratti.add(tipoTratto.carita);
                //Lo zoppo
                lbltitolosovrano = "titolo_sovrano_zoppo";
                break;

            case 23:
                listaTratti.add(tipoTratto.invidia);
                listaTratti.add(tipoTratto.speranza);
                //Il lunatico
                lbltitolosovrano = "titolo_sovrano_lunatico";
                break;
            case 24:
                listaTratti.add(tipoTratto.avarizia);
                listaTratti.add(tipoTratto.fede);
                //Il timido
                lbltitolosovrano = "titolo_sovrano_timido";
                break;
            case 25:
                listaTratti.add(tipoTratto.superbia);
                listaTratti.add(tipoTratto.speranza);
                //Il ribelle
                lbltitolosovrano = "titolo_sovrano_ribelle";
                break;
            case 26:
                listaTratti.add(tipoTratto.accidia);
                listaTratti.add(tipoTratto.fede);
                //Il taciturno
                lbltitolosovrano = "titolo_sovrano_taciturno";
                break;
            case 27:
                listaTratti.add(tipoTratto.ira);
                listaTratti.add(tipoTratto.fortezza);
                //Lo sciettico
                lbltitolosovrano = "titolo_sovrano_sciettico";
                break;
            case 28:
                listaTratti.add(tipoTratto.lussuria);
                listaTratti.add(tipoTratto.carita);
                //L'eretico
                lbltitolosovrano = "titolo_sovrano_eretico";
                break;
            case 29:
                listaTratti.add(tipoTratto.avarizia);
                listaTratti.add(tipoTratto.fede);
                //Il superstizioso
                lbltitolosovrano = "titolo_sovrano_superstizioso";
                break;
            case 30:
                listaTratti.add(tipoTratto.superbia);
                listaTratti.add(tipoTratto.temperanza);
                //L'ambizioso
                lbltitolosovrano = "titolo_sovrano_ambizioso";
                break;
            case 31:
                listaTratti.add(tipoTratto.invidia);
                listaTratti.add(tipoTratto.giustizia);
                //Il romantico
                lbltitolosovrano = "titolo_sovrano_romantico";
                break;
            case 32:
                listaTratti.add(tipoTratto.fortezza);
                //Audace
                lbltitolosovrano = "titolo_sovrano_audace";
                break;
            case 33:
                listaTratti.add(tipoTratto.giustizia);
                //Il Giusto
                lbltitolosovrano = "titolo_sovrano_giusto";
                break;
            case 34:
                listaTratti.add(tipoTratto.prudenza);
                //Il Prudente
                lbltitolosovrano = "titolo_sovrano_prudente";
                break;
            case 35:
                listaTratti.add(tipoTratto.speranza);
                //Il Benedetto
                lbltitolosovrano = "titolo_sovrano_benedetto";
                break;
            case 36:
                listaTratti.add(tipoTratto.carita);
                //Il misericordioso
                lbltitolosovrano = "titolo_sovrano_misericordioso";
                break;
            case 37:
                listaTratti.add(tipoTratto.fede);
                //Il Santo
                lbltitolosovrano = "titolo_sovrano_santo";
                break;
            case 38:
                listaTratti.add(tipoTratto.temperanza);
                //Il Saggio
                lbltitolosovrano = "titolo_sovrano_saggio";
                break;
            case 39:
                listaTratti.add(tipoTratto.carita);
                listaTratti.add(tipoTratto.fortezza);
                //L'altruista
                lbltitolosovrano = "titolo_sovrano_altruista";
                break;
            case 40:
                listaTratti.add(tipoTratto.speranza);
                listaTratti.add(tipoTratto.fede);
                //L'ottimista
                lbltitolosovrano = "titolo_sovrano_ottimista";
                break;
            case 41:
                listaTratti.add(tipoTratto.temperanza);
                listaTratti.add(tipoTratto.prudenza);
                //Il filosofo
                lbltitolosovrano = "titolo_sovrano_filosofo";
                break;
            case 42:
                listaTratti.add(tipoTratto.temperanza);
                listaTratti.add(tipoTratto.fortezza);
                //L'ingegnoso
                lbltitolosovrano = "titolo_sovrano_ingegnoso";
                break;
            case 43:
                listaTratti.add(tipoTratto.carita);
                listaTratti.add(tipoTratto.fede);
                //L'umile
                lbltitolosovrano = "titolo_sovrano_umile";
                break;
            case 44:
                listaTratti.add(tipoTratto.giustizia);
                listaTratti.add(tipoTratto.speranza);
                //Il sognatore
                lbltitolosovrano = "titolo_sovrano_sognatore";
                break;
            case 45:
                listaTratti.add(tipoTratto.fortezza);
                listaTratti.add(tipoTratto.temperanza);
                listaTratti.add(tipoTratto.giustizia);
                //L'illuminato
                lbltitolosovrano = "titolo_sovrano_illuminato";
                break;
            case 46:
                listaTratti.add(tipoTratto.fede);
                listaTratti.add(tipoTratto.speranza);
                listaTratti.add(tipoTratto.carita);
                listaTratti.add(tipoTratto.prudenza);
                //Il magnifico
                lbltitolosovrano = "titolo_sovrano_magnifico";
                break;
            case 47:
                listaTratti.add(tipoTratto.fortezza);
                listaTratti.add(tipoTratto.temperanza);
                listaTratti.add(tipoTratto.giustizia);
                listaTratti.add(tipoTratto.fede);
                listaTratti.add(tipoTratto.speranza);
                //Il grande
                lbltitolosovrano = "titolo_sovrano_grande";
                break;
        }
        // The suffix is appended after the switch, so each case names only the base key.
        if (isMaschio == 1)//Maschile
            lbltitolosovrano += "_mas";
        else
            lbltitolosovrano += "_fem";

        return Utility.getValoreDaChiaveRisorsaFile(lbltitolosovrano, context);
    }

    /**
     * Adds a random span that shrinks with the starting age: under 40 adds 20–40, 40–59 adds
     * 10–30, 60–69 adds 5–15, 70 and over adds 2–15. The longevity talent then adds punteggio ×
     * modificatore when punteggio is positive. Example: age 45 with a roll of 20 gives 65, and a
     * talent of 2 × 3 makes it 71.
     */
    public int generaEtaFinale(int etàIniziale) {
        int etaMAssima = 0;

        if (etàIniziale < 40) {
            etaMAssima = etàIniziale + Utility.getNumero(20, 40);
        } else if (etàIniziale >= 40 && etàIniziale < 60) {
            etaMAssima = etàIniziale + Utility.getNumero(10, 30);
        } else if (etàIniziale >= 60 && etàIniziale < 70) {
            etaMAssima = etàIniziale + Utility.getNumero(5, 15);
        } else {
            etaMAssima = etàIniziale + Utility.getNumero(2, 15);
        }
        Talento t = new Talento(tipoTalento.talento_longevita, context);

        if (t.punteggio > 0) {
            etaMAssima += t.punteggio * t.modificatore;
        }

        return etaMAssima;
    }

    /**
     * Lists the partners of the living sovereign, or of the last dead one when none is alive, in a
     * fixed order: partner, lover, then each secondary lover. Each entry is decorated the same
     * way: PartnerFelicita, built from its lealtà, supplies a label, image URL and symbol stored
     * in probabilita, url_atteggiamento and successione, and ParenteChat supplies a greeting in
     * descrizione. Without a DatiParente record for the sovereign the list comes back empty.
     */
    public static ArrayList<Parente> getRelazioniSentimentaliSovrano(Context context) {
        ArrayList<Parente> listaParenti = new ArrayList<Parente>();


        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if (sovrano == null) {
            sovrano = DatiPersonaggio.getUltimoSovranoMorto( context);
        }

        //Aggiungo partner
        DatiParente ptem = DatiParente.getDatiParente(context, sovrano.Id);
        if (ptem != null) {
            Parente pad = new Parente(ptem, context);
            // A partner id of 0 means none; a partner with sesso 1 is labelled albgen_eti_marito,
            // any other with harem_sposa_grande_reale, and a missing record is skipped.
            if (pad.partner != 0) {//Ha un partner
                DatiPersonaggio partnerDatiPersonaggio = DatiPersonaggio.getDatiPersonaggio(pad.partner, context);
                if (partnerDatiPersonaggio != null) {
                    DatiParente ptemPartner = DatiParente.getDatiParente(context, partnerDatiPersonaggio.Id);
                        Parente partPartner = new Parente(ptemPartner, context);
                        PartnerFelicita actualPartnerFelicita = new PartnerFelicita(partPartner.lealtà, context);
                        partPartner.probabilita = actualPartnerFelicita.etichetta;
                        partPartner.url_atteggiamento = actualPartnerFelicita.url_immagine;
                        partPartner.successione = actualPartnerFelicita.simboloFelicita;
                        ParenteChat chat = new ParenteChat(partPartner, context);
                        partPartner.descrizione = chat.getFraseSaluto();
                        if (partnerDatiPersonaggio.sesso == 1)
                            partPartner.descParentela = context.getString(R.string.albgen_eti_marito);
                        else
                            partPartner.descParentela = context.getString(R.string.harem_sposa_grande_reale);
                        listaParenti.add(partPartner);

                }
            }

            // The lover id comes from caratteristiche rather than partner and gets the
            // harem_sposa_reale label; a missing record is skipped.
            if (pad.caratteristiche.amante != 0) {//ha un amante
                DatiPersonaggio partnerDatiPersonaggio = DatiPersonaggio.getDatiPersonaggio(pad.caratteristiche.amante, context);
                if (partnerDatiPersonaggio != null) {
                    DatiParente ptemPartner = DatiParente.getDatiParente(context, partnerDatiPersonaggio.Id);
                    Parente partPartner = new Parente(ptemPartner, context);
                    PartnerFelicita actualPartnerFelicita = new PartnerFelicita(partPartner.lealtà, context);
                    partPartner.probabilita = actualPartnerFelicita.etichetta;
                    partPartner.url_atteggiamento = actualPartnerFelicita.url_immagine;
                    partPartner.successione = actualPartnerFelicita.simboloFelicita;
                    ParenteChat chat = new ParenteChat(partPartner, context);
                    partPartner.descrizione = chat.getFraseSaluto();
                    partPartner.descParentela = context.getString(R.string.harem_sposa_reale);
                    listaParenti.add(partPartner);
                }
            }

            // Secondary lovers come from a separate query on the sovereign's id and are all
            // labelled harem_concubina.
            ArrayList<DatiPersonaggio> amanti = DatiPersonaggio.getAmantiSecondariSovrano(sovrano.Id, context);
            for (DatiPersonaggio d : amanti) {
                DatiParente ptemPartner = DatiParente.getDatiParente(context, d.Id);
                Parente partPartner = new Parente(ptemPartner, context);
                PartnerFelicita actualPartnerFelicita = new PartnerFelicita(partPartner.lealtà, context);
                partPartner.probabilita = actualPartnerFelicita.etichetta;
                partPartner.url_atteggiamento = actualPartnerFelicita.url_immagine;
                partPartner.successione = actualPartnerFelicita.simboloFelicita;
                ParenteChat chat = new ParenteChat(partPartner, context);
                partPartner.descrizione = chat.getFraseSaluto();
                partPartner.descParentela = context.getString(R.string.harem_concubina);
                listaParenti.add(partPartner);
            }
        }


        return listaParenti;
    }
}
