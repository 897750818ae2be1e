/*
 * Generation availability checks are a kind of strategy availability and add nothing else.
 */
package org.cyridex.aiart.interactors.interactors.generation

import org.cyridex.aiart.interactors.interactors.strategy.IStrategyAvailable

interface IGenerationAvailableInteractor : IStrategyAvailable
