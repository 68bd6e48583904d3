/*
 * Builds purchasable help offers, each wrapping a temporary Effetto that changes game
 * characteristics. generaAiutiGioco reads stored parameter lists and prices the offers with a
 * negotiation-talent discount. For each tier it picks a success chance, a duration and a modifier.
 * GetPersonaggio chooses the character whose name and picture front each offer. The constructor
 * turns price, chance, duration and the effect's influences into display strings. Random draws
 * feed chances, modifiers and ids, so two calls rarely return identical offers.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class Aiuto {
    public String titolo;
    public String descrizione;
    public String url_immagine;

    /**
     * Effetto must be non-null, since the image, the duration and the effect list are read from
     * it. A price of 30 and a chance of 75 give costo "30 XP" and a probabilita ending in " 75 %
     * ".
     */
    public Aiuto(String titolo, String descrizione, int prezzo, int percSuccesso, Effetto effetto, Context context) {
        this.titolo = titolo;
        this.prezzo = prezzo;
        this.costo = String.valueOf(prezzo) + " XP";
        this.percSuccesso = percSuccesso;
        this.probabilita = context.getString(R.string.eti_successo).toUpperCase() + " " +  String.valueOf(percSuccesso) + " % ";
        this.effetto = effetto;
        this.descrizione = descrizione;
        this.url_immagine = this.effetto.url_immagine;

        // Zero quarters means an immediate effect; otherwise the text is the count followed by the
        // quarters label.
        if(this.effetto.numTrimestri == 0) {
            this.durata = context.getString(R.string.eti_durata_effetto_immediato);
        }else{
            this.durata = String.valueOf(this.effetto.numTrimestri) + " " + context.getString(R.string.eti_durata_effetto_trimestri);
        }

        this.effetti = "";

        // One line per influence: the characteristic title, then the signed modifier. A modifier
        // of 7 shows " +7" and -4 shows " -4"; zero shows " 0" with no sign.
        for (InfluenzaCaratteristiche infCar : this.effetto.listaInfluenzaCaratteristiche) {

            this.effetti += "\n" + Caratteristica.getTitolo(infCar.tipoCar, context);
            String segno = " ";
            if(infCar.modificatore >0){
                segno += "+";
            }

            this.effetti += segno + String.valueOf(infCar.modificatore);
        }

    }

    public String probabilita;
    public Effetto effetto;
    public int percSuccesso;
    public String effetti;
    public String durata;
    public int prezzo;
    public String costo;

    /**
     * Returns offers for one characteristic, or for every entry of the stored list when car is
     * tutte; the list can be empty.
     */
    public static ArrayList<Aiuto> generaAiutiGioco(tipoCaratteristica car, Context context){
        ArrayList<Aiuto> listaAiuti = new ArrayList<Aiuto>();

        DatiParametri.getValoreCaratteristicheAlteBasse(false, DatiParametri.getValoreParametro(tipoParametro.anno, context), DatiParametri.getValoreParametro(tipoParametro.trimestre, context), context);
        // The size of this list decides whether a fourth, penalising offer is added and, for
        // tutte, which characteristics get offers.
        ArrayList<DatiParametri> valoreCaratteristicheCrisi = DatiParametri.getValoreCaratteristicheNonBasse(context);

        int prezzo = 0;
        int percSuccesso = 100;
        int modificatore = 0;

        int durata = 0;


        // Discount equals the talent score times its modifier, applied only when the score is
        // positive; a score of 2 and a modifier of 3 give 6, subtracted from every price below.
        Talento skillNegoziazione = new Talento(tipoTalento.talento_negoziazione, context);
        int bonusNeg = 0;
        if(skillNegoziazione.punteggio >0 ){
            bonusNeg += skillNegoziazione.punteggio * skillNegoziazione.modificatore;
        }

        // Single characteristic: offers b = 1 to 3, or 1 to 4 when the list above is non-empty.
        if(car != tipoCaratteristica.tutte) {
            int bonusaiuti = 3;
            if(valoreCaratteristicheCrisi.size() >0){
                bonusaiuti += 1;
            }
            for (int b = 1; b < bonusaiuti + 1; b++) {
                // Tier 1 values: price 20, certain success, duration 30, modifier for level 1.
                // Later tiers cost more or last less in exchange for larger modifiers.
                prezzo = 20;
                percSuccesso = 100;
                modificatore = Generatore.getModificatoreCaratteristica(b);
                durata = 30;

                if(b == 2){
                    percSuccesso = Utility.getNumero(70, 80);
                    prezzo = 30;
                    durata = 15;
                    modificatore = Generatore.getModificatoreCaratteristica(b + 1);
                }else if(b == 3){
                    percSuccesso = Utility.getNumero(60, 70);
                    prezzo = 40;
                    durata = 10;
                    modificatore =  Generatore.getModificatoreCaratteristica(5);
                }else if(b ==4){
                    prezzo = 40;
                    durata = 5;
                    // Tier 4 adds two separate level-5 modifier calls plus 5, before the common +5
                    // below.
                    modificatore =  Generatore.getModificatoreCaratteristica(5) + Generatore.getModificatoreCaratteristica(5) + 5 ;
                }



                // Every tier gets +5 on the modifier and the discount on the price; tier 1 with a
                // discount of 6 costs 14.
                modificatore += 5;
                prezzo -= bonusNeg;

                ArrayList<InfluenzaCaratteristiche> listaInfluenzeCar = new ArrayList<InfluenzaCaratteristiche>();
                InfluenzaCaratteristiche infCar1 = new InfluenzaCaratteristiche(modificatore, 0, car);
                listaInfluenzeCar.add(infCar1);

                // L'ultimo aiuto penalizza una caratteristica in crisi scelta a caso
                if(valoreCaratteristicheCrisi.size() >0 && b == bonusaiuti){
                    // This branch runs only for b = 4, so the penalty on the randomly drawn
                    // characteristic uses getModificatoreCaratteristica(-4).
                    tipoCaratteristica carCrisi = Caratteristica.getClasseTipoDaStringaTipo( valoreCaratteristicheCrisi.get(Utility.getNumero(0, valoreCaratteristicheCrisi.size()) ).tipo);
                    modificatore = Generatore.getModificatoreCaratteristica(-b);
                    InfluenzaCaratteristiche infCar2 = new InfluenzaCaratteristiche(modificatore, 0, carCrisi);
                    listaInfluenzeCar.add(infCar2);
                }

                Personaggio specialista = GetPersonaggio(car, context);

                String descrizioneEffetto = context.getString(R.string.aiuti_specialista_titolo) + " " + Caratteristica.getTitolo(car, context) + ". " + Utility.getValoreDaChiaveRisorsaFile("aiuto_specialista_tipologia_" + String.valueOf(b), context);
                // The id mixes minute-of-day, second-of-day and a number from
                // Utility.getNumero(1000, 2000), so repeated calls give differing ids.
                String idEffetto = context.getString(R.string.aiuti_specialista_titolo).toLowerCase() + "_" + Caratteristica.getTitolo(car, context).toLowerCase() + "_" + DateTime.now().getMinuteOfDay() + DateTime.now().getSecondOfDay() + String.valueOf(Utility.getNumero(1000, 2000));

                Effetto efftemp = new Effetto(
                        idEffetto,
                        specialista.nomeCompleto,
                        descrizioneEffetto,
                        specialista.url_immagine,
                        durata,
                        listaInfluenzeCar,
                        null,
                        tipoEffetto.aturni);

                // The offer title is the specialist's full name, and its description is the
                // effect's.
                listaAiuti.add(new Aiuto(specialista.nomeCompleto, efftemp.descrizione, prezzo, percSuccesso,efftemp, context));
            }
        }else{
            // For tutte: one offer per entry of a freshly re-read list. Each costs 50 minus the
            // discount, adds a level-4 modifier plus 10, lasts 5 and always succeeds.
            ArrayList<DatiParametri> valoreCaratteristicheCrisiAggiornate = DatiParametri.getValoreCaratteristicheNonBasse(context);
            // The guard checks the earlier list because the penalty target below is drawn from it.
            if(valoreCaratteristicheCrisi.size() > 0) {
                for(DatiParametri carMod : valoreCaratteristicheCrisiAggiornate){
                    tipoCaratteristica carAta = Caratteristica.getClasseTipoDaStringaTipo(carMod.tipo);
                    prezzo = 50;
                    modificatore = Generatore.getModificatoreCaratteristica(4) + 10;
                    durata = 5;

                    prezzo -= bonusNeg;

                    ArrayList<InfluenzaCaratteristiche> listaInfluenzeCar = new ArrayList<InfluenzaCaratteristiche>();
                    InfluenzaCaratteristiche infCar1 = new InfluenzaCaratteristiche(modificatore, 0, carAta);

                    listaInfluenzeCar.add(infCar1);

                    tipoCaratteristica carCrisi = Caratteristica.getClasseTipoDaStringaTipo( valoreCaratteristicheCrisi.get(Utility.getNumero(0, valoreCaratteristicheCrisi.size()) ).tipo);

                    // If the drawn penalty target is the same characteristic, no offer is made for
                    // it, so the result can hold fewer offers than entries.
                    if(carCrisi != carAta) {
                        modificatore = Generatore.getModificatoreCaratteristica(-3);
                        InfluenzaCaratteristiche infCar2 = new InfluenzaCaratteristiche(modificatore, 0, carCrisi);
                        listaInfluenzeCar.add(infCar2);

                        Personaggio specialista = GetPersonaggio(carAta, context);

                        String descrizioneEffetto = context.getString(R.string.aiuti_specialista_titolo) + " " + Utility.getValoreDaChiaveRisorsaFile("caratteristica_" + carAta + "_titolo", context) + ". " + Utility.getValoreDaChiaveRisorsaFile("aiuto_specialista_tipologia_" + String.valueOf(3), context);
                        // Unlike the single-characteristic id, this one has no time or random
                        // part, so it repeats for the same characteristic.
                        String idEffetto = context.getString(R.string.aiuti_specialista_titolo) + "_" + Caratteristica.getTitolo(carAta, context);

                        Effetto efftemp = new Effetto(
                                idEffetto,
                                specialista.nomeCompleto,
                                descrizioneEffetto,
                                specialista.url_immagine,
                                durata,
                                listaInfluenzeCar,
                                null,
                                tipoEffetto.aturni);

                        listaAiuti.add(new Aiuto(specialista.nomeCompleto, efftemp.descrizione, prezzo, 100, efftemp, context));
                    }
                }
            }
        }

        return  listaAiuti;
    }

    /**
     * Maps a characteristic to the character type whose name and picture front the offer. Several
     * characteristics share a type, and anything unmapped, such as tutte, falls back to barbaro.
     */
    public static Personaggio GetPersonaggio(tipoCaratteristica car, Context context) {
        tipoPersonaggio pers = tipoPersonaggio.barbaro;
        switch(car){
            case barbari:
                pers = tipoPersonaggio.barbaro;
                break;
            case chiesa:
                pers = tipoPersonaggio.chiesa;
                break;
            case cibo:
                pers = tipoPersonaggio.popolano;
                break;
            case commercio:
                pers = tipoPersonaggio.mercante;
                break;
            case cultura:
                pers = tipoPersonaggio.nobile;
                break;
            case esercito:
                pers = tipoPersonaggio.esercito;
                break;
            case fazioni:
                pers = tipoPersonaggio.spia;
                break;
            case ferro:
                pers = tipoPersonaggio.mercante;
                break;
            case infrastrutture:
                pers = tipoPersonaggio.mercante;
                break;
            case nobilta:
                pers = tipoPersonaggio.nobile;
                break;
            case oro:
                pers = tipoPersonaggio.nobile;
                break;
            case pietra:
                pers = tipoPersonaggio.mercante;
                break;
            case popolo:
                pers = tipoPersonaggio.popolano;
                break;
            case scienza:
                pers = tipoPersonaggio.mercante;
                break;
            case servi:
                pers = tipoPersonaggio.popolano;
                break;
            case vassalli:
                pers = tipoPersonaggio.cavaliere;
                break;
            default:
                break;
        }
        Personaggio specialista = new Personaggio(pers, context);
        return specialista;
    }

}
