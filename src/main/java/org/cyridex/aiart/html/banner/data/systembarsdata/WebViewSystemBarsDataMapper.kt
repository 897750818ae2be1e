/*
 * Declares how a JSON string becomes WebViewSystemBarsData; implementations must also be
 * Parcelable.
 */
package org.cyridex.aiart.html.banner.data.systembarsdata

import android.os.Parcelable
import org.cyridex.aiart.html.banner.model.WebViewSystemBarsData

interface WebViewSystemBarsDataMapper : Parcelable {
    fun mapToData(json: String): WebViewSystemBarsData
}
