/*
 * Wraps one Subs001 banner page with its callbacks; the adapter compares entries by page alone, so
 * a new listener by itself causes no rebind.
 */
package org.cyridex.aiart.app.view.subscription.adapter.pages.banner.page001

import org.cyridex.aiart.app.view.subscription.adapter.pages.ISubscriptionPageEntry
import org.cyridex.aiart.app.view.subscription.model.SubsPageUi

class SubscriptionPage001Entry(
    override val componentActionListener: ISubscriptionPageEntry.IComponentsActionListener,
    val page: SubsPageUi.BannerPage.Subs001
) : ISubscriptionPageEntry
