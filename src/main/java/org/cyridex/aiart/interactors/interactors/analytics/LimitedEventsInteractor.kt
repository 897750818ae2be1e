/*
 * Resolves which analytics cohort the user is in and answers isLimited from the cached result.
 * Construction starts collecting a debug flag on the io scope. While the flag is on, the state is
 * forced to UNLIMITED; otherwise a separate coroutine reads the stored cohort and chooses one if
 * none is stored. Until that coroutine finishes, the state stays UNKNOWN, which isLimited treats
 * as limited. A random cohort is persisted only on the first session; later sessions with nothing
 * stored get UNLIMITED, and that value is not saved.
 */
package org.cyridex.aiart.interactors.interactors.analytics

import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.LimitedEventsCohort
import org.cyridex.aiart.repositories.api.IAppSessionRepository
import org.cyridex.aiart.repositories.api.IDebugRepository
import org.cyridex.aiart.repositories.api.ILimitedEventsRepository

class LimitedEventsInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val limitedEventsRepository: ILimitedEventsRepository,
    private val appSessionRepository: IAppSessionRepository,
    private val debugRepository: IDebugRepository,
) : ILimitedEventsInteractor {

    /**
     * Starts as UNKNOWN, is written from io coroutines, and is read synchronously by isLimited.
     */
    private val _selectedCohortState = MutableStateFlow(ILimitedEventsInteractor.ILimitCohort.UNKNOWN)

    /**
     * Runs in the constructor, so the cohort lookup begins as soon as the instance exists.
     */
    init {
        collectData()
    }

    private fun chooseCohort() {
        // Every false emission of the debug flag launches a fresh lookup, and the stored cohort
        // makes repeated lookups return the same result.
        scopesProvider.io.launch {
            val savedCohort = limitedEventsRepository.getLimitedEventsCohort()

            // A stored UNKNOWN counts the same as nothing stored, so a cohort is chosen again.
            val resCohort: LimitedEventsCohort = if (savedCohort == null || savedCohort == LimitedEventsCohort.UNKNOWN) {
                chooseAndGetCohort()
            } else {
                savedCohort
            }

            _selectedCohortState.value = resCohort.domain
        }
    }

    // Returning users are always unlimited; new users get a random cohort that is persisted
    private suspend fun chooseAndGetCohort(): LimitedEventsCohort {
        val appSessionCount = appSessionRepository.sessionCountFlow.first()

        // For example, a session count of 2 returns UNLIMITED without writing anything, while a
        // count of 1 or 0 draws and saves a random cohort.
        if (appSessionCount > 1) return LimitedEventsCohort.UNLIMITED

        val cohort = getRandomCohort()
        limitedEventsRepository.updateLimitedEventsCohort(cohort)

        return cohort
    }

    private fun collectData() {
        scopesProvider.io.launch {
            debugRepository.isAnalyticsUnlimitedCohortEnabledFlow.collect { isAnalyticsUnlimitedCohortEnabled ->
                if (isAnalyticsUnlimitedCohortEnabled) {
                    _selectedCohortState.value = ILimitedEventsInteractor.ILimitCohort.UNLIMITED
                } else {
                    chooseCohort()
                }
            }
        }
    }

    override fun isLimited(): Boolean {
        return when (_selectedCohortState.value) {
            ILimitedEventsInteractor.ILimitCohort.UNLIMITED -> false
            ILimitedEventsInteractor.ILimitCohort.LIMITED -> true
            // UNKNOWN maps to true, so events stay limited until the cohort has been resolved.
            ILimitedEventsInteractor.ILimitCohort.UNKNOWN -> true
        }
    }

    // One in four chance of the unlimited cohort
    private fun getRandomCohort(): LimitedEventsCohort {
        // The upper bound 5 is excluded, so the draw is one of 1 to 4, and only 4 gives UNLIMITED.
        val isUnlimited = Random.nextInt(1, 5) == 4

        val resCohort = if (isUnlimited) {
            LimitedEventsCohort.UNLIMITED
        } else {
            LimitedEventsCohort.LIMITED
        }

        return resCohort
    }

    /**
     * Maps the stored model cohort one-to-one onto the interface enum.
     */
    private val LimitedEventsCohort.domain: ILimitedEventsInteractor.ILimitCohort
        get() {
            return when (this) {
                LimitedEventsCohort.UNLIMITED -> ILimitedEventsInteractor.ILimitCohort.UNLIMITED
                LimitedEventsCohort.LIMITED -> ILimitedEventsInteractor.ILimitCohort.LIMITED
                LimitedEventsCohort.UNKNOWN -> ILimitedEventsInteractor.ILimitCohort.UNKNOWN
            }
        }
}
