/*
 * Sealed base for every analytics event: a name, a parameter map and the senders that receive it.
 */
package org.cyridex.aiart.analytics.ads_themify

sealed class ThemifyEvent(
    val name: String,
    val params: Map<String?, Any?>,
    val sendType: AnalyticsSendType,
)
