/*
 * Builds the handler from HtmlBannerComponent with logging off and checks how it sorts and reads
 * URIs. A URI counts as a callback by its custom scheme or by a callback host. getCallbackAction
 * takes the kind of action from the host and its details from the query parameters or the path.
 */
package org.cyridex.aiart.html.banner.data.callbacks

import android.app.Application
import android.net.Uri
import org.cyridex.aiart.html.banner.di.HtmlBannerComponent
import org.cyridex.aiart.html.banner.model.WebViewCallbackBuyAction
import org.cyridex.aiart.html.banner.model.WebViewCallbackStatisticAction
import org.cyridex.aiart.html.banner.model.WebViewOpenCallbackAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The banner page's calls back into the app, as the banner component's handler reads them: page
 * links load, callback links become statistic, open and purchase actions with their parameters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewCallbacksHandlerImplTest {

    /**
     * Each test instance gets its own handler, built from a new component.
     */
    private val handler = HtmlBannerComponent.Builder().setLoggingEnabled(false).build().webViewCallbacksHandler()

    @Test
    fun callbackLinksBecomeActionsAndPageLinksLoad() {
        assertFalse(handler.isCallback(Uri.parse("https://banners.example/onboarding/index.html")))
        assertTrue(handler.isCallback(Uri.parse("callquietly://purchase/premium_week")))
        assertTrue(handler.isCallback(Uri.parse("https://callback.io/statistic")))

        // The amplitude_event_name value selects OnboardingShown, banner_id fills bannerId, and
        // type and step are copied as they are.
        assertEquals(
            WebViewCallbackStatisticAction.OnboardingShown(bannerId = "b7", type = "paywall", step = "2"),
            handler.getCallbackAction(Uri.parse("callquietly://statistic?amplitude_event_name=onboarding_screen_show&banner_id=b7&type=paywall&step=2")),
        )
        // The path parameter is encoded so that its own query survives; the handler decodes it and
        // also reads popup from the decoded URL.
        assertEquals(
            WebViewOpenCallbackAction.OpenSomeUrl(url = "https://site.example/terms?popup=1", popup = "1"),
            handler.getCallbackAction(Uri.parse("callquietly://open?path=" + Uri.encode("https://site.example/terms?popup=1"))),
        )
        // For a purchase, the product id is the path segment after the host.
        assertEquals(WebViewCallbackBuyAction(productId = "premium_week"), handler.getCallbackAction(Uri.parse("callquietly://purchase/premium_week")))
    }
}
