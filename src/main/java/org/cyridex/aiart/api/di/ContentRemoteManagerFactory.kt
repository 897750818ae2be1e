/*
 * Builds the content remote manager from three dependencies taken from the Koin scope; each get()
 * resolves by its constructor parameter's type, with no qualifier.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.managers.ContentRemoteManager
import org.cyridex.aiart.api.managers.IContentRemoteManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentRemoteManagerFactory : (Scope, ParametersHolder) -> IContentRemoteManager {

    override fun invoke(p1: Scope, p2: ParametersHolder): IContentRemoteManager =
        ContentRemoteManager(
            responseErrorLogger = p1.get(),
            metaContentApi = p1.get(),
            langContentApi = p1.get()
        )
}
