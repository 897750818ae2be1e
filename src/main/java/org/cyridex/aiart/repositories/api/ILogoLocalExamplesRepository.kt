/*
 * Provides the logo examples as a Set, so equal entries never appear twice.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.logo_generation.LogoLocalExampleEntity

interface ILogoLocalExamplesRepository {

    suspend fun getLogoLocalExamples(): Set<LogoLocalExampleEntity>
}
