/*
 * Decodes JSON into BannerSystemBarsData with a lenient parser, then copies its three bar flags
 * into WebViewSystemBarsData. It keeps no state besides the parser, so it parcels as one
 * placeholder int and unparcels as a new instance.
 */
package org.cyridex.aiart.html.banner.data.systembarsdata

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.json.Json
import org.cyridex.aiart.html.banner.data.model.BannerSystemBarsData
import org.cyridex.aiart.html.banner.model.WebViewSystemBarsData

class WebViewSystemBarsDataMapperImpl : WebViewSystemBarsDataMapper {

    // JSON parser configuration flags
    private val jsonMapper = Json {
        // Fields in the JSON that BannerSystemBarsData lacks are skipped instead of failing the
        // decode.
        ignoreUnknownKeys = true
        // Nulls for non-null properties and unknown enum values fall back to the property
        // defaults.
        coerceInputValues = true
        encodeDefaults = true
    }

    /**
     * Malformed JSON or missing required fields make decoding throw, and the exception is not
     * caught here.
     */
    override fun mapToData(json: String): WebViewSystemBarsData {
        return this@WebViewSystemBarsDataMapperImpl.jsonMapper
            .decodeFromString(BannerSystemBarsData.serializer(), json)
            .toWebViewData()
    }

    private fun BannerSystemBarsData.toWebViewData(): WebViewSystemBarsData {
        return WebViewSystemBarsData(
            isDarkStatusBar = isDarkStatusBar,
            isDarkNavigationBar = isDarkNavigationBar,
            isTransparentNavigationBar = isTransparentNavigationBar,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Must stay paired with the readInt in createFromParcel so that later values in the
        // enclosing parcel stay aligned.
        out.writeInt(1)
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<WebViewSystemBarsDataMapperImpl> {
        override fun createFromParcel(parcel: Parcel): WebViewSystemBarsDataMapperImpl {
            parcel.readInt()
            return WebViewSystemBarsDataMapperImpl()
        }

        override fun newArray(size: Int): Array<WebViewSystemBarsDataMapperImpl?> {
            return arrayOfNulls(size)
        }
    }
}
