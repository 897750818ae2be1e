/*
 * Reads and writes EventRequest as a JSON object with keys user, event and payload, using a Moshi
 * String adapter for the first two and a map adapter for payload. Reading accepts keys in any
 * order and skips unknown keys, but throws when any of the three is null or absent. Writing emits
 * all three keys in fixed order and rejects a null request.
 */
package com.qonversion.android.sdk.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ADVICE: make sure your R8/Proguard settings include the following rules for entities:
 *
```
-if class com.qonversion.android.sdk.dto.request.EventRequest
-keepnames class com.qonversion.android.sdk.dto.request.EventRequest
-if class com.qonversion.android.sdk.dto.request.EventRequest
-keep class com.qonversion.android.sdk.dto.request.EventRequestJsonAdapter {
    public <init>(com.squareup.moshi.Moshi);
}
```
*/
internal class EventRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EventRequest>() {

    /**
     * The index order here (user=0, event=1, payload=2) must match the branches in fromJson;
     * reordering one without the other would swap fields.
     */
    private val options = Options.of("user", "event", "payload")

    /**
     * One String adapter is shared by both user and event.
     */
    private val stringAdapter = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "userId")
    /**
     * Payload values are typed Any, so Moshi's standard object handling picks their runtime types;
     * for example a JSON number comes back as a Double.
     */
    private val mapOfStringAnyAdapter = moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            kotlin.collections.emptySet(), "payload")

    override fun fromJson(reader: JsonReader): EventRequest {
        reader.beginObject()
        var userId: String? = null
        var eventName: String? = null
        var payload: Map<String, Any>? = null

        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options; a repeated known key simply
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "user", reader)
                1 -> eventName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventName", "event", reader)
                2 -> payload = mapOfStringAnyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field still null here means its key never appeared, so {"user":"a","event":"b"} fails
        // on payload.
        return EventRequest(
                userId = userId ?: throw Util.missingProperty("userId", "user", reader),
                eventName = eventName ?: throw Util.missingProperty("eventName", "event", reader),
                payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EventRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        stringAdapter.toJson(writer, value.userId)
        writer.name("event")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("payload")
        mapOfStringAnyAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EventRequest)"
    }
}
