/*
 * Publishes, as a Flow, which numbered strategy is available, with explicit start and stop calls,
 * and takes nullable callback and navigator objects that combine the strategy item classes'
 * interfaces.
 */
package org.cyridex.aiart.interactors.interactors.strategy

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.interactors.interactors.strategy.items.AvailableWithAdsStrategy
import org.cyridex.aiart.interactors.interactors.strategy.items.BaseAvailableStrategy
import org.cyridex.aiart.interactors.interactors.strategy.items.NotAvailableStrategy

interface IStrategyInteractor {
    val strategyAvailableFlow: Flow<StrategyAvailable>

    fun doStartStrategy()
    fun doStopStrategy()

    interface ICommonCallbacks : BaseAvailableStrategy.IStrategyCallbacks
    fun setCommonCallbacks(callbacks: ICommonCallbacks?)

    /**
     * One implementer must serve all three strategies' navigator interfaces at once.
     */
    interface INavigationCallbacks : BaseAvailableStrategy.INavigator,
        NotAvailableStrategy.INavigator,
        AvailableWithAdsStrategy.INavigationCallbacks
    fun setNavigationCallbacks(callbacks: INavigationCallbacks?)
    fun incrementStrategyNumber()

    /**
     * Sealed, so a when over it needs only the Strategy and No branches.
     */
    sealed class StrategyAvailable {
        data class Strategy(val number: Int) : StrategyAvailable()
        data object No : StrategyAvailable()
    }
}
