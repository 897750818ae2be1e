/*
 * Suspending reads and updates of a boolean first-featured flag.
 */
package org.cyridex.aiart.interactors.interactors

interface IInspireScreenInteractor {

    suspend fun updateShowFirstFeatured(): Boolean
    suspend fun isShowFirstFeatured(): Boolean
}
