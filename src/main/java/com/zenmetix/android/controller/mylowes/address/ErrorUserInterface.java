package com.zenmetix.android.controller.mylowes.address;

/**
 * Implemented by form inputs that can show and clear their own error state.
 */
interface ErrorUserInterface {

    void markError();

    void clearError();
}
