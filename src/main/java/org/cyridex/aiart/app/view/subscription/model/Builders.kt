/*
 * Small helpers for subscription pages that set the default trial selection per banner and handle
 * non-breaking spaces.
 */
package org.cyridex.aiart.app.view.subscription.model

import org.cyridex.aiart.app.data.model.billing.Subscription

internal const val NBSP = '\u00A0'

private fun buildAllSubsPages(subData: BannerUi): List<SubsPageUi> {
    return listOf(
        buildSubsBannerPage(
            sub = Subscription.DefaultBanner.Sub004,
            subData = subData,
        ),
        buildSubsBannerPage(
            sub = Subscription.SelectiveBannerWithLifetime.Sub001,
            subData = subData,
        ),
    )
}

/**
 * Sub001 and Sub004 start with the trial selected; Sub009 and Special001 do not.
 */
internal fun isDefaultTrialSelectedBySubscription(
    sub: Subscription,
): Boolean = when (sub) {
    Subscription.SelectiveBannerWithLifetime.Sub001,
    Subscription.DefaultBanner.Sub004,
    -> true

    Subscription.SelectiveBanner.Sub009,
    Subscription.Offer.Special001,
    -> false
}

/**
 * Replaces every non-breaking space. With the default empty string, "4.99 USD" written with a
 * non-breaking space becomes "4.99USD".
 */
internal fun String.replaceNBSP(with: String = ""): String = replace("\u00A0", with)
