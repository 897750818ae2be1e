package org.cyridex.aiart.app.data.model

/**
 * The same ImageBitmap as in the models module; joined here so this package and the module share one type.
 */
typealias ImageBitmap = org.cyridex.aiart.models.ImageBitmap
