package com.zenmetix.android.aux_select.model.views.composables

private class BottomAppBarComposableClickLambda(
    val onClick: (() -> Unit)?,
) : Function0<Unit> {
    override fun invoke() {
        // A null handler makes the click a silent no-op rather than a crash.
        onClick?.invoke()
    }
}
