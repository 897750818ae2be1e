/*
 * A single constant naming a video resource; it holds no data.
 */
package org.cyridex.aiart.models.resources

enum class ResVideoName {
    MAGIC_ANIMATION,
}
