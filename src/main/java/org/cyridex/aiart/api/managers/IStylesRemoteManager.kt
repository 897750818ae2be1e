/*
 * Declares a suspend fetch of dynamic style categories from a caller-supplied URL.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.dynamic.styles.StylesCategoriesContentResponse

interface IStylesRemoteManager {
    suspend fun getDynamicStylesCategories(url: String): RemoteResult<StylesCategoriesContentResponse>
}
