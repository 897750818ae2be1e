/*
 * Wraps kotlinx.serialization encoding and decoding in Result, so parse and encode errors come
 * back as Result.failure instead of being thrown; reified type parameters pick the serializer for
 * T, List<T> or Map<T, R>.
 */
package org.cyridex.aiart.datasources.utils.json

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

inline fun <reified T> Json.jsonToObject(json: String?): Result<T> {
    return kotlin.runCatching {
        // A null input becomes a failed Result holding NullPointerException, not a thrown
        // exception.
        if (json == null) throw NullPointerException("json is null")
        decodeFromString<T>(json)
    }
}

inline fun <reified T> Json.jsonToObjectsList(json: String?): Result<List<T>> {
    return kotlin.runCatching {
        if (json == null) throw NullPointerException("json is null")
        decodeFromString<List<T>>(json)
    }
}

inline fun <reified T, reified R> Json.jsonToMap(json: String?): Result<Map<T, R>> {
    return kotlin.runCatching {
        if (json == null) throw NullPointerException("json is null")
        decodeFromString<Map<T, R>>(json)
    }
}

inline fun <reified T> Json.objectToJson(obj: T?): Result<String> {
    return kotlin.runCatching {
        if (obj == null) throw NullPointerException("obj is null")
        encodeToString<T>(obj)
    }
}

/**
 * Unlike objectToJson, list and map encoders take non-null input, so only serialization errors
 * fail.
 */
inline fun <reified T> Json.objectsListToJson(list: List<T>): Result<String> {
    return kotlin.runCatching {
        encodeToString<List<T>>(list)
    }
}

inline fun <reified T, reified R> Json.mapToJson(map: Map<T, R>): Result<String> {
    return kotlin.runCatching {
        encodeToString<Map<T, R>>(map)
    }
}
