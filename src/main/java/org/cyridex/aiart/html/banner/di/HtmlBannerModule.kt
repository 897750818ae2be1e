/*
 * Declares the Koin module for HTML banners and wires data sources, background work, repository
 * and interactors in dependency order. Each get() is resolved by parameter type when that object
 * is first requested, not when the module loads. A missing binding therefore fails at that moment.
 */
package org.cyridex.aiart.html.banner.di

import org.cyridex.aiart.html.banner.data.repositories.HtmlBannersRepositoryImpl
import org.cyridex.aiart.html.banner.data.repositories.IHtmlBannersRepository
import org.cyridex.aiart.html.banner.data.work.HtmlBannersWorkDataSource
import org.cyridex.aiart.html.banner.data.work.IHtmlBannersWorkDataSource
import org.cyridex.aiart.html.banner.domain.interactors.HtmlBannersDebugScreenInteractor
import org.cyridex.aiart.html.banner.domain.interactors.HtmlBannersInteractor
import org.cyridex.aiart.html.banner.domain.interactors.IHtmlBannersDebugScreenInteractor
import org.cyridex.aiart.html.banner.domain.interactors.IHtmlBannersInteractor
import org.koin.dsl.module

val htmlBannerModule = module {
    // Adds the data-source bindings that the repository and interactor constructors below resolve
    // through get().
    htmlBannerDataSource()

    single<IHtmlBannersWorkDataSource> { HtmlBannersWorkDataSource(get()) }

    // The four get() calls are resolved by the constructor's parameter types.
    single<IHtmlBannersRepository> { HtmlBannersRepositoryImpl(get(), get(), get(), get()) }

    single<IHtmlBannersInteractor> { HtmlBannersInteractor(get(), get(), get(), get(), get()) }

    // Factory gives each debug screen its own interactor instead of a shared singleton.
    factory<IHtmlBannersDebugScreenInteractor> { HtmlBannersDebugScreenInteractor(get(), get()) }
}
