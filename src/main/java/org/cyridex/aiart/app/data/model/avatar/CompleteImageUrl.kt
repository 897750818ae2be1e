package org.cyridex.aiart.app.data.model.avatar

/**
 * The same CompleteImageUrl as in the models module; joined here so this package and the module share one type.
 */
typealias CompleteImageUrl = org.cyridex.aiart.models.avatar.CompleteImageUrl
