/*
 * Wraps a raw Long pack id in a PackIdArg.
 */
package org.cyridex.aiart.app.view.avatars.args

fun Long.toPackIdArgs(): PackIdArg {
    return PackIdArg(this)
}
