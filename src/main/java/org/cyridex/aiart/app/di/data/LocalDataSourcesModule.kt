/*
 * Registers the app's local data sources in a Koin module, mostly binding each implementation to
 * the interface that consumers ask for. Koin builds each `single` lazily on its first lookup and
 * then reuses it. The one `factory` builds a new instance on every lookup. Constructor arguments
 * come from the same container through `get()`, so declaration order inside a module does not
 * matter. A missing dependency surfaces only when the definition is first resolved.
 */
package org.cyridex.aiart.app.di.data

import org.cyridex.aiart.api.TokenStorage
import org.cyridex.aiart.app.data.datasources.AppInfoLocalDataSource
import org.cyridex.aiart.app.data.datasources.AuthLocalDataSource
import org.cyridex.aiart.app.data.datasources.AutoStartLocalDataSource
import org.cyridex.aiart.app.data.datasources.DateFormatLocalDataSource
import org.cyridex.aiart.app.data.datasources.DateLocalDataSource
import org.cyridex.aiart.app.data.datasources.DeviceInfoLocalDataSource
import org.cyridex.aiart.app.data.datasources.IAppInfoLocalDataSource
import org.cyridex.aiart.app.data.datasources.IAuthLocalDataSource
import org.cyridex.aiart.app.data.datasources.IAutoStartLocalDataSource
import org.cyridex.aiart.app.data.datasources.IDataSourceRemoteLogger
import org.cyridex.aiart.app.data.datasources.IDateFormatLocalDataSource
import org.cyridex.aiart.app.data.datasources.IDateLocalDataSource
import org.cyridex.aiart.app.data.datasources.IDeviceInfoLocalDataSource
import org.cyridex.aiart.app.data.datasources.IResourcesLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.assets.AssetsLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.assets.IAssetsLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.avatars.AvatarsPackLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.avatars.IAvatarsPackLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.billing_server.BillingServerLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.billing_server.IBillingServerLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.capi.CapiLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.capi.ICapiLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.dynamic.images.DynamicImageLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.dynamic.images.IDynamicImageLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.dynamic.prompts.DynamicPromptLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.dynamic.prompts.IDynamicPromptLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.dynamic.styles.DynamicStyleLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.dynamic.styles.IDynamicStyleLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.files.FilesLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.html_banners.HtmlBannersLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.html_banners.IHtmlBannersLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.lang.ILangLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.lang.LangLocalDataSource
import org.cyridex.aiart.app.managers.IAssetsManager
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.html.banner.data.precache.HtmlBannerPrecachedStatusLocalDataSource
import org.cyridex.aiart.html.banner.data.precache.IHtmlBannerPrecachedStatusLocalDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import remoteconfig.RemoteConfigSource
import unnamed.ResourcesLocalDataSource

/**
 * Builds the full set by first applying the light variant, so the date source is already included
 * here. Callers should apply only one of the two functions to a module, or the date definition is
 * declared twice.
 */
fun Module.localDataSourcesModuleDependencies() {
    localDataSourcesModuleDependenciesLight()

    // Untyped `get()` calls infer the wanted type from the constructor parameter. Changing a
    // constructor's parameter types therefore changes what gets looked up, without any edit here.
    single<IAppInfoLocalDataSource> { AppInfoLocalDataSource(get()) }
    // `androidContext()` needs the Android context to have been given when Koin starts. Otherwise
    // resolving this definition fails.
    single<IDeviceInfoLocalDataSource> { DeviceInfoLocalDataSource(androidContext()) }
    single<IAutoStartLocalDataSource> { AutoStartLocalDataSource(androidContext()) }
    single<IDateFormatLocalDataSource> { DateFormatLocalDataSource(get()) }
    single<ILangLocalDataSource> { LangLocalDataSource(get(), get()) }
    single<IResourcesLocalDataSource> { ResourcesLocalDataSource(get()) }
    // The explicit type arguments pin the token store and the remote logger to those exact
    // registered types rather than whatever the parameter type is.
    single<IAuthLocalDataSource> { AuthLocalDataSource(get(), get<TokenStorage>(), get<IDataSourceRemoteLogger>()) }
    single<IAssetsLocalDataSource> { AssetsLocalDataSource(get<IAssetsManager>()) }
    // Registered under its concrete class and also bound to `IFilesLocalDataSource`, so lookups by
    // either type return the same single instance.
    single { FilesLocalDataSource(get(), get<IAssetsManager>()) } bind IFilesLocalDataSource::class
    single<ICapiLocalDataSource> { CapiLocalDataSource(get()) }
    // Both database-backed sources receive the one registered `AiArtDatabase` instance.
    single<IHtmlBannersLocalDataSource> { HtmlBannersLocalDataSource(get<AiArtDatabase>()) }
    single<IBillingServerLocalDataSource> { BillingServerLocalDataSource(get<AiArtDatabase>()) }
    // The three dynamic sources take the same three dependencies: database, assets manager and
    // remote config. Each is still its own singleton.
    single<IDynamicStyleLocalDataSource> {
        DynamicStyleLocalDataSource(get<AiArtDatabase>(), get<IAssetsManager>(), get<RemoteConfigSource>())
    }
    single<IDynamicImageLocalDataSource> {
        DynamicImageLocalDataSource(get<AiArtDatabase>(), get<IAssetsManager>(), get<RemoteConfigSource>())
    }
    single<IDynamicPromptLocalDataSource> {
        DynamicPromptLocalDataSource(get<AiArtDatabase>(), get<IAssetsManager>(), get<RemoteConfigSource>())
    }
    single<IAvatarsPackLocalDataSource> {
        AvatarsPackLocalDataSource(get<AiArtDatabase>(), get())
    }

    // `factory` gives each injection point a fresh object, so no instance is shared between
    // consumers.
    factory<IHtmlBannerPrecachedStatusLocalDataSource> {
        HtmlBannerPrecachedStatusLocalDataSource(androidContext())
    }
}

/**
 * Holds only the date source, whose constructor takes no arguments. It can therefore be loaded
 * without the database, the Android context or any other definition.
 */
fun Module.localDataSourcesModuleDependenciesLight() {
    single<IDateLocalDataSource> { DateLocalDataSource() }
}
