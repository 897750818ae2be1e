/*
 * Contract for checking whether the prompt, style and image choice allow a generation.
 */
package org.cyridex.aiart.app.data.usecases

import org.cyridex.aiart.app.data.model.DynamicStyle

interface IGenerationOptionValidationUseCase {

    suspend operator fun invoke(
        text: String,
        style: DynamicStyle,
        imageSelected: Boolean,
    ): Boolean
}
