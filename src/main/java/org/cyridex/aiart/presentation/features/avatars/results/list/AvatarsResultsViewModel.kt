/*
 * Drives a screen that lists the avatar packs of one pack request and offers saving, copying and
 * sharing. Construction starts two collectors. The first turns each pack emission into a flat
 * list: one info header, then a name header and the avatars for each pack. The second reacts to
 * avatar option results by showing an error alert or opening a share sheet. The saving and copied
 * flags go true on a user action and return to false only when the fragment reports that the
 * matching animation has finished.
 */
package org.cyridex.aiart.presentation.features.avatars.results.list

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IAvatarsEventsTracker
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsOptionsInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsPackInteractor
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.features.avatars.args.toPackIdArg
import org.cyridex.aiart.presentation.features.avatars.args.toPackImageIdArgs
import org.cyridex.aiart.presentation.features.avatars.results.AvatarUi
import org.cyridex.aiart.presentation.features.avatars.results.fullscreen.AvatarsPackFullscreenPreviewFragment
import org.cyridex.aiart.presentation.features.avatars.results.toModelAvatars
import org.cyridex.aiart.presentation.navigation.models.ShareData
import org.cyridex.aiart.usecases.cases.avatars.IGetAvatarExampleIdByStyleIdUseCase
import org.cyridex.aiart.usecases.cases.avatars.IGetAvatarPackByIdUseCase
import org.cyridex.aiart.usecases.cases.avatars.ISaveAllAvatarsToGalleryUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAvatarsTestGroupNameUseCase
import org.cyridex.aiart.usecases.cases.share.ICopyTextUseCase

class AvatarsResultsViewModel(
    private val args: AvatarsResultsArgs,
    private val avatarsPackInteractor: IAvatarsPackInteractor,
    private val avatarsOptionsInteractor: IAvatarsOptionsInteractor,
    private val saveAllAvatarsToGalleryUseCase: ISaveAllAvatarsToGalleryUseCase,
    private val copyTextUseCase: ICopyTextUseCase,

    private val getAvatarPackByIdUseCase: IGetAvatarPackByIdUseCase,
    private val getAvatarExampleIdByStyleIdUseCase: IGetAvatarExampleIdByStyleIdUseCase,
    private val trackerAvatars: IAvatarsEventsTracker,
    private val getAvatarsTestGroupNameUseCase: IGetAvatarsTestGroupNameUseCase,
) : BaseViewModel() {
    /**
     * Stays Default until an emission contains a FULL pack, and falls back to Default whenever a
     * later emission has none.
     */
    private val _screenStateUi = MutableStateFlow<ScreenStateUi>(ScreenStateUi.Default)
    internal val screenStateUi = _screenStateUi.asStateFlow()

    /**
     * Raised in onSaveImagesToGallery and lowered by onAnimationSavingComplete, so the saving
     * animation runs between those two calls.
     */
    private val _savingState = MutableStateFlow(false)
    internal val savingState = _savingState.asStateFlow()

    /**
     * Raised in onRequestCodeCopyClicked and lowered by onAnimationCopiedComplete.
     */
    private val _copiedState = MutableStateFlow(false)
    internal val copiedState = _copiedState.asStateFlow()

    /**
     * Overwritten with the FULL pack's id on every emission that has one.
     */
    private var fullPackId: AvatarPackId? = null
    /**
     * Records the last pack passed to onSaveImagesToGallery.
     */
    private var selectedPackId: AvatarPackId? = null

    /**
     * Both collectors run in viewModelScope, so they stop when the view model is cleared.
     */
    init {
        collectAvatarPack()
        collectAvatarOptions()
    }

    /**
     * The FULL pack alone decides the top header: in progress, or its download status once done.
     * Every variant carries the request id string.
     */
    private fun buildHeaderInfo(fullPack: IAvatarsPackInteractor.PackData) = when (fullPack) {
        is IAvatarsPackInteractor.PackData.InProgress -> AvatarUi.HeaderInfo.InProgress(getPackRequestId())
        is IAvatarsPackInteractor.PackData.Pack -> when (fullPack.downloadStatus) {
            // A PARTIALLY downloaded pack gets its own header variant rather than an error.
            IAvatarsPackInteractor.DownloadStatus.PARTIALLY -> AvatarUi.HeaderInfo.PartiallySuccess(getPackRequestId())
            IAvatarsPackInteractor.DownloadStatus.SUCCESS -> AvatarUi.HeaderInfo.Success(getPackRequestId())
        }
    }

    /**
     * Each pack, the FULL one included, gets a name header. Only the in-progress variant carries
     * the time, and only the SUCCESS variant adds the request id and the raw pack id value.
     */
    private fun buildHeaderName(pack: IAvatarsPackInteractor.PackData) = when (pack) {
        is IAvatarsPackInteractor.PackData.InProgress -> AvatarUi.HeaderName.InProgress(pack.name, pack.time)
        is IAvatarsPackInteractor.PackData.Pack -> when (pack.downloadStatus) {
            // Partial packs show just the name, without the request id or pack id.
            IAvatarsPackInteractor.DownloadStatus.PARTIALLY -> AvatarUi.HeaderName.Default(pack.name)
            IAvatarsPackInteractor.DownloadStatus.SUCCESS -> AvatarUi.HeaderName.Success(pack.name, getPackRequestId(), pack.id.value)
        }
    }

    private fun buildScreenUi(
        data: IAvatarsPackInteractor.PacksData,
        fullPack: IAvatarsPackInteractor.PackData,
    ): ScreenStateUi.PackState = ScreenStateUi.PackState(buildUi(fullPack, data.packs))

    private fun buildUi(
        fullPack: IAvatarsPackInteractor.PackData,
        packsData: List<IAvatarsPackInteractor.PackData>,
    ): List<AvatarUi> {
        // Example: packs [FULL done with SUCCESS, X in progress] give [HeaderInfo.Success,
        // HeaderName.Success, FULL avatars…, HeaderName.InProgress, X avatars…].
        val list = mutableListOf<AvatarUi>()
        list.add(buildHeaderInfo(fullPack))
        packsData.forEach { data ->
            list.add(buildHeaderName(data))
            list.addAll(data.toModelAvatars())
        }
        return list
    }

    private fun collectAvatarOptions() {
        viewModelScope.launch {
            // Only Error and Share lead to UI actions. SaveToGallery, Nothing, UpScaleError and
            // UpScaled are deliberately ignored on this screen.
            avatarsOptionsInteractor
                .optionState
                .collect { state ->
                    when (state) {
                        is IAvatarsOptionsInteractor.AvatarOptionState.SaveToGallery -> Unit
                        is IAvatarsOptionsInteractor.AvatarOptionState.Error -> {
                            showAlertMessageDialog(AlertMessageUi.SomeError)
                        }

                        is IAvatarsOptionsInteractor.AvatarOptionState.Nothing -> Unit
                        is IAvatarsOptionsInteractor.AvatarOptionState.Share -> {
                            // Repacks the interactor's share payload field by field into the
                            // navigation ShareData.
                            shareFile(
                                ShareData(
                                    state.data.file,
                                    state.data.mimeType,
                                    state.data.authority,
                                    state.data.title,
                                )
                            )
                        }

                        is IAvatarsOptionsInteractor.AvatarOptionState.UpScaleError,
                        is IAvatarsOptionsInteractor.AvatarOptionState.UpScaled -> Unit
                    }
                }
        }
    }

    private fun collectAvatarPack() {
        viewModelScope.launch {
            // Each emission rebuilds the whole list from scratch, so the screen always mirrors the
            // latest packs and their order.
            avatarsPackInteractor
                .packsDataByPackRequestId(args.packRequestIdArg.avatarPackRequestId, args.position)
                .collect { data ->
                    val fullPack = data.packs.firstOrNull { it.type == IAvatarsPackInteractor.Type.FULL }
                    // The FULL pack is found by type, and firstOrNull means only the first FULL
                    // pack counts.
                    _screenStateUi.value = if (fullPack == null) {
                        ScreenStateUi.Default
                    } else {
                        fullPackId = fullPack.id
                        buildScreenUi(data, fullPack)
                    }
                }
        }
    }

    /**
     * The same request id string feeds the headers, the copy action and the analytics event.
     */
    private fun getPackRequestId(): String = args.packRequestIdArg.avatarPackRequestId.value

    internal fun onAnimationCopiedComplete() {
        viewModelScope.launch {
            _copiedState.value = false
        }
    }

    internal fun onAnimationSavingComplete() {
        viewModelScope.launch {
            _savingState.value = false
        }
    }

    /**
     * The fullscreen preview gets the request id, the avatar's pack id, its image id and the
     * pack's position so it can open on the tapped image under the same pack name.
     */
    fun onAvatarItemClicked(avatar: AvatarUi.Avatar) {
        navigateTo(
            action = R.id.action_avatarsPackGridFragment_to_avatarsPackPagerFragment,
            args = AvatarsPackFullscreenPreviewFragment.buildArgs(
                args.packRequestIdArg,
                avatar.packId.toPackIdArg(),
                avatar.id.toPackImageIdArgs(),
                args.position,
            )
        )
    }

    /**
     * The copied text is the pack request id. The flag starts the copied animation.
     */
    fun onRequestCodeCopyClicked() {
        viewModelScope.launch {
            _copiedState.value = true
        }
        copyTextUseCase(getPackRequestId())
    }

    internal fun onSaveImagesToGallery(packId: Long) {
        val avatarPackId = AvatarPackId(packId)

        // The save is triggered before the coroutine starts, so it does not wait on the pack
        // lookup or tracking below.
        saveAllAvatarsToGalleryUseCase(avatarPackId)
        selectedPackId = avatarPackId
        viewModelScope.launch {
            _savingState.value = true
            // The pack is loaded only to get its style. The tracked packId is the example id
            // resolved from that style, not the saved pack's id.
            val pack = getAvatarPackByIdUseCase(avatarPackId)
            trackerAvatars.trackAvatarsSavedAll(
                avatarsTestGroup = getAvatarsTestGroupNameUseCase(),
                requestId = getPackRequestId(),
                packId = getAvatarExampleIdByStyleIdUseCase(pack.style),
            )
        }
    }
}
