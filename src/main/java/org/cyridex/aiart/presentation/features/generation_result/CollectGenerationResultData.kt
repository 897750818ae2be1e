/*
 * Loads a finished generation result into the view model: stores it, fetches its request through
 * the chat interactor, publishes the files, builds previews with one marked selected, then emits
 * generation options and finally Success. A null result returns at once, so no state is emitted.
 * It is a suspend operator, so callers run it in a coroutine.
 */
package org.cyridex.aiart.presentation.features.generation_result

import org.cyridex.aiart.models.chat.MessageItem

internal class CollectGenerationResultData(
    private val viewModel: GenerationResultViewModel,
) {
    suspend operator fun invoke(isRewarded: Boolean, result: MessageItem.GenerationResult?) {
        result ?: return

        with(viewModel) {

            messageResult = result

            val pair = messageResult?.let { structure ->
                messageRequest = chatInteractor.getMessageGenerationRequest(structure.messageRequestId)

                val data = structure.generationFiles
                _resultsState.value = data

                // A previously chosen selectedImageId wins; otherwise the file whose id equals
                // args.fieldId is used, and first throws NoSuchElementException when no file
                // matches, including an empty list.
                val selectedItemId = selectedImageId ?: data.first { it.id == args.fieldId }.id

                val previewsUi = data.map {
                    it.toPreviewUi(isUserSubscribed = isRewarded, isSelected = it.id == selectedItemId)
                }

                Pair(previewsUi, selectedItemId)
            } ?: return

            pair.let { (previewsUi, selectedItemId) ->
                _previewsUiState.emit(previewsUi.toMutableList())
                updateSelectedPreviewById(selectedItemId, force = true)
            }

            val pair1 = pair.let {
                val styleId = messageRequest?.styleId
                val styleUi = getStyleName(styleId)

                // The description falls back to an empty string when the request or its prompt is
                // null.
                val description = messageRequest?.positivePrompt ?: ""

                GenerationOptionsUi(description, styleUi)
            }

            pair1.let {
                _generationOptionsState.emit(pair1)
            }

            _screenUiState.emit(ScreenStateUi.Success)
        }
    }
}
