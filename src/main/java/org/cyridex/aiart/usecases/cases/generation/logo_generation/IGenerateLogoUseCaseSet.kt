/*
 * Declares an operation that starts logo generation from the given options and reports success or
 * failure as a Result.
 */
package org.cyridex.aiart.usecases.cases.generation.logo_generation

import org.cyridex.aiart.models.generation.GenerationOptions

interface IGenerateLogoUseCaseSet {
    suspend operator fun invoke(generationOptions: GenerationOptions): Result<Unit>
}
