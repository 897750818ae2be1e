/*
 * Sends install and purchase events by mapping each domain model to its request type. The
 * manager's DataResult is passed straight back, without being inspected or retried here.
 */
package org.cyridex.aiart.app.data.datasources.remote.capi

import org.cyridex.aiart.api.CapiRemoteManager
import org.cyridex.aiart.api.model.DataResult
import org.cyridex.aiart.app.data.model.capi.Capi
import org.cyridex.aiart.app.data.model.capi.CapiPurchase

class CapiRemoteDataSource(
    private val capiRemoteManager: CapiRemoteManager,
) : ICapiRemoteDataSource {

    override suspend fun sendInstallEvent(capi: Capi): DataResult<Unit> {
        return capiRemoteManager.installEvent(capi.toCapiInstallRequest())
    }

    override suspend fun sendPurchaseEvent(capiPurchase: CapiPurchase): DataResult<Unit> {
        return capiRemoteManager.purchaseEvent(capiPurchase.toCapiPurchaseRequest())
    }
}
