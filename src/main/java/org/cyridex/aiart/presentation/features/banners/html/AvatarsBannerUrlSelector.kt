/*
 * Picks the avatars banner out of a banners state, as a plain function object.
 */
package org.cyridex.aiart.presentation.features.banners.html

import org.cyridex.aiart.html.banner.domain.interactors.IHtmlBannersInteractor

object AvatarsBannerUrlSelector : (IHtmlBannersInteractor.BannersState) -> IHtmlBannersInteractor.BannerState {

    override fun invoke(value: IHtmlBannersInteractor.BannersState): IHtmlBannersInteractor.BannerState {
        // No strategy is read here, so the non-trial variant is returned in every case.
        return value.avatarsBannerNonTrial
    }
}
