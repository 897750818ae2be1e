/*
 * Declares two flows of tag pack style lists and a suspend lookup that returns a nullable prompt
 * string for a style id.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.TagPackStyle

interface ITagPackStylesInteractor {
    val tagPackImageStyles: Flow<List<TagPackStyle>>
    val tagPackTextStyles: Flow<List<TagPackStyle>>

    fun init()
    suspend fun getTagPackStylePrompt(styleId: String): String?
}
