package com.zenmetix.android.aux_select.model.views.composables

// Default text-change handler that does nothing.
internal val ignoreText: (String) -> Unit = {}
