/*
 * Translates the JSON exchanged with a WebView banner to and from InjectData, whose subscriptions
 * and inapps are objects keyed by product id. Reading uses org.json to walk the top-level objects
 * and kotlinx.serialization to decode each product into BannerOptionData, then into an option with
 * or without trial data. Writing reverses this and returns a JSON object string. Apart from the
 * Json configuration the class has no state, so parceling writes only a marker int.
 */
package org.cyridex.aiart.html.banner.data.injectdata

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import org.cyridex.aiart.html.banner.data.model.BannerOptionData
import org.cyridex.aiart.html.banner.model.InjectData
import org.cyridex.aiart.html.banner.model.InjectDataOption
import org.json.JSONObject

class WebViewInjectDataMapperImpl : WebViewInjectDataMapper<InjectData, InjectData> {

    /**
     * Unknown keys in a product entry are skipped. coerceInputValues swaps nulls for non-nullable
     * fields and unknown enum values for the property default. encodeDefaults writes fields even
     * when they equal their defaults.
     */
    private val jsonMapper = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        encodeDefaults = true
    }

    /**
     * JSONObject throws JSONException if the text is not a JSON object. A missing key gives an
     * empty list. For example, {"inapps":{"p1":{…}}} yields one inapp with productId p1 and no
     * subscriptions.
     */
    override fun mapToData(json: String): InjectData {
        val jsonObject = JSONObject(json)

        val subscriptions = jsonObject.getOptionsData(KEY_SUBSCRIPTIONS)
        val inapps = jsonObject.getOptionsData(KEY_INAPPS)

        return InjectData(
            subscriptions = subscriptions,
            inapps = inapps,
        )
    }

    override fun mapToJson(data: InjectData): String {
        val elements = mutableMapOf<String, JsonElement>()

        // Empty lists are left out rather than written as empty objects; mapToData still reads a
        // missing key back as an empty list.
        if (data.inapps.isNotEmpty()) {
            elements[KEY_INAPPS] = buildOptionsJson(data.inapps)
        }

        if (data.subscriptions.isNotEmpty()) {
            elements[KEY_SUBSCRIPTIONS] = buildOptionsJson(data.subscriptions)
        }

        return JsonObject(elements).toString()
    }

    /**
     * Product ids become keys; if two options share an id, associate keeps the last one.
     */
    private fun buildOptionsJson(options: List<InjectDataOption>): JsonElement {
        return JsonObject(
            options.associate { option ->
                option.productId to jsonMapper.encodeToJsonElement(
                    BannerOptionData.serializer(),
                    option.toData(),
                )
            }
        )
    }

    // TO MODEL //

    private fun JSONObject.getOptionsData(key: String): List<InjectDataOption> {
        // optJSONObject returns null when the key is missing or not an object, which the elvis
        // turns into an empty list. getJSONObject below instead throws if a product's value is not
        // an object.
        return optJSONObject(key)?.run {
            keys().asSequence().map { productId ->
                getJSONObject(productId).toString()
                    .toData()
                    .toOption(
                        productId = productId,
                    )
            }.toList()
        } ?: emptyList()
    }

    /**
     * decodeFromString throws when the entry cannot be decoded into BannerOptionData, and the
     * exception propagates out of mapToData.
     */
    private fun String.toData(): BannerOptionData {
        return jsonMapper.decodeFromString(
            BannerOptionData.serializer(),
            this,
        )
    }

    private fun BannerOptionData.toOption(productId: String): InjectDataOption {
        // A non-null trialAvailable alone selects the trial variant, and trialDuration and
        // trialDurationType are copied without further checks.
        return if (trialAvailable != null) {
            InjectDataOption.OptionWithTrial(
                productId = productId,
                duration = duration,
                durationType = durationType,
                ratedPrice = ratedPrice,
                durationRate = durationRate,
                price = price,
                trialAvailable = trialAvailable,
                trialDuration = trialDuration,
                trialDurationType = trialDurationType,
            )
        } else {
            InjectDataOption.Option(
                productId = productId,
                duration = duration,
                durationType = durationType,
                ratedPrice = ratedPrice,
                durationRate = durationRate,
                price = price,
            )
        }
    }


    // TO DATA //

    private fun InjectDataOption.toData(): BannerOptionData {
        // The Option branch leaves the trial fields at BannerOptionData's defaults, which
        // encodeDefaults still writes to the JSON.
        return when (this) {
            is InjectDataOption.Option -> BannerOptionData(
                duration = duration,
                durationType = durationType,
                ratedPrice = ratedPrice,
                durationRate = durationRate,
                price = price,
            )

            is InjectDataOption.OptionWithTrial -> BannerOptionData(
                duration = duration,
                durationType = durationType,
                ratedPrice = ratedPrice,
                durationRate = durationRate,
                price = price,
                trialAvailable = trialAvailable,
                trialDuration = trialDuration,
                trialDurationType = trialDurationType,
            )
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Only a marker int is written, because the mapper holds no per-instance data and the Creator
     * simply builds a new instance.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        private const val KEY_SUBSCRIPTIONS = "subscriptions"
        private const val KEY_INAPPS = "inapps"

        @JvmField
        val CREATOR: Parcelable.Creator<WebViewInjectDataMapperImpl> = Creator()
    }

    class Creator : Parcelable.Creator<WebViewInjectDataMapperImpl> {

        override fun createFromParcel(parcel: Parcel): WebViewInjectDataMapperImpl {
            // This read consumes the single int written by writeToParcel, keeping the parcel
            // position aligned for whatever follows.
            parcel.readInt()
            return WebViewInjectDataMapperImpl()
        }

        override fun newArray(size: Int): Array<WebViewInjectDataMapperImpl?> {
            return arrayOfNulls(size)
        }
    }
}
