package org.cyridex.aiart.presentation.core

import Z1.b_2

/**
 * Exposes one shared cache object so screens can reuse it instead of creating their own.
 */
interface IVideoCacheProvider {
    val videoStyleExamplesMainScreenCache: b_2
}
