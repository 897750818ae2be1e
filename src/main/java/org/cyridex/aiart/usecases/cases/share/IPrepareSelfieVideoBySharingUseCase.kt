/*
 * Builds non-null ShareData for a selfie video file, unlike the image variants.
 */
package org.cyridex.aiart.usecases.cases.share

import java.io.File
import org.cyridex.aiart.models.ShareData

interface IPrepareSelfieVideoBySharingUseCase {
    suspend operator fun invoke(file: File): ShareData
}
