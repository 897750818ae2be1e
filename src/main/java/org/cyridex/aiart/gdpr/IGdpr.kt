/*
 * Groups consent contracts: SDK initialization exposed as a StateFlow of Undefined, Success or
 * Error, the User Messaging Platform consent calls, and an activity supplier; ISdk combines the
 * first two.
 */
package org.cyridex.aiart.gdpr

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow

interface IGdpr {
    interface ISdkInstaller {
        interface SdkInitState {
            data object Undefined: SdkInitState
            data object Success: SdkInitState
            data object Error: SdkInitState
        }

        val sdkInitState: StateFlow<SdkInitState>
        fun initSdk()
    }

    interface IUserMessagingPlatformSdk {
        fun requestConsentInfoUpdate()
        fun isPrivacyOptionsRequired(): Boolean
        fun showPrivacyOptionsForm()
    }

    /**
     * Предоставляет активити
     * */
    interface IActivityProvider {
        fun provideActivity(): Activity?
    }

    interface ISdk: ISdkInstaller, IUserMessagingPlatformSdk
}
