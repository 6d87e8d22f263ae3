package com.zenmetix.android.sdk.eventbus;

/**
 * The contract is register, unregister and post for objects with annotated handlers or producers.
 */
public interface EventBus {

    void register(Object object);

    void unregister(Object object);

    void post(Object object);

}
