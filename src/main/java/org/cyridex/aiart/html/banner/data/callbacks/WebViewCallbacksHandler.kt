/*
 * Declares a Parcelable two-step contract: decide whether a URI is a callback, then map it to a
 * WebViewCallbackAction.
 */
package org.cyridex.aiart.html.banner.data.callbacks

import android.net.Uri
import android.os.Parcelable
import org.cyridex.aiart.html.banner.model.WebViewCallbackAction

interface WebViewCallbacksHandler : Parcelable {

    fun isCallback(uri: Uri): Boolean
    fun getCallbackAction(uri: Uri): WebViewCallbackAction
}
