/*
 * Decodes a JSON string into a Capi on the IO dispatcher and, when that works, wraps it with price
 * and currency in a CapiPurchase for the repository's purchase event, returning that call's
 * result.
 */
package org.cyridex.aiart.app.data.usecases.capi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.cyridex.aiart.api.model.DataResult
import org.cyridex.aiart.app.data.model.capi.Capi
import org.cyridex.aiart.app.data.model.capi.CapiPurchase
import org.cyridex.aiart.app.repository.ICapiRepository

class CapiPurchaseUseCase(
    private val capiRepository: ICapiRepository,
    private val jsonMapper: Json,
) : ICapiPurchaseUseCase {

    override suspend fun invoke(
        capiData: String?,
        price: Double,
        currency: String?,
    ): DataResult<Unit> = withContext(Dispatchers.IO) {
        // Missing or unparsable data is skipped and reported as success
        runCatching {
            // Throwing on null lets runCatching send a missing string down the same fallback as
            // malformed JSON.
            jsonMapper.decodeFromString<Capi>(
                capiData ?: throw NullPointerException("json is null")
            )
        }.getOrNull()?.let { capi ->
            capiRepository.sendPurchaseEvent(CapiPurchase(capi, price, currency))
        } ?: DataResult.Success(Unit)
    }
}
