/*
 * Contract for the install and purchase event sends; each reports its outcome as a DataResult with
 * no payload on success.
 */
package org.cyridex.aiart.app.data.datasources.remote.capi

import org.cyridex.aiart.api.model.DataResult
import org.cyridex.aiart.app.data.model.capi.Capi
import org.cyridex.aiart.app.data.model.capi.CapiPurchase

interface ICapiRemoteDataSource {
    suspend fun sendInstallEvent(capi: Capi): DataResult<Unit>
    suspend fun sendPurchaseEvent(capiPurchase: CapiPurchase): DataResult<Unit>
}
