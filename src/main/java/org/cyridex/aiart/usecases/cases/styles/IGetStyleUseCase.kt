/*
 * Contract for getting the whole dynamic style for a typed server id, where a null result is
 * allowed.
 */
package org.cyridex.aiart.usecases.cases.styles

import org.cyridex.aiart.models.dynamic.DynamicStyle
import org.cyridex.aiart.models.dynamic.StyleServerId

interface IGetStyleUseCase {

    suspend operator fun invoke(
        styleServerId: StyleServerId,
    ): DynamicStyle?
}
