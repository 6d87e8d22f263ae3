package com.zenmetix.android.core.dagger

/**
 * Marks an activity or fragment whose fields are injected when it is created (see [AppInjector]).
 */
interface Injectable
