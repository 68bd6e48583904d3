/*
 * Stand-in for the app store's billing service, which the store asks before it grants anything bought. It always
 * answers that the payment was not made: no key, date, setting, start or method changes that. Only code among the
 * tests sets pagato, to try what a paid purchase grants.
 */
package com.talbeto.aodottomanempire.stubs;

public final class FatturazioneFinta {

    private static boolean pagato = false;

    private FatturazioneFinta() {
    }

    /**
     * Asks the player to pay for the product with this code; true when the payment went through.
     */
    public static synchronized boolean acquista(String prodotto) {
        return pagato;
    }
}
