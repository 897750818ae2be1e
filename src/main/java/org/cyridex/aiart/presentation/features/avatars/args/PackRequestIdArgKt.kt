/*
 * Converts an AvatarPackRequestId into a PackRequestIdArg by passing on its string value.
 */
@file:JvmName("PackRequestIdArgKt")

package org.cyridex.aiart.presentation.features.avatars.args

import org.cyridex.aiart.models.avatar.AvatarPackRequestId

fun AvatarPackRequestId.toPackRequestIdArg(): PackRequestIdArg {
    return PackRequestIdArg(value)
}
