package org.cyridex.aiart.presentation.features.inspire.item

import androidx.paging.PagingData

/**
 * Default container holds paging data with one empty page, so nothing renders.
 */
data class FeaturedPromptsContainer(
    // Defaults to paging data holding a single empty page
    val pagingData: PagingData<FeaturedPromptUi> = PagingData.empty(),
)
