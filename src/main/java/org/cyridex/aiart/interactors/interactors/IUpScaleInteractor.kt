/*
 * Upscales a local image for one of four content types and streams how upscaling is unlocked:
 * free, after ads, or through premium.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.ImageSource

interface IUpScaleInteractor {

	/**
	 * Failures are returned inside Result, so callers check the value.
	 */
	suspend fun runUpscale2Image(type: Type, image: ImageSource.Local): Result<ImageSource.Local>

	val flowAvailableUpscale: Flow<Availability>

	sealed interface Availability {
		data object AvailableWithoutAds : Availability
		data object AvailableWithAds : Availability
		data object AvailableByPrem : Availability
	}

	/**
	 * Open so that specific failures can subclass it; the text defaults to the class name but may
	 * be null.
	 */
	open class UnknownException(val text: String? = "UnknownException") : Exception(text)

	enum class Type {
		GENERATION,
		SELFIE,
		AVATAR,
		LOGO,
	}
}
