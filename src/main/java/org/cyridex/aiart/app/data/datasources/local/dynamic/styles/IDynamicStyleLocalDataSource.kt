/*
 * Declares the local store for dynamic styles: database reads and writes, plus loaders for the
 * bundled asset files whose results are wrapped in Result.
 */
package org.cyridex.aiart.app.data.datasources.local.dynamic.styles

import kotlinx.coroutines.flow.Flow
import java.io.InputStream
import org.cyridex.aiart.app.data.model.DynamicPath
import org.cyridex.aiart.app.data.model.DynamicStyle
import org.cyridex.aiart.app.data.model.DynamicStyleWrapper

interface IDynamicStyleLocalDataSource {

    /**
     * Returns null when no stored style matches both the path and the version.
     */
    suspend fun getByPathAndVersion(path: String, version: Int): DynamicStyle?

    fun stylesFlow(): Flow<List<DynamicStyle>>

    suspend fun getPathStyleMap(): Map<String, DynamicStyleWrapper>

    suspend fun removeAllStyles()

    suspend fun saveStyle(styleWrapper: DynamicStyleWrapper)

    suspend fun saveStyles(styles: List<DynamicStyleWrapper>)

    suspend fun getDynamicStylesPathFromAssets(): Result<List<DynamicPath>>

    suspend fun getDynamicStylesFromAssets(path: String): Result<DynamicStyle>

    /**
     * Returns an open stream on success; the caller owns it and must close it.
     */
    suspend fun getDynamicStylePreviewBytesFromAssets(
        dynamicPath: String,
        previewPath: String,
    ): Result<InputStream>
}
