/*
 * Contract for consent-SDK setup: sdkInitState holds Undefined, Success or Error, and the other
 * calls check and show privacy options or mark the screen as seen.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.StateFlow

interface IGdprInteractor {
    val sdkInitState: StateFlow<SdkInitState>
    fun init()
    fun isPrivacyOptionsRequired(): Boolean
    fun showGdprPolicySettings()

    fun setGdprScreenWasLooked()

    interface SdkInitState {
        data object Undefined : SdkInitState
        data object Success : SdkInitState
        data object Error : SdkInitState
    }
}
