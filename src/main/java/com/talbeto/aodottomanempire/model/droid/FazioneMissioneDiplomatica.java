/*
 * A diplomatic mission between the player and a faction (codice is one of the Parametri.MISDIP_
 * codes). From the faction's understanding with the player, the military balance and the player's
 * cultural hold on its cities it works out the base chance that the faction accepts, and the
 * mission's effects: the change to the diplomatic understanding, the research bonus of a research
 * agreement and the cultural influence a cultural exchange moves between the two sides' cities.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;

public class FazioneMissioneDiplomatica {

    // limiti della probabilita' di una missione il cui esito non e' certo
    private static final int PERC_MINIMA = 5;
    private static final int PERC_MASSIMA = 95;

    public int codice;
    public int percSuccessoBase;
    public int effettoIntesaDiplomatica;
    public int bonusRicerca;
    /**
     * Scambio culturale: G1 is the change of the player's influence in his own city (foreign
     * culture enters it), G2 the change of the player's influence in the faction's city.
     */
    public int effettoInfluenzaCulturaleG1;
    public int effettoInfluenzaCulturaleG2;

    public FazioneMissioneDiplomatica(int codiceMissione, DatiFazione datiFazione, Fazione fazione, Context context) {
        this.codice = codiceMissione;
        this.bonusRicerca = 0;
        this.effettoInfluenzaCulturaleG1 = 0;
        this.effettoInfluenzaCulturaleG2 = 0;

        // intesa con il giocatore, quota dei soldati del giocatore e influenza media del giocatore
        // nelle citta' della fazione, tutte da 0 a 100
        int intesa = fazione.punteggioIntesa;
        int supremazia = fazione.rapportoSupremaziaMilitare;
        int conversione = datiFazione.conversioneCulturale;

        int percentuale = 0;
        // doni e richieste di tributo vanno sempre a buon fine
        boolean esitoCerto = false;

        if (codice == Parametri.MISDIP_INVIA_DONO()) {
            esitoCerto = true;
            effettoIntesaDiplomatica = 10;
        } else if (codice == Parametri.MISDIP_SCAMBIO_CULTURALE()) {
            percentuale = 30 + intesa / 2;
            effettoIntesaDiplomatica = 5;
            effettoInfluenzaCulturaleG2 = 10 + intesa / 10;
            effettoInfluenzaCulturaleG1 = -(effettoInfluenzaCulturaleG2 / 2);
        } else if (codice == Parametri.MISDIP_ACCORDO_COMMERCIALE()) {
            percentuale = 30 + intesa / 2;
            effettoIntesaDiplomatica = 5;
        } else if (codice == Parametri.MISDIP_ACCORDO_RICERCA()) {
            percentuale = 20 + intesa / 2;
            effettoIntesaDiplomatica = 5;
            // i dotti di ogni citta' della fazione portano progresso in piu'
            bonusRicerca = Parametri.RICERCA_PUNTI_PROGRESSO_PER_TURNO() + datiFazione.numCittaControllate;
        } else if (codice == Parametri.MISDIP_RICHIESTA_TRIBUTO()) {
            esitoCerto = true;
            effettoIntesaDiplomatica = -10;
        } else if (codice == Parametri.MISDIP_DENUNCIA()) {
            percentuale = 40 + supremazia / 2;
            effettoIntesaDiplomatica = -15;
        } else if (codice == Parametri.MISDIP_DICHIARA_GUERRA()) {
            percentuale = 40 + supremazia / 2;
            effettoIntesaDiplomatica = -20;
        } else if (codice == Parametri.MISDIP_GUERRA_CONGIUNTA()) {
            percentuale = 10 + intesa / 2;
            effettoIntesaDiplomatica = 10;
        } else if (codice == Parametri.MISDIP_ARMISTIZIO()) {
            percentuale = 20 + supremazia / 2;
            effettoIntesaDiplomatica = 10;
        } else if (codice == Parametri.MISDIP_TRATTATO_PACE()) {
            percentuale = 10 + (intesa + supremazia) / 3;
            effettoIntesaDiplomatica = 15;
        } else if (codice == Parametri.MISDIP_RESA()) {
            // solo un esercito nettamente superiore convince alla resa
            percentuale = supremazia - 40;
            effettoIntesaDiplomatica = -10;
        } else if (codice == Parametri.MISDIP_ALLEANZA()) {
            percentuale = 10 + intesa / 2;
            effettoIntesaDiplomatica = 20;
        } else if (codice == Parametri.MISDIP_MATRIMONIO_REALE()) {
            percentuale = 20 + intesa / 2;
            effettoIntesaDiplomatica = 15;
        } else if (codice == Parametri.MISDIP_ANNESSIONE()) {
            percentuale = conversione / 2 + supremazia / 4 - 10;
            effettoIntesaDiplomatica = -10;
        }

        if (esitoCerto) {
            percSuccessoBase = 100;
        } else {
            percSuccessoBase = Math.max(PERC_MINIMA, Math.min(PERC_MASSIMA, percentuale));
        }
    }
}
