/*
 * Orders subscription history records by ascending purchaseTime using compareValues, so earlier
 * purchases sort first.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.models.billing.SubsHistoryRecord

class SubsHistoryComparator : Comparator<SubsHistoryRecord> {
    override fun compare(a: SubsHistoryRecord?, b: SubsHistoryRecord?): Int {
        return compareValues(a!!.purchaseTime, b!!.purchaseTime)
    }
}
