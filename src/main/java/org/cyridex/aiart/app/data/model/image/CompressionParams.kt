package org.cyridex.aiart.app.data.model.image

/**
 * The same CompressionParams as in the models module; joined here so this package and the module share one type.
 */
typealias CompressionParams = org.cyridex.aiart.models.image.CompressionParams
