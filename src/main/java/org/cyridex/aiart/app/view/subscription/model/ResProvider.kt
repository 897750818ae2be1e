/*
 * Inserts one value into the format pattern supplied at construction.
 */
package org.cyridex.aiart.app.view.subscription.model

internal class ResProvider(private val parameterStr: String) {
    fun formatParameter(any: Any): String {
        return String.format(parameterStr, any)
    }
}
