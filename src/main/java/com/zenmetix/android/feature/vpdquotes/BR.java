/*
 * Fixed integer ids, one per binding variable; DataBinderMapperImpl names only _all when turning
 * an id back into text.
 */
package com.zenmetix.android.feature.vpdquotes;

/** The data-binding compiler's variable ids of the quotes layouts (0 stands for all of a binding's fields). */
public class BR {
    public static final int _all = 0;
    public static final int fulfilment = 21;
    public static final int haulAway = 24;
    public static final int itemInfoViewHolder = 26;
    public static final int isSecuredShop = 31;
    public static final int itemInfo = 51;
    public static final int lab = 54;
    public static final int rtf = 65;
}
