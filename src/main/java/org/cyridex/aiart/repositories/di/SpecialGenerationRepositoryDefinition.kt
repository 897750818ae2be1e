/*
 * Answers requests for ISpecialGenerationRepository with SpecialGenerationRepository. Its only
 * dependency is the special-generation preferences data source from the Koin scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.api.ISpecialGenerationRepository
import org.cyridex.aiart.repositories.impl.SpecialGenerationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SpecialGenerationRepositoryDefinition : Function2<Scope, ParametersHolder, ISpecialGenerationRepository> {
    /**
     * Injection parameters are ignored, and the constructor receives only the scope lookup.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ISpecialGenerationRepository {
        return SpecialGenerationRepository(
            specialGenerationPrefsDataSource = scope.get()
        )
    }
}
