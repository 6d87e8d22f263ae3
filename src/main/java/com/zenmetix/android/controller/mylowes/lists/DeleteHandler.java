package com.zenmetix.android.controller.mylowes.lists;

import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLDeleteObjectFromHomeProfileEvent;
import com.zenmetix.android.sdk.model.SpaceObject;
import com.zenmetix.android.sdk.network.manager.MLHomeManager;
import com.zenmetix.android.sdk.util.Log;
import com.squareup.otto.Subscribe;

/**
 * Deletes every selected object and reports the success and failure counts once every matching
 * reply has arrived.
 */
class DeleteHandler {
    final SpaceObjectAdapter<?> adapter;
    private int itemsBeingRemoved;
    private int itemsSuccessfullyRemoved;
    private int itemsNotRemoved;

    public DeleteHandler(final SpaceObjectAdapter<?> adapter) {
        this.adapter = adapter;

        itemsBeingRemoved = adapter.selectedItems.size();
        // With no selection it reports (0, 0) right away and never registers on the bus.
        if (itemsBeingRemoved == 0) {
            adapter.onDeleteCompleted(0, 0);
        } else {
            itemsSuccessfullyRemoved = 0;
            itemsNotRemoved = 0;

            // Registration happens before any request is sent, so a reply that arrives quickly is
            // not missed.
            EventBusImpl.getInstance().register(this);
            MLHomeManager manager = MLHomeManager.getInstance();
            for (SpaceObject spaceObject : adapter.selectedItems) {
                manager.deleteSpaceObject(adapter.eventId, spaceObject);
            }
        }
    }

    @Subscribe
    public void onItemDeletedEvent(MLDeleteObjectFromHomeProfileEvent event) {
        Log.v(SpaceObjectAdapter.TAG, "onItemDeleted " + event.isError());

        // Only replies tagged with this adapter's event id are counted. Two handlers active at the
        // same time on one adapter would both count each other's replies.
        if (!event.doesNotMatch(adapter.eventId)) {
            itemsBeingRemoved--;

            if (event.isError()) {
                itemsNotRemoved++;
            } else {
                itemsSuccessfullyRemoved++;
                adapter.onItemDeleted(event.spaceObject);
            }

            // Unregisters on the last reply. If a reply never comes, the handler stays registered.
            if (itemsBeingRemoved == 0) {
                EventBusImpl.getInstance().unregister(this);
                adapter.onDeleteCompleted(itemsSuccessfullyRemoved, itemsNotRemoved);
            }
        }
    }
}
