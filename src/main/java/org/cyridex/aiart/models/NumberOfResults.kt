/*
 * Holds counts of real and fake results, plus a flag defaulting false.
 */
package org.cyridex.aiart.models

data class NumberOfResults(
    val realResults: Int,
    val fakeResults: Int,
    val isAdditional: Boolean = false
)
