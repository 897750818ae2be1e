/*
 * A single shared no-arg callback that does nothing when invoked.
 */
package org.cyridex.aiart.presentation.features.avatars

internal object AvatarsEmptyClick1: () -> Unit{ override fun invoke() {} }
