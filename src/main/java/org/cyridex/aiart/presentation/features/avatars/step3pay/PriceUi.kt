/*
 * Holds the formatted price label text for the payment step.
 */
package org.cyridex.aiart.presentation.features.avatars.step3pay

data class PriceUi(
    val text: String,
)
