/*
 * Binds the generic strategy interactor to the baby maker feature. The baby maker availability
 * check is passed as strategyAvailable, and the scope, ads theming, debug and premium dependencies
 * are passed through unchanged. The class adds no behaviour of its own beyond the
 * IBabyMakerStrategyInteractor type.
 */
package org.cyridex.aiart.interactors.interactors.babymaker

import org.cyridex.aiart.interactors.interactors.IDebugInteractor
import org.cyridex.aiart.interactors.interactors.ads_themify.AdsThemifyInteractor
import org.cyridex.aiart.interactors.interactors.strategy.StrategyInteractor
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.repositories.api.IPremiumRepository

class BabyMakerStrategyInteractor(
    scopesProvider: IScopesInteractorsProvider,
    availableInteractor: IBabyMakerAvailableInteractor,
    adsThemifyInteractor: AdsThemifyInteractor,
    debugInteractor: IDebugInteractor,
    premiumRepository: IPremiumRepository,
) : StrategyInteractor(
    scopesProvider = scopesProvider,
    strategyAvailable = availableInteractor,
    adsThemifyInteractor = adsThemifyInteractor,
    debugInteractor = debugInteractor,
    premiumRepository = premiumRepository,
),
    IBabyMakerStrategyInteractor
