package org.cyridex.aiart.app.data.model.avatar

/**
 * The same AvatarPackRequestId as in the models module; joined here so this package and the module share one type.
 */
typealias AvatarPackRequestId = org.cyridex.aiart.models.avatar.AvatarPackRequestId
