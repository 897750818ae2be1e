/*
 * No-argument function object whose invoke body is empty, yielding Unit.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

internal object NormalButtonEmptyLambda9Inner1Inner1 : Function0<Unit> {
  override fun invoke() { }
}
