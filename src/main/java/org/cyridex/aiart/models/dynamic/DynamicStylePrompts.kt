/*
 * Wraps a list of prompt strings that may be null rather than empty.
 */
package org.cyridex.aiart.models.dynamic

data class DynamicStylePrompts(
    val prompts: List<String>?
)
