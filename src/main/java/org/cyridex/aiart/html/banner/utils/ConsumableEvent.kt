/*
 * Declares an event whose payload is read through consume, which may return null.
 */
package org.cyridex.aiart.html.banner.utils

internal interface ConsumableEvent<T> {

    fun consume(): T?

}
