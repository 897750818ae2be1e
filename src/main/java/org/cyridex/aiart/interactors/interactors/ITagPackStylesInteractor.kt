package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow as h_2
import org.cyridex.aiart.models.TagPackStyle

interface ITagPackStylesInteractor {
    /**
     * Image and text tag-pack styles are exposed as two separate streams of the same type.
     */
    val tagPackImageStyles: h_2<List<TagPackStyle>>
    val tagPackTextStyles: h_2<List<TagPackStyle>>

    fun init()
    suspend fun getTagPackStylePrompt(styleId: String): String?
}
