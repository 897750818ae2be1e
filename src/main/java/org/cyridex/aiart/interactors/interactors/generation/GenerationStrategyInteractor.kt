/*
 * Applies the shared StrategyInteractor behaviour to generation. It passes the scopes, the
 * generation-availability check, ads, debug and premium dependencies unchanged to its superclass
 * and exposes the result as IGenerationStrategyInteractor, adding no members of its own.
 */
package org.cyridex.aiart.interactors.interactors.generation

import org.cyridex.aiart.interactors.interactors.IDebugInteractor
import org.cyridex.aiart.interactors.interactors.ads_themify.AdsThemifyInteractor
import org.cyridex.aiart.interactors.interactors.strategy.StrategyInteractor
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.repositories.api.IPremiumRepository

internal class GenerationStrategyInteractor(
    scopesProvider: IScopesInteractorsProvider,
    generationAvailableInteractor: IGenerationAvailableInteractor,
    adsThemifyInteractor: AdsThemifyInteractor,
    debugInteractor: IDebugInteractor,
    premiumRepository: IPremiumRepository,
) : StrategyInteractor(
    scopesProvider,
    generationAvailableInteractor,
    adsThemifyInteractor,
    debugInteractor,
    premiumRepository,
), IGenerationStrategyInteractor
