/*
 * Decides when to ask the user for a system rate-and-review prompt at four points: back to
 * generation, save, share, and the second app session after onboarding. Each trigger runs in the
 * io scope. It checks a stored "already shown" flag for that trigger and a remote-config switch,
 * then goes through launchSystemRateReview. The flag is stored only when the system prompt reports
 * it was shown, so a request that never appears can be tried again. The second-session trigger
 * only fires after init has started watching the session count.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IRateReviewSystemEventsTracker
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.repositories.api.IAppSessionRepository
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.repositories.api.IRateReviewRepository
import org.cyridex.aiart.repositories.api.IRemoteConfigRateReviewRepository

class RateReviewInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val rateReviewRepository: IRateReviewRepository,
    private val remoteConfigRateReviewRepository: IRemoteConfigRateReviewRepository,
    private val appSessionRepository: IAppSessionRepository,
    private val firstLaunchRepository: IFirstLaunchRepository,
    private val trackerRateReview: IRateReviewSystemEventsTracker,
) : IRateReviewInteractor {

    companion object {
        /**
         * Only an exact match fires, so sessions 3 and later never prompt from this path.
         */
        private const val CONDITION_SECOND_SESSION = 2
    }

    override fun init() {
        scopesProvider.io.launch {
            // distinctUntilChanged keeps a repeated count from starting the check twice: emissions
            // 1, 2, 2, 3 lead to one tryShowRateReviewSecondSession call, at 2, and only if
            // onboarding is completed.
            appSessionRepository.sessionCountFlow.distinctUntilChanged().collect { sessionCount ->
                val isOnBoarding = firstLaunchRepository.isOnboardingCompleted()
                val isSecondSession = CONDITION_SECOND_SESSION == sessionCount

                if (isOnBoarding && isSecondSession) {
                    tryShowRateReviewSecondSession()
                }
            }
        }
    }

    override fun tryShowRateReviewBackToGenerate() {
        scopesProvider.io.launch {
            val isShowedRate: Boolean = rateReviewRepository.isRateUsForBackToGenerationShowed()
            // A true flag blocks this trigger for good, and remote config can turn it off even
            // when the flag is false.
            if (!isShowedRate && remoteConfigRateReviewRepository.rateBackToGenerateAvailable) {
                launchSystemRateReview {
                    // This runs only from the shown callback, so a prompt the system never
                    // displays leaves the flag false.
                    rateReviewRepository.setRateUsForBackToGenerationShowed(true)
                }
            }
        }
    }

    override fun tryShowRateReviewForSave() {
        scopesProvider.io.launch {
            val isShowedRate: Boolean = rateReviewRepository.isRateUsForSaveShowed()
            if (!isShowedRate && remoteConfigRateReviewRepository.rateSaveAvailable) {
                launchSystemRateReview {
                    rateReviewRepository.setRateUsForSaveShowed(true)
                }
            }
        }
    }

    override fun tryShowRateReviewForShare() {
        scopesProvider.io.launch {
            val isShowedRate: Boolean = rateReviewRepository.isRateUsForShareShowed()
            if (!isShowedRate && remoteConfigRateReviewRepository.rateSaveAvailable) {
                launchSystemRateReview {
                    rateReviewRepository.setRateUsForShareShowed(true)
                }
            }
        }
    }

    override fun tryShowRateReviewSecondSession() {
        scopesProvider.io.launch {
            val isShowedRate: Boolean = rateReviewRepository.isRateUsForSecondSessionShowed()
            if (!isShowedRate && remoteConfigRateReviewRepository.rateSecondSessionAvailable) {
                launchSystemRateReview {
                    rateReviewRepository.setRateUsForSecondSessionShowed(true)
                }
            }
        }
    }

    /**
     * Closing the prompt is only tracked. Showing it tracks a view and runs the caller's flag
     * update.
     */
    private fun launchSystemRateReview(
        onSystemRateUsShown: suspend () -> Unit,
    ) {
        rateReviewRepository.launchSystemRateReview(
            onSystemRateReviewClosed = {
                trackerRateReview.trackRateReviewClose()
            },
            onSystemRateReviewShown = {
                scopesProvider.io.launch {
                    // Running this in its own coroutine means trackViewRateReview is sent without
                    // waiting for the flag write.
                    onSystemRateUsShown()
                }
                trackerRateReview.trackViewRateReview()
            }
        )
    }
}
