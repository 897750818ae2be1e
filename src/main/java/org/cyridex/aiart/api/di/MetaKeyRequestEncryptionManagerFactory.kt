/*
 * Creates the encryption manager with the kotlinx Json instance registered in the Koin scope; the
 * explicit type argument selects that definition, and resolution fails here if none exists.
 */
package org.cyridex.aiart.api.di

import kotlinx.serialization.json.Json
import org.cyridex.aiart.api.managers.IMetaKeyRequestEncryptionManager
import org.cyridex.aiart.api.managers.MetaKeyRequestEncryptionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MetaKeyRequestEncryptionManagerFactory : (Scope, ParametersHolder) -> IMetaKeyRequestEncryptionManager {

    override fun invoke(p1: Scope, p2: ParametersHolder): IMetaKeyRequestEncryptionManager {
        return MetaKeyRequestEncryptionManager(
            json = p1.get<Json>()
        )
    }
}
