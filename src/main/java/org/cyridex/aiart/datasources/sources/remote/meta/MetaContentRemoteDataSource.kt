/*
 * Fetches meta content by sending an encrypted form of the configured head value, plus env, app
 * name and the major part of the app version. It then maps the response into the MetaContent
 * model, and a mapping error becomes a failed Result.
 */
package org.cyridex.aiart.datasources.sources.remote.meta

import org.cyridex.aiart.api.managers.IContentRemoteManager
import org.cyridex.aiart.api.managers.IMetaKeyRequestEncryptionManager
import org.cyridex.aiart.api.response.content.MetaContentResponse
import org.cyridex.aiart.datasources.sources.remote.asResult
import org.cyridex.aiart.models.MetaContent

class MetaContentRemoteDataSource(
    private val remoteManager: IContentRemoteManager,
    private val metaKeyRequestEncryptionManager: IMetaKeyRequestEncryptionManager,
    private val head: String,
    private val env: String,
    private val appName: String,
    private val appVersion: String
) : IMetaContentRemoteDataSource {

    /**
     * Fields are passed by position, so reordering the MetaContent or CdnPaths constructor
     * parameters could swap values of matching types without a compile error.
     */
    private fun toDomain(response: MetaContentResponse) = MetaContent(
        response.url,
        response.countryCode,
        MetaContent.CdnPaths(
            response.structurePath,
            response.contentPaths.promoCards,
            response.contentPaths.categoryPreview,
            response.contentPaths.sectionPreview,
            response.contentPaths.appContent,
            response.contentPaths.localizations,
        )
    )

    override suspend fun getMetaContent(): Result<MetaContent> {
        val encryptedHeaderKey = metaKeyRequestEncryptionManager.getEncryptedHeaderKey(head)
        // Keeps the text before the first dot, or the whole string when there is no dot: "3.12.1"
        // gives "3", and "7" gives "7".
        val appVersionMajorPart = appVersion.substringBefore(delimiter = ".", appVersion)
        return remoteManager
            .getMeta(
                encryptedHeaderKey,
                env,
                appName,
                appVersionMajorPart
            )
            .asResult()
            .mapCatching { toDomain(it) }
    }
}
