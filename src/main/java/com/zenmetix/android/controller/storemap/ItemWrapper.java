/*
 * Stands for rows with no store item in the map lists. isPinnable rejects it at once because its
 * location is null.
 */
package com.zenmetix.android.controller.storemap;

import com.zenmetix.android.sdk.model.Mappable;
import com.zenmetix.android.sdk.model.universal.Location;

/**
 * A row of the map lists that stands for no store item (a notice, for example): it has no
 * description of its own and no place in the store, so it is never pinned.
 */
class ItemWrapper implements Mappable {

    @Override
    public String getFullDescription() {
        return "";
    }

    @Override
    public Location getLocation() {
        return null;
    }
}
