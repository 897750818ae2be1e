/*
 * Declares suspend getters and setters for two boolean flags: one special generation's
 * availability and whether new monetization is on.
 */
package org.cyridex.aiart.repositories.api

interface IAbTestMonetizationRepository {
    suspend fun isAvailableOneSpecialGeneration(): Boolean
    suspend fun setAvailableOneSpecialGeneration(available: Boolean)

    suspend fun isNewMonetizationEnabled(): Boolean
    suspend fun setNewMonetizationEnable(enabled: Boolean)
}
