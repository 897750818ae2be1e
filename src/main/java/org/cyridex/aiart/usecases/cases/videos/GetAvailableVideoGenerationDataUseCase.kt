/*
 * Returns the formatted date WEEK_LIMIT days after the stored first video generation time, working
 * on the IO dispatcher and using the date repository for the text.
 */
package org.cyridex.aiart.usecases.cases.videos

import android.text.format.DateUtils
import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.api.IVideosRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import java.util.Calendar

internal class GetAvailableVideoGenerationDataUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val videosRepository: IVideosRepository,
    private val dateRepository: IDateRepository,
) : IGetAvailableVideoGenerationDataUseCase {
    override suspend fun invoke(): String? =
        withContext(dispatchersProvider.io) {
            // No stored first generation time yields null, so formatting is skipped.
            val time = videosRepository.getFirstVideoGenerationDate() ?: return@withContext null
            val calendar = Calendar.getInstance().apply {
                // Adds 7 × DAY_IN_MILLIS (604,800,000 ms) to the stored millis, so days count as
                // fixed 24-hour spans.
                timeInMillis = time + IGetAvailableVideoGenerationDataUseCase.WEEK_LIMIT * DateUtils.DAY_IN_MILLIS
            }
            dateRepository.getFormattedDate(calendar.time)
        }
}
