/*
 * Holds the skin chosen for one avatar pack. The selection lives in a single StateFlow that starts
 * as null and is set from the stored pack once it loads and again by each tap. Continue writes the
 * skin to the pack through updatePackSkinUseCase and only then navigates. Two private mappers
 * translate between the UI enum SkinTypeUi and the domain AvatarPack.Skin.
 */
package org.cyridex.aiart.presentation.features.avatars.step1skin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsSmallPackStyleInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsStyleInteractor
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.features.avatars.step1style.AvatarsStep1StyleFragment
import org.cyridex.aiart.usecases.cases.avatars.IGetAvatarPackByIdUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackSkinUseCase

/**
 * Skin step of the avatar flow: the chosen skin is stored on the pack, then the style step opens.
 */
class AvatarsStep1SkinViewModel(
    private val args: AvatarsStep1SkinArgs,
    private val updatePackSkinUseCase: IUpdatePackSkinUseCase,
    private val getAvatarPackByIdUseCase: IGetAvatarPackByIdUseCase,
    private val avatarsStyleInteractor: IAvatarsStyleInteractor,
    private val avatarsSmallPackStyleInteractor: IAvatarsSmallPackStyleInteractor,
) : BaseViewModel() {

    private val _selectedSkin = MutableStateFlow<SkinTypeUi?>(null)
    val selectedSkin: StateFlow<SkinTypeUi?> = _selectedSkin.asStateFlow()

    init {
        // A pack that already has a skin (the user came back to this step) shows it selected.
        viewModelScope.launch {
            val pack = getAvatarPackByIdUseCase(args.packIdArg.avatarPackId)
            // A pack with no skin leaves the selection null, so Continue stays disabled.
            _selectedSkin.value = pack.skin?.toUi()
        }
    }

    fun onSkinSelected(skin: SkinTypeUi) {
        _selectedSkin.value = skin
    }

    fun onBtnContinueClicked() {
        // The skin is read before launching, so the stored skin is the one selected at tap time;
        // with no selection, the tap does nothing.
        val skin = selectedSkin.value ?: return
        viewModelScope.launch {
            val packId = args.packIdArg.avatarPackId
            updatePackSkinUseCase(packId, skin.toDomain())
            // Navigation waits for the suspending update to return, then hands the style step the
            // raw value of the pack id.
            navigateTo(
                action = R.id.action_avatarsStep1SkinFragment_to_avatarsStep1StyleFragment,
                args = AvatarsStep1StyleFragment.buildArgs(packId.value),
            )
        }
    }

    /**
     * Both mappers are exhaustive when-expressions, so a constant added to either enum fails to
     * compile until it is mapped here.
     */
    private fun SkinTypeUi.toDomain(): AvatarPack.Skin = when (this) {
        SkinTypeUi.YELLOW -> AvatarPack.Skin.YELLOW
        SkinTypeUi.WHITE -> AvatarPack.Skin.WHITE
        SkinTypeUi.CHOCOLATE -> AvatarPack.Skin.CHOCOLATE
        SkinTypeUi.BLACK -> AvatarPack.Skin.BLACK
    }

    private fun AvatarPack.Skin.toUi(): SkinTypeUi = when (this) {
        AvatarPack.Skin.YELLOW -> SkinTypeUi.YELLOW
        AvatarPack.Skin.WHITE -> SkinTypeUi.WHITE
        AvatarPack.Skin.CHOCOLATE -> SkinTypeUi.CHOCOLATE
        AvatarPack.Skin.BLACK -> SkinTypeUi.BLACK
    }
}
