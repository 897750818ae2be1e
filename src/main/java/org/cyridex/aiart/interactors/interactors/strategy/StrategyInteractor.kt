/*
 * Decides which generation strategy to run whenever the requested strategy number or the premium
 * status changes, and publishes whether a new strategy was created. Each evaluation reads the
 * current availability once and builds an ads, no-ads or not-available strategy from it, then
 * compares that with the running one. The running strategy is kept if it is not done yet, or if
 * the new one would bring nothing new for the same number. Callbacks must be set before a number
 * change for an evaluation to yield a strategy; callers then start it with doStartStrategy.
 */
package org.cyridex.aiart.interactors.interactors.strategy

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.interactors.interactors.IDebugInteractor
import org.cyridex.aiart.interactors.interactors.ads_themify.AdsThemifyInteractor
import org.cyridex.aiart.interactors.interactors.strategy.items.ABaseStrategy
import org.cyridex.aiart.interactors.interactors.strategy.items.AvailableStrategy
import org.cyridex.aiart.interactors.interactors.strategy.items.AvailableWithAdsStrategy
import org.cyridex.aiart.interactors.interactors.strategy.items.IStrategy
import org.cyridex.aiart.interactors.interactors.strategy.items.NotAvailableStrategy
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.AdsType
import org.cyridex.aiart.models.Availability
import org.cyridex.aiart.repositories.api.IPremiumRepository
import timber.log.Timber

open class StrategyInteractor(
    scopesProvider: IScopesInteractorsProvider,
    private val strategyAvailable: IStrategyAvailable,
    private val adsThemifyInteractor: AdsThemifyInteractor,
    private val debugInteractor: IDebugInteractor,
    premiumRepository: IPremiumRepository,
) : IStrategyInteractor {

    private val scope = scopesProvider.io

    /**
     * Bumped by incrementStrategyNumber; every new value starts a fresh evaluation in
     * strategyAvailableFlow.
     */
    private val _strategyNumber = MutableStateFlow(0)

    /**
     * While either callback is null, every evaluation that gets past the isDone check returns No
     * and leaves the current strategy untouched.
     */
    private var commonCallbacks: IStrategyInteractor.ICommonCallbacks? = null
    private var navigationCallbacks: IStrategyInteractor.INavigationCallbacks? = null

    /**
     * Replaced only in the else branch of strategyAvailableFlow, and cleared by doStopStrategy.
     */
    private var strategy: IStrategy? = null

    /**
     * flatMapLatest drops the previous premium subscription when the number changes. The premium
     * value itself is ignored; each emission only re-runs the evaluation for the latest number.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override val strategyAvailableFlow: Flow<IStrategyInteractor.StrategyAvailable> = _strategyNumber
        .map { it }
        .flatMapLatest { number -> premiumRepository
            .isPremiumFlow
            .map { value -> value to number }
        }
        .map { (_, number) ->
            val special = commonCallbacks?.isSpecialAvailable() ?: false
            // first() takes a single availability snapshot per evaluation instead of following
            // later changes.
            val availability = strategyAvailable.availabilityFlow(special).first()

            Timber.d("$availability")

            // A running strategy that is not done yet blocks a new one
            if (strategy?.isDone() == false) {
                IStrategyInteractor.StrategyAvailable.No
            } else {
                val cCb = commonCallbacks ?: return@map IStrategyInteractor.StrategyAvailable.No
                val nCb = navigationCallbacks ?: return@map IStrategyInteractor.StrategyAvailable.No

                val newStrategy: ABaseStrategy =
                    when (availability) {
                        // premium
                        is Availability.AvailableByPrem ->
                            AvailableStrategy(
                                number = number,
                                scope = scope,
                                strategyCallbacks = cCb,
                                navigationCallbacks = nCb,
                            )
                        is Availability.AvailableWithoutAds ->
                            AvailableStrategy(
                                number = number,
                                scope = scope,
                                strategyCallbacks = cCb,
                                navigationCallbacks = nCb,
                            )
                        // 1 special generation
                        is Availability.AvailableWithOneSpecialGeneration ->
                            AvailableStrategy(
                                number = number,
                                scope = scope,
                                strategyCallbacks = cCb,
                                navigationCallbacks = nCb,
                            )
                        // ads
                        is Availability.AvailableWithAds ->
                            AvailableWithAdsStrategy(
                                number = number,
                                scope = scope,
                                strategyCallbacks = cCb,
                                navigationCallbacks = nCb,
                                adsInteractor = adsThemifyInteractor,
                                debugInteractor = debugInteractor,
                                adsType = AdsType.REWARDED,
                            )
                        // no generation
                        is Availability.NotAvailable ->
                            NotAvailableStrategy(
                                number = number,
                                openCallback = nCb,
                            )
                    }
                Timber.d("old:${strategy} -> new:${newStrategy}")

                // These rules apply only when the number matches the current strategy's number.
                // For example, at number 3 with an AvailableStrategy running, a new
                // AvailableWithAdsStrategy for 3 yields No and the old one stays.
                when {
                    strategy == newStrategy && number == strategy?.number -> IStrategyInteractor.StrategyAvailable.No
                    // Going from ads to not-available for the same number is ignored.
                    strategy is AvailableWithAdsStrategy && newStrategy is NotAvailableStrategy && number == strategy?.number -> IStrategyInteractor.StrategyAvailable.No
                    strategy is AvailableStrategy && newStrategy is AvailableWithAdsStrategy && number == strategy?.number -> IStrategyInteractor.StrategyAvailable.No
                    // A switch to AvailableStrategy for the same number is accepted only when the
                    // old strategy is NotAvailableStrategy, or when there is none and number
                    // equals null, which cannot happen for an Int.
                    strategy !is NotAvailableStrategy && newStrategy is AvailableStrategy && number == strategy?.number -> IStrategyInteractor.StrategyAvailable.No
                    else -> {
                        // The old strategy is stopped before the reference is overwritten, so it
                        // does not keep running unreferenced.
                        strategy?.doStop()

                        strategy = newStrategy
                        IStrategyInteractor.StrategyAvailable.Strategy(number)
                    }
                }
            }
        }

    override fun doStartStrategy() {
        // Does nothing until an evaluation has stored a strategy.
        strategy?.doStart()
    }

    override fun doStopStrategy() {
        strategy?.doStop()
        // Clearing the reference lets the next evaluation pass the isDone check and replace it
        // unconditionally.
        strategy = null
    }

    override fun incrementStrategyNumber() {
        // The new value always differs from the old one, so the state flow emits and the
        // same-number rules do not hold back the next strategy.
        _strategyNumber.value = _strategyNumber.value + 1
    }

    override fun setCommonCallbacks(callbacks: IStrategyInteractor.ICommonCallbacks?) {
        // This does not trigger an evaluation itself; it takes effect on the next number or
        // premium emission.
        commonCallbacks = callbacks
    }

    override fun setNavigationCallbacks(callbacks: IStrategyInteractor.INavigationCallbacks?) {
        navigationCallbacks = callbacks
    }
}
