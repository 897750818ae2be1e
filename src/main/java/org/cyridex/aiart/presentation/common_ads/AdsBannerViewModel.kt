/*
 * Exposes the ad banner's model as a read-only flow and sends the user to the subscription HTML
 * screen when the banner's button is pressed. Observers collect bannerState, a read-only view of
 * the private mutable flow, so only this view model can change the banner.
 */
package org.cyridex.aiart.presentation.common_ads

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.R
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.presentation.common_ads.ui.BannerModelUi
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg

class AdsBannerViewModel(
    private val premiumInteractor: IPremiumInteractor,
) : BaseViewModel(), IAdsBannerViewModel {

    /**
     * Starts as BannerModelUi.Nothing, so collectors get that value until a new model is assigned
     * here.
     */
    private val _bannerState = MutableStateFlow<BannerModelUi>(BannerModelUi.Nothing)
    override val bannerState: StateFlow<BannerModelUi> = _bannerState.asStateFlow()

    override fun onCalledEventLifecycleStop() {}

    override fun onCalledEventLifecycleStart() {}

    init {
        viewModelScope.launch {
        }
    }

    /**
     * Uses BaseViewModel's navigateTo with the global subscription HTML action, and builds its
     * arguments with the AD_BANNER placement.
     */
    override fun onBtnGetClicked() {
        navigateTo(
            action = R.id.action_global_to_dynamic_subscription_html,
            args = HtmlDynamicBannerArg.buildArgs(HtmlDynamicBannerArg.PlacementId.AD_BANNER),
        )
    }
}
