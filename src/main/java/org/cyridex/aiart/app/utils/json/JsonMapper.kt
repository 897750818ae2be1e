/*
 * Extension functions on a kotlinx Json instance that convert between JSON strings and single
 * objects or lists, returning every failure, including a null input, as a failed Result instead of
 * throwing.
 */
package org.cyridex.aiart.app.utils.json

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

inline fun <reified T> Json.jsonToObject(json: String?): Result<T> {
    return runCatching {
        // A null input becomes a failed Result holding a NullPointerException, so decoding is
        // never attempted.
        if (json == null) throw NullPointerException("json is null")
        decodeFromString<T>(json)
    }
}

inline fun <reified T> Json.jsonToObjectsList(json: String?): Result<List<T>> {
    return runCatching {
        if (json == null) throw NullPointerException("json is null")
        decodeFromString<List<T>>(json)
    }
}

inline fun <reified T> Json.objectToJson(obj: T): Result<String> {
    return runCatching {
        if (obj == null) throw NullPointerException("obj is null")
        encodeToString<T>(obj)
    }
}

inline fun <reified T> Json.objectsListToJson(list: List<T>): Result<String> {
    return runCatching {
        encodeToString<List<T>>(list)
    }
}
