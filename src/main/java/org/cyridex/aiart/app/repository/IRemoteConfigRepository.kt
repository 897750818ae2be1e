package org.cyridex.aiart.app.repository

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.app.data.model.FreeGenerationLimit
import org.cyridex.aiart.app.data.model.GenerationIndexForPopup

/**
 * Read access to values fetched from remote configuration.
 */
interface IRemoteConfigRepository {

    /**
     * Becomes true once a remote config update succeeds.
     */
    fun getRemoteConfigUpdateSuccessful(): StateFlow<Boolean>

    fun getNoAdsGenerationsCount(): Int

    fun getDefaultSteps(): Int

    fun getUnlimGeneration(): Boolean

    fun getGenerationIndexForPopup(): GenerationIndexForPopup

    fun getNumberOfResults(): Int

    fun getFreeGenerationLimit(): FreeGenerationLimit

    fun getShowSpecialOffer(): Boolean

    fun getBannerCountExpandToLaunch(): Int

    /**
     * Starts loading remote config; callback runs when it finishes.
     */
    fun init(callback: () -> Unit)
}
