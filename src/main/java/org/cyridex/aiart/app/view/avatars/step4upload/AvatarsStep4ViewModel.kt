/*
 * Runs the upload step for one avatar pack. On creation it launches two viewModelScope coroutines:
 * one on the IO dispatcher names the pack and starts uploading its photos, the other collects the
 * interactor's upload state. Progress becomes formatted text in uploadProgressState, an error
 * shows an alert, and success navigates back to the main screen.
 */
package org.cyridex.aiart.app.view.avatars.step4upload

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.data.interactors.IAvatarsDataInteractor
import org.cyridex.aiart.app.data.model.avatar.AvatarPackName
import org.cyridex.aiart.app.data.model.resources.ResTextName
import org.cyridex.aiart.app.repository.IAvatarsPackRepository
import org.cyridex.aiart.app.repository.IDateRepository
import org.cyridex.aiart.app.repository.IResourcesRepository
import org.cyridex.aiart.app.view.base.BaseViewModel
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi

class AvatarsStep4ViewModel(
    private val args: AvatarsStep4Args,
    private val avatarsPackRepository: IAvatarsPackRepository,
    private val dateRepository: IDateRepository,
    resourcesRepository: IResourcesRepository,
    private val avatarsDataInteractor: IAvatarsDataInteractor,
) : BaseViewModel() {

    /**
     * Read once at construction; updateProgress fills it with two integers, uploaded count first
     * and total second.
     */
    private val template = resourcesRepository.getResourceText(ResTextName.PARAMETER_TWO_OF)

    /**
     * Holds a default UploadUi until the first Progress state arrives.
     */
    private val _uploadProgressState: MutableStateFlow<UploadUi> = MutableStateFlow(UploadUi())
    public val uploadProgressState: StateFlow<UploadUi> = _uploadProgressState.asStateFlow()

    init {
        startAvatarUploading()
        collectUploadState()
    }

    private fun collectUploadState() {
        viewModelScope.launch {
            avatarsDataInteractor.uploadState.collect { state ->
                when (state) {
                    // Nothing leaves the current progress text unchanged.
                    IAvatarsDataInteractor.AvatarUploadState.Nothing -> {}
                    is IAvatarsDataInteractor.AvatarUploadState.Progress -> {
                        updateProgress(state.uploaded, state.toUpload)
                    }
                    IAvatarsDataInteractor.AvatarUploadState.Error -> {
                        showAlert(AlertMessageUi.SomeError)
                    }
                    IAvatarsDataInteractor.AvatarUploadState.Success -> {
                        navigateBackTo(R.id.mainFragment)
                    }
                }
            }
        }
    }

    private fun startAvatarUploading() {
        viewModelScope.launch(Dispatchers.IO) {
            // The pack is named after its number among the already existing packs
            val packsCount = avatarsPackRepository
                .getAvatarPacksWithoutStatusNotProcessed()
                .size
                .inc()
            val avatarPackId = args.packIdArg.avatarPackId
            avatarsPackRepository.updatePackName(
                avatarPackId.value,
                AvatarPackName(packsCount.toString())
            )
            // Runs after updatePackName in the same coroutine, so the upload starts only once the
            // rename call has returned.
            avatarsPackRepository.startUploadAvatarPhotos(avatarPackId.value)
        }
    }

    private fun updateProgress(uploaded: Int, toUpload: Int) {
        _uploadProgressState.update {
            // With uploaded 3 and toUpload 10, the template is filled with 3 then 10, and the
            // whole UploadUi is replaced.
            UploadUi(String.format(template, uploaded, toUpload))
        }
    }

    /**
     * Back goes to the same main screen as a successful upload.
     */
    override fun onBackPressed() {
        navigateBackTo(R.id.mainFragment)
    }
}
