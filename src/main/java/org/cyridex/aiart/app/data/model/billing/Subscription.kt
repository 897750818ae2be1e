/*
 * Models subscription products as a sealed hierarchy of singleton objects, each identified by a
 * fixed string code, split into banner variants and offers. Private constructors keep the code set
 * closed to the nested objects. The companion fromCode functions turn a stored code back into its
 * object.
 */
package org.cyridex.aiart.app.data.model.billing

sealed interface Subscription {
    val code: String

    sealed interface Banner : Subscription {
        companion object {
            // Unknown codes fall back to the default banner
            fun fromCode(code: String): Banner = when (code) {
                DefaultBanner.Sub004.code -> DefaultBanner.Sub004
                // Matching is exact string equality. For example, "001" does not match Sub001,
                // whose code is "001_embedded", so it falls through to DefaultBanner.Sub004.
                SelectiveBannerWithLifetime.Sub001.code -> SelectiveBannerWithLifetime.Sub001
                SelectiveBanner.Sub009.code -> SelectiveBanner.Sub009
                else -> DefaultBanner.Sub004
            }
        }
    }

    sealed class SelectiveBannerWithLifetime private constructor(override val code: String) : Banner {
        object Sub001 : SelectiveBannerWithLifetime("001_embedded")
    }

    sealed class SelectiveBanner private constructor(override val code: String) : Banner {
        object Sub009 : SelectiveBanner("009")
    }

    sealed class DefaultBanner private constructor(override val code: String) : Banner {
        object Sub004 : DefaultBanner("004")
    }

    sealed class Offer private constructor(override val code: String) : Subscription {
        companion object {
            // Special001 is the only offer, so every code resolves to it
            fun fromCode(code: String): Offer = when (code) {
                Special001.code -> Special001
                else -> Special001
            }
        }

        object Special001 : Offer("001")
    }
}
