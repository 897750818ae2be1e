/*
 * Light or dark system bar style, whose toString returns the constant name.
 */
package org.cyridex.aiart.interactors.navigation

enum class SystemBarStyle {
    LIGHT,
    DARK;

    override fun toString(): String = name
}
