/*
 * Creates a WebviewConfigurationDataSource over the ProtoMessage named webview_config.pb, resolved
 * on each invoke; the same type under universal_request.pb serves
 * UniversalRequestDataSourceFactory instead.
 */
package com.unity3d.services.core.di

import app.revenue.ProtoMessage
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource

class WebviewConfigurationDataSourceFactory(private val registry: ServicesRegistry) : Function0<WebviewConfigurationDataSource> {
    override fun invoke(): WebviewConfigurationDataSource {

        return WebviewConfigurationDataSource(
            registry.resolveService(
                ServiceKey("webview_config.pb", ProtoMessage::class)
            ) as ProtoMessage,
        )

    }
}
