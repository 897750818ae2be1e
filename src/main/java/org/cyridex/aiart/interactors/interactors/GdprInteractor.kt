/*
 * Wraps the consent SDK for the rest of the app. The SDK's init state is mapped to the
 * interactor's own three-value state and held as a StateFlow. That flow starts eagerly on the io
 * scope, so it reads Undefined until the SDK reports success or error. Other calls pass straight
 * through to the SDK, except marking the GDPR screen as seen.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.cyridex.aiart.gdpr.IGdpr
import org.cyridex.aiart.interactors.interactors.IGdprInteractor.SdkInitState
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository

/**
 * Consent handling over the consent SDK; remembers that the user has seen the GDPR screen.
 */
class GdprInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val sdk: IGdpr.ISdk,
    private val firstLaunchRepository: IFirstLaunchRepository,
) : IGdprInteractor {

    override val sdkInitState: StateFlow<SdkInitState> = sdk.sdkInitState
        .map { state ->
            when (state) {
                IGdpr.ISdkInstaller.SdkInitState.Success -> SdkInitState.Success
                IGdpr.ISdkInstaller.SdkInitState.Error -> SdkInitState.Error
                else -> SdkInitState.Undefined
            }
        }
        .stateIn(scopesProvider.io, SharingStarted.Eagerly, SdkInitState.Undefined)

    override fun init() {
        sdk.initSdk()
    }

    override fun isPrivacyOptionsRequired(): Boolean = sdk.isPrivacyOptionsRequired()

    override fun showGdprPolicySettings() {
        sdk.showPrivacyOptionsForm()
    }

    override fun setGdprScreenWasLooked() {
        // Fire-and-forget: the call returns before the flag is written to the first-launch
        // repository.
        scopesProvider.io.launch {
            firstLaunchRepository.setGdprScreenWasLooked(true)
        }
    }
}
