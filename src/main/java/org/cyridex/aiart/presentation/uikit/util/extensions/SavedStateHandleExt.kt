package org.cyridex.aiart.presentation.uikit.util.extensions

import androidx.lifecycle.SavedStateHandle

import kotlin.properties.ReadWriteProperty as e_2

import kotlin.reflect.KProperty as x_2

/**
 * Returns the default while the key holds no value; writes store the value under the same key.
 */
fun <T> SavedStateHandle.booleanDelegate(
    key: String,
    default: Boolean = false,
): e_2<T, Boolean> = object : e_2<T, Boolean> {
    private val savedState: SavedStateHandle = this@booleanDelegate

    override fun getValue(thisRef: T, property: x_2<*>): Boolean {
        // Throws ClassCastException if the key holds a non-Boolean value.
        return savedState.get<Boolean>(key) ?: default
    }

    override fun setValue(thisRef: T, property: x_2<*>, value: Boolean) {
        savedState[key] = value
    }
}
