/*
 * Holds one chat message as metadata (id, type, creation and update dates, read flag) plus a
 * single payload drawn from the sealed IPolymorphicContent family: plain or span-colored text,
 * errors, a generation request, its progress, and its result files. The payload classes are all
 * @Serializable for kotlinx.serialization, while the MessageItem wrapper itself carries no
 * annotation and holds Calendar fields. Result files work out which stored path to show from their
 * upscale flags.
 */
package org.cyridex.aiart.models.chat

import kotlinx.serialization.Serializable
import java.util.Calendar
import org.cyridex.aiart.models.ImageEditorShape
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio

data class MessageItem(
    val messageId: Long = 0L,
    val messageType: MessageType,
    val date: Calendar,
    val dateUpdate: Calendar,
    val dataContent: IPolymorphicContent,
    var isRead: Boolean,
) {
    /**
     * Sealed, so its implementations must live in this package and module, which lets a when over
     * the payload be checked for exhaustiveness.
     */
    sealed interface IPolymorphicContent

    @Serializable
    data class Text(
        val text: String,
    ) : IPolymorphicContent

    @Serializable
    data class TextRich(
        val text: String,
        val spans: List<Span> = emptyList(),
    ) : IPolymorphicContent {
        @Serializable
        data class Span(
            val color: String,
            val start: Int,
            val end: Int,
        )
    }

    @Serializable
    data class Error(
        val text: String,
    ) : IPolymorphicContent

    @Serializable
    data class GenerationProgress(
        val messageRequestId: Long,
        val params: Params,
        val numberOfResults: Int,
        val recordId: String? = null,
        val generationType: GenerationType? = GenerationType.UNKNOWN,
        val generationStatus: GenerationStatus? = GenerationStatus.NONE,
    ) : IPolymorphicContent {
        @Serializable
        enum class Params {
            SHORT,
            LONG,
        }

        @Serializable
        enum class GenerationType {
            TEXT_2_IMAGE,
            IMAGE_2_IMAGE,
            UNKNOWN,
        }

        @Serializable
        enum class GenerationStatus {
            IN_QUEUE,
            IN_PROCESS,
            DONE,
            NONE,
        }
    }

    @Serializable
    data class GenerationRequest(
        val positivePrompt: String,
        val negativePrompt: String,
        val positiveTagPackId: String?,
        val negativeTagPackId: String?,
        val isRisky: Boolean?,
        val styleId: String,
        val aspectRatio: DynamicStyleAspectRatio,
        val cfgScale: Int?,
        val steps: Int?,
        val imageInitPath: String?,
        val imageOptions: ImageOptions?,
        val strength: Float?
    ) : IPolymorphicContent {
        @Serializable
        data class ImageOptions(
            val imageWithMaskPath: String,
            val inputMaskPath: String,
            val shapes: List<ImageEditorShape>
        )
    }

    @Serializable
    data class GenerationResult(
        val messageRequestId: Long,
        val generationFiles: List<GenerationFile>,
    ) : IPolymorphicContent {
        @Serializable
        data class GenerationFile(
            val id: String,
            val name: String,
            val isBlur: Boolean,
            val filePath: String,
            val filePathUpScaled: String? = null,
            val isUpScaledSelected: Boolean = false,
            val isWatermarkRemoved: Boolean = false,
            val isWatermarkOn: Boolean = true,
            val isLike: Boolean = false,
            val isFake: Boolean = false,
            val inProgress: Boolean = false,
        ) {

            /**
             * Has no backing field, so serialization skips it; e.g. isUpScaledSelected true with
             * filePathUpScaled null still returns filePath.
             */
            val selectedFilePatch: String
                get() = when {
                    isUpScaledSelected
                            && filePathUpScaled != null -> filePathUpScaled
                    else -> filePath
                }
        }
    }

    @Serializable
    data class ErrorWithAction(
        val messageRequestId: Long,
        val text: String,
    ) : IPolymorphicContent
}
