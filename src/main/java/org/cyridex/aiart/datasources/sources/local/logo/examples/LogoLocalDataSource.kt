package org.cyridex.aiart.datasources.sources.local.logo.examples

import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.datasources.sources.local.logo.toDb
import org.cyridex.aiart.datasources.sources.local.logo.toDomain
import org.cyridex.aiart.models.logo_generation.LogoItem

internal class LogoLocalDataSource(
    private val jsonMapper: Json,
    private val database: AiArtDatabase,
) : ILogoLocalDataSource {

    /**
     * Each list the DAO flow emits is converted as a whole, so collectors get a new domain list
     * per emission.
     */
    override fun getLogosList(): Flow<List<LogoItem>> {
        return database.logoDao()
            .logosList()
            .map { logos ->
                logos.map { logo ->
                    logo.toDomain(jsonMapper)
                }
            }
    }

    override suspend fun getLogosList(count: Int): List<LogoItem> {
        return database.logoDao()
            .getLogos(count)
            .map { it.toDomain(jsonMapper) }
    }

    override suspend fun getLogoById(logoId: Long): LogoItem? {
        // When no row matches, the DAO's null passes through and the safe call skips conversion.
        return database.logoDao().getLogoById(logoId)?.toDomain(jsonMapper)
    }

    override fun getLogoByIdFlow(logoId: Long): Flow<LogoItem?> {
        return database.logoDao()
            .getLogoByIdFlow(logoId)
            .map { it?.toDomain(jsonMapper) }
    }

    override suspend fun getLogos(): List<LogoItem> {
        return database.logoDao()
            .getLogos()
            .map { it.toDomain(jsonMapper) }
    }

    override suspend fun insertLogo(logo: LogoItem): Long {
        return database.logoDao().insertLogo(logo.toDb(jsonMapper))
    }

    override suspend fun updateLogo(logo: LogoItem) {
        return database.logoDao().updateLogo(logo.toDb(jsonMapper))
    }
}
