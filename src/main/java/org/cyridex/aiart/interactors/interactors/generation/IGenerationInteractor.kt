/*
 * Declares the image generation contract: a suspending call reports progress through suspend
 * callbacks and wraps either the files or a failure in kotlin.Result. Each failure kind has its
 * own exception class, so callers can tell failures apart by type.
 */
package org.cyridex.aiart.interactors.interactors.generation

import org.cyridex.aiart.models.GenerationFile
import kotlin.Result
import org.cyridex.aiart.models.generation.GenerationOptions

interface IGenerationInteractor {

    suspend fun generation(
        options: GenerationOptions,
        listener: IGenerationCallbacks,
        messageToUpdateId: Long? = null,
    ): Result<List<GenerationFile>>

    interface IGenerationCallbacks {

        suspend fun onSuccessResults()
        suspend fun onHasResultBlur()
        suspend fun onFailedResult()
    }

    class TooManyRequestsException : Exception("TooManyRequestsException - server 429")
    class NoFaceDetectedException : Exception("NoFaceDetectedException - server 404 and 771")
    class NsfwException : Exception("NsfwException - server 404 and 769")
    class AllResultsBlurException : Exception("AllResultsBlurException - server 200 but all results is blur")
    class InternetException : Exception("InternetException - unknown host")
    /**
     * The text is passed on as the exception message and defaults to "UnknownException", though a
     * caller may pass null.
     */
    class UnknownException(val text: String? = "UnknownException") : Exception(text)
}
