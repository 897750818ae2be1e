/*
 * Reads and writes the one-special-generation availability flag by passing both suspend calls to
 * the preferences data source, so the stored value lives there and this class keeps no state of
 * its own.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.datasources.sources.local.prefs.ISpecialGenerationPrefsDataSource
import org.cyridex.aiart.repositories.api.ISpecialGenerationRepository

class SpecialGenerationRepository(
    private val specialGenerationPrefsDataSource: ISpecialGenerationPrefsDataSource,
) : ISpecialGenerationRepository {

    override suspend fun isAvailableOneSpecialGeneration(): Boolean {
        return specialGenerationPrefsDataSource.isAvailableOneSpecialGeneration()
    }

    override suspend fun setAvailableOneSpecialGeneration(available: Boolean) {
        specialGenerationPrefsDataSource.setAvailableOneSpecialGeneration(available)
    }
}
