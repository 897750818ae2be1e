/*
 * Turns the billing interactor's product state into navigation events and its product info into a
 * formatted price label for the payment step. It also publishes promo groups built once at
 * start-up. Construction records a banner-shown event, and back press records a user-close event
 * before navigating back. The pay button starts a purchase whose outcome comes back through
 * navigation.
 */
package org.cyridex.aiart.presentation.features.avatars.step3pay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.avatars.billing.IBillingAvatarsInteractor
import org.cyridex.aiart.interactors.interactors.avatars.billing.IBillingAvatarsInteractor.AvatarProductInfo.Default
import org.cyridex.aiart.interactors.interactors.avatars.billing.IBillingAvatarsInteractor.AvatarProductInfo.Real
import org.cyridex.aiart.interactors.interactors.avatars.billing.IBillingAvatarsInteractor.ProductState
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.features.avatars.PromoGroupUi
import org.cyridex.aiart.presentation.features.avatars.buildPromoGroupsUi
import org.cyridex.aiart.presentation.features.avatars.step4upload.AvatarsStep4Fragment

class AvatarsStep3ViewModel(
    private val args: AvatarsStep3Args,
    private val avatarsBillingInteractor: IBillingAvatarsInteractor,
    resourcesInteractor: IResourcesInteractor,
) : BaseViewModel() {

    /**
     * Read once at construction; each price is passed to format on this text, so it needs a
     * matching format specifier.
     */
    private val template: String = resourcesInteractor.getResourceText(ResTextName.AVATAR_GET_FOR)

    /**
     * Not shared: each collector runs its own mapping of productStateFlow.
     */
    val navigation: Flow<NavigateUi> = avatarsBillingInteractor.productStateFlow
        .map { it.toModelUi() }
    /**
     * Collected eagerly from construction and shows empty text until the first non-null product
     * info arrives; nulls are dropped, so the last price stays shown.
     */
    val priceUpdates: StateFlow<PriceUi> = avatarsBillingInteractor.avatarProductInfo
        .filterNotNull()
        .map { it.toModelUi(template) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, PriceUi(""))

    private val _promoGroupsUi = MutableStateFlow<List<PromoGroupUi>>(emptyList())
    val promoGroupsUi = _promoGroupsUi.asStateFlow()
    /**
     * promoGroupsUi stays an empty list until the launched build emits.
     */
    init {
        collectPromoGroups()
        avatarsBillingInteractor.trackBannerShown()
    }

    /**
     * Default supplies its own price, while Real takes the price from its product details; both
     * fill the same template.
     */
    private fun IBillingAvatarsInteractor.AvatarProductInfo.toModelUi(template: String): PriceUi {
        return when (this) {
            is Default -> PriceUi(
                text = template.format(this.price),
            )
            is Real -> PriceUi(
                text = template.format(this.productInfo.productDetails.price),
            )
        }
    }

    /**
     * Only HAVE_PURCHASED_PRODUCT advances to the next step.
     */
    private fun IBillingAvatarsInteractor.ProductState.toModelUi(): NavigateUi {
        return when (this) {
            ProductState.NOT_HAVE_PURCHASED_PRODUCT -> NavigateUi.Nothing
            ProductState.HAVE_PURCHASED_PRODUCT -> NavigateUi.NextStep
            ProductState.ERROR -> NavigateUi.Error
        }
    }

    private fun collectPromoGroups() {
        viewModelScope.launch {
            _promoGroupsUi.emit(buildPromoGroupsUi())
        }
    }

    override fun onBackPressed() {
        avatarsBillingInteractor.trackBannerClosedByUser()
        navigateBack()
    }

    fun onBtnPayClicked() {
        avatarsBillingInteractor.launchPurchaseProduct()
    }

    /**
     * Passes the pack id from this step's arguments on to the upload step.
     */
    fun onNavigateToUploadStep() {
        navigateTo(
            R.id.action_avatarsStep3Fragment_to_avatarsUploadPhotosFragment,
            AvatarsStep4Fragment.buildArgs(args.packIdArg.avatarPackId)
        )
    }

    /**
     * Resets the interactor's product state, which is the source that navigation maps from.
     */
    fun resetNavigation() {
        avatarsBillingInteractor.resetProductState()
    }

}
