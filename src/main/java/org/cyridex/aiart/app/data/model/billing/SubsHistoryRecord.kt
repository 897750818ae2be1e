package org.cyridex.aiart.app.data.model.billing

/**
 * The same SubsHistoryRecord as in the models module; joined here so this package and the module share one type.
 */
typealias SubsHistoryRecord = org.cyridex.aiart.models.billing.SubsHistoryRecord
