/*
 * One-shot UI event that carries banner inject data after its prices and trial flags have been
 * filled in.
 */
package org.cyridex.aiart.app.view.subscription.html

import org.cyridex.aiart.html.banner.model.InjectData

sealed class HtmlDynamicSubscriptionEventUi {
    data class InjectDataUpdated(val data: InjectData) : HtmlDynamicSubscriptionEventUi()
}
