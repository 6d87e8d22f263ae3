package com.zenmetix.android.controller.mylowes

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(private val function: Function1<T, Unit?>) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Equality and hashing go by the wrapped function, so two adapters around one function
        // count as the same observer when LiveData removes observers.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
