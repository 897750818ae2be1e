/*
 * Declares the default, main and io coroutine dispatchers that an implementation must supply to
 * presentation code.
 */
package org.cyridex.aiart.presentation.core.providers

import kotlinx.coroutines.CoroutineDispatcher

interface IDispatchersPresentationProvider {
    val default: CoroutineDispatcher
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
}
