/*
 * Receives banner page-load outcomes from the WebView client: start, finish, timeout, auth and
 * other errors, plus a veto over navigation; each error is a sealed, message-carrying type.
 */
package org.cyridex.aiart.html.banner.ui.webview

import android.net.Uri

interface WebViewListener {

  fun onPageStarted(url: String)

  fun onPageFinished(url: String)

  fun onLoadError(error: Error)

  fun onReceivedHttpAuthRequest(error: Error.Auth)

  fun onReceivedError(error: Error)

  fun shouldOverrideUrlLoading(uri: Uri): Boolean

  sealed interface Error {

    val message: String

    data class TimeOut(override val message: String) : Error

    data class Auth(override val message: String) : Error

    data class Multimedia(override val message: String) : Error

    data class Other(override val message: String) : Error
  }
}
