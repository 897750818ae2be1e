/*
 * Converts dynamic style network responses into the app models returned by the remote style data
 * source.
 */
package org.cyridex.aiart.app.data.datasources.remote.styles

import org.cyridex.aiart.api.response.dynamic.styles.DynamicStylePathResponse
import org.cyridex.aiart.api.response.dynamic.styles.DynamicStyleResponse
import org.cyridex.aiart.app.data.datasources.local.dynamic.toDomain
import org.cyridex.aiart.app.data.model.DynamicPath
import org.cyridex.aiart.app.data.model.DynamicStyle

internal fun DynamicStylePathResponse.toDomain(): List<DynamicPath> {
    // A null styles list yields an empty list, so callers never receive null.
    return styles?.map { DynamicPath(it.path, it.version) } ?: emptyList()
}

internal fun DynamicStyleResponse.toDomain(): DynamicStyle {
    return DynamicStyle(style, preview, title.toDomain(), 1)
}
