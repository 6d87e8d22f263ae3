package com.zenmetix.android.controller.storemap;

import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity.DisplayMode;
import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.model.Mappable;

import java.util.ArrayList;

/**
 * Event posted when the items shown on the map or the selected item change
 */
public class MapItemSelectedEvent extends Event {
    /**
     * Null when there is nothing to select, for example for an empty item list.
     */
    Mappable selectedItem;
    private ArrayList<Mappable> items;
    /**
     * Set only by the four-argument constructor; null for events from other modes.
     */
    private String folderName;
    private DisplayMode displayMode;

    /**
     * true if the event carries newly loaded data
     */
    private boolean hasNewData = false;

    public MapItemSelectedEvent(DisplayMode displayMode, ArrayList<Mappable> items, Mappable selectedItem) {

        // The event carries no id of its own, so it is not tied to any request eventId.
        super(null);
        this.displayMode = displayMode;
        this.selectedItem = selectedItem;
        setItems(items);
    }

    public MapItemSelectedEvent(DisplayMode displayMode, ArrayList<Mappable> items, Mappable selectedItem, String folderName) {
        this(displayMode, items, selectedItem);
        setFolderName(folderName);
    }

    /**
     * Returns this so it can be chained onto the constructor when posting.
     */
    public MapItemSelectedEvent setHasNewData(){
        hasNewData = true;
        return this;
    }

    public ArrayList<Mappable> getItems() {
        return items;
    }

    public void setItems(ArrayList<Mappable> items) {
        this.items = items;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public Mappable getSelectedItem(){
        return selectedItem;
    }

    public boolean hasNewData(){
        return hasNewData;
    }
}
