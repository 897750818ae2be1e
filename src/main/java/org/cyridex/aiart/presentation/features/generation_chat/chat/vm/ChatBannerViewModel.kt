/*
 * Builds one banner state for the chat screen from premium status and the loaded ad banner, and
 * exposes it read-only through IBanner. The combining flow starts in init inside viewModelScope,
 * so it runs for the whole life of the view model. Lifecycle start and stop calls switch ad
 * auto-refresh on and off in the interactor. The get button opens the dynamic subscription screen,
 * tagged with the ad banner placement.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.chat.IAdsChatInteractor
import org.cyridex.aiart.models.billing.PremiumState
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.presentation.uikit.compose.ads.BannerModelUi

class ChatBannerViewModel(
    private val adsChatInteractor: IAdsChatInteractor,
    private val premiumInteractor: IPremiumInteractor,
) : BaseViewModel(), IBanner {

    /**
     * Starts as Nothing because combine emits only after both flows have produced a first value,
     * so nothing is shown until then.
     */
    private val _bannerModelUiState: MutableStateFlow<BannerModelUi> = MutableStateFlow(BannerModelUi.Nothing)
    override val bannerModelUiState: StateFlow<BannerModelUi> = _bannerModelUiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Both flows are re-evaluated on each emission from either one, and premium outranks a
            // loaded banner: Premium with a non-null banner still gives Nothing, while a
            // non-premium state with a null banner gives Fake.
            premiumInteractor.premiumState
                .combine(
                    adsChatInteractor.adBannerState
                ) { premiumState, adBanner ->
                    return@combine when {
                        // При премиуме баннер не показывается
                        premiumState is PremiumState.Premium -> BannerModelUi.Nothing
                        // При успешной загрузке баннера получаем вьюшку рекламного баннера
                        adBanner != null -> BannerModelUi.Real(adBanner.view)
                        // Пока баннера нет, показываем фейковый плейсхолдер
                        else -> BannerModelUi.Fake
                    }
                }
                .collect { bannerModelUiState ->
                    _bannerModelUiState.value = bannerModelUiState
                }
        }
    }

    /**
     * Only delegates to the interactor; the matching stop hook below turns the refresh off again.
     */
    override fun onCalledEventLifecycleStart() {
        adsChatInteractor.startAutoRefreshingAds()
    }

    override fun onCalledEventLifecycleStop() {
        adsChatInteractor.stopAutoRefreshingAds()
    }

    // region | IBanner

    override fun onBtnGetClicked() = navigateTo(
        R.id.action_global_to_dynamic_subscription_html,
        HtmlDynamicBannerArg.buildArgs(
            HtmlDynamicBannerArg.PlacementId.AD_BANNER,
        )
    )

    // endregion
}
