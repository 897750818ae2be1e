/*
 * Names the default, IO and main coroutine dispatchers for injection.
 */
package org.cyridex.aiart.app.providers

import kotlinx.coroutines.CoroutineDispatcher

interface IDispatchersProvider {

    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher
}
