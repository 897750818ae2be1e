/*
 * Wraps the inspire repository's show-first-featured flag and runs both the read and the write on
 * the IO dispatcher.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.withContext
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.repositories.api.IInspireRepository

class InspireScreenInteractor(
  private val dispatchersProvider: IDispatchersInteractorsProvider,
  private val feedInspireRepository: IInspireRepository,
) : IInspireScreenInteractor {
  override suspend fun isShowFirstFeatured(): Boolean {
    return withContext(dispatchersProvider.io) {
      feedInspireRepository.isShowFirstFeatured()
    }
  }

  /**
   * Always stores false and returns that same value, so callers get the new flag without a second
   * read.
   */
  override suspend fun updateShowFirstFeatured(): Boolean {
    return withContext(dispatchersProvider.io) {
      feedInspireRepository.setShowFirstFeatured(false)
      false
    }
  }
}
