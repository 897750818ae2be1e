/*
 * Keeps stored capi data apart from its absence, so callers must handle both cases.
 */
package org.cyridex.aiart.app.data.model.capi

/**
 * The stored capi data: the raw string, or nothing stored yet.
 */
sealed class CapiSavingData {
    data class CapiData(val data: String) : CapiSavingData()

    object CapiNoData : CapiSavingData()
}
