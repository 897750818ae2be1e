/*
 * Reports whether the avatar service is available through a state flow that starts at false. On
 * each request it refreshes the state on the IO scope, skipping the repository call when less than
 * a minute has passed since the last completed one.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.repositories.api.IDateRepository
import java.time.LocalTime

class AvatarsServiceAvailableInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val avatarsRepository: IAvatarsPackRepository,
    private val dateRepository: IDateRepository,
) : IAvatarsServiceAvailableInteractor {

    /**
     * Set only after a request completes; while it is null, the next update goes to the
     * repository.
     */
    private var dateLastUpdate: LocalTime? = null
    private var jobIsServiceAvailable: Job? = null

    private val _isServiceAvailableState = MutableStateFlow(false)

    override val isServiceAvailableState: StateFlow<Boolean> = _isServiceAvailableState.asStateFlow()

    override fun doUpdateAvatarServiceIsAvailable() {
        // Cancelling the previous job leaves at most one refresh of this interactor running.
        jobIsServiceAvailable?.cancel()
        jobIsServiceAvailable = scopesProvider.io.launch {
            val lastUpdateTime = dateLastUpdate
            if (lastUpdateTime != null) {
                val currentTime = dateRepository.getCurrentTime()
                // Subtracting the earlier time of day gives the elapsed time, wrapping past
                // midnight. For example, last 10:00:30 and now 10:01:10 give 00:00:40, whose
                // minute of 0 is below 1, so the request is skipped.
                val diffTime = currentTime.minusNanos(
                    lastUpdateTime.toNanoOfDay(),
                )
                if (diffTime.hour == 0 && diffTime.minute < DIFF_TIME_BETWEEN_REQUESTS_MINUTE) {
                    return@launch
                }
            }
            val isAvatarServiceAvailable = avatarsRepository.avatarServiceIsAvailable()
            // Taken after the answer arrives, so the one-minute gap counts from the end of the
            // request.
            dateLastUpdate = dateRepository.getCurrentTime()
            _isServiceAvailableState.value = isAvatarServiceAvailable
        }
    }


    companion object {
        private const val DIFF_TIME_BETWEEN_REQUESTS_MINUTE = 1
    }
}
