/*
 * Gives the ids under which WalletAdapter sets a row (item) and DataBinderMapperImpl names them
 * back.
 */
package com.zenmetix.android.feature.wallet;

/** The data-binding compiler's variable ids of the wallet layouts (0 stands for all of a binding's fields). */
public class BR {
    public static final int _all = 0;
    public static final int item = 54;
}
