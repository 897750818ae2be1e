/*
 * Turns each pair of content-load state and style lists into updates on the chat view model: the
 * style error flag, the cache of chat-type styles, applying an unused predefined prompt, and a UI
 * availability check.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationScreenInteractor

class CollectStylesUiCollector(private val model: ChatPanelViewModel): suspend (IContentDataInteractor.ContentUpdateState, IGenerationScreenInteractor.StyleContainer) -> Unit {
    override suspend fun invoke(containerState: IContentDataInteractor.ContentUpdateState, styles: IGenerationScreenInteractor.StyleContainer) {
        // NEED_LOAD and LOADING are ignored entirely, so the error flag and the cache keep their
        // previous values until a settled state arrives.
        if (containerState != IContentDataInteractor.ContentUpdateState.NEED_LOAD &&
            containerState != IContentDataInteractor.ContentUpdateState.LOADING
        ) {
            // Only both lists empty counts as nothing loaded; with one list filled the else branch
            // runs, and an empty result in a non-error state changes nothing.
            if (styles.textToImage.isEmpty() && styles.imageToImage.isEmpty()) {
                // Nothing loaded: only flag the error states
                if (containerState == IContentDataInteractor.ContentUpdateState.ERROR ||
                    containerState == IContentDataInteractor.ContentUpdateState.COMMON_ERROR
                ) {
                    model._stylesState.value = model.stylesState.value.copy(isError = true)
                }
            } else {
                model._stylesState.value = model.stylesState.value.copy(isError = false)
                // Keep only the styles meant for chat generation
                val chatStyles = styles.copy(
                    textToImage = styles.textToImage.filter {
                        it.generationType == IGenerationScreenInteractor.Style.GenerationType.CHAT
                    },
                    imageToImage = styles.imageToImage.filter {
                        it.generationType == IGenerationScreenInteractor.Style.GenerationType.CHAT
                    }
                )
                // Stored before the prompt and availability steps, which run whenever at least one
                // incoming list had styles, even if filtering leaves both cached lists empty.
                model.stylesCache.value = chatStyles
                model.promptContainer?.let { container ->
                    if (!container.wasUsed) {
                        model.updatePanelDataFromPredefinePrompt(container)
                    }
                }
                model.checkUiAvailable()
            }
        }
    }
}
