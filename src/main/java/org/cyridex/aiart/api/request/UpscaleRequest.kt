/*
 * Plain read-only holder for one image path, with no serialization annotations.
 */
package org.cyridex.aiart.api.request

class UpscaleRequest(
    val pathImage: String,
)
