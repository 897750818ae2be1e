/*
 * Recognizes callback URIs by their scheme or host and maps them to typed actions: statistic
 * events, open-URL requests, purchases, or unknown. getCallbackAction dispatches on substrings of
 * the whole URI string in a fixed order. Each parser reads query parameters and turns missing ones
 * into empty strings. The list of callback prefixes is the only state, and it is what the
 * Parcelable methods write and restore.
 */
package org.cyridex.aiart.html.banner.data.callbacks

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import org.cyridex.aiart.html.banner.model.WebViewCallbackAction
import org.cyridex.aiart.html.banner.model.WebViewCallbackBuyAction
import org.cyridex.aiart.html.banner.model.WebViewCallbackStatisticAction
import org.cyridex.aiart.html.banner.model.WebViewCallbackUnknownAction
import org.cyridex.aiart.html.banner.model.WebViewOpenCallbackAction

class WebViewCallbacksHandlerImpl(
    private val pageCallbacks: List<String> = listOf(
        "callquietly://",
        "callback.io",
        "callquietly.io",
    ),
) : WebViewCallbacksHandler {

    override fun isCallback(uri: Uri): Boolean {
        val scheme = uri.scheme.orEmpty()
        val host = uri.authority.orEmpty()

        if (pageCallbacks.any { it.startsWith(scheme) }) {
            return true
        }

        // Tests whether an entry contains the host, not the reverse. A host of callback.io matches
        // the entry callback.io.
        return pageCallbacks.any { it.contains(host) }
    }

    override fun getCallbackAction(uri: Uri): WebViewCallbackAction {
        val unknownAction = WebViewCallbackUnknownAction(
            url = uri.toString(),
        )
        val uriString = uri.toString()

        // Order matters because each test is a plain substring match over the whole URI, including
        // its query. A URI containing both open and purchase becomes an open action, and statistic
        // wins over both.
        return when {
            uriString.contains(STATISTIC) -> parseStatisticAction(uri)
            uriString.contains(OPEN) -> parseOpenAction(uri)
            uriString.contains(PURCHASE) -> parseBuyAction(uri)
            else -> unknownAction
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Only pageCallbacks is written, and CREATOR reads it back with createStringArrayList. Any
     * field added must be written and read in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(pageCallbacks)
    }

    private fun parseBuyAction(uri: Uri): WebViewCallbackAction {
        return WebViewCallbackBuyAction(
            productId = uri.lastPathSegment.orEmpty(),
        )
    }

    private fun parseStatisticAction(uri: Uri): WebViewCallbackStatisticAction {
        val statisticEventName = uri.getQueryParameter(QUERY_AMPLITUDE_EVENT_NAME).orEmpty()

        // Each known event reads banner_id, and onboarding also reads type and step. An
        // unrecognised or missing event name yields Unknown carrying that name, which may be
        // empty.
        return when (statisticEventName) {

            EVENT_BANNER_SHOW -> WebViewCallbackStatisticAction.BannerShown(
                bannerId = uri.getQueryParameter(QUERY_BANNER_ID).orEmpty(),
            )

            EVENT_BANNER_CLOSE -> WebViewCallbackStatisticAction.BannerClose(
                bannerId = uri.getQueryParameter(QUERY_BANNER_ID).orEmpty(),
            )

            EVENT_ONBOARDING_SCREEN_SHOW -> WebViewCallbackStatisticAction.OnboardingShown(
                bannerId = uri.getQueryParameter(QUERY_BANNER_ID).orEmpty(),
                type = uri.getQueryParameter(QUERY_ONBOARDING_PARAM_TYPE).orEmpty(),
                step = uri.getQueryParameter(QUERY_ONBOARDING_PARAM_STEP).orEmpty(),
            )

            else -> WebViewCallbackStatisticAction.Unknown(
                eventName = statisticEventName,
            )
        }
    }

    private fun parseOpenAction(uri: Uri): WebViewOpenCallbackAction {
        val path = uri.getQueryParameter(QUERY_PATH).orEmpty()

        // The path value arrives decoded and is parsed as a URI of its own. A path of
        // /page?popup=1 gives popup 1; without a popup parameter popup is empty.
        return if (path.isNotEmpty()) {
            val popup = Uri.parse(path)
                .getQueryParameter(PARAM_POPUP).orEmpty()

            WebViewOpenCallbackAction.OpenSomeUrl(
                url = path,
                popup = popup,
            )
        } else {
            WebViewOpenCallbackAction.Unknown(uri.toString())
        }
    }

    companion object {

        private const val PARAM_POPUP = "popup"

        private const val QUERY_PATH = "path"
        private const val QUERY_AMPLITUDE_EVENT_NAME = "amplitude_event_name"
        private const val QUERY_BANNER_ID = "banner_id"

        private const val QUERY_ONBOARDING_PARAM_TYPE = "type"
        private const val QUERY_ONBOARDING_PARAM_STEP = "step"

        private const val STATISTIC = "statistic"
        private const val OPEN = "open"
        private const val PURCHASE = "purchase"

        private const val EVENT_BANNER_SHOW = "event_banner_show"
        private const val EVENT_BANNER_CLOSE = "event_banner_close"
        private const val EVENT_ONBOARDING_SCREEN_SHOW = "onboarding_screen_show"

        @JvmField
        val CREATOR: Parcelable.Creator<WebViewCallbacksHandlerImpl> = object : Parcelable.Creator<WebViewCallbacksHandlerImpl> {
            override fun createFromParcel(source: Parcel): WebViewCallbacksHandlerImpl {
                return WebViewCallbacksHandlerImpl(
                    pageCallbacks = source.createStringArrayList(),
                )
            }

            override fun newArray(size: Int): Array<WebViewCallbacksHandlerImpl?> =
                arrayOfNulls(size)
        }
    }
}
