/*
 * A single shared String callback that ignores the text it receives.
 */
package org.cyridex.aiart.presentation.features.avatars

internal object AvatarsEmptyText6: (String) -> Unit{ override fun invoke(it: String) {} }
