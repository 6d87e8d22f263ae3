/*
 * Orders Mappables for the store map: items that InteractiveStoreMapActivity.isPinnable accepts
 * and that have a location come first, ordered by Location.compareTo, and all others follow.
 */
package com.zenmetix.android.controller.storemap;

import com.zenmetix.android.sdk.model.Mappable;
import com.zenmetix.android.sdk.model.universal.Location;

import java.util.Comparator;

/**
 * Used in performing sorts of arrays and lists of Mappables for InteractiveStoreMap.
 * <p/>
 * Pinnable Mappables with a location come first, ordered by location; the rest follow.
 */
class MappableComparator implements Comparator<Mappable> {

    @Override
    public int compare(Mappable lhs, Mappable rhs) {
        // A Mappable that is not pinnable is treated as having no location, even if getLocation
        // would return one.
        Location lhsPosition = null, rhsPosition = null;

        if (InteractiveStoreMapActivity.isPinnable(lhs)) {
            lhsPosition = lhs.getLocation();
        }

        if (InteractiveStoreMapActivity.isPinnable(rhs)) {
            rhsPosition = rhs.getLocation();
        }

        if (lhsPosition != null && rhsPosition != null) {
            return lhsPosition.compareTo(rhsPosition);
        }

        // With no position on either side, hash codes give an arbitrary but repeatable order for
        // that pair.
        if (lhsPosition == null && rhsPosition == null) {
            // Neither had a map position.
            return lhs.hashCode() - rhs.hashCode();
        }

        // Exactly one of the objects has a location, so place that one first.
        return lhsPosition == null ? 1 : -1;
    }
}
