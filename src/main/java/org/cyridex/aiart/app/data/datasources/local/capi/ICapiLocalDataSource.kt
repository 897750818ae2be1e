/*
 * Contract for reading, saving and clearing locally kept capi data, modelled as CapiSavingData.
 */
package org.cyridex.aiart.app.data.datasources.local.capi

import org.cyridex.aiart.app.data.model.capi.CapiSavingData

interface ICapiLocalDataSource {

    suspend fun getCapiData(): CapiSavingData

    suspend fun removeCapiData()

    suspend fun saveCapiData(capiSavingData: CapiSavingData)

}
