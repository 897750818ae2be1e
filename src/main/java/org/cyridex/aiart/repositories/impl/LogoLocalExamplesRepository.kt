/*
 * Gives read-only access to the local logo examples by returning the set from the examples data
 * source unchanged.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.datasources.sources.local.logo.examples.ILogoExamplesLocalDataSource
import org.cyridex.aiart.models.logo_generation.LogoLocalExampleEntity
import org.cyridex.aiart.repositories.api.ILogoLocalExamplesRepository

class LogoLocalExamplesRepository(
    private val localDataSource: ILogoExamplesLocalDataSource,
) : ILogoLocalExamplesRepository {

    override suspend fun getLogoLocalExamples(): Set<LogoLocalExampleEntity> {
        return localDataSource.getLogoLocalExamples()
    }
}
