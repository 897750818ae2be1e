/*
 * Sealed set of states for the featured-prompts UI: a list of loaded prompts, a default state, or
 * an error, which a `when` can match exhaustively.
 */
package org.cyridex.aiart.presentation.features.inspire.featured

import org.cyridex.aiart.presentation.features.inspire.item.FeaturedPromptUi

sealed interface FeaturedStateUi {
    data class Features(
        val features: List<FeaturedPromptUi>,
    ) : FeaturedStateUi

    data object Default : FeaturedStateUi

    data object Error : FeaturedStateUi
}
