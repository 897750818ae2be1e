/*
 * Stateless callback object whose invoke has no effect at all.
 */
package org.cyridex.aiart.presentation.features.avatars.compose

internal object HeaderAvatarsInnerEmptyAction2 : () -> Unit {
    override fun invoke() = Unit
}
