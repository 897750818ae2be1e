/*
 * Creates a UniversalRequestDataSource over the ProtoMessage named universal_request.pb, resolved
 * on each invoke; the name keeps it apart from the webview_config.pb ProtoMessage.
 */
package com.unity3d.services.core.di

import app.revenue.ProtoMessage
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource

class UniversalRequestDataSourceFactory(private val registry: ServicesRegistry) : Function0<UniversalRequestDataSource> {
    override fun invoke(): UniversalRequestDataSource {

        return UniversalRequestDataSource(
            registry.resolveService(
                ServiceKey("universal_request.pb", ProtoMessage::class)
            ) as ProtoMessage,
        )

    }
}
