/*
 * Picks which addition-details content the screen shows for an avatar pack. On creation it looks
 * up the pack by the id in its arguments and publishes ANIMAL or PEOPLE through a read-only state
 * flow.
 */
package org.cyridex.aiart.presentation.features.avatars.step2photos.attention

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.features.avatars.step2photos.AdditionDetailsContent
import org.cyridex.aiart.usecases.cases.avatars.IGetAvatarPackByIdUseCase

class AvatarsStep2AttentionDetailsViewModel(
    private val args: AvatarsStep2AttentionDetailsArgs,
    private val getAvatarPackByIdUseCase: IGetAvatarPackByIdUseCase,
) : BaseViewModel() {

    /**
     * Starts as PEOPLE, so collectors see people content until the lookup finishes.
     */
    private val _additionDetailsContent = MutableStateFlow(AdditionDetailsContent.PEOPLE)
    internal val additionDetailsContent: StateFlow<AdditionDetailsContent> =
        _additionDetailsContent.asStateFlow()

    init {
        collectAdditionDetailsContent()
    }

    private fun collectAdditionDetailsContent() {
        viewModelScope.launch {
            val content = getAvatarPackByIdUseCase(args.packIdArg.avatarPackId).className.run {
                // Only the CAT and DOG class names map to ANIMAL, and every other class name
                // yields PEOPLE.
                if (this == AvatarPack.ClassName.CAT || this == AvatarPack.ClassName.DOG) {
                    AdditionDetailsContent.ANIMAL
                } else {
                    AdditionDetailsContent.PEOPLE
                }
            }
            _additionDetailsContent.emit(content)
        }
    }
}
