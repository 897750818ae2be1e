/*
 * Declares the consent management contract: a stream telling whether privacy options are required,
 * init and reset, and calls that load and show the consent or privacy options form. A listener
 * reports completion with an optional form error.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.cmp

import kotlinx.coroutines.flow.Flow
import com.google.android.ump.FormError

interface AdsCmp {
    val privacyOptionsRequiredStatus: Flow<OptionsStatus>
    suspend fun initConsentManagementPlatform()
    fun resetCmp()
    suspend fun tryToMakeNewRequestWithLoadForm()
    suspend fun loadAndShowConsentFormIfRequired(
        onCompleteConsentFormListener: OnCompleteConsentFormListener
    )

    suspend fun showPrivacyOptionsForm()

    sealed interface OptionsStatus {
        data object NotRequired : OptionsStatus
        data object Required : OptionsStatus
        data object Unknown : OptionsStatus

        // True only for Required.
        val isRequired: Boolean get() = this is Required

        // True for Required and NotRequired, so it shows whether the status has been determined.
        val isAvailable: Boolean get() = this !is Unknown
    }

    /**
     * As a fun interface it can be given as a suspending lambda that receives a nullable
     * FormError.
     */
    fun interface OnCompleteConsentFormListener {
        suspend fun onComplete(error: FormError?)
    }
}
