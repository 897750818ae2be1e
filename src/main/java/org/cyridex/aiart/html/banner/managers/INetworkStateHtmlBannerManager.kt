package org.cyridex.aiart.html.banner.managers

import kotlinx.coroutines.flow.StateFlow as H0_2
import org.cyridex.aiart.models.NetworkState

/**
 * Exposes network state updates for the banner.
 */
public interface INetworkStateHtmlBannerManager {
    public val networkStateUpdates: H0_2<NetworkState>
}
