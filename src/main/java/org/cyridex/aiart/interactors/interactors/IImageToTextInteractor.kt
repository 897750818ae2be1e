/*
 * Image-to-text contract: callers install options naming an image source, then watch a state flow
 * that moves among default, loading, success or error.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.StateFlow

import org.cyridex.aiart.models.ImageSource

interface IImageToTextInteractor {

    sealed interface ImageToTextResult {
        object Default : ImageToTextResult

        data class Prompt(val text: String) : ImageToTextResult
    }

    sealed class State {

        object Default : State()

        object Loading : State()

        /**
         * Success holds only the Prompt variant, so Default can never be reported as a successful
         * result.
         */
        data class Success(val result: ImageToTextResult.Prompt) : State()

        data class Error(val throwable: Throwable?) : State()
    }

    data class ImageToTextOptions(val image: ImageSource)

    val state: StateFlow<State>

    fun installOptions(options: ImageToTextOptions)

    fun resetOptions()
}
