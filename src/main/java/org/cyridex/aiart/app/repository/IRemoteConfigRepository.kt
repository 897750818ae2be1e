/*
 * Contract that exposes remote config values as read-only properties, with a StateFlow of Boolean
 * showing whether an update succeeded. init takes a callback with no arguments.
 */
package org.cyridex.aiart.app.repository

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.app.data.model.FreeGenerationLimit
import org.cyridex.aiart.app.data.model.GenerationIndexForPopup

interface IRemoteConfigRepository {

    val remoteConfigUpdateSuccessful: StateFlow<Boolean>

    val noAdsGenerationsCount: Int

    val defaultSteps: Int

    val unlimGeneration: Boolean

    val generationIndexForPopup: GenerationIndexForPopup

    val numberOfResults: Int

    val freeGenerationLimit: FreeGenerationLimit

    val showSpecialOffer: Boolean

    val bannerCountExpandToLaunch: Int

    fun init(callback: () -> Unit)
}
