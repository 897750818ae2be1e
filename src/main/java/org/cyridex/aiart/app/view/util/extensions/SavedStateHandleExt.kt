/*
 * Backs a Boolean delegated property with a SavedStateHandle key: reads return the stored value,
 * or the default when it is absent or null, and writes store the value under the key.
 */
package org.cyridex.aiart.app.view.util.extensions

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T> SavedStateHandle.booleanDelegate(key: String, default: Boolean = false) =
    object : ReadWriteProperty<T, Boolean> {
        override fun getValue(thisRef: T, property: KProperty<*>) =
            get<Boolean?>(key) ?: default

        override fun setValue(thisRef: T, property: KProperty<*>, value: Boolean) =
            set(key, value)
    }
