/*
 * Builds fallback subscription banner data from hard-coded prices and trial lengths. A request
 * goes from getDefaultBannerDataByAvailableBannerType to getForSelectiveBannerSubscription, which
 * sends every selective banner kind to getDefaultSelectiveInfo. That helper picks the weekly and
 * yearly prices through getDefaultPriceValue and the weekly trial length through
 * getDefaultTrialPeriodDays, both keyed on isTrialSelected. The class holds no state, so each
 * result depends only on its arguments.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.models.billing.BannerType
import org.cyridex.aiart.models.billing.DynamicBannerData
import org.cyridex.aiart.repositories.api.IDefaultSubsDataRepository

class DefaultSubsDataRepositoryImp : IDefaultSubsDataRepository {
    override fun getDefaultBannerDataByAvailableBannerType(
        bannerType: BannerType.SubsBanner,
        isTrialSelected: Boolean
    ): DynamicBannerData.SubsBanner {
        // This when has one branch, so it is exhaustive only while SelectiveBanner is the sole
        // SubsBanner subtype. A new subtype needs a branch here and in
        // isDefaultTrialSelectedBySubsBannerType.
        return when (bannerType) {
            is BannerType.SelectiveBanner -> getForSelectiveBannerSubscription(
                bannerType = bannerType,
                isTrialSelected = isTrialSelected
            )
        }
    }

    /**
     * Pairs the price shown when a trial is selected with the price shown without one.
     */
    data class DefaultPrice(
        val priceWithTrial: String,
        val price: String,
    )

    /**
     * Gives the trial choice a banner starts from. For selective banners it is always false.
     */
    override fun isDefaultTrialSelectedBySubsBannerType(sub: BannerType.SubsBanner): Boolean {
        return when (sub) {
            is BannerType.SelectiveBanner -> false
        }
    }

    /**
     * Picks one of four strings: isBiggerPrice chooses which DefaultPrice to use, then
     * isTrialSelected chooses its field. For example, isTrialSelected true with isBiggerPrice
     * false returns defaultPrice.priceWithTrial.
     */
    private fun getDefaultPriceValue(
        isTrialSelected: Boolean,
        isBiggerPrice: Boolean,
        defaultPrice: DefaultPrice,
        biggerPrice: DefaultPrice
    ): String {
        return when (isBiggerPrice) {
            true -> {
                when (isTrialSelected) {
                    true -> {
                        biggerPrice.priceWithTrial
                    }

                    false -> {
                        biggerPrice.price
                    }
                }
            }

            false -> {
                when (isTrialSelected) {
                    true -> {
                        defaultPrice.priceWithTrial
                    }

                    false -> {
                        defaultPrice.price
                    }
                }
            }
        }
    }

    /**
     * Only the weekly plan's trial follows the selection: 3 days when a trial is selected,
     * otherwise 0.
     */
    private fun getDefaultTrialPeriodDays(isTrialSelected: Boolean): Int {
        return when (isTrialSelected) {
            true -> DEFAULT_TRIAL_PERIOD_3_DAYS
            false -> DEFAULT_TRIAL_PERIOD_0_DAYS
        }
    }

    private fun getForSelectiveBannerSubscription(
        bannerType: BannerType.SelectiveBanner,
        isTrialSelected: Boolean
    ): DynamicBannerData.SubsBanner {
        // All three selective banners resolve to the same defaults. Banner057 and Banner046 share
        // one branch, and BannerOnboarding046 makes its own identical call.
        return when (bannerType) {
            is BannerType.SelectiveBanner.Banner057,
            is BannerType.SelectiveBanner.Banner046 ->
                getDefaultSelectiveInfo(
                    isTrialSelected = isTrialSelected
                )
            is BannerType.SelectiveBanner.BannerOnboarding046 -> {
                getDefaultSelectiveInfo(
                    isTrialSelected = isTrialSelected
                )
            }
        }
    }

    /**
     * isBiggerPrice defaults to false and the caller here does not pass it, so defaultPrice is
     * used. Both DefaultPrice sets hold the same constants, so either choice gives $6.99 weekly
     * and $39.99 yearly.
     */
    private fun getDefaultSelectiveInfo(
        isTrialSelected: Boolean,
        isBiggerPrice: Boolean = false,
    ): DynamicBannerData.SubsBanner {
        // Worked case: with isTrialSelected true, weeklyTrialDays is 3; with false, it is 0.
        // yearlyTrialDays stays 3 either way and the prices do not change.
        return DynamicBannerData.SubsBanner.DefaultSelective(
            weeklyPrice = getDefaultPriceValue(
                isTrialSelected = isTrialSelected,
                isBiggerPrice = isBiggerPrice,
                defaultPrice = DefaultPrice(
                    priceWithTrial = DEFAULT_WEEKLY_PRICE_7_TRIAL,
                    price = DEFAULT_WEEKLY_PRICE_7
                ),
                biggerPrice = DefaultPrice(
                    priceWithTrial = DEFAULT_WEEKLY_PRICE_7_TRIAL,
                    price = DEFAULT_WEEKLY_PRICE_7
                )
            ),
            yearlyTrialDays = DEFAULT_TRIAL_PERIOD_3_DAYS,
            yearlyPrice = getDefaultPriceValue(
                isTrialSelected = isTrialSelected,
                isBiggerPrice = isBiggerPrice,
                defaultPrice = DefaultPrice(
                    priceWithTrial = DEFAULT_YEARLY_PRICE_TRIAL_40,
                    price = DEFAULT_YEARLY_PRICE_40,
                ),
                biggerPrice = DefaultPrice(
                    priceWithTrial = DEFAULT_YEARLY_PRICE_TRIAL_40,
                    price = DEFAULT_YEARLY_PRICE_40,
                ),
            ),
            weeklyTrialDays = getDefaultTrialPeriodDays(
                isTrialSelected = isTrialSelected,
            )
        )
    }

    /**
     * Same shape as getDefaultSelectiveInfo but with isTrialSelected pinned to false, so
     * weeklyTrialDays is always 0 while yearlyTrialDays stays 3.
     */
    private fun getDefaultSelectiveInfoNonTrial(
        isBiggerPrice: Boolean = false,
    ): DynamicBannerData.SubsBanner {
        return DynamicBannerData.SubsBanner.DefaultSelective(
            weeklyPrice = getDefaultPriceValue(
                isTrialSelected = false,
                isBiggerPrice = isBiggerPrice,
                defaultPrice = DefaultPrice(
                    priceWithTrial = DEFAULT_WEEKLY_PRICE_7_TRIAL,
                    price = DEFAULT_WEEKLY_PRICE_7
                ),
                biggerPrice = DefaultPrice(
                    priceWithTrial = DEFAULT_WEEKLY_PRICE_7_TRIAL,
                    price = DEFAULT_WEEKLY_PRICE_7
                )
            ),
            yearlyTrialDays = DEFAULT_TRIAL_PERIOD_3_DAYS,
            yearlyPrice = getDefaultPriceValue(
                isTrialSelected = false,
                isBiggerPrice = isBiggerPrice,
                defaultPrice = DefaultPrice(
                    priceWithTrial = DEFAULT_YEARLY_PRICE_TRIAL_40,
                    price = DEFAULT_YEARLY_PRICE_40,
                ),
                biggerPrice = DefaultPrice(
                    priceWithTrial = DEFAULT_YEARLY_PRICE_TRIAL_40,
                    price = DEFAULT_YEARLY_PRICE_40,
                ),
            ),
            weeklyTrialDays = DEFAULT_TRIAL_PERIOD_0_DAYS,
        )
    }

    /**
     * Each trial and non-trial price pair holds equal strings, so the trial choice changes only
     * the trial-day fields, not the prices shown.
     */
    companion object {

        private const val DEFAULT_TRIAL_PERIOD_0_DAYS = 0

        private const val DEFAULT_YEARLY_PRICE_TRIAL_40 = "$39.99"
        private const val DEFAULT_YEARLY_PRICE_40 = "$39.99"
        private const val DEFAULT_WEEKLY_PRICE_7_TRIAL = "$6.99"
        private const val DEFAULT_WEEKLY_PRICE_7 = "$6.99"
        private const val DEFAULT_TRIAL_PERIOD_3_DAYS = 3
    }
}
