/*
 * Lists three outcomes: RETRY, SUCCESS and FAILURE, for billing server handling.
 */
package org.cyridex.aiart.models.billing

enum class BillingServerRetryStrategy {
    RETRY, SUCCESS, FAILURE
}
