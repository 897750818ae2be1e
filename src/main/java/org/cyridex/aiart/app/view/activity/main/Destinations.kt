package org.cyridex.aiart.app.view.activity.main

import org.cyridex.aiart.app.R

/**
 * Navigation ids where the bottom tabs are shown.
 */
private val destinationsWithBottomTabs = setOf(
    R.id.navigation_main,
    R.id.navigation_library,
    R.id.navigation_create,
    R.id.navigation_ai_avatars,
    R.id.navigation_ai_photo,
    R.id.navigation_ai_descriptions,
    R.id.navigation_key_words,
)
/**
 * Holds the same ids as destinationsWithBottomTabs today; change each set on its own terms.
 */
private val destinationsWithAdBanner = setOf(
    R.id.navigation_main,
    R.id.navigation_library,
    R.id.navigation_create,
    R.id.navigation_ai_avatars,
    R.id.navigation_ai_photo,
    R.id.navigation_ai_descriptions,
    R.id.navigation_key_words,
)
fun getDestinationsWithBottomTabs(): Set<Int> = destinationsWithBottomTabs
fun getDestinationsWithAdBanner(): Set<Int> = destinationsWithAdBanner
