/*
 * Singleton callback that takes no arguments and does nothing when invoked.
 */
package org.cyridex.aiart.presentation.features.avatars.compose

internal object HeaderAvatarsEmptyAction1 : () -> Unit {
    override fun invoke() = Unit
}
