/*
 * Retrofit interface whose two GET calls take their request URL from the caller through @Url,
 * returning categories content and the info for a dynamic prompt.
 */
package org.cyridex.aiart.api.services

import org.cyridex.aiart.api.response.content.CategoriesContentResponse
import org.cyridex.aiart.api.response.dynamic.prompts.DynamicPromptInfoResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface IDynamicPromptsApi {

    @GET
    suspend fun getDynamicPromptsCategories(
        @Url url: String,
    ): CategoriesContentResponse

    @GET
    suspend fun getDynamicPromptInfo(
        @Url url: String,
    ): DynamicPromptInfoResponse

}
