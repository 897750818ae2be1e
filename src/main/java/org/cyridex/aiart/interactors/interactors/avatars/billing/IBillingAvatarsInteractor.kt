/*
 * Declares the contract for selling an avatar product, with two StateFlows publishing the product
 * info (null when not set) and purchase state while the methods start billing, track the banner,
 * buy and consume it.
 */
package org.cyridex.aiart.interactors.interactors.avatars.billing

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.billing.ProductInfo

interface IBillingAvatarsInteractor {

    val avatarProductInfo: StateFlow<AvatarProductInfo?>
    val productStateFlow: StateFlow<ProductState>

    fun init()
    fun trackBannerShown()
    fun trackBannerClosedByUser()
    fun resetProductState()
    fun launchPurchaseProduct()
    fun consumeProduct()

    enum class ProductState {

        NOT_HAVE_PURCHASED_PRODUCT,
        HAVE_PURCHASED_PRODUCT,
        ERROR,
    }

    /**
     * Real wraps product data; Default carries only a price string.
     */
    sealed class AvatarProductInfo {

        class Real(val productInfo: ProductInfo) : AvatarProductInfo()
        class Default(val price: String) : AvatarProductInfo()
    }
}
