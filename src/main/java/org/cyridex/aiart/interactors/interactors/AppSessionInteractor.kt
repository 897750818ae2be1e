/*
 * Records launch analytics and a session count as fire-and-forget coroutines on the provider's IO
 * scope. doLaunchNewSession picks its event from the first-launch repository's answer, while init
 * bumps the stored session count, with no ordering between the two.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IAppLaunchEventsTracker
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.repositories.api.IAppSessionRepository
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository

class AppSessionInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val appSessionRepository: IAppSessionRepository,
    private val firstLaunchRepository: IFirstLaunchRepository,
    private val trackerAppLaunch: IAppLaunchEventsTracker,
) : IAppSessionInteractor {

    override fun doLaunchNewSession() {
        scopesProvider.io.launch {
            val isFirstLaunch = firstLaunchRepository.getAndSetFirstLaunch()
            // Each call tracks exactly one of the two launch events, chosen by the repository's
            // boolean.
            if (isFirstLaunch) {
                trackerAppLaunch.trackFirstLaunch()
            } else {
                trackerAppLaunch.trackStartSession()
            }
            // Runs after either branch, so every call tracks the counter.
            trackerAppLaunch.trackLaunchCounter()
        }
    }

    override fun init() {
        scopesProvider.io.launch {
            appSessionRepository.incrementSessionsCount()
        }
    }
}
