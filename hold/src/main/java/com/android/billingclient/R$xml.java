/*
 * Holds a single static int value in a non-instantiable class.
 */
package com.android.billingclient;

public final class R$xml {
    /**
     * Private constructor blocks creating instances outside this class.
     */
    private R$xml() {
    }

    public static int com_android_billingclient_phenotype = 2132082690;
}
