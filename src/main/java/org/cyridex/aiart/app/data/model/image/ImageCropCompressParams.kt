package org.cyridex.aiart.app.data.model.image

/**
 * The same ImageCropCompressParams as in the models module; joined here so this package and the module share one type.
 */
typealias ImageCropCompressParams = org.cyridex.aiart.models.image.ImageCropCompressParams
