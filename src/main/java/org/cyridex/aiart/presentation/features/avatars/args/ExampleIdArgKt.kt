/*
 * Builds an ExampleIdArg from either a raw string or an ExamplePackId's underlying value.
 */
@file:JvmName("ExampleIdArgKt")

package org.cyridex.aiart.presentation.features.avatars.args

import org.cyridex.aiart.models.avatar.ExamplePackId

fun String.toExampleIdArg(): ExampleIdArg {
    return ExampleIdArg(this)
}

fun ExamplePackId.toExampleIdArg(): ExampleIdArg {
    return ExampleIdArg(value)
}
