/*
 * Declares no members of its own and only inherits IStrategyInteractor's contract.
 */
package org.cyridex.aiart.interactors.interactors.generation

import org.cyridex.aiart.interactors.interactors.strategy.IStrategyInteractor

interface IGenerationStrategyInteractor : IStrategyInteractor
