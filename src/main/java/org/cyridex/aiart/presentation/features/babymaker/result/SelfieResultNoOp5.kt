/*
 * Shared zero-argument callback that ignores every invocation and has no side effects.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

private object SelfieResultNoOp5 : () -> Unit {
    override fun invoke() { /* do nothing*/ }
}
