/*
 * One military unit by its code (Parametri.ESERCITO_COD_MIN_UNITA_MILITARI..MAX, 1..10): its kind,
 * its per-soldier attack, defence, speed and range, its upkeep per level, the soldiers it enlists
 * (unitàBase, plus unitàBonusLivello for each level) and its climate/terrain coefficients.
 * Two codes for each of the five kinds that EsercitoAnalisi groups by codiceTipoUnita:
 * 1 PE heavy infantry (1 janissaries, 2 yaya foot), 2 DI ranged troops (3 azap archers,
 * 4 tüfekçi arquebusiers), 3 LE light infantry (5 başıbozuk irregulars, 6 martolos militia),
 * 4 VE cavalry (7 timariot sipahis, 8 akıncı raiders), 5 AR artillery (9 topçu gunners,
 * 10 great bombards).
 * The short constructor gives the template of a new unit (level 1, ready for service). The long
 * one reads the unit's row from TB_Dati_Esercito_Unita for level and state, raises the stats by
 * level and by the loss-reduction bonus of the army's general.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

public class EsercitoUnita {

    /**
     * Stato of a unit ready for service: the value Stagione writes when an enlistment, a level
     * increase or a reintegration is completed.
     */
    private static final int STATO_UNITA_OPERATIVA = 3;

    /**
     * Each level above the first adds this percentage to attack, defence, speed and range.
     */
    private static final int PERC_BONUS_PER_LIVELLO = 10;

    public int codice;
    public int codiceTipoUnita;
    public int livello;
    public int stato;

    // valori per singolo soldato
    public int attacco;
    public int difesa;
    public int velocita;
    public int gittata;

    // costo di mantenimento per livello (EsercitoMantenimento lo moltiplica per il livello)
    public int costo;

    // soldati arruolati dall'unità al livello 1 e soldati in più per ogni livello
    public int unitàBase;
    public int unitàBonusLivello;

    public EsercitoUnitaCoefficienti datiCoefficienti;

    Context context;

    // *****************************************************************************************************************
    // ** MODELLO DI UNA NUOVA UNITA'
    // *****************************************************************************************************************
    public EsercitoUnita(int codiceUnita, Context ctx) {
        this.context = ctx;
        this.livello = 1;
        this.stato = STATO_UNITA_OPERATIVA;
        inizializzaDatiUnita(codiceUnita);
    }

    // *****************************************************************************************************************
    // ** UNITA' DI UN ESERCITO (riga idRigaUnita di TB_Dati_Esercito_Unita)
    // ** applicaSalute: riduce le caratteristiche in proporzione alla salute della riga; chi somma
    // ** le unità pesandone già i soldati con la salute (EsercitoAnalisi) passa false
    // *****************************************************************************************************************
    public EsercitoUnita(int idEsercito, int codiceUnita, int idGenerale, int idRigaUnita, boolean applicaSalute, Context ctx) {
        this.context = ctx;
        this.livello = 1;
        this.stato = STATO_UNITA_OPERATIVA;
        inizializzaDatiUnita(codiceUnita);

        // Without a matching row (for example id 0) the unit keeps the template level and state.
        DatiEsercitoUnita riga = DatiEsercitoUnita.getDatiUnitaEsercito(idEsercito, idRigaUnita, context);
        if (riga != null) {
            this.livello = riga.livello;
            this.stato = riga.stato;
        }

        // Level 3 adds 20%: an attack of 14 becomes 16 (truncated).
        int percLivello = 100 + (this.livello - 1) * PERC_BONUS_PER_LIVELLO;
        this.attacco = this.attacco * percLivello / 100;
        this.difesa = this.difesa * percLivello / 100;
        this.velocita = this.velocita * percLivello / 100;
        this.gittata = this.gittata * percLivello / 100;

        // The general's bonus on losses suffered makes the unit harder to break.
        if (idGenerale != 0) {
            Generale generale = new Generale(idGenerale, context);
            this.difesa = this.difesa + (this.difesa * generale.bonusPercPerditeSubite / 100);
        }

        if (applicaSalute && riga != null) {
            this.attacco = this.attacco * riga.salute / 100;
            this.difesa = this.difesa * riga.salute / 100;
            this.velocita = this.velocita * riga.salute / 100;
            this.gittata = this.gittata * riga.salute / 100;
        }
    }

    // Tabella delle unità: tipo, attacco, difesa, velocità, gittata, costo, soldati base, soldati per livello.
    // A code outside 1..10 leaves every value at 0.
    private void inizializzaDatiUnita(int codiceUnita) {
        this.codice = codiceUnita;

        switch (codiceUnita) {
            case 1: //giannizzeri
                impostaValori(1, 14, 12, 5, 2, 12, 100, 10);
                break;
            case 2: //fanteria yaya
                impostaValori(1, 9, 11, 4, 1, 6, 150, 15);
                break;
            case 3: //arcieri azap
                impostaValori(2, 6, 4, 6, 12, 5, 120, 12);
                break;
            case 4: //archibugieri tüfekçi
                impostaValori(2, 10, 5, 4, 10, 9, 80, 8);
                break;
            case 5: //irregolari başıbozuk
                impostaValori(3, 8, 4, 8, 1, 3, 200, 20);
                break;
            case 6: //milizia martolos
                impostaValori(3, 6, 7, 7, 1, 4, 150, 15);
                break;
            case 7: //sipahi dei timar
                impostaValori(4, 13, 9, 14, 3, 11, 60, 6);
                break;
            case 8: //razziatori akıncı
                impostaValori(4, 10, 5, 16, 6, 7, 100, 10);
                break;
            case 9: //artiglieri topçu
                impostaValori(5, 16, 3, 1, 18, 10, 40, 4);
                break;
            case 10: //grandi bombarde
                impostaValori(5, 20, 2, 1, 20, 12, 30, 3);
                break;
        }

        this.datiCoefficienti = new EsercitoUnitaCoefficienti(this.codiceTipoUnita);
    }

    private void impostaValori(int tipo, int att, int dif, int vel, int git, int costoUnita, int soldatiBase, int soldatiPerLivello) {
        this.codiceTipoUnita = tipo;
        this.attacco = att;
        this.difesa = dif;
        this.velocita = vel;
        this.gittata = git;
        this.costo = costoUnita;
        this.unitàBase = soldatiBase;
        this.unitàBonusLivello = soldatiPerLivello;
    }
}
