/*
 * Exposes three coroutine scopes, default, io and main, for launching work.
 */
package org.cyridex.aiart.interactors.providers

import kotlinx.coroutines.CoroutineScope

interface IScopesInteractorsProvider {

    val default: CoroutineScope
    val io: CoroutineScope
    val main: CoroutineScope

}
