/*
 * Resolves intents through the package manager: canHandle accepts any app's activity, while
 * isScopedDeepLink restricts a copy of the intent to the activity's own package, leaving the
 * caller's intent unchanged.
 */
package com.zenmetix.liftoff.chatbot.util

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Whether the chat's links can be opened on this device, and whether the app itself opens them. */
object DeepLinkUtils {
    fun canHandle(context: Context, intent: Intent): Boolean = intent.resolveActivity(context.packageManager) != null

    fun isScopedDeepLink(activity: Activity, intent: Intent): Boolean =
        Intent(intent).setPackage(activity.packageName).resolveActivity(activity.packageManager) != null
}
