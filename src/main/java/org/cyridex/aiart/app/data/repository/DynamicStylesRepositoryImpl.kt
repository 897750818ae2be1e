/*
 * Keeps the locally stored dynamic styles in step with a listed source, which is either the
 * bundled assets or the remote data source. Both sources sit behind one strategy interface, which
 * lists style paths with versions, fetches a single style and opens its preview stream. One
 * private routine walks that list. It keeps stored styles whose version is not older, downloads
 * the rest, deletes the previews that are no longer used and replaces the whole stored set.
 * updateDynamicStyles seeds from the assets only when the store is empty, then runs the remote
 * update.
 */
package org.cyridex.aiart.app.data.repository

import java.io.InputStream
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import org.cyridex.aiart.app.data.datasources.local.dynamic.styles.IDynamicStyleLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.app.data.datasources.remote.styles.IDynamicStyleRemoteDataSource
import org.cyridex.aiart.app.data.model.DynamicPath
import org.cyridex.aiart.app.data.model.DynamicStyle
import org.cyridex.aiart.app.data.model.DynamicStyleWrapper
import org.cyridex.aiart.app.repository.IDynamicStylesRepository

class DynamicStylesRepositoryImpl(
    private val styleRemoteDataSource: IDynamicStyleRemoteDataSource,
    private val styleLocalDataSource: IDynamicStyleLocalDataSource,
    private val filesLocalDataSource: IFilesLocalDataSource,
) : IDynamicStylesRepository {

    /**
     * Built once from the local source, so every caller of getStylesUpdates gets the same flow.
     */
    private val stylesUpdates: Flow<List<DynamicStyle>> = styleLocalDataSource.stylesFlow()

    override fun getStylesUpdates(): Flow<List<DynamicStyle>> = stylesUpdates

    override suspend fun updateDynamicStyles(): Result<Unit> {
        // Takes only the first value the local flow emits, suspending until it arrives, to check
        // whether anything is stored yet.
        val items = styleLocalDataSource.stylesFlow().first()
        if (items.isEmpty()) {
            // The asset result is ignored, apart from the logging inside
            // updateDynamicStylesAssets. The remote update runs either way, and only its result is
            // returned.
            updateDynamicStylesAssets()
        }
        return updateDynamicStylesRemote()
    }

    override suspend fun updateDynamicStylesAssets(): Result<Unit> {
        return updateDynamicStylesByStrategy(AssetsStrategy())
            .onFailure { Timber.e(it) }
    }

    override suspend fun updateDynamicStylesRemote(): Result<Unit> {
        return updateDynamicStylesByStrategy(RemoteStrategy())
            .onFailure { Timber.e(it) }
    }

    private suspend fun updateDynamicStylesByStrategy(
        strategy: IDataStrategy
    ): Result<Unit> {
        strategy.getDynamicStylesPath()
            .onSuccess { dynamicPath ->
                val updatedStyles = mutableListOf<DynamicStyleWrapper>()
                // Keyed by path and copied so that reused entries can be removed. After the loop,
                // the map holds only the stored styles that were not kept.
                val uidMap = styleLocalDataSource.getPathStyleMap().toMutableMap()

                dynamicPath.forEachIndexed { index, path ->
                    val dynamicStyle = uidMap[path.path]

                    // Reuse a stored style unless the listed version is newer
                    if (dynamicStyle == null || dynamicStyle.dynamicPath.version < path.version) {
                        // For example, stored version 2 and listed version 3 downloads the style,
                        // while both at 3 reuses it. One failed download ends the whole update
                        // before anything is deleted or saved, so the old set stays as it was.
                        downloadStyle(strategy, path, index)
                            .onSuccess { updatedStyles += it }
                            .onFailure { return Result.failure(it) }
                    } else {
                        updatedStyles += dynamicStyle
                        // Only reused entries leave the map. A style replaced by a newer download
                        // stays in it, so its old preview file is deleted below.
                        uidMap.remove(path.path)
                    }
                }
                if (updatedStyles.isEmpty()) {
                    // An empty path list ends here, before any deletion, so the stored styles stay
                    // untouched.
                    return Result.failure(Throwable("Empty dynamic styles"))
                }
                // Previews of stored styles that were not reused are deleted
                uidMap.forEach { (_, dynamicStyle) ->
                    filesLocalDataSource.removeFileByUri(dynamicStyle.dynamicStyle.previewPath)
                }
                // The new list fully replaces the old one rather than being merged into it, and
                // its order comes from the positions in the source list.
                styleLocalDataSource.removeAllStyles()
                styleLocalDataSource.saveStyles(updatedStyles)
            }
            .onFailure { exception ->
                return Result.failure(exception)
            }
        return Result.success(Unit)
    }

    private suspend fun downloadStyle(
        strategy: IDataStrategy,
        dynamicPath: DynamicPath,
        indexBySorting: Int
    ): Result<DynamicStyleWrapper> {
        // Fetches the style and opens its preview stream, then saves the preview under the path's
        // customPath(). The stored previewPath becomes that saved file's absolute path, and
        // sortIndex becomes the list position.
        strategy.getDynamicStyle(dynamicPath.path)
            .onSuccess { style ->
                strategy.getDynamicStylePreviewBytes(dynamicPath.path, style.previewPath)
                    .map { inputStream ->
                        filesLocalDataSource.saveDynamicStylePreviewFile(
                            dynamicPath.customPath(),
                            style.previewPath,
                            inputStream
                        )
                    }
                    .onSuccess {
                        val absolutePath = it.absolutePath
                        return Result.success(
                            DynamicStyleWrapper(
                                dynamicStyle = style.copy(
                                    previewPath = absolutePath,
                                    sortIndex = indexBySorting
                                ),
                                dynamicPath = dynamicPath,
                            )
                        )
                    }
                    .onFailure { return Result.failure(it) }
            }
            .onFailure { return Result.failure(it) }
        return Result.failure(StyleException())
    }

    class StyleException() : Exception("Unknown StyleException")

    /**
     * Each method returns a Result, so the update routine can stop on the first failure from
     * either source.
     */
    interface IDataStrategy {
        suspend fun getDynamicStyle(path: String): Result<DynamicStyle>

        suspend fun getDynamicStylesPath(): Result<List<DynamicPath>>
        suspend fun getDynamicStylePreviewBytes(
            dynamicPath: String,
            previewPath: String
        ): Result<InputStream>
    }

    /**
     * An inner class, so it reaches the enclosing repository's remote data source.
     */
    inner class RemoteStrategy : IDataStrategy {
        override suspend fun getDynamicStyle(path: String): Result<DynamicStyle> {
            return styleRemoteDataSource.getDynamicStyles(path)
        }

        override suspend fun getDynamicStylesPath(): Result<List<DynamicPath>> {
            return styleRemoteDataSource.getDynamicStylesPath()
        }

        override suspend fun getDynamicStylePreviewBytes(
            dynamicPath: String,
            previewPath: String
        ): Result<InputStream> {
            return styleRemoteDataSource.getDynamicStylePreviewBytes(dynamicPath, previewPath)
        }
    }

    /**
     * Reads the style list, the styles and the previews through the local data source's asset
     * methods.
     */
    inner class AssetsStrategy : IDataStrategy {
        override suspend fun getDynamicStyle(path: String): Result<DynamicStyle> {
            return styleLocalDataSource.getDynamicStylesFromAssets(path)
        }

        override suspend fun getDynamicStylesPath(): Result<List<DynamicPath>> {
            return styleLocalDataSource.getDynamicStylesPathFromAssets()
        }

        override suspend fun getDynamicStylePreviewBytes(
            dynamicPath: String,
            previewPath: String
        ): Result<InputStream> {
            return styleLocalDataSource.getDynamicStylePreviewBytesFromAssets(
                dynamicPath,
                previewPath
            )
        }
    }
}
