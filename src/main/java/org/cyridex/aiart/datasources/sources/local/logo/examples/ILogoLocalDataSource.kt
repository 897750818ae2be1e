/*
 * Declares local storage for logo items, with update and insert operations. Single items and lists
 * are offered both as Flows and as one-off suspending reads.
 */
package org.cyridex.aiart.datasources.sources.local.logo.examples

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.logo_generation.LogoItem

interface ILogoLocalDataSource {
    fun getLogoByIdFlow(logoId: Long): Flow<LogoItem?>

    suspend fun getLogoById(logoId: Long): LogoItem?

    fun getLogosList(): Flow<List<LogoItem>>

    suspend fun getLogos(): List<LogoItem>

    suspend fun getLogosList(count: Int): List<LogoItem>

    suspend fun updateLogo(logo: LogoItem)

    suspend fun insertLogo(logo: LogoItem): Long
}
