/*
 * Wraps a `(T) -> Unit` function as a LiveData Observer that is also a FunctionAdapter. Equality
 * and hash code come from the wrapped function, so two wrappers of the same function instance
 * compare equal.
 */
package com.talmefen.app.promotion.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean = when {
        other !is Observer<*> -> false
        other !is FunctionAdapter -> false
        getFunctionDelegate() != other.getFunctionDelegate() -> false
        else -> true
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
