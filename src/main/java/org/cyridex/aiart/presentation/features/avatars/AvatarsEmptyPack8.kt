/*
 * A single shared PackUi callback that ignores the pack it receives.
 */
package org.cyridex.aiart.presentation.features.avatars

internal object AvatarsEmptyPack8: (PackUi) -> Unit{ override fun invoke(it: PackUi) {} }
