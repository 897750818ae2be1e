/*
 * Declares a suspending operation that loads the local logo examples and returns them as a list.
 */
package org.cyridex.aiart.usecases.cases.generation.logo_generation

import org.cyridex.aiart.models.logo_generation.LogoLocalExampleEntity

interface IGetLogoLocalExamplesUseCase {
    suspend operator fun invoke(): List<LogoLocalExampleEntity>
}
