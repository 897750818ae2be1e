/*
 * Contract for a suspend check, callable like a function, that text, style and image choice allow
 * a generation.
 */
package org.cyridex.aiart.app.data.usecases

import org.cyridex.aiart.app.data.model.DynamicStyle

interface IGenerationParamsValidationUseCase {

    suspend operator fun invoke(
        text: String,
        style: DynamicStyle,
        imageSelected: Boolean,
    ): Boolean
}
