/*
 * Holds the navigation destination ids that show bottom tabs and those that show an ad banner;
 * both sets currently hold the same four ids.
 */
package org.cyridex.aiart.app.view.activity.main

import org.cyridex.aiart.app.R

private val destinationsWithBottomTabs = setOf(
    R.id.mainFragment,
    R.id.generationChatTabFragment,
    R.id.avatarsTabFragment,
    R.id.selfiesTabFragment,
)
private val destinationsWithAdBanner = setOf(
    R.id.mainFragment,
    R.id.generationChatTabFragment,
    R.id.avatarsTabFragment,
    R.id.selfiesTabFragment,
)
/**
 * Each call returns the same read-only set, which callers check by destination id.
 */
fun getDestinationsWithBottomTabs(): Set<Int> = destinationsWithBottomTabs
fun getDestinationsWithAdBanner(): Set<Int> = destinationsWithAdBanner
