/*
 * Holds one logo record whose payload is one of three serializable variants (a pending request, an
 * error text, or a finished result listing its generated files), with creation and update times
 * kept as Calendar values.
 */
package org.cyridex.aiart.models.logo_generation

import java.util.Calendar
import kotlinx.serialization.Serializable
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio

data class LogoItem(
    val logoId: Long = 0,
    val logoType: LogoType,
    val date: Calendar,
    val dateUpdate: Calendar,
    val dataContent: IPolymorphicContent,
) {

    /**
     * Being sealed, a when over dataContent can cover GenerationRequest, Error and
     * GenerationResult without an else branch.
     */
    sealed interface IPolymorphicContent

    @Serializable
    data class GenerationRequest(
        val prompt: String,
        val styleId: String,
        val isRisky: Boolean?,
        val aspectRatio: DynamicStyleAspectRatio,
        val cfgScale: Int?,
    ) : IPolymorphicContent

    @Serializable
    data class Error(
        val text: String
    ) : IPolymorphicContent

    @Serializable
    data class GenerationResult(
        val logoRequestId: Long,
        val prompt: String,
        val styleId: String,
        val generationFiles: List<GenerationFile>,
    ) : IPolymorphicContent {

        @Serializable
        data class GenerationFile(
            val id: String,
            val name: String,
            val isBlur: Boolean,
            val filePath: String,
            val filePathUpScaled: String? = null,
            val isUpScaledSelected: Boolean = false
        ) {

            /**
             * Uses the upscaled path only when it is both selected and present, so
             * isUpScaledSelected true with filePathUpScaled null falls back to filePath.
             */
            val selectedFilePatch: String
                get() = if (isUpScaledSelected && filePathUpScaled != null) {
                    filePathUpScaled
                } else {
                    filePath
                }
        }
    }
}
