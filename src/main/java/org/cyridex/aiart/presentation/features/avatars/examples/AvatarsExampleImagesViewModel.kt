/*
 * Shows a single avatar example and lets the user start a new avatar pack from it. At construction
 * it loads the example by the id in its arguments into a screen state, watches whether creating
 * avatars is allowed, and asks for a refresh of service availability. A tap on Try checks the
 * loaded example, service availability and the generation limit. It then creates an unprocessed
 * pack, applies the example's style and tracks the tap. Finally it navigates either straight to
 * the photo step for cat and dog examples or to the class-name step for the rest.
 */
package org.cyridex.aiart.presentation.features.avatars.examples

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IAvatarsEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IAvatarsEventsTracker.CreateAvatarsSource
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsExamplesInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsExamplesInteractor.AvatarExampleWithInfoData
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsServiceAvailableInteractor
import org.cyridex.aiart.interactors.managers.IAvatarsGenerationManager
import org.cyridex.aiart.models.avatar.AvatarExampleClassName
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.features.avatars.args.toPackIdArg
import org.cyridex.aiart.presentation.features.avatars.step1className.AvatarsStep1ClassNameFragment
import org.cyridex.aiart.presentation.features.avatars.step2photos.AvatarsStep2Fragment
import org.cyridex.aiart.presentation.uikit.util.toImageRemoteUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.cyridex.aiart.usecases.cases.avatars.ICreateNotProcessedFullPackUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdateCreateNewAvatarAvailableFlowUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackClassNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackStyleUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAvatarsTestGroupNameUseCase

class AvatarsExampleImagesViewModel(
    private val args: AvatarsExampleArgs,
    private val imageLoaderProvider: IImageLoaderProvider,
    private val avatarsServiceAvailableInteractor: IAvatarsServiceAvailableInteractor,
    private val avatarsExamplesDataInteractor: IAvatarsExamplesInteractor,
    private val createNotProcessedFullPackUseCase: ICreateNotProcessedFullPackUseCase,
    private val updatePackClassNameUseCase: IUpdatePackClassNameUseCase,
    private val updatePackStyleUseCase: IUpdatePackStyleUseCase,
    private val updateCreateNewAvatarAvailableFlowUseCase: IUpdateCreateNewAvatarAvailableFlowUseCase,
    private val trackerAvatars: IAvatarsEventsTracker,
    private val getAvatarsTestGroupNameUseCase: IGetAvatarsTestGroupNameUseCase,
    private val resourcesInteractor: IResourcesInteractor,
    private val avatarsGenerationManager: IAvatarsGenerationManager,
) : BaseViewModel() {

    /**
     * Stays null until the example loads successfully; while it is null, taps on Try are ignored.
     */
    private var avatarExample: AvatarExampleWithInfoData? = null

    /**
     * Starts as Default and is replaced by an Example state only after a successful load; on a
     * failed load it stays Default.
     */
    private val _avatarsExampleState = MutableStateFlow<ScreenStateUi>(ScreenStateUi.Default)
    internal val avatarsExampleState = _avatarsExampleState.asStateFlow()

    /**
     * False until the availability flow emits its first value.
     */
    private val _isBtnCreateAvailableState = MutableStateFlow(false)
    val isBtnCreateAvailableState = _isBtnCreateAvailableState.asStateFlow()

    /**
     * Both collectors run in viewModelScope; the availability refresh feeds
     * isServiceAvailableState, which createNewFullPack reads later.
     */
    init {
        collectExampleImages()
        collectIsAvailableCreateNewAvatars()
        avatarsServiceAvailableInteractor.doUpdateAvatarServiceIsAvailable()
    }

    val imageLoader
        get() = imageLoaderProvider.avatarExamplesImageLoader

    /**
     * The header depends only on isPoseControlled, and each image path is mapped to a remote image
     * in the same order.
     */
    private fun buildModelUi(example: AvatarExampleWithInfoData): ScreenStateUi.Example {
        return ScreenStateUi.Example(
            name = example.title.toTextUi(),
            header = if (example.isPoseControlled)
                R.string.avatar_examples_description_pose_controlled.toTextUi()
            else
                R.string.avatar_examples_description_full_pack.toTextUi(),
            isPortrait = example.isPortrait,
            items = example.imagesPath.map { it.path.toImageRemoteUi() },
        )
    }

    private fun collectExampleImages() {
        viewModelScope.launch {
            // A null result shows a generic error and leaves avatarExample unset, so the Try
            // button then does nothing.
            val example = avatarsExamplesDataInteractor.getAvatarExampleWithInfo(args.exampleIdArg.exampleId.value)

            if (example == null) {
                showAlertMessageDialog(AlertMessageUi.SomeError)
                return@launch
            }

            avatarExample = example

            val exampleUi = buildModelUi(example)
            _avatarsExampleState.value = exampleUi
        }
    }

    private fun collectIsAvailableCreateNewAvatars() {
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope, and each emission overwrites the button
            // state.
            updateCreateNewAvatarAvailableFlowUseCase()
                .collect {
                    _isBtnCreateAvailableState.value = it
                }
        }
    }

    fun onBtnTryClicked() {
        createNewFullPack()
    }

    private fun createNewFullPack() {
        // Returns silently when the example has not loaded yet.
        val selectedExample = avatarExample ?: return

        // Reads the current cached value, which can still reflect a state from before the refresh
        // started in init completes.
        if (!avatarsServiceAvailableInteractor.isServiceAvailableState.value) {
            showAlertMessageDialog(AlertMessageUi.AvatarFeatureDisabled)
            return
        }

        viewModelScope.launch {
            // If generation is allowed the pack is created; otherwise the allowed count and the
            // next charge date fill the template's placeholders in order. For example, format(3,
            // date) puts 3 in the first slot and the date in the second.
            if (avatarsGenerationManager.canGenerateAvatar()) {
                createFullPack(selectedExample)
            } else {
                val generatedCount = avatarsGenerationManager.getAllowedAmountOfGenerations()
                val nextChargeInfo = avatarsGenerationManager.getNextGenerationsChargeDate()

                val limitTemplate = resourcesInteractor.getResourceText(ResTextName.AVATAR_LIMITATION_NEXT_CHARGE)
                val limitText = limitTemplate.format(generatedCount, nextChargeInfo)
                showAlertMessageDialog(AlertMessageUi.AvatarsReachedLimitation(generatedCount, limitText))
            }
        }
    }

    private suspend fun createFullPack(selectedExample: AvatarExampleWithInfoData) {
        // The pack is created and styled before the class-name branch, so both navigation targets
        // receive a pack that already has its style.
        val packId = createNotProcessedFullPackUseCase()
        updatePackStyleUseCase(packId, selectedExample.styleId)
        onTrackAvatarsCreateTapped(selectedExample)

        val className = selectedExample.className
        // Only CAT and DOG set the class name here and go straight to step 2. MAN, PERSON and
        // WOMAN go to step 1 without a class name, where one is chosen.
        when (className) {
            AvatarExampleClassName.CAT,
            AvatarExampleClassName.DOG,
                -> {
                val packClassName = className.toPackDomain()
                updatePackClassNameUseCase(packId, packClassName)

                navigateTo(
                    R.id.action_avatarsExampleImagesFragment_to_continueGraphSteps,
                    AvatarsStep2Fragment.buildArgs(packId.value),
                )
            }

            else -> {
                navigateTo(
                    R.id.action_avatarsExampleImagesFragment_to_avatarsStep1ClassName,
                    AvatarsStep1ClassNameFragment.buildArgs(packId.toPackIdArg()),
                )
            }
        }
    }

    private fun onTrackAvatarsCreateTapped(
        example: AvatarExampleWithInfoData,
    ) {
        // Tracking runs in its own coroutine, so navigation in createFullPack does not wait for
        // it.
        viewModelScope.launch {
            trackerAvatars.trackAvatarsCreateTapped(
                avatarsTestGroup = getAvatarsTestGroupNameUseCase(),
                source = if (args.fromMainScreen) CreateAvatarsSource.EXAMPLE_MAIN_SCREEN
                else if (example.isPoseControlled) CreateAvatarsSource.BUTTON_EXAMPLE_POSE_CONTROLLED
                else CreateAvatarsSource.BUTTON_EXAMPLE_FULL_PACK,
                packId = example.id,
            )
        }
    }

    /**
     * The when is exhaustive, so adding a constant to AvatarExampleClassName fails compilation
     * until it is mapped here; the caller only uses it for CAT and DOG.
     */
    private fun AvatarExampleClassName.toPackDomain(): AvatarPack.ClassName {
        return when (this) {
            AvatarExampleClassName.CAT -> AvatarPack.ClassName.CAT
            AvatarExampleClassName.DOG -> AvatarPack.ClassName.DOG
            AvatarExampleClassName.MAN -> AvatarPack.ClassName.MAN
            AvatarExampleClassName.PERSON -> AvatarPack.ClassName.PERSON
            AvatarExampleClassName.WOMAN -> AvatarPack.ClassName.WOMAN
        }
    }
}
