/*
 * Accepts a conversation data map, a nullable deep link and a purchase amount with currency, each
 * through its own callback.
 */
package org.cyridex.aiart.app.data.interactors

interface ICapiInteractor {
    fun onConversationDataResult(conversationData: Map<String, Any?>)

    fun onDeepLinkResult(deepLink: String?)

    fun onPurchaseEvent(
        amount: Double,
        currency: String,
    )
}
