/*
 * Turns an event-bus request and answer into an RxJava Single. Each subscription makes a fresh
 * EventId, registers a subscriber of its own, then calls start with that id. The subscriber
 * ignores every event but the matching one and turns it into success or the mapped error.
 */
package com.zenmetix.android.sdk.network.manager

import com.squareup.otto.Subscribe
import com.zenmetix.android.core.remote.model.ErrorResponse
import com.zenmetix.android.core.remote.model.UnauthorizedException
import com.zenmetix.android.core.remote.model.UserForbidden
import com.zenmetix.android.sdk.eventbus.EventBusImpl
import com.zenmetix.android.sdk.eventbus.events.Event.EventId
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent
import io.reactivex.Single

/**
 * A legacy service call, whose answer the event bus carries, as a Single: [start] is given the
 * call's own EventId and the first event of [type] tagged with it ends the call. An error answer
 * fails it with the exception its status stands for: 401 [UnauthorizedException], 403
 * [UserForbidden], 404 the caller's [notFound], any other [ErrorResponse].
 */
internal fun <T> legacyServiceCall(
    type: Class<out ServiceEvent<T>>,
    notFound: () -> Exception,
    start: (EventId) -> Unit
): Single<T> = Single.create { emitter ->
    val eventId = EventId()
    val subscriber = object {
        @Subscribe
        fun on(event: Any) {
            // The subscriber takes every event type, so it filters here: a disposed emitter, other
            // event classes and answers to other ids return early.
            if (emitter.isDisposed || !type.isInstance(event) || (event as ServiceEvent<*>).doesNotMatch(eventId)) return
            @Suppress("UNCHECKED_CAST")
            val answer = event as ServiceEvent<T>
            val data: T? = answer.data
            when {
                // Success needs both no error and non-null data; a non-error answer with null data
                // falls through to the status checks and, with code 200, fails as ErrorResponse.
                !answer.isError && data != null -> emitter.onSuccess(data)
                answer.responseCode == 401 -> emitter.onError(UnauthorizedException(answer.errorData?.toString()))
                answer.responseCode == 403 -> emitter.onError(UserForbidden(answer.errorData?.toString()))
                // notFound is invoked only here, so each 404 gets a new exception.
                answer.responseCode == 404 -> emitter.onError(notFound())
                else -> emitter.onError(ErrorResponse(answer.responseCode, answer.errorData?.toString()))
            }
        }
    }
    // Registered before start, so an answer posted during start itself isn't missed.
    EventBusImpl.getInstance().register(subscriber)
    // Unregisters once the call has ended (answered, failed or disposed).
    emitter.setCancellable { EventBusImpl.getInstance().unregister(subscriber) }
    start(eventId)
}
