/*
 * Drives the first step of avatar creation: it shows the photo requirements, checks how many
 * gallery photos were picked, and turns the import's progress into alerts and navigation. On
 * creation it loads three requirement lists into a state flow and asks the pack repository to
 * remove packs with the statuses listed on AvatarPack. Photo picks and import completion both go
 * into one replaying shared flow, which a collector reads only between ON_RESUME and ON_STOP. So
 * the screen must register this model as a lifecycle observer, or no alert or navigation ever
 * happens.
 */
package org.cyridex.aiart.app.view.avatars.step1photos

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.analytics.trackers.IAvatarsEventsTracker
import org.cyridex.aiart.app.data.interactors.IAvatarsDataInteractor
import org.cyridex.aiart.app.data.model.avatar.AvatarPack
import org.cyridex.aiart.app.data.model.avatar.AvatarPackId
import org.cyridex.aiart.app.data.model.resources.ResArrayName
import org.cyridex.aiart.app.data.model.resources.ResTextName
import org.cyridex.aiart.app.repository.IAvatarsPackRepository
import org.cyridex.aiart.app.repository.IResourcesRepository
import org.cyridex.aiart.app.view.avatars.step2gender.AvatarsStep2Fragment
import org.cyridex.aiart.app.view.base.BaseViewModel
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi

class AvatarsStep1ViewModel(
    private val resourcesRepository: IResourcesRepository,
    private val avatarInteractor: IAvatarsDataInteractor,
    private val trackerAvatars: IAvatarsEventsTracker,
    private val avatarRepository: IAvatarsPackRepository,
) : BaseViewModel(), LifecycleEventObserver {

    private companion object {
        /**
         * Picks below this count, unless the list is empty, raise an alert instead of an import;
         * the same value is also filled into the alert text.
         */
        const val MIN_SELECTED_PICTURE_COUNT = 10
        /**
         * Passed unchanged to the interactor as the import limit.
         */
        const val MAX_SELECTED_PICTURE_COUNT = 20
    }

    private val _conditions = MutableStateFlow(emptyList<ConditionUi>())
    val conditions = _conditions.asStateFlow()

    /**
     * The collector started on resume; it is cancelled and replaced on each resume and cleared on
     * stop and in onCleared, so at most one collector runs.
     */
    private var uploadErrorJob: Job? = null

    init {
        collectConditions()
        removeUnavailablePackBeforeImportingPhotos()

        trackerAvatars.trackAvatarsStep1Shown()
    }

    private fun collectConditions() {
        viewModelScope.launch(Dispatchers.Default) {
            // Groups are added in a fixed order (alert, check, cross), and each string gets its
            // group's emoji; for example, 2 alert strings and 3 check strings give 5 items, with
            // the first two using the alert icon.
            val conditions = buildList {
                addAll(
                    toModelUi(
                        resourcesRepository.getResourceList(ResArrayName.AVATARS_STEP1_CONDITIONS_ALERT),
                        R.drawable.ic_emoji_alert
                    )
                )
                addAll(
                    toModelUi(
                        resourcesRepository.getResourceList(ResArrayName.AVATARS_STEP1_CONDITIONS_CHECK),
                        R.drawable.ic_emoji_check
                    )
                )
                addAll(
                    toModelUi(
                        resourcesRepository.getResourceList(ResArrayName.AVATARS_STEP1_CONDITIONS_CROSS),
                        R.drawable.ic_emoji_cross
                    )
                )
            }

            _conditions.emit(conditions)
        }
    }

    private fun removeUnavailablePackBeforeImportingPhotos() {
        viewModelScope.launch(Dispatchers.Default) {
            avatarRepository.removePackByStatuses(
                AvatarPack.statusesForCleaningPackBeforeImporting
            )
        }
    }

    private fun toModelUi(conditions: List<String>, @DrawableRes emojiRes: Int) =
        conditions.map { description ->
            ConditionUi(
                icon = emojiRes,
                conditionDescription = description
            )
        }

    sealed class ImportDialogState {
        class NotEnoughPhoto(val pickedPhotoCount: Int) : ImportDialogState()
        object Progress : ImportDialogState()
        data class ImportFinished(val packId: AvatarPackId) : ImportDialogState()
        object Nothing : ImportDialogState()
    }

    /**
     * replay = 1 keeps the last state, so a value emitted while the screen is stopped is handled
     * when the next resume starts a collector; an ImportFinished that arrives in the background
     * still navigates after the user returns.
     */
    private val importDialogState = MutableSharedFlow<ImportDialogState>(replay = 1)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            uploadErrorJob?.cancel()
            uploadErrorJob = viewModelScope.launch {
                // Equal states in a row are dropped; NotEnoughPhoto has no data equality, so two
                // alerts with the same count still both show.
                importDialogState.distinctUntilChanged().collect {
                    when (it) {
                        is ImportDialogState.NotEnoughPhoto -> {
                            val description = resourcesRepository.getResourceText(
                                ResTextName.AVATAR_STEP1_ALERT_DESCRIPTION
                            ).format(it.pickedPhotoCount, MIN_SELECTED_PICTURE_COUNT)
                            showAlert(AlertMessageUi.NotEnoughPhotoError(description))
                            // Resetting the replayed slot stops the same alert from showing again
                            // on the next resume.
                            importDialogState.emit(ImportDialogState.Nothing)
                        }

                        ImportDialogState.Progress -> {
                            navigateTo(R.id.action_avatarsStep1Fragment_to_avatarProgressDialog)
                        }

                        is ImportDialogState.ImportFinished -> {
                            trackerAvatars.trackAvatarsStep1Success()
                            // If ON_STOP cancels the job during this pause, ImportFinished stays
                            // in the replay slot and is handled again on the next resume.
                            delay(350)
                            // Overwrites the single replayed slot so step 2 is not opened again
                            // when the screen resumes and the flow replays its last value.
                            importDialogState.emit(ImportDialogState.Nothing)
                            navigateTo(
                                R.id.action_avatarsStep1Fragment_to_avatarsStep2Fragment,
                                AvatarsStep2Fragment.buildArgs(it.packId.value)
                            )
                        }

                        // Only a reset marker; nothing to show.
                        ImportDialogState.Nothing -> {
                        }
                    }
                }
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            // While stopped no collector runs, so emissions wait in the replay slot instead of
            // triggering UI actions.
            uploadErrorJob?.cancel()
            uploadErrorJob = null
        }
    }

    override fun onCleared() {
        uploadErrorJob?.cancel()
        uploadErrorJob = null

        super.onCleared()
    }

    fun startImportPhotoFromGallery(selectedPictures: List<Uri>) {
        viewModelScope.launch {
            when {
                // With 7 pictures this emits NotEnoughPhoto(7); an empty list matches neither
                // branch, so nothing is emitted.
                selectedPictures.size < MIN_SELECTED_PICTURE_COUNT && selectedPictures.isNotEmpty() -> {
                    importDialogState.emit(ImportDialogState.NotEnoughPhoto(selectedPictures.size))
                }

                // For 10 or more pictures the progress dialog opens first, then the interactor
                // receives the whole list together with the limit of 20.
                selectedPictures.size >= MIN_SELECTED_PICTURE_COUNT -> {
                    importDialogState.emit(ImportDialogState.Progress)

                    avatarInteractor.importPhotoFromGallery(selectedPictures, MAX_SELECTED_PICTURE_COUNT)
                }
            }
        }
    }

    /**
     * The only path to step 2: the collector answers this emission by tracking success and
     * navigating with the pack id.
     */
    fun onPhotoImportFinished(packId: AvatarPackId) {
        viewModelScope.launch {
            importDialogState.emit(ImportDialogState.ImportFinished(packId))
        }
    }
}
