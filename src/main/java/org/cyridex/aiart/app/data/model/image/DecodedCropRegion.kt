package org.cyridex.aiart.app.data.model.image

/**
 * The same DecodedCropRegion as in the models module; joined here so this package and the module share one type.
 */
typealias DecodedCropRegion = org.cyridex.aiart.models.image.DecodedCropRegion
