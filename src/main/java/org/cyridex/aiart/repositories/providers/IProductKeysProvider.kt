/*
 * Holds the store product ID strings as constants and groups them into read-only lists by purchase
 * kind: one lifetime ID, fifteen subscription IDs, one in-app ID and the two "_a" subscriptions.
 * ProductKeysProvider hands the lifetime, subscription and in-app lists to the billing layer.
 */
package org.cyridex.aiart.repositories.providers

interface IProductKeysProvider {
    companion object {
        const val AI_ART_ANDROID_AVATARS_6 = "aiart.android.avatars_6"
        const val AI_ART_ANDROID_LIFETIME_30 = "aiart.android.lifetime_30"
        const val AI_ART_ANDROID_SUB_1M_7 = "aiart.android.sub.1m_7"
        const val AI_ART_ANDROID_SUB_1W3TRIAL_5 = "aiart.android.sub.1w3trial_5"
        const val AI_ART_ANDROID_SUB_1W3TRIAL_6 = "aiart.android.sub.1w3trial_6"
        const val AI_ART_ANDROID_SUB_1W3TRIAL_7 = "aiart.android.sub.1w3trial_7"
        const val AI_ART_ANDROID_SUB_1W3TRIAL_8 = "aiart.android.sub.1w3trial_8"
        const val AI_ART_ANDROID_SUB_1W_5 = "aiart.android.sub.1w_5"
        const val AI_ART_ANDROID_SUB_1W_6 = "aiart.android.sub.1w_6"
        const val AI_ART_ANDROID_SUB_1W_7 = "aiart.android.sub.1w_7"
        const val AI_ART_ANDROID_SUB_1W_8 = "aiart.android.sub.1w_8"
        const val AI_ART_ANDROID_SUB_1W_A = "aiart.android.sub.1w.a"
        const val AI_ART_ANDROID_SUB_1Y_20 = "aiart.android.sub.1y_20"
        const val AI_ART_ANDROID_SUB_1Y_30 = "aiart.android.sub.1y_30"
        const val AI_ART_ANDROID_SUB_1Y_3TRIAL_30 = "aiart.android.sub.1y3trial_30"
        const val AI_ART_ANDROID_SUB_1Y_40 = "aiart.android.sub.1y_40"
        const val AI_ART_ANDROID_SUB_1Y_40_A = "aiart.android.sub.1y_40_a"

        val PRODUCT_LIFETIME_IDS: List<String> = listOf(AI_ART_ANDROID_LIFETIME_30)

        /**
         * This lists every SUB constant declared above, and ProductKeysProvider returns it as the
         * subscription keys, so a new subscription constant must be added here as well.
         */
        val SUBSCRIPTIONS_PRODUCT_IDS: List<String> = listOf(
            AI_ART_ANDROID_SUB_1W3TRIAL_5,
            AI_ART_ANDROID_SUB_1W_5,
            AI_ART_ANDROID_SUB_1W_6,
            AI_ART_ANDROID_SUB_1W3TRIAL_6,
            AI_ART_ANDROID_SUB_1W_7,
            AI_ART_ANDROID_SUB_1W_8,
            AI_ART_ANDROID_SUB_1W3TRIAL_7,
            AI_ART_ANDROID_SUB_1W3TRIAL_8,
            AI_ART_ANDROID_SUB_1M_7,
            AI_ART_ANDROID_SUB_1Y_20,
            AI_ART_ANDROID_SUB_1Y_30,
            AI_ART_ANDROID_SUB_1Y_3TRIAL_30,
            AI_ART_ANDROID_SUB_1Y_40,
            AI_ART_ANDROID_SUB_1W_A,
            AI_ART_ANDROID_SUB_1Y_40_A,
        )

        val SOME_PRODUCT_IDS: List<String> = listOf(AI_ART_ANDROID_AVATARS_6)

        /**
         * Companion vals initialize in declaration order, so SOME_PRODUCT_IDS must stay above this
         * builder; if it were moved below, addAll would receive null during initialization and
         * throw.
         */
        val PRODUCTS_IDS_INAPPS: List<String> =
            ArrayList<String>().apply {
                addAll(SOME_PRODUCT_IDS)
            }.toList()

        val PRODUCTS_IDS_LIFETIME: List<String> =
            ArrayList<String>().apply {
                addAll(PRODUCT_LIFETIME_IDS)
            }.toList()

        /**
         * Both entries also appear in SUBSCRIPTIONS_PRODUCT_IDS, and this list picks out the two
         * whose IDs carry no trial marker.
         */
        val NON_TRIAL_AVATARS_SUBSCRIPTIONS: List<String> =
            ArrayList<String>().apply {
                add(AI_ART_ANDROID_SUB_1W_A)
                add(AI_ART_ANDROID_SUB_1Y_40_A)
            }.toList()
    }
}
