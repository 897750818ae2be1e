/*
 * Lets a shared flow of consumable events emit a raw value, wrapped as a new single-use event.
 */
package org.cyridex.aiart.html.banner.utils

import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun <T> MutableSharedFlow<ConsumableEvent<T>>.emitConsumableEvent(value: T) {
    emit(ConsumableEventImpl(value))
}
