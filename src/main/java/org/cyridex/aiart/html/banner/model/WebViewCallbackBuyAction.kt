/*
 * WebViewCallbackAction carrying one productId; two instances are equal when their productIds
 * match.
 */
package org.cyridex.aiart.html.banner.model

data class WebViewCallbackBuyAction(
    val productId: String
) : WebViewCallbackAction
