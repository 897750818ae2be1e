/*
 * Turns rewarded subscription data into UI models. The public buildRewardUi takes the price from
 * either a default or a real subscription and passes it to the private overload, which fills a
 * RewardUi. buildRewardBannerPage then wraps that RewardUi in the page for the given rewarded
 * subscription.
 */
package org.cyridex.aiart.app.view.subscription.model

import com.ironsource.sdk.mediation.R
import org.cyridex.aiart.app.data.model.RewardType
import org.cyridex.aiart.app.data.model.billing.DynamicSubscription
import org.cyridex.aiart.app.data.model.billing.Subscription
import org.cyridex.aiart.app.view.util.TextUi
import org.cyridex.aiart.app.view.util.toTextUi

internal fun buildRewardBannerPage(
    sub: Subscription.Rewarded,
    subData: RewardUi,
): SubsPageUi {
    // This when is an expression, so it must be exhaustive, and each new Rewarded case needs its
    // own branch here.
    return when (sub) {
        Subscription.Rewarded.Sub013 -> SubsPageUi.RewardPage.Subs013(subData)
    }
}

/**
 * Default uses its own price field while Real reads the price from its SKU details; both then go
 * through the private overload.
 */
internal fun buildRewardUi(
    dynamicSub: DynamicSubscription.Rewarded,
    type: RewardType
): RewardUi = when (dynamicSub) {
    is DynamicSubscription.Rewarded.Default -> buildRewardUi(
        price = dynamicSub.price,
        type = type
    )

    is DynamicSubscription.Rewarded.Real -> buildRewardUi(
        price = dynamicSub.skuInfo.skuDetails.price,
        type = type
    )
}

private fun getRewardTemplate(type: RewardType): TextUi {
    return R.string.app_name.toTextUi()
}

private fun buildRewardUi(
    price: String,
    type: RewardType,
): RewardUi {
    return RewardUi(
        price = price.replaceNBSP().toTextUi(),
        highlight006 = ai.generated.art.maker.image.picture.photo.generator.painting.R.string.onboarding_subs_006_regular_price.toTextUi(),
        highlight006Desc = ai.generated.art.maker.image.picture.photo.generator.painting.R.string.onboarding_subs_006_regular_price_desc.toTextUi(),
        coinReward = getRewardTemplate(type = type)
    )
}
