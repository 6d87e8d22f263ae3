package com.zenmetix.android.aux_select.model.views.composables

/**
 * Shared empty click handler; clicks it receives do nothing.
 */
internal val noOp: () -> Unit = {}
