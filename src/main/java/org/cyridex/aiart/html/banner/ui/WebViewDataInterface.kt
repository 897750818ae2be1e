/*
 * Bridge object for page JavaScript: each @JavascriptInterface method passes its raw string,
 * unparsed, to the matching constructor callback, and WebView makes these calls off the main
 * thread.
 */
package org.cyridex.aiart.html.banner.ui

import android.webkit.JavascriptInterface

class WebViewDataInterface(
  private val onWebViewInjectData: (String) -> Unit,
  private val onWebViewSystemBarsData: (String) -> Unit,
) {

  companion object {
    const val INTERFACE_NAME: String = "WebViewDataInterface"
  }

  @JavascriptInterface
  fun onInjectData(data: String) {
    onWebViewInjectData(data)
  }

  @JavascriptInterface
  fun onSystemBarsData(data: String) {
    onWebViewSystemBarsData(data)
  }
}
