/*
 * Outcome of image selection. The Success subtype names the flow that receives the path
 * (generation, selfie, baby maker or object removal), and Error carries the refusal reason.
 */
package org.cyridex.aiart.models

import kotlinx.parcelize.Parcelize

/**
 * Result of picking an image: the picked path for the screen that asked for it, or why the image
 * was refused.
 */
sealed class SelectImageResult : ImageGenerationResult {

    sealed class Success : SelectImageResult() {
        /**
         * Every success variant exposes the picked image path through this shared property, so
         * callers can read it without matching the subtype.
         */
        abstract val path: String

        @Parcelize
        data class Generation(override val path: String) : Success()

        @Parcelize
        data class Selfie(override val path: String) : Success()

        @Parcelize
        data class BabyMaker(override val path: String) : Success()

        @Parcelize
        data class RemoveObjects(override val path: String) : Success()
    }

    @Parcelize
    data class Error(val errorType: ErrorType) : SelectImageResult()

    enum class ErrorType {
        IMAGE_TO_SMALL,
        SOME_ERROR,
    }
}
