/*
 * Adapts a Koin Scope to CloseableScope, so closing the wrapper closes the wrapped scope.
 */
package org.cyridex.aiart.app.di.scope

import org.koin.core.scope.Scope

open class CloseableScopeWrapper(
    open val scope: Scope,
) : CloseableScope {

    override fun close() {
        scope.close()
    }
}
