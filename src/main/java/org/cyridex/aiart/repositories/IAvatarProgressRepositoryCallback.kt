/*
 * Callback that reports upload progress as an Int for one file path.
 */
package org.cyridex.aiart.repositories

fun interface IAvatarProgressRepositoryCallback {
    fun update(fileToUploadPath: String, progress: Int)
}
