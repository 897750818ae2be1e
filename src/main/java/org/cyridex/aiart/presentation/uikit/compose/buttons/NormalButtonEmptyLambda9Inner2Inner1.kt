/*
 * Singleton no-argument function; invoking it does nothing and returns Unit.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

internal object NormalButtonEmptyLambda9Inner2Inner1 : Function0<Unit> {
  override fun invoke() { }
}
