package org.cyridex.aiart.repositories.providers

import kotlinx.coroutines.CoroutineScope

/**
 * Supplies the three CoroutineScope values named main, default and io.
 */
interface IScopesRepositoryProvider {
    val main: CoroutineScope
    val default: CoroutineScope
    val io: CoroutineScope
}
