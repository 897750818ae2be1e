package org.cyridex.aiart.presentation.features.banners.adapter.pages.banner.page057

import org.cyridex.aiart.presentation.features.banners.adapter.pages.IBannerPageEntry
import org.cyridex.aiart.presentation.features.banners.model.BannerPageUi

/**
 * Adapter entry of the selective subscription page 057 with the listeners of the banner screen.
 */
internal data class BannerPage057(
    override val baseActionListener: IBannerPageEntry.IBaseActionListener,
    override val componentActionListener: IBannerPageEntry.IComponentsActionListener,
    override val changeBannerActionListener: IBannerPageEntry.IChangeSubscriptionActionListener,
    internal val page: BannerPageUi.SubsPage.Subs057,
) : IBannerPageEntry
