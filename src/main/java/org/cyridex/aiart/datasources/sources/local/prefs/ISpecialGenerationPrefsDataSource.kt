/*
 * Contract for one Boolean telling whether a single special generation is available.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

interface ISpecialGenerationPrefsDataSource {

    suspend fun isAvailableOneSpecialGeneration(): Boolean
    suspend fun setAvailableOneSpecialGeneration(available: Boolean)
}
