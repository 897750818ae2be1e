/*
 * Stateless no-argument function object; calling invoke has no effect.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

internal object NormalButtonEmptyLambda4Inner2Inner1 : Function0<Unit> {
  override fun invoke() { }
}
