package org.cyridex.aiart.presentation.features.inspire.item

import M3.g_2
import app.bridge.O0_2
import app.bridge.P0_2
import app.bridge.V_2

/**
 * Default container holds paging data with one empty page, so nothing renders.
 */
data class FeaturedPromptsContainer(
    // Defaults to paging data holding a single empty page
    val pagingData: P0_2<FeaturedPromptUi> = P0_2(
        g_2(V_2(emptyList<FeaturedPromptUi>()), 2),
        P0_2.e,
        P0_2.f,
        O0_2.c,
    ),
)
