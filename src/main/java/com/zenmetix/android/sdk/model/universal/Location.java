/*
 * Holds an item's aisle, bay and ancestry levels and orders locations for sorting: compareTo ranks
 * aisles through comparePart and looks at bays only when the aisles tie.
 */
package com.zenmetix.android.sdk.model.universal;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * Where an item stands in a store: aisle and bay.
 */
public class Location extends GsonParcelable implements Comparable<Location> {

    private String aisle = "";
    private String bay = "";
    private java.util.List<Ancestry> ancestry = new java.util.ArrayList<>();

    public String getAisle() {
        return aisle;
    }

    public String getBay() {
        return bay;
    }

    /** Store order: by aisle, then by bay; numbers compare as numbers, before names. */
    @Override
    public int compareTo(Location other) {
        int byAisle = comparePart(aisle, other.aisle);
        return byAisle != 0 ? byAisle : comparePart(bay, other.bay);
    }

    private static int comparePart(String left, String right) {
        // Null counts as empty and blanks around a value are dropped, so " 12 " is the number 12.
        String l = left == null ? "" : left.trim();
        String r = right == null ? "" : right.trim();
        boolean lNumber = l.matches("\\d+");
        boolean rNumber = r.matches("\\d+");
        // When both are numeric, "9" sorts before "12", where plain string order would put "12"
        // first.
        if (lNumber && rNumber) {
            return Long.compare(Long.parseLong(l), Long.parseLong(r));
        }
        // A number sorts before any name ("12" against "A" gives -1); names compare ignoring case,
        // and the empty string precedes any other name.
        return lNumber != rNumber ? (lNumber ? -1 : 1) : l.compareToIgnoreCase(r);
    }

    /** The departments the location lies in, outermost first. */
    public java.util.List<Ancestry> getAncestry() {
        return ancestry;
    }

    public static final Parcelable.Creator<Location> CREATOR = GsonParcelable.creator(Location.class);
}
