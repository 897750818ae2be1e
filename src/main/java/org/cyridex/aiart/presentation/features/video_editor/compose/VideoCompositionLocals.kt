package org.cyridex.aiart.presentation.features.video_editor.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.datasource.cache.SimpleCache

// The one player and the one example-video cache that VideoScreen provides to every card of its grid.
// The player is null in preview/inspection mode; no cache is provided outside VideoScreen.
val LocalExoPlayer = staticCompositionLocalOf<ExoPlayer?> { null }

val LocalVideoStyleExampleVideoCache = staticCompositionLocalOf<SimpleCache?> { null }
