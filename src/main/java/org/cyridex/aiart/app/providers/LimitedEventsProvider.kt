/*
 * Reports whether analytics events are limited by asking the interactor on every read. Nothing is
 * cached here.
 */
package org.cyridex.aiart.app.providers

import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.interactors.interactors.analytics.ILimitedEventsInteractor

class LimitedEventsProvider(
    private val limitedEventsInteractor: ILimitedEventsInteractor,
) : IAnalytics.ILimitedEventsProvider {

    override val isLimited: Boolean
        get() = limitedEventsInteractor.isLimited()
}
