/*
 * Wraps each dynamic-styles API call in a Result so that thrown exceptions become failures instead
 * of propagating, and reports every failure to the error logger before returning it.
 */
package org.cyridex.aiart.api

import java.io.InputStream

import org.cyridex.aiart.api.response.dynamic.styles.DynamicStylePathResponse
import org.cyridex.aiart.api.response.dynamic.styles.DynamicStyleResponse
import org.cyridex.aiart.api.services.DynamicStylesApi

public class DynamicStylesRemoteManager(
    private val dynamicStylesApi: DynamicStylesApi,
    private val firebaseResponseErrorLogger: FirebaseResponseErrorLogger,
) {

    public suspend fun getDynamicStyle(dynamicPath: String): Result<DynamicStyleResponse> {
        return runCatching { dynamicStylesApi.getDynamicStyle(dynamicPath) }
            .onFailure { firebaseResponseErrorLogger.log(it) }
    }

    public suspend fun getDynamicStylePreview(
        dynamicPath: String,
        previewPath: String,
    ): Result<InputStream> {
        return runCatching {
            dynamicStylesApi.getDynamicStylePreview(dynamicPath, previewPath)
        }
            .mapCatching { it.byteStream() }
            .onFailure { firebaseResponseErrorLogger.log(it) }
    }

    public suspend fun getDynamicStylesPath(): Result<DynamicStylePathResponse> {
        return runCatching { dynamicStylesApi.getDynamicStyles() }
            .onFailure { firebaseResponseErrorLogger.log(it) }
    }
}
