package org.cyridex.aiart.app.providers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineScope as H_2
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
    override val default: H_2 = CoroutineScope(dispatchersProvider.default.plus(SupervisorJob()))
    override val io: H_2 = CoroutineScope(dispatchersProvider.io.plus(SupervisorJob()))
    override val main: H_2 = CoroutineScope(dispatchersProvider.main.plus(SupervisorJob()))
}
