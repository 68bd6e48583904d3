/*
 * A political move of a relative, chosen by ParenteAIEventiPolitici: the relative who makes it and
 * the code of the move. Stagione stores the code as the event's text parameter and the relative's
 * character id as its subject. Codes: 1 offers his service in the government of the realm, 2 asks
 * to serve as envoy to a foreign court, 3 courts the beys and the janissaries, 4 plots against the
 * throne, 5 deals in secret with a foreign court (3 to 5 are moves against the sovereign).
 */
package com.talbeto.aodottomanempire.model.droid;

public class ParenteEventoAI {

    public int codice;
    public Parente datiParente;

    public ParenteEventoAI(int codice, Parente datiParente) {
        this.codice = codice;
        this.datiParente = datiParente;
    }
}
