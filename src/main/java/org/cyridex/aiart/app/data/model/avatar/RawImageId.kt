package org.cyridex.aiart.app.data.model.avatar

/**
 * The same RawImageId as in the models module; joined here so this package and the module share one type.
 */
typealias RawImageId = org.cyridex.aiart.models.avatar.RawImageId
