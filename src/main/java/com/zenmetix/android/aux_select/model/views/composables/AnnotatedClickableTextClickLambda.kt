package com.zenmetix.android.aux_select.model.views.composables

private class AnnotatedClickableTextClickLambda(
    val onClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // Forwards every click unchanged; the wrapper adds no guard.
        onClick()
    }
}
