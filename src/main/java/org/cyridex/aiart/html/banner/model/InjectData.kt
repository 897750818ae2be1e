/*
 * Groups two option lists, subscriptions and inapps, into one WebViewInjectData value.
 */
package org.cyridex.aiart.html.banner.model

data class InjectData(
    val subscriptions: List<InjectDataOption>,
    val inapps: List<InjectDataOption>,
) : WebViewInjectData
