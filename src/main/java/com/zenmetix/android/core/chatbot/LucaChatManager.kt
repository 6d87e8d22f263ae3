package com.zenmetix.android.core.chatbot

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The chat assistant's manager that every activity holds (RootActivity); the screens this build
 * holds call none of its members.
 */
@Singleton
class LucaChatManager @Inject constructor()
