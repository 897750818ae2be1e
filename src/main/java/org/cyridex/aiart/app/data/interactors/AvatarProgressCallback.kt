/*
 * Reports a progress value for the model with the given id.
 */
package org.cyridex.aiart.app.data.interactors

fun interface AvatarProgressCallback {
    fun update(modelId: String, progress: Long)
}
