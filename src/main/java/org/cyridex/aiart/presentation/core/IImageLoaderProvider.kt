/*
 * Exposes one Coil ImageLoader per category of image; whether these are distinct instances is left
 * to implementations.
 */
package org.cyridex.aiart.presentation.core

import coil.ImageLoader

interface IImageLoaderProvider {

    val avatarExamplesImageLoader: ImageLoader
    val avatarStylesImageLoader: ImageLoader
    val featuredImageLoader: ImageLoader
    val feedImageLoader: ImageLoader
    val logoImageLoader: ImageLoader
    val selfieImageLoader: ImageLoader
    val styleImageLoader: ImageLoader
}
