/*
 * Supplies the Koin definition for the random fantasy use case, pulling four repositories and the
 * dispatchers provider from the invoking scope and passing them to the constructor in a fixed
 * order.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.IMetaContentRepository
import org.cyridex.aiart.repositories.api.IRandomFantasyRepository
import org.cyridex.aiart.repositories.api.IStylesRepository
import org.cyridex.aiart.usecases.cases.generation.GetRandomFantasyUseCase
import org.cyridex.aiart.usecases.cases.generation.IGetRandomFantasyUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogoGeneratorRandomFantasyFactory : Function2<Scope, ParametersHolder, IGetRandomFantasyUseCase> {
    /**
     * Arguments are positional, so their order must follow the constructor's parameter list;
     * resolution parameters are ignored, and any unregistered dependency makes get throw.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder,
    ): IGetRandomFantasyUseCase = GetRandomFantasyUseCase(
            _scope.get<IMetaContentRepository>(),
            _scope.get<ILangRepository>(),
            _scope.get<IStylesRepository>(),
            _scope.get<IDispatchersUseCasesProvider>(),
            _scope.get<IRandomFantasyRepository>(),
        )
}
