package org.cyridex.aiart.app.data.model.billing

/**
 * The same BillingServerRetryStrategy as in the models module; joined here so this package and the module share one type.
 */
typealias BillingServerRetryStrategy = org.cyridex.aiart.models.billing.BillingServerRetryStrategy
