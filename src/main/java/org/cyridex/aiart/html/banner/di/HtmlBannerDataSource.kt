/*
 * Registers the HTML banner data sources in a Koin module, as an extension the banner module calls
 * so these bindings join it. The remote and local sources each resolve one constructor argument
 * with get(), which Koin matches by type against any loaded module.
 */
package org.cyridex.aiart.html.banner.di

import org.cyridex.aiart.html.banner.data.datasources.local.HtmlBannersLocalDataSource
import org.cyridex.aiart.html.banner.data.datasources.local.IHtmlBannersLocalDataSource
import org.cyridex.aiart.html.banner.data.datasources.remote.HtmlBannersConfigRemoteDataSource
import org.cyridex.aiart.html.banner.data.datasources.remote.IHtmlBannersConfigRemoteDataSource
import org.cyridex.aiart.html.banner.data.precache.HtmlBannerPrecachedStatusLocalDataSource
import org.cyridex.aiart.html.banner.data.precache.IHtmlBannerPrecachedStatusLocalDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

fun Module.htmlBannerDataSource() {
    // Single keeps one shared instance, created on first request, so all consumers see the same
    // remote source.
    single<IHtmlBannersConfigRemoteDataSource> { HtmlBannersConfigRemoteDataSource(get()) }

    single<IHtmlBannersLocalDataSource> { HtmlBannersLocalDataSource(get()) }

    // Factory builds a new instance on each injection; androidContext() throws unless Koin was
    // started with an Android context.
    factory<IHtmlBannerPrecachedStatusLocalDataSource> {
        HtmlBannerPrecachedStatusLocalDataSource(androidContext())
    }
}
