/*
 * Pairs a path with a version; customPath joins them, so "a" and 3 give "a/3".
 */
package org.cyridex.aiart.models.dynamic

data class DynamicPath(val path: String, val version: Int) {

    fun customPath(): String {
        return "$path/$version"
    }
}
