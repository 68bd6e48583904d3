/*
 * A change that a choice makes to a management element (city, army, faction, official, relative,
 * marriage): which entity and which variable, the caption shown, the signed amount and the id of
 * the element. The second constructor also names a second element the change refers to (the other
 * faction of a diplomatic relation). parametro1 and parametro2 carry extra data some events add
 * after construction (an enemy faction, a queue id, a character id, the answer taken...), personaggio the
 * character an event drew for a change that writes it (a relative's new partner or lover).
 */
package com.talbeto.aodottomanempire.model.droid;

public class InfluenzaElementoGestionale {

    public tipoEntitaCoda tipoEntita;
    public tipoVariabileGestionale tipoVariabile;
    public String etichetta;
    public int valore;
    public int idElemento;
    public int idElementoSecondario;
    public int parametro1;
    public String parametro2;
    public Personaggio personaggio;

    public InfluenzaElementoGestionale(tipoEntitaCoda tipoEntita, tipoVariabileGestionale tipoVariabile, String etichetta, int valore, int idElemento) {
        this(tipoEntita, tipoVariabile, etichetta, valore, idElemento, 0);
    }

    public InfluenzaElementoGestionale(tipoEntitaCoda tipoEntita, tipoVariabileGestionale tipoVariabile, String etichetta, int valore, int idElemento, int idElementoSecondario) {
        this.tipoEntita = tipoEntita;
        this.tipoVariabile = tipoVariabile;
        this.etichetta = etichetta;
        this.valore = valore;
        this.idElemento = idElemento;
        this.idElementoSecondario = idElementoSecondario;
        this.parametro1 = 0;
        this.parametro2 = "";
    }
}
