/*
 * Marker type giving the baby maker its own strategy availability contract.
 */
package org.cyridex.aiart.interactors.interactors.babymaker

import org.cyridex.aiart.interactors.interactors.strategy.IStrategyAvailable

interface IBabyMakerAvailableInteractor : IStrategyAvailable
