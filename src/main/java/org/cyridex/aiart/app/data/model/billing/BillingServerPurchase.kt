package org.cyridex.aiart.app.data.model.billing

/**
 * The same BillingServerPurchase as in the models module; joined here so this package and the module share one type.
 */
typealias BillingServerPurchase = org.cyridex.aiart.models.billing.BillingServerPurchase
