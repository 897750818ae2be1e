/*
 * Suspending contract that turns a generation file and an Int watermark argument into a File for
 * editing.
 */
package org.cyridex.aiart.usecases.cases.share

import java.io.File
import org.cyridex.aiart.models.GenerationFile

interface IPrepareGenerationFileByEditUseCase {
    suspend operator fun invoke(
        generationFile: GenerationFile,
        imgWatermark: Int,
    ): File
}
