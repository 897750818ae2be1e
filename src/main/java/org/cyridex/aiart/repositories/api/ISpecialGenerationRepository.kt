/*
 * Stores and reads one Boolean flag for a single available special generation.
 */
package org.cyridex.aiart.repositories.api

interface ISpecialGenerationRepository {
    suspend fun isAvailableOneSpecialGeneration(): Boolean
    suspend fun setAvailableOneSpecialGeneration(available: Boolean)
}
