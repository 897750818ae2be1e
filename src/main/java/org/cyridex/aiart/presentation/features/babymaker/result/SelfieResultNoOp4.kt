/*
 * Shared single-Int callback that discards its page argument and does nothing.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

private object SelfieResultNoOp4 : (Int) -> Unit {
    override fun invoke(page: Int) { /* do nothing*/ }
}
