/*
 * Picks the pro banner out of a banners state, choosing the trial or non-trial variant from the
 * injected strategy.
 */
package org.cyridex.aiart.presentation.features.banners.html

import org.cyridex.aiart.html.banner.domain.interactors.IHtmlBannersInteractor

class PremBannerUrlSelector(
    private val strategy: HtmlDynamicBannerViewModel.PremDynamicBannerStrategy,
) : (IHtmlBannersInteractor.BannersState) -> IHtmlBannersInteractor.BannerState {

    override fun invoke(value: IHtmlBannersInteractor.BannersState): IHtmlBannersInteractor.BannerState {
        // The flag is read on each call, so the result follows whatever the strategy reports at
        // that moment.
        return if (strategy.isNonTrial) value.proNonTrial else value.pro
    }
}
