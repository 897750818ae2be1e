/*
 * Singleton pack callback that accepts a PackUi, ignores it, and returns Unit.
 */
package org.cyridex.aiart.presentation.features.avatars.compose

import org.cyridex.aiart.presentation.features.avatars.PackUi

internal object HeaderAvatarsInnerPackClick : (PackUi) -> Unit {
    override fun invoke(it: PackUi) = Unit
}
