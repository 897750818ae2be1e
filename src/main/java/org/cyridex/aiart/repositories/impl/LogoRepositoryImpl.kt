/*
 * Passes logo reads and writes to the local logo data source. The two generation lookups narrow a
 * stored logo's dataContent to the expected subtype and return the outcome as a Result. A missing
 * logo and a logo of the other kind therefore look the same to the caller.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.datasources.sources.local.logo.examples.ILogoLocalDataSource
import org.cyridex.aiart.models.logo_generation.LogoItem
import org.cyridex.aiart.repositories.api.ILogoRepository

class LogoRepositoryImpl(
    private val logoLocalDataSource: ILogoLocalDataSource,
) : ILogoRepository {
    override suspend fun logos() = logoLocalDataSource.getLogos()
    /**
     * Same name as logos(), but delegates to a different data-source method and caps how many
     * logos it asks for.
     */
    override suspend fun logos(count: Int) = logoLocalDataSource.getLogosList(count)
    override fun logosUpdate() = logoLocalDataSource.getLogosList()

    override suspend fun logoById(logoId: Long): LogoItem? =
        logoLocalDataSource.getLogoById(logoId)

    override suspend fun getLogoGenerationRequest(logoId: Long): Result<LogoItem.GenerationRequest> {
        // A missing id gives null here, so it falls to the else branch just like a logo that holds
        // a GenerationResult.
        return when (val dataContent = logoLocalDataSource.getLogoById(logoId)?.dataContent) {
            is LogoItem.GenerationRequest -> Result.success(dataContent)

            else -> Result.failure(
                IllegalArgumentException("Couldn't find in db message by id $logoId")
            )
        }
    }

    override suspend fun getLogoGenerationResult(logoId: Long): Result<LogoItem.GenerationResult> {
        // Mirrors getLogoGenerationRequest with the subtypes reversed, so a logo that still holds
        // its request fails here.
        return when (val dataContent = logoLocalDataSource.getLogoById(logoId)?.dataContent) {
            is LogoItem.GenerationResult -> Result.success(dataContent)

            else -> Result.failure(
                IllegalArgumentException("Couldn't find in db content by id $logoId")
            )
        }
    }

    override fun getLogoGenerationResultFlow(logoId: Long): Flow<LogoItem.GenerationResult?> {
        return logoLocalDataSource
            .getLogoByIdFlow(logoId)
            .map { logo -> logo?.dataContent as? LogoItem.GenerationResult }
    }

    override suspend fun insertLogo(logo: LogoItem): Long {
        return logoLocalDataSource.insertLogo(logo)
    }

    override suspend fun updateLogo(logo: LogoItem) {
        logoLocalDataSource.updateLogo(logo)
    }
}
