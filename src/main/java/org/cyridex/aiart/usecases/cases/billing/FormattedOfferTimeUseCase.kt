/*
 * Formats the minutes and seconds of an offer countdown into strings on the IO dispatcher, running
 * each part separately through the date repository's timer formatter.
 */
package org.cyridex.aiart.usecases.cases.billing

import org.cyridex.aiart.usecases.cases.billing.IFormattedOfferTimeUseCase.FormattedOfferTime
import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class FormattedOfferTimeUseCase(
  private val dispatchersProvider: IDispatchersUseCasesProvider,
  private val dateRepository: IDateRepository,
) : IFormattedOfferTimeUseCase {
  override suspend fun invoke(minutes: Int, seconds: Int): FormattedOfferTime {
    return withContext(dispatchersProvider.io) {
      format(minutes, seconds)
    }
  }

  /**
   * Both parts go through the same getFormattedTimer call, so whatever rule it applies to one
   * value applies equally to the other.
   */
  private fun format(minutes: Int, seconds: Int): FormattedOfferTime =
    FormattedOfferTime(
      minutes = dateRepository.getFormattedTimer(minutes),
      seconds = dateRepository.getFormattedTimer(seconds),
    )
}
