/*
 * Orders subscription history records by ascending purchaseTime.
 */
package org.cyridex.aiart.app.data.repository

import java.util.Comparator

import org.cyridex.aiart.app.data.model.billing.SubsHistoryRecord

private class SubsHistoryPurchaseTimeComparator : Comparator<SubsHistoryRecord> {
    override fun compare(a: SubsHistoryRecord, b: SubsHistoryRecord): Int {
        // Equal times give 0, and if purchaseTime is nullable, compareValues sorts null first.
        return compareValues(a.purchaseTime, b.purchaseTime)
    }
}
