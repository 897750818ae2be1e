/*
 * A single shared no-arg callback that does nothing when invoked.
 */
package org.cyridex.aiart.presentation.features.avatars

internal object AvatarsEmptyClick2: () -> Unit{ override fun invoke() {} }
