/*
 * JvmSuppressWildcards keeps Java seeing List<Integer>, not a wildcard type.
 */
package org.cyridex.aiart.models

data class GenerationIndexForPopup(val values: List<@JvmSuppressWildcards Int>)
