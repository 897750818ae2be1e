/*
 * Builds ShareData for the image at a path; the result may be null.
 */
package org.cyridex.aiart.usecases.cases.share

import org.cyridex.aiart.models.ShareData

interface IPrepareImageBySharingUseCase {
    suspend operator fun invoke(path: String): ShareData?
}
