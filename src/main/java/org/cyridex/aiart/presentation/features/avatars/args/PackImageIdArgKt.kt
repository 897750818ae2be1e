/*
 * Turns a raw Long image id into a PackImageIdArg.
 */
@file:JvmName("PackImageIdArgKt")

package org.cyridex.aiart.presentation.features.avatars.args

fun Long.toPackImageIdArgs(): PackImageIdArg {
    return PackImageIdArg(this)
}
