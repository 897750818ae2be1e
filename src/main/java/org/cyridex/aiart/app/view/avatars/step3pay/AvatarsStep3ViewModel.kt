/*
 * Runs the avatar-pack payment step by turning the billing interactor's state into screen data and
 * forwarding the user's actions. The navigation flow emits NextStep once a purchased product is
 * reported, and the screen is expected to answer by calling onNavigateToUploadStep. The
 * priceUpdates flow re-renders the price text whenever product info changes. Going back discards
 * the pack and returns to the main fragment.
 */
package org.cyridex.aiart.app.view.avatars.step3pay

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.data.interactors.IBillingAvatarsInteractor
import org.cyridex.aiart.app.data.model.resources.ResTextName
import org.cyridex.aiart.app.repository.IAvatarsPackRepository
import org.cyridex.aiart.app.repository.IResourcesRepository
import org.cyridex.aiart.app.view.avatars.step4upload.AvatarsStep4Fragment
import org.cyridex.aiart.app.view.base.BaseViewModel

class AvatarsStep3ViewModel(
    private val args: AvatarsStep3Args,
    private val avatarsInteractor: IBillingAvatarsInteractor,
    private val avatarRepository: IAvatarsPackRepository,
    resourcesRepository: IResourcesRepository,
) : BaseViewModel() {

    /**
     * Read once at construction; each price emission is inserted into it as the first
     * String.format argument.
     */
    private val template = resourcesRepository.getResourceText(ResTextName.AVATAR_GET_FOR)

    /**
     * Both flows are plain map transforms, so every collector runs its own mapping over the
     * interactor's upstream.
     */
    val navigation: Flow<NavigateUi> = avatarsInteractor.productStateFlow.map { it.toModelUi() }
    val priceUpdates: Flow<PriceUi> = avatarsInteractor.avatarProductInfo.map { it.toModelUi(template) }

    init {
        // Runs once per ViewModel instance, so a configuration change that keeps the ViewModel
        // does not track a second display.
        avatarsInteractor.trackSubsScreenDisplayed()
    }

    // #####################################  ACTIONS  #########################################

    override fun onBackPressed() {

        // Removal runs on IO and is not awaited, so the back navigation below proceeds before the
        // pack is actually gone.
        viewModelScope.launch(Dispatchers.IO) {
            avatarRepository.removePackByPackId(args.packIdArg.avatarPackId.value)
        }

        avatarsInteractor.trackSubsScreenClosedByUser()

        navigateBackTo(R.id.mainFragment)
    }

    fun onBtnPayClicked() {
        avatarsInteractor.launchPurchaseProduct()
    }

    fun onNavigateToUploadStep() {
        navigateTo(
            R.id.action_avatarsStep3Fragment_to_avatarsUploadPhotosFragment,
            AvatarsStep4Fragment.buildArgs(args.packIdArg.avatarPackId.value),
        )
    }

    // #####################################  PRIVATE  #########################################

    private fun IBillingAvatarsInteractor.ProductState.toModelUi() =
        when (this) {
            IBillingAvatarsInteractor.ProductState.NOT_HAVE_PURCHASED_PRODUCT -> NavigateUi.Nothing
            IBillingAvatarsInteractor.ProductState.HAVE_PURCHASED_PRODUCT -> NavigateUi.NextStep
        }

    /**
     * Default formats its own price field, while Real takes the price string from the store's
     * skuDetails.
     */
    private fun IBillingAvatarsInteractor.AvatarProductInfo.toModelUi(
        template: String,
    ) = when (this) {
        is IBillingAvatarsInteractor.AvatarProductInfo.Default -> {
            PriceUi(
                text = template.format(this.price)
            )
        }

        is IBillingAvatarsInteractor.AvatarProductInfo.Real -> {
            PriceUi(
                text = template.format(this.productInfo.skuDetails.price)
            )
        }
    }
}
