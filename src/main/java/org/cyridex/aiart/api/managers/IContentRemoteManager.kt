/*
 * Declares fetching a language string map from a URL, and meta content selected by key,
 * environment, app name and version.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.content.MetaContentResponse

interface IContentRemoteManager {
    suspend fun getLang(url: String): RemoteResult<Map<String, String>>

    suspend fun getMeta(key: String, env: String, appName: String, appVersion: String): RemoteResult<MetaContentResponse>
}
