/*
 * Provides one disk cache, built on first use, for the main screen's style example videos. It
 * lives in the app cache directory's video_cache folder and has no eviction, so it never trims
 * itself by size.
 */
package org.cyridex.aiart.app.providers

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import android.annotation.SuppressLint
import android.content.Context
import java.io.File
import org.cyridex.aiart.presentation.core.IVideoCacheProvider

@SuppressLint("UnsafeOptInUsageError")
class VideoCacheProvider(
    private val context: Context,
) : IVideoCacheProvider {

    /**
     * The lazy delegate makes each provider instance open the folder and its index database at
     * most once.
     */
    override val videoStyleExamplesMainScreenCache: SimpleCache by lazy {
        SimpleCache(
            File(context.cacheDir, "video_cache"),
            NoOpCacheEvictor(),
            StandaloneDatabaseProvider(context)
        )
    }

}
