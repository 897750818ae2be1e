/*
 * Declares a suspending source of logo examples, returned as a set so that equal entries appear
 * only once.
 */
package org.cyridex.aiart.datasources.sources.local.logo.examples

import org.cyridex.aiart.models.logo_generation.LogoLocalExampleEntity

interface ILogoExamplesLocalDataSource {
    suspend fun getLogoLocalExamples(): Set<LogoLocalExampleEntity>
}
