/*
 * Exposes the HTML banners interactor's onboarding-banner precached flow under both provider
 * interfaces, so one instance serves both. The getter forwards on each access and holds no state.
 */
package org.cyridex.aiart.app.providers

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.html.banner.domain.interactors.IHtmlBannersInteractor
import org.cyridex.aiart.html.banner.providers.IHtmlBannerStateProvider
import org.cyridex.aiart.interactors.providers.IHtmlBannerStateInteractorProvider

class HtmlBannerStateProvider(
    private val htmlBannersInteractor: IHtmlBannersInteractor,
) : IHtmlBannerStateInteractorProvider, IHtmlBannerStateProvider {

    override val isOnboardingBannerReady: Flow<Boolean>
        get() = htmlBannersInteractor.onboardingBannerPrecachedState
}
