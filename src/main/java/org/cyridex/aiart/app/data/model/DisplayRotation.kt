package org.cyridex.aiart.app.data.model

/**
 * The same DisplayRotation as in the models module; joined here so this package and the module share one type.
 */
typealias DisplayRotation = org.cyridex.aiart.models.DisplayRotation
