/*
 * Binding resource ids for this package; only _all is defined, with value 0.
 */
package com.ralvirex.premiumapp3;

public class BR {
    public static final int _all = 0;
}
