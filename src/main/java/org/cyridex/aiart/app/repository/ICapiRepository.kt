/*
 * Sends install and purchase events and stores or clears one saved record. The two send calls
 * report their outcome as DataResult values. Data is saved as a String and read back as
 * CapiSavingData.
 */
package org.cyridex.aiart.app.repository

import org.cyridex.aiart.api.model.DataResult
import org.cyridex.aiart.app.data.model.capi.Capi
import org.cyridex.aiart.app.data.model.capi.CapiPurchase

interface ICapiRepository {
    suspend fun sendInstallEvent(capi: Capi): DataResult<Unit>

    suspend fun sendPurchaseEvent(capiPurchase: CapiPurchase): DataResult<Unit>

    suspend fun saveCapiData(data: String)

    suspend fun getCapiData(): org.cyridex.aiart.app.data.model.capi.CapiSavingData

    suspend fun removeCapiData()
}
