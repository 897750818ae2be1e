/*
 * Contract for generation calls: a readiness check, an inference request, and the top tags for a
 * language. Each call is wrapped in Result.
 */
package org.cyridex.aiart.app.data.datasources.remote

import org.cyridex.aiart.api.response.GenerationResponse
import org.cyridex.aiart.app.data.model.Lang
import org.cyridex.aiart.app.data.model.Tag

interface IGenerateRemoteDataSource {

    suspend fun ready(): Result<Unit>

    /**
     * inputImageBase64, strength, steps and cfgScale may be null, while numberOfResults and lang
     * are always required.
     */
    suspend fun infer(
        query: String,
        styleIdName: String,
        inputImageBase64: String?,
        strength: Float?,
        steps: Int?,
        cfgScale: Int?,
        numberOfResults: Int,
        lang: Lang,
    ): Result<GenerationResponse>

    suspend fun getTopTags(lang: Lang): Result<List<Tag>>
}
