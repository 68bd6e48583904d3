/*
 * Groups a list of InfluenzaCaratteristiche effects with three int settings: numIndicatori,
 * probabilita and turniPercBonus.
 */
package com.talbeto.aodottomanempire.model.droid;

import java.util.ArrayList;

public class EdificioBonusPianoAccumulo {

    public ArrayList<InfluenzaCaratteristiche> listaEffetti;
    public int numIndicatori;
    public int probabilita;
    public int turniPercBonus;

    /**
     * The no-argument form starts with a non-null empty effect list and zeros, so effects can be
     * added at once.
     */
    public EdificioBonusPianoAccumulo()
    {
        this.listaEffetti=new ArrayList<>();
        this.numIndicatori=0;
        this.probabilita=0;
        this.turniPercBonus=0;
    }

    /**
     * The parameter order (probabilita, numIndicatori, list, turniPercBonus) differs from the
     * field order. The list is stored by reference, not copied.
     */
    public EdificioBonusPianoAccumulo(int probabilita,int numIndicatori,
                                      ArrayList<InfluenzaCaratteristiche> listaEffetti,int turniPercBonus)
    {
        this.numIndicatori=numIndicatori;
        this.listaEffetti=listaEffetti;
        this.probabilita=probabilita;
        this.turniPercBonus=turniPercBonus;
    }
}
