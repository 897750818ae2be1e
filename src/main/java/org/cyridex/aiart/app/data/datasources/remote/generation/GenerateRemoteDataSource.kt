/*
 * Implements the generation data source on top of RemoteManager. infer packs its arguments into a
 * GenerationRequest and hands it to RemoteManager.infer, ready forwards to RemoteManager.ready,
 * and getTopTags answers without any network call.
 */
package org.cyridex.aiart.app.data.datasources.remote.generation

import org.cyridex.aiart.api.RemoteManager
import org.cyridex.aiart.api.request.GenerationRequest
import org.cyridex.aiart.api.response.GenerationResponse
import org.cyridex.aiart.app.data.datasources.remote.IGenerateRemoteDataSource
import org.cyridex.aiart.app.data.model.Lang
import org.cyridex.aiart.app.data.model.Tag

internal class GenerateRemoteDataSource(
    private val remoteManager: RemoteManager,
) : IGenerateRemoteDataSource {

    /**
     * Returns a successful empty list for every lang.
     */
    override suspend fun getTopTags(lang: Lang): Result<List<Tag>> = Result.success(listOf())

    override suspend fun ready(): Result<Unit> = remoteManager.ready()

    override suspend fun infer(
        query: String,
        styleIdName: String?,
        inputImageBase64: String?,
        strength: Float?,
        steps: Int?,
        cfgScale: Int?,
        numberOfResults: Int,
        lang: Lang,
    ): Result<GenerationResponse> {
        // Arguments are renamed here: styleIdName becomes modelId, strength becomes styleStrength
        // and cfgScale becomes scale. lang is not sent, and aspectRatio is always null.
        val request = GenerationRequest(
            query = query,
            modelId = styleIdName,
            image = inputImageBase64,
            count = numberOfResults,
            aspectRatio = null,
            styleStrength = strength,
            steps = steps,
            scale = cfgScale,
        )
        return remoteManager.infer(request)
    }

}
