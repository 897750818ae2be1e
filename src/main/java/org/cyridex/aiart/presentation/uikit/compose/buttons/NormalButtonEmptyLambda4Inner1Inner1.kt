/*
 * Singleton no-argument function whose invoke does nothing, returning Unit.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

internal object NormalButtonEmptyLambda4Inner1Inner1 : Function0<Unit> {
  override fun invoke() { }
}
