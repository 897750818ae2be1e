/*
 * These are the events the star view model emits to its dialog, and the dialog maps each subtype
 * to its own fragment-result key.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.rate.stars

/**
 * Result of a star rating: all stars, or fewer; both carry the rating given.
 */
sealed interface CustomAvatarStarsRateEventUi {
    data class MaxStars(val rating: Int) : CustomAvatarStarsRateEventUi
    data class NotEnoughStars(val rating: Int) : CustomAvatarStarsRateEventUi
}
