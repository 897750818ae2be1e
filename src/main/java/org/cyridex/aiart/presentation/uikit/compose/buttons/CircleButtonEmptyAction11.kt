/*
 * Declares a private object that does nothing when invoked as a function.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

private object EmptyAction11 : () -> Unit {
    override fun invoke(): Unit = Unit
}
