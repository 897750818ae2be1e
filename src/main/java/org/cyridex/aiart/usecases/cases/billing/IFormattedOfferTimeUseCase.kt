/*
 * Contract turning minute and second counts into the string pair an offer timer displays.
 */
package org.cyridex.aiart.usecases.cases.billing

interface IFormattedOfferTimeUseCase {
    suspend operator fun invoke(minutes: Int, seconds: Int): FormattedOfferTime

    data class FormattedOfferTime(
        val minutes: String,
        val seconds: String
    )
}
