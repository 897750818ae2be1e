/*
 * Strategy whose start only asks its navigator to open the subscription screen; stopping does
 * nothing, and it always reports itself done.
 */
package org.cyridex.aiart.interactors.interactors.strategy.items

class NotAvailableStrategy(
    override val number: Int,
    private val openCallback: INavigator,
) : ABaseStrategy(
) {

    override fun doStart() {
        openCallback.onNavigateToSubscriptionScreen()
    }

    override fun doStop() {}

    override fun isDone(): Boolean = true

    interface INavigator {
        fun onNavigateToSubscriptionScreen()
    }

}
