/*
 * Declares a store of LogoItem records with suspend reads, inserts and updates, plus a Flow of
 * list changes. It also offers typed lookups of one logo's generation request and result.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.logo_generation.LogoItem

interface ILogoRepository {
    suspend fun logos(): List<LogoItem>
    suspend fun logos(count: Int): List<LogoItem>
    /**
     * Returns a nullable LogoItem, unlike the request and result getters below, which wrap their
     * value in a Result.
     */
    suspend fun logoById(logoId: Long): LogoItem?
    suspend fun insertLogo(logo: LogoItem): Long
    suspend fun updateLogo(logo: LogoItem)

    fun logosUpdate(): Flow<List<LogoItem>>

    suspend fun getLogoGenerationRequest(logoId: Long): Result<LogoItem.GenerationRequest>
    suspend fun getLogoGenerationResult(logoId: Long): Result<LogoItem.GenerationResult>
    /**
     * Emits nullable results, so collectors must handle null values.
     */
    fun getLogoGenerationResultFlow(logoId: Long): Flow<LogoItem.GenerationResult?>
}
