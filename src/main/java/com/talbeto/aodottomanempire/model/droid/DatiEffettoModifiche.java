/*
 * Links an effect to a characteristic with a numeric modification, and offers one lookup that
 * passes a characteristic's text form to SingletonDati and returns the resulting int.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

public class DatiEffettoModifiche {

    /**
     * Left at 0 by the constructor without an Id.
     */
    public int Id;
    public int id_effetto;
    public String id_caratteristica;
    public int valore;


    public DatiEffettoModifiche(int id_effetto, String id_caratteristica, int valore) {
        this.id_effetto = id_effetto;
        this.id_caratteristica = id_caratteristica;
        this.valore = valore;

    }

    public DatiEffettoModifiche(int Id, int id_effetto, String id_caratteristica, int valore) {
        this.Id = Id;
        this.id_effetto = id_effetto;
        this.id_caratteristica = id_caratteristica;
        this.valore = valore;

    }


    //QUERY

    public static int getModificaCaratteristica(tipoCaratteristica car, Context context){
        // The characteristic enum value is converted to its text before the lookup, and the
        // singleton's int result is returned unchanged.
        return
            SingletonDati.getInstance().getValoreEffettoModifica(String.valueOf(car),context);
    }
}
