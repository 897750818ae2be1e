/*
 * Returns the same constant string on every call, taking no input.
 */
package org.cyridex.aiart.presentation.features.avatars

private object TitleKey : () -> String {
    override fun invoke() = "title"
}
