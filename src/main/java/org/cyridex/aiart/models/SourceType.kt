/*
 * Camera capture or gallery pick, the only two origins modeled.
 */
package org.cyridex.aiart.models

/**
 * Where a picked image came from.
 */
enum class SourceType {
    CAMERA,
    GALLERY,
}
