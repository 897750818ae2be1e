/*
 * Two boolean flags with suspending getters and setters; each setter changes only the flag that
 * its paired getter reads.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

/**
 * Flags of the monetization test group.
 */
interface IAbTestMonetizationPrefsDataSource {
    suspend fun isAvailableOneSpecialGeneration(): Boolean
    suspend fun isNewMonetizationEnabled(): Boolean
    suspend fun setAvailableOneSpecialGeneration(available: Boolean)
    suspend fun setNewMonetizationEnable(enabled: Boolean)
}
