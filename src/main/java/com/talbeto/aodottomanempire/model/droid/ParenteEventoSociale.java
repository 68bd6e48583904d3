/*
 * A social event between two members of the family, chosen by ParenteAIEventiSociali. Stagione
 * stores it as a TB_Dati_Parente_Relazioni row from par1 to par2: codice is the action, soggetto
 * the character who took the initiative, modificatore the change of their understanding (it moves
 * the relative's attitude when one of the two is the sovereign), titolo and descrizione the text.
 */
package com.talbeto.aodottomanempire.model.droid;

public class ParenteEventoSociale {

    public Parente par1;
    public Parente par2;
    public int codice;
    public int soggetto;
    public int modificatore;
    public String titolo;
    public String descrizione;

    public ParenteEventoSociale(Parente par1, Parente par2, int codice, int soggetto, int modificatore, String titolo, String descrizione) {
        this.par1 = par1;
        this.par2 = par2;
        this.codice = codice;
        this.soggetto = soggetto;
        this.modificatore = modificatore;
        this.titolo = titolo;
        this.descrizione = descrizione;
    }
}
