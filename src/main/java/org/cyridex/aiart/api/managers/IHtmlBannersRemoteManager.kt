/*
 * Declares one suspend fetch of the HTML banners configuration, wrapped in a RemoteResult.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.html_banners.HtmlBannersConfigResponse

interface IHtmlBannersRemoteManager {
    suspend fun getConfig(): RemoteResult<HtmlBannersConfigResponse>
}
