package org.cyridex.aiart.app.data.model.resources

/**
 * The same VideoRes as in the models module; joined here so this package and the module share one type.
 */
typealias VideoRes = org.cyridex.aiart.models.resources.VideoRes
