/*
 * Single-method callback reporting upload progress for a file path.
 */
package org.cyridex.aiart.datasources.utils

fun interface IAvatarProgressDatasourceCallback {

    fun update(
        fileToUploadPath: String,
        progress: Int,
    )
}
