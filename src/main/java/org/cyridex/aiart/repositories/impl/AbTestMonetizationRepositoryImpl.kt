/*
 * Implements the monetization flag repository by passing every getter and setter straight to a
 * preferences data source, with no caching, defaults or checks of its own.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.datasources.sources.local.prefs.IAbTestMonetizationPrefsDataSource
import org.cyridex.aiart.repositories.api.IAbTestMonetizationRepository

/**
 * Holds no state of its own, so both flags live only in the injected data source.
 */
class AbTestMonetizationRepositoryImpl (
    private val monetizationPrefsDataSource: IAbTestMonetizationPrefsDataSource,
) : IAbTestMonetizationRepository {
    override suspend fun isAvailableOneSpecialGeneration(): Boolean {
        return monetizationPrefsDataSource.isAvailableOneSpecialGeneration()
    }

    override suspend fun isNewMonetizationEnabled(): Boolean {
        return monetizationPrefsDataSource.isNewMonetizationEnabled()
    }

    /**
     * Passes the caller's value on unchanged and suspends until the data source call returns.
     */
    override suspend fun setAvailableOneSpecialGeneration(available: Boolean) {
        monetizationPrefsDataSource.setAvailableOneSpecialGeneration(available)
    }

    override suspend fun setNewMonetizationEnable(enabled: Boolean) {
        monetizationPrefsDataSource.setNewMonetizationEnable(enabled)
    }
}
