/*
 * Declares one read-only property through which implementers hand out a Media3 SimpleCache.
 */
package org.cyridex.aiart.presentation.core

import androidx.media3.datasource.cache.SimpleCache

interface IVideoCacheProvider {
    val videoStyleExamplesMainScreenCache: SimpleCache
}
