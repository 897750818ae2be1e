/*
 * Builds the cryptography helper for Koin, which needs nothing from the scope or from the passed
 * parameters.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.utils.CryptographyImpl
import org.cyridex.aiart.api.utils.ICryptography
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CryptographyDefinition : (Scope, ParametersHolder) -> ICryptography {
    override fun invoke(scope: Scope, params: ParametersHolder): ICryptography {
        return CryptographyImpl()
    }
}
