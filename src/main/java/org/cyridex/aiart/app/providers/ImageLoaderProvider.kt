/*
 * Hands Coil image loaders to screens through IImageLoaderProvider. Every property goes through
 * buildImageLoader with a distinct folder name, and the lazy delegate keeps the result for as long
 * as the provider lives.
 */
package org.cyridex.aiart.app.providers

import android.content.Context
import coil.ImageLoader
import coil.disk.DiskCache
import org.cyridex.aiart.presentation.core.IImageLoaderProvider

/**
 * One image loader per kind of content, each with its own disk cache folder, so clearing or
 * filling one kind leaves the others alone. Each loader is built on first use.
 */
class ImageLoaderProvider(
    private val context: Context,
) : IImageLoaderProvider {

    /**
     * Folder names must stay distinct, because two loaders given the same folder would share one
     * disk cache.
     */
    override val avatarExamplesImageLoader: ImageLoader by lazy { buildImageLoader("avatar_examples_images") }
    override val avatarStylesImageLoader: ImageLoader by lazy { buildImageLoader("avatar_styles_images") }
    override val featuredImageLoader: ImageLoader by lazy { buildImageLoader("featured_images") }
    override val feedImageLoader: ImageLoader by lazy { buildImageLoader("feed_images") }
    override val logoImageLoader: ImageLoader by lazy { buildImageLoader("logo_images") }
    override val selfieImageLoader: ImageLoader by lazy { buildImageLoader("selfie_images") }
    override val styleImageLoader: ImageLoader by lazy { buildImageLoader("style_images") }

    private fun buildImageLoader(cacheFolder: String): ImageLoader {
        return ImageLoader.Builder(context)
            .diskCache {
                // Only the directory is set, so size and the other cache settings keep Coil's
                // defaults; the folder sits under context.cacheDir, for example
                // cacheDir/feed_images.
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve(cacheFolder))
                    .build()
            }
            .build()
    }
}
