/*
 * Gives any object a log tag equal to its runtime class's simple name.
 */
package org.cyridex.aiart.presentation.uikit.util.extensions

val Any.TAG: String
    get() = javaClass.simpleName
