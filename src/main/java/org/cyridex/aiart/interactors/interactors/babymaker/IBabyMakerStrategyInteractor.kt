/*
 * Marker type naming the baby maker variant of the strategy interactor contract.
 */
package org.cyridex.aiart.interactors.interactors.babymaker

import org.cyridex.aiart.interactors.interactors.strategy.IStrategyInteractor

interface IBabyMakerStrategyInteractor : IStrategyInteractor
