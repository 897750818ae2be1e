/*
 * Contract for copying an image from a Uri, suspending until a File results.
 */
package org.cyridex.aiart.usecases.cases.image

import android.net.Uri
import java.io.File

interface ICopyImageFromUriUseCase {
    suspend operator fun invoke(uri: Uri): File
}
