/*
 * Wraps a raw String pack request id in a PackRequestIdArg.
 */
package org.cyridex.aiart.app.view.avatars.args

fun String.toPackRequestIdArgs(): PackRequestIdArg {
    return PackRequestIdArg(this)
}
