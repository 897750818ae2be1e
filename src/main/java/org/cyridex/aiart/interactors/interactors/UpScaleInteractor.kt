/*
 * Runs an image upscale through the upscale repository and reports whether upscaling is available.
 * The availability flow merges the premium state with a stored upscale count. runUpscale2Image
 * starts a task and checks its status within one shared time limit on the io dispatcher.
 * hasProblem then picks the branch: on a problem it tracks the failure and calls
 * addOneUpScaleByCount, and on success it tracks the upscale and calls reduceOneUpScale.
 */
package org.cyridex.aiart.interactors.interactors

import org.cyridex.aiart.interactors.interactors.IUpScaleInteractor.Type
import org.cyridex.aiart.interactors.interactors.IUpScaleInteractor.UnknownException
import org.cyridex.aiart.interactors.interactors.IUpScaleInteractor.Availability
import java.time.Duration
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.cyridex.aiart.analytics.trackers.special.IUpScaleEventsTracker
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.repositories.api.IUpScaleRepository

class UpScaleInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val premiumRepository: IPremiumRepository,
    private val upScaleRepository: IUpScaleRepository,
    private val trackerUpScale: IUpScaleEventsTracker,
) : IUpScaleInteractor {

    /**
     * A new combined flow is built on each get, and it emits again whenever either source emits.
     */
    override val flowAvailableUpscale: Flow<Availability>
        get() = combine(
            premiumRepository.isPremiumFlow,
            upScaleRepository.upScaleCountFlow(),
        ) { isPremium, upScaleCount ->
            when {
                // Premium takes precedence, so a premium user whose count is 0 still gets
                // AvailableByPrem.
                isPremium -> Availability.AvailableByPrem
                upScaleCount > 0 -> Availability.AvailableWithoutAds
                else -> Availability.AvailableWithAds
            }
        }


    override suspend fun runUpscale2Image(
        type: Type,
        image: ImageSource.Local,
    ): Result<ImageSource.Local> = withContext(dispatchersProvider.io) {
        // The timeout covers both starting the task and the status check. On timeout the failure
        // returns before any tracking or count change.
        val result = withTimeoutOrNull(Duration.ofSeconds(CHECK_UPSCALE_STATUS_TIMEOUT).toMillis()) {
            val task = upScaleRepository.runUpscale2Image(image)
            val exception = task.exceptionOrNull()
            if (exception != null) {
                Result.failure(exception)
            } else {
                // This is reached only when the start call succeeded, so getOrThrow cannot throw
                // here.
                upScaleRepository.checkUpscale2ImageStatus(task.getOrThrow().recordId)
            }
        } ?: return@withContext Result.failure(Throwable("Upscale process timed out"))

        // An empty file list also lands here. The reason falls back to toString when the exception
        // has no message.
        hasProblem(result)?.also { exception ->
            trackerUpScale.trackUpScaleFailed(
                type = type.toAnalytics(),
                reason = exception.message ?: exception.toString(),
            )
            upScaleRepository.addOneUpScaleByCount()
        }?.let {
            return@withContext Result.failure(it)
        }

        trackerUpScale.trackImageUpScaled(type.toAnalytics())
        upScaleRepository.reduceOneUpScale()
        return@withContext Result.success(
            ImageSource.Local(result.getOrThrow().first().filePath)
        )
    }

    // A failure or an empty list of upscaled files counts as a problem.
    private fun hasProblem(result: Result<List<GenerationFile>>): Throwable? {
        return if (result.isFailure || result.getOrNull()?.isEmpty() == true) {
            // For a successful but empty list, exceptionOrNull is null, so an UnknownException is
            // returned.
            result.exceptionOrNull() ?: UnknownException()
        } else {
            null
        }
    }

    private fun Type.toAnalytics(): IUpScaleEventsTracker.Type {
        // The when is exhaustive, so a new Type entry will not compile until it is mapped here.
        return when (this) {
            IUpScaleInteractor.Type.GENERATION -> IUpScaleEventsTracker.Type.GENERATION
            IUpScaleInteractor.Type.SELFIE -> IUpScaleEventsTracker.Type.SELFIE
            IUpScaleInteractor.Type.AVATAR -> IUpScaleEventsTracker.Type.AVATAR
            IUpScaleInteractor.Type.LOGO -> IUpScaleEventsTracker.Type.LOGO
        }
    }

    companion object {
        /**
         * The value is in seconds and is converted to milliseconds for withTimeoutOrNull.
         */
        private const val CHECK_UPSCALE_STATUS_TIMEOUT = 30L
    }
}
