/*
 * Maps IdentityRequest to and from a JSON object with keys anon_id and identity_id, both read and
 * written through one shared String adapter. Unknown keys are skipped on read, while a null or
 * missing value for either key throws.
 */
package com.qonversion.android.sdk.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ADVICE: make sure your R8/Proguard settings include the following rules for entities:
 *
```
-if class com.qonversion.android.sdk.dto.request.IdentityRequest
-keepnames class com.qonversion.android.sdk.dto.request.IdentityRequest
-if class com.qonversion.android.sdk.dto.request.IdentityRequest
-keep class com.qonversion.android.sdk.dto.request.IdentityRequestJsonAdapter {
    public <init>(com.squareup.moshi.Moshi);
}
```
*/
internal class IdentityRequestJsonAdapter(moshi: Moshi) : JsonAdapter<IdentityRequest>() {

    /**
     * Positions 0 and 1 select anon_id and identity_id in fromJson, so this order and the when
     * branches must change together.
     */
    private val options = Options.of("anon_id", "identity_id")

    private val stringAdapter = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "anonID")

    override fun fromJson(reader: JsonReader): IdentityRequest {
        reader.beginObject()
        var anonID: String? = null
        var identityID: String? = null

        while (reader.hasNext()) {
            // A duplicate key keeps its last value; -1 marks any name outside options, whose name
            // and value are both skipped so parsing continues at the next key.
            when (reader.selectName(options)) {
                0 -> anonID = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("anonID", "anon_id", reader)
                1 -> identityID = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("identityID", "identity_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The loop has consumed every key by now, so the reader sits at the closing brace that
        // endObject expects.
        reader.endObject()
        // For example {"anon_id":"x"} passes the loop but fails here with a missing identity_id
        // error.
        return IdentityRequest(
                anonID = anonID ?: throw Util.missingProperty("anonID", "anon_id", reader),
                identityID = identityID ?: throw Util.missingProperty("identityID", "identity_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IdentityRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("anon_id")
        stringAdapter.toJson(writer, value.anonID)
        writer.name("identity_id")
        stringAdapter.toJson(writer, value.identityID)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IdentityRequest)"
    }
}
