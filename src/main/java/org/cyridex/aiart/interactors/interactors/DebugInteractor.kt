/*
 * Delegates every debug repository call to the injected repository, with no extra logic.
 */
package org.cyridex.aiart.interactors.interactors

import org.cyridex.aiart.repositories.api.IDebugRepository

class DebugInteractor(
    private val debugRepository: IDebugRepository,
) : IDebugInteractor,
    IDebugRepository by debugRepository
