package com.zenmetix.android.feature.loyalty.views

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>,
    FunctionAdapter {
    override val functionDelegate: kotlin.Function<*>
        get() = function

    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    /**
     * Equal to any Observer that wraps the same function, so removeObserver finds an adapter made
     * earlier for that function.
     */
    override fun equals(other: Any?): Boolean = (other is Observer<*> && (other as? FunctionAdapter)?.functionDelegate == function)

    override fun hashCode(): Int = function.hashCode()

}
