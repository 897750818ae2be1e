/*
 * Wraps a set of string ids, so duplicate ids collapse into one.
 */
package org.cyridex.aiart.models

data class GenerationHideStyles(
    val ids: Set<String>
)
