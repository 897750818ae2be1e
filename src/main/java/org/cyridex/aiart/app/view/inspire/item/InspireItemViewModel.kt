/*
 * Shows a pageable list of prompt cards from one category or from favorites, each joined with its
 * style title, and tracks which card is on screen. At creation a background coroutine loads the
 * list, logs the preview event and sets the start position to the opened prompt before emitting.
 * Until then, prompts stays empty. The current position comes back from SavedStateHandle, and
 * updatePosition keeps it in step. The copy and try actions look the prompt up again by id, send
 * analytics, and then copy the text or pass it to the main tab interactor.
 */
package org.cyridex.aiart.app.view.inspire.item

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ai.generated.art.maker.image.picture.photo.generator.painting.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.analytics.trackers.IInspireEventsTracker
import org.cyridex.aiart.app.data.interactors.IMainTabActionInteractor
import org.cyridex.aiart.app.data.model.DynamicPromptWrapper
import org.cyridex.aiart.app.data.model.resources.ResTextName
import org.cyridex.aiart.app.data.usecases.share.ICopyTextUseCase
import org.cyridex.aiart.app.repository.IDynamicPromptsRepository
import org.cyridex.aiart.app.repository.IDynamicStylesRepository
import org.cyridex.aiart.app.repository.IResourcesRepository
import org.cyridex.aiart.app.view.base.BaseViewModel
import org.cyridex.aiart.app.view.util.toImageLocalUi

class InspireItemViewModel(
    private val args: InspireItemArgs,
    private val savedState: SavedStateHandle,
    private val mainTabActionInteractor: IMainTabActionInteractor,
    private val copyTextUseCase: ICopyTextUseCase,
    private val dynamicPromptsRepository: IDynamicPromptsRepository,
    private val dynamicStylesRepository: IDynamicStylesRepository,
    resourcesRepository: IResourcesRepository,
    private val trackerInspire: IInspireEventsTracker,
) : BaseViewModel() {

    private val _prompts = MutableStateFlow<List<PromptFullUi>>(emptyList())
    val prompts: StateFlow<List<PromptFullUi>> = _prompts.asStateFlow()

    /**
     * Begins at the saved position, or 0, but collectPromptFull replaces it whenever the opened
     * prompt is found in the list.
     */
    private val _currentPosition = MutableStateFlow(savedState[KEY_POSITION] ?: 0)
    val currentPosition: StateFlow<Int> = _currentPosition.asStateFlow()

    /**
     * Read once at construction and appended to every chance value, so a chance of 80 becomes "80"
     * followed by this text.
     */
    private val templatePercent = resourcesRepository.getResourceText(ResTextName.PERCENT)

    init {
        collectPromptFull()
    }

    private fun collectPromptFull() {
        viewModelScope.launch(Dispatchers.Default) {
            // Only the first emission is used, so later style updates do not rebuild the list.
            // Keys match dynamicPrompt.style.
            val listStylesUpdates = dynamicStylesRepository
                .getStylesUpdates()
                .first()
                .associateBy { it.serverIdName }

            // A null categoryId means the favorites list is shown instead of a category.
            val promptWrapper: List<DynamicPromptWrapper> = args.categoryId
                ?.let { dynamicPromptsRepository.getPromptsByCategoryId(it) }
                ?: dynamicPromptsRepository.getPromptsIsFavorite()

            val promptFullUiList = promptWrapper.mapNotNull {
                // Prompts whose style has no match are dropped, so positions index the filtered
                // list, not the repository result.
                val style = listStylesUpdates[it.dynamicPrompt.style] ?: return@mapNotNull null
                PromptFullUi(
                    id = it.dynamicPrompt.id,
                    previewPath = it.dynamicPrompt.previewPath.toImageLocalUi(),
                    styleTitle = style.title.en,
                    prompt = it.dynamicPrompt.prompt,
                    chanceOfGoodResult = "${it.dynamicPrompt.chanceOfGoodResult}$templatePercent"
                )
            }

            // If the opened prompt is not found, the coroutine returns before emitting, so the
            // list stays empty and no preview event is sent.
            val promptWrapperById = dynamicPromptsRepository.getPromptById(args.promptId) ?: return@launch
            trackerInspire.trackOpenPreview(
                categoryId = promptWrapperById.toAnalyticCategoryId(),
                pictureId = promptWrapperById.toAnalyticsPictureId(),
            )
            // If no card matches, the position keeps its saved or zero value.
            promptFullUiList.forEachIndexed { index, promptFullUi ->
                if (args.promptId == promptFullUi.id) {
                    _currentPosition.value = index
                }
            }
            _prompts.emit(promptFullUiList)
        }
    }

    private fun DynamicPromptWrapper.toAnalyticCategoryId(): String {
        // Keeps the text before the first slash, so "animals/cats" gives "animals". An id with no
        // slash is returned whole.
        return categoryId.split("/")
            .first()
    }

    private fun DynamicPromptWrapper.toAnalyticsPictureId(): String = dynamicPath.path

    fun onPromptCopyClicked(promptId: Long) {
        viewModelScope.launch(Dispatchers.Default) {
            // An unknown id leaves the clipboard untouched and sends no event.
            val promptWrapper = dynamicPromptsRepository.getPromptById(promptId) ?: return@launch
            copyTextUseCase.invoke(promptWrapper.dynamicPrompt.prompt)
            trackerInspire.trackPromptCopyClicked(
                categoryId = promptWrapper.toAnalyticCategoryId(),
                pictureId = promptWrapper.toAnalyticsPictureId(),
            )
        }
    }

    fun onTryThisPromptClicked() {
        viewModelScope.launch(Dispatchers.Default) {
            // Does nothing if called before the list is emitted or if the position is outside the list.
            val promptId = _prompts.value.getOrNull(_currentPosition.value)?.id ?: return@launch
            val promptWrapper = dynamicPromptsRepository.getPromptById(promptId) ?: return@launch
            trackerInspire.trackTryThisPromptClicked(
                categoryId = promptWrapper.toAnalyticCategoryId(),
                pictureId = promptWrapper.toAnalyticsPictureId(),
            )
            // Passes the prompt text and its style so the generation screen can be prefilled.
            // Navigation back to the main fragment happens only after that.
            mainTabActionInteractor.actionOpenGenerationInsertPrompt(
                promptWrapper.dynamicPrompt.prompt,
                promptWrapper.dynamicPrompt.style
            )
            navigateBackToFindFirst(R.id.mainFragment)
        }
    }

    /**
     * Saved in SavedStateHandle so the page survives recreation. The value is not checked against
     * the list size here.
     */
    fun updatePosition(position: Int) {
        viewModelScope.launch {
            _currentPosition.emit(position)
            savedState[KEY_POSITION] = position
        }
    }

    companion object {
        private const val KEY_POSITION = "KEY_POSITION"
    }
}
