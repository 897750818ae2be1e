/*
 * Converts JSON text into one inject-data type and converts another back to JSON, and instances
 * are Parcelable.
 */
package org.cyridex.aiart.html.banner.data.injectdata

import android.os.Parcelable
import org.cyridex.aiart.html.banner.model.WebViewInjectData

interface WebViewInjectDataMapper<T : WebViewInjectData, V : WebViewInjectData> : Parcelable {

    fun mapToData(json: String): T

    fun mapToJson(data: V): String
}
