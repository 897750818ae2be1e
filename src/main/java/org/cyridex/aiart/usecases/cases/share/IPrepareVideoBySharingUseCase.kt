/*
 * Builds non-null ShareData for a video file, suspending while it prepares.
 */
package org.cyridex.aiart.usecases.cases.share

import java.io.File
import org.cyridex.aiart.models.ShareData

interface IPrepareVideoBySharingUseCase {
    suspend operator fun invoke(file: File): ShareData
}
