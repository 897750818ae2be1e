package org.cyridex.aiart.app.data.datasources.remote.styles

import java.io.InputStream

import org.cyridex.aiart.api.DynamicStylesRemoteManager
import org.cyridex.aiart.app.data.model.DynamicPath
import org.cyridex.aiart.app.data.model.DynamicStyle

class DynamicStyleRemoteDataSource(
    private val remoteManager: DynamicStylesRemoteManager
) : IDynamicStyleRemoteDataSource {

    override suspend fun getDynamicStylesPath(): Result<List<DynamicPath>> {
        // Result.map only converts successes, so a failed call passes its error through untouched.
        return remoteManager.getDynamicStylesPath()
            .map { it.toDomain() }
    }

    override suspend fun getDynamicStyles(dynamicPath: String): Result<DynamicStyle> {
        return remoteManager.getDynamicStyle(dynamicPath)
            .map { it.toDomain() }
    }

    override suspend fun getDynamicStylePreviewBytes(
        dynamicPath: String,
        previewPath: String
    ): Result<InputStream> {
        return remoteManager.getDynamicStylePreview(dynamicPath, previewPath)
    }
}
