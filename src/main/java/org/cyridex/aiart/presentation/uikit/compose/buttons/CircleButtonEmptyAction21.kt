/*
 * Declares a private object that does nothing when invoked as a function.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

private object EmptyAction21 : () -> Unit {
    override fun invoke(): Unit = Unit
}
