package com.milarix.basemvvm.callback.databind

import androidx.databinding.ObservableField

/**
 * An observable Boolean that reads false until it is set.
 */
class BooleanObservableField(value: Boolean = false) : ObservableField<Boolean>(value) {
    override fun get(): Boolean = super.get() ?: false
}
