package org.cyridex.aiart.repositories.providers

import kotlinx.coroutines.CoroutineScope as H_2

/**
 * Supplies the three H_2 values named main, default and io.
 */
interface IScopesRepositoryProvider {
    val main: H_2
    val default: H_2
    val io: H_2
}
