/*
 * Holds the data behind dynamic banners, split into subscription and in-app variants. Default
 * variants hold ready price strings and trial day counts. Real variants hold ProductInfo objects
 * and expose productIds through RealSubscription or RealInApp. Marker interfaces group the
 * variants as selective, selective with lifetime, or one product.
 */
package org.cyridex.aiart.models.billing

sealed interface DynamicBannerData {
    sealed class SubsBanner : DynamicBannerData {
        class DefaultSelective(
            val weeklyPrice: String,
            val weeklyTrialDays: Int,
            val yearlyPrice: String,
            val yearlyTrialDays: Int,
        ) : SubsBanner(), SelectiveSubscription

        class DefaultSelectiveWithLifeTime(
            val weeklyPrice: String,
            val weeklyTrialDays: Int,
            val lifetimePrice: String
        ) : SubsBanner(), SelectiveSubscriptionWithLifetime

        class RealSelective(
            val weeklyInfoTrial: ProductInfo,
            val weeklyInfo: ProductInfo,
            val yearlyInfo: ProductInfo,
            val hasWeeklyTrial: Boolean,
            val hasYearlyTrial: Boolean,
        ) : SubsBanner(), SelectiveSubscription, RealSubscription {
            /**
             * Lists only the weekly and yearly ids; weeklyInfoTrial's id is not included.
             */
            override val productIds = listOf(
                weeklyInfo.productId,
                yearlyInfo.productId,
            )
            /**
             * Takes only the weekly trial flag, so hasYearlyTrial never affects hasTrial.
             */
            override val hasTrial: Boolean = hasWeeklyTrial
        }

        class RealSelectiveWithLifeTime(
            val weeklyInfo: ProductInfo,
            val hasWeeklyTrial: Boolean,
            val lifetimeInfo: ProductInfo,
        ) : SubsBanner(), SelectiveSubscriptionWithLifetime, RealSubscription {
            /**
             * Holds only the weekly id; lifetimeInfo's product is not listed here.
             */
            override val productIds = listOf(
                weeklyInfo.productId
            )
            override val hasTrial: Boolean = hasWeeklyTrial
        }

        sealed interface SelectiveSubscription

        sealed interface SelectiveSubscriptionWithLifetime

        sealed interface SingleSubscription

        /**
         * Both Real subscription variants implement this, so product ids and a trial flag can be
         * read without knowing the concrete class.
         */
        sealed interface RealSubscription {
            val productIds: List<String>
            val hasTrial: Boolean
        }
    }

    sealed class InApps : DynamicBannerData {
        class DefaultOneProduct(
            val price: String,
            val oldPrice: String,
        ) : InApps(), OneProduct

        data class RealOneProduct(
            val productInfo: ProductInfo,
            val oldProductInfo: ProductInfo,
        ) : InApps(), OneProduct, RealInApp {
            /**
             * Lists both ids, the current product first and the old product second.
             */
            override val productIds = listOf(
                productInfo.productId,
                oldProductInfo.productId,
            )
        }

        interface OneProduct

        interface RealInApp {
            val productIds: List<String>
        }
    }
}
