/*
 * Base for strategies that can run generation, where each step goes to the supplied callbacks.
 * doRunGeneration asks the strategy callbacks whether the network is up, then either builds
 * options or tells the navigator that there is no network. doStop resets the options, and isDone
 * defers to the callbacks.
 */
package org.cyridex.aiart.interactors.interactors.strategy.items

import kotlinx.coroutines.CoroutineScope

abstract class BaseAvailableStrategy(
    val scope: CoroutineScope,
    private val strategyCallbacks: IStrategyCallbacks,
    private val navigationCallbacks: INavigator,
) : ABaseStrategy() {

    override fun isDone(): Boolean {
        return strategyCallbacks.isDoneStrategy()
    }

    fun doRunGeneration() {
        // The network is checked again on every call, so a later retry takes the build path once
        // the network is back.
        if (isNetworkAvailable()) {
            strategyCallbacks.onBuildOptions()
        } else {
            navigationCallbacks.onNetworkNotAvailable()
        }
    }

    override fun doStop() {
        strategyCallbacks.onResetOptions()
    }

    fun isNetworkAvailable(): Boolean {
        return strategyCallbacks.isNetworkAvailable()
    }

    fun onSomeError(throwable: Throwable?) {
        strategyCallbacks.onSomeError(throwable)
    }

    interface IStrategyCallbacks {
        fun isDoneStrategy(): Boolean
        fun isNetworkAvailable(): Boolean
        fun isSpecialAvailable(): Boolean
        fun onAdHasBeenViewed()
        fun onBuildOptions()
        fun onResetOptions()
        fun onSomeError(throwable: Throwable?)
    }

    interface INavigator {
        fun onNetworkNotAvailable()
    }
}
