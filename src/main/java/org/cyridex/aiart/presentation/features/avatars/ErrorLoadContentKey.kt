/*
 * Returns the same constant string on every call, taking no input.
 */
package org.cyridex.aiart.presentation.features.avatars

private object ErrorLoadContentKey : () -> String {
    override fun invoke() = "ERROR_LOAD_CONTENT_FEED_KEY"
}
