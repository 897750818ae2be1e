/*
 * Adapts IRateUsManager to IRateUsRepositoryManager, forwarding the review launch call by
 * delegation.
 */
package org.cyridex.aiart.interactors.managers

import org.cyridex.aiart.repositories.managers.IRateUsRepositoryManager

class RateUsRepositoryManager(
    rateUsManager: IRateUsManager,
) : IRateUsRepositoryManager, IRateUsManager by rateUsManager
