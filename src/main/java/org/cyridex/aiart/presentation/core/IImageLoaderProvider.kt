package org.cyridex.aiart.presentation.core

import coil.ImageLoader as g_2

/**
 * Provides a separate image loader for each kind of content.
 */
interface IImageLoaderProvider {

    val avatarExamplesImageLoader: g_2
    val avatarStylesImageLoader: g_2
    val featuredImageLoader: g_2
    val feedImageLoader: g_2
    val logoImageLoader: g_2
    val selfieImageLoader: g_2
    val styleImageLoader: g_2
}
