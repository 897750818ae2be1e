/*
 * Models a purchasable product option in two shapes, a plain option and one carrying trial
 * details, under one sealed type.
 */
package org.cyridex.aiart.html.banner.model

/**
 * Sealed, so a when can cover both cases exhaustively; only productId is non-null.
 */
sealed interface InjectDataOption {
    val productId: String
    val duration: Int?
    val durationType: String?
    val price: String?
    val ratedPrice: String?
    val durationRate: Float?

    data class Option(
        override val productId: String,
        override val duration: Int?,
        override val durationType: String?,
        override val price: String?,
        override val ratedPrice: String?,
        override val durationRate: Float?,
    ) : InjectDataOption

    /**
     * trialAvailable is always set, while the trial length fields may be null.
     */
    data class OptionWithTrial(
        override val productId: String,
        override val duration: Int?,
        override val durationType: String?,
        override val price: String?,
        override val ratedPrice: String?,
        override val durationRate: Float?,
        val trialAvailable: Boolean,
        val trialDuration: Int?,
        val trialDurationType: String?,
    ) : InjectDataOption
}
