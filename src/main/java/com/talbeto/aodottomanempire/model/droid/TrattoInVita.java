/*
 * A trait the sovereign earns during the reign (tipoTrattoInVita): whether it is a merit or a
 * flaw, its name and its description, worded for a sovereign or a sultana. The trait travels in
 * the event's value as a number: getNumeroDaTratto and getTrattoDaNumero convert between the two
 * (the position of the trait in tipoTrattoInVita, from 1).
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

public class TrattoInVita {

    public boolean trattoPositivo;
    public String titolo;
    public String descrizione;

    public TrattoInVita(tipoTrattoInVita tratto, boolean isMaschio, Context context) {
        switch (tratto) {
            case impreparato:
                // un sovrano salito al trono senza esservi preparato
                trattoPositivo = false;
                break;
        }

        // ad es. evc_trattoinvita_impreparato_titolo e evc_trattoinvita_impreparato_descrizione_f
        titolo = Utility.getValoreDaChiaveRisorsaFile("evc_trattoinvita_" + tratto + "_titolo", context);
        descrizione = Utility.getValoreDaChiaveRisorsaFile("evc_trattoinvita_" + tratto + "_descrizione_" + (isMaschio ? "m" : "f"), context);
    }

    public static tipoTrattoInVita getTrattoDaNumero(int numero) {
        return tipoTrattoInVita.values()[numero - 1];
    }

    public static int getNumeroDaTratto(tipoTrattoInVita tratto) {
        return tratto.ordinal() + 1;
    }
}
