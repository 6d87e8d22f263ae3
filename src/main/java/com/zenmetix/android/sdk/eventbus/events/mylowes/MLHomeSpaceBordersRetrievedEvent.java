package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.Border;
import com.zenmetix.android.sdk.model.Space;

import java.util.ArrayList;

/**
 * Keeps the Space so subscribers can tell which space the returned Border list belongs to.
 */
public class MLHomeSpaceBordersRetrievedEvent extends ServiceEvent<ArrayList<Border>> {

    public final Space space;

    public MLHomeSpaceBordersRetrievedEvent(Object caller, Space space) {
        super(caller);
        this.space = space;
    }
}
