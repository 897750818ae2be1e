package org.cyridex.aiart.app.data.model.image

/**
 * The same SizeParams as in the models module; joined here so this package and the module share one type.
 */
typealias SizeParams = org.cyridex.aiart.models.image.SizeParams
