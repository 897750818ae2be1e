/*
 * Drives a screen where the user picks exactly FIXED_COUNT_STYLES styles for an avatar pack. On
 * start it preselects the pack's own style when that style is not pose-controlled, then collects
 * pose-controlled small-size styles and marks each item from the shared selectedStyles set. Item
 * clicks toggle membership in that set and rebuild the Styles state. Continue saves the set as the
 * pack's additional styles and only then navigates to the photo step.
 */
package org.cyridex.aiart.presentation.features.avatars.step1styleComposite

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsSmallPackStyleInteractor
import org.cyridex.aiart.models.avatar.toAvatarStyleId
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.features.avatars.step2photos.AvatarsStep2Fragment
import org.cyridex.aiart.presentation.uikit.util.toImageRemoteUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.cyridex.aiart.usecases.cases.avatars.IGetAvatarPackByIdUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackAdditionalStylesUseCase

class AvatarsStep1StyleCompositeViewModel(
    private val args: AvatarsStep1StyleCompositeArgs,
    private val imageLoaderProvider: IImageLoaderProvider,
    private val avatarsPackStyleInteractor: IAvatarsSmallPackStyleInteractor,
    private val getAvatarPackByIdUseCase: IGetAvatarPackByIdUseCase,
    private val updatePackAdditionalStylesUseCase: IUpdatePackAdditionalStylesUseCase,
) : BaseViewModel() {
    private val _screenState =
        MutableStateFlow<AvatarsStep1StylePoseControlledScreenStateUi>(AvatarsStep1StylePoseControlledScreenStateUi.Default)
    internal val screenState: StateFlow<AvatarsStep1StylePoseControlledScreenStateUi> = _screenState.asStateFlow()

    private val _scrollPosition = MutableStateFlow(0)
    internal val scrollPosition: StateFlow<Int> = _scrollPosition.asStateFlow()
    /**
     * Single source of selection shared by the collector, clicks and continue; as a LinkedHashSet
     * it keeps insertion order, which is the order the saved list takes.
     */
    private val selectedStyles = mutableSetOf<String>()
    internal val imageLoader get() = imageLoaderProvider.avatarStylesImageLoader

    init {
        collectStyles()
    }

    /**
     * Toggles membership: a present id is removed, a new id is added only below the limit.
     * Example: with 10 selected, clicking an eleventh shows the limit alert and leaves the set
     * unchanged, while clicking a selected one drops the count to 9 and disables the button.
     */
    private fun addSelectedStyle(styleId: String) {
        if (styleId in selectedStyles) {
            selectedStyles.remove(styleId)
        } else if (selectedStyles.size < FIXED_COUNT_STYLES) {
            selectedStyles.add(styleId)
        } else {
            showAlertMessageDialog(
                AlertMessageUi.AvatarPoseControlledLimitElementsMessage,
            )
        }
    }

    private fun collectStyles() {
        viewModelScope.launch {
            // Runs before collection starts so the first emitted state already reflects this
            // preselection, which counts toward the limit.
            getAvatarPackByIdUseCase(args.packIdArg.avatarPackId).style?.let {
                if (!it.isPoseControlled()) {
                    addSelectedStyle(it.value)
                }
            }
            // A null isPoseControlled is treated as false, so such styles are filtered out; each
            // emission rebuilds the whole state from the current set.
            avatarsPackStyleInteractor.getAvatarSmallPackStyles()
                .map { it.filter { it.isPoseControlled == true && it.isSmallSize() } }
                .collect { styles ->
                    _screenState.value = AvatarsStep1StylePoseControlledScreenStateUi.Styles(
                        styles = styles.map {
                            ItemStyleUi(
                                id = it.styleId.value,
                                name = it.name.toTextUi(),
                                image = it.previewPath.toImageRemoteUi(),
                                avatarsCount = it.avatarsCount.toString(),
                                isSelected = it.styleId.value in selectedStyles
                            )
                        },
                        isBtnEnabled = selectedStyles.size == FIXED_COUNT_STYLES
                    )
                }
        }
    }

    fun onBtnContinueClicked() {
        viewModelScope.launch {
            // Awaited before navigation, so navigation happens only after the update returns; if
            // it throws, the coroutine ends without navigating.
            updatePackAdditionalStylesUseCase(
                id = args.packIdArg.avatarPackId,
                additionalStyles = selectedStyles.map { it.toAvatarStyleId() }
            )
            navigateTo(
                action = R.id.action_avatarsStep1StyleCompositeFragment_to_continueGraphSteps,
                args = AvatarsStep2Fragment.buildArgs(
                    packId = args.packIdArg.avatarPackId.value
                )
            )
        }
    }

    fun onItemClick(item: ItemStyleUi) {
        addSelectedStyle(item.id)

        // Precondition: clicks arrive only after a Styles state exists; under Default this cast
        // throws.
        val styles = screenState.value as AvatarsStep1StylePoseControlledScreenStateUi.Styles
        val stylesUi = styles.styles.map {
            it.copy(isSelected = it.id in selectedStyles)
        }
        _screenState.value = styles.copy(
            styles = stylesUi,
            isBtnEnabled = selectedStyles.size == FIXED_COUNT_STYLES
        )
    }

    companion object {
        // Exact number of styles to select; the continue button is enabled only at this count
        private const val FIXED_COUNT_STYLES = 10
    }
}
