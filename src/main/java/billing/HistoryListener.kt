/*
 * Gets past subscription purchases as a flat list, with one record per product.
 */
package billing

interface HistoryListener {
    fun onHistoryRestored(historyRecords: List<HistoryRecordData>)
}
