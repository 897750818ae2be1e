package org.cyridex.aiart.interactors.interactors

import ha.h_2

interface ITagPackStylesInteractor {
    /**
     * Image and text tag-pack styles are exposed as two separate streams of the same type.
     */
    val tagPackImageStyles: h_2
    val tagPackTextStyles: h_2

    fun init()
    suspend fun getTagPackStylePrompt(styleId: String): String
}
