package com.zenmetix.android.sdk.eventbus.events.weeklyad;

import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.HttpEvent;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdSubscriptionResult;

/**
 * HTTP event whose two type arguments are both the subscription result.
 */
public class WeeklyAdSubscriptionEvent extends
		HttpEvent<WeeklyAdSubscriptionResult, WeeklyAdSubscriptionResult> {

	/**
	 * Unused, but kept so this class has a log tag like its siblings.
	 */
	@SuppressWarnings("unused")
	private static final String TAG = WeeklyAdSubscriptionEvent.class.getSimpleName();
	
	public WeeklyAdSubscriptionEvent(Event.EventId eventId) {
		super(eventId);
	}
	
}
