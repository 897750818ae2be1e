/*
 * Holds the gender choice for the second avatar-creation step, defaulting to Woman until one of
 * the select calls replaces it. Continue writes the choice to the pack on the IO dispatcher,
 * reports the matching analytics result and opens step 3 with the same pack id. Back deletes the
 * pack and returns to the main screen. Both repository writes are launched without being awaited,
 * so navigation is requested right after each launch.
 */
package org.cyridex.aiart.app.view.avatars.step2gender

import androidx.lifecycle.viewModelScope
import ai.generated.art.maker.image.picture.photo.generator.painting.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.analytics.trackers.IAvatarsEventsTracker
import org.cyridex.aiart.app.analytics.trackers.IAvatarsEventsTracker.Step2Result
import org.cyridex.aiart.app.repository.IAvatarsPackRepository
import org.cyridex.aiart.app.view.avatars.step3pay.AvatarsStep3Fragment
import org.cyridex.aiart.app.view.base.BaseViewModel

class AvatarsStep2ViewModel(
    private val args: AvatarsStep2Args,
    private val avatarRepository: IAvatarsPackRepository,
    private val trackerAvatars: IAvatarsEventsTracker,
) : BaseViewModel() {

    /**
     * Starts as Woman, so pressing Continue with no selection saves "woman" and reports WOMAN.
     */
    private val selectedClassName = MutableStateFlow<ClassNameType>(ClassNameType.Woman)

    /**
     * Maps each case one to one, and because the when covers a sealed class with no else, a new
     * subtype will not compile until it is mapped here.
     */
    private fun toAnalytic(classNameType: ClassNameType): Step2Result = when (classNameType) {
        ClassNameType.Man -> Step2Result.MAN
        ClassNameType.Woman -> Step2Result.WOMAN
        ClassNameType.Person -> Step2Result.PERSON
    }

    override fun onBackPressed() {
        // Deletes the pack that was created for this flow, keyed by the pack id passed into this
        // step.
        viewModelScope.launch(Dispatchers.IO) {
            avatarRepository.removePackByPackId(args.packIdArg.avatarPackId.value)
        }
        navigateBackTo(R.id.mainFragment)
    }

    fun onSelectedFemale() {
        selectedClassName.update { ClassNameType.Woman }
    }

    fun onSelectedMale() {
        selectedClassName.update { ClassNameType.Man }
    }

    fun onSelectedOther() {
        selectedClassName.update { ClassNameType.Person }
    }

    fun onBtnContinueClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            avatarRepository.updatePackClassName(
                args.packIdArg.avatarPackId.value,
                selectedClassName.value.type
            )
        }
        trackerAvatars.trackAvatarsStep2Result(toAnalytic(selectedClassName.value))
        navigateTo(
            R.id.action_avatarsStep2Fragment_to_avatarsStep3Fragment,
            AvatarsStep3Fragment.buildArgs(args.packIdArg.avatarPackId)
        )
    }

}
