/*
 * Builds nullable ShareData from a generation file and watermark argument; skipWatermark defaults
 * to false when omitted.
 */
package org.cyridex.aiart.usecases.cases.share

import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.ShareData

interface IPrepareGenerationFileBySharingUseCase {
    suspend operator fun invoke(
        generationFile: GenerationFile,
        imgWatermark: Int,
        skipWatermark: Boolean = false,
    ): ShareData?
}
