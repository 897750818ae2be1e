/*
 * Converts JSON responses from asset configs into domain models for the local data source.
 */
package org.cyridex.aiart.app.data.datasources.local.dynamic.images

import org.cyridex.aiart.api.response.dynamic.images.DynamicImagePathResponse
import org.cyridex.aiart.api.response.dynamic.images.DynamicImageResponse
import org.cyridex.aiart.app.data.model.DynamicImage
import org.cyridex.aiart.app.data.model.DynamicPath

/**
 * Both serverIdName and previewPath take the preview field, so the preview name doubles as the
 * image's identifier.
 */
internal fun DynamicImageResponse.toDomain(): DynamicImage {
    return DynamicImage(
        serverIdName = preview,
        previewPath = preview,
        sortIndex = 1 // fixed sort index for images read from assets
    )
}

/**
 * A null images list gives an empty list, not null.
 */
internal fun DynamicImagePathResponse.toDomain(): List<DynamicPath> = images?.map {
    DynamicPath(
        path = it.path,
        version = it.version
    )
}.orEmpty()
