/*
 * Describes a chat generation runner: callers start a generation with launchGeneration and observe
 * state, a shared flow that moves through Default, Loading, Success or Error. Options pairs the
 * generation options with where the result belongs, either the whole chat by default or one
 * message and file.
 */
package org.cyridex.aiart.interactors.interactors.generation

import kotlinx.coroutines.flow.SharedFlow

import org.cyridex.aiart.models.generation.GenerationOptions

interface IChatGenerationExecutorInteractor {

    val state: SharedFlow<State>

    fun launchGeneration(options: Options)

    data class Options(
        val generationOptions: GenerationOptions,
        val place: Place = Place.Chat,
    )

    sealed class State {
        data object Default : State()

        data object Loading : State()

        data object Success : State()

        data class Error(val throwable: Throwable) : State()
    }

    sealed interface Place {
        data object Chat : Place

        data class Message(
            val messageId: Long,
            val fileId: String,
        ) : Place
    }
}
