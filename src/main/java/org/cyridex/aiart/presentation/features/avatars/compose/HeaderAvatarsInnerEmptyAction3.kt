/*
 * Shared zero-argument action that returns Unit without doing anything.
 */
package org.cyridex.aiart.presentation.features.avatars.compose

internal object HeaderAvatarsInnerEmptyAction3 : () -> Unit {
    override fun invoke() = Unit
}
