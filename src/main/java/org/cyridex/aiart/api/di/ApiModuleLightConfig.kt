/*
 * Fills a Koin module by calling nine extension functions in turn; because Koin resolves
 * definitions at lookup time, their order doesn't limit which may depend on which.
 */
package org.cyridex.aiart.api.di

import org.koin.core.module.Module

internal object ApiModuleLightConfig : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.apiBaseDependencies()
        module.mainOkHttpClients()
        module.apiServiceGeneration()
        module.apiServiceRemoveObjects()
        module.apiServiceAiFeed()
        module.apiServiceAiAvatars()
        module.apiServiceChatGeneration()
        module.apiServiceUpscale2Image()
        module.jsonAndJsonConverterFactories()
    }
}
