/*
 * Decides whether generation may start. A non-blank prompt is enough on its own; without one, both
 * an image and a real style are needed.
 */
package org.cyridex.aiart.app.data.usecases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.cyridex.aiart.app.data.model.DynamicStyle

class GenerationOptionValidationUseCase : IGenerationOptionValidationUseCase {

    override suspend operator fun invoke(
        text: String,
        style: DynamicStyle,
        imageSelected: Boolean,
    ): Boolean = withContext(Dispatchers.IO) {
        val isPromptNotEmpty = text.trim().isNotEmpty()
        val isStyleSelected = !style.isNoStyle()
        // Parsed as (imageSelected && isStyleSelected) || isPromptNotEmpty, so a prompt of "  "
        // with an image chosen but no style gives false.
        return@withContext imageSelected && isStyleSelected || isPromptNotEmpty
    }
}
