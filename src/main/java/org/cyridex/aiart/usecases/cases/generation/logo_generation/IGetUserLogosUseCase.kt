/*
 * Declares how logos are observed: one flow carries a single logo's generation result, and another
 * carries the whole list of logos.
 */
package org.cyridex.aiart.usecases.cases.generation.logo_generation

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.logo_generation.LogoItem

interface IGetUserLogosUseCase {
    suspend fun getGeneratedLogoResultFlow(logoId: Long): Flow<LogoItem.GenerationResult?>

    fun getLogosUpdate(): Flow<List<LogoItem>>
}
