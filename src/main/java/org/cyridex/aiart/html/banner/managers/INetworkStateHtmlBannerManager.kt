package org.cyridex.aiart.html.banner.managers

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.NetworkState

/**
 * Exposes network state updates for the banner.
 */
public interface INetworkStateHtmlBannerManager {
    public val networkStateUpdates: StateFlow<NetworkState>
}
