/*
 * Declares three Retrofit suspend calls against the dynamic styles base url. The list is fetched
 * first, and the paths it returns then select each style's json and its preview file.
 */
package org.cyridex.aiart.api.services

import okhttp3.ResponseBody
import org.cyridex.aiart.api.response.dynamic.styles.DynamicStylePathResponse
import org.cyridex.aiart.api.response.dynamic.styles.DynamicStyleResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Dynamic styles, relative to the dynamic styles base url: the list, each style's json and its
 * preview image.
 */
interface DynamicStylesApi {

    @GET("styles.json")
    suspend fun getDynamicStyles(): DynamicStylePathResponse

    /**
     * With encoded = true the value is inserted unescaped, so a path such as a/b keeps its slash
     * as a path separator.
     */
    @GET("{dynamicPath}/style.json")
    suspend fun getDynamicStyle(
        @Path("dynamicPath", encoded = true) dynamicPath: String,
    ): DynamicStyleResponse

    @GET("{dynamicPath}/{previewPath}")
    suspend fun getDynamicStylePreview(
        @Path("dynamicPath", encoded = true) dynamicPath: String,
        @Path("previewPath", encoded = true) previewPath: String,
    ): ResponseBody
}
