/*
 * The traits the living sovereign has earned during his reign, which the season offers him every
 * TRATTI_INVITA_ANNI_EVENTO years on the throne. A sovereign who came to the throne still at the
 * age of a regency, or with little education, is impreparato.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import java.util.ArrayList;

public class TrattiInVita {

    //eta' fino alla quale chi sale al trono regna con un reggente (come nella carta del parente)
    private static final int ETA_REGGENZA = 18;
    //educazione sotto la quale il sovrano non era pronto a regnare (quella di base va da 0 a 19)
    private static final int EDUCAZIONE_MINIMA = 10;

    public ArrayList<tipoTrattoInVita> trattiAcquisitiInvita;

    //costruttore: da chiamare solo con un sovrano vivo
    public TrattiInVita(Context context) {
        trattiAcquisitiInvita = new ArrayList<>();

        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        DatiParente datiSovrano = DatiParente.getDatiParente(context, sovrano.Id);

        //salito al trono da ragazzo o senza educazione
        if ((sovrano.etaIniziale <= ETA_REGGENZA) || (datiSovrano.educazione < EDUCAZIONE_MINIMA)) {
            trattiAcquisitiInvita.add(tipoTrattoInVita.impreparato);
        }
    }
}
