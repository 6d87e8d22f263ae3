package com.zenmetix.liftoff.chatbot.network

import com.squareup.moshi.JsonQualifier

/**
 * Marks Any? fields and parameters that should go through AnyAdapter instead of Moshi's default
 * handling.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AnyAnnotation
