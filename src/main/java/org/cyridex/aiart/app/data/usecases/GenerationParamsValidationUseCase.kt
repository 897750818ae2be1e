/*
 * Checks whether the generation inputs are enough to start, running the check on the default
 * dispatcher.
 */
package org.cyridex.aiart.app.data.usecases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.cyridex.aiart.app.data.model.DynamicStyle

internal class GenerationParamsValidationUseCase : IGenerationParamsValidationUseCase {

    override suspend fun invoke(
        text: String,
        style: DynamicStyle,
        imageSelected: Boolean
    ): Boolean = withContext(Dispatchers.Default) {
        // Non-blank text alone passes; otherwise an image needs a real style, so blank text with
        // an image and no-style gives false.
        text.trim().isNotEmpty() || (imageSelected && !style.isNoStyle())
    }
}
