/*
 * Streams watermark availability: premium has an on or off state that can be switched, and
 * otherwise it comes with ads.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow

interface IWatermarkInteractor {

	val flowAvailableWatermark: Flow<Availability>

	suspend fun switchWatermarkState()

	sealed interface Availability {
		sealed interface AvailableByPrem : Availability {
			data object On : AvailableByPrem
			data object Off : AvailableByPrem
		}

		data object AvailableWithAds : Availability
	}
}
