package org.cyridex.aiart.presentation.core.providers

import kotlinx.coroutines.CoroutineDispatcher as D_2

/**
 * Supplies the three dispatchers presentation code runs on, so tests can substitute their own.
 */
interface IDispatchersPresentationProvider {
    val default: D_2
    val main: D_2
    val io: D_2
}
