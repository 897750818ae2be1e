package org.cyridex.aiart.presentation.features.banners.adapter.pages.banner.page046

import org.cyridex.aiart.presentation.features.banners.adapter.pages.IBannerPageEntry
import org.cyridex.aiart.presentation.features.banners.model.BannerPageUi

/**
 * Adapter entry of the selective subscription page 046 with the listeners of the banner screen.
 */
internal data class BannerPage046(
    override val baseActionListener: IBannerPageEntry.IBaseActionListener,
    override val componentActionListener: IBannerPageEntry.IComponentsActionListener,
    override val changeBannerActionListener: IBannerPageEntry.IChangeSubscriptionActionListener,
    internal val page: BannerPageUi.SubsPage.Subs046,
) : IBannerPageEntry
