package com.zenmetix.android.core.remote.model

import java.io.IOException

/**
 * The user cancelled the step-up verification a service asked for before it answers.
 */
class StepUpCancelException(message: String? = null) : IOException(message)
