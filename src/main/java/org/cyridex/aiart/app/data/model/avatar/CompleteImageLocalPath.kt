package org.cyridex.aiart.app.data.model.avatar

/**
 * The same CompleteImageLocalPath as in the models module; joined here so this package and the module share one type.
 */
typealias CompleteImageLocalPath = org.cyridex.aiart.models.avatar.CompleteImageLocalPath
