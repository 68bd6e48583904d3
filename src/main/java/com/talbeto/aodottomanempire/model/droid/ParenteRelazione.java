/*
 * Decides whether a relative gets a relationship event and, if so, builds that event's data: a
 * code, a title, an image, and randomly drawn cost and benefit categories. The first constructor
 * rolls the code from the relative's partner and lover ids. The second takes a code already chosen
 * and also resolves the partner. inizializzaDati fills the text and lists from codice, and
 * inizializzaPartner turns codice into a datiPartner that is freshly generated, found in the
 * relatives list, or loaded by id. Both methods read codice, so it must be set before either runs.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import java.util.ArrayList;

public class ParenteRelazione {

    Context context;

    /**
     * Event code. 0 means no relationship, 1 a new partner to generate, 2 a partner among existing
     * relatives, 3 a generic lover on top of the partner, 4 a meeting with the lover, and 5 a
     * betrayed partner. It selects the title key, the image, the category pools and how
     * datiPartner is built.
     */
    public int codice;
    public Parente datiParente;
    /**
     * The other party in the event. Only inizializzaPartner sets it, so it stays null for code 0,
     * until that method runs, or when code 2 finds no matching relative.
     */
    public Parente datiPartner;
    /**
     * True only for codes 1 and 3, where datiPartner is built in memory here rather than taken
     * from an existing record.
     */
    public boolean partnerDaCreare;

    public String titolo;
    public ArrayList<tipoCaratteristica> listaCosti;
    public ArrayList<tipoCaratteristica> listaBenefici;
    public String url_img;

    public int numBonus; // numero benefici
    public int numMalus;
    /**
     * Set per code alongside the counts. For example, code 1 uses 2 for benefits and -3 for costs,
     * and codes 2, 3 and 5 use -2 for costs.
     */
    public int valoreBonus;
    public int valoreMalus;
    /**
     * True for codes 4 and 5, which also drop numDescrizioniScena from 3 to 1.
     */
    public boolean soloApprova;
    public int numDescrizioniScena;

    /**
     * d100 is drawn once at the start and compared at the end against sogliaRelazionePositiva.
     * Each branch sets that threshold to 70 to let a roll of 70 or less through, or to 0 to
     * cancel; because d100 is at least 1, a threshold of 0 always forces code 0. Only the event
     * data is built here, not the partner, so datiPartner stays null until inizializzaPartner is
     * called.
     */
    public ParenteRelazione(Parente datiParente, Context ctx) {
        this.context = ctx;
        this.datiParente = datiParente;
        this.codice = 0; // di default nessuna relazione
        this.partnerDaCreare = false;

        if (this.datiParente != null) {

            int d100 = Utility.getNumero(1,100);
            int sogliaRelazionePositiva = 0;

            // partner NULL (e non sono amante)
            if (this.datiParente.partner == 0 && this.datiParente.caratteristiche.amante == 0) {

                // Al massimo genera solo un cognato o una coppia di cognati (questo ammesso che ci siano dei parenti validi)
                sogliaRelazionePositiva = 70;

                // 10% relazione positiva
                if (Utility.getNumero(1, 100) <= 10) {
                    // Set before the scan, so the result is 1 unless a matching sibling turns it
                    // into 2.
                    this.codice = 1;

                    // Controllo i vari parenti
                    ArrayList<Parente> listaAltriParenti = DatiParente.getDatiParenti(this.context, true);
                    boolean nuovoPartner = true;
                    for (Parente altro : listaAltriParenti) {
                        // A candidate for code 2 is another relative with the same father, the
                        // same mother and the same tratto_sessuale. The first match wins.
                        if (altro.id_personaggio != this.datiParente.id_personaggio
                           && altro.padre == this.datiParente.padre
                           && altro.madre == this.datiParente.madre
                           && this.datiParente.caratteristiche.tratto_sessuale == altro.caratteristiche.tratto_sessuale
                        ) {
                            this.codice = 2;
                            nuovoPartner = false;
                            break;
                        }
                    }

                    if (nuovoPartner)
                        this.codice = 1;

                }
                else {
                    // A roll above 10 also yields code 1, so code 2 arises only in the low-roll
                    // branch when a sibling matches. Either way, d100 must still be 70 or less for
                    // the code to survive.
                    this.codice = 1;
                }
            }

            // Sono AMANTE e non ho partner
            else if (this.datiParente.caratteristiche.amante != 0 && this.datiParente.partner == 0) {
                sogliaRelazionePositiva = 70;

                // 20% relazione positiva
                if (Utility.getNumero(1, 100) <= 20) {
                    this.codice = 4;
                }
                else {
                    // Without the low roll the threshold is zeroed, so a relative with a lover but
                    // no partner ends with either code 4 or nothing.
                    sogliaRelazionePositiva = 0;
                }
            }

            // Non sono amante MA ho partner
            else if (this.datiParente.caratteristiche.amante == 0 && this.datiParente.partner != 0) {
                // Two independent rolls, where the second overrides the first, so code 3 wins
                // whenever both hit. For example, rolls 15 then 12 end as code 3, and rolls 15
                // then 60 end as code 5. If neither hits, the threshold stays 0 and the code ends
                // at 0.
                sogliaRelazionePositiva = 0;

                // 20% relazione positiva
                if (Utility.getNumero(1, 100) <= 20) {
                    this.codice = 5;
                    sogliaRelazionePositiva = 70;
                }

                // 20% relazione positiva (aggiungo un eventuale amante a quello classico)
                if (Utility.getNumero(1, 100) <= 20) {
                    this.codice = 3;
                    sogliaRelazionePositiva = 70;
                }
            }
            // Caso che io abbia sia partner che amante: classico tradimento
            else if (this.datiParente.caratteristiche.amante != 0 && this.datiParente.partner != 0) {

                // 20% relazione positiva
                int d100quarta = Utility.getNumero(1, 100);
                sogliaRelazionePositiva = 70;
                // One roll decides both whether and which. Among results 1 to 20, the 10 even ones
                // give code 4 and the 10 odd ones give code 5; for example, 14 gives 4 and 7 gives
                // 5.
                if (d100quarta <= 20) {

                    // Se pari quando tradisco
                    if (d100quarta % 2 == 0) {
                        this.codice = 4;
                    }

                    // Dispari quando vengo tradito!
                    else {
                        this.codice = 5;
                    }
                }

                // Se il mio amante NON rientra nel limite della relazione positiva lo azzero
                else {
                    sogliaRelazionePositiva = 0;
                }

            }

            // Final gate shared by all branches. With a threshold of 70, d100 = 85 cancels the
            // code chosen above and d100 = 40 keeps it.
            if (d100 > sogliaRelazionePositiva) {
                this.codice = 0;
            }

        }

        // Event data is built only for a surviving code. Otherwise titolo, url_img and both lists
        // stay null.
        if (this.codice != 0) {
            inizializzaDati();
        }

    }

    /**
     * Rebuilds an event from a known code without rolling, and unlike the other constructor it
     * also resolves datiPartner. A code of 0 or a null relative leaves every derived field unset.
     */
    public ParenteRelazione(int idRelazione, Parente datiParente, Context ctx) {
        this.context = ctx;
        this.datiParente = datiParente;
        this.codice = idRelazione;

        if (this.codice != 0 && datiParente != null) {
            inizializzaDati();
            inizializzaPartner();
        }

    }

    /**
     * Turns codice into datiPartner. It dereferences datiParente for every nonzero code, so the
     * relative must be non-null. Code 0 or an unlisted code leaves datiPartner unchanged and
     * partnerDaCreare false.
     */
    public void inizializzaPartner() {
        this.partnerDaCreare = false;

        switch (this.codice) {
            case 1: // Nuovo partner da creare
                // Creo io il partner.
                this.datiPartner = new Parente(this.datiParente.id_personaggio, tipoParente.partner, context);

                // The generated partner becomes same-sex always with tratto_sessuale 2, and with
                // trait 3 only when this roll is above 50. For example, 73 forces it and 50 does
                // not. Any other trait keeps whatever sex the new Parente received.
                int d100d = Utility.getNumero(1,100);

                // Il partner e' dello stesso sesso (sempre con tratto 2, al 50% con tratto 3)
                if (this.datiParente.caratteristiche.tratto_sessuale == 2 || (d100d > 50 && this.datiParente.caratteristiche.tratto_sessuale == 3)) {
                    // Controllo che il partner sia davvero dello stesso sesso
                    if (this.datiPartner.isMaschio != this.datiParente.isMaschio) {
                        // The sex is changed after construction, so the first name is regenerated
                        // to match and nomeCompleto is rebuilt with the partner's own surname.
                        this.datiPartner.isMaschio = this.datiParente.isMaschio;

                        // Creo il nome corretto
                        if (this.datiParente.isMaschio == 1)
                            this.datiPartner.nome = Personaggio.getNomeMaschile();
                        else
                            this.datiPartner.nome = Personaggio.getNomeFemminile();

                        this.datiPartner.nomeCompleto = this.datiPartner.nome + " " + this.datiPartner.cognome;
                    }
                }

                this.partnerDaCreare = true;
                break;
            case 2: // Partner tra i parenti esistenti
                // Cerco il secondo parente plausibile (stessi genitori e stesso tratto sessuale)
                ArrayList<Parente> listaAltriParenti = DatiParente.getDatiParenti(this.context, true);
                // Repeats the constructor's sibling test, so it picks the same first match as long
                // as the list is unchanged. If no relative matches, datiPartner stays null.
                for (Parente altro : listaAltriParenti) {
                    if (altro.id_personaggio != this.datiParente.id_personaggio
                            && altro.padre == this.datiParente.padre
                            && altro.madre == this.datiParente.madre
                            && this.datiParente.caratteristiche.tratto_sessuale == altro.caratteristiche.tratto_sessuale
                    ) {
                        this.datiPartner = altro;
                        break;
                    }
                }
                break;
            case 3: // Partner e amante (generici)
                // Creo io il partner AMANTE
                this.datiPartner = new Parente(this.datiParente.id_personaggio, tipoParente.partner, context);

                // The generated lover follows the same same-sex rule and name fix as code 1.
                int d100tre = Utility.getNumero(1,100);

                // Il partner e' dello stesso sesso (sempre con tratto 2, al 50% con tratto 3)
                if (this.datiParente.caratteristiche.tratto_sessuale == 2 || (d100tre > 50 && this.datiParente.caratteristiche.tratto_sessuale == 3)) {
                    // Controllo che il partner sia davvero dello stesso sesso
                    if (this.datiPartner.isMaschio != this.datiParente.isMaschio) {
                        this.datiPartner.isMaschio = this.datiParente.isMaschio;

                        // Creo il nome corretto
                        if (this.datiParente.isMaschio == 1)
                            this.datiPartner.nome = Personaggio.getNomeMaschile();
                        else
                            this.datiPartner.nome = Personaggio.getNomeFemminile();

                        this.datiPartner.nomeCompleto = this.datiPartner.nome + " " + this.datiPartner.cognome;
                    }
                }

                this.partnerDaCreare = true;

                break;
            case 4: // Incontro con l'amante
                // Loads the record whose id is the relative's amante field and wraps it as a
                // Parente.
                DatiParente datiAmante = DatiParente.getDatiParente(this.context, this.datiParente.caratteristiche.amante);
                this.datiPartner = new Parente(datiAmante, context);
                break;
            case 5: // Partner tradito
                // Loads the relative's current partner by id, which is the one being betrayed.
                DatiParente datiTradito = DatiParente.getDatiParente(this.context, this.datiParente.partner);
                this.datiPartner = new Parente(datiTradito, context);
                break;
        }
    }

    /**
     * Fills the title, image, scene count and the cost and benefit lists from codice. The title
     * key embeds the code, so code 3 reads cst_evs_parenti_relazioni_3_titolo. Each call replaces
     * both lists, so calling it again gives a fresh random draw.
     */
    public void inizializzaDati() {
        this.soloApprova = false;
        this.numDescrizioniScena = 3;

        // Titolo
        this.titolo = Utility.getValoreDaChiaveRisorsaFile("cst_evs_parenti_relazioni_" + String.valueOf(this.codice) + "_titolo", this.context);

        // costi
        this.listaCosti = new ArrayList<>();
        this.listaBenefici = new ArrayList<>();
        // Candidate pools for the current code. The loops at the end draw from them.
        ArrayList<tipoCaratteristica> listaOpzioniPerBenefici = new ArrayList<>();
        ArrayList<tipoCaratteristica> listaOpzioniPerCosti = new ArrayList<>();
        switch (this.codice) {
            case 1: // Nuovo partner da creare
                this.url_img = "evento_partner_semplice";

                // Possibili benefici
                listaOpzioniPerBenefici.add(tipoCaratteristica.cibo);
                listaOpzioniPerBenefici.add(tipoCaratteristica.pietra);
                listaOpzioniPerBenefici.add(tipoCaratteristica.ferro);
                listaOpzioniPerBenefici.add(tipoCaratteristica.oro);
                listaOpzioniPerBenefici.add(tipoCaratteristica.nobilta);
                listaOpzioniPerBenefici.add(tipoCaratteristica.popolo);
                listaOpzioniPerBenefici.add(tipoCaratteristica.servi);
                listaOpzioniPerBenefici.add(tipoCaratteristica.esercito);
                listaOpzioniPerBenefici.add(tipoCaratteristica.cultura);
                listaOpzioniPerBenefici.add(tipoCaratteristica.commercio);
                listaOpzioniPerBenefici.add(tipoCaratteristica.infrastrutture);
                listaOpzioniPerBenefici.add(tipoCaratteristica.scienza);
                listaOpzioniPerBenefici.add(tipoCaratteristica.chiesa);
                listaOpzioniPerBenefici.add(tipoCaratteristica.vassalli);
                listaOpzioniPerBenefici.add(tipoCaratteristica.fazioni);
                listaOpzioniPerBenefici.add(tipoCaratteristica.barbari);

                // Possibili malus
                listaOpzioniPerCosti.add(tipoCaratteristica.cibo);
                listaOpzioniPerCosti.add(tipoCaratteristica.pietra);
                listaOpzioniPerCosti.add(tipoCaratteristica.ferro);
                listaOpzioniPerCosti.add(tipoCaratteristica.oro);
                listaOpzioniPerCosti.add(tipoCaratteristica.nobilta);
                listaOpzioniPerCosti.add(tipoCaratteristica.popolo);
                listaOpzioniPerCosti.add(tipoCaratteristica.servi);
                listaOpzioniPerCosti.add(tipoCaratteristica.esercito);
                listaOpzioniPerCosti.add(tipoCaratteristica.cultura);
                listaOpzioniPerCosti.add(tipoCaratteristica.commercio);
                listaOpzioniPerCosti.add(tipoCaratteristica.infrastrutture);
                listaOpzioniPerCosti.add(tipoCaratteristica.scienza);
                listaOpzioniPerCosti.add(tipoCaratteristica.chiesa);
                listaOpzioniPerCosti.add(tipoCaratteristica.vassalli);
                listaOpzioniPerCosti.add(tipoCaratteristica.fazioni);
                listaOpzioniPerCosti.add(tipoCaratteristica.barbari);

                // Code 1 draws 2 benefits and 2 costs from the same 16 categories. A category can
                // land in both lists, because duplicates are checked only within each list.
                this.valoreBonus = 2;
                this.numBonus = 2;
                this.valoreMalus = -3;
                this.numMalus = 2;

                break;
            case 2: // Partner tra i parenti esistenti
                this.url_img = "evento_partner_semplice";

                // Possibili malus
                listaOpzioniPerCosti.add(tipoCaratteristica.nobilta);
                listaOpzioniPerCosti.add(tipoCaratteristica.popolo);
                listaOpzioniPerCosti.add(tipoCaratteristica.servi);
                listaOpzioniPerCosti.add(tipoCaratteristica.esercito);
                listaOpzioniPerCosti.add(tipoCaratteristica.chiesa);
                listaOpzioniPerCosti.add(tipoCaratteristica.vassalli);
                listaOpzioniPerCosti.add(tipoCaratteristica.fazioni);
                listaOpzioniPerCosti.add(tipoCaratteristica.barbari);

                // Codes 2, 3 and 5 add nothing to the benefit pool, so it stays empty and the
                // benefit loop never runs with numBonus at 0.
                this.valoreBonus = 0;
                this.numBonus = 0;
                this.valoreMalus = -2;
                this.numMalus = 2;
                break;
            case 3: // Partner e amante (generici)
                this.url_img = "evento_diplomazia_semplice";

                // Possibili malus
                listaOpzioniPerCosti.add(tipoCaratteristica.cibo);
                listaOpzioniPerCosti.add(tipoCaratteristica.pietra);
                listaOpzioniPerCosti.add(tipoCaratteristica.ferro);
                listaOpzioniPerCosti.add(tipoCaratteristica.oro);
                listaOpzioniPerCosti.add(tipoCaratteristica.cultura);
                listaOpzioniPerCosti.add(tipoCaratteristica.commercio);
                listaOpzioniPerCosti.add(tipoCaratteristica.infrastrutture);
                listaOpzioniPerCosti.add(tipoCaratteristica.scienza);

                this.valoreBonus = 0;
                this.numBonus = 0;
                this.valoreMalus = -2;
                this.numMalus = 2;
                break;
            case 4: // Incontro con l'amante
                // Code 4 has no costs and no benefits, so both lists stay empty.
                this.soloApprova = true;
                this.url_img = "evento_incontrosegreto_semplice";
                this.numDescrizioniScena = 1;

                this.valoreBonus = 0;
                this.numBonus = 0;
                this.valoreMalus = 0;
                this.numMalus = 0;
                break;
            case 5: // Partner tradito
                this.soloApprova = true;
                this.url_img = "evento_incontrosegreto_semplice";
                this.numDescrizioniScena = 1;

                // Possibili malus
                listaOpzioniPerCosti.add(tipoCaratteristica.cibo);
                listaOpzioniPerCosti.add(tipoCaratteristica.pietra);
                listaOpzioniPerCosti.add(tipoCaratteristica.ferro);
                listaOpzioniPerCosti.add(tipoCaratteristica.oro);
                listaOpzioniPerCosti.add(tipoCaratteristica.nobilta);
                listaOpzioniPerCosti.add(tipoCaratteristica.popolo);
                listaOpzioniPerCosti.add(tipoCaratteristica.servi);
                listaOpzioniPerCosti.add(tipoCaratteristica.esercito);
                listaOpzioniPerCosti.add(tipoCaratteristica.scienza);
                listaOpzioniPerCosti.add(tipoCaratteristica.cultura);
                listaOpzioniPerCosti.add(tipoCaratteristica.commercio);
                listaOpzioniPerCosti.add(tipoCaratteristica.infrastrutture);
                listaOpzioniPerCosti.add(tipoCaratteristica.scienza);
                listaOpzioniPerCosti.add(tipoCaratteristica.chiesa);
                listaOpzioniPerCosti.add(tipoCaratteristica.vassalli);
                listaOpzioniPerCosti.add(tipoCaratteristica.fazioni);
                listaOpzioniPerCosti.add(tipoCaratteristica.barbari);

                this.valoreBonus = 0;
                this.numBonus = 0;
                this.valoreMalus = -2;
                this.numMalus = 3;
                break;
            // Any other code sets no image and leaves the counts as they were, which is 0 on a new
            // object, so both loops are skipped.
            default:
                break;
        }

        // Benefici
        while (this.listaBenefici.size() < this.numBonus) {
            // Redraws until numBonus distinct categories are collected, discarding any repeat. The
            // pool must therefore hold at least numBonus distinct entries, or the loop never ends.
            tipoCaratteristica carattBenef = listaOpzioniPerBenefici.get(Utility.getNumero(0, listaOpzioniPerBenefici.size()));
            if (!this.listaBenefici.contains(carattBenef)) {
                this.listaBenefici.add(carattBenef);
            }

        }

        // Costi
        while (this.listaCosti.size() < this.numMalus) {
            // Same rule for costs. For example, code 5 needs 3 distinct categories from its pool.
            tipoCaratteristica carattCosto = listaOpzioniPerCosti.get(Utility.getNumero(0, listaOpzioniPerCosti.size()));
            if (!this.listaCosti.contains(carattCosto)) {
                this.listaCosti.add(carattCosto);
            }
        }


    }

}
