/*
 * Premium status: none, not yet known, or premium with optional product info.
 */
package org.cyridex.aiart.models.billing

sealed class PremiumState {

    object NoPremium : PremiumState()

    object Undefined : PremiumState()

    data class Premium(val productInfo: ProductInfo?) : PremiumState()
}
