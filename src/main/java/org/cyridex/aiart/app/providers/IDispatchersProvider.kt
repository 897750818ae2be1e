package org.cyridex.aiart.app.providers

import kotlinx.coroutines.CoroutineDispatcher as D_2

interface IDispatchersProvider {

    /**
     * Dispatchers used to build the coroutine scopes in ScopesProvider.
     */
    val default: D_2
    val io: D_2
    val main: D_2
}
