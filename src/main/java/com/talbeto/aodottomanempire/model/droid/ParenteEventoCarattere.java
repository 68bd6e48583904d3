/*
 * Pairs a character id with whether a character event succeeded; carries no behaviour.
 */
package com.talbeto.aodottomanempire.model.droid;

public class ParenteEventoCarattere {

    public int id_personaggio;
    public boolean successo;


    public ParenteEventoCarattere(int id_personaggio, boolean successo) {

        this.id_personaggio = id_personaggio;
        this.successo = successo;
    }
}
