/*
 * Exposes three coroutine dispatchers, default, io and main, as properties that can be injected.
 */
package org.cyridex.aiart.interactors.providers

import kotlinx.coroutines.CoroutineDispatcher

interface IDispatchersInteractorsProvider {

    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher

}
