/*
 * Creates a property delegate that keeps a Boolean in a SavedStateHandle under a fixed key; reads
 * return the default until a value has been written.
 */
package org.cyridex.aiart.presentation.uikit.util.extensions

import androidx.lifecycle.SavedStateHandle

import kotlin.properties.ReadWriteProperty

import kotlin.reflect.KProperty

fun <T> SavedStateHandle.booleanDelegate(
    key: String,
    default: Boolean = false,
): ReadWriteProperty<T, Boolean> = object : ReadWriteProperty<T, Boolean> {
    // thisRef and property are ignored, so delegates using the same key share one value.
    private val savedState: SavedStateHandle = this@booleanDelegate

    override fun getValue(thisRef: T, property: KProperty<*>): Boolean {
        return savedState.get<Boolean>(key) ?: default
    }

    override fun setValue(thisRef: T, property: KProperty<*>, value: Boolean) {
        savedState[key] = value
    }
}
