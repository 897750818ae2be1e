/*
 * Suspending contract taking optional JSON data and returning a DataResult<Unit>.
 */
package org.cyridex.aiart.app.data.usecases.capi

import org.cyridex.aiart.api.model.DataResult

interface ICapiSubmitApplicationUseCase {
    suspend operator fun invoke(
        capiData: String?,
    ): DataResult<Unit>
}
