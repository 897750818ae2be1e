/*
 * Lists the interstitial triggers as a sealed set, so a when over them can be exhaustive. Each
 * object's toString returns its matching companion constant.
 */
package org.cyridex.aiart.repositories.api

sealed interface InterstitialTrigger {
    data object ImageGeneration : InterstitialTrigger {
        override fun toString(): String = IMAGE_GENERATION
    }

    data object AdAutoScreen : InterstitialTrigger {
        override fun toString(): String = AD_AUTO_SCREEN
    }

    data object AIFilters : InterstitialTrigger {
        override fun toString(): String = AI_FILTERS
    }

    data object DebugOpen : InterstitialTrigger {
        override fun toString(): String = DEBUG_OPEN
    }

    /**
     * These constants are deprecated, yet each object's toString still returns one of them, so
     * renaming a value changes that object's string form.
     */
    companion object {
        @Deprecated("")
        const val IMAGE_GENERATION = "interstitial_ad_image_generation"

        @Deprecated("")
        const val AD_AUTO_SCREEN = "interstitial_ad_auto_screen"

        @Deprecated("")
        const val AI_FILTERS = "interstitial_ad_ai_filters"

        @Deprecated("")
        const val DEBUG_OPEN = "interstitial_ad_debug_open"
    }
}
