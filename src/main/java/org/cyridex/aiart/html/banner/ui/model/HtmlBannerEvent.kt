/*
 * One-off banner events: new inject data, new system bar data or a callback action, each wrapping
 * its parsed model so collectors can branch on the subclass.
 */
package org.cyridex.aiart.html.banner.ui.model

import org.cyridex.aiart.html.banner.model.WebViewCallbackAction
import org.cyridex.aiart.html.banner.model.WebViewInjectData
import org.cyridex.aiart.html.banner.model.WebViewSystemBarsData

sealed class HtmlBannerEvent {

  class UpdateInjectData(val data: WebViewInjectData) : HtmlBannerEvent()

  class UpdateSystemBars(val data: WebViewSystemBarsData) : HtmlBannerEvent()

  class Action(val action: WebViewCallbackAction) : HtmlBannerEvent()
}
