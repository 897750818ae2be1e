/*
 * Wraps a payload so that consume hands it out once: the first call sets the consumed flag and
 * returns the data, and every later call returns null.
 */
package org.cyridex.aiart.html.banner.utils

internal data class ConsumableEventImpl<T>(val data: T) : ConsumableEvent<T> {

    private var consumed: Boolean = false

    override fun consume(): T? {
        if (consumed) return null
        consumed = true
        return data
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ConsumableEventImpl<*>
        if (data != other.data) return false
        // Equality includes the consumed flag, so an event stops being equal to an unconsumed copy
        // once it has been consumed.
        return consumed == other.consumed
    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + consumed.hashCode()
        return result
    }

}
