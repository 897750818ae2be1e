/*
 * Tracks whether the subscription banner is hidden, waiting to be shown, or already shown. The
 * starting state comes from the current premium status. A premium flow collected for the lifetime
 * of the view model forces Hidden once premium becomes true. The UI reports when the banner is
 * dismissed or shown, and a click navigates to the subscription screen carrying this widget's
 * placement id.
 */
package org.cyridex.aiart.app.view.subscription.widget

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.repository.IBillingRepository
import org.cyridex.aiart.app.repository.ISubscriptionBannerAnimationRepository
import org.cyridex.aiart.app.view.base.BaseViewModel
import org.cyridex.aiart.app.view.subscription.DynamicSubscriptionArg
import org.cyridex.aiart.app.view.subscription.DynamicSubscriptionFragment

class SubscriptionBannerWidgetViewModel(
    private val placementId: DynamicSubscriptionArg.PlacementId,
    private val billingRepository: IBillingRepository,
    bannerAnimationRepository: ISubscriptionBannerAnimationRepository,
) : BaseViewModel() {

    /**
     * Computed once at construction, so the animation flag is read from the repository only at
     * that moment.
     */
    private val _state = MutableStateFlow(
        when (billingRepository.isPremium()) {
            true -> SubscriptionBannerWidgetStateUi.Hidden // сразу прячем баннер если пользователь купил премиум.
            false -> SubscriptionBannerWidgetStateUi.Showing(
                bannerAnimationRepository.needShowBannerAnimation(),
            )
        },
    )

    val state: StateFlow<SubscriptionBannerWidgetStateUi> = _state.asStateFlow()

    init {
        // False emissions are dropped, so losing premium never brings the banner back.
        viewModelScope.launch {
            billingRepository.isPremiumFlow()
                .filter { it == true }
                .collect {
                    _state.emit(SubscriptionBannerWidgetStateUi.Hidden)
                }
        }
    }

    fun onBannerClicked() {
        navigateTo(
            R.id.action_global_dynamicSubscriptionFragment,
            DynamicSubscriptionFragment.buildArgs(
                placementId = placementId,
            ),
        )
    }

    /**
     * Set synchronously through value, so collectors see Hidden right away.
     */
    fun onBannerDismissed() {
        _state.value = SubscriptionBannerWidgetStateUi.Hidden
    }

    fun onBannerShown() {
        _state.value = SubscriptionBannerWidgetStateUi.Shown
    }
}
