/*
 * Builds the generation remote manager for Koin from five scope lookups: the token update
 * controller, the generation, chat generation and upscale APIs, and an error manager, each
 * resolved by its parameter type.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.managers.GenerationRemoteManager
import org.cyridex.aiart.api.managers.IGenerationRemoteManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GenerationRemoteManagerDefinition : (Scope, ParametersHolder) -> IGenerationRemoteManager {
    override fun invoke(scope: Scope, params: ParametersHolder): IGenerationRemoteManager {
        return GenerationRemoteManager(
            tokenUpdateController = scope.get(),
            generationApi = scope.get(),
            chatGenerationApi = scope.get(),
            upscale2ImageApi = scope.get(),
            errorManager = scope.get(),
        )
    }
}
