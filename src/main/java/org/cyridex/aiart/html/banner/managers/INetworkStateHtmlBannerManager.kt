package org.cyridex.aiart.html.banner.managers

import kotlinx.coroutines.flow.StateFlow as H0_2

/**
 * Exposes network state updates for the banner; the element type is left open by the star
 * projection.
 */
public interface INetworkStateHtmlBannerManager {
    public val networkStateUpdates: H0_2<*>
}
