/*
 * The view model lets the user pick a subject class for an avatar pack, stores that class on a
 * pack, and moves the flow on. On creation it launches the trash-status update and publishes the
 * available choices. The screen calls updateSelected to set the choice and then
 * onBtnContinueClicked. That call creates a pack if none was passed in and saves the class name.
 * For CAT or DOG it also sets the default style and skips the skin step.
 */
package org.cyridex.aiart.presentation.features.avatars.step1className

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.features.avatars.step1skin.AvatarsStep1SkinFragment
import org.cyridex.aiart.presentation.features.avatars.step2photos.AvatarsStep2Fragment
import org.cyridex.aiart.usecases.cases.avatars.ICreateNotProcessedFullPackUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdateAvatarPacksStatusToTrashUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackClassNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackStyleUseCase

internal class AvatarsStep1ClassNameViewModel(
    private val args: AvatarsStep1ClassNameArgs,
    private val createNotProcessedFullPackUseCase: ICreateNotProcessedFullPackUseCase,
    private val updatePackClassNameUseCase: IUpdatePackClassNameUseCase,
    private val updatePackStyleUseCase: IUpdatePackStyleUseCase,
    private val updateAvatarPacksStatusToTrashUseCase: IUpdateAvatarPacksStatusToTrashUseCase,
) : BaseViewModel() {

    /**
     * Starts empty and is filled by the coroutine launched from init.
     */
    private val _classNames = MutableStateFlow<List<ClassNameUi>>(emptyList())
    internal val classNames: StateFlow<List<ClassNameUi>> = _classNames.asStateFlow()

    /**
     * Null until updateSelected is called, and onBtnContinueClicked returns early while it is
     * null.
     */
    private val _selectedClassName = MutableStateFlow<ClassNameUi?>(null)
    internal val selectedClassName: StateFlow<ClassNameUi?> = _selectedClassName.asStateFlow()

    /**
     * Both calls launch coroutines in viewModelScope that nothing awaits, so this code does not
     * enforce the order in which they finish.
     */
    init {
        updateUnavailablePackStatusToTrashBeforeImportingPhotos()
        collectClassNames()
    }

    private fun collectClassNames() {
        viewModelScope.launch {
            // For example, with no pack id all five entries are shown in declaration order, but
            // with a pack id only two are shown.
            if (args.packIdArg?.avatarPackId == null) {
                _classNames.value = ClassNameUi.entries.toList()
            } else {
                _classNames.value = listOf(ClassNameUi.WOMAN, ClassNameUi.MAN)
            }
        }
    }

    private fun ClassNameUi.toDomainUi(): AvatarPack.ClassName {
        return when (this) {
            ClassNameUi.WOMAN -> AvatarPack.ClassName.WOMAN
            ClassNameUi.MAN -> AvatarPack.ClassName.MAN
            ClassNameUi.PERSON -> AvatarPack.ClassName.PERSON
            ClassNameUi.CAT -> AvatarPack.ClassName.CAT
            ClassNameUi.DOG -> AvatarPack.ClassName.DOG
        }
    }

    /** Переводит недоступные паки в корзину до импорта фотографий на следующем шаге */
    private fun updateUnavailablePackStatusToTrashBeforeImportingPhotos() {
        viewModelScope.launch {
            updateAvatarPacksStatusToTrashUseCase.invoke()
        }
    }

    fun onBtnContinueClicked() {
        // The selection is read once before launching, so a later change does not affect this run.
        val className = selectedClassName.value ?: return

        viewModelScope.launch {
            // An existing pack id is reused; otherwise a new pack is created, and its id is used
            // for every call that follows.
            val packId = args.packIdArg?.avatarPackId
                ?: createNotProcessedFullPackUseCase.invoke()

            // The class name is saved before any navigation happens.
            updatePackClassNameUseCase.invoke(
                id = packId,
                className = className.toDomainUi(),
            )

            when (className) {
                ClassNameUi.WOMAN, ClassNameUi.MAN, ClassNameUi.PERSON -> {
                    navigateTo(
                        action = R.id.action_avatarsStep1Fragment_to_avatarsStep1SkinFragment,
                        args = AvatarsStep1SkinFragment.buildArgs(packId = packId),
                    )
                }

                // Animal classes get the default style here instead of going through the skin
                // step, and the photo step receives the raw id value.
                ClassNameUi.CAT, ClassNameUi.DOG -> {
                    updatePackStyleUseCase.invoke(
                        id = packId,
                        style = AvatarStyleId.defaultStyle(),
                    )
                    navigateTo(
                        action = R.id.action_avatarsStep1Fragment_to_continueGraphSteps,
                        args = AvatarsStep2Fragment.buildArgs(packId = packId.value)
                    )
                }
            }
        }
    }

    /**
     * A StateFlow skips equal values, so selecting the same entry again emits nothing.
     */
    fun updateSelected(className: ClassNameUi) {
        _selectedClassName.update { className }
    }
}
