package com.zenmetix.liftoff.chatui

/**
 * Internal, so visible only within this module.
 */
internal object UiUtils {

}
