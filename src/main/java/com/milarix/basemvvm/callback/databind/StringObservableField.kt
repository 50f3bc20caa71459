package com.milarix.basemvvm.callback.databind

import androidx.databinding.ObservableField

/**
 * An observable String that reads "" until it is set.
 */
class StringObservableField(value: String = "") : ObservableField<String>(value) {
    override fun get(): String = super.get() ?: ""
}
