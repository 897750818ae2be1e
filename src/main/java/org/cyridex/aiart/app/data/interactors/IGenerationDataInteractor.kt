/*
 * Contract for the inputs of the generation screen: top tags, styles and images as flows, plus
 * whether a generation is allowed.
 */
package org.cyridex.aiart.app.data.interactors

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.app.data.model.DynamicImage
import org.cyridex.aiart.app.data.model.DynamicStyle
import org.cyridex.aiart.app.data.model.Tag

/**
 * The data a generation screen shows (tags, styles, images) and whether a generation may start
 * now, and on what terms.
 */
interface IGenerationDataInteractor {

    val topTags: Flow<List<Tag>>

    val styles: Flow<List<DynamicStyle>>

    val images: Flow<List<DynamicImage>>

    val generationAvailableFlow: Flow<GenerationAvailable>

    fun deleteTemporaryGenerationFiles()

    /**
     * The terms a generation may start under: by premium, without ads, after a rewarded ad, or not
     * at all.
     */
    enum class GenerationAvailable {
        AVAILABLE_BY_PREM,
        AVAILABLE_WITHOUT_ADS,
        AVAILABLE_BY_REWARDED,
        NOT_AVAILABLE,
    }
}
