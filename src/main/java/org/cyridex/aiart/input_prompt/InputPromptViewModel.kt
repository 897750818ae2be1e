/*
 * Holds the prompt screen's state in StateFlows and updates it from user actions. At start it
 * collects the tag packs that fit the prompt type and generation type and processes the incoming
 * text once. After that, each text goes through processUpdateForInput, which fills the suggestions
 * and the nsfw and risky word lists. The pack list and the selection are combined into one UI
 * state, and onCloseInputPrompt builds a GenerateInputPrompt from the current text, selection and
 * found words.
 */
package org.cyridex.aiart.input_prompt

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IInputPromptScreenEventsTracker
import org.cyridex.aiart.interactors.interactors.IInputPromptScreenInteractor
import org.cyridex.aiart.interactors.interactors.ILangInteractor
import org.cyridex.aiart.models.GenerateInputPrompt
import org.cyridex.aiart.models.GenerationType
import org.cyridex.aiart.models.GenerationTypePrompt
import org.cyridex.aiart.models.PromptPurpose
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.global_args.InputPromptArgs
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.uikit.util.toImageRemoteUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.cyridex.aiart.usecases.cases.IGenerationCalculateHighlightWordsUseCase
import org.cyridex.aiart.usecases.cases.INsfwValidatorUseCase
import unnamed.GenerationChatArg

/**
 * Prompt input: the typed text, the tag pack chosen for it, prompt suggestions ("great tags") and
 * the nsfw / risky words found in the text. Closing hands the prompt back to the screen that opened
 * it, or opens the chat with it (Destination.GENERATION).
 */
class InputPromptViewModel(
    private val args: InputPromptArgs,
    private val inputPromptScreenInteractor: IInputPromptScreenInteractor,
    private val langInteractor: ILangInteractor,
    val calculateHighlightWordsUseCase: IGenerationCalculateHighlightWordsUseCase,
    private val nsfwPositiveValidatorUseCase: INsfwValidatorUseCase,
    private val nsfwNegativeValidatorUseCase: INsfwValidatorUseCase,
    private val nsfwRiskyValidatorUseCase: INsfwValidatorUseCase,
    private val tracker: IInputPromptScreenEventsTracker,
) : BaseViewModel() {

    /**
     * Decides which tag pack flow and which nsfw validator are used, whether suggestions are
     * computed, and which group the nsfw events report.
     */
    val promptType: GenerationTypePrompt = args.promptType

    /**
     * Starts from the incoming prompt's text, or from an empty string when the args carry no
     * prompt.
     */
    private val _userPrompt = MutableStateFlow(args.generateInputPrompt?.userPrompt.orEmpty())
    val userPrompt: StateFlow<String> = _userPrompt.asStateFlow()

    private val tagPacks = MutableStateFlow<List<IInputPromptScreenInteractor.TagPack>>(emptyList())

    private val _selectedTagPack = MutableStateFlow<IInputPromptScreenInteractor.TagPack?>(null)
    val selectedTagPack: StateFlow<IInputPromptScreenInteractor.TagPack?> = _selectedTagPack.asStateFlow()

    private val _tagPacksState = MutableStateFlow(TagPacksUi())
    val tagPacksState: StateFlow<TagPacksUi> = _tagPacksState.asStateFlow()

    private val _greatTags = MutableStateFlow<List<GreatTagUi>>(emptyList())
    val greatTags: StateFlow<List<GreatTagUi>> = _greatTags.asStateFlow()

    /**
     * Nothing in this class changes it, so it stays fixed by the prompt type given at creation.
     */
    private val _showGreatTags = MutableStateFlow(promptType == GenerationTypePrompt.POSITIVE)
    val showGreatTags: StateFlow<Boolean> = _showGreatTags.asStateFlow()

    private val _allTagsVisibility = MutableStateFlow(true)
    val allTagsVisibility: StateFlow<Boolean> = _allTagsVisibility.asStateFlow()

    /**
     * Starts empty, so the first text that has flagged words counts as newly found and is tracked.
     */
    private val _nsfwContainer = MutableStateFlow(NsfwWordsUi(emptyList(), emptyList()))
    val nsfwContainer: StateFlow<NsfwWordsUi> = _nsfwContainer.asStateFlow()

    /**
     * Has no replay and no buffer: emit waits for the current collectors, and an event sent while
     * nothing collects is dropped.
     */
    private val _clearTempUserPrompt = MutableSharedFlow<Unit>()
    val clearTempUserPrompt: SharedFlow<Unit> = _clearTempUserPrompt.asSharedFlow()

    private var jobProcessInput: Job? = null

    /**
     * The collectors start first, and then the incoming text is processed once, so the suggestions
     * and flagged words match it before any typing.
     */
    init {
        collectTagPacks()
        processUpdateForInput(_userPrompt.value)
    }

    private fun collectTagPacks() {
        // Picks one of four sources by prompt type and generation type; every generation type
        // other than IMAGE_TO_IMAGE uses the text-based packs.
        val flow = when (promptType) {
            GenerationTypePrompt.POSITIVE -> if (args.generationType == GenerationType.IMAGE_TO_IMAGE) {
                inputPromptScreenInteractor.positiveTagPacksByImage()
            } else {
                inputPromptScreenInteractor.positiveTagPacksByText()
            }

            GenerationTypePrompt.NEGATIVE -> if (args.generationType == GenerationType.IMAGE_TO_IMAGE) {
                inputPromptScreenInteractor.negativeTagPacksByImage()
            } else {
                inputPromptScreenInteractor.negativeTagPacksByText()
            }
        }
        viewModelScope.launch {
            flow.collect { packs ->
                tagPacks.value = packs
                // The tag pack of the incoming prompt is preselected once the packs are known.
                if (_selectedTagPack.value == null) {
                    // While nothing is selected, each new list retries the match, so the incoming
                    // pack is picked as soon as a list contains its id.
                    _selectedTagPack.value = packs.firstOrNull { it.id == args.generateInputPrompt?.tagPackId }
                }
            }
        }
        viewModelScope.launch {
            // Rebuilds the UI state whenever the pack list or the selection changes. For packs [a,
            // b, c] with b selected, b is marked as selected and scrollPosition is 1. With a
            // selection that is not in the list, indexOfFirst gives -1 and scrollPosition becomes
            // null.
            combine(tagPacks, _selectedTagPack) { packs, selected ->
                TagPacksUi(
                    tags = packs.map { pack ->
                        TagPackUi(
                            id = pack.id,
                            image = pack.previewPath.toImageRemoteUi(),
                            text = pack.title.toTextUi(),
                            selected = pack.id == selected?.id,
                        )
                    },
                    scrollPosition = packs.indexOfFirst { it.id == selected?.id }.takeIf { it >= 0 },
                )
            }.collect { _tagPacksState.value = it }
        }
    }

    /**
     * Only stores the text; the suggestions and flagged words are refreshed only through
     * processUpdateForInput.
     */
    fun setTempUserPrompt(text: String) {
        _userPrompt.value = text
    }

    /**
     * Refreshes the suggestions and the nsfw / risky words for the typed text; a newer text cancels
     * the work for the older one.
     */
    fun processUpdateForInput(text: String) {
        jobProcessInput?.cancel()
        jobProcessInput = viewModelScope.launch {
            if (promptType == GenerationTypePrompt.POSITIVE) {
                // Blank includes text made only of whitespace, which gets the initial keys rather
                // than a search.
                val prompts = if (text.isBlank()) {
                    inputPromptScreenInteractor.getAllEmptyInputInitialKeys()
                } else {
                    inputPromptScreenInteractor.search(text)
                }
                _greatTags.value = prompts.map { prompt ->
                    GreatTagUi(
                        id = prompt.id.toInt(),
                        text = prompt.prompt.toTextUi(),
                        isInitialKey = prompt.isInitialKey,
                    )
                }
            }
            // Runs for both prompt types, and in the positive case it runs after the suggestions.
            updateNsfwWords(text)
        }
    }

    private suspend fun updateNsfwWords(text: String) {
        // The main validator follows the prompt type, while the risky validator is the same for
        // both types.
        val nsfwValidator = when (promptType) {
            GenerationTypePrompt.POSITIVE -> nsfwPositiveValidatorUseCase
            GenerationTypePrompt.NEGATIVE -> nsfwNegativeValidatorUseCase
        }
        val nsfw = nsfwValidator.searchNsfw(text)
        val risky = nsfwRiskyValidatorUseCase.searchNsfw(text)
        // Read before the overwrite, so the checks below compare against the previous result.
        val old = _nsfwContainer.value
        _nsfwContainer.value = NsfwWordsUi(nsfw = nsfw, risky = risky)

        // Each newly found group is reported once, when it first appears.
        if (nsfw.isNotEmpty() && old.nsfw.isEmpty()) {
            trackNsfw(IInputPromptScreenEventsTracker.Type.RED, text)
        } else if (risky.isNotEmpty() && old.risky.isEmpty()) {
            trackNsfw(IInputPromptScreenEventsTracker.Type.YELLOW, text)
        }
    }

    /**
     * The feature is LOGO only for LOGO_GENERATION; every other purpose reports CHAT.
     */
    private fun trackNsfw(type: IInputPromptScreenEventsTracker.Type, text: String) {
        tracker.trackNsfwAlertInternalEvent(
            feature = when (args.promptPurpose) {
                PromptPurpose.LOGO_GENERATION -> IInputPromptScreenEventsTracker.Feature.LOGO
                else -> IInputPromptScreenEventsTracker.Feature.CHAT
            },
            group = when (promptType) {
                GenerationTypePrompt.POSITIVE -> IInputPromptScreenEventsTracker.NsfwGroup.POSITIVE
                GenerationTypePrompt.NEGATIVE -> IInputPromptScreenEventsTracker.NsfwGroup.NEGATIVE
            },
            type = type,
            text = text,
        )
    }

    /**
     * A tap on the selected pack unselects it.
     */
    fun onItemTagPackClicked(id: String) {
        // Ids that are not in the current pack list are ignored.
        val pack = tagPacks.value.firstOrNull { it.id == id } ?: return
        if (_selectedTagPack.value?.id == id) {
            _selectedTagPack.value = null
        } else {
            // Tracked only when a pack is selected, not when it is unselected.
            tracker.trackTagPackTapped(pack.title)
            _selectedTagPack.value = pack
        }
    }

    /**
     * Appends the suggestion to the typed text; the field shows the new text through userPrompt.
     */
    fun onItemGreatTagClicked(item: GreatTagUi) {
        // Only TextUi.Text suggestions carry plain text; other kinds of suggestion are ignored.
        val tagText = (item.text as? org.cyridex.aiart.presentation.uikit.util.TextUi.Text)?.text ?: return
        tracker.trackGreatTagTapped(tagText)
        val current = _userPrompt.value.trimEnd()
        // For example, "cat  " trims to "cat", and tapping "neon" gives "cat, neon"; a blank field
        // gives just "neon".
        val newText = if (current.isEmpty()) tagText else "$current, $tagText"
        _userPrompt.value = newText
        // Setting _userPrompt does not start processing by itself, so processing is started here
        // for the new text.
        processUpdateForInput(newText)
    }

    fun clearInput() {
        // Unselects the pack here, while _userPrompt keeps its value until setTempUserPrompt is
        // called.
        _selectedTagPack.value = null
        viewModelScope.launch {
            _clearTempUserPrompt.emit(Unit)
        }
    }

    fun onCloseInputPrompt() {
        // Uses the flagged words stored by the last finished update; a job still running for newer
        // text is not awaited.
        val nsfw = _nsfwContainer.value
        // The text is trimmed, and only the words are kept from each flagged entry.
        val inputPrompt = GenerateInputPrompt(
            tagPackId = _selectedTagPack.value?.id,
            userPrompt = _userPrompt.value.trim(),
            criticalWords = GenerateInputPrompt.CriticalWords(
                nsfw = nsfw.nsfw.map { it.word },
                risky = nsfw.risky.map { it.word },
            ),
        )
        when (args.destination) {
            // Returns a copy of the incoming args with only the prompt replaced, so the other arg
            // fields go back unchanged.
            InputPromptArgs.Destination.BACK_WITH_RESULT -> navigateBackWithResult(
                fragmentResultKey = FragmentResult.Key.InputPrompt,
                result = args.copy(generateInputPrompt = inputPrompt),
            )

            // Opens the chat with the prompt and pops up to inputPromptFragment inclusive, so this
            // screen is removed from the back stack under the chat.
            InputPromptArgs.Destination.GENERATION -> navigateTo(
                action = R.id.action_global_no_overlap_chat_generation,
                args = bundleOf("args" to GenerationChatArg(inputPrompt = inputPrompt)),
                popUpToId = R.id.inputPromptFragment,
                popUpInclusive = true,
            )
        }
    }
}
