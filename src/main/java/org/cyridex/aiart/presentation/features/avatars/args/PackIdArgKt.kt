/*
 * Creates a PackIdArg from a raw Long or from an AvatarPackId's Long value.
 */
@file:JvmName("PackIdArgKt")

package org.cyridex.aiart.presentation.features.avatars.args

import org.cyridex.aiart.models.avatar.AvatarPackId

fun Long.toPackIdArg(): PackIdArg {
    return PackIdArg(this)
}

fun AvatarPackId.toPackIdArg(): PackIdArg {
    return PackIdArg(value)
}
