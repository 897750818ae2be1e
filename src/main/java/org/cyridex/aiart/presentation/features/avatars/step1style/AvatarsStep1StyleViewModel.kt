/*
 * Drives the avatar-pack step where the user picks a style. On creation it combines the
 * interactor's update status with its style list into one UI state: Default while loading, the
 * style list once any styles exist, or Error. The user's pick is held both in the emitted list and
 * in selectedStyleId, so it survives later list emissions. Continue saves the chosen style to the
 * pack, then opens the composite step for pose-controlled styles and the photos step for all
 * others. Back clears the pack's style before leaving.
 */
package org.cyridex.aiart.presentation.features.avatars.step1style

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsStyleInteractor
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.features.avatars.step1styleComposite.AvatarsStep1StyleCompositeFragment
import org.cyridex.aiart.presentation.features.avatars.step2photos.AvatarsStep2Fragment
import org.cyridex.aiart.presentation.uikit.util.toImageRemoteUi
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackStyleUseCase

class AvatarsStep1StyleViewModel(
    private val args: AvatarsStep1StyleArgs,
    private val imageLoaderProvider: IImageLoaderProvider,
    private val avatarsStyleInteractor: IAvatarsStyleInteractor,
    private val updatePackStyleUseCase: IUpdatePackStyleUseCase,
) : BaseViewModel() {

    companion object {
        private const val DEFAULT_SELECTED_POSITION = 0
    }

    /**
     * Stays null until the user taps an item. While null, toUi marks index 0 as selected. Once
     * set, every later emission marks the matching id, e.g. picking the third style keeps it
     * selected when the list is sent again.
     */
    private var selectedStyleId: String? = null

    private val _avatarStylesState = MutableStateFlow<AvatarStylesStateUi>(AvatarStylesStateUi.Default)
    val avatarStylesState: StateFlow<AvatarStylesStateUi> = _avatarStylesState.asStateFlow()

    init {
        collectStyles()
    }

    private fun collectStyles() {
        viewModelScope.launch {
            combine(
                avatarsStyleInteractor.statusUpdateAvatarStyle,
                avatarsStyleInteractor.avatarStyles
            ) { state, styles ->
                when {
                    // Checked first, so a loading status shows Default even when styles are
                    // already present.
                    state == IContentDataInteractor.ContentUpdateState.NEED_LOAD ||
                        state == IContentDataInteractor.ContentUpdateState.LOADING -> {
                        _avatarStylesState.emit(AvatarStylesStateUi.Default)
                    }

                    // If the status is none of the listed ones and the list is empty, no branch
                    // matches and the previous UI state stays as it is.
                    styles.isNotEmpty() -> {
                        _avatarStylesState.emit(AvatarStylesStateUi.AvatarStyles(styles.toUi()))
                    }

                    state == IContentDataInteractor.ContentUpdateState.ERROR ||
                        state == IContentDataInteractor.ContentUpdateState.COMMON_ERROR -> {
                        _avatarStylesState.emit(AvatarStylesStateUi.Error)
                    }
                }

            }.collect()
        }
    }

    private fun List<IAvatarsStyleInteractor.AvatarStyleData>.toUi(): List<AvatarStyleUi> {
        return mapIndexed { index, data ->
            AvatarStyleUi(
                id = data.styleId.value,
                name = data.name,
                desc = data.desc,
                cover = data.previewPath.toImageRemoteUi(),
                isSelected = when (val currentSelectedStyleId = selectedStyleId) {
                    // If the stored id is not in a newly emitted list, no item is marked and
                    // Continue does nothing.
                    null -> index == DEFAULT_SELECTED_POSITION
                    else -> currentSelectedStyleId == data.styleId.value
                }
            )
        }
    }

    internal fun getImageLoader() = imageLoaderProvider.avatarStylesImageLoader

    override fun onBackPressed() {
        // Passes null to clear the pack's style. navigateBack runs right away, without waiting for
        // this call.
        viewModelScope.launch {
            updatePackStyleUseCase.invoke(args.packIdArg.avatarPackId, null)
        }
        navigateBack()
    }

    internal fun onBtnContinueClicked() {
        val currentState = avatarStylesState.value
        if (currentState is AvatarStylesStateUi.AvatarStyles) {
            // Does nothing when no item is marked, so the user has to pick a style first.
            val selectedStyle = currentState.styles.firstOrNull { it.isSelected } ?: return
            viewModelScope.launch {
                // Both calls run in order in one coroutine, so navigation starts only after the
                // style is saved and its data is looked up.
                updatePackStyleUseCase.invoke(args.packIdArg.avatarPackId, AvatarStyleId(selectedStyle.id))
                val styleData = avatarsStyleInteractor.getAvatarStyleDataWithInfo(AvatarStyleId(selectedStyle.id))
                // A missing style record counts as not pose-controlled and leads to the photos
                // step.
                val isPoseControlled = styleData?.let { it.styleId.isPoseControlled() } ?: false

                when(isPoseControlled) {
                    true -> navigateTo(
                        action = R.id.action_avatarsStep1StyleFragment_to_avatarsStep1StyleCompositeFragment,
                        args = AvatarsStep1StyleCompositeFragment.buildArgs(args.packIdArg.avatarPackId)
                    )

                    false -> navigateTo(
                        action = R.id.action_avatarsStep1StyleFragment_to_continueGraphSteps,
                        args = AvatarsStep2Fragment.buildArgs(args.packIdArg.avatarPackId.value)
                    )
                }
            }
        }
    }

    internal fun onItemClicked(style: AvatarStyleUi) {
        val currentState = avatarStylesState.value
        if (currentState is AvatarStylesStateUi.AvatarStyles) {
            // Rebuilds the whole list so only items with the tapped id are selected. Taps are
            // ignored while the state is Default or Error.
            _avatarStylesState.value = AvatarStylesStateUi.AvatarStyles(
                currentState.styles.map { it.copy(isSelected = it.id == style.id) }
            )
            selectedStyleId = style.id
        }
    }

    internal fun onRetryClicked() {
        // Nothing is returned here. Any new loading, list or error state reaches the screen only
        // through the flows combined in collectStyles.
        avatarsStyleInteractor.retryLoadContent()
    }
}
