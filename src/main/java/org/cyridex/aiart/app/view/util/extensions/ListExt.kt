/*
 * Maps an iterable concurrently, starting one async coroutine per element on the given dispatcher
 * and awaiting them all inside one coroutine scope.
 */
package org.cyridex.aiart.app.view.util.extensions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend inline fun <T, R> Iterable<T>.mapInParallel(
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    crossinline processBlock: suspend (T) -> R,
) = coroutineScope {
    // Results keep the input order; one failing block cancels the rest and the scope rethrows.
    map {
        async(dispatcher) {
            processBlock(it)
        }
    }.awaitAll()
}

suspend inline fun <T, R> Iterable<T>.mapIndexedInParallel(
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    crossinline processBlock: suspend (Int, T) -> R,
) = coroutineScope {
    mapIndexed { index, process ->
        async(dispatcher) {
            processBlock(index, process)
        }
    }.awaitAll()
}
