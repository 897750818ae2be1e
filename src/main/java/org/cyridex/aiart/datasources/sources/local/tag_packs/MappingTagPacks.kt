/*
 * Turns decoded asset JSON responses into domain models for the text and image path lists and for
 * a single tag pack.
 */
package org.cyridex.aiart.datasources.sources.local.tag_packs

import org.cyridex.aiart.api.response.TagPackPathsResponse
import org.cyridex.aiart.api.response.TagPackResponse
import org.cyridex.aiart.datasources.sources.local.dynamic.toDomain
import org.cyridex.aiart.models.TagPack
import org.cyridex.aiart.models.TagPackDynamicPaths
import org.cyridex.aiart.models.dynamic.DynamicPath

/**
 * Each text and image entry becomes a DynamicPath holding its path and 0, and the list order is
 * kept; empty lists give empty results.
 */
fun TagPackPathsResponse.toDomain(): TagPackDynamicPaths {
    return TagPackDynamicPaths(
        textPaths = this.tagPacksText.map { DynamicPath(it.path, 0) },
        imagePaths = this.tagPacksImage.map { DynamicPath(it.path, 0) },
    )
}

fun TagPackResponse.toDomain(): TagPack {
    return TagPack(
        id = this.id,
        title = this.title.toDomain(),
        previewPath = this.preview,
        prompt = this.prompt.toDomain(),
    )
}
