/*
 * Keeps one optional capi string in preferences and wraps it in CapiSavingData, so a missing value
 * reads back as CapiNoData and removal stores null.
 */
package org.cyridex.aiart.app.data.datasources.local.capi

import org.cyridex.aiart.app.data.datasources.local.prefs.ICapiPrefsDataSource
import org.cyridex.aiart.app.data.model.capi.CapiSavingData

internal class CapiLocalDataSource(
    private val capiPrefsDataSource: ICapiPrefsDataSource,
) : ICapiLocalDataSource {

    private fun String?.toDomain(): CapiSavingData {
        return if (this == null) {
            CapiSavingData.CapiNoData
        } else {
            CapiSavingData.CapiData(data = this)
            }
    }

    override suspend fun getCapiData(): CapiSavingData {
        return capiPrefsDataSource.getInitialData().toDomain()
    }

    override suspend fun removeCapiData() {
        capiPrefsDataSource.setInitialData(null)
    }

    override suspend fun saveCapiData(capiSavingData: CapiSavingData) {
        // Only CapiData can be written; CapiNoData makes error throw IllegalStateException, so
        // callers must use removeCapiData to clear the value.
        when (capiSavingData) {
            is CapiSavingData.CapiData -> capiPrefsDataSource.setInitialData(capiSavingData.data)
            is CapiSavingData.CapiNoData -> error("Can't save empty capi data")
        }
    }

}
