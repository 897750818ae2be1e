/*
 * Declares the store SKU ids as companion constants and groups them into lists for in-app items,
 * lifetime purchases and subscriptions, which SkuKeysProvider passes to the billing layer. The
 * companion vals are initialized in declaration order, so each derived list must be declared after
 * the list it copies. Otherwise addAll would read a list that is not yet set.
 */
package org.cyridex.aiart.app.providers

interface ISkuKeysProvider {

    companion object {

        const val AI_ART_ANDROID_LIFETIME_20: String = "aiart.android.lifetime_20"
        const val AI_ART_ANDROID_LIFETIME_30: String = "aiart.android.lifetime_30"

        val PRODUCT_LIFETIME_SKUS: List<String> = listOf(
            AI_ART_ANDROID_LIFETIME_20,
            AI_ART_ANDROID_LIFETIME_30,
        )

        const val AI_ART_ANDROID_SUB_1M_7: String = "aiart.android.sub.1m_7"
        const val AI_ART_ANDROID_SUB_1W3TRIAL_5: String = "aiart.android.sub.1w3trial_5"
        const val AI_ART_ANDROID_SUB_1W_5: String = "aiart.android.sub.1w_5"
        const val AI_ART_ANDROID_SUB_1Y_30: String = "aiart.android.sub.1y_30"

        /**
         * Listed in a different order from the constants above; callers that index into this list
         * depend on this order.
         */
        val SUBSCRIPTIONS_SKUS: List<String> = listOf(
            AI_ART_ANDROID_SUB_1W3TRIAL_5,
            AI_ART_ANDROID_SUB_1W_5,
            AI_ART_ANDROID_SUB_1M_7,
            AI_ART_ANDROID_SUB_1Y_30,
        )

        const val AI_ART_ANDROID_AVATARS_10 = "aiart.android.avatars_10"

        val SOME_PRODUCT_SKUS = listOf(
            AI_ART_ANDROID_AVATARS_10
        )

        /**
         * Built as a read-only copy of SOME_PRODUCT_SKUS at initialization, so at present it holds
         * the single avatars SKU.
         */
        val PRODUCTS_INAPPS_SKUS: List<String> = mutableListOf<String>().apply {
            addAll(SOME_PRODUCT_SKUS)
        }.toList()

        /**
         * Copies PRODUCT_LIFETIME_SKUS, whose name differs by one letter; SkuKeysProvider reads
         * the original list, not this copy.
         */
        val PRODUCTS_LIFETIME_SKUS: List<String> = mutableListOf<String>().apply {
            addAll(PRODUCT_LIFETIME_SKUS)
        }.toList()
    }
}
