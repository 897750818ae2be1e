/*
 * Routes Capi storage calls to a local data source and event sending to a remote one, adding no
 * logic beyond wrapping saved strings. Remote results come back as DataResult unchanged, so
 * callers handle success and failure themselves.
 */
package org.cyridex.aiart.app.data.repository

import org.cyridex.aiart.api.model.DataResult
import org.cyridex.aiart.app.data.datasources.local.capi.ICapiLocalDataSource
import org.cyridex.aiart.app.data.datasources.remote.capi.ICapiRemoteDataSource
import org.cyridex.aiart.app.data.model.capi.Capi
import org.cyridex.aiart.app.data.model.capi.CapiPurchase
import org.cyridex.aiart.app.data.model.capi.CapiSavingData
import org.cyridex.aiart.app.repository.ICapiRepository

internal class CapiRepository(
    private val capiLocalDataSource: ICapiLocalDataSource,
    private val capiRemoteDataSource: ICapiRemoteDataSource,
) : ICapiRepository {

    override suspend fun getCapiData(): CapiSavingData {
        return capiLocalDataSource.getCapiData()
    }

    override suspend fun removeCapiData() {
        capiLocalDataSource.removeCapiData()
    }

    /**
     * The raw string is wrapped in the CapiData case of CapiSavingData before it is stored.
     * Reading it back returns the wider CapiSavingData type, so callers must check which case they
     * received.
     */
    override suspend fun saveCapiData(data: String) {
        capiLocalDataSource.saveCapiData(CapiSavingData.CapiData(data))
    }

    override suspend fun sendInstallEvent(capi: Capi): DataResult<Unit> {
        return capiRemoteDataSource.sendInstallEvent(capi)
    }

    override suspend fun sendPurchaseEvent(capiPurchase: CapiPurchase): DataResult<Unit> {
        return capiRemoteDataSource.sendPurchaseEvent(capiPurchase)
    }
}
