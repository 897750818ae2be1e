/*
 * Names the two drawing modes: brush strokes and erasing.
 */
package org.cyridex.aiart.presentation.features.image_editor

enum class TypeOperation {
    BRUSH,
    ERASE
}
