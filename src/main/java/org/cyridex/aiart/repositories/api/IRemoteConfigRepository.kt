/*
 * Exposes read-only remote config values, such as the minimum supported version, generation limits
 * and counts, and social links. Loading is started by init, which takes a completion callback.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.GenerationIndexForPopup

interface IRemoteConfigRepository {
    fun init(onCompleteListener: (() -> Unit))
    val minSupportedVersion: Int

    val generationIndexForPopup: GenerationIndexForPopup
    val isNonTrialSubscriptionEnabled: Boolean
    val freeGenerationLimit: Int
    val numberImg: Int
    val defaultSteps: Int

    val avatarFluxTest: Boolean

    val avatarsAmountWeekly: Int

    val instagramLink: String
    val tiktokLink: String

    /**
     * Is a StateFlow, so each observer gets the current Boolean at once.
     */
    val remoteConfigUpdateSuccessful: StateFlow<Boolean>
}
