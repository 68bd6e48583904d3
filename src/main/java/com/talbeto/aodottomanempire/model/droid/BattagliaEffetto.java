/*
 * An effect that acts on a battle. Battaglia keeps them in listaEffetti; no member of an effect
 * is read yet.
 */
package com.talbeto.aodottomanempire.model.droid;

public class BattagliaEffetto {
}
