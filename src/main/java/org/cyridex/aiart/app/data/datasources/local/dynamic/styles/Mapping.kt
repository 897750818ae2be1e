/*
 * Maps the parsed asset JSON responses to domain models.
 */
package org.cyridex.aiart.app.data.datasources.local.dynamic.styles

import org.cyridex.aiart.api.response.dynamic.styles.DynamicStylePathResponse
import org.cyridex.aiart.api.response.dynamic.styles.DynamicStyleResponse
import org.cyridex.aiart.app.data.datasources.local.dynamic.toDomain as toCommonDomain
import org.cyridex.aiart.app.data.model.DynamicPath
import org.cyridex.aiart.app.data.model.DynamicStyle

/**
 * A missing styles list yields an empty list rather than null.
 */
internal fun DynamicStylePathResponse.toDomain() =
    styles?.map {
        DynamicPath(
            path = it.path,
            version = it.version,
        )
    }.orEmpty()

/**
 * Every style built here gets sortIndex 1 whatever the JSON holds, and the title goes through the
 * shared mapper imported as toCommonDomain.
 */
internal fun DynamicStyleResponse.toDomain() =
    DynamicStyle(
        previewPath = preview,
        title = title.toCommonDomain(),
        sortIndex = 1,
        serverIdName = style,
    )
