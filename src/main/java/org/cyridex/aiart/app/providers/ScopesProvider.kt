package org.cyridex.aiart.app.providers

import Ka.H_2
import Ka.J_2

import org.cyridex.aiart.html.banner.providers.IScopesHtmlBannerProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider

class ScopesProvider(
    dispatchersProvider: IDispatchersProvider,
) : IScopesInteractorsProvider,
    IScopesHtmlBannerProvider {

    /**
     * Each scope adds its own job from J_2.e() to its dispatcher, so cancelling one scope leaves
     * the other two running.
     */
    override val default: H_2 = J_2.b(dispatchersProvider.default.plus(J_2.e()))
    override val io: H_2 = J_2.b(dispatchersProvider.io.plus(J_2.e()))
    override val main: H_2 = J_2.b(dispatchersProvider.main.plus(J_2.e()))
}
