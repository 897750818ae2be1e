/*
 * Starts the given action in a new coroutine of the receiver scope and returns without waiting for
 * it.
 */
package org.cyridex.aiart.presentation.features.avatars

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CoroutineScope.launchPreconditionAction(preconditionAction: () -> Unit) {
    launch {
        preconditionAction.invoke()
    }
}
