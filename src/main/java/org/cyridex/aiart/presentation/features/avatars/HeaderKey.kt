/*
 * Returns the same constant string on every call, taking no input.
 */
package org.cyridex.aiart.presentation.features.avatars

private object HeaderKey : () -> String {
    override fun invoke() = "HEADER_FEED_KEY"
}
