/*
 * Defines how callers watch and act on one avatar product: two state flows expose ownership and
 * price, and methods start a purchase, consume it, and report screen events.
 */
package org.cyridex.aiart.app.data.interactors

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.app.data.model.billing.SkuInfo

interface IBillingAvatarsInteractor {

    val productStateFlow: StateFlow<ProductState>

    val avatarProductInfo: StateFlow<AvatarProductInfo>

    fun launchPurchaseProduct()

    fun consumeProduct()

    fun trackSubsScreenClosedByUser()

    fun trackSubsScreenDisplayed()

    fun init()

    enum class ProductState {
        NOT_HAVE_PURCHASED_PRODUCT,
        HAVE_PURCHASED_PRODUCT,
    }

    /**
     * Default holds only a price string, while Real wraps a SkuInfo.
     */
    sealed class AvatarProductInfo {
        class Default(val price: String) : AvatarProductInfo()
        class Real(val productInfo: SkuInfo) : AvatarProductInfo()
    }
}
