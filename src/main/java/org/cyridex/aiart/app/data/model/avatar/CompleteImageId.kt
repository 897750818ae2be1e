package org.cyridex.aiart.app.data.model.avatar

/**
 * The same CompleteImageId as in the models module; joined here so this package and the module share one type.
 */
typealias CompleteImageId = org.cyridex.aiart.models.avatar.CompleteImageId
