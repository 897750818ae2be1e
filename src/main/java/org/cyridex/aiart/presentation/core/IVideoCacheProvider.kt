package org.cyridex.aiart.presentation.core

import androidx.media3.datasource.cache.SimpleCache as b_2

/**
 * Exposes one shared cache object so screens can reuse it instead of creating their own.
 */
interface IVideoCacheProvider {
    val videoStyleExamplesMainScreenCache: b_2
}
