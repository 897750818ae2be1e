/*
 * Plain read-only holder pairing an image path with a required mask path.
 */
package org.cyridex.aiart.api.request

class RemoveObjectsRequest(
    val pathImage: String,
    val pathMask: String,
)
