/*
 * Contract that gives use cases the coroutine dispatcher for input/output work.
 */
package org.cyridex.aiart.usecases.providers

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Lets use cases pick dispatchers without hardcoding them, so tests can substitute their own.
 */
interface IDispatchersUseCasesProvider {

    val io: CoroutineDispatcher

}
