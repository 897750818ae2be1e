package org.cyridex.aiart.app.data.model.avatar

/**
 * The same RawImagePath as in the models module; joined here so this package and the module share one type.
 */
typealias RawImagePath = org.cyridex.aiart.models.avatar.RawImagePath
