/*
 * Pairs a Koin scope with a name and inherits the parent's close behavior.
 */
package org.cyridex.aiart.app.di.scope

import org.koin.core.scope.Scope

class CustomScopeWrapper(
    val name: String,
    override val scope: Scope,
) : CloseableScopeWrapper(scope)
