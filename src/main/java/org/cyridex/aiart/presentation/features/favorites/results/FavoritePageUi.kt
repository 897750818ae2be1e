/*
 * Pairs one generated image with the generation options shown beside it on a page.
 */
package org.cyridex.aiart.presentation.features.favorites.results

import org.cyridex.aiart.presentation.common_generate_result.GeneratedImageUi

data class FavoritePageUi(
    val generationImageUi: GeneratedImageUi,
    val generationOptionsUi: GenerationOptionsUi,
)
