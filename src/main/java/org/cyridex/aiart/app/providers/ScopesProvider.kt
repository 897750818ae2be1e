package org.cyridex.aiart.app.providers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

import org.cyridex.aiart.html.banner.providers.IScopesHtmlBannerProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider

class ScopesProvider(
    dispatchersProvider: IDispatchersProvider,
) : IScopesInteractorsProvider,
    IScopesHtmlBannerProvider {

    /**
     * Each scope adds its own SupervisorJob() to its dispatcher, so cancelling one scope leaves
     * the other two running.
     */
    override val default: CoroutineScope = CoroutineScope(dispatchersProvider.default.plus(SupervisorJob()))
    override val io: CoroutineScope = CoroutineScope(dispatchersProvider.io.plus(SupervisorJob()))
    override val main: CoroutineScope = CoroutineScope(dispatchersProvider.main.plus(SupervisorJob()))
}
