/*
 * Decodes a JSON string into a Capi on the IO dispatcher and hands it to the repository's install
 * event, returning that call's DataResult.
 */
package org.cyridex.aiart.app.data.usecases.capi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.cyridex.aiart.api.model.DataResult
import org.cyridex.aiart.app.data.model.capi.Capi
import org.cyridex.aiart.app.repository.ICapiRepository

class CapiSubmitApplicationUseCase(
    private val capiRepository: ICapiRepository,
    private val jsonMapper: Json,
) : ICapiSubmitApplicationUseCase {

    override suspend fun invoke(
        capiData: String?,
    ): DataResult<Unit> = withContext(Dispatchers.IO) {
        // Missing or unparsable data is skipped and reported as success
        runCatching {
            // Only the decoding sits inside runCatching, so an exception thrown by
            // sendInstallEvent still reaches the caller.
            jsonMapper.decodeFromString<Capi>(
                capiData ?: throw NullPointerException("json is null")
            )
        }.getOrNull()?.let { capi ->
            capiRepository.sendInstallEvent(capi)
        } ?: DataResult.Success(Unit)
    }
}
