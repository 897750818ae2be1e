/*
 * Registers the app's remote data sources in a Koin module, binding each implementation to its
 * interface as a lazily created singleton. The light entry point binds only the push-token source,
 * while the full entry point calls it and then adds the remaining sources. Each factory resolves
 * its managers with get when the interface is first requested, so those dependencies must be
 * declared in the same Koin application, or that first lookup fails.
 */
package org.cyridex.aiart.app.di.data

import androidx.work.WorkManager
import org.cyridex.aiart.api.CapiRemoteManager
import org.cyridex.aiart.api.DynamicStylesRemoteManager
import org.cyridex.aiart.api.HtmlBannersRemoteManager
import org.cyridex.aiart.api.RemoteManager
import org.cyridex.aiart.api.ServerTimeStorage
import org.cyridex.aiart.api.downloader.IImageDownloader
import org.cyridex.aiart.app.data.datasources.IDateLocalDataSource
import org.cyridex.aiart.app.data.datasources.remote.AuthRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.DateRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.IAuthRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.IDateRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.IGenerateRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.IPushNotificationsTokenRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.PushNotificationsTokenRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.avatars.AvatarsPackRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.avatars.IAvatarsPackRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.billing_server.BillingServerRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.billing_server.IBillingServerRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.capi.CapiRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.capi.ICapiRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.generation.GenerateRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.html_banners.HtmlBannersConfigRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.html_banners.IHtmlBannersConfigRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.image.IImageRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.image.ImageRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.styles.DynamicStyleRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.styles.IDynamicStyleRemoteDataSource
import org.koin.core.module.Module

/**
 * Minimal set for contexts that need only push-token registration. A module should call either
 * this or the full variant, not both, since the full one already includes it and would declare the
 * same binding twice.
 */
fun Module.remoteDataSourcesModuleDependenciesLight() {
    single<IPushNotificationsTokenRemoteDataSource> { PushNotificationsTokenRemoteDataSource(get<RemoteManager>()) }
}

fun Module.remoteDataSourcesModuleDependencies() {
    // Called first so that the full graph is a superset of the light one, with a single
    // declaration of the push-token binding.
    remoteDataSourcesModuleDependenciesLight()

    // The auth and avatar-pack sources both take WorkManager as well as RemoteManager.
    single<IAuthRemoteDataSource> { AuthRemoteDataSource(get<RemoteManager>(), get<WorkManager>()) }
    // The date source is built from ServerTimeStorage alone, without RemoteManager.
    single<IDateRemoteDataSource> { DateRemoteDataSource(get<ServerTimeStorage>()) }
    single<ICapiRemoteDataSource> { CapiRemoteDataSource(get<CapiRemoteManager>()) }
    single<IGenerateRemoteDataSource> { GenerateRemoteDataSource(get<RemoteManager>()) }
    single<IDynamicStyleRemoteDataSource> { DynamicStyleRemoteDataSource(get<DynamicStylesRemoteManager>()) }
    // The only factory here with three dependencies, one of them a local date source. All three
    // are resolved when IImageRemoteDataSource is first requested.
    single<IImageRemoteDataSource> { ImageRemoteDataSource(get<IDateLocalDataSource>(), get<RemoteManager>(), get<IImageDownloader>()) }
    single<IHtmlBannersConfigRemoteDataSource> { HtmlBannersConfigRemoteDataSource(get<HtmlBannersRemoteManager>()) }
    single<IBillingServerRemoteDataSource> { BillingServerRemoteDataSource(get<RemoteManager>()) }
    single<IAvatarsPackRemoteDataSource> { AvatarsPackRemoteDataSource(get<RemoteManager>(), get<WorkManager>()) }
}
