/*
 * Groups a tag pack's DynamicPath entries into separate text and image lists.
 */
package org.cyridex.aiart.models

import org.cyridex.aiart.models.dynamic.DynamicPath

data class TagPackDynamicPaths(
    val textPaths: List<DynamicPath>,
    val imagePaths: List<DynamicPath>,
)
