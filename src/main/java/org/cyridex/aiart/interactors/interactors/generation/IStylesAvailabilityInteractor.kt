/*
 * Declares no members; its whole contract is inherited from IStrategyAvailable.
 */
package org.cyridex.aiart.interactors.interactors.generation

import org.cyridex.aiart.interactors.interactors.strategy.IStrategyAvailable

interface IStylesAvailabilityInteractor :
    IStrategyAvailable
