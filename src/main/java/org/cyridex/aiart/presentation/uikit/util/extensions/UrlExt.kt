package org.cyridex.aiart.presentation.uikit.util.extensions

fun String.toAssetsPath(): String {
    check(this.isNotBlank()) { "asset path should exists" }
    val suffix = if (this[0] == '/') substring(1) else this
    return "file:///android_asset/$suffix"
}
