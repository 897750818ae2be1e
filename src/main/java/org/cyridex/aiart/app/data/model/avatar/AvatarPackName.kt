package org.cyridex.aiart.app.data.model.avatar

/**
 * The same AvatarPackName as in the models module; joined here so this package and the module share one type.
 */
typealias AvatarPackName = org.cyridex.aiart.models.avatar.AvatarPackName
