/*
 * Declares two suspend fetches that each take a URL string: selfie info, and selfie categories
 * returned as category content.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.content.CategoriesContentResponse
import org.cyridex.aiart.api.response.selfie.SelfieInfoResponse

interface ISelfieRemoteManager {
    suspend fun getSelfieInfo(url: String): RemoteResult<SelfieInfoResponse>
    suspend fun getSelfieCategories(url: String): RemoteResult<CategoriesContentResponse>
}
