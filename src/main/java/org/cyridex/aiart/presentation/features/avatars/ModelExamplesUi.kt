/*
 * Composition local for a Coil ImageLoader, null unless a provider supplies one, so readers must
 * handle null.
 */
package org.cyridex.aiart.presentation.features.avatars

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import coil.ImageLoader

public val LocalAvatarExamplesImageLoader: ProvidableCompositionLocal<ImageLoader?> =
    staticCompositionLocalOf { null }
