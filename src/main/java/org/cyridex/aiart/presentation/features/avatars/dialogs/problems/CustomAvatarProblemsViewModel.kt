/*
 * Holds the dialog's screen state in a StateFlow. It starts with the args image wrapped as
 * ImageUi.ImageComplex. Only this class writes _screenState, and the fragment collects
 * screenState.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.problems

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.presentation.uikit.util.ImageUi

class CustomAvatarProblemsViewModel(
    args: CustomAvatarsProblemsArgs,
    resourcesInteractor: IResourcesInteractor,
) : ViewModel() {

    private val _screenState = MutableStateFlow(
        ScreenStateUi(imageUi = ImageUi.ImageComplex(args.imageSource))
    )

    val screenState = _screenState.asStateFlow()

    /**
     * The coroutine is launched on viewModelScope, so it is cancelled when the view model is
     * cleared.
     */
    init {
        collectImportStates()
    }

    private fun collectImportStates() {
        viewModelScope.launch {

        }
    }

}
