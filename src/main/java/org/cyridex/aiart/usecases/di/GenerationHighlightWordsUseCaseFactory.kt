/*
 * Supplies Koin with a GenerationCalculateHighlightWordsUseCase. The object's shape, taking a
 * Scope and a ParametersHolder and returning an instance, matches a Koin definition lambda.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.GenerationCalculateHighlightWordsUseCase
import org.cyridex.aiart.usecases.cases.IGenerationCalculateHighlightWordsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GenerationHighlightWordsUseCaseFactory :
    Function2<Scope, ParametersHolder, IGenerationCalculateHighlightWordsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IGenerationCalculateHighlightWordsUseCase {
        // No dependencies are resolved, so neither the scope nor the parameters are read.
        return GenerationCalculateHighlightWordsUseCase()
    }
}
