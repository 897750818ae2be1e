/*
 * Shows the examples of one avatar category next to the user's existing packs, and sends the user
 * on to avatar creation or to an example's images. Two coroutines start at construction: one
 * mirrors the category's examples into a nullable StateFlow, and the other combines pack data with
 * the billing product state to rebuild the screen state. The create button first checks service
 * availability, then the generation quota, and either navigates or shows an alert. Both coroutines
 * run in viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package org.cyridex.aiart.presentation.features.avatars.examples.category

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsExamplesInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsPackInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsServiceAvailableInteractor
import org.cyridex.aiart.interactors.interactors.avatars.billing.IBillingAvatarsInteractor
import org.cyridex.aiart.interactors.managers.IAvatarsGenerationManager
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.features.avatars.AvatarCategoryExampleUi
import org.cyridex.aiart.presentation.features.avatars.BtnStateUi
import org.cyridex.aiart.presentation.features.avatars.toModelUi as toPackModelUi
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.features.avatars.ScreenStateUi
import org.cyridex.aiart.presentation.features.avatars.args.toExampleIdArg
import org.cyridex.aiart.presentation.features.avatars.examples.AvatarsExampleImagesFragment
import org.cyridex.aiart.presentation.features.avatars.examples.toModelUi
import org.cyridex.aiart.presentation.features.avatars.step1className.AvatarsStep1ClassNameFragment
import org.cyridex.aiart.presentation.uikit.util.toTextUi

class AvatarsCategoryExamplesViewModel(
    private val args: AvatarsCategoryExamplesArgs,
    private val imageLoaderProvider: IImageLoaderProvider,
    private val avatarsServiceAvailableInteractor: IAvatarsServiceAvailableInteractor,
    private val avatarsPackInteractor: IAvatarsPackInteractor,
    private val billingAvatarsInteractor: IBillingAvatarsInteractor,
    private val avatarsExamplesInteractor: IAvatarsExamplesInteractor,
    private val resourcesInteractor: IResourcesInteractor,
    private val avatarsGenerationManager: IAvatarsGenerationManager,
) : BaseViewModel() {

    /**
     * Stays Default until both packsData and productStateFlow have emitted at least once, because
     * combine waits for a first value from each.
     */
    private val _screenStateUi: MutableStateFlow<ScreenStateUi> = MutableStateFlow(
        ScreenStateUi.Default,
    )
    internal val screenStateUi: StateFlow<ScreenStateUi> = _screenStateUi.asStateFlow()

    /**
     * Null until the examples flow emits, so observers must handle the empty case.
     */
    private val _categoryExamplesStateUi: MutableStateFlow<AvatarCategoryExampleUi?> =
        MutableStateFlow(null)
    val categoryExamplesStateUi: StateFlow<AvatarCategoryExampleUi?> =
        _categoryExamplesStateUi.asStateFlow()

    /**
     * The two collectors are launched separately and neither waits for the other, so the examples
     * and the screen state can arrive in either order.
     */
    init {
        collectExamples()
        collectScreenState()
    }

    private fun collectExamples() {
        viewModelScope.launch {
            // Every emission replaces the whole UI model, so the newest category data always wins.
            avatarsExamplesInteractor
                .categoryWithExamples(args.categoryIdArg.categoryId)
                .collect { model ->
                    _categoryExamplesStateUi.value = model.toModelUi()
                }
        }
    }

    private fun collectScreenState() {
        viewModelScope.launch {
            // Rebuild the screen state whenever the packs or the purchase state change
            avatarsPackInteractor.packsData
                .combine(billingAvatarsInteractor.productStateFlow) { packsData, productState ->
                    val freePurchasedText = if (productState == IBillingAvatarsInteractor.ProductState.HAVE_PURCHASED_PRODUCT) {
                        // Only HAVE_PURCHASED_PRODUCT yields this text; every other product state
                        // gives null, and both button variants receive the same value.
                        toTextUi(R.string.avatar_btn_free_avatar)
                    } else {
                        null
                    }

                    // A non-empty pack list gives the Packs state with a CreateNew button; an
                    // empty list gives Empty with the DefaultTryNow button.
                    val screenState = if (packsData.packs.isNotEmpty()) {
                        ScreenStateUi.Packs(
                            packs = packsData.packs.toPackModelUi(),
                            btnStateUi = BtnStateUi.CreateNew(freePurchasedText),
                            isCreateNewAvatarAvailable = packsData.isCreateNewAvatarAvailable,
                        )
                    } else {
                        ScreenStateUi.Empty(
                            btnStateUi = BtnStateUi.DefaultTryNow(freePurchasedText),
                        )
                    }
                    // The state is written inside the combine lambda, so the bare collect() only
                    // keeps the flow running and discards the emitted Unit values.
                    _screenStateUi.value = screenState
                }.collect()
        }
    }

    fun getImageLoader() = imageLoaderProvider.avatarExamplesImageLoader

    fun onBtnCreateNewClicked() {
        // This reads the current value of the availability StateFlow before any coroutine starts;
        // when it is false, the quota is never checked.
        if (!avatarsServiceAvailableInteractor.isServiceAvailableState.value) {
            showAlertMessageDialog(AlertMessageUi.AvatarFeatureDisabled)
            return
        }

        viewModelScope.launch {
            // canGenerateAvatar is called inside launch, so navigation or the alert happens
            // asynchronously after the click.
            if (avatarsGenerationManager.canGenerateAvatar()) {
                navigateTo(
                    action = R.id.action_avatarsCategoryExamplesFragment_to_avatarsStep1ClassNameFragment,
                    args = AvatarsStep1ClassNameFragment.buildArgs(),
                )
            } else {
                // Both quota values are fetched only in the refusal branch and feed both the alert
                // text and its limit field.
                val generationsAmount = avatarsGenerationManager.getAllowedAmountOfGenerations()
                val nextChargeDate = avatarsGenerationManager.getNextGenerationsChargeDate()
                // The amount is passed first and the date second, so the resource text's format
                // placeholders must expect them in that order.
                val limitationText = resourcesInteractor
                    .getResourceText(name = ResTextName.AVATAR_LIMITATION_NEXT_CHARGE)
                    .format(generationsAmount, nextChargeDate)
                showAlertMessageDialog(
                    message = AlertMessageUi.AvatarsReachedLimitation(
                        limitAvatarPacks = generationsAmount,
                        messageText = limitationText
                    )
                )
            }
        }
    }

    /**
     * The raw id is wrapped as an example-id argument without any check and passed to the example
     * images screen.
     */
    fun onItemExampleClick(exampleId: String) {
        navigateTo(
            action = R.id.action_avatarsCategoryExamplesFragment_to_avatarsExampleImagesFragment,
            args = AvatarsExampleImagesFragment.buildArgs(exampleId.toExampleIdArg()),
        )
    }
}
