/*
 * Contract for reading remote dynamic styles: a list of style paths, a style by its path, and a
 * preview stream by style path and preview path.
 */
package org.cyridex.aiart.app.data.datasources.remote.styles

import java.io.InputStream

import org.cyridex.aiart.app.data.model.DynamicPath
import org.cyridex.aiart.app.data.model.DynamicStyle

interface IDynamicStyleRemoteDataSource {
    suspend fun getDynamicStylesPath(): Result<List<DynamicPath>>

    suspend fun getDynamicStyles(dynamicPath: String): Result<DynamicStyle>
    suspend fun getDynamicStylePreviewBytes(
        dynamicPath: String,
        previewPath: String
    ): Result<InputStream>
}
