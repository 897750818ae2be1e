package org.cyridex.aiart.presentation.features.inspire.item

import androidx.paging.PagingData as P0_2

/**
 * Default container holds paging data with one empty page, so nothing renders.
 */
data class FeaturedPromptsContainer(
    // Defaults to paging data holding a single empty page
    val pagingData: P0_2<FeaturedPromptUi> = P0_2.empty(),
)
