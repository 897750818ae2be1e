/*
 * Singleton function of no arguments; invoke performs nothing, returns Unit.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

internal object NormalButtonEmptyLambda6Inner1Inner1 : Function0<Unit> {
  override fun invoke() { }
}
