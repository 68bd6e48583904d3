/*
 * One diplomatic mission sent by an AI faction, to another AI faction or to the player (id 0),
 * as decided by FazioneAIAzioniDiplomache. Stagione stores it as a TB_Dati_Fazione_Relazioni row:
 * codice is the action (Parametri.MISDIP_*), statoDiplomaticoAggiornato the state between the two
 * after the mission, effettoIntesaDiplomatica the row's modifier of their understanding, titolo and
 * descrizione the entry of the diplomatic register. The description tells the outcome only for
 * proposals between AI factions: gifts, denunciations and declarations of war ask for no answer,
 * and the player gives his own answer in the event that shows the mission.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

public class FazioneAIMissioniDiplomatiche {

    public int idFazioneOrigine;
    public int idFazioneDestinazione;
    public int codice;
    public int statoDiplomaticoAggiornato;
    public int effettoIntesaDiplomatica;
    public String titolo;
    public String descrizione;

    public FazioneAIMissioniDiplomatiche(DatiFazione origine, DatiFazione destinazione, int codice, boolean accolta, int statoDiplomaticoAggiornato, int effettoIntesaDiplomatica, Context context) {
        this.idFazioneOrigine = origine.Id;
        this.idFazioneDestinazione = destinazione.Id;
        this.codice = codice;
        this.statoDiplomaticoAggiornato = statoDiplomaticoAggiornato;
        this.effettoIntesaDiplomatica = effettoIntesaDiplomatica;

        //testi del registro diplomatico, ad es. aifaz_missione_12_titolo
        titolo = Utility.getValoreDaChiaveRisorsaFile("aifaz_missione_" + String.valueOf(codice) + "_titolo", context);
        descrizione = Utility.getValoreDaChiaveRisorsaFile("aifaz_missione_" + String.valueOf(codice) + "_registro", context);

        //esito delle sole proposte tra fazioni dell'IA
        if ((destinazione.Id != 0) && (codice != Parametri.MISDIP_INVIA_DONO()) && (codice != Parametri.MISDIP_DENUNCIA()) && (codice != Parametri.MISDIP_DICHIARA_GUERRA())) {
            if (accolta) {
                descrizione += " " + context.getString(R.string.aifaz_esito_accolta);
            } else {
                descrizione += " " + context.getString(R.string.aifaz_esito_respinta);
            }
        }

        //nomi come negli altri registri: DINASTIA (nome)
        descrizione = descrizione.replace("_NOME1_", origine.dinastia.toUpperCase() + " (" + origine.nome + ")").replace("_NOME2_", destinazione.dinastia.toUpperCase() + " (" + destinazione.nome + ")");
    }
}
