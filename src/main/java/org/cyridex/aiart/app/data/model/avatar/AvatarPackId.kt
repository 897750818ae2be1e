package org.cyridex.aiart.app.data.model.avatar

/**
 * The same AvatarPackId as in the models module; joined here so this package and the module share one type.
 */
typealias AvatarPackId = org.cyridex.aiart.models.avatar.AvatarPackId
